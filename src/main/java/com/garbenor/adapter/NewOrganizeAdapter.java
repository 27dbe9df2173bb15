package com.garbenor.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Organisation rows for the sliding lists of OrganizeListActivity: members can show a check box
 * (checked as the checkSelected listener says), and while the list is pushed aside by the level
 * opened from it, the department that was opened is highlighted.
 */
public class NewOrganizeAdapter extends OrganizeAdapter {

	/**
	 * Tells whether a member is checked.
	 */
	public interface checkSelected {
		boolean selected(Organize organize);
	}

	private static final int COLOR_SELECTED = 0xFFE0E0E0;

	private boolean mShowcheck;
	private Organize mSelectItem;
	private boolean mLV1ListBack;
	private checkSelected mSelected;

	public void setShowcheck(boolean showcheck) {
		mShowcheck = showcheck;
		notifyDataSetChanged();
	}

	/**
	 * The department whose level is open; null when none is.
	 */
	public void setSelectItem(Organize selectItem) {
		mSelectItem = selectItem;
		notifyDataSetChanged();
	}

	public Organize getSelectItem() {
		return mSelectItem;
	}

	/**
	 * Whether the list is pushed aside by a level opened from it.
	 */
	public void setLV1ListBack(boolean lv1ListBack) {
		mLV1ListBack = lv1ListBack;
		notifyDataSetChanged();
	}

	public void setmSelected(checkSelected selected) {
		mSelected = selected;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		ViewHolder holder = (ViewHolder) view.getTag();
		Organize organize = (Organize) getItem(position);
		// super hides the check box on every row. It is shown again only for members while
		// mShowcheck is set, so recycled rows do not keep it.
		if (mShowcheck && Organize.OrganizeType.MEMBER == organize.getType()) {
			holder.mCheckBox.setVisibility(View.VISIBLE);
			// Without a checkSelected listener every member shows unchecked.
			holder.mCheckBox.setChecked(mSelected != null && mSelected.selected(organize));
		}
		// Only while the list is pushed aside is the opened department highlighted. A null
		// mSelectItem matches no row.
		boolean highlighted = mLV1ListBack && organize.equals(mSelectItem);
		// The background is set on every row either way, so a recycled row does not keep an old
		// highlight.
		view.setBackgroundColor(highlighted ? COLOR_SELECTED : Color.TRANSPARENT);
		return view;
	}
}
