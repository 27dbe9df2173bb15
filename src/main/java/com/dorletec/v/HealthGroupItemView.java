/*
 * Renders the year header row of the health record list. Like the child row, it is created either
 * with a HealthRecord or from XML. In both cases init inflates the group layout, binds the year
 * text view and calls setUI. setHealthRecord later swaps the record shown in the existing view.
 */
package com.dorletec.v;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorletec.m.HealthRecord;
import com.evtario.appbase.R;
import com.seldafen.app.SNSItemView;

/**
 * 健康电子档案
 * 年item
 */

public class HealthGroupItemView extends SNSItemView {


    private TextView mYearTextView;//具体哪一年

    private HealthRecord mHealthRecord;
    public HealthGroupItemView(Context context) {
        super(context);
    }

    public HealthGroupItemView(Context context, HealthRecord healthRecord) {
        this(context);
        mHealthRecord = healthRecord;
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        init();
    }

    private void init() {
        // Clears earlier children so that repeated init does not add the layout twice.
        this.removeAllViews();

        LayoutInflater factory = LayoutInflater.from(mContext);
        LinearLayout view = (LinearLayout) factory.inflate(R.layout.health_record_group_item, null);
        mYearTextView = (TextView) view.findViewById(R.id.year);
        // Explicit parameters are needed because inflating with a null parent drops the layout's
        // own; the header spans the full width and wraps its height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(view, lp);

        setUI();
    }

    private void setUI() {
        // A null record leaves the year text unchanged rather than clearing it.
        if (mHealthRecord != null) {
            mYearTextView.setText(mHealthRecord.getYear());
        }
    }

    public void setHealthRecord(HealthRecord healthRecord){
        mHealthRecord = healthRecord;
        setUI();
    }

    public HealthRecord getHealthRecord() {
        return mHealthRecord;
    }
}
