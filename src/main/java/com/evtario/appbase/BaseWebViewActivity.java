/*
 * Activity that shows a web page in a WebView, building its URL from the "url" and "extend_param"
 * extras plus stored hospital, token and app identifiers. The page is loaded on the first resume;
 * later resumes call the page's onReactivate() script instead, and a PageStatusReloadEvent reloads
 * the built URL. When offline, loading and link navigation show a no-internet view instead of the
 * page. Subclasses can supply their own title bar through initTitleBar, intercept links through
 * parseShouldOverrideUrlLoading, and talk to the page through callBackToJs.
 */
package com.evtario.appbase;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.health.im.AppSharedPreferencesHelper;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;
import com.seldafen.widget.MyDialogFactory;

/**
 * webView WEB展示类
 */
public class BaseWebViewActivity extends AppBaseActivity {

	private static final String TAG = BaseWebViewActivity.class.getSimpleName();

	private PageNullOrErrorView nullOrErrorView;
	private View mContentLayout;
	private WebView mWebView;
	/** 进度条 */
	private ProgressBar mProgress;
	/** 是否第一次加载 */
	private boolean isFirstloading;
	/** 初始化目标的URL */
	private String targetUrl;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		nullOrErrorView = ButterKnife.findById(this, R.id.page_status_view);
		mContentLayout = findViewById(R.id.content_layout);

		mProgress = (ProgressBar) findViewById(R.id.progress);
		mProgress.setMax(100);
		mWebView = (WebView) findViewById(R.id.webView1);// 设置WebView属性，能够执行Javascript脚本
		mWebView.setWebChromeClient(webChromeClient);
		mWebView.setWebViewClient(webViewClient);

		WebSettings setting = mWebView.getSettings();
		setting.setJavaScriptCanOpenWindowsAutomatically(true);
		setting.setJavaScriptEnabled(true);
		setting.setUseWideViewPort(true);
		setting.setLoadWithOverviewMode(true);
		setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		setting.setPluginState(WebSettings.PluginState.ON);
		// 这个东西是缓存的，如果没法加载成功，可能是缓存还存在
		setting.setAppCacheEnabled(true);
		// 应用可以有缓存
		setting.setDomStorageEnabled(true);
		// 启用数据库
		setting.setDatabaseEnabled(true);
		// 1024 * 1024 * 8 = 8388608 bytes, kept in the app's cache directory.
		setting.setAppCacheMaxSize(1024 * 1024 * 8); // 设置缓冲大小，我设的是8M
		String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
		setting.setAppCachePath(appCachePath);

		setting.setAllowFileAccess(true); // 可以读取文件缓存(manifest生效)

		setting.setSupportZoom(true); // 支持缩放
		setting.setBuiltInZoomControls(true); // 启用内置缩放装置

		// 目标链接
		String intentUrl = this.getIntent().getStringExtra("url");
		// 扩展参数
		String extendParam = this.getIntent().getStringExtra("extend_param");
		// A missing url extra leaves targetUrl empty, and loadUrl then loads nothing but still
		// shows or hides the content by network state.
		if(StringUtil.isEmpty(intentUrl)){
			Logger.e("intent url is null");
			targetUrl = "";
		}else{
			targetUrl = mergeTargetUrl(intentUrl, extendParam);
		}

		boolean initialized = initTitleBar();
		// Without a custom title bar, the default client is replaced by one that also passes each
		// page title to decodeSystemTitle; this client keeps the progress bar updated too.
		if (!initialized) {
			WebChromeClient wvcc = new WebChromeClient() {
				@Override
				public void onReceivedTitle(WebView view, String title) {
					super.onReceivedTitle(view, title);
					Logger.d("ANDROID_LAB", "TITLE=" + title);
					setTitle(title);
					decodeSystemTitle(title, backClickListener);
				}

				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					super.onProgressChanged(view, newProgress);
					mProgress.setProgress(newProgress);
				}
			};
			mWebView.setWebChromeClient(wvcc);
		}
		// Set here and cleared in onPause, so only the first onResume loads targetUrl.
		isFirstloading = true;
	}

	/**
	 * 组合 targetUrl
	 * @param intentUrl
	 * @return 合并后的URL
	 */
	protected String mergeTargetUrl(final String intentUrl, String extendParam) {
		StringBuilder stringBuilder = new StringBuilder(intentUrl);
		// The separator depends on whether the URL already has a query: "page" becomes
		// "page?hospitalguid=G&token=T&version=3.0&appid=A", while "page?x=1" gets
		// "&hospitalguid=..." instead. extendParam is appended as is, with no separator added.
		if(intentUrl.contains("?")){
			stringBuilder.append("&hospitalguid=");
		}
		else{
			stringBuilder.append("?hospitalguid=");
		}
		stringBuilder.append(AppSharedPreferencesHelper.getCurrentHospitalGuid())
				.append("&token=").append(AppSharedPreferencesHelper.getCurrentUserToken())
				.append("&version=3.0&appid=").append(SystemFunction.parseAppIdentifier(this, "app"));
		if(!TextUtils.isEmpty(extendParam)){
			stringBuilder.append(extendParam);
		}
		String targetUrl = stringBuilder.toString();
		stringBuilder.setLength(0);
		return targetUrl;
	}

	/**
	 * 初始化标题栏，返回false时使用网页的标题
	 */
	protected boolean initTitleBar() {
		return false;
	}

	public void doBack(View view) {
		finish();
	}

	/**
	 * 是否显示内容
	 */
	protected void showContent(boolean isOnLayoutShow) {
		// true hides the status view and shows the content; false shows the no-internet view and
		// removes the content from layout.
		if (isOnLayoutShow) {
			PageNullOrErrorView.hide(nullOrErrorView, mContentLayout);
		} else {
			PageNullOrErrorView.showNoInternetView(nullOrErrorView);
			mContentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 *
	 * @title loadUrl
	 * @desc 加载链接
	 *
	 * @param url	链接
	 */
	private void loadUrl(String url){
		if (isNetworkAvailable()) {
			showContent(true);
			if (!TextUtils.isEmpty(url)) {
				Logger.i("webView load url: " + url);
				mWebView.loadUrl(url);// load url
			}
		} else {
			showContent(false);
		}
	}

	/**
	 * 点击后退的处理
	 */
	@Override
	protected void backEvent() {
		onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Later resumes keep the current page and notify it through javascript:onReactivate().
		if (isFirstloading) {
			loadUrl(targetUrl);
		} else {
			// call back 通知js.WebView.onReactivate()
			callBackToJs("onReactivate", "");
		}

		// WebView.onResume and onPause follow the activity only on systems SystemFunction reports
		// as later than HoneyComb.
		if (SystemFunction.isOsLaterThanHoneyComb()) {
			mWebView.onResume();
		}

		if (SystemFunction.isOsLaterThanHoneyComb()) {
			if (mWebView.isHardwareAccelerated()) {
				Logger.d(TAG, "isHardwareAccelerated");
			} else {
				Logger.d(TAG, "no Hardware accelerated");
			}
		}

	}


	@Override
	protected void onPause() {
		super.onPause();

		isFirstloading = false;
		if (SystemFunction.isOsLaterThanHoneyComb()) {
			mWebView.onPause();
		}
	}

	// 如果要确保WebView的后退按钮关闭或返回的时候能有效工作，应加上下面这段代码：
	@Override
	public void onBackPressed() {
		boolean forceBackTop = getIntent().getBooleanExtra("force_back_top", false);
		// force_back_top skips the WebView history and closes the screen at once; otherwise back
		// steps through page history first.
		if (forceBackTop) {
			super.onBackPressed();
		} else {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				super.onBackPressed();
			}
		}
	}

	private final WebChromeClient webChromeClient = new WebChromeClient() {
		public void onProgressChanged(WebView view, int progress) {
			// 页面进度更新时，progress的大小在0至100之间。progress
			// 为100时表示全部页面加载完毕
			mProgress.setProgress(progress);
		}

		public void onReceivedTitle(WebView view, String title) {
			// 根据标题栏是否存在来确定设置何种文字。设置的是页面的标题。标题的内容会随着访问页面的不同而变化
			if (title == null) {
				Logger.v(TAG, "onReceivedTitle, need nothing if both candidate string is empty");
			} else {
				setTitle(title);
			}
		}
	};

	private final WebViewClient webViewClient = new WebViewClient() {
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Logger.i("webView shouldOverrideUrl: " + url);
			// Uri：统一资源标示符（更广泛）
			Uri uri = Uri.parse(url);
			// Offline, the click shows the no-internet view and returns true so the WebView stays
			// on the current page; online, the subclass hook decides, and its default false lets
			// the WebView load the link itself.
			if(isNetworkAvailable()){
				return parseShouldOverrideUrlLoading(view, url, uri);
			}else{
				showContent(false);
				return true;//不让它刷新
			}
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			mProgress.setVisibility(View.VISIBLE);
			mProgress.setProgress(0);
		}

		public void onPageFinished(WebView view, String url) {
			mProgress.setVisibility(View.GONE);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// Any SSL error cancels the load rather than proceeding.
			handler.cancel();
		}
	};

	/**
	 * H5条开到新页面，一般这样加载为了处理，特殊的界面，需要特殊的处理 例如on_click处理。默认false
	 * @param view
	 * @param url
	 * @param uri
	 * @return
	 */
	protected boolean parseShouldOverrideUrlLoading(WebView view, String url, Uri uri) {
		return false;
	}

	public void onEventMainThread(Object event) {
		// Other events go to the superclass handler, so events it handles still reach it.
		if (event instanceof PageStatusReloadEvent) {
			//重新加载url
			loadUrl(targetUrl);
		} else {
			super.onEventMainThread(event);
		}
	}

	/**
	 * 回调JS的函数和相关参数
	 * @param callBackFunc
	 * @param params
	 */
	protected void callBackToJs(String callBackFunc, String params) {
		if (StringUtil.isEmpty(callBackFunc)) {
			Logger.e("callback Func is Null");
		} else {
			// The call is built as javascript:func(params) with params inserted as given, so a
			// string argument must carry its own quotes; an empty callBackFunc only logs.
			mWebView.loadUrl("javascript:" + callBackFunc + "(" + params + ")");
		}
	}

	@Override
	protected void onLoginCompleted(String result) {
		super.onLoginCompleted(result);
		//登录后刷新h5
		if (mWebView != null) {
			// A finished login reloads the page currently shown, not targetUrl.
			mWebView.reload();
		}
	}


	private Dialog devAlertDialog;

	/**
	 * 简单弹出框
	 * @param content
	 * @param callback
	 */
	protected void showAlertDialog(String content, final String callback){
		// The dialog is kept in a field so its button listener can dismiss it after calling the
		// JavaScript callback with empty params.
		devAlertDialog = MyDialogFactory.getDialogFactory().showCommonDialog(mContext, content,
				null, getString(R.string.dialog_i_know), null, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						callBackToJs(callback, "");
						devAlertDialog.dismiss();
					}
				} , 0, 0);
	}


}
