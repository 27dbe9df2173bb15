/*
 * Renders a compact doctor row holding only the name, with each occurrence of the filter text
 * coloured, plus an optional reservation badge. State arrives through the constructor or
 * setHospital, and both routes finish in setUI. The filter and from-type setters only store values
 * for the next setHospital. The badge needs the "ReservationState" config entry and a from-type of
 * exactly 4.
 */
package com.health.patient.mydoctor;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.health.patient.util.PatientUtil;
import com.linhe.people.R;
import com.evtario.patientbase.bean.DoctorInfo;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.StringUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MySpecialDoctorItemView extends SNSItemView {
    private TextView tvName;
    private DoctorInfo mDoctorInfo;
    private String mFilterStr;
    private int mFromType;
    private TextView reservation_state;
    private List<String> mActivityConfigs;

    public MySpecialDoctorItemView(Context context) {
        super(context);
    }

    /**
     * Fields and config are set before init because init ends by drawing.
     */
    public MySpecialDoctorItemView(Context context, DoctorInfo info, String mFilterStr,
            int mFromType) {
        super(context);
        this.mDoctorInfo = info;
        this.mFilterStr = mFilterStr;
        this.mFromType = mFromType;
        this.mActivityConfigs = PatientUtil.getActivityConfigs(mContext,
                "DoctorListFragment");
        init();
    }

    public void setFromType(int fromType) {
        this.mFromType = fromType;
    }

    public void setFilterStr(String f) {
        this.mFilterStr = f;
    }

    /**
     * Redraws right away using the filter and from-type already stored.
     */
    public void setHospital(final DoctorInfo doctorInfo) {
        this.mDoctorInfo = doctorInfo;
        setUI();
    }

    public DoctorInfo getDoctor() {
        return mDoctorInfo;
    }

    /**
     * XML-built views reach init here with no doctor set, so setUI returns early.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        // Dropping old children keeps repeated init calls from stacking layouts.
        removeAllViews();
        View convertView = LayoutInflater.from(mContext).inflate(
                R.layout.activity_my_special_doctor_item, null);
        addView(convertView);
        tvName = (TextView) convertView.findViewById(R.id.doctor_name);
        reservation_state = (TextView) convertView.findViewById(R.id.reservation_state);
        setUI();
    }

    private void setUI() {
        if (mDoctorInfo == null) {
            return;
        }
        String Name = mDoctorInfo.getDoctor_name();
        // An empty filter shows the plain name; otherwise each literal match is coloured, e.g.
        // filter "an" in "Zhang Xiaoan" colours spans 2-4 and 10-12.
        if (StringUtil.isEmpty(mFilterStr)) {
            tvName.setText(Name);
        } else {
            if (StringUtil.isEmpty(Name)) {
                tvName.setText("");
            } else {
                SpannableString ss = new SpannableString(Name);
                if (!StringUtil.isEmpty(mFilterStr)) {
                    String compilename = mFilterStr;
                    Pattern pattern = Pattern.compile(Pattern.quote(compilename));
                    Matcher matcher = pattern.matcher(Name);
                    while (matcher.find()) {
                        int start = matcher.start();
                        int end = matcher.end();
                        ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(
                                com.health.im.R.color.primary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                tvName.setText(ss);
            }
        }
        // Only from-type 4 qualifies here, unlike the 4-or-9 rule of MyDoctorItemView; the badge
        // style follows whether hasRegistration is positive.
        if (mActivityConfigs.contains("ReservationState") && 4 == mFromType) {
            reservation_state.setVisibility(VISIBLE);
            if (mDoctorInfo.hasRegistration() > 0) {
                reservation_state.setText(R.string.reservation_state_enable);
                reservation_state.setBackgroundResource(R.drawable.reservation_state_enable_bg);
            } else {
                reservation_state.setText(com.health.im.R.string.reservation_state_disable);
                reservation_state.setBackgroundResource(R.drawable.reservation_state_disable_bg);
            }
        } else {
            reservation_state.setVisibility(View.GONE);
        }
    }

}
