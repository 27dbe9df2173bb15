/*
 * Shows the psychological case items as a two-column grid of cards, each with a title and an
 * image, by filling in the layout, spacing, grid and binding hooks the parent fragment calls when
 * it sets up its RecyclerView.
 */
package com.health.patient.psychological;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.linhe.people.R;
import com.seldavio.utils.ImageUtils;
import com.evtario.appbase.common.CommonRecyclerViewHolder;

/**
 * 心理案例
 */
public class PsychologicalCaseFragment extends SimpleInformationParentFragment {

    private static final int SPAN_COUNT = 2;

    /**
     * The model travels as a Parcelable argument under the parent's key, so the parent's onCreate
     * can read it back, including after the fragment is recreated.
     */
    static PsychologicalCaseFragment newInstance(SimpleInformationModel model) {
        Bundle args = new Bundle();
        args.putParcelable(PARAMS_DATA, model);
        PsychologicalCaseFragment fragment = new PsychologicalCaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.fragment_psychological_case;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dimen_dp_10);
        // The column count is passed to the decoration so spacing matches the same two columns the
        // layout manager uses.
        return new SpaceItemDecoration(spacingInPixels, SPAN_COUNT);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getActivity(), SPAN_COUNT);
    }

    @Override
    public int getCurrentItemLayoutId() {
        return R.layout.psychological_case_item_view;
    }

    @Override
    public void bindCurrentData(CommonRecyclerViewHolder holder, int position, SimpleInformationModel.SimpleInformation item) {
        if (item != null) {
            // A null name is bound as an empty string rather than passed through.
            holder.setText(R.id.title_tv, item.getName() == null ? "" : item.getName());
            // Items without an icon URL get the bundled default drawable; otherwise the image is
            // loaded from the URL.
            if (TextUtils.isEmpty(item.getIcon_url())) {
                holder.setImageResource(R.id.image_view, R.drawable.psychological_case_default_image);
            }
            else {
                ImageUtils.setHospitalImage(item.getIcon_url(), holder.getImageView(R.id.image_view));
            }
        }
    }
}
