/*
 * Fills grid cells with FirstPageItemInfo entries, reusing rows through a holder stored in the
 * view tag. Each cell's right divider is hidden when the cell sits in the last column. The column
 * count must be supplied through setColumnCount, and while it is not positive every divider stays
 * visible. The holder sets the text color, background and icon from the item's status flag. It
 * also fills an optional hint and shows a red badge for two function ids, using counts read from
 * shared preferences.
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

import com.health.im.AppSharedPreferencesHelper;
import com.evtario.appbase.R;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.seldafen.util.Logger;

public class FirstPageItemAdapter extends ArrayAdapter<FirstPageItemInfo> {

	private final Context mContext;
	private final LayoutInflater inflater;
	private final int mResourceId;

	/**
	 * -1 marks the count as unset; isHideRightVerticalLine tests for a positive value before
	 * isLastColumn takes the modulo, so no division by zero occurs.
	 */
	private int columnCount = -1;

	public FirstPageItemAdapter(final Context context, final int textViewResourceId) {
		super(context, textViewResourceId);
		if (textViewResourceId <= 0) {
			throw new IllegalArgumentException("invalid resource id " + textViewResourceId);
		}
		mContext = context;
		mResourceId = textViewResourceId;
		inflater = LayoutInflater.from(context);
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View returnView = convertView;
		FirstPageItemViewHolder holder;
		if (returnView == null) {
			returnView = inflater.inflate(mResourceId, null);
			holder = new FirstPageItemViewHolder(returnView);
			returnView.setTag(holder);
		} else {
			holder = (FirstPageItemViewHolder) returnView.getTag();
		}
		holder.bind(getItem(position), mContext);

		// The divider is set on every call, after bind, because a recycled row may still carry the
		// hidden or shown state of its earlier position.
		if (isHideRightVerticalLine(position)) {
			holder.setRightVerticalLineStatus(View.INVISIBLE);
		} else {
			holder.setRightVerticalLineStatus(View.VISIBLE);
		}
		return returnView;
	}

	private boolean isHideRightVerticalLine(int position) {
		return (columnCount > 0) && isLastColumn(position);
	}

	private boolean isLastColumn(int position) {
		// With columnCount 3, positions 2, 5 and 8 give (position + 1) % 3 == 0 and count as last
		// column; position 3 gives 4 % 3 = 1 and does not.
		return ((position + 1) % columnCount) == 0;
	}

	public static class FirstPageItemViewHolder extends RecyclerViewHolder {
		private FirstPageItemInfo mPageItem;

		private final ImageView ivPhoto;
		private final TextView tvName;
		private final TextView tvHint;
		private final ImageView redpoint;
		private final View mRootView;
		private final View rightVerticalLine;

		public FirstPageItemViewHolder(final View view) {
			super(view);
			mRootView = ButterKnife.findById(view, R.id.root_layout);
			ivPhoto = ButterKnife.findById(view, R.id.iv_photo_default);
			tvName = ButterKnife.findById(view, R.id.tv_title);
			tvHint = ButterKnife.findById(view, R.id.tv_hint);
			redpoint = ButterKnife.findById(view, R.id.redpoint);
			// tvHint, redpoint and rightVerticalLine are null-checked before use, so layouts
			// lacking those ids still bind.
			rightVerticalLine = ButterKnife.findById(view, R.id.right_vertical_line);
		}

		public void bind(FirstPageItemInfo itemInfo, Context context) {
			mPageItem = itemInfo;
			if (mPageItem == null) {
				Logger.e("mPageItem is null");
				return;
			}

			tvName.setText(FirstPageItemInfo.getTitle(context, mPageItem.getTitle()));

			String iconStr = null;
			int nameColor;
			// Both branches set a background and a color, so a recycled row never keeps the other
			// state's look. A true status selects the disable icon, the secondary color and the
			// bordered background.
			if (mPageItem.isStatus()) {
				iconStr = mPageItem.getDisableicon();
				nameColor = R.color.default_sec_color;
				mRootView.setBackgroundResource(R.drawable.firstpage_item_border);
			} else {
				iconStr = mPageItem.getDefaulticon();
				nameColor = R.color.black_dark;
				mRootView.setBackgroundResource(R.drawable.firstpage_list_no_border_selector);
			}
			tvName.setTextColor(context.getResources().getColor(nameColor));
			// setImageIcon prefers the item's icon URL and only falls back to iconStr as a
			// drawable name when the URL is empty.
			setImageIcon(mPageItem, ivPhoto, iconStr, context);

			if (tvHint != null) {
				tvHint.setText(FirstPageItemInfo.getHint(context, mPageItem.getHint()));
			}

			if (redpoint != null) {
				// Counts are read fresh on every bind. In the second branch two counters are
				// summed, for example 0 + 2 = 2, which shows the badge.
				if (TextUtils.equals("zaixianjiaofei", mPageItem.getFuncionid())) {
					int count = AppSharedPreferencesHelper.getRedPointCount("zaixianjiaofei");
					if (count > 0) {
						redpoint.setVisibility(View.VISIBLE);
					} else {
						redpoint.setVisibility(View.GONE);
					}
				}else if(TextUtils.equals("menzhenbaogao", mPageItem.getFuncionid())){
					int count = AppSharedPreferencesHelper.getRedPointCount("jianchabaogao")+
							AppSharedPreferencesHelper.getRedPointCount("jianyanbaogao");
					if (count > 0) {
						redpoint.setVisibility(View.VISIBLE);
					} else {
						redpoint.setVisibility(View.GONE);
					}
				}else{
					// Any other function id hides the badge explicitly, so a recycled row cannot
					// keep a badge from an earlier item.
					redpoint.setVisibility(View.GONE);
				}

			}

		}

		@Override
		public FirstPageItemInfo getItem() {
			return mPageItem;
		}

		public void setmItem(final FirstPageItemInfo mPageItem) {
			this.mPageItem = mPageItem;
		}

		/**
		 * Takes a View visibility constant; getView passes INVISIBLE rather than GONE, so the
		 * divider keeps its space in the layout.
		 */
		private void setRightVerticalLineStatus(int visible) {
			if (rightVerticalLine != null) {
				rightVerticalLine.setVisibility(visible);
			}
		}
	}

}
