/*
 * Renders one row of the province hospital list by inflating its own item layout and showing
 * either a header label or a hospital name, depending on the bound HospitalInfo. init inflates the
 * layout and caches the child views, after which setHospital or the constructor path calls setUI
 * to refresh the row.
 */
package com.health.patient.provinceHosList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.linhe.people.R;
import com.evtario.patientbase.bean.HospitalInfo;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class ProvinceHospitalItemView extends SNSItemView {
    private HospitalInfo mHospitals;
    private TextView tvTitle, alpha;
    private View hos_content_rl;
    /**
     * This constructor leaves the row uninflated; its children are created by onFinishInflate when
     * the view comes from XML.
     */
    public ProvinceHospitalItemView(Context context) {
        super(context);
    }

    public ProvinceHospitalItemView(Context context, HospitalInfo news) {
        super(context);
        mHospitals = news;
        init();
    }

    public void setHospital(HospitalInfo news) {
        mHospitals = news;
        setUI();
    }

    public HospitalInfo getHospital() {
        return mHospitals;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        // Clearing first keeps a repeated init call from stacking a second copy of the row layout.
        removeAllViews();
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_province_hos_item, null);
        addView(convertView);

        tvTitle = (TextView) convertView.findViewById(R.id.hos_title);
        alpha = (TextView) convertView.findViewById(R.id.alpha);
        hos_content_rl = (View)convertView.findViewById(R.id.hos_content_rl);
        setUI();
    }

    private void setUI() {
        // With null data the views keep whatever they showed before.
        if (mHospitals == null) {
            Logger.e("mUser is null");
            return;
        }
        // A guid equal to the literal "category_id" marks a header row, so only the alpha label
        // shows, holding the name, and the hospital content block is hidden; any other guid shows
        // the hospital title instead.
        if("category_id".equals(mHospitals.getGuid())){
            alpha.setVisibility(VISIBLE);
            hos_content_rl.setVisibility(GONE);
           alpha.setText(mHospitals.getName());
        }else{
            alpha.setVisibility(GONE);
            hos_content_rl.setVisibility(VISIBLE);
            tvTitle.setText(mHospitals.getName());
        }

    }
}
