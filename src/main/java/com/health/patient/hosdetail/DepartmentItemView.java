/*
 * Row view for the department list. It inflates activity_department_item into itself, then binds
 * its child fields. It draws a DepartmentInfo in one of two ways: an entry with id -1 becomes a
 * header showing its name in alpha, and any other entry shows its name in tvTitle inside
 * hos_content_rl. setInfo first draws the content, then applies the selection look on top of it.
 */
package com.health.patient.hosdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.linhe.people.R;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.seldafen.app.SNSItemView;

public class DepartmentItemView extends SNSItemView {
    @BindView(R.id.department_title)
    TextView tvTitle;
    @BindView(com.health.im.R.id.bottom_line)
    TextView bottom_line;
    @BindView(R.id.alpha)
    TextView alpha;
    @BindView(R.id.department_line)
    TextView department_line;
    @BindView(R.id.hos_content_rl)
    View hos_content_rl;

    /**
     * Only setInfo updates this field; getDepartment returns whichever item was drawn last.
     */
    protected DepartmentInfo mDepartment;

    public DepartmentInfo getDepartment() {
        return mDepartment;
    }

    public DepartmentItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.activity_department_item,
                this);
        // Binding must follow inflation, because the annotated ids only exist once the layout has
        // been added to this view.
        initButterKnife();
    }

    /**
     * The order matters: the selection step runs after setUI and overrides department_line. For
     * example, a non-header row that is not selected ends with department_line VISIBLE, even
     * though refreshSubListItemView hid it. A selected header row ends with it GONE.
     */
    public void setInfo(DepartmentInfo info, boolean selected) {
        setDepartment(info);
        if (null != alpha) {
            // Selected rows get a white alpha background; the others get the default background
            // colour.
            int backgroundRes = selected ? com.health.im.R.color.white
                    : com.seldafen.R.color.default_bg;
            alpha.setBackgroundResource(backgroundRes);
        }

        if (null != department_line) {
            department_line.setVisibility(selected ? View.GONE : View.VISIBLE);
        }
    }

    private void setDepartment(DepartmentInfo info) {
        mDepartment = info;
        setUI();
    }

    /**
     * A null department leaves every child view untouched, so a reused row keeps showing its
     * previous content.
     */
    private void setUI() {
        if (mDepartment != null) {
            if (-1 == mDepartment.getId()) {
                refreshMainListItemView();
            } else {
                refreshSubListItemView();
            }

        }
    }

    /**
     * Expects bound fields and a non-null mDepartment, which setUI guarantees before calling.
     */
    protected void refreshMainListItemView() {
        alpha.setVisibility(VISIBLE);
        department_line.setVisibility(VISIBLE);
        hos_content_rl.setVisibility(GONE);

        alpha.setText(mDepartment.getName());
        bottom_line.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the header pieces and bottom_line, and shows the title block.
     */
    protected void refreshSubListItemView() {
        alpha.setVisibility(GONE);
        department_line.setVisibility(GONE);
        hos_content_rl.setVisibility(VISIBLE);

        tvTitle.setText(mDepartment.getName());
        bottom_line.setVisibility(View.GONE);
        tvTitle.setSelected(true);
    }
}
