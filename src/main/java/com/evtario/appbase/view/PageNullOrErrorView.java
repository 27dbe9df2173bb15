package com.evtario.appbase.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.seldafen.util.EventBusUtils;

/**
 * Page status view shown in place of a screen's content: the empty-data page, the response error
 * page or the no-internet page, each an image above a line of text. The static methods show one
 * of the pages (the caller hides its content itself) or hide the view and show the content again.
 * A tap on the error or no-internet page posts a PageStatusReloadEvent so the owning screen
 * repeats its load; the empty-data page ignores taps.
 */
public class PageNullOrErrorView extends LinearLayout {

    private ImageView mImageView;
    private TextView mTextView;

    /**
     * One shared listener instance, so showPage can attach it or take it off again; it posts to
     * whichever screen is subscribed to PageStatusReloadEvent.
     */
    private final OnClickListener mReloadClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            EventBusUtils.postEventBus(new PageStatusReloadEvent());
        }
    };

    public PageNullOrErrorView(Context context) {
        super(context);
        init(context);
    }

    public PageNullOrErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // With attachToRoot true, the layout's children are added straight into this LinearLayout,
        // so the findViewById calls below search this view.
        LayoutInflater.from(context).inflate(R.layout.page_null_or_error_view, this, true);
        mImageView = (ImageView) findViewById(R.id.page_status_image);
        mTextView = (TextView) findViewById(R.id.page_status_text);
    }

    private void showPage(int imageResId, CharSequence text, boolean reloadOnClick) {
        mImageView.setImageResource(imageResId);
        mTextView.setText(text);
        if (reloadOnClick) {
            // Setting a listener also makes the view clickable again after an empty-data page has
            // cleared it.
            setOnClickListener(mReloadClickListener);
        } else {
            // Passing a null listener still marks the view clickable, so setClickable(false) must
            // come after it; otherwise the empty page would keep swallowing taps.
            setOnClickListener(null);
            setClickable(false);
        }
        // Shown only after the image, text and click state are set, so the page never appears with
        // the previous page's content.
        setVisibility(VISIBLE);
    }

    /**
     * Shows the no-internet page; a tap asks for a reload.
     */
    public static void showNoInternetView(PageNullOrErrorView view) {
        view.showPage(R.drawable.page_status_no_internet,
                view.getContext().getString(R.string.page_status_no_internet), true);
    }

    /**
     * Shows the response error page; a tap asks for a reload.
     */
    public static void showResponseErrorView(PageNullOrErrorView view) {
        view.showPage(R.drawable.page_status_error,
                view.getContext().getString(R.string.page_status_response_error), true);
    }

    /**
     * Shows the empty-data page with the given prompt; a null or empty prompt shows the default
     * one.
     */
    public static void showResponseNullDataView(PageNullOrErrorView view, String prompt) {
        // TextUtils.isEmpty covers both null and "".
        String text = TextUtils.isEmpty(prompt)
                ? view.getContext().getString(R.string.page_status_null_data) : prompt;
        view.showPage(R.drawable.page_status_null_data, text, false);
    }

    /**
     * Hides the status view and shows the content again; a null view (one not created yet) is
     * skipped.
     */
    public static void hide(PageNullOrErrorView view, View contentView) {
        // The view may not exist yet, but the content is shown again either way.
        if (view != null) {
            view.setVisibility(GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(VISIBLE);
        }
    }
}
