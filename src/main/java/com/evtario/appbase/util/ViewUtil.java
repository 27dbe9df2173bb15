/*
 * Builds detached views that show an optional main title, an optional sub title and a list of
 * rows. createListView wraps each string in an ItemView, which splits the text at its first ':'
 * into a title and a content. createMappingListView puts an ExpandableHeightListView behind a
 * MappingItemListAdapter and shows each Info's key and value in a MappingItemView. Both adapters
 * reuse recycled rows through a holder stored in the row's tag and only swap the displayed data.
 * Both builders return null when the item list is null.
 */
package com.evtario.appbase.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peldavan.materialList.view.ExpandableHeightListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evtario.appbase.R;
import com.evtario.appbase.bean.Info;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.app.SNSItemView;

import java.util.List;

public class ViewUtil {

    /**
     * BOTH_SIDES makes each row set left gravity on its title and right gravity on its content; in
     * createMappingListView, LEFT also sets left gravity on the two headings.
     */
    public enum ItemAlignmentType {
        /** alignment left */
        ALIGNMENT_LEFT,
        /** alignment left and right */
        ALIGNMENT_BOTH_SIDES
    }

    private ViewUtil() {
    }

    /**
     * create the view for the list view
     */
    public static View createListView(Context context, String mainTitle, String subTitle, List<String> items,
            ItemAlignmentType type) {
        // Stays null for a null list; an empty list still gives a full view with no rows.
        View view = null;
        if (null != items) {
            view = LayoutInflater.from(context).inflate(R.layout.create_list_view, null);

            // main title
            TextView mainTitleView = (TextView) view.findViewById(R.id.main_title);
            // A null or empty title makes the heading GONE, so it takes no space.
            if (TextUtils.isEmpty(mainTitle)) {
                mainTitleView.setVisibility(View.GONE);
            } else {
                mainTitleView.setText(mainTitle);
            }

            // sub title
            TextView subTitleView = (TextView) view.findViewById(R.id.sub_title);
            if (TextUtils.isEmpty(subTitle)) {
                subTitleView.setVisibility(View.GONE);
            } else {
                subTitleView.setText(subTitle);
            }

            // item
            PullToRefreshListView plv = (PullToRefreshListView) view.findViewById(R.id.list);
            // DISABLED turns off the pull gestures, so the widget acts as a plain list.
            plv.setMode(PullToRefreshBase.Mode.DISABLED);

            // The adapter goes on the inner ListView that the pull-to-refresh wrapper holds.
            ListView lv = plv.getRefreshableView();

            ListAdapter adapter = new ListAdapter(context, items, type);
            lv.setAdapter(adapter);
        }
        return view;
    }

    public static View createMappingListView(Context context, String mainTitle, String subTitle, List<Info> items,
            ItemAlignmentType type) {
        View view = null;
        if (null != items) {
            view = LayoutInflater.from(context).inflate(R.layout.create_mapping_list_view, null);

            // main title
            TextView mainTitleView = (TextView) view.findViewById(R.id.main_title);
            if (TextUtils.isEmpty(mainTitle)) {
                mainTitleView.setVisibility(View.GONE);
            } else {
                mainTitleView.setText(mainTitle);
                // Only LEFT changes the heading gravity; other types keep the gravity set in the
                // layout.
                if (ItemAlignmentType.ALIGNMENT_LEFT == type) {
                    mainTitleView.setGravity(Gravity.LEFT);
                }
            }

            // sub title
            TextView subTitleView = (TextView) view.findViewById(R.id.sub_title);
            if (TextUtils.isEmpty(subTitle)) {
                subTitleView.setVisibility(View.GONE);
            } else {
                subTitleView.setText(subTitle);
                if (ItemAlignmentType.ALIGNMENT_LEFT == type) {
                    subTitleView.setGravity(Gravity.LEFT);
                }
            }

            // item
            ExpandableHeightListView plv = (ExpandableHeightListView) view.findViewById(R.id.list);

            // Rows are MappingItemViews built from each Info in the list.
            MappingItemListAdapter adapter = new MappingItemListAdapter(context, items, type);
            plv.setAdapter(adapter);
        }
        return view;
    }

    /**
     * list adapter
     */
    static class ListAdapter extends MyBaseAdapter<String> {

        /**
         * Passed to every ItemView this adapter creates.
         */
        private ItemAlignmentType mItemAlignmentType;

        ListAdapter(Context context) {
            super(context);
        }

        ListAdapter(Context context, List<String> contents, ItemAlignmentType type) {
            super(context);
            this.mList = contents;
            mItemAlignmentType = type;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return null == mList ? 0 : mList.size();
        }

        @Override
        public String getItem(int position) {
            // A position at or past the end gives null, which the row shows as empty text.
            if (null != mList && position < mList.size()) {
                return mList.get(position);
            } else {
                return null;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View returnView = convertView;
            String titleAndContent = getItem(position);

            // no view to reuse, create a new item view
            if (null == returnView) {
                // The constructor parses the text and inflates the row at once.
                ItemView item = new ItemView(mContext, titleAndContent, mItemAlignmentType);
                ViewHolder holder = new ViewHolder();
                // cache the holder to the tag of the item view
                item.setTag(holder);
                // cache the item view to the view holder
                holder.view = item;
                returnView = item;
            } else {
                // reuse the item view cached in the holder
                ViewHolder holder = (ViewHolder) returnView.getTag();
                // A recycled row always carries the ViewHolder set when it was created, so only
                // its text is replaced.
                holder.view.setmTitleAndContent(titleAndContent);
            }

            return returnView;
        }
    }

    /**
     * list holder
     */
    static class ViewHolder {
        ItemView view;
    }

    /**
     * item view showing a "title:content" text
     */
    public static class ItemView extends SNSItemView {

        private String mTitleAndContent;

        private ItemAlignmentType mItemAlignmentType;

        private TextView mTitleTextView;
        private TextView mContentTextView;
        private String mTitle;
        private String mContent;

        /**
         * @see SNSItemView#SNSItemView(Context)
         */
        public ItemView(Context context, String titleAndContent, ItemAlignmentType type) {
            // Fields are set after the chained constructor, and parsing runs before init because
            // setUI reads the parsed title and content.
            this(context);

            this.mTitleAndContent = titleAndContent;
            mItemAlignmentType = type;

            parseTitleAndContent();

            init();
        }

        /**
         * @see SNSItemView#SNSItemView(Context)
         */
        ItemView(Context context) {
            super(context);
        }

        /**
         * split the text into title and content at the first ':'
         */
        private void parseTitleAndContent() {
            // Without a ':' the title and content are cleared.
            mTitle = null;
            mContent = null;
            if (!TextUtils.isEmpty(mTitleAndContent) && mTitleAndContent.contains(":")) {
                // Quotes and braces are stripped after the ':' check; for example {"name":"Tom"}
                // becomes name:Tom.
                mTitleAndContent = mTitleAndContent.replaceAll("\"", "");
                mTitleAndContent = mTitleAndContent.replaceAll("\\{", "");
                mTitleAndContent = mTitleAndContent.replaceAll("\\}", "");

                // The limit of 2 keeps later colons in the content: "time:10:30" gives title
                // "time" and content "10:30", and "a:" gives an empty content.
                String[] arrays = mTitleAndContent.split(":", 2);
                mTitle = arrays[0];
                mContent = arrays[1];
            }
        }

        /**
         * When built from XML, init runs with no text and no alignment, so both parts show empty
         * text.
         */
        @Override
        protected void onFinishInflate() {
            super.onFinishInflate();
            init();
        }

        private void init() {
            // Drops any earlier child, so each call to init leaves exactly one inflated row inside
            // this view.
            removeAllViews();

            View view = LayoutInflater.from(this.mContext).inflate(R.layout.item, null);

            mTitleTextView = (TextView) view.findViewById(R.id.title);
            mContentTextView = (TextView) view.findViewById(R.id.content);

            // Other alignment types keep the gravity from the item layout.
            if (ItemAlignmentType.ALIGNMENT_BOTH_SIDES == mItemAlignmentType) {
                mTitleTextView.setGravity(Gravity.LEFT);
                mContentTextView.setGravity(Gravity.RIGHT);
            }

            addView(view);

            // Must follow the lookups, because setUI writes into the two text views.
            setUI();
        }

        private void setUI() {
            // Empty parts clear the previous text.
            if (!TextUtils.isEmpty(mTitle)) {
                mTitleTextView.setText(mTitle);
            } else {
                mTitleTextView.setText("");
            }

            if (!TextUtils.isEmpty(mContent)) {
                mContentTextView.setText(mContent);
            } else {
                mContentTextView.setText("");
            }
        }

        /**
         * Called by the adapter on recycled rows; it parses the new text again and refreshes the
         * two text views without inflating.
         */
        public void setmTitleAndContent(String titleAndContent) {
            this.mTitleAndContent = titleAndContent;
            parseTitleAndContent();
            setUI();
        }
    }

    /**
     * adapter for the key/value items
     */
    static class MappingItemListAdapter extends MyBaseAdapter<Info> {

        private ItemAlignmentType mItemAlignmentType;

        MappingItemListAdapter(Context context) {
            super(context);
        }

        MappingItemListAdapter(Context context, List<Info> contents, ItemAlignmentType type) {
            super(context);
            this.mList = contents;
            mItemAlignmentType = type;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return null == mList ? 0 : mList.size();
        }

        @Override
        public Info getItem(int position) {
            // A position at or past the end gives null.
            if (null != mList && position < mList.size()) {
                return mList.get(position);
            } else {
                return null;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View returnView = convertView;
            Info info = getItem(position);

            // instanceof is false for null, so a missing or foreign convertView makes the adapter
            // build a new row.
            if (returnView instanceof MappingItemView) {
                // if the convertView is the item view,the holder is not null
                MappingItemHolder holder = (MappingItemHolder) returnView.getTag();
                // A MappingItemView made by this adapter always has a MappingItemHolder in its
                // tag.
                holder.view.setInfo(info);
            } else {
                MappingItemView item = new MappingItemView(mContext, info, mItemAlignmentType);
                // The holder is made from the item view first and then stored in its tag, so the
                // reuse branch can reach the row.
                MappingItemHolder holder = new MappingItemHolder(item);
                // cache the holder to the tag of the item view
                item.setTag(holder);
                returnView = item;
            }

            return returnView;
        }
    }

    /**
     * list holder
     */
    static class MappingItemHolder {
        MappingItemView view;

        MappingItemHolder(MappingItemView itemView) {
            view = itemView;
        }
    }

    /**
     * item view showing the key and value of an info
     */
    static class MappingItemView extends SNSItemView {

        private ItemAlignmentType mItemAlignmentType;

        private TextView mTitleTextView;
        private TextView mContentTextView;
        private Info mInfo;

        /**
         * @see SNSItemView#SNSItemView(Context)
         */
        MappingItemView(Context context, Info mappingItem, ItemAlignmentType type) {
            // Fields are set after the chained constructor so that init, through setUI, finds the
            // Info and the alignment.
            this(context);

            this.mInfo = mappingItem;
            mItemAlignmentType = type;

            init();
        }

        /**
         * @see SNSItemView#SNSItemView(Context)
         */
        MappingItemView(Context context) {
            super(context);
        }

        @Override
        protected void onFinishInflate() {
            super.onFinishInflate();
            init();
        }

        private void init() {
            // Drops any earlier child, so each call to init leaves exactly one inflated row.
            removeAllViews();

            View view = LayoutInflater.from(this.mContext).inflate(R.layout.mapping_item, null);

            mTitleTextView = (TextView) view.findViewById(R.id.title);
            mContentTextView = (TextView) view.findViewById(R.id.content);

            // Other alignment types keep the gravity from the mapping_item layout.
            if (ItemAlignmentType.ALIGNMENT_BOTH_SIDES == mItemAlignmentType) {
                mTitleTextView.setGravity(Gravity.LEFT);
                mContentTextView.setGravity(Gravity.RIGHT);
            }

            addView(view);

            // Fills the just-found text views from mInfo.
            setUI();
        }

        private void setUI() {
            // A null or empty key shows as empty text instead of keeping old text on a recycled
            // row.
            if (!TextUtils.isEmpty(mInfo.getKey())) {
                mTitleTextView.setText(mInfo.getKey());
            } else {
                mTitleTextView.setText("");
            }

            // An empty key or value clears the earlier text.
            if (!TextUtils.isEmpty(mInfo.getValue())) {
                mContentTextView.setText(mInfo.getValue());
            } else {
                mContentTextView.setText("");
            }
        }

        /**
         * Reuse path: keeps the inflated layout and only rewrites the two texts.
         */
        public void setInfo(Info info) {
            this.mInfo = info;
            setUI();
        }
    }
}
