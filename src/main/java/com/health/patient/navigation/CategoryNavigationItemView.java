/*
 * Draws one navigation entry from a FirstPageItemInfo: the title, icon, text colour, background,
 * arrow and prompt depend on whether the item is flagged under development. A red badge appears
 * for three function ids when the stored count for that id is positive and is hidden for every
 * other item. init inflates the layout, finds the views and calls setUI; setItem rebinds an
 * existing row, and getType hands the function id to the activity's click handling.
 */
package com.health.patient.navigation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.health.im.R;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.view.BaseNavigationItemView;

/**
 * 分类导航的列表项,显示标题、图标等
 */
public class CategoryNavigationItemView extends BaseNavigationItemView {
    /**
     * This constructor leaves mPageItem null, and the child views exist only after onFinishInflate
     * runs init.
     */
    public CategoryNavigationItemView(Context context) {
        super(context);
    }

    /** 当前显示的导航项 */
    private FirstPageItemInfo mPageItem;

    /** 根布局  */
    private View root_layout;
    /** 图标 */
    private ImageView ivPhoto;
    /** 名称 */
    private TextView tvName;
    /** 开发中 */
    private TextView tv_dev_prompt;
    private ImageView iv_right_arrow;
    private ImageView redpoint;

    public CategoryNavigationItemView(Context context, FirstPageItemInfo item) {
        super(context);
        mPageItem = item;
        init();
    }

    public void setItem(FirstPageItemInfo item) {
        mPageItem = item;
        setUI();
    }

    public FirstPageItemInfo getItem() {
        return mPageItem;
    }

    public String getType() {
        // Returns an empty string rather than null when no item is bound.
        return mPageItem != null ? mPageItem.getFuncionid() : "";
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        // Clearing first makes a repeated init replace the inflated layout rather than stack a
        // second copy.
        removeAllViews();
        View convertView = LayoutInflater.from(mContext).inflate(
                R.layout.category_navigation_item, null);
        addView(convertView);

        root_layout = convertView.findViewById(R.id.root_layout);
        ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo_default);
        tvName = (TextView) convertView.findViewById(R.id.tv_title);
        tv_dev_prompt = (TextView) convertView.findViewById(R.id.tv_dev_prompt);
        iv_right_arrow = (ImageView) convertView.findViewById(R.id.iv_right_arrow);
        redpoint = (ImageView) convertView.findViewById(R.id.redpoint);

        setUI();
    }

    /** 赋值,设置图标； */
    private void setUI() {
        if (null != mPageItem) {

            tvName.setText(FirstPageItemInfo.getTitle(mContext, mPageItem.getTitle()));

            // 设置根布局背景
            int color;
            // A true status gives the bordered background, secondary colour, visible prompt and no
            // arrow; false gives the selectable background, primary colour and arrow.
            if (mPageItem.isStatus()) { // 开发中
                root_layout.setBackgroundResource(R.drawable.firstpage_item_border);
                color = com.seldafen.R.color.default_sec_color;
                iv_right_arrow.setVisibility(View.GONE);
                tv_dev_prompt.setVisibility(View.VISIBLE);
            } else { // 开放状态
                root_layout.setBackgroundResource(R.drawable.firstpage_list_selector);
                color = R.color.primary_text_color;
                iv_right_arrow.setVisibility(View.VISIBLE);
                tv_dev_prompt.setVisibility(View.GONE);
            }
            // Only the colour resource id is chosen in the branches; it is resolved once here for
            // both.
            tvName.setTextColor(getResources().getColor(color));

            String iconStr = mPageItem.getDefaulticon();
            // setImageIcon is inherited from BaseNavigationItemView and receives the item's
            // default icon string.
            setImageIcon(mPageItem, ivPhoto, iconStr, mContext);

            // 是否显示小红点
            if (TextUtils.equals("zaixianjiaofei", mPageItem.getFuncionid())) {//缴费
                // 设置小红点显示还是不显示
                int mRedPointCount = AppSharedPreferencesHelper
                        .getRedPointCount("zaixianjiaofei");
                // Only a count above zero shows the badge; zero or a negative count hides it. Each
                // of the three ids reads the count stored under its own id, and any other id hides
                // the badge, which also clears one left on a recycled row.
                if (mRedPointCount > 0) {
                    redpoint.setVisibility(View.VISIBLE);
                } else {
                    redpoint.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals("jianyanbaogao", mPageItem.getFuncionid())) {//检验报告
                // 设置小红点显示还是不显示
                int mRedPointCount = AppSharedPreferencesHelper
                        .getRedPointCount("jianyanbaogao");
                if (mRedPointCount > 0) {
                    redpoint.setVisibility(View.VISIBLE);
                } else {
                    redpoint.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals("jianchabaogao", mPageItem.getFuncionid())) {//检查报告
                // 设置小红点显示还是不显示
                int mRedPointCount = AppSharedPreferencesHelper
                        .getRedPointCount("jianchabaogao");
                if (mRedPointCount > 0) {
                    redpoint.setVisibility(View.VISIBLE);
                } else {
                    redpoint.setVisibility(View.GONE);
                }
            } else {
                redpoint.setVisibility(View.GONE);
            }
        }
    }
}
