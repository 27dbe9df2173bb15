package com.peldavan.materialList.card.provider;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.peldavan.materialList.view.ExpandableHeightListView;
import com.evtario.appbase.R;

/**
 * A card holding a list: the layout's ListView with id listView shows the adapter's rows. Use an
 * {@link ExpandableHeightListView} there: it is expanded, so every row shows inside the card
 * instead of the list scrolling on its own.
 */
public class ListCardProvider extends CardProvider<ListCardProvider> {

    private ListAdapter mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * 0 means no empty view; 0 is never a valid resource id.
     */
    private int mListViewEmptyViewResId;

    /**
     * The adapter keeps its own data; changing that data updates the list without this provider.
     */
    public ListCardProvider setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        notifyDataSetChanged();
        return this;
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public ListCardProvider setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        notifyDataSetChanged();
        return this;
    }

    /**
     * The view of the card, by id, that the list shows in its place while it has no rows.
     */
    public ListCardProvider setListViewEmptyViewResId(int emptyViewResId) {
        mListViewEmptyViewResId = emptyViewResId;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public void render(View view, Card card) {
        super.render(view, card);

        View found = view.findViewById(R.id.listView);
        // Without a ListView under that id, the settings are not applied.
        if (!(found instanceof ListView)) {
            return;
        }
        ListView listView = (ListView) found;
        // Any other ListView is used as it is and scrolls inside its own height.
        if (listView instanceof ExpandableHeightListView) {
            ((ExpandableHeightListView) listView).setExpanded(true);
        }
        if (mListViewEmptyViewResId != 0) {
            // Looked up in the card's view, not in the activity. An id that is not found sets
            // nothing.
            View emptyView = view.findViewById(mListViewEmptyViewResId);
            if (emptyView != null) {
                listView.setEmptyView(emptyView);
            }
        }
        // Setting the same adapter again would only rebuild the rows.
        if (listView.getAdapter() != mAdapter) {
            listView.setAdapter(mAdapter);
        }
        // Set on every render, null included, so a view reused from another card drops that card's
        // listener.
        listView.setOnItemClickListener(mOnItemClickListener);
    }
}
