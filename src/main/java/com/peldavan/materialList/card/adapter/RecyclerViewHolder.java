/*
 * Base holder that keeps a bound item as a plain Object and supplies the icon logic shared by the
 * first-page holders. Subclasses override getItem to return their own typed field.
 */
package com.peldavan.materialList.card.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.seldavio.utils.ImageUtils;
import com.evtario.appbase.R;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.seldafen.util.StringUtil;

public class RecyclerViewHolder {
	private Object mItem;

	public RecyclerViewHolder(final View view) {
		@SuppressWarnings("unused")
		View mRootView = ButterKnife.findById(view, R.id.root_layout);
	}

	public void bind(Object itemInfo) {
		mItem = itemInfo;
	}

	public Object getItem() {
		return mItem;
	}

	public void setmItem(final Object mPageItem) {
		this.mItem = mPageItem;
	}

	/**
	 * pageItemInfo must be non-null because getIconurl is called on it; callers return on a null
	 * item before reaching here.
	 */
	protected void setImageIcon(FirstPageItemInfo pageItemInfo, ImageView ivPhoto, String iconStr, Context context) {
		// A layout without the photo view simply gets no icon.
		if(ivPhoto == null) {
			return;
		}
		
		String iconUrl = pageItemInfo.getIconurl();
		// A non-empty URL is always loaded, with a loading placeholder. When the URL is empty and
		// iconStr is null, the view is left unchanged.
		if (StringUtil.isEmpty(iconUrl)) {
			if (iconStr != null) {
				int resID = context.getResources().getIdentifier(iconStr, "drawable", context.getPackageName());
				// For example, iconStr "x" with no drawable named "x" yields 0, and the image is
				// hidden.
				if (resID == 0) {
					ivPhoto.setVisibility(View.GONE);
				} else {
					ivPhoto.setVisibility(View.VISIBLE);
					ivPhoto.setImageResource(resID);
				}
			}
		} else {
			ivPhoto.setVisibility(View.VISIBLE);
			ImageUtils.setImage(iconUrl, ivPhoto, R.drawable.default_loading_image);
		}
	}
}
