/*
 * A department row that can also show the department's current queue call number. It reuses
 * DepartmentItemView's main-row and sub-row refresh paths. After each refresh it shows or hides
 * the queue block.
 */
package com.health.patient.hosdetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.linhe.people.R;

public class WaitingQueueDepartmentItemView extends
        DepartmentItemView {

    @BindView(R.id.queue_info_layout)
    View mQueueInfoLayout;

    @BindView(R.id.current_call_number)
    TextView mCurrentCallNumber;

    public WaitingQueueDepartmentItemView(Context context) {
        super(context);
    }

    @Override
    protected void refreshMainListItemView() {
        super.refreshMainListItemView();

        // Main-list rows always hide the queue block.
        refreshQueueInfo(false);
    }

    @Override
    protected void refreshSubListItemView() {
        super.refreshSubListItemView();

        refreshQueueInfo(true);
    }

    /**
     * The block is shown only when isShowQueueInfo is true and getCur_queue_no is non-empty. If
     * the number is null or "", the block is hidden even on a sub-list row. Each view is touched
     * only when its field is non-null.
     */
    private void refreshQueueInfo(boolean isShowQueueInfo) {
        String currentCallNumber = mDepartment.getCur_queue_no();
        if (isShowQueueInfo && !TextUtils.isEmpty(currentCallNumber)) {
            if (mQueueInfoLayout != null) {
                mQueueInfoLayout.setVisibility(VISIBLE);
            }
            if (mCurrentCallNumber != null) {
                mCurrentCallNumber.setText(mDepartment.getCur_queue_no());
            }
        } else {
            if (mQueueInfoLayout != null) {
                mQueueInfoLayout.setVisibility(GONE);
            }
        }
    }
}
