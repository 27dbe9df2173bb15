/*
 * Shows one saved favorite as a list row: init inflates the item layout into this view, caches its
 * child views and calls setUI to fill them from the current Favorite. The three-argument
 * constructor and onFinishInflate both run init, and setFavorite later swaps the Favorite and
 * refills the cached views. The favoriteType value decides whether the selection icon may show at
 * all, and the Favorite's selected flag decides whether it does.
 */
package com.health.patient.favorite;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.patient.favorite.bean.Favorite;
import com.linhe.people.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.DateUtil;

public class FavoriteItemView extends SNSItemView{

	//私有变量 
	private TextView favorite_tag;
	private TextView favorite_name;
	private TextView favorite_time;
	private TextView name;
	private TextView department;
	private TextView time;
	private ImageView select;
	
	private Favorite mFavorite=null;
	private int mFavoriteType = 0; // 为1时显示选中状态
	
	/**
	 * Runs no init, so the child views stay null until onFinishInflate; calling setFavorite with a
	 * non-null Favorite before then fails.
	 */
	public FavoriteItemView(Context context) {
		super(context);
	}
	
	public FavoriteItemView(Context context, Favorite favorite, int favoriteType){
		super(context);
		mFavorite = favorite;
		mFavoriteType = favoriteType;
		init();
	}

	@Override
	protected void onFinishInflate(){
		super.onFinishInflate();
		init();
	}

	private void init(){
		// Clears earlier children so a repeat init replaces the row rather than stacking a second
		// copy of the layout.
		removeAllViews();

		LayoutInflater inflater = LayoutInflater.from(mContext);
		View mView = inflater.inflate(R.layout.activity_favorite_item, null);
		this.favorite_tag = (TextView) mView.findViewById(R.id.favorite_tag);
		this.favorite_name = (TextView) mView.findViewById(R.id.favorite_name);
		this.favorite_time = (TextView) mView.findViewById(R.id.favorite_time);
		this.name = (TextView) mView.findViewById(R.id.name);
		this.department = (TextView) mView.findViewById(com.health.im.R.id.department);
		this.time = (TextView) mView.findViewById(com.seldafen.R.id.time);
		this.select=(ImageView) mView.findViewById(R.id.select);
		addView(mView);
		setUI();
	}
	
	public void setFavorite(Favorite favorite) {
		this.mFavorite = favorite;
		setUI();
	}
	
	public Favorite getFavorite() {
		return mFavorite;
	}
	
	private void setUI(){
		if (mFavorite != null) {
			//收藏类型   1为检查，2为检验，3为体检
			switch (mFavorite.getTarget_type()) { 
			case 1:
				favorite_tag.setText(R.string.favorite_type_jiancha);
				favorite_tag.setBackgroundResource(com.seldafen.R.drawable.favorite_jiancha_bg);
				break;
			case 2:
				favorite_tag.setText(R.string.favorite_type_jianyan);
				favorite_tag.setBackgroundResource(com.seldafen.R.drawable.favorite_jianyan_bg);
				break;
			case 3:
				favorite_tag.setText(R.string.favorite_type_tijian);
				favorite_tag.setBackgroundResource(com.seldafen.R.drawable.favorite_tijian_bg);
				break;
			// Types other than 1, 2 and 3 leave the tag's text and background as they were.
			default:
				break;
			}
			//设置收藏名称
			if(!TextUtils.isEmpty(mFavorite.getTarget_name())){
				// Here and in the fields below, an empty or null value leaves the view's earlier
				// text in place, and that text carries over when setFavorite reuses the row.
				favorite_name.setText(mFavorite.getTarget_name());
			}
			//设置收藏时间
			if(!TextUtils.isEmpty(mFavorite.getFavorate_create_time())){
				// The day count picks the label: 0 gives the today text, 3 fills the distance
				// format with 3, and -1 or any count above 10 shows the stored time string as is.
				int day_num=DateUtil.displayDistanceNow(mFavorite.getFavorate_create_time());
				
				if(day_num!=-1 && day_num<=10){
					String time;
					if(day_num==0){
						time=mContext.getString(R.string.favoirte_time_today);
					}else{
						time=String.format(mContext.getString(R.string.favoirte_time_distance_today),day_num);
					}
					favorite_time.setText(time);
				}else{
					favorite_time.setText(mFavorite.getFavorate_create_time());
				}
			}
			//姓名
			if(!TextUtils.isEmpty(mFavorite.getPatient_name())){
				name.setText(mFavorite.getPatient_name());
			}
			//科室 
			if(!TextUtils.isEmpty(mFavorite.getXtype())){
				department.setText(mFavorite.getXtype());
			}
			//时间 
			if(!TextUtils.isEmpty(mFavorite.getTarget_create_time())){
				time.setText(mFavorite.getTarget_create_time());
			}
			// 模式为1时，根据是否选中来显示选中图标
			if(1 == mFavoriteType){
				if (mFavorite.isSelected()) {
					select.setVisibility(View.VISIBLE);
				}else {
					select.setVisibility(View.INVISIBLE);
				}
			}else {
				select.setVisibility(View.INVISIBLE);
			}

		}
	}
}
