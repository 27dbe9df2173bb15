package com.peldavan.materialList.card.provider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.evtario.appbase.R;

/**
 * A card holding a grid: the layout's GridView with id gridView shows the adapter's cells. Once
 * laid out, the grid is given the height of all its rows, so the whole grid shows inside the card
 * instead of scrolling on its own.
 */
public class GridCardProvider extends CardProvider<GridCardProvider> {

    /**
     * -1 marks a setter never called, and the view's current value then stays. A setter given -1
     * therefore applies nothing.
     */
    private static final int UNSET = -1;

    private ListAdapter mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private int mNumColumn = UNSET;
    private int mHorizontalSpacing = UNSET;
    private int mVerticalSpacing = UNSET;

    /**
     * The adapter keeps its own data; fill it before the card is shown.
     */
    public GridCardProvider setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        notifyDataSetChanged();
        return this;
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public GridCardProvider setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        notifyDataSetChanged();
        return this;
    }

    /**
     * Without a call the layout's column count stays.
     */
    public GridCardProvider setNumColumn(int numColumn) {
        mNumColumn = numColumn;
        notifyDataSetChanged();
        return this;
    }

    /**
     * @param spacing in pixels; without a call the layout's spacing stays
     */
    public GridCardProvider setHorizontalSpacing(int spacing) {
        mHorizontalSpacing = spacing;
        notifyDataSetChanged();
        return this;
    }

    /**
     * @param spacing in pixels; without a call the layout's spacing stays
     */
    public GridCardProvider setVerticalSpacing(int spacing) {
        mVerticalSpacing = spacing;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public void render(View view, Card card) {
        super.render(view, card);

        View found = view.findViewById(R.id.gridView);
        // Without a GridView under that id, the card is drawn only as the base provider left it;
        // none of the settings are applied.
        if (!(found instanceof GridView)) {
            return;
        }
        final GridView gridView = (GridView) found;
        if (mNumColumn != UNSET) {
            gridView.setNumColumns(mNumColumn);
        }
        if (mHorizontalSpacing != UNSET) {
            gridView.setHorizontalSpacing(mHorizontalSpacing);
        }
        if (mVerticalSpacing != UNSET) {
            gridView.setVerticalSpacing(mVerticalSpacing);
        }
        // Compared by identity. A reused view already showing this adapter keeps it, since setting
        // it again would rebuild all the cells.
        if (gridView.getAdapter() != mAdapter) {
            gridView.setAdapter(mAdapter);
        }
        // Set on every render, null included, so a view reused from another card of the same
        // layout drops that card's listener.
        gridView.setOnItemClickListener(mOnItemClickListener);

        // A grid in a scrolling list is measured one row high; its full height can only be
        // measured once its width is known.
        gridView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the pending layout pass. If the grid has no width yet, expandHeight
                // gives up, and the height stays until the next render.
                expandHeight(gridView);
            }
        });
    }

    /**
     * Fixes the height to all rows at the current width. For example, 7 cells in 3 columns make 3
     * rows, measured with the vertical spacing between them.
     */
    private void expandHeight(GridView gridView) {
        int width = gridView.getWidth();
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // A width of 0 means the grid is not laid out. Measuring then would give a wrong height.
        if (width <= 0 || params == null) {
            return;
        }
        // With an at-most height the grid adds up all its rows.
        gridView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, View.MeasureSpec.AT_MOST));
        int height = gridView.getMeasuredHeight();
        // setLayoutParams requests a new layout, so it is skipped when the height is already
        // right.
        if (params.height != height) {
            params.height = height;
            gridView.setLayoutParams(params);
        }
    }
}
