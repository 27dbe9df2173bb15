/*
 * Shows one level of an organisation tree, with each row built in code by createRow and reused
 * through the ViewHolder kept as its tag. getView fills the name and, by the item's type, shows
 * either the member's picture or the department arrow. It hides the check box on every call, so a
 * subclass that wants the box must show it after calling super.getView, as NewOrganizeAdapter
 * does. Items live in SetBaseAdapter's list.
 */
package com.garbenor.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbenor.core.PicUrlObject;
import com.garbenor.core.XApplication;
import com.garbenor.library.R;
import com.garbenor.utils.SystemUtils;

/**
 * Rows of an organisation tree level: departments with an arrow, members with their picture.
 */
public class OrganizeAdapter extends SetBaseAdapter<OrganizeAdapter.Organize> {

	/**
	 * A department (ORGANIZE) or a person (MEMBER) of the organisation tree.
	 */
	public static class Organize extends PicUrlObject {

		private static final long serialVersionUID = 1L;

		public enum OrganizeType {
			ORGANIZE, MEMBER
		}

		/**
		 * A new Organize is a department until setType makes it a MEMBER.
		 */
		private OrganizeType mType = OrganizeType.ORGANIZE;

		public Organize(String id) {
			super(id);
		}

		public OrganizeType getType() {
			return mType;
		}

		public void setType(OrganizeType type) {
			mType = type;
		}
	}

	/**
	 * Filled once in createRow; mRoot is the row itself.
	 */
	protected static class ViewHolder {
		View mRoot;
		ImageView mImageViewAvatar;
		TextView mTextViewName;
		ImageView mImageViewArrow;
		CheckBox mCheckBox;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a new row is built here; a reused row still carries whatever the previous item set,
		// so every field below is set on each call.
		if (convertView == null) {
			convertView = createRow(parent.getContext());
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		Organize organize = (Organize) getItem(position);
		holder.mTextViewName.setText(organize.getName());
		// Both branches set both views' visibility, because a recycled row may have shown the
		// other type last time.
		if (Organize.OrganizeType.MEMBER == organize.getType()) {
			holder.mImageViewAvatar.setVisibility(View.VISIBLE);
			XApplication.setBitmapEx(holder.mImageViewAvatar, organize.getPicUrl(),
					R.drawable.default_avatar);
			holder.mImageViewArrow.setVisibility(View.GONE);
		} else {
			// Departments get no picture request at all.
			holder.mImageViewAvatar.setVisibility(View.GONE);
			holder.mImageViewArrow.setVisibility(View.VISIBLE);
		}
		// Reset on every bind so a recycled row does not keep a box a subclass showed for an
		// earlier item.
		holder.mCheckBox.setVisibility(View.GONE);
		return convertView;
	}

	/**
	 * A row: picture, name, arrow and a check box that only subclasses show; the holder is its tag.
	 */
	private View createRow(Context context) {
		// Sizes are given in dp and turned into pixels for this screen's density, e.g. 10 dp of
		// padding on every side.
		int padding = SystemUtils.dipToPixel(context, 10);
		int avatarSize = SystemUtils.dipToPixel(context, 40);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(padding, padding, padding, padding);

		ViewHolder holder = new ViewHolder();
		holder.mRoot = row;
		holder.mImageViewAvatar = new ImageView(context);
		holder.mImageViewAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
		LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(avatarSize,
				avatarSize);
		avatarParams.rightMargin = padding;
		row.addView(holder.mImageViewAvatar, avatarParams);

		holder.mTextViewName = new TextView(context);
		holder.mTextViewName.setSingleLine(true);
		// Width 0 with weight 1 gives the name all width the other views leave, which pushes the
		// arrow and the box to the right edge.
		row.addView(holder.mTextViewName, new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1));

		holder.mImageViewArrow = new ImageView(context);
		holder.mImageViewArrow.setImageResource(R.drawable.right_arrow);
		row.addView(holder.mImageViewArrow, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		holder.mCheckBox = new CheckBox(context);
		// the row takes the click, not the box
		holder.mCheckBox.setFocusable(false);
		holder.mCheckBox.setClickable(false);
		row.addView(holder.mCheckBox, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// getView reads the holder back from this tag for new and reused rows alike.
		row.setTag(holder);
		return row;
	}
}
