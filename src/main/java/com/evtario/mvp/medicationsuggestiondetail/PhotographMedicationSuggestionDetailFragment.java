/*
 * Shows a photographed prescription: a three-column grid of its pictures plus a doctor row and a
 * time row. initView creates the grid adapter, spacing and layout manager, then fills the rows and
 * the grid from mPrescriptionInfo when it is present. A row is hidden when its content text is
 * empty. The inner spacing class and layout manager share the fragment's column count, and the
 * layout manager reads mAdapter to size the grid to the full height of its rows.
 */
package com.evtario.mvp.medicationsuggestiondetail;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtario.appbase.R;
import com.evtario.appbase.bean.PrescriptionTextInfo;

public class PhotographMedicationSuggestionDetailFragment extends MedicationSuggestionDetailFragment {

    /**
     * Column count used by the layout manager and by SpaceItemDecoration to tell which items sit
     * in the first column.
     */
    private static final int PHOTOGRAPH_SPAN_COUNT = 3;

    public static PhotographMedicationSuggestionDetailFragment newInstance(Bundle args) {
        PhotographMedicationSuggestionDetailFragment fragment = new PhotographMedicationSuggestionDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also read by PhotoLayoutManage.onMeasure for its item count and item height.
     */
    private MediactionSuggestionImageGridAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photograph_medication_suggestion_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View root) {
        mAdapter = new MediactionSuggestionImageGridAdapter(mActivity);
        RecyclerView mPhotosRecyclerView = (RecyclerView) ButterKnife.findById(root, R.id.photos);
        // Gap of 5 pixels, the unit getItemOffsets works in.
        mPhotosRecyclerView.addItemDecoration(new SpaceItemDecoration(5));
        mPhotosRecyclerView.setLayoutManager(new PhotoLayoutManage(getActivity(), PHOTOGRAPH_SPAN_COUNT));
        mPhotosRecyclerView.setAdapter(mAdapter);

        LinearLayout mPatientPanel = (LinearLayout) ButterKnife.findById(root, R.id.patient_panel);
        TextView mPatientTitleTextView = (TextView) ButterKnife.findById(root, R.id.patient_title);
        TextView mPatientTextView = (TextView) ButterKnife.findById(root, R.id.patient);
        LinearLayout mTimePanel = (LinearLayout) ButterKnife.findById(root, R.id.time_panel);
        TextView mTimeTitleTextView = (TextView) ButterKnife.findById(root, R.id.time_title);
        TextView mTimeTextView = (TextView) ButterKnife.findById(root, R.id.time);


        // When the prescription is null, both rows keep their layout defaults and the grid gets no
        // pictures.
        if (mPrescriptionInfo != null) {
            PrescriptionTextInfo prescriptionTextInfo = mPrescriptionInfo.getPageInfo();
            // An empty PrescriptionTextInfo stands in for missing page text, so the label getters
            // can be called without a null check.
            if(prescriptionTextInfo == null) {
                prescriptionTextInfo = new PrescriptionTextInfo();
            }
            setPanelDisplayByTitleAndContent(mPatientPanel, mPatientTitleTextView, mPatientTextView, prescriptionTextInfo.getDoctor_text(), mPrescriptionInfo.getDoctorName());
            setPanelDisplayByTitleAndContent(mTimePanel, mTimeTitleTextView, mTimeTextView, prescriptionTextInfo.getTime_text(), mPrescriptionInfo.getCreateTime());
            mAdapter.setDomain(mPrescriptionInfo.getDomain());
            mAdapter.setData(mPrescriptionInfo.getPictureUrls());
        }

    }

    /**
     * An empty or null content hides the whole panel whatever the label is; an empty label leaves
     * the label view's layout text in place.
     */
    private void setPanelDisplayByTitleAndContent(LinearLayout panel, TextView label, TextView content, String labelText, String contentText) {
        if (TextUtils.isEmpty(contentText)) {
            panel.setVisibility(View.GONE);
        } else {
            panel.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(labelText)) {
                label.setText(labelText);
            }
            content.setText(contentText);
        }
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int space;

        public SpaceItemDecoration(int mSpace) {
            space = mSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets the gap on its left and bottom, except that first-column items get
            // no left gap: with 3 columns, positions 0, 3 and 6 get left 0, while 1, 2 and 4 get
            // left 5.
            outRect.left = space;
            outRect.bottom = space;
            if (parent.getChildLayoutPosition(view) % PHOTOGRAPH_SPAN_COUNT == 0) {
                outRect.left = 0;
            }
        }
    }

    public class PhotoLayoutManage extends GridLayoutManager {

        public PhotoLayoutManage(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            try {
                // Computes the height itself only once the adapter reports a positive item height;
                // otherwise the default grid measuring is used.
                if (mAdapter != null && mAdapter.getItemHeight() > 0) {
                    int measuredWidth = View.MeasureSpec.getSize(widthSpec);
                    // Row count is the item count divided by the column count, rounded up: 7 items
                    // over 3 columns gives 2 full rows plus 1 for the remainder, so 3 rows and a
                    // height of 3 times the item height.
                    int line = mAdapter.getItemCount() / getSpanCount();
                    if (mAdapter.getItemCount() % getSpanCount() > 0)line++;
                    int measuredHeight = line * mAdapter.getItemHeight();
                    setMeasuredDimension(measuredWidth, measuredHeight);
                } else {
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }
            } catch (NullPointerException e) {
                // A NullPointerException during the custom measuring also falls back to the
                // default grid measuring.
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }
        }
    }
}
