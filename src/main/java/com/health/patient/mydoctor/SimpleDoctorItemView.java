/*
 * Draws a doctor row from a DoctorItemViewData: a round avatar, the name with filter matches
 * coloured, a title, a subtitle, an optional text button and an optional arrow. Drawing is tied to
 * window attachment. setDoctorItemViewData redraws only while the view is attached, and
 * onAttachedToWindow always redraws, so data set on a detached view appears once it attaches. The
 * @OnClick handler tags the tapped view with the current data and forwards it to the supplied
 * listener.
 */
package com.health.patient.mydoctor;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.linhe.people.R;
import com.seldavio.utils.ImageUtils;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SimpleDoctorItemView extends SNSItemView {


    private ImageView avatarView;

    private TextView nameView;

    private TextView titleView;

    private TextView subtitleView;

    private TextView buttonView;

    private ImageView imageView;

    private DoctorItemViewData doctorItemViewData;

    private View.OnClickListener rightButtonClickListener;

    /**
     * Lets data that arrives before attachment wait until onAttachedToWindow draws it.
     */
    private boolean isAttachedToWindow = false;

    public SimpleDoctorItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflates straight into this view, so the returned view is this one and no addView is
        // needed.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.simple_doctor_item, this);
        avatarView = ButterKnife.findById(convertView, R.id.doctor_icon);
        nameView = ButterKnife.findById(convertView, R.id.doctor_name);
        titleView = ButterKnife.findById(convertView, com.health.im.R.id.doctor_title);
        subtitleView = ButterKnife.findById(convertView, R.id.doctor_subtitle);
        buttonView = ButterKnife.findById(convertView, R.id.button);
        imageView = ButterKnife.findById(convertView, R.id.icon_arrow_right);
    }

    public DoctorItemViewData getDoctorItemViewData() {
        return doctorItemViewData;
    }

    public void setDoctorItemViewData(DoctorItemViewData doctorItemViewData) {
        this.doctorItemViewData = doctorItemViewData;

        if (isAttachedToWindow) {
            setUI();
        }
    }

    public void setRightButtonClickListener(View.OnClickListener rightButtonClickListener) {
        this.rightButtonClickListener = rightButtonClickListener;
    }

    /**
     * Null data logs an error and leaves the widgets unchanged.
     */
    private void setUI() {
        if (doctorItemViewData == null) {
            Logger.e(TAG, "simpleDoctorData is null!");
            return;
        }

        String url = doctorItemViewData.getAvatar();

        // An empty URL shows the default drawable directly; the same drawable is also passed to
        // setRoundAvatar for remote loads.
        if (StringUtil.isEmpty(url)) {
            avatarView.setImageResource(R.drawable.pro_default_160);
        } else {

            ImageUtils.setRoundAvatar(url, avatarView, R.drawable.pro_default_160);
        }

        refreshName();

        titleView.setText(doctorItemViewData.getTitle());

        subtitleView.setText(doctorItemViewData.getSubtitle());

        refreshButtonView();

        refreshImageView();
    }

    /**
     * Redraws on every attach, which picks up data set while detached.
     */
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

    private void refreshName() {
        nameView.setText(doctorItemViewData.getName());

        String name = doctorItemViewData.getName();
        String filterStr = doctorItemViewData.getFilterStr();

        // An empty filter leaves the name plain; a filter with an empty name clears the text.
        if (TextUtils.isEmpty(filterStr)) {
            nameView.setText(name);
        } else {

            if (TextUtils.isEmpty(name)) {
                nameView.setText("");
            } else {
                nameView.setText(generateSpannableString(name, filterStr));
            }
        }

    }

    /**
     * The button is hidden when its text is empty, and shown with that text otherwise.
     */
    private void refreshButtonView() {
        String description = doctorItemViewData.getButtonText();

        if (TextUtils.isEmpty(description)) {
            buttonView.setVisibility(View.GONE);
        } else {
            buttonView.setVisibility(View.VISIBLE);
            buttonView.setText(description);
        }
    }

    private void refreshImageView() {
        if (doctorItemViewData.isShowArrow()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * The tag carries this row's data to a listener shared by all rows, so it can tell which row
     * was tapped; exceptions the listener throws are caught and logged.
     */
    @OnClick(R.id.button)
    public void onRightButtonClick(View view) {
        try {

            if (rightButtonClickListener != null) {
                view.setTag(doctorItemViewData);
                rightButtonClickListener.onClick(view);
            }

        } catch (Exception e) {
            Logger.e("TEST", "exception: e");
        }


    }

    /**
     * Colours each non-overlapping, case-sensitive literal match; e.g. "Wang Wanli" with filter
     * "Wan" gives spans 0-3 and 5-8.
     */
    private SpannableString generateSpannableString(String source, String filterStr){
        SpannableString spannableString = new SpannableString(source);
        Pattern patterns = Pattern.compile(Pattern.quote(filterStr));
        Matcher matcher = patterns.matcher(source);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(
                    com.health.im.R.color.primary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

}
