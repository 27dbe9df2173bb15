/*
 * Draws one tile of the summary list from a FirstPageItemInfo. init inflates summary_doctor_item,
 * sets its height from the item's function id, looks up the child views and then calls setUI.
 * setUI binds the title, the optional hint, the icon, the text colour and background chosen by the
 * item's status, and a red dot whose count comes from shared preferences. setItem rebinds the
 * views already found by init, which is how the adapter reuses a row.
 */
package com.health.patient.tabsummary;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.linhe.people.R;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.view.BaseNavigationItemView;
import com.seldafen.util.Logger;

public class MySummaryItemView extends BaseNavigationItemView {

    private RelativeLayout mRootView;

    private TextView tvName;

    private ImageView ivPhoto;

    private ImageView redpoint;
    private FirstPageItemInfo mPageItem;
    private TextView tv_title_hint;

    public MySummaryItemView(Context context) {
        super(context);
    }

    /**
     * The item must be stored before init, because init reads its function id to choose the
     * height.
     */
    public MySummaryItemView(Context context, FirstPageItemInfo item) {
        super(context);
        mPageItem = item;
        init();
    }

    public void setItem(FirstPageItemInfo item) {
        mPageItem = item;
        // Relies on the child views found in init; it does not inflate again.
        setUI();
    }

    public FirstPageItemInfo getItem() {
        return mPageItem;
    }

    public String getType() {
        // Gives an empty string rather than null when no item is set.
        return mPageItem != null ? mPageItem.getFuncionid() : "";
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        // Clears earlier children so that a second init, such as the one from onFinishInflate,
        // does not stack two layouts.
        removeAllViews();

        View convertView = LayoutInflater.from(mContext).inflate(R.layout.summary_doctor_item, null);

        int height;
        // These three function ids get the header item height; every other id gets the standard
        // first-page height.
        if (TextUtils.equals(mPageItem.getFuncionid(), "zhuyuanyuyuejiancha") ||
                TextUtils.equals(mPageItem.getFuncionid(), "yuyuechuangwei") ||
                TextUtils.equals(mPageItem.getFuncionid(), "yuyuejiuhuche")) {
            height = getResources().getDimensionPixelSize(R.dimen.header_first_page_item_height);
        } else {
            height = getResources().getDimensionPixelSize(R.dimen.first_page_item_height);
        }
        convertView.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        addView(convertView);
        // The child ids come from two different R classes, so each lookup must use the class that
        // defines that id.
        mRootView = (RelativeLayout) convertView.findViewById(com.health.im.R.id.root_layout);
        ivPhoto = (ImageView) convertView.findViewById(com.health.im.R.id.iv_photo_default);
        tvName = (TextView) convertView.findViewById(com.health.im.R.id.tv_title);
        redpoint = (ImageView) convertView.findViewById(com.health.im.R.id.redpoint);
        tv_title_hint = (TextView) convertView.findViewById(R.id.tv_title_hint);
        setUI();
    }

    private void setUI() {
        // With no item, the views keep whatever they last showed.
        if (mPageItem == null) {
            Logger.e("mUser is null");
            return;
        }

        tvName.setText(FirstPageItemInfo.getTitle(mContext, mPageItem.getTitle()));

        String titleHint = FirstPageItemInfo.getHint(mContext, mPageItem.getHint());
        // The hint row is hidden when the resolved hint is empty, so it takes no space.
        if (TextUtils.isEmpty(titleHint)) {
            tv_title_hint.setVisibility(GONE);
        } else {
            tv_title_hint.setVisibility(VISIBLE);
            tv_title_hint.setText(titleHint);
        }

        String iconStr;
        int nameColor;
        // A true status selects the disabled icon, the secondary text colour and the border
        // background; false selects the default icon, the primary colour and the selector
        // background.
        if (mPageItem.isStatus()) {
            iconStr = mPageItem.getDisableicon();
            nameColor = com.seldafen.R.color.default_sec_color;
            mRootView.setBackgroundResource(com.health.im.R.drawable.firstpage_item_border);
        } else {
            iconStr = mPageItem.getDefaulticon();
            nameColor = com.health.im.R.color.primary_text_color;
            mRootView.setBackgroundResource(com.health.im.R.drawable.firstpage_list_selector);
        }
        tvName.setTextColor(getResources().getColor(nameColor));
        setImageIcon(mPageItem, ivPhoto, iconStr, mContext);


        // The "guahaojiaofei" tile shows its dot from the count stored under a different key,
        // "zaixianjiaofei".
        if (TextUtils.equals("guahaojiaofei", mPageItem.getFuncionid())) {

            int redPointCount = AppSharedPreferencesHelper.getRedPointCount("zaixianjiaofei");

            if (redPointCount > 0) {
                redpoint.setVisibility(VISIBLE);
            } else {
                redpoint.setVisibility(GONE);
            }
        } else if (TextUtils.equals("wodebingli", mPageItem.getFuncionid())) {

            // Adds the three report counts, so counts of 0, 2 and 0 give 2 and the dot is shown.
            int redPointCount = 0;
            redPointCount += AppSharedPreferencesHelper.getRedPointCount("jianchabaogao");
            redPointCount += AppSharedPreferencesHelper.getRedPointCount("tijianbaogao");
            redPointCount += AppSharedPreferencesHelper.getRedPointCount("jianyanbaogao");


            if (redPointCount > 0) {
                redpoint.setVisibility(VISIBLE);
            } else {
                redpoint.setVisibility(GONE);
            }
        } else {
            // Every other tile hides the dot, which also clears a dot left over from the item a
            // reused row showed before.
            redpoint.setVisibility(GONE);
        }
    }
}
