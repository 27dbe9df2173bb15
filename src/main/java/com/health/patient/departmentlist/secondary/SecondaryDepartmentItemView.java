/*
 * One row of the secondary department list, showing a department's name with every occurrence of
 * the filter string colored. setData stores the department and filter and redraws the row.
 * getDepartment lets click handlers read back the department shown.
 */
package com.health.patient.departmentlist.secondary;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.linhe.people.R;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SecondaryDepartmentItemView extends SNSItemView {

    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.department_title)
    TextView mTitleView;
    private DepartmentInfo mDepartment;
    private String mFilterStr;

    public SecondaryDepartmentItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.secondary_department_item_layout, this);
        // Called after inflation, because the title view exists only once the row layout has been
        // added to this view.
        initButterKnife();
    }


    /**
     * The text is drawn when the data is set and again when the view attaches to a window.
     */
    public void setData(DepartmentInfo info, String filterStr) {
        this.mDepartment = info;
        this.mFilterStr = filterStr;
        setUI();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUI();
    }

    public DepartmentInfo getDepartment() {
        return mDepartment;
    }

    private void setUI() {
        // A view attached before any setData has no department yet, so it logs and leaves the
        // title unchanged.
        if (mDepartment == null) {
            Logger.e(TAG, "mDepartment is null");
            return;
        }

        String name = mDepartment.getName();

        // A null or empty filter shows the name as plain text.
        if (TextUtils.isEmpty(mFilterStr)) {
            mTitleView.setText(name);
        } else {
            if (TextUtils.isEmpty(name)) {
                mTitleView.setText("");
            } else {
                SpannableString ss = new SpannableString(name);
                // The filter is matched as literal text, not as a regular expression
                String compileName = Pattern.quote(mFilterStr);
                Pattern pattern = Pattern.compile(compileName);
                Matcher matcher = pattern.matcher(name);
                // Each non-overlapping, case-sensitive match gets the primary color. For the name
                // "Cardiology Cardio" and the filter "Cardio", the spans cover 0 to 6 and 11 to
                // 17. A name with no match is shown uncolored.
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(com.health.im.R.color.primary)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mTitleView.setText(ss);
            }
        }
    }
}
