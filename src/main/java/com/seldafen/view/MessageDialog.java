/*
 * Builds a themed dialog whose title, message and buttons are set up before it appears. The
 * setters keep the title and content in fields, and addButton inflates each button into a private
 * LinearLayout that exists from construction. On onCreate, init copies the stored text into the
 * inflated layout, attaches that button container once and sizes the window. A click runs the
 * caller's ClickListenerInterface and then dismisses the dialog while auto-closing is on. Set the
 * orientation before adding buttons, since each button takes its layout params from the value
 * current when it is added.
 */
package com.seldafen.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldafen.R;

public class MessageDialog extends Dialog {
	
	public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
	public static final int VERTICAL = LinearLayout.VERTICAL;
	
	private final Activity activity;

	private String msgTitle = null;
	private String msgContent = null;

	/**
	 * Becomes true once the button container is attached, so init never adds the same child twice;
	 * a second addView of a view that already has a parent would throw.
	 */
	private boolean isHasShow = false;

	/**
	 * Made in the constructor so addButton works before the dialog is shown; init later moves it
	 * into msg_btn_layout.
	 */
	private final LinearLayout linearlayout;

	private int orientation;
	
	private boolean isAutoClosed = true;
	

	public MessageDialog(Activity activity) {
		super(activity, R.style.message_dialog);
		this.activity = activity;
		// Buttons stack vertically unless setBtnOrientation is called first.
		this.orientation = VERTICAL;
		linearlayout = new LinearLayout(activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_dialog);
		init();
	}
	
	public void setBtnOrientation(int orientation){
		this.orientation = orientation;
	}

	/**
	 * Depends on onCreate having already set message_dialog as content; title or content changed
	 * after this point only appear if init runs again.
	 */
	public void init() {
		TextView titleTextView = (TextView) findViewById(R.id.msg_title);

		TextView contentTextView = (TextView) findViewById(R.id.msg_content);
		LinearLayout msgBtnLayout = (LinearLayout) findViewById(R.id.msg_btn_layout);
		// A null or empty title hides the view entirely, so no blank gap is left.
		if (TextUtils.isEmpty(msgTitle)){
			titleTextView.setVisibility(View.GONE);
		}else{
			titleTextView.setVisibility(View.VISIBLE);
			titleTextView.setText(msgTitle);
		}
		
		
		// Empty content leaves the message view with the layout's own text.
		if (!TextUtils.isEmpty(msgContent)){
			// turn literal "\n" sequences into real line breaks
			contentTextView.setText(msgContent.replace("\\n", "\n"));
		}
		if (!isHasShow) {
			msgBtnLayout.addView(linearlayout);
			isHasShow = true;
		}

		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = activity.getResources().getDisplayMetrics();
		// Ninety percent of the screen width in pixels, truncated; a 1080-pixel display gives 972.
		lp.width = (int) (d.widthPixels * 0.9);
		dialogWindow.setAttributes(lp);
	}

	
	public void setMsgTitle(String title) {
		this.msgTitle = title;
	}

	public void setMsgContent(String content) {
		this.msgContent = content;
	}
	
	public void setAutoClosed(boolean isClosed) {
		this.isAutoClosed = isClosed;
	}
	
	public boolean isHasShow(){
		return isHasShow;
	}
	
	/**
	 * The container stays attached, so buttons added afterwards show without another init.
	 */
	public void removeAllButton(){
		if (this.linearlayout != null){
			linearlayout.removeAllViews();
		}
	}
	
	public void addButton(String btnName, ClickListenerInterface clickListener) {
		addButton(btnName, false, clickListener);
	}

	@SuppressWarnings("deprecation")
	public void addButton(String btnName, boolean hightLight,ClickListenerInterface clickListener) {

		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.message_dialog_item, null);
		// Reapplied on every add, so the latest setBtnOrientation value decides the container's
		// direction.
		linearlayout.setOrientation(orientation);
		if (orientation == HORIZONTAL){
			// Zero width with weight 1 splits the row evenly; three buttons each take a third.
			LinearLayout.LayoutParams linearlayoutparams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);  
			linearlayoutparams.weight = 1;
			linearlayout.addView(view, linearlayoutparams);
		}else{
			linearlayout.addView(view);
		}
		TextView btnText = (TextView) view.findViewById(R.id.btn_text);
		btnText.setText(btnName);
		if (hightLight) {
			btnText.setBackgroundResource(R.drawable.hightlight_bg);
		}

		btnText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The listener runs before dismissal, and a null listener still lets the click
				// close the dialog.
				if (clickListener != null){
					clickListener.doClick();
				}
				// Read at click time, so setAutoClosed still affects buttons added earlier.
				if (isAutoClosed) {
					MessageDialog.this.dismiss();
				}
				
			}
		});

	}

	public interface ClickListenerInterface {

		public void doClick();
	}
	

}
