package com.garbenor.im.ui;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbenor.adapter.SetBaseAdapter;
import com.garbenor.core.PicUrlObject;
import com.garbenor.core.XApplication;
import com.garbenor.utils.FindIDUtils;
import com.garbenor.utils.SystemUtils;

/**
 * Base of the member pickers: the chosen members sit in a horizontal bar (mHorizontalAdapter),
 * followed by an empty slot where the next one goes, and the ensure button, showing their number,
 * calls onEnsureClicked. With cancancle set, a tap
 * on a chosen member takes it out again. The subclass layout includes select_member_bar.
 */
public class SelectMemeberActivity extends XBaseActivity implements View.OnClickListener {

	/** Whether a tap on a chosen member removes it. */
	protected boolean cancancle;

	/**
	 * Created with the activity, so the empty slot is already in place before onCreate.
	 */
	protected HorizontalAdapter mHorizontalAdapter = new HorizontalAdapter();

	protected LinearLayout mLayoutSelected;

	protected TextView mButtonEnsure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLayoutSelected = (LinearLayout) findViewById(FindIDUtils.getIdResIDByName(this, "layoutSelected"));
		mButtonEnsure = (TextView) findViewById(FindIDUtils.getIdResIDByName(this, "btnEnsure"));
		mButtonEnsure.setOnClickListener(this);
		// Every change to the chosen members redraws the bar and the ensure button.
		mHorizontalAdapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				updateSelectedBar();
			}
		});
		// The first draw shows only the empty slot and a disabled ensure button.
		updateSelectedBar();
	}

	@Override
	public void onClick(View v) {
		if (v == mButtonEnsure) {
			onEnsureClicked();
		} else if (cancancle && v.getTag() instanceof PicUrlObject) {
			PicUrlObject obj = (PicUrlObject) v.getTag();
			mHorizontalAdapter.removeItem(obj);
			onDelectedMember(obj);
		}
	}

	/**
	 * Redraws the bar of chosen members and the count on the ensure button.
	 */
	protected void updateSelectedBar() {
		// The bar is rebuilt from fresh views on each change rather than reused.
		mLayoutSelected.removeAllViews();
		for (int i = 0; i < mHorizontalAdapter.getCount(); i++) {
			View v = mHorizontalAdapter.getView(i, null, mLayoutSelected);
			v.setOnClickListener(this);
			mLayoutSelected.addView(v);
		}
		// Minus one for the empty slot: 3 members make 4 items and show "(3)". With no members the
		// button is disabled.
		int count = mHorizontalAdapter.getCount() - 1;
		String ensure = getString(FindIDUtils.getStringResIDByName(this, "ok"));
		mButtonEnsure.setText(count > 0 ? ensure + "(" + count + ")" : ensure);
		mButtonEnsure.setEnabled(count > 0);
	}

	/**
	 * Hides the bar of chosen members and the ensure button, for a list that only browses.
	 */
	protected void hideSelectView() {
		findViewById(FindIDUtils.getIdResIDByName(this, "layoutSelectBar")).setVisibility(View.GONE);
	}

	/** A chosen member was taken out of the bar. */
	protected void onDelectedMember(PicUrlObject obj) {
	}

	/** The ensure button was pressed; the subclass acts on mHorizontalAdapter.getAllItem(). */
	protected void onEnsureClicked() {
	}

	/**
	 * The chosen members, one avatar each, and last the empty slot, which is no member; members
	 * are the same when their ids are.
	 */
	public static class HorizontalAdapter extends SetBaseAdapter<PicUrlObject> {

		private final PicUrlObject mEmptySlot = new PicUrlObject("");

		public HorizontalAdapter() {
			mListObject.add(mEmptySlot);
		}

		@Override
		public void addItem(PicUrlObject item) {
			// Inserting before the last item keeps the empty slot last. Duplicates are not refused
			// here, so callers check isSelected first.
			mListObject.add(mListObject.size() - 1, item);
			notifyDataSetChanged();
		}

		public boolean isSelected(PicUrlObject obj) {
			return indexOf(obj) >= 0;
		}

		/**
		 * Matching is by id, so a different object for the same member removes it. A member not in
		 * the bar changes nothing.
		 */
		public void removeItem(PicUrlObject obj) {
			int index = indexOf(obj);
			if (index >= 0) {
				mListObject.remove(index);
				notifyDataSetChanged();
			}
		}

		public void deleteItem(PicUrlObject obj) {
			removeItem(obj);
		}

		private int indexOf(PicUrlObject obj) {
			for (int i = 0; i < mListObject.size(); i++) {
				if (mListObject.get(i).getId().equals(obj.getId())) {
					return i;
				}
			}
			return -1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is made each time; updateSelectedBar passes no convertView anyway.
			ImageView iv = new ImageView(parent.getContext());
			int size = SystemUtils.dipToPixel(parent.getContext(), 40);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.rightMargin = SystemUtils.dipToPixel(parent.getContext(), 6);
			iv.setLayoutParams(lp);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			PicUrlObject obj = (PicUrlObject) getItem(position);
			// Identity comparison, so only this adapter's own slot stays blank.
			if (obj == mEmptySlot) {
				return iv;
			}
			XApplication.setBitmapEx(iv, obj.getPicUrl(),
					FindIDUtils.getDrawableResIDByName(parent.getContext(), "pro_default_160"));
			// onClick reads this tag to know which member to take out.
			iv.setTag(obj);
			return iv;
		}
	}
}
