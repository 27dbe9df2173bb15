/*
 * Row view for one hospital that inflates a layout with name, grade and icon and fills it from the
 * held HospitalInfo. The two-argument constructor and onFinishInflate both run init, which
 * rebuilds the child views and binds them. setHospital rebinds the existing views when the adapter
 * reuses a row. With no hospital set, binding only logs.
 */
package com.health.patient.myhostital;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.linhe.people.R;
import com.evtario.patientbase.bean.HospitalInfo;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

public class MyHospitalItemView extends SNSItemView {
    private HospitalInfo mHospitals;


    public MyHospitalItemView(Context context) {
        super(context);
    }

    /**
     * Inflates and binds at once, so the adapter can show and later rebind the row.
     */
    public MyHospitalItemView(Context context, HospitalInfo news) {
        super(context);
        this.mHospitals = news;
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
    private ImageView icon_hos;
    private TextView tvTitle,tvgrade;
    private void init() {
        // Removes earlier children so a second init does not stack another copy of the layout.
        removeAllViews();
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_my_hos_item, null);
        this.addView(convertView);
        tvTitle = (TextView) convertView.findViewById(R.id.hos_title);
        tvgrade = (TextView) convertView.findViewById(R.id.hos_grade);
        icon_hos =(ImageView)convertView.findViewById(R.id.icon_hos);
        setUI();
    }

    private void setUI() {
        if (mHospitals == null) {
            Logger.e("mUser is null");
        } else {
            tvTitle.setText(mHospitals.getName());
            // The grade name is formatted into the hos_title_lable string resource.
            tvgrade.setText(mContext.getResources().getString(R.string.hos_title_lable, mHospitals.getGrade_name()) );
            String url = mHospitals.getIcon();
            // An empty URL uses the bundled drawable instead of loading an image. A reused row for
            // a hospital without an icon therefore replaces the previous picture.
            if(StringUtil.isEmpty(url)){
                icon_hos.setImageResource(R.drawable.icon_hos);
            }else{
                displayImage(url, icon_hos);
            }
        }
    }
}
