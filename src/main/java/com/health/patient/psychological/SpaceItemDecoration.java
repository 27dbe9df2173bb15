package com.health.patient.psychological;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid: every cell gets the space below it, and the space
 * between columns is shared so that all columns keep the same width.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int spanCount;

    public SpaceItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = parent.getChildAdapterPosition(view) % spanCount;
        // With space 30 and three columns the lefts are 0, 10, 20 and the rights 20, 10, 0; each
        // cell loses 20, every gap is 30.
        outRect.left = column * space / spanCount;
        // Integer division rounds down in both terms, so left and right still add up per gap.
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.bottom = space;
    }
}
