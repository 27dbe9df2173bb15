/*
 * Drives a sideways drill-down of organization lists. The root ListView and every list added later
 * are kept in order in mMultiLevelViews, and each ListView's tag holds its NewOrganizeAdapter,
 * which getAdapter reads back. Clicking an organization records in addtype how its children should
 * appear and calls requestGetData; the answer comes back through addData, which either pushes a
 * new list or refills the rightmost one. One Scroller, stepped by mRunnableMoveList on the
 * main-thread handler, animates the margins for both opening and going back, and clicks and back
 * presses are ignored until it finishes.
 */
package com.garbenor.im.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.garbenor.adapter.NewOrganizeAdapter;
import com.garbenor.adapter.OrganizeAdapter.Organize;
import com.garbenor.core.XApplication;
import com.garbenor.utils.FindIDUtils;
import com.garbenor.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener of every stacked list and, through setNewOrgAdapterAttr, as the
 * selection callback of every adapter added after the root.
 */
public class OrganizeListActivity extends SelectMemeberActivity implements
		AdapterView.OnItemClickListener,NewOrganizeAdapter.checkSelected {

	/**
	 * Parent layout that added lists are inserted into and removed from.
	 */
	protected RelativeLayout mLayoutListView;
	/**
	 * Shadow whose left margin follows the moving edge of the rightmost list, kept mShadowOffset
	 * pixels to its left.
	 */
	protected View mViewShadow;
    protected NewOrganizeAdapter mRootAdapter;

	/**
	 * Stack of lists with the root at index 0 and the rightmost visible list last; the animation
	 * code reads size-1 and size-2, so it needs at least two entries.
	 */
	protected List<View> mMultiLevelViews = new ArrayList<View>();

	protected Scroller mScroller;
	protected Handler mHandler;
	/**
	 * Left edge where a second-column list settles, two fifths of the screen width; it is also the
	 * width the left column is narrowed to.
	 */
	protected int mListLv2MinLeftMargin;
	protected int mShadowOffset;

	/**
	 * True when the clicked list sat at the left edge (leftMargin 0); it picks both addtype and
	 * the opening animation.
	 */
	protected boolean mIsClickLv1;
	/**
	 * Set while a back slide runs, so the runnable moves lists rightwards and removes the last one
	 * when done.
	 */
	protected boolean mIsBack;
	/**
	 * Passed to each adapter's setShowcheck: the root takes its value when onCreate runs, added
	 * lists when they are added.
	 */
	protected boolean mIsCheck;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mLayoutListView = (RelativeLayout) findViewById(FindIDUtils
				.getIdResIDByName(this, "layoutListView"));
		mViewShadow = findViewById(FindIDUtils.getIdResIDByName(this,
				"viewShadow"));
		// Starts the shadow at the screen's right edge, out of sight until a second list slides
		// in.
		setViewShadowLeftMargin(XApplication.getScreenWidth());

		ListView listView = (ListView) findViewById(FindIDUtils
				.getIdResIDByName(this, "lv"));
		listView.setOnItemClickListener(this);
		listView.setDivider(null);
		mRootAdapter = new NewOrganizeAdapter();
		mRootAdapter.setShowcheck(mIsCheck);
		mRootAdapter.setSelectItem(null);
		listView.setAdapter(mRootAdapter);
		// The tag lets getAdapter find this adapter by its level index.
		listView.setTag(mRootAdapter);
		mMultiLevelViews.add(listView);

		mScroller = new Scroller(this);

		mHandler = XApplication.getApplication().getMainThreadHandler();

		// Integer math, e.g. 1080 * 2 / 5 = 432.
		mListLv2MinLeftMargin = XApplication.getScreenWidth() * 2 / 5;
		mShadowOffset = SystemUtils.dipToPixel(this, 7);
	}
	
	/**
	 * Callers pass the last index, so the indices of the remaining lists stay valid.
	 */
	protected void removeMultiLevelView(int index) {
		View view = mMultiLevelViews.get(index);
		mLayoutListView.removeView(view);
		mMultiLevelViews.remove(index);
	}

	/**
	 * Consumes back key-down while more than one level is open; the level is then closed in
	 * onKeyUp.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && mMultiLevelViews.size() > 1) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && mMultiLevelViews.size() > 1) {
			onBackPressed();
		} else {
			return super.onKeyUp(keyCode, event);
		}
		return true;
	}

	/**
	 * Closes the rightmost level when more than one is open, and does nothing mid-animation. X
	 * runs from 432 to 1080 over 1000 ms on a 1080-wide screen (the closing list's left margin), Y
	 * from 0 to 432. The previous level loses its selection, so clicking the same item there loads
	 * it again.
	 */
	@Override
	public void onBackPressed() {
		if (mMultiLevelViews.size() > 1) {
			if (mScroller.isFinished()) {
				mIsBack = true;
				mScroller.startScroll(mListLv2MinLeftMargin, 0,
						XApplication.getScreenWidth() - mListLv2MinLeftMargin,
						mListLv2MinLeftMargin, 1000);
				mHandler.post(mRunnableMoveList);
				
				NewOrganizeAdapter ga = getAdapter(mMultiLevelViews.size() - 2);
				ga.setSelectItem(null);
				ga.setLV1ListBack(false);
				
			}
		} else {
			super.onBackPressed();
		}
	}

	protected void setViewShadowLeftMargin(int leftMargin) {
		android.widget.RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) mViewShadow
				.getLayoutParams();
		lp.leftMargin = leftMargin;
		mViewShadow.setLayoutParams(lp);
	}

	/**
	 * One animation frame: applies the scroller's current position to the last two lists and the
	 * shadow, then reposts itself until computeScrollOffset reports the end. mIsBack is checked
	 * first, then mIsClickLv1; the last branch opens from a list that is not at the left edge.
	 */
	protected Runnable mRunnableMoveList = new Runnable() {
		@Override
		public void run() {
			if (mScroller.computeScrollOffset()) {
				if (mIsBack) {
					View lastListView = mMultiLevelViews.get(mMultiLevelViews
							.size() - 2);// 倒数第二个listview
					View listView = mMultiLevelViews
							.get(mMultiLevelViews.size() - 1);// 最后一个listview
					android.widget.RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) listView
							.getLayoutParams();
					lp.leftMargin = mScroller.getCurrX();
					listView.setLayoutParams(lp);

					// Back to the root: its right margin shrinks from 648 toward 0 as X goes
					// 432→1080, e.g. X = 756 gives rightMargin 324.
					if (mMultiLevelViews.size() == 2) {// 返回到lv1
						//还原rightmargin
						android.widget.RelativeLayout.LayoutParams li = (android.widget.RelativeLayout.LayoutParams) lastListView
								.getLayoutParams();
						li.rightMargin = XApplication.getScreenWidth()
								- mScroller.getCurrX();
						lastListView.setLayoutParams(li);
						setViewShadowLeftMargin(mScroller.getCurrX()
								- mShadowOffset);
					} else {
						//还原rightmargin
						android.widget.RelativeLayout.LayoutParams li = (android.widget.RelativeLayout.LayoutParams) lastListView
								.getLayoutParams();
						// Deeper back: the previous list slides right with Y from 0 to 432 and
						// gets its full width back.
						li.leftMargin = mScroller.getCurrY();
						li.rightMargin = 0;
						lastListView.setLayoutParams(li);
						setViewShadowLeftMargin(mScroller.getCurrY()
								- mShadowOffset);
					}
					mHandler.post(this);
				} else if(mIsClickLv1){
					View lastListView = mMultiLevelViews.get(mMultiLevelViews
							.size() - 2);// 倒数第二个listview
					View listView = mMultiLevelViews
							.get(mMultiLevelViews.size() - 1);// 最后一个listview
					int currentX = mScroller.getCurrX();
					android.widget.RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) listView
							.getLayoutParams();
					lp.leftMargin = currentX;
					listView.setLayoutParams(lp);

					android.widget.RelativeLayout.LayoutParams li = (android.widget.RelativeLayout.LayoutParams) lastListView
							.getLayoutParams();
					li.rightMargin = XApplication.getScreenWidth()
							- currentX;//还原rightMargin
					lastListView.setLayoutParams(li);
					setViewShadowLeftMargin(currentX
							- mShadowOffset);
					mHandler.post(this);
				}else {
					View lastListView = mMultiLevelViews.get(mMultiLevelViews
							.size() - 2);// 倒数第二个listview
					View listView = mMultiLevelViews
							.get(mMultiLevelViews.size() - 1);// 最后一个listview

					android.widget.RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) lastListView
							.getLayoutParams();
					lp.leftMargin = mScroller.getCurrX();
					lp.rightMargin = XApplication.getScreenWidth()
							- mScroller.getCurrY();//还原rightmargin
					lastListView.setLayoutParams(lp);

					android.widget.RelativeLayout.LayoutParams li = (android.widget.RelativeLayout.LayoutParams) listView
							.getLayoutParams();
					li.leftMargin = mScroller.getCurrY();
					listView.setLayoutParams(li);

					setViewShadowLeftMargin(mScroller.getCurrY()
							- mShadowOffset);
					mHandler.post(this);
				}
			} else {
				// When the back slide ends, the list that slid off is dropped, and mIsBack is
				// cleared so later end-of-scroll passes do nothing.
				if (mIsBack) {
					removeMultiLevelView(mMultiLevelViews.size() - 1);
					mIsBack = false;
				}
			}
		}
	};
	/**
	 * Set by OnClickOrganize and read by addData: 1 adds a list from the left-edge list, 2 refills
	 * the rightmost list, 3 adds a list from a list not at the left edge; 0 makes addData do
	 * nothing.
	 */
	int addtype = 0;

	/**
	 * The level comes from the clicked list's current left margin, not its index. Clicking the
	 * item that is already selected does nothing; members go to onClickUser and the list is
	 * redrawn; organizations request their children and become the selection.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (mScroller.isFinished()) {
			mIsBack = false;
			android.widget.RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) parent.getLayoutParams();
			if(lp.leftMargin == 0){
				mIsClickLv1 = true;
			}else{
				mIsClickLv1 = false;
			}
			Organize go = (Organize) parent.getItemAtPosition(position);
			// indexOf works because every list given this listener is also pushed onto
			// mMultiLevelViews.
			NewOrganizeAdapter ga = getAdapter(mMultiLevelViews.indexOf(parent));
			if(!go.equals(ga.getSelectItem())){
				if(Organize.OrganizeType.MEMBER == go.getType()){
					onClickUser(go);
					ga.notifyDataSetChanged();
				}else{
					OnClickOrganize(ga,go,mIsClickLv1);
					ga.setSelectItem(go);
					if(mRootAdapter == ga){
						mRootAdapter.setLV1ListBack(true);
					}
				}
			}
		}
	}
	/**
	 * Sets mIsClickLv1 again from addtype, because addNewListViewWithAdapter picks its animation
	 * from that flag.
	 */
	protected void addData(List<Organize>data){//mIsClickLv1异步返回时是否准确？
		if(1 == addtype){
			mIsClickLv1 = true;
			addNewListView(data);
		}else if(2 == addtype){
			NewOrganizeAdapter adapter = getAdapter(mMultiLevelViews.size() - 1);
			adapter.replaceAll(data);
		}else if(3 == addtype){
			mIsClickLv1 = false;
			addNewListView(data);
		}
	}
	protected void requestGetData(Organize go){}//查询数据
	protected void onClickUser(Organize go){};//点击人员时调用
	/**
	 * Left-edge list with no selection has nothing to its right, so a new list is added (1); with
	 * a selection the right list exists and is refilled (2); from any other list a new list is
	 * always added (3).
	 */
	protected void OnClickOrganize(NewOrganizeAdapter ga,Organize go,boolean isLV1){
		if(isLV1){
			if(ga.getSelectItem() == null){
				addtype = 1;
			}else{
				addtype = 2;
			}
		}else{
			addtype = 3;
		}
		requestGetData(go);
	}//点击组织时调用
	
	/**
	 * 设置第一个列表的内容区，适配器设置为NewOrganizeAdapter
	 * @param list
	 */
	protected void setRootAdapter(List<Organize>list){
		// Clears mRootAdapter, then fills whatever adapter the root list's tag holds; these are
		// the same object unless changeAdapter replaced level 0.
		mRootAdapter.clear();
		NewOrganizeAdapter adapter = getAdapter(0);
		adapter.replaceAll(list);
	}
	/**
	 * 主要设置是否显示check状态和信息状态，若也注册了selected事件，则管理在该类
	 * @param adapter
	 */
	protected void setNewOrgAdapterAttr(NewOrganizeAdapter adapter) {
		adapter.setShowcheck(mIsCheck);
		adapter.setmSelected(this);
		
	}

    @Override
    public boolean selected(Organize organize) {
        return false;
    }

    /**
     * Updates the tag as well, so getAdapter returns the new adapter.
     */
    protected void changeAdapter(int pos ,NewOrganizeAdapter adapter){
    	ListView lv = (ListView) mMultiLevelViews.get(pos);
    	lv.setAdapter(adapter);
    	lv.setTag(adapter);
    }
	protected ListView addNewListView(List<Organize>departs){
		NewOrganizeAdapter adapter = new NewOrganizeAdapter();
		adapter.addAllItem(departs);
		return addNewListViewWithAdapter(adapter);
	}
	/**
	 * 直接传入适配器
	 * @param adapter
	 * @return
	 */
	protected ListView addNewListViewWithAdapter(NewOrganizeAdapter adapter) {
		setNewOrgAdapterAttr(adapter);
		
		// Read before the new list is pushed, so this is the list that is currently rightmost.
		NewOrganizeAdapter adapterPrev = getAdapter(mMultiLevelViews.size() - 1);
		
		ListView listView = new ListView(this);
		listView.setSelector(new ColorDrawable(0));
		listView.setCacheColorHint(0);
		listView.setDivider(null);
		listView.setBackgroundColor(Color.WHITE);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		listView.setTag(adapter);
		android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
				android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
		// The new list starts just past the right edge of the screen.
		lp.leftMargin = XApplication.getScreenWidth();
		
		// The child position equals the number of lists already stacked.
		mLayoutListView.addView(listView, mMultiLevelViews.size(), lp);
		mMultiLevelViews.add(listView);
		// Left-edge case slides X from the screen width to 432 in 700 ms; otherwise X goes 432→0
		// and Y goes screen width→432.
		if(mIsClickLv1){
			mScroller.startScroll(XApplication.getScreenWidth(), 0, mListLv2MinLeftMargin
					- XApplication.getScreenWidth(), 0, 700);
			mHandler.post(mRunnableMoveList);
		}else{
			adapterPrev.setLV1ListBack(true);
			//点击2级以下，如果到lv1时，把右侧margin还原更好
			mScroller.startScroll(mListLv2MinLeftMargin, XApplication.getScreenWidth(), 0 - mListLv2MinLeftMargin
					,mListLv2MinLeftMargin - XApplication.getScreenWidth(), 700);
			mHandler.post(mRunnableMoveList);
		}
		return listView;
	}
	
	protected NewOrganizeAdapter getAdapter(int position){
		return (NewOrganizeAdapter) mMultiLevelViews.get(position).getTag();
	}
	/**
	 * Refreshes the rightmost list and, if there is one, the list to its left; with a single level
	 * only the root is refreshed.
	 */
	protected void notifyLastTwoAdapter(){
		NewOrganizeAdapter ga = getAdapter(mMultiLevelViews.size() - 1);
		ga.notifyDataSetChanged();
		
		if(mMultiLevelViews.size() > 1){
			ga = getAdapter(mMultiLevelViews.size() - 2);
			ga.notifyDataSetChanged();
		}
	}

}
