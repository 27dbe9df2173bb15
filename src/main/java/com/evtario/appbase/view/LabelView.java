/*
 * Compound row that inflates a layout holding a left title, a right subtitle and a right image
 * into itself, then sets them up from CustomLabelView XML attributes. The one- and two-argument
 * constructors chain to the three-argument one, which stores the context and runs the setup once.
 * A child whose attribute is missing starts out INVISIBLE, so it still takes up layout space. The
 * public methods later show or hide the right text and icon, and setRightIcon swaps the image.
 */
package com.evtario.appbase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.seldafen.util.Logger;
import com.seldafen.util.Utils;

public class LabelView extends RelativeLayout{

	private static final String TAG = LabelView.class.getSimpleName();
	
	/**
	 * Kept so that initViews can reach the inflater, the styled attributes and the resources after
	 * the constructor stores it.
	 */
	private Context mContext;
	
	private TextView mRightTextView;
	private ImageView mRightImageView;
	
	/**
	 * 
	 *  {@link LabelView}
	 */
	public LabelView(Context context) {
		this(context, null);
	}

	/**
	 * 
	 * @param context
	 *            the Context the view is running in, through which it can
	 *            access the current theme, resources, etc.
	 * @param attrs
	 *            The attributes of the XML tag that is inflating the view.
	 */
	public LabelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LabelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		mContext = context;
		initViews(attrs);
	}

	private void initViews(AttributeSet attributeSet){
		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as the root attaches the layout's views as children and returns
		// this view, so the findViewById calls below search the newly added children.
		View rootView = inflater.inflate(R.layout.label_view, this);
		
		TextView leftTextView = (TextView)rootView.findViewById(R.id.title);
		mRightTextView = (TextView)rootView.findViewById(R.id.subtitle);
		mRightImageView = (ImageView)rootView.findViewById(R.id.image);
		
		TypedArray typedArray = mContext.obtainStyledAttributes(attributeSet, R.styleable.CustomLabelView);
		if(typedArray.hasValue(R.styleable.CustomLabelView_ptrLeftText)){
			String leftText = typedArray.getString(R.styleable.CustomLabelView_ptrLeftText);
			// An attribute that is present but empty sets empty text and leaves the title visible.
			// Only a missing attribute hides the title.
			if(TextUtils.isEmpty(leftText)){
				leftTextView.setText("");
			}else{
				leftTextView.setText(leftText);
			}
		}else{
			leftTextView.setVisibility(View.INVISIBLE);
		}
		
		if(typedArray.hasValue(R.styleable.CustomLabelView_ptrLeftTextColor)){
			// The black_dark fallback is used only when the attribute exists but cannot be read as
			// a color.
			int ptrLeftTextColor = typedArray.getColor(R.styleable.CustomLabelView_ptrLeftTextColor, mContext.getResources().getColor(R.color.black_dark));
			leftTextView.setTextColor(ptrLeftTextColor);
		}
		
		if(typedArray.hasValue(R.styleable.CustomLabelView_ptrLeftTextSize)){
			float ptrLeftTextSize = typedArray.getDimension(R.styleable.CustomLabelView_ptrLeftTextSize, mContext.getResources().getDimension(R.dimen.common_font_size_large));
			// getDimension returns pixels; the value is passed through Utils.px2dp and then
			// applied in SP units.
			leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.px2dp(mContext, ptrLeftTextSize));
		}
		
		if(typedArray.hasValue(R.styleable.CustomLabelView_ptrRightText)){
			String rightText = typedArray.getString(R.styleable.CustomLabelView_ptrRightText);
			if(TextUtils.isEmpty(rightText)){
				mRightTextView.setText("");
			}else{
				mRightTextView.setText(rightText);
			}
		}else{
			mRightTextView.setVisibility(View.INVISIBLE);
		}
		
		if(typedArray.hasValue(R.styleable.CustomLabelView_ptrRightIcon)){
			Drawable drawable = typedArray.getDrawable(R.styleable.CustomLabelView_ptrRightIcon);
			// getDrawable returns null for a value such as @null, so an explicit empty icon is
			// hidden the same way as a missing one.
			if(drawable == null){
				mRightImageView.setVisibility(View.INVISIBLE);
			}else{
				mRightImageView.setVisibility(View.VISIBLE);
				mRightImageView.setImageDrawable(drawable);
			}
		}else{
			mRightImageView.setVisibility(View.INVISIBLE);
		}
		
		// Returns the TypedArray to the system once every attribute has been read.
		typedArray.recycle();
	}
	
	/**
	 * 显示右侧文字
	 */
	public void showRightText(){
		// These guards log and return instead of throwing. After the constructor the fields hold
		// whatever findViewById returned, which is null only when the layout lacks that ID.
		if(mRightTextView == null){
			Logger.e(TAG, "mRightTextView is null");
			return;
		}
		mRightTextView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 隐藏右侧文字
	 */
	public void hideRightText(){
		if(mRightTextView == null){
			Logger.e(TAG, "mRightTextView is null");
			return;
		}
		// INVISIBLE rather than GONE, so the subtitle keeps its space and views positioned
		// relative to it do not move.
		mRightTextView.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 显示右侧图标
	 */
	public void showRightIcon(){
		if(mRightImageView == null){
			Logger.e(TAG, "mRightImageView is null");
			return;
		}
		mRightImageView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 隐藏右侧图标
	 */
	public void hideRightIcon(){
		if(mRightImageView == null){
			Logger.e(TAG, "mRightImageView is null");
			return;
		}
		mRightImageView.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 设置右侧图标
	 */
	public void setRightIcon(int resId){
		// Changes only the image, not its visibility. An icon hidden at inflation stays hidden
		// until showRightIcon is called.
		mRightImageView.setImageResource(resId);
	}
	
}
