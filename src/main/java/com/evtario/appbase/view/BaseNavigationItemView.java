/*
 * Base item view with a helper that picks the icon source for a navigation entry: a remote icon
 * URL when the item has one, otherwise a drawable in the app package looked up by name.
 */
package com.evtario.appbase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.seldavio.utils.ImageUtils;
import com.evtario.appbase.R;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.StringUtil;

public class BaseNavigationItemView extends SNSItemView {

    public BaseNavigationItemView(Context context) {
        super(context);
    }

    public BaseNavigationItemView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    /**
     * 设置导航图标（优先使用图标地址；否则按图标名查找资源，找不到或图标名为空则隐藏图标）
     */
    protected void setImageIcon(FirstPageItemInfo mItemInfo, ImageView ivPhoto, String iconStr, Context context) {
        // A null ImageView makes the call do nothing, but mItemInfo must be non-null because
        // getIconurl is called on it before any check.
        if (ivPhoto != null) {
            String iconUrl = mItemInfo.getIconurl();
            // A null or empty URL, as judged by StringUtil.isEmpty, falls through to the lookup by
            // resource name.
            if (StringUtil.isEmpty(iconUrl)) {
                if (iconStr == null)
                    ivPhoto.setVisibility(View.GONE);
                else {
                    // 取得资源ID
                    int resID = context.getResources().getIdentifier(iconStr, "drawable", context.getPackageName());
                    // getIdentifier returns 0 when no drawable has that name, so a misspelled name
                    // hides the icon instead of throwing.
                    if (resID == 0)
                        ivPhoto.setVisibility(View.GONE);
                    else {
                        ivPhoto.setVisibility(View.VISIBLE);
                        ivPhoto.setImageResource(resID);
                    }
                }
            } else {
                // Visibility is set back to VISIBLE because an earlier call on the same view may
                // have set it to GONE.
                ivPhoto.setVisibility(View.VISIBLE);
                ImageUtils.setImage(iconUrl, ivPhoto, R.drawable.default_loading_image);
            }
        }
    }
}
