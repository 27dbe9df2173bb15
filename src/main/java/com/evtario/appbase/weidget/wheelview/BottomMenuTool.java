/*
 * Creates a cancelable dialog that shows the given view across the full window width, anchored at
 * the bottom-left.
 */
package com.evtario.appbase.weidget.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * 底部弹出对话框
 */
public final class BottomMenuTool {

    private BottomMenuTool(){}

    public static Dialog createDialog(Context context, int themeResId, View dialogView) {
        Dialog customDialog = new Dialog(context, themeResId);
        WindowManager.LayoutParams localLayoutParams = customDialog.getWindow().getAttributes();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; gravity 83 is Gravity.BOTTOM | Gravity.LEFT
        // (80 | 3).
        localLayoutParams.width = -1;
        localLayoutParams.height = -2;
        localLayoutParams.gravity = 83;
        // A very large minimum width makes the content stretch to the widest space the dialog
        // allows.
        dialogView.setMinimumWidth(10000);
        customDialog.getWindow().setAttributes(localLayoutParams);
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setCancelable(true);
        customDialog.setContentView(dialogView);
        return customDialog;
    }

}
