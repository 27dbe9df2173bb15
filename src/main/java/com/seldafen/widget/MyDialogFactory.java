/*
 * Builds and shows dialogs from a shared two-button layout, a caller-supplied view, or a layout
 * with a panel for an extra view, and returns most of the dialogs it shows so callers can dismiss
 * or update them. The short overloads fill in defaults and delegate to the full showCommonDialog
 * variants. Those inflate a layout, set title and message, and set up the left and right buttons
 * by one rule: an empty label hides that button and the divider, and a lone button gets the
 * single-button background. Each button click passes through DialogBtnClickListener, which
 * dismisses first and then calls the caller's listener. Instances keep no state of their own, and
 * the static updateMessage rewrites the message of a dialog already shown.
 */
package com.seldafen.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seldafen.R;
import com.seldafen.util.StringUtil;

public class MyDialogFactory {
    /**
     * Shared instance, created lazily on first request.
     */
    private static MyDialogFactory factory = null;

    public static MyDialogFactory getDialogFactory() {
        // Locking on the class makes the null check and the creation one step, so callers arriving
        // together for the first time get the same object.
        synchronized (MyDialogFactory.class) {
            if (factory == null) {
                factory = new MyDialogFactory();
                return factory;
            } else {
                return factory;
            }
        }

    }
    
    /**
     * Fills both color arguments with 0 and reaches the full builder through the no-title variant,
     * which adds a null title.
     */
    public Dialog showCommonDialog(Context context, String msg, String leftbtnStr, String rightbtnStr, OnClickListener leftBtnClickListener, OnClickListener rightBtnClickListener) {
        return showCommonDialog(context, msg, leftbtnStr, rightbtnStr, leftBtnClickListener, rightBtnClickListener, 0, 0);
    }
    
    /**
     * Same as the full builder with both colors 0.
     */
    public Dialog showCommonDialog(Context context, String title, String msg, String leftbtnStr, String rightbtnStr, OnClickListener leftBtnClickListener, OnClickListener rightBtnClickListener) {
        return showCommonDialog(context, title, msg, leftbtnStr, rightbtnStr, leftBtnClickListener, rightBtnClickListener, 0, 0);
    }
    
    
    /**
     * Builds the same text dialog as the full showCommonDialog, but sets the 270dp width before
     * showing and gives the window the system alert type, which Android ties to the overlay
     * permission. A finishing Activity context makes it return null without building anything.
     */
    public Dialog showSysCommonDialog(Context context,String title, String msg,
            String leftbtnStr, String rightbtnStr,
            OnClickListener leftBtnClickListener,
            OnClickListener rightBtnClickListener, int leftTextColor,
            int rightTextColor) {
    	
    	// Android refuses to add a dialog window to an Activity that is going away, so callers
    	// must handle a null result.
    	if (context instanceof Activity){
    		Activity activity = (Activity)context;
    		if (activity.isFinishing()){
    			return null; 
    		}
    	}
    	
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_ui, null);
        Dialog customDialog = new Dialog(context, R.style.commonDialog);
        LayoutParams localLayoutParams = customDialog.getWindow().getAttributes();
        // Reapplies the theme's own window attributes unchanged; the width is set further down.
        customDialog.onWindowAttributesChanged(localLayoutParams);
        // Both a touch outside and the back key close the dialog.
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setCancelable(true);
        customDialog.setContentView(view);

        TextView spanView = (TextView)view.findViewById(R.id.span_view);
        
        // An empty title or message leaves that view's layout text in place rather than hiding it.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = (TextView) view.findViewById(R.id.tv_title);
            titleView.setText(title);
        }
        
        if (!TextUtils.isEmpty(msg)){
            TextView msgtv = (TextView) view.findViewById(R.id.tv_msg);
            msgtv.setText(msg);
        }
        
        TextView btnLeft = (TextView) view.findViewById(R.id.btn_left);
        TextView btnRight = (TextView) view.findViewById(R.id.btn_right);
        // Labels ("Cancel", "OK") show both buttons and the divider; ("", "OK") hides the left
        // button and divider and gives the right one the single-button background; two empty
        // labels hide both.
        if (StringUtil.isEmpty(leftbtnStr)){
            btnLeft.setVisibility(View.GONE);
            spanView.setVisibility(View.GONE);
        }else{
            
            if (StringUtil.isEmpty(rightbtnStr)){
                btnLeft.setBackgroundResource(R.drawable.common_dialog_one_btn_bg);
            }
            
            btnLeft.setText(leftbtnStr);
            // The wrapper dismisses the dialog even when the caller's listener is null.
            btnLeft.setOnClickListener(new DialogBtnClickListener(customDialog, leftBtnClickListener));
        }
        
        if (StringUtil.isEmpty(rightbtnStr)){
            btnRight.setVisibility(View.GONE);
            spanView.setVisibility(View.GONE);
        }else{
            if (StringUtil.isEmpty(leftbtnStr)){
                btnRight.setBackgroundResource(R.drawable.common_dialog_one_btn_bg);
            }
            btnRight.setText(rightbtnStr);
            btnRight.setOnClickListener(new DialogBtnClickListener(customDialog, rightBtnClickListener));
        }
        
        LayoutParams lp = customDialog.getWindow().getAttributes();
        DisplayMetrics metric = context.getApplicationContext().getResources().getDisplayMetrics();
        float density = metric.density;
        // 270 density-independent pixels; at density 2.0 that is 540 physical pixels.
        lp.width = (int) (270 * density);
        customDialog.getWindow().setAttributes(lp);
        customDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        customDialog.show();
        return customDialog;
    }
    
    /**
     * The caller's view becomes the whole content, so it must contain span_view, btn_left,
     * btn_right and, for a non-empty title, tv_title, or the lookups return null and the following
     * calls throw.
     */
    public Dialog showCommonDialog(Context context,String title, View view, String leftbtnStr, String rightbtnStr, 
            OnClickListener leftBtnClickListener, OnClickListener rightBtnClickListener, int leftTextColor, int rightTextColor) {
        
        Dialog customDialog = new Dialog(context, R.style.commonDialog);
        LayoutParams localLayoutParams = customDialog.getWindow().getAttributes();
        customDialog.onWindowAttributesChanged(localLayoutParams);
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setCancelable(true);
        customDialog.setContentView(view);

        TextView spanView = (TextView)view.findViewById(R.id.span_view);
        
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = (TextView) view.findViewById(R.id.tv_title);
            titleView.setText(title);
        }
        
        TextView btnLeft = (TextView) view.findViewById(R.id.btn_left);
        TextView btnRight = (TextView) view.findViewById(R.id.btn_right);
        if (StringUtil.isEmpty(leftbtnStr)){
            btnLeft.setVisibility(View.GONE);
            spanView.setVisibility(View.GONE);
        }else{
            
            if (StringUtil.isEmpty(rightbtnStr)){
                btnLeft.setBackgroundResource(R.drawable.common_dialog_one_btn_bg);
            }
            
            btnLeft.setText(leftbtnStr);
            btnLeft.setOnClickListener(new DialogBtnClickListener(customDialog, leftBtnClickListener));
        }
        
        if (StringUtil.isEmpty(rightbtnStr)){
            btnRight.setVisibility(View.GONE);
            spanView.setVisibility(View.GONE);
        }else{
            if (StringUtil.isEmpty(leftbtnStr)){
                btnRight.setBackgroundResource(R.drawable.common_dialog_one_btn_bg);
            }
            btnRight.setText(rightbtnStr);
            btnRight.setOnClickListener(new DialogBtnClickListener(customDialog, rightBtnClickListener));
        }
        
        // Calling setAttributes after show updates the live window, so the 270dp width still
        // applies.
        customDialog.show();
        LayoutParams lp = customDialog.getWindow().getAttributes();
        DisplayMetrics metric = context.getApplicationContext().getResources().getDisplayMetrics();
        float density = metric.density;
        lp.width = (int) (270 * density);
        customDialog.getWindow().setAttributes(lp);
        return customDialog;
    }
    
    /**
     * Passes a null title, so the title view keeps its layout text.
     */
    public Dialog showCommonDialog(Context context, String msg, String leftbtnStr, String rightbtnStr, OnClickListener leftBtnClickListener, OnClickListener rightBtnClickListener, int leftTextColor, int rightTextColor) {
        return showCommonDialog(context, null, msg, leftbtnStr, rightbtnStr, leftBtnClickListener, rightBtnClickListener, leftTextColor, rightTextColor);
    }

    /**
     * Main text builder; it returns the shown dialog, or null for a finishing Activity.
     */
    public Dialog showCommonDialog(Context context, String title, String msg, String leftbtnStr, String rightbtnStr, OnClickListener leftBtnClickListener, OnClickListener rightBtnClickListener, int leftTextColor, int rightTextColor) {
    	
    	if (context instanceof Activity){
    		Activity activity = (Activity)context;
    		if (activity.isFinishing()){
    			return null; 
    		}
    	}
    	
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_ui, null);
        Dialog customDialog = new Dialog(context, R.style.commonDialog);
        LayoutParams localLayoutParams = customDialog.getWindow().getAttributes();
        customDialog.onWindowAttributesChanged(localLayoutParams);
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setCancelable(true);
        customDialog.setContentView(view);

        TextView spanView = (TextView)view.findViewById(R.id.span_view);
        
        if (!TextUtils.isEmpty(title)) {
        	TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        	titleView.setText(title);
        }
        
        if (!TextUtils.isEmpty(msg)){
        	TextView msgtv = (TextView) view.findViewById(R.id.tv_msg);
        	msgtv.setText(msg);
        }
        
        TextView btnLeft = (TextView) view.findViewById(R.id.btn_left);
        TextView btnRight = (TextView) view.findViewById(R.id.btn_right);
        if (StringUtil.isEmpty(leftbtnStr)){
            btnLeft.setVisibility(View.GONE);
            spanView.setVisibility(View.GONE);
        }else{
            
            if (StringUtil.isEmpty(rightbtnStr)){
            	btnLeft.setBackgroundResource(R.drawable.common_dialog_one_btn_bg);
            }
            
            btnLeft.setText(leftbtnStr);
            btnLeft.setOnClickListener(new DialogBtnClickListener(customDialog, leftBtnClickListener));
        }
        
        if (StringUtil.isEmpty(rightbtnStr)){
            btnRight.setVisibility(View.GONE);
            spanView.setVisibility(View.GONE);
        }else{
            if (StringUtil.isEmpty(leftbtnStr)){
                btnRight.setBackgroundResource(R.drawable.common_dialog_one_btn_bg);
            }
            btnRight.setText(rightbtnStr);
            btnRight.setOnClickListener(new DialogBtnClickListener(customDialog, rightBtnClickListener));
        }
        
        customDialog.show();
        LayoutParams lp = customDialog.getWindow().getAttributes();
        DisplayMetrics metric = context.getApplicationContext().getResources().getDisplayMetrics();
        float density = metric.density;
        lp.width = (int) (270 * density);
        customDialog.getWindow().setAttributes(lp);
        return customDialog;
    }
    
    // dismisses the dialog, then forwards the click
    private static final class DialogBtnClickListener implements OnClickListener{

        /**
         * May be null; when present, it receives the clicked button's view after the dialog is
         * already dismissed.
         */
        private final OnClickListener listener;
        private final Dialog customDialog;
        
        DialogBtnClickListener(Dialog dialog, OnClickListener clickListener){
            this.listener = clickListener;
            this.customDialog = dialog;
        }
        
        @Override
        public void onClick(View v) {
            if (customDialog != null){
                customDialog.dismiss();
            }
            if (listener != null){
                listener.onClick(v);
            }
            
        }
        
    }
    
    
	/**
	 * Places an arbitrary view inside a fixed frame: a non-null customView is appended to
	 * custom_view_panel, the buttons follow the same label rule, and the width is 300dp. The view
	 * must not already have a parent, or addView throws.
	 */
	public Dialog showCommonDialog(Context context, View customView,
			String leftbtnStr, String rightbtnStr,
			OnClickListener leftBtnClickListener,
			OnClickListener rightBtnClickListener, int leftTextColor,
			int rightTextColor) {

		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_common_ui_add_custom_view, null);
		Dialog customDialog = new Dialog(context, R.style.commonDialog);
		LayoutParams localLayoutParams = customDialog.getWindow()
				.getAttributes();
		customDialog.onWindowAttributesChanged(localLayoutParams);
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.setCancelable(true);
		customDialog.setContentView(view);

		LinearLayout customViewPanel = (LinearLayout) view
				.findViewById(R.id.custom_view_panel);
		if (customView != null) {
			customViewPanel.addView(customView);
		}

		TextView spanView = (TextView) view.findViewById(R.id.span_view);
		TextView btnLeft = (TextView) view.findViewById(R.id.btn_left);
		TextView btnRight = (TextView) view.findViewById(R.id.btn_right);
		if (StringUtil.isEmpty(leftbtnStr)) {
			btnLeft.setVisibility(View.GONE);
			spanView.setVisibility(View.GONE);
		} else {

			if (StringUtil.isEmpty(rightbtnStr)) {
				btnLeft.setBackgroundResource(R.drawable.common_dialog_one_btn_bg);
			}

			btnLeft.setText(leftbtnStr);
			btnLeft.setOnClickListener(new DialogBtnClickListener(
					customDialog, leftBtnClickListener));
		}

		if (StringUtil.isEmpty(rightbtnStr)) {
			btnRight.setVisibility(View.GONE);
			spanView.setVisibility(View.GONE);
		} else {
			if (StringUtil.isEmpty(leftbtnStr)) {
				btnRight.setBackgroundResource(R.drawable.common_dialog_one_btn_bg);
			}
			btnRight.setText(rightbtnStr);
			btnRight.setOnClickListener(new DialogBtnClickListener(
					customDialog, rightBtnClickListener));
		}

		customDialog.show();
		LayoutParams lp = customDialog.getWindow().getAttributes();
		DisplayMetrics metric = context.getApplicationContext().getResources()
				.getDisplayMetrics();
		float density = metric.density;
		// At density 3.0 this comes to 900 pixels.
		lp.width = (int) (300 * density);
		customDialog.getWindow().setAttributes(lp);
		return customDialog;
	}
	
    public Dialog showCommonViewDialog(Context context, View view){
        return showCommonViewDialog(context, view, R.style.commonDialog);
    }
    
    /**
     * No buttons and no width change: the window takes the size its theme and view give it, and
     * closing is left to a touch outside, the back key, or the caller.
     */
    public Dialog showCommonViewDialog(Context context, View view, int theme) {
        Dialog customDialog = new Dialog(context, theme);
        LayoutParams localLayoutParams = customDialog.getWindow().getAttributes();
        customDialog.onWindowAttributesChanged(localLayoutParams);
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setCancelable(true);
        customDialog.setContentView(view);

        customDialog.show();
        return customDialog;
    }
    
    
    /**
     * Button labels come from the cancel and OK string resources, and the shown dialog is not
     * returned to the caller.
     */
    public void showCommonDialog(Context context, String msg, OnClickListener leftBtnClickListener, OnClickListener rightBtnClickListener) {

        showCommonDialog(context, msg, context.getString(R.string.common_cancel), context.getString(R.string.common_ok), leftBtnClickListener, rightBtnClickListener);

    }
    
 
    
    
    /**
     * Looks up tv_msg in the dialog's window, so it only changes dialogs whose content has that
     * id, such as the text variants here; a null dialog or missing view is skipped.
     */
    public static void updateMessage(Dialog dialog, String msgText){
        if (dialog != null){
            TextView textView = (TextView)ButterKnife.findById(dialog, R.id.tv_msg);
            if (textView != null){
                textView.setText(msgText);
            }
        }
    }
    
 
    
    /**
     * Same lookup, but setText(int) resolves the string resource through the view's resources.
     */
    public static void updateMessage(Dialog dialog, int messageId){
        if (dialog != null){
            TextView textView = (TextView)ButterKnife.findById(dialog, R.id.tv_msg);
            if (textView != null){
                textView.setText(messageId);
            }
        }
    }
}
