/*
 * Styles the title bar parts that BaseUIProvider builds: the bar and its text keep the base setup,
 * with only their colors swapped from resources.
 */
package com.example.xbcxim_demo.app;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.im.R;
import com.garbenor.core.BaseUIProvider;

/**
 * 标题栏的样式：与应用自己的标题栏（SystemTitle）同色，返回键用同一个图标
 */
public class DemoUIFactory extends BaseUIProvider {

	@Override
	public RelativeLayout createTitleBar(Context context) {
		RelativeLayout bar = super.createTitleBar(context);
		bar.setBackgroundColor(context.getResources().getColor(R.color.system_title_background));
		return bar;
	}

	@Override
	public TextView createTitleText(Context context) {
		TextView tv = super.createTitleText(context);
		tv.setTextColor(context.getResources().getColor(R.color.system_title_text));
		return tv;
	}

	@Override
	public View createBackButton(Context context) {
		// The back button is not taken from super, so none of the base button's setup applies; the
		// transparent background leaves only the icon over the bar color.
		ImageButton button = new ImageButton(context);
		button.setBackgroundColor(Color.TRANSPARENT);
		button.setImageResource(R.drawable.system_title_back_icon);
		return button;
	}
}
