package com.seldafen.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldafen.R;
import com.seldafen.util.Logger;
import com.seldafen.util.Utils;

import de.greenrobot.event.EventBus;

/**
 * Base for the app's fragments. It binds ButterKnife fields once the view is created, receives
 * every EventBus event in onEventMainThread from onCreate to onDestroy, keeps the host activity in
 * mActivity while attached, and shows a loading overlay over a given view.
 */
public abstract class BaseFragment extends Fragment {
    private static final String TAG = BaseFragment.class.getSimpleName();

    /**
     * The host activity; null before attach and after detach.
     */
    protected Activity mActivity;

    /**
     * The loading overlay; null until showLoadingView first runs.
     */
    protected View loadingView;

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept until onDetach, so code that may run after detach must check it for null.
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so events still arrive while the view is
        // destroyed. Handlers must not assume bound views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The overlay is removed before unbinding. The inflated view is kept and added again on
        // the next show.
        dismissLoadingView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    /**
     * Receives every event posted on the default bus, on the main thread. Subclasses handle the
     * events they know and pass the rest to super; nothing is done with them here.
     */
    public void onEventMainThread(Object event) {
    }

    public boolean isNetworkAvailable() {
        // False while detached.
        return mActivity != null && Utils.isNetworkAvailable(mActivity);
    }

    /**
     * Shows the loading overlay over the view, normally the fragment's root view. A view that
     * cannot hold an overlay (not a FrameLayout or RelativeLayout) gets it over the whole content
     * of the activity instead.
     */
    protected void showLoadingView(View view) {
        ViewGroup parent = null;
        // These layouts let a child lie over its siblings. In others, such as a LinearLayout, the
        // overlay would sit beside the content.
        if (view instanceof FrameLayout || view instanceof RelativeLayout) {
            parent = (ViewGroup) view;
        } else if (mActivity != null) {
            parent = (ViewGroup) mActivity.findViewById(android.R.id.content);
        }
        if (parent == null) {
            Logger.e(TAG, "showLoadingView, nowhere to show the loading view");
            return;
        }
        if (loadingView == null) {
            // Inflated once with the first parent's context and reused under later parents.
            loadingView = LayoutInflater.from(parent.getContext()).inflate(R.layout.framework_loading_view, parent, false);
        }
        // When moving to another parent, the overlay leaves the old one first, since addView
        // throws for a view that has a parent.
        if (loadingView.getParent() != parent) {
            dismissLoadingView();
            parent.addView(loadingView);
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    protected void dismissLoadingView() {
        // With nothing shown this does nothing.
        if (loadingView != null && loadingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
    }
}
