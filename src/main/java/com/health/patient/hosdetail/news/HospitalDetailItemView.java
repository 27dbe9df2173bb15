/*
 * Row view that shows one label and one value. setData stores the pair and writes it to the two
 * text views only while the view is attached. onAttachedToWindow writes the stored pair, so data
 * set before attaching still shows once the view is on screen.
 */
package com.health.patient.hosdetail.news;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.linhe.people.R;
import com.seldafen.app.SNSItemView;

public class HospitalDetailItemView extends SNSItemView {

    /**
     * Tracks attach state so that setData waits to draw until the view is attached.
     */
    private boolean isAttachedToWindow = false;
    private TextView nameTv;
    private TextView valueTv;

    private String title;
    private String value;

    public HospitalDetailItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.hospital_detail_item_view, this);
        nameTv = (TextView) ButterKnife.findById(convertView, R.id.label_name);
        valueTv = (TextView) ButterKnife.findById(convertView, R.id.label_value);
    }

    public void setData(Pair<String, String> pair) {
        title = pair.first;
        value = pair.second;
        if (isAttachedToWindow) {
            setUI();
        }
    }

    /**
     * Null or empty text is shown as an empty string.
     */
    private void setUI() {
        nameTv.setText(TextUtils.isEmpty(title) ? "" : title);
        valueTv.setText(TextUtils.isEmpty(value) ? "" : value);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttachedToWindow = true;
        setUI();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttachedToWindow = false;
    }
}
