/*
 * Shows psychological knowledge items as a four-column grid of title cells, reusing the parent's
 * list setup and shading cells in a checkerboard pattern.
 */
package com.health.patient.psychological;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.linhe.people.R;
import com.evtario.appbase.common.CommonRecyclerViewHolder;

/**
 * 心理知识
 */
public class PsychologicalKnowledgeFragment extends SimpleInformationParentFragment {

    private static final int SPAN_COUNT = 4;

    public static PsychologicalKnowledgeFragment newInstance(SimpleInformationModel model) {
        Bundle args = new Bundle();
        args.putParcelable(PARAMS_DATA, model);
        PsychologicalKnowledgeFragment fragment = new PsychologicalKnowledgeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.fragment_psychological_knowledge;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dimen_dp_10);
        return new SpaceItemDecoration(spacingInPixels, SPAN_COUNT);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getActivity(), SPAN_COUNT);
    }

    @Override
    public int getCurrentItemLayoutId() {
        return R.layout.psychological_knowledge_item_view;
    }

    @Override
    public void bindCurrentData(CommonRecyclerViewHolder holder, int position, SimpleInformationModel.SimpleInformation item) {
        // Adding the row index flips the parity on each row, so shading forms a checkerboard:
        // position 1 in row 0 gives 1 (shaded), position 4 in row 1 gives 5 (shaded), position 5
        // in row 1 gives 6 (plain).
        int line = position / SPAN_COUNT;
        // Cells that miss this branch get no background.
        if ((position + line) % 2 > 0) {
            holder.setBackground(R.id.tv_title, com.seldafen.R.drawable.square_cell_bg_2);
        } else {
            holder.setBackground(R.id.tv_title, 0);
        }
        // The background is set before this check, so a null item still keeps the pattern.
        if (item != null) {
            holder.setText(R.id.tv_title, item.getName());
        }
    }
}
