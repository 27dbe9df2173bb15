/*
 * Draws one appointment row by inflating activity_my_appointment_item into itself and filling in
 * the doctor's name, department, title, time, avatar and a payment badge from its Appointment. The
 * row is built either by the three-argument constructor or by XML inflation through
 * onFinishInflate, and both paths run init. setAppointment rebinds a recycled row by running setUI
 * again. The finished flag decides whether the payment badge appears at all.
 */
package com.health.patient.mycurrentappointment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.linhe.people.R;
import com.seldavio.utils.ImageUtils;
import com.evtario.patientbase.bean.Appointment;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.StringUtil;

public class CurrentAppointmentItemView extends SNSItemView {


    private ImageView doctor_image_iv;
    private TextView doctor_title_tv;
    private TextView doctor_department,  doctor_name, status_tv;
    private TextView time_value;
    private Appointment mAppointment;
    /**
     * Set only by the three-argument constructor; a view from the one-argument constructor keeps
     * false and shows the payment badge.
     */
    private boolean mIsFinished;
    private RelativeLayout layout_pay_status;
    private TextView txt_pay_status;

    public CurrentAppointmentItemView(Context context) {
        super(context);
    }

    public CurrentAppointmentItemView(Context context, Appointment appointment, boolean isFinished) {
        super(context);
        mAppointment = appointment;
        mIsFinished = isFinished;
        init();
    }

    public void setAppointment(Appointment appointment) {
        mAppointment = appointment;
        setUI();
    }

    public Appointment getAppointment() {
        return mAppointment;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        // Clears any existing children first, so running init again does not stack a second copy
        // of the row layout.
        removeAllViews();

        View convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_my_appointment_item, null);

        LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        convertView.setLayoutParams(LP);
        addView(convertView);
        doctor_department = (TextView) convertView.findViewById(R.id.doctor_department);
        doctor_name = (TextView) convertView.findViewById(R.id.doctor_name);
        time_value = (TextView) convertView.findViewById(R.id.time_value);

        // These lookups go through this view rather than convertView; they reach the same children
        // because convertView was just added.
        doctor_image_iv = (ImageView) findViewById(R.id.doctor_image_iv);
        status_tv = (TextView) findViewById(com.health.im.R.id.status_tv);

        doctor_title_tv = (TextView) findViewById(R.id.doctor_title_tv);
        layout_pay_status = (RelativeLayout) findViewById(R.id.layout_pay_status);
        txt_pay_status = (TextView) findViewById(R.id.txt_pay_status);

        setUI();
    }

    private void setUI() {
        // With no appointment set, every view keeps whatever it showed before.
        if (mAppointment != null) {
            doctor_department.setText(mAppointment.getDepartment_name());
            doctor_name.setText(mAppointment.getDoctor_name());
            time_value.setText(mAppointment.getTime());
            doctor_title_tv.setText(mAppointment.getDoctor_title());
            // status_tv is hidden but still takes up its space in the layout.
            status_tv.setVisibility(View.INVISIBLE);

            String doctorAcatarUrl = mAppointment.getDoctor_avatar();
            if (StringUtil.isEmpty(doctorAcatarUrl)) {
                doctor_image_iv.setImageResource(R.drawable.pro_default_160);
            } else {
                // The last argument is half of round_header_size in pixels; for example, a 160 px
                // header gives 80.
                int pix = mContext.getResources().getDimensionPixelSize(R.dimen.round_header_size) / 2;
                ImageUtils.setRoundAvatar(doctorAcatarUrl, doctor_image_iv, R.drawable.pro_default_160, pix);

            }

            if (mIsFinished) {
                layout_pay_status.setVisibility(GONE);
            } else {
                layout_pay_status.setVisibility(VISIBLE);

                // Status 0 shows an enabled pay prompt in white text on the attention background,
                // with padding of 10 by 5. Status 1 shows a disabled paid label in the secondary
                // text color on a transparent background. Any other value leaves the badge as last
                // set, which for a recycled row is the previous appointment's state.
                if (mAppointment.getPayment_status() == 0) {
                    txt_pay_status.setText(R.string.appointment_status_pay);
                    txt_pay_status.setBackgroundResource(com.seldafen.R.drawable.attention_bg);
                    txt_pay_status.setTextColor(0xFFFFFFFF);
                    txt_pay_status.setPadding(10, 5, 10, 5);
                    txt_pay_status.setEnabled(true);
                } else if (mAppointment.getPayment_status() == 1) {

                    txt_pay_status.setText(R.string.appointment_status_paid);
                    txt_pay_status.setBackgroundResource(R.color.transparent);
                    txt_pay_status.setTextColor(getResources().getColor(com.health.im.R.color.second_text_color));
                    txt_pay_status.setEnabled(false);
                }
            }
        }
    }

}
