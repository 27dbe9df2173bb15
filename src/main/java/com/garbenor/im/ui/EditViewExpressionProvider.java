package com.garbenor.im.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

/**
 * A set of expressions for the chat edit view: it builds the panel whose items are typed into
 * the edit text. Registered by class in IMGlobalSetting.editViewExpProviders.
 */
public abstract class EditViewExpressionProvider {

	/**
	 * Called once for each registered provider when a ChatEditView is built. The returned view is
	 * added to its expression panel.
	 */
	public abstract View createExpressionView(Context context, EditText editText);
}
