/*
 * Row view for one article that chooses between two layouts. An article with a URL gets a
 * title-and-time layout; one without a URL gets a navigation-style layout with a title and round
 * icon. init inflates the chosen layout and binds the widget fields. setUser rebinds a recycled
 * row, re-inflating only when the URL/no-URL kind changes and otherwise just refreshing the
 * content through setUI. tvTitle, tvTime and ivAvatar always refer to widgets in the currently
 * inflated layout.
 */
package com.evtario.mvp.articlelist.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldavio.utils.ImageUtils;
import com.evtario.appbase.R;
import com.evtario.mvp.articlelist.model.HosNews;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class HosInformationItemView extends SNSItemView {

    private HosNews mNews;
    private TextView tvTitle;
    private TextView tvTime;
    private ImageView ivAvatar;


    public HosInformationItemView(Context context, HosNews news) {
        super(context);
        mNews = news;
        init();
    }

    /**
     * Leaves mNews null and inflates nothing itself; when the view is built from XML,
     * onFinishInflate calls reset, which builds the no-URL layout.
     */
    public HosInformationItemView(Context context) {
        super(context);
    }

    /**
     * Two items share a layout when both have a URL or both lack one, with null counting as no
     * URL. For example, if current has a URL and late is null, flag is false and newFlag is true,
     * so the result is false.
     */
    private boolean isIdenticalLayout(HosNews current, HosNews late) {
        boolean flag = (current == null || TextUtils.isEmpty(current.getUrl()));
        boolean newFlag = (late == null || TextUtils.isEmpty(late.getUrl()));
        return !(flag != newFlag);
    }

    public void setUser(HosNews news) {

        // The comparison must use the old mNews, so it runs before mNews is replaced.
        boolean layoutChanged = !isIdenticalLayout(mNews, news);
        mNews = news;
        if (layoutChanged) {
            reset();
        } else {
            setUI();
        }
    }

    public HosNews getNews() {
        return mNews;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        reset();
    }

    private int getTargetLayoutId(boolean emptyUrl) {
        return emptyUrl ? R.layout.category_navigation_item :
                R.layout.activity_hospital_news_item;
    }

    private void reset() {
        // Removing the old children first keeps exactly one inflated layout inside this view.
        removeAllViews();
        init();
    }

    private void init() {

        boolean emptyUrl = (mNews == null
                || TextUtils.isEmpty(mNews.getUrl()));

        LayoutInflater factory = LayoutInflater.from(mContext);
        View convertView = factory.inflate(getTargetLayoutId(emptyUrl), null);

        addView(convertView);

        if (emptyUrl) {
            tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            // A null widget field marks a widget this layout lacks, and setUI skips it.
            tvTime = null;
            ivAvatar = (ImageView) convertView.findViewById(R.id.iv_photo_default);
        } else {
            tvTitle = (TextView) convertView.findViewById(R.id.tv_news_title);
            tvTime = (TextView) convertView.findViewById(R.id.tv_news_time);
            ivAvatar = null;
        }

        setUI();
    }

    private void setUI() {

        // A null item leaves the freshly inflated layout with its default contents.
        if (mNews == null) {
            Logger.e("mNews is null");
            return;
        }

        tvTitle.setText(mNews.getTitle());

        // Read and unread colouring applies only to URL articles; navigation items keep the
        // layout's own text colour.
        if (!TextUtils.isEmpty(mNews.getUrl())) {
            if (mNews.isAlready_read()) {
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.default_sec_color));
            } else {
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }

        if (tvTime != null) {
            tvTime.setText(mNews.getDisplayCreateTime());
        }

        if (ivAvatar != null && !TextUtils.isEmpty(mNews.getIcon())) {

            // Half the icon dimension, in pixels, is passed to setRoundAvatar, with a placeholder
            // drawable shown as a fallback.
            int pix = mContext.getResources().getDimensionPixelSize(R.dimen.mine_info_item_icon_height_width) / 2;
            ImageUtils.setRoundAvatar(mNews.getIcon(), ivAvatar,
                    R.drawable.icon_navigation_holder, pix);

        }
    }

    public void refreshReadStatus() {
        // Marks the model object itself, so a later rebind through setUI keeps the read colour;
        // mNews and tvTitle must be non-null.
        mNews.setAlready_read(true);
        tvTitle.setTextColor(mContext.getResources().getColor(R.color.default_sec_color));
    }
}
