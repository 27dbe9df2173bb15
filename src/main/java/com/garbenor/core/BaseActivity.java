/*
 * Builds each screen's view in code as a vertical LinearLayout: a title bar from BaseUIProvider
 * above a FrameLayout that fills the rest and holds the layout named in onInitAttribute. onCreate
 * calls onInitAttribute before any view exists, then builds the bar from the attribute's title and
 * back-button flag. Codes sent through pushEvent or addAndManageEventListener register this screen
 * as a listener until onDestroy, and results come back to eventRunEnd on the main thread.
 * choosePhoto starts a picker; onActivityResult copies the picked content into a cache file and
 * passes its path to onPictureChoosed.
 */
package com.garbenor.core;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbenor.utils.SystemUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * Base screen of the IM framework: a title bar (made by BaseUIProvider) over the layout that
 * onInitAttribute names, events pushed by the screen and told back to its eventRunEnd, toasts,
 * dialogs and picking a picture. A screen closes when the login screen is opened
 * (LoginActivityLaunched) unless mDestroyWhenLoginActivityLaunch is cleared.
 */
public class BaseActivity extends FragmentActivity implements EventManager.OnEventListener {

	/**
	 * Lets onActivityResult tell the picture request from any other result the screen receives.
	 */
	private static final int REQUEST_CHOOSE_PHOTO = 0x7f01;

	/**
	 * What a screen sets in onInitAttribute: its layout, its title and whether the title bar has
	 * a back button.
	 */
	public static class BaseAttribute {
		/**
		 * 0 leaves the content area empty.
		 */
		public int mActivityLayoutId;
		public boolean mAddBackButton;
		public int mTitleTextStringId;
		/**
		 * Takes precedence over mTitleTextStringId; with neither set, the title stays empty.
		 */
		public String mTitleText;
	}

	protected AndroidEventManager mEventManager;

	protected ToastManager mToastManager;

	protected RelativeLayout mRelativeLayoutTitle;

	protected TextView mTextViewTitle;

	protected View mButtonBack;

	/**
	 * Read only in eventRunEnd, when LoginActivityLaunched arrives.
	 */
	protected boolean mDestroyWhenLoginActivityLaunch = true;

	private FrameLayout mFrameLayoutContent;

	private View mTitleRightButton;

	private ProgressDialog mProgressDialog;

	private View mXProgressView;

	/**
	 * Codes this screen listens to for its whole life; a set, so each code is registered once and
	 * all are removed in onDestroy.
	 */
	private final Set<Integer> mManagedEventCodes = new HashSet<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mEventManager = AndroidEventManager.getInstance();
		mToastManager = new ToastManager(this);
		BaseAttribute ba = new BaseAttribute();
		// Views do not exist yet here, so onInitAttribute can only fill the attribute.
		onInitAttribute(ba);

		BaseUIProvider ui = BaseUIProvider.getBaseUIFactory();
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		mRelativeLayoutTitle = ui.createTitleBar(this);
		mTextViewTitle = ui.createTitleText(this);
		// Width wraps the text and the rule centres it in the bar, whatever buttons stand at the
		// sides.
		RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		lpTitle.addRule(RelativeLayout.CENTER_IN_PARENT);
		mRelativeLayoutTitle.addView(mTextViewTitle, lpTitle);
		if (ba.mTitleText != null) {
			mTextViewTitle.setText(ba.mTitleText);
		} else if (ba.mTitleTextStringId != 0) {
			mTextViewTitle.setText(ba.mTitleTextStringId);
		}
		if (ba.mAddBackButton) {
			mButtonBack = ui.createBackButton(this);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			mRelativeLayoutTitle.addView(mButtonBack, lp);
			mButtonBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onTitleBackButtonClicked(v);
				}
			});
		}
		root.addView(mRelativeLayoutTitle);
		mFrameLayoutContent = new FrameLayout(this);
		// Height 0 with weight 1 gives the content all height left under the bar.
		root.addView(mFrameLayoutContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		if (ba.mActivityLayoutId != 0) {
			// Attaching to the frame makes the layout's views children of the content area, below
			// the bar.
			getLayoutInflater().inflate(ba.mActivityLayoutId, mFrameLayoutContent, true);
		}
		super.setContentView(root);

		// Not a once-listener, so every launch of the login screen reaches eventRunEnd while this
		// screen lives.
		mEventManager.addEventListener(EventCode.LoginActivityLaunched, this, false);
	}

	/**
	 * Sets what the screen is made of; subclasses call super first.
	 */
	protected void onInitAttribute(BaseAttribute ba) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The singleton manager keeps its listeners, so every code is unregistered here; otherwise
		// a destroyed screen would keep being told events.
		mEventManager.removeEventListener(EventCode.LoginActivityLaunched, this);
		for (Integer code : mManagedEventCodes) {
			mEventManager.removeEventListener(code, this);
		}
		mManagedEventCodes.clear();
		dismissProgressDialog();
	}

	/**
	 * Tells eventRunEnd of every run of code until the screen is destroyed.
	 */
	protected void addAndManageEventListener(int code) {
		// add returns false for a code already managed, so the manager is asked only once per
		// code.
		if (mManagedEventCodes.add(code)) {
			mEventManager.addEventListener(code, this, false);
		}
	}

	/**
	 * Runs the event on a worker thread; eventRunEnd is told when it has ended.
	 */
	protected Event pushEvent(int code, Object... params) {
		// The listener is added before the push, so even a very fast run cannot end before this
		// screen listens.
		addAndManageEventListener(code);
		return mEventManager.pushEvent(code, params);
	}

	@Override
	public void eventRunEnd(Event event) {
		// A subclass that overrides eventRunEnd must call super to keep closing on login.
		if (event.getEventCode() == EventCode.LoginActivityLaunched && mDestroyWhenLoginActivityLaunch) {
			finish();
		}
	}

	protected void onTitleBackButtonClicked(View v) {
		finish();
	}

	public View addTextButtonInTitleRight(int textId) {
		return addButtonInTitleRight(BaseUIProvider.getBaseUIFactory().createTitleRightTextButton(this, textId));
	}

	public View addImageButtonInTitleRight(int resId) {
		return addButtonInTitleRight(BaseUIProvider.getBaseUIFactory().createTitleRightImageButton(this, resId));
	}

	private View addButtonInTitleRight(View button) {
		// Only one right button at a time: adding another removes the one before.
		if (mTitleRightButton != null) {
			mRelativeLayoutTitle.removeView(mTitleRightButton);
		}
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRelativeLayoutTitle.addView(button, lp);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onTitleRightButtonClicked(v);
			}
		});
		mTitleRightButton = button;
		return button;
	}

	protected void onTitleRightButtonClicked(View v) {
	}

	/**
	 * A dialog with OK and Cancel; listener is told the button (BUTTON_POSITIVE for OK).
	 */
	public void showYesNoDialog(int titleId, int messageId, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(this).setTitle(titleId).setMessage(messageId)
				.setPositiveButton(android.R.string.ok, listener)
				.setNegativeButton(android.R.string.cancel, listener).show();
	}

	public void showProgressDialog() {
		// The dialog is made once and reused; it cannot be dismissed with the back key.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setCancelable(false);
		}
		mProgressDialog.show();
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * Shows a spinner over the screen's content (the title bar stays usable).
	 */
	public void showXProgressDialog() {
		// Added once; repeat calls do nothing. Added last to the frame, it is drawn over the
		// content.
		if (mXProgressView == null) {
			ProgressBar bar = new ProgressBar(this);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
			mFrameLayoutContent.addView(bar, lp);
			mXProgressView = bar;
		}
	}

	public void dismissXProgressDialog() {
		if (mXProgressView != null) {
			mFrameLayoutContent.removeView(mXProgressView);
			mXProgressView = null;
		}
	}

	/**
	 * Lets the user pick a picture; onPictureChoosed is told its copy in the app's cache.
	 * 
	 * @param bCrop whether the picture is to be cropped (left to the picking app)
	 */
	protected void choosePhoto(boolean bCrop) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// The crop extra takes effect only if the picking app reads it.
		if (bCrop) {
			intent.putExtra("crop", "true");
		}
		startActivityForResult(intent, REQUEST_CHOOSE_PHOTO);
	}

	protected void onPictureChoosed(String filePath, String displayName) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a result without a content Uri, is ignored.
		if (requestCode == REQUEST_CHOOSE_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
			Uri uri = data.getData();
			String displayName = queryDisplayName(uri);
			// Named from the current time, with .jpg whatever type was picked.
			File file = new File(SystemUtils.getExternalCachePath(this), "choosed_" + System.currentTimeMillis() + ".jpg");
			try {
				InputStream in = getContentResolver().openInputStream(uri);
				OutputStream out = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[8192];
					int n;
					// read returns -1 at the end of the stream; each chunk writes only the n bytes
					// read.
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
				} finally {
					// Both streams are closed even when the copy fails.
					out.close();
					in.close();
				}
				// When the provider gives no display name, the cache file's name is used.
				onPictureChoosed(file.getAbsolutePath(), displayName == null ? file.getName() : displayName);
			} catch (Exception e) {
				// Any failure is logged and onPictureChoosed is not called.
				XApplication.getLogger().warning("picture not read: " + e);
			}
		}
	}

	private String queryDisplayName(Uri uri) {
		Cursor cursor = null;
		try {
			// Asks only for the display name column, and reads it from the first row.
			cursor = getContentResolver().query(uri, new String[] { OpenableColumns.DISPLAY_NAME }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(0);
			}
		} catch (Exception e) {
			// A failed query gives null, like an empty one.
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
