package com.seldafen.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldafen.R;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;
import com.seldafen.widget.SystemTitle;

import de.greenrobot.event.EventBus;

/**
 * Base for the app's screens. It binds ButterKnife fields whenever the content view is set,
 * receives every EventBus event in onEventMainThread while the screen exists, drives the
 * SystemTitle with the id system_title in the screen layout, and shows a loading overlay over the
 * content.
 * <p/>
 * The title a screen shows travels to the next screen in its intent (encodeSystemTitle), where
 * decodeSystemTitle puts it on the back button.
 */
public abstract class BaseActivity extends FragmentActivity {
    private static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Intent extra: the title of the screen that started this one, shown on the back button.
     */
    public static final String EXTRA_SYSTEM_TITLE_BACK_TEXT = "system_title_back_text";

    /**
     * Intent extra: a title for the started screen, used when it gives no title of its own.
     */
    public static final String EXTRA_SYSTEM_TITLE_TEXT = "system_title_text";

    /**
     * Set in onCreate; null before it.
     */
    protected Context mContext;

    /**
     * Back button listener for the title bar; it runs backEvent. Subclasses may replace it before
     * setting the title.
     */
    protected View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            backEvent();
        }
    };

    private Unbinder unbinder;

    private View mLoadingView;

    /**
     * Button callback for message dialogs: pos is the index of the button in the order the
     * buttons were added, btnText its text.
     */
    public interface OnMessageDialogBtnClickListener {
        void onClick(int pos, String btnText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registration lasts from here to onDestroy. Because onEventMainThread(Object) is declared
        // in this class, every subclass has a handler for the bus to find, and every posted event
        // reaches it.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs after each setContentView, so the fields are bound to the current layout.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // setContentView may run more than once. The earlier binding is released before the fields
        // are bound to the new layout.
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, the bus no longer holds the destroyed screen.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // The overlay belonged to the destroyed views; a later show inflates a new one.
        mLoadingView = null;
    }

    /**
     * Receives every event posted on the default bus, on the main thread. Subclasses handle the
     * events they know and pass the rest to super; nothing is done with them here.
     */
    public void onEventMainThread(Object event) {
    }

    /**
     * Run by the title bar back button; closes the screen unless a subclass does otherwise.
     */
    protected void backEvent() {
        finish();
    }

    /**
     * Lookup in the content view of this screen.
     */
    public <T extends View> T findById(@IdRes int id) {
        return ButterKnife.findById(this, id);
    }

    public boolean isNetworkAvailable() {
        return Utils.isNetworkAvailable(this);
    }

    /**
     * Same as postBusEvent.
     */
    protected void postEventBus(Object event) {
        EventBusUtils.postEventBus(event);
    }

    protected void postBusEvent(Object event) {
        EventBusUtils.postEventBus(event);
    }

    protected void showMsg(String msg) {
        ToastUtil.getInstance(this).makeText(msg);
    }

    protected void showMsg(int resId) {
        ToastUtil.getInstance(this).makeText(resId);
    }

    /**
     * Sets the title bar: the title, and the back button with the title of the previous screen
     * from the intent (only the back icon when there is none).
     */
    protected void decodeSystemTitle(int titleResId, View.OnClickListener backListener) {
        // getString throws Resources.NotFoundException for an unknown id.
        decodeSystemTitle(getString(titleResId), backListener);
    }

    /**
     * Sets the title bar: the title, and the back button with the title of the previous screen
     * from the intent (only the back icon when there is none). An empty title falls back to a
     * title given in the intent.
     */
    protected void decodeSystemTitle(String title, View.OnClickListener backListener) {
        SystemTitle systemTitle = getSystemTitle();
        // Without a SystemTitle under system_title nothing is set, the back listener included.
        if (systemTitle == null) {
            Logger.e(TAG, "decodeSystemTitle, no system title in " + getClass().getSimpleName());
            return;
        }
        String backText = null;
        Intent intent = getIntent();
        if (intent != null) {
            backText = intent.getStringExtra(EXTRA_SYSTEM_TITLE_BACK_TEXT);
            // The intent's title is used only when the given one is empty. Without that extra the
            // title is null.
            if (TextUtils.isEmpty(title)) {
                title = intent.getStringExtra(EXTRA_SYSTEM_TITLE_TEXT);
            }
        }
        systemTitle.setTitle(title);
        // Without a back title an empty text is passed, which leaves only the back icon.
        systemTitle.setLeftBtn(backText == null ? "" : backText, backListener);
    }

    /**
     * Puts the title shown by the activity's title bar into the intent, for the back button of the
     * screen it starts. Without a title bar or title the intent is left as it is.
     *
     * @return the same intent
     */
    public static Intent encodeSystemTitle(Activity activity, Intent intent) {
        View view = activity.findViewById(R.id.system_title);
        // Reads the title the bar shows now, so it must be called after this screen's title is
        // set.
        if (view instanceof SystemTitle) {
            String title = ((SystemTitle) view).getTitle();
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra(EXTRA_SYSTEM_TITLE_BACK_TEXT, title);
            }
        }
        return intent;
    }

    /**
     * encodeSystemTitle for this screen.
     *
     * @return the same intent
     */
    protected Intent encodeSystemTitle(Intent intent) {
        return encodeSystemTitle(this, intent);
    }

    /**
     * encodeSystemTitle for this screen, plus the title the started screen shows.
     *
     * @return the same intent
     */
    protected Intent encodeSystemTitle(Intent intent, int titleResId) {
        // The started screen shows this title only when it passes an empty title to
        // decodeSystemTitle.
        intent.putExtra(EXTRA_SYSTEM_TITLE_TEXT, getString(titleResId));
        return encodeSystemTitle(this, intent);
    }

    /**
     * Shows the title bar action text button.
     */
    protected void overrideTitleActionBtn(int textResId, View.OnClickListener listener) {
        overrideTitleActionBtn(getString(textResId), listener);
    }

    /**
     * Shows the title bar action text button. A null listener keeps the listener set before.
     */
    protected void overrideTitleActionBtn(String text, View.OnClickListener listener) {
        SystemTitle systemTitle = getSystemTitle();
        if (systemTitle != null) {
            systemTitle.setRightBtn(text, listener);
        }
    }

    /**
     * Shows the title bar action text button, enabled or not. A null listener keeps the listener
     * set before.
     */
    protected void overrideTitleActionBtn(String text, boolean enable, View.OnClickListener listener) {
        SystemTitle systemTitle = getSystemTitle();
        if (systemTitle != null) {
            systemTitle.setRightBtn(text, listener);
            // The enabled state is applied after the text and listener.
            systemTitle.setRightBtnEnable(enable);
        }
    }

    /**
     * Shows the title bar action image.
     */
    protected void overrideRightImageBtn(int drawableResId, View.OnClickListener listener) {
        // Same as overrideRightActionImageBtn.
        overrideRightActionImageBtn(drawableResId, listener);
    }

    /**
     * Shows the title bar action image.
     */
    protected void overrideRightActionImageBtn(int drawableResId, View.OnClickListener listener) {
        SystemTitle systemTitle = getSystemTitle();
        if (systemTitle != null) {
            systemTitle.setRightImage(drawableResId, listener);
        }
    }

    /**
     * When on, tapping the title shows the whole title.
     */
    protected void setShowTitlePrompt(boolean show) {
        SystemTitle systemTitle = getSystemTitle();
        if (systemTitle != null) {
            systemTitle.setShowTitlePrompt(show);
        }
    }

    protected void setHighlightTitle(String title) {
        SystemTitle systemTitle = getSystemTitle();
        if (systemTitle != null) {
            systemTitle.setHighlightTitle(title);
        }
    }

    private SystemTitle getSystemTitle() {
        // Searches the whole window, so a title bar inside a fragment's layout is found as well.
        View view = findViewById(R.id.system_title);
        return view instanceof SystemTitle ? (SystemTitle) view : null;
    }

    /**
     * Shows the loading overlay over the content with the default message.
     */
    protected void showLoadingView() {
        showLoadingView(getString(R.string.loading));
    }

    /**
     * Shows the loading overlay over the content with the given message; a second call while it
     * is shown only changes the message.
     */
    protected void showLoadingView(String msg) {
        // The frame holding the layout from setContentView. The overlay is added last, so it draws
        // above that layout.
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        if (content == null) {
            Logger.e(TAG, "showLoadingView, no content view");
            return;
        }
        if (mLoadingView == null) {
            // Inflated once, with the content only for layout params. It is kept after dismiss and
            // added again on the next show.
            mLoadingView = LayoutInflater.from(this).inflate(R.layout.framework_loading_view, content, false);
        }
        TextView msgView = (TextView) mLoadingView.findViewById(R.id.loading_view_message);
        msgView.setText(msg);
        // An empty message hides the text but still shows the overlay.
        msgView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        // Added only when detached, since adding a view that already has a parent throws
        // IllegalStateException.
        if (mLoadingView.getParent() == null) {
            content.addView(mLoadingView);
        }
        // Made visible again in case it was hidden.
        mLoadingView.setVisibility(View.VISIBLE);
    }

    protected void dismissLoadingView() {
        // Removes the overlay but keeps it for the next show; with nothing shown this does
        // nothing.
        if (mLoadingView != null && mLoadingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mLoadingView.getParent()).removeView(mLoadingView);
        }
    }

    /**
     * Starts the screen with the bundle as extras (none when null) and this screen's title for
     * its back button.
     */
    protected void startActivityBase(Class<?> cls, Bundle bundle) {
        startActivityBase(buildIntent(cls, bundle));
    }

    /**
     * Starts the intent with this screen's title added for the back button.
     */
    protected void startActivityBase(Intent intent) {
        // The title is read when the screen is started, so the bar must already show it.
        startActivity(encodeSystemTitle(intent));
    }

    protected void startActivityForResultBase(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(encodeSystemTitle(buildIntent(cls, bundle)), requestCode);
    }

    /**
     * Sets the result, with the bundle as extras (none when null), and closes the screen.
     */
    protected void backForResultBase(int resultCode, Bundle bundle) {
        // An intent is always sent, so the caller's result data is not null even without a bundle.
        Intent data = new Intent();
        if (bundle != null) {
            data.putExtras(bundle);
        }
        setResult(resultCode, data);
        finish();
    }

    private Intent buildIntent(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}
