/*
 * Binds FirstPageItemInfo entries as a title plus icon, reusing rows through a holder kept in the
 * view tag. It accepts any resource id: a non-positive id falls back to a built-in two-line layout
 * when the row is inflated. The holder stores the item both in the base class and in its own typed
 * field. It then picks the disabled or default icon by status and passes that choice to the shared
 * setImageIcon.
 */
package com.peldavan.materialList.card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtario.appbase.R;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.seldafen.util.Logger;

public class RecyclerHeaderAdapter extends ArrayAdapter<FirstPageItemInfo> {

	private final Context mContext;
	private final LayoutInflater inflater;
	private final int mResourceId;

	/**
	 * Unlike the other adapters, this constructor does not validate the id; the check is deferred
	 * to getView, which picks the fallback layout.
	 */
	public RecyclerHeaderAdapter(final Context context, final int textViewResourceId) {
		super(context, textViewResourceId);
		mContext = context;
		mResourceId = textViewResourceId;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View returnView = convertView;
		HeaderViewHolder holder;
		if (returnView == null) {
			if (mResourceId > 0) {
				returnView = inflater.inflate(mResourceId, null);
			} else {
				returnView = inflater.inflate(R.layout.tg_twoline_avatar_item, null);
			}
			holder = new HeaderViewHolder(returnView);
			returnView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) returnView.getTag();
		}
		holder.bind(getItem(position), mContext);
		return returnView;
	}

	private static class HeaderViewHolder extends RecyclerViewHolder {
		private FirstPageItemInfo mPageItem;

		private final ImageView ivPhoto;
		private final TextView tvName;
		
		HeaderViewHolder(final View view) {
			super(view);
			ivPhoto = ButterKnife.findById(view, R.id.iv_photo_default);
			tvName = ButterKnife.findById(view, R.id.tv_title);
		}
		
		public void bind(FirstPageItemInfo itemInfo, Context context) {
			// super.bind stores the item in the base Object field, while the overridden getItem
			// returns mPageItem; both hold the same item after this line.
			super.bind(itemInfo);
			mPageItem = itemInfo;
			// A null item returns early and leaves the row's previous title and icon in place.
			if (mPageItem == null) {
				Logger.e("mUser is null");
				return;
			}
			
			tvName.setText(FirstPageItemInfo.getTitle(context, mPageItem.getTitle()));
			
			String iconStr = null;
			// A true status selects the disable icon; setImageIcon still overrides both choices
			// whenever the item has a non-empty icon URL.
			if (mPageItem.isStatus()) {
				iconStr = mPageItem.getDisableicon();
			} else {
				iconStr = mPageItem.getDefaulticon();
			}
			setImageIcon(mPageItem, ivPhoto, iconStr, context);

		}
		
		@Override
		public FirstPageItemInfo getItem() {
			return mPageItem;
		}
		
		public void setmItem(final FirstPageItemInfo mPageItem) {
			this.mPageItem = mPageItem;
		}
	}

}
