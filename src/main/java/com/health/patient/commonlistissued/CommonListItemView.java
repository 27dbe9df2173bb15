/*
 * Builds list-row views for CommonList items in four layouts. A static factory picks a subclass by
 * a view-type number. Each subclass inflates its own layout into itself in its constructor and
 * keeps references to the child widgets. It fills those widgets in setUI whenever setCommonList
 * hands it an item. Read and unread items differ only in text color. refreshReadStatus marks the
 * shared item read and switches the row to the read color without rebinding.
 */
package com.health.patient.commonlistissued;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.linhe.people.R;
import com.seldavio.utils.ImageUtils;
import com.evtario.appbase.bean.CommonList;
import com.seldafen.app.SNSItemView;

public abstract class CommonListItemView extends SNSItemView{
	
	/**
	 * Set only by the two-argument constructor; the subclasses below depend on it to inflate their
	 * layouts.
	 */
	protected LayoutInflater mLayoutInflater;
	protected LinearLayout mRootView;
	/**
	 * Kept exactly as passed to the factory, even when the factory falls back to Type1 for an
	 * unknown value.
	 */
	protected int mCommonListViewType;
	/**
	 * Null until setCommonList is called. setUI does nothing while it is null, and
	 * refreshReadStatus must only be called after an item has been set.
	 */
	protected CommonList mCommonList;
	
	/**
	 * Sets neither mLayoutInflater nor the view type; every subclass shown here uses the other
	 * constructor.
	 */
	public CommonListItemView(Context context) {
		super(context);
	}
	
	public CommonListItemView(Context context, int commonListViewType) {
		super(context);
		this.mCommonListViewType = commonListViewType;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Stores the item and repaints at once; passing the same object again repaints it with its
	 * current read flag.
	 */
	public void setCommonList(CommonList commonList){
		this.mCommonList = commonList;
		setUI();
	}
	
	public CommonList getCommonList(){
		return this.mCommonList;
	}
	
	@Override
	public LinearLayout getRootView() {
		return this.mRootView;
	}
	
	/**
	 * Types 1 to 4 map to the matching subclass. Any other value, such as 0 or 7, yields a Type1
	 * row whose mCommonListViewType is still 0 or 7.
	 */
	public static CommonListItemView getCommonListItemView(Context context, int commonListViewType){
		if (1 == commonListViewType) {
			return new CommonListItemViewType1(context, commonListViewType);
		} else if (2 == commonListViewType) {
			return new CommonListItemViewType2(context, commonListViewType);
		} else if (3 == commonListViewType) {
			return new CommonListItemViewType3(context, commonListViewType);
		} else if (4 == commonListViewType) {
			return new CommonListItemViewType4(context, commonListViewType);
		} 
		return new CommonListItemViewType1(context, commonListViewType);
	}
	
	public abstract void setUI();
	
	/**
	 * Marks the bound item as read and recolors the row's text without re-running setUI; requires
	 * an item to have been set.
	 */
	public abstract void refreshReadStatus();
	
	public final static class CommonListItemViewType1 extends CommonListItemView{
		
		private ImageView  item_icon;
		private TextView   item_title;

		public CommonListItemViewType1(Context context, int commonListViewType) {
			super(context, commonListViewType);
			// Inflation must come before setUI, which writes to the widgets found here. At this
			// point mCommonList is still null, so the setUI call below changes nothing.
			this.inflaterLayout();
			
			this.setUI();
		}
		
		public void inflaterLayout(){
			// With this as the parent, inflate attaches the layout to this view and returns this
			// view. mRootView is therefore the item view itself cast to LinearLayout, and
			// findViewById searches the newly added children.
			mRootView = (LinearLayout) mLayoutInflater.inflate(R.layout.common_list_issued_type_1, this);
			this.item_icon  = (ImageView) this.mRootView.findViewById(R.id.item_icon);
			this.item_title = (TextView)  this.mRootView.findViewById(R.id.item_title);
		}

		@Override
		public void refreshReadStatus() {
			// Changes the shared CommonList object, so a later setUI on the same item keeps the
			// read color. Only the title is recolored; the icon is untouched.
			mCommonList.setAlready_read(true);
			this.item_title.setTextColor(mContext.getResources().getColor(R.color.default_sec_color));
		}

		@Override
		public void setUI() {
			if (mCommonList != null) {
				// An empty icon or name leaves that widget as it was, so a reused row keeps the
				// earlier icon, or the earlier title text and color.
				if (!TextUtils.isEmpty(mCommonList.getIcon())) {
					// Half the icon dimension: for a 96 px dimension the avatar helper receives
					// 48.
					int size = mContext.getResources().getDimensionPixelSize(R.dimen.mine_info_item_icon_height_width) / 2;
					ImageUtils.setRoundAvatar(mCommonList.getIcon(), this.item_icon, R.drawable.icon_navigation_holder, size);
				}
				if (!TextUtils.isEmpty(mCommonList.getName())) {
					this.item_title.setText(mCommonList.getName());
					if (mCommonList.getAlready_read()) {
						this.item_title.setTextColor(mContext.getResources().getColor(R.color.default_sec_color));
					} else {
						this.item_title.setTextColor(mContext.getResources().getColor(R.color.black_dark));
					}
				}
			}
		}
	}

	public final static class CommonListItemViewType2 extends CommonListItemView{
		
		private TextView   item_title;
		private TextView   item_time;

		public CommonListItemViewType2(Context context, int commonListViewType) {
			super(context, commonListViewType);
			this.inflaterLayout();
			
			this.setUI();
		}
		
		public void inflaterLayout(){
			mRootView = (LinearLayout) mLayoutInflater.inflate(R.layout.common_list_issued_type_2, this);
			this.item_title = (TextView)  this.mRootView.findViewById(R.id.item_title);
			this.item_time  = (TextView)  this.mRootView.findViewById(R.id.item_time);
		}

		@Override
		public void refreshReadStatus() {
			// Both the title and the time switch to the read color.
			mCommonList.setAlready_read(true);
			this.item_title.setTextColor(mContext.getResources().getColor(R.color.default_sec_color));
			this.item_time.setTextColor(mContext.getResources().getColor(R.color.default_sec_color));
		}

		@Override
		public void setUI() {
			if (mCommonList != null) {
				if (!TextUtils.isEmpty(mCommonList.getName())) {
					this.item_title.setText(mCommonList.getName());
					if (mCommonList.getAlready_read()) {
						this.item_title.setTextColor(mContext.getResources().getColor(R.color.default_sec_color));
					} else {
						this.item_title.setTextColor(mContext.getResources().getColor(R.color.black_dark));
					}
				}
				// Title and time are checked separately, so an item with a time but no name still
				// shows its time. The unread time color differs from the unread title color.
				if (!TextUtils.isEmpty(mCommonList.getCreate_time())) {
					this.item_time.setText(mCommonList.getCreate_time());
					if (mCommonList.getAlready_read()) {
						this.item_time.setTextColor(mContext.getResources().getColor(R.color.default_sec_color));
					} else {
						this.item_time.setTextColor(mContext.getResources().getColor(R.color.commonlist_type_2_font_color));
					}
				}
			}
		}
	}
	
	/**
	 * Type3 and Type4 differ only in the layout resource they inflate; their binding and read
	 * handling are the same.
	 */
	public final static class CommonListItemViewType3 extends CommonListItemView{
		
		private ImageView  item_icon;
		private TextView   item_title;
		private TextView   item_sub_title;

		public CommonListItemViewType3(Context context, int commonListViewType) {
			super(context, commonListViewType);
			this.inflaterLayout();
			
			this.setUI();
		}
		
		public void inflaterLayout(){
			mRootView = (LinearLayout) mLayoutInflater.inflate(R.layout.common_list_issued_type_3, this);
			this.item_icon     = (ImageView) this.mRootView.findViewById(R.id.item_icon);
			this.item_title    = (TextView)  this.mRootView.findViewById(R.id.item_title);
			this.item_sub_title = (TextView)  this.mRootView.findViewById(R.id.item_sub_title);
		}

		@Override
		public void refreshReadStatus() {
			mCommonList.setAlready_read(true);
			this.item_title.setTextColor(mContext.getResources().getColor(R.color.default_sec_color));
			this.item_sub_title.setTextColor(mContext.getResources().getColor(R.color.default_sec_color));
			
		}

		@Override
		public void setUI() {
			if (mCommonList != null) {
				if (!TextUtils.isEmpty(mCommonList.getIcon())) {
					// Unlike Type1, the icon is loaded with the hospital-image helper and no
					// explicit size.
					ImageUtils.setHospitalImage(mCommonList.getIcon(), this.item_icon);
				}
				if (!TextUtils.isEmpty(mCommonList.getName())) {
					this.item_title.setText(mCommonList.getName());
					if (mCommonList.getAlready_read()) {
						this.item_title.setTextColor(mContext.getResources().getColor(R.color.default_sec_color));
					} else {
						this.item_title.setTextColor(mContext.getResources().getColor(R.color.black_dark));
					}
				}
				// The sub-title comes from getDesp; when that is empty, the sub-title keeps its
				// earlier text and color.
				if (!TextUtils.isEmpty(mCommonList.getDesp())) {
					this.item_sub_title.setText(mCommonList.getDesp());
					if (mCommonList.getAlready_read()) {
						this.item_sub_title.setTextColor(mContext.getResources().getColor(R.color.default_sec_color));
					} else {
						this.item_sub_title.setTextColor(mContext.getResources().getColor(R.color.list_item_major_label));
					}
				}
			}
		}
	}
	
	
	/**
	 * Same widget set and binding as Type3, inflated from the common_list_issued_type_4 layout
	 * instead.
	 */
	public final static class CommonListItemViewType4 extends CommonListItemView{
		
		private ImageView  item_icon;
		private TextView   item_title;
		private TextView   item_sub_title;

		public CommonListItemViewType4(Context context, int commonListViewType) {
			super(context, commonListViewType);
			this.inflaterLayout();
			
			this.setUI();
		}
		
		public void inflaterLayout(){
			mRootView = (LinearLayout) mLayoutInflater.inflate(R.layout.common_list_issued_type_4, this);
			this.item_icon      = (ImageView) this.mRootView.findViewById(R.id.item_icon);
			this.item_title     = (TextView)  this.mRootView.findViewById(R.id.item_title);
			this.item_sub_title = (TextView)  this.mRootView.findViewById(R.id.item_sub_title);
		}

		@Override
		public void refreshReadStatus() {
			// Only the title and sub-title change color; the icon stays as loaded.
			mCommonList.setAlready_read(true);
			this.item_title.setTextColor(mContext.getResources().getColor(R.color.default_sec_color));
			this.item_sub_title.setTextColor(mContext.getResources().getColor(R.color.default_sec_color));
			
		}

		@Override
		public void setUI() {
			if (mCommonList != null) {
				if (!TextUtils.isEmpty(mCommonList.getIcon())) {
					ImageUtils.setHospitalImage(mCommonList.getIcon(), this.item_icon);
				}
				if (!TextUtils.isEmpty(mCommonList.getName())) {
					this.item_title.setText(mCommonList.getName());
					if (mCommonList.getAlready_read()) {
						this.item_title.setTextColor(mContext.getResources().getColor(R.color.default_sec_color));
					} else {
						this.item_title.setTextColor(mContext.getResources().getColor(R.color.black_dark));
					}
				}
				if (!TextUtils.isEmpty(mCommonList.getDesp())) {
					this.item_sub_title.setText(mCommonList.getDesp());
					if (mCommonList.getAlready_read()) {
						this.item_sub_title.setTextColor(mContext.getResources().getColor(R.color.default_sec_color));
					} else {
						this.item_sub_title.setTextColor(mContext.getResources().getColor(R.color.list_item_major_label));
					}
				}
			}
		}
	}
}
