/*
 * Binds CommonList items into list rows, inflating the given layout only for new rows and caching
 * a view holder in each row's tag so recycled rows skip the view lookups. getView hands the item
 * at the current position to the holder, which sets the title and chooses an icon source. The icon
 * is fetched by the image loader when the item has no function id or its icon string contains
 * "http". Otherwise the string is treated as a drawable name, and the image is hidden when no
 * drawable matches.
 */
package com.peldavan.materialList.card.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seldavio.utils.ImageUtils;
import com.evtario.appbase.R;
import com.evtario.appbase.bean.CommonList;
import com.seldafen.util.Logger;

public class CommonListItemAdapter extends ArrayAdapter<CommonList> {

	private final Context mContext;
	private final LayoutInflater inflater;
	private final int mResourceId;

	public CommonListItemAdapter(final Context context, final int textViewResourceId) {
		super(context, textViewResourceId);
		// Non-positive ids are rejected here because getView inflates mResourceId directly and has
		// no fallback layout.
		if (textViewResourceId <= 0) {
			throw new IllegalArgumentException("invalid resource id " + textViewResourceId);
		}
		mResourceId = textViewResourceId;
		inflater = LayoutInflater.from(context);
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View returnView = convertView;
		CommonListItemViewHolder holder;
		if (returnView == null) {
			returnView = inflater.inflate(mResourceId, null);
			holder = new CommonListItemViewHolder(returnView);
			returnView.setTag(holder);
		} else {
			holder = (CommonListItemViewHolder) returnView.getTag();
		}
		// Binding runs on every call, for new and recycled rows alike, so a reused row always
		// shows the item at its current position.
		holder.bind(getItem(position), mContext);

		return returnView;
	}

	public static class CommonListItemViewHolder extends RecyclerViewHolder {
		private CommonList mItem;

		private final ImageView ivPhoto;
		private final TextView tvName;

		public CommonListItemViewHolder(final View view) {
			super(view);
			ivPhoto = ButterKnife.findById(view, R.id.iv_photo_default);
			tvName = ButterKnife.findById(view, R.id.tv_title);
		}

		public void bind(CommonList itemInfo, Context context) {
			mItem = itemInfo;
			// A null item returns before touching any view, so a recycled row keeps the previous
			// item's text and icon.
			if (mItem == null) {
				Logger.e("mUser is null");
				return;
			}

			tvName.setText(mItem.getName());

			String iconStr = mItem.getIcon();
			// The title is already set at this point, but the image view is left as it was,
			// possibly showing an earlier item's icon.
			if (iconStr == null) {
				Logger.e("iconStr is null");
				return;
			} else {
				// For example, an empty function id with icon "a" sends "a" to the image loader,
				// while a non-empty function id with icon "a" looks "a" up as a drawable name.
				if (TextUtils.isEmpty(mItem.getFunctionid()) || iconStr.contains("http")) {
					ivPhoto.setVisibility(View.VISIBLE);
					ImageUtils.setImage(iconStr, ivPhoto, R.drawable.icon_defalut_zonghefuwu);
				} else {
					int resID = context.getResources().getIdentifier(iconStr, "drawable", context.getPackageName());

					// getIdentifier returns 0 when no drawable of that name exists in the app
					// package, and the image view is then hidden.
					if (resID == 0) {
						ivPhoto.setVisibility(View.GONE);
					} else {
						ivPhoto.setVisibility(View.VISIBLE);
						ivPhoto.setImageResource(resID);
					}
				}

			}

		}

		@Override
		public CommonList getItem() {
			return mItem;
		}

		public void setmItem(final CommonList mItem) {
			this.mItem = mItem;
		}
	}

}
