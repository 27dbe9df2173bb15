/*
 * Row view that inflates appointment_recorder_detail_item into itself, binds its title and content
 * TextViews, and shows one "title:content" string. setData removes double quotes and braces, then
 * splits at the first colon. refreshUI hides whichever part is empty.
 */
package com.health.patient.hospitalappointment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.linhe.people.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class AppointmentRecordDetailView extends SNSItemView{

    private final String TAG = getClass().getSimpleName();
    private String mTitle;
    private String mContent;
    @BindView(com.seldafen.R.id.title)
    TextView mTitleView;
    @BindView(R.id.content)
    TextView mContentView;

    public AppointmentRecordDetailView(Context context) {
        super(context);
        init();
    }

    private void init() {
        ((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.appointment_recorder_detail_item, this);
        initButterKnife();
    }

    public void setData(String titleAndContent) {
        // Empty strings, or strings with no colon, are only logged, and the previous title and
        // content stay on screen. This matters because rows are reused.
        if (!TextUtils.isEmpty(titleAndContent) && titleAndContent.contains(":")) {
            String temp = new String(titleAndContent);
            // The colon check runs before stripping, and stripping removes only quotes and braces,
            // so the split always yields two parts. Example: {"Time":"09:30"} becomes Time:09:30,
            // which splits with limit 2 into Time and 09:30, keeping later colons in the content.
            String[] arrays = temp.replaceAll("\"", "").replaceAll("\\{", "").replaceAll("\\}", "").split(":", 2);
            mTitle = arrays[0];
            mContent = arrays[1];
            refreshUI();
        } else {
            Logger.e(TAG, "Invalid titleAndContent value");
        }

    }

    private void refreshUI() {
        // An empty part is cleared and set to GONE. For example, ":abc" shows only the content row
        // abc, with no blank title line.
        if (TextUtils.isEmpty(mTitle)) {
            mTitleView.setText("");
            mTitleView.setVisibility(GONE);
        } else {
            mTitleView.setText(mTitle);
            mTitleView.setVisibility(VISIBLE);
        }
        if (TextUtils.isEmpty(mContent)) {
            mContentView.setText("");
            mContentView.setVisibility(GONE);
        } else {
            mContentView.setText(mContent);
            mContentView.setVisibility(VISIBLE);
        }
    }
}
