package com.garbenor.core;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbenor.utils.SystemUtils;

/**
 * Makes the parts of BaseActivity's title bar. An app sets its own subclass with
 * setBaseUIFactoryClass to give the bar its look.
 */
public class BaseUIProvider {

	private static Class<? extends BaseUIProvider> sFactoryClass = BaseUIProvider.class;

	private static BaseUIProvider sFactory;

	/**
	 * Setting a class drops the cached instance, so the next getBaseUIFactory makes one of the new
	 * class. Screens built before the call keep the bars they already have.
	 */
	public static synchronized void setBaseUIFactoryClass(Class<? extends BaseUIProvider> c) {
		sFactoryClass = c;
		sFactory = null;
	}

	public static synchronized BaseUIProvider getBaseUIFactory() {
		if (sFactory == null) {
			try {
				// newInstance needs a public no-argument constructor. Any failure comes out as an
				// IllegalStateException when the first screen is created.
				sFactory = sFactoryClass.newInstance();
			} catch (Exception e) {
				throw new IllegalStateException("cannot create " + sFactoryClass.getName(), e);
			}
		}
		return sFactory;
	}

	/** the bar above a screen's content */
	public RelativeLayout createTitleBar(Context context) {
		RelativeLayout bar = new RelativeLayout(context);
		bar.setBackgroundColor(Color.rgb(0x2a, 0x7f, 0xd4));
		// BaseActivity adds the bar to its root without layout params, so these params,
		// MATCH_PARENT wide and 48 dp high, are the ones the bar gets.
		bar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SystemUtils.dipToPixel(context, 48)));
		return bar;
	}

	/** the title in the middle of the bar */
	public TextView createTitleText(Context context) {
		TextView tv = new TextView(context);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tv.setSingleLine();
		tv.setGravity(Gravity.CENTER);
		return tv;
	}

	/** the back button at the bar's left */
	public View createBackButton(Context context) {
		TextView tv = createTitleButtonText(context);
		tv.setText("<");
		return tv;
	}

	/** a text button at the bar's right */
	public View createTitleRightTextButton(Context context, int textId) {
		TextView tv = createTitleButtonText(context);
		tv.setText(textId);
		return tv;
	}

	/** a picture button at the bar's right */
	public View createTitleRightImageButton(Context context, int resId) {
		ImageButton button = new ImageButton(context);
		button.setBackgroundColor(Color.TRANSPARENT);
		button.setImageResource(resId);
		return button;
	}

	private TextView createTitleButtonText(Context context) {
		TextView tv = new TextView(context);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tv.setGravity(Gravity.CENTER);
		int padding = SystemUtils.dipToPixel(context, 12);
		// Only horizontal padding is set; the height comes from the MATCH_PARENT params that
		// BaseActivity gives title buttons.
		tv.setPadding(padding, 0, padding, 0);
		return tv;
	}
}
