/*
 * Renders one row of a doctor list, either a section header or a doctor entry. A doctor entry
 * shows the name, title, a department or skill line, a round avatar, an arrow and an optional
 * reservation badge. Data arrives through the four-argument constructor or later through
 * setHospital, and both routes end in setUI, which rebinds the widgets from the current
 * DoctorInfo, filter text and from-type. The filter and from-type setters only store their values,
 * so callers set them before setHospital.
 */
package com.health.patient.mydoctor;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.patient.util.PatientUtil;
import com.linhe.people.R;
import com.seldavio.utils.ImageUtils;
import com.evtario.patientbase.bean.DoctorInfo;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.StringUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyDoctorItemView extends SNSItemView {
    private TextView tvName;
    private TextView tvDepartment;
    private ImageView doctorHeader;
    private TextView alpha;
    /**
     * Row being drawn; when null, setUI returns at once and the widgets keep whatever they last
     * showed.
     */
    private DoctorInfo mDoctorInfo;
    /**
     * Text whose every literal occurrence in the doctor name is coloured; null or empty shows the
     * plain name.
     */
    private String mFilterStr;
    /**
     * Chooses the arrow, the second-line text and the badge rule; only the values 3, 4, 6, 8 and 9
     * are tested, and any other value takes the default branches.
     */
    private int mFromType;
    private TextView doctor_title;
    private View doctor_info_rl;
    private ImageView icon_arrow_right;
    private TextView reservation_state;
    /**
     * Config entries for the doctor list screen; the reservation badge can only appear when they
     * contain "ReservationState".
     */
    private List<String> mActivityConfigs;

    public MyDoctorItemView(Context context) {
        super(context);
    }

    /**
     * All state and the config list are stored before init, because init ends in setUI, which
     * reads them.
     */
    public MyDoctorItemView(Context context, DoctorInfo mDoctorInfo, String f, int fromType) {
        super(context);
        this.mDoctorInfo = mDoctorInfo;
        this.mFilterStr = f;
        this.mFromType = fromType;
        mActivityConfigs = PatientUtil.getActivityConfigs(mContext, "DoctorListFragment");
        init();
    }

    /**
     * Stored only; it takes effect at the next setUI, reached through setHospital.
     */
    public void setFromType(int fromType) {
        this.mFromType = fromType;
    }

    public void setFilterStr(String f) {
        this.mFilterStr = f;
    }

    /**
     * Replaces the doctor and redraws at once with the filter and from-type already stored.
     */
    public void setHospital(final DoctorInfo doctorInfo) {
        this.mDoctorInfo = doctorInfo;
        setUI();
    }

    public DoctorInfo getDoctor() {
        return mDoctorInfo;
    }

    /**
     * Views built from XML reach init here, while no doctor is set yet, so the draw step exits
     * early.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        // Removing earlier children keeps a second init from stacking two copies of the row
        // layout.
        removeAllViews();
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_my_doctor_item, null);
        addView(convertView);
        alpha = (TextView)convertView.findViewById(R.id.alpha);
        doctor_info_rl = convertView.findViewById(R.id.doctor_info_rl);
        tvName = (TextView)convertView.findViewById(R.id.doctor_name);
        tvDepartment = (TextView)convertView.findViewById(R.id.doctor_department);
        doctorHeader = (ImageView)convertView.findViewById(R.id.icon_doctor);
        doctor_title = (TextView)convertView.findViewById(com.health.im.R.id.doctor_title);
        reservation_state = (TextView)convertView.findViewById(R.id.reservation_state);
        icon_arrow_right = (ImageView)convertView.findViewById(R.id.icon_arrow_right);
        setUI();
    }

    private void setUI() {
        if (mDoctorInfo == null) {
            return;
        }

        // A guid of "-1" marks a section header row rather than a doctor
        if ("-1".equals(mDoctorInfo.getDoctor_guid())) {
            alpha.setVisibility(View.VISIBLE);
            doctor_info_rl.setVisibility(View.GONE);
            alpha.setText(mDoctorInfo.getDoctor_name());
            return;
        }
        
        // A recycled view may last have shown a header, so doctor rows must re-show the info block
        // and hide the header text.
        alpha.setVisibility(View.GONE);
        doctor_info_rl.setVisibility(View.VISIBLE);
        String Name = mDoctorInfo.getDoctor_name();
        // Matches are literal because Pattern.quote escapes characters such as '.' or '+'; e.g.
        // the name "Li Lin" with filter "Li" gets coloured spans 0-2 and 3-5.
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
                        ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(com.health.im.R.color.primary)), start, end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                tvName.setText(ss);
            }
        }

        // From-type 6 hides the arrow; every other value shows it.
        if (mFromType == 6) {
            icon_arrow_right.setVisibility(View.GONE);
        } else {
            icon_arrow_right.setVisibility(View.VISIBLE);
        }

        // Types 3 and 6 show the raw department name, type 8 shows it inside the department label
        // (the "none" string when empty), and all other types show the skill inside the signature
        // label.
        if (mFromType == 3
                || mFromType == 6) {
            tvDepartment.setText(mDoctorInfo.getDepartment_name());
        } else if (mFromType == 8) {
            if (StringUtil.isEmpty(mDoctorInfo.getDepartment_name())) {
                tvDepartment.setText(mContext.getResources().getString(
                        R.string.department_label, mContext.getString(R.string.none)));
            } else {
                tvDepartment.setText(mContext.getResources().getString(
                        R.string.department_label, mDoctorInfo.getDepartment_name()));
            }
        } else {
            if (StringUtil.isEmpty(mDoctorInfo.getSkill())) {
                tvDepartment.setText(mContext.getResources().getString(R.string.signture_label,
                        mContext.getString(R.string.none)));
            } else {
                tvDepartment.setText(mContext.getResources().getString(R.string.signture_label,
                        StringUtil.replaceStrToSpecialChar(mDoctorInfo.getSkill())));
            }
        }
        doctor_title.setText(mDoctorInfo.getTitle());
        String url = mDoctorInfo.getAvatar();
        if (StringUtil.isEmpty(url)) {
            doctorHeader.setImageResource(R.drawable.pro_default_160);
        } else {
            // Half of round_header_size in pixels, e.g. a 160 px dimension gives 80, passed to
            // setRoundAvatar.
            int pix = mContext.getResources().getDimensionPixelSize(R.dimen.round_header_size) / 2;
            ImageUtils.setRoundAvatar(url, doctorHeader, R.drawable.pro_default_160, pix);
        }
        // The badge uses the enabled text and background when hasRegistration is positive, and the
        // disabled pair for zero or below.
        if (isShowReservationStatus()) {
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

    /**
     * True only when the config holds "ReservationState" and the from-type is 4 or 9; e.g. type 9
     * with the entry shows the badge, while type 6 never does.
     */
    private boolean isShowReservationStatus() {
        if (mActivityConfigs.contains("ReservationState")) {
            if (4 == mFromType
                    || 9 == mFromType) {
                return true;
            }
        }
        return false;
    }

}
