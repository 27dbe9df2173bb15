/*
 * A small working replacement of the PullToRefresh library (com.handmark.pulltorefresh.library),
 * written for this project from its callers; it is not the library's own code.
 *
 * A vertical LinearLayout holding a header label, the refreshable view and a footer label. A
 * touch drag that starts while the refreshable view cannot scroll further toward that edge pulls
 * the header (from the start) or the footer (from the end); released past the threshold it enters
 * the refreshing state and calls the listener's onPullDownToRefresh / onPullUpToRefresh.
 * onRefreshComplete() returns it to rest. setRefreshing() is the programmatic path.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which edges may be pulled. The values match the ptrMode attribute's enum. */
    public enum Mode {
        DISABLED(0x0),
        PULL_FROM_START(0x1),
        PULL_FROM_END(0x2),
        BOTH(0x3);

        private final int mIntValue;

        Mode(int intValue) {
            mIntValue = intValue;
        }

        static Mode mapIntToValue(int value) {
            for (Mode mode : values()) {
                if (mode.mIntValue == value) {
                    return mode;
                }
            }
            // The library also has MANUAL_REFRESH_ONLY (0x4). It is missing here, so an attribute
            // value of 4 lands here as PULL_FROM_START.
            return PULL_FROM_START;
        }

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Told which edge was pulled: the start (top) or the end (bottom). */
    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;
    private static final int THRESHOLD_DP = 60;
    private static final int LABEL_PADDING_DP = 12;

    private static final int STATE_RESET = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_REFRESHING = 2;

    private static final String LABEL_PULL_FROM_START = "下拉刷新";
    private static final String LABEL_PULL_FROM_END = "上拉加载更多";
    private static final String LABEL_RELEASE = "松开刷新";
    private static final String LABEL_REFRESHING = "正在刷新...";

    private final T mRefreshableView;
    private final TextView mHeaderView;
    private final TextView mFooterView;
    private final boolean mChildrenGoToRefreshableView;

    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private CharSequence mRefreshingLabel = LABEL_REFRESHING;

    private int mState = STATE_RESET;
    private boolean mPullFromStart;
    private boolean mBeingDragged;
    private float mInitialMotionY;
    private float mLastMotionY;
    private final int mTouchSlop;
    private final int mThreshold;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, com.linhe.people.R.styleable.PullToRefresh);
            if (a.hasValue(com.linhe.people.R.styleable.PullToRefresh_ptrMode)) {
                mMode = Mode.mapIntToValue(a.getInteger(com.linhe.people.R.styleable.PullToRefresh_ptrMode, 0));
            }
            a.recycle();
        }

        float density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = (int) (THRESHOLD_DP * density + 0.5f);
        int labelPadding = (int) (LABEL_PADDING_DP * density + 0.5f);

        mHeaderView = createLabelView(context, labelPadding);
        mFooterView = createLabelView(context, labelPadding);

        mRefreshableView = createRefreshableView(context, attrs);
        // The inner view was given this view's attributes (list dividers etc.): it keeps its own
        // padding, so the outer one drops it, and its visibility follows the outer one's.
        mRefreshableView.setVisibility(View.VISIBLE);
        setPadding(0, 0, 0, 0);

        super.addView(mHeaderView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(mFooterView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mHeaderView.setVisibility(View.GONE);
        mFooterView.setVisibility(View.GONE);
        mChildrenGoToRefreshableView = true;
    }

    /** Makes the view that is pulled, given this view's attributes but an id of its own. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private static TextView createLabelView(Context context, int padding) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setPadding(padding, padding, padding, padding);
        label.setTextColor(Color.DKGRAY);
        label.setSingleLine(true);
        return label;
    }

    /** Child views given in a layout go into the refreshable view (e.g. a ScrollView's content). */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mChildrenGoToRefreshableView && mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            // When the refreshable view is not a ViewGroup, the child goes into this layout,
            // whereas the library throws UnsupportedOperationException.
            super.addView(child, index, params);
        }
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
        if (mState == STATE_REFRESHING) {
            labelView().setText(refreshingLabel);
        }
    }

    /**
     * Enters the refreshing state as a pull would, from the start if the mode allows it, else from
     * the end, and calls the listener. Does nothing while refreshing or when the mode is DISABLED.
     */
    public void setRefreshing() {
        if (mState == STATE_REFRESHING) {
            return;
        }
        if (mMode.permitsPullFromStart()) {
            mPullFromStart = true;
        } else if (mMode.permitsPullFromEnd()) {
            mPullFromStart = false;
        } else {
            return;
        }
        startRefreshing();
    }

    /** Returns from the refreshing (or pulled) state to rest. */
    public void onRefreshComplete() {
        // This resets even in the middle of a pull, while the library's onRefreshComplete does
        // nothing unless it is refreshing.
        mBeingDragged = false;
        mState = STATE_RESET;
        hideLabel(mHeaderView);
        hideLabel(mFooterView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mState == STATE_REFRESHING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotionY = mLastMotionY = event.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mInitialMotionY;
                if (Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && mMode.permitsPullFromStart() && !mRefreshableView.canScrollVertically(-1)) {
                        beginDrag(true, event.getY());
                    } else if (dy < 0 && mMode.permitsPullFromEnd() && !mRefreshableView.canScrollVertically(1)) {
                        beginDrag(false, event.getY());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
            default:
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mState == STATE_REFRESHING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch (e.g. an empty list area).
                mInitialMotionY = mLastMotionY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    return onInterceptTouchEvent(event);
                }
                mLastMotionY = event.getY();
                updatePull();
                return true;
            case MotionEvent.ACTION_UP:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    if (pullDistance() >= mThreshold) {
                        startRefreshing();
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    onRefreshComplete();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void beginDrag(boolean fromStart, float y) {
        mBeingDragged = true;
        mPullFromStart = fromStart;
        mInitialMotionY = y;
        mLastMotionY = y;
        mState = STATE_PULLING;
        updatePull();
    }

    /** The label's height, after friction, in the pulled direction. */
    private int pullDistance() {
        float dy = mLastMotionY - mInitialMotionY;
        int distance = Math.round((mPullFromStart ? dy : -dy) / FRICTION);
        return Math.max(0, distance);
    }

    private void updatePull() {
        int distance = pullDistance();
        TextView label = labelView();
        if (distance >= mThreshold) {
            label.setText(LABEL_RELEASE);
        } else {
            label.setText(mPullFromStart ? LABEL_PULL_FROM_START : LABEL_PULL_FROM_END);
        }
        showLabel(label, distance);
    }

    private void startRefreshing() {
        mState = STATE_REFRESHING;
        TextView label = labelView();
        label.setText(mRefreshingLabel);
        showLabel(label, LayoutParams.WRAP_CONTENT);
        if (mOnRefreshListener2 != null) {
            if (mPullFromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private TextView labelView() {
        return mPullFromStart ? mHeaderView : mFooterView;
    }

    private static void showLabel(TextView label, int height) {
        ViewGroup.LayoutParams params = label.getLayoutParams();
        params.height = height;
        label.setLayoutParams(params);
        label.setVisibility(View.VISIBLE);
    }

    private static void hideLabel(TextView label) {
        ViewGroup.LayoutParams params = label.getLayoutParams();
        params.height = 0;
        label.setLayoutParams(params);
        label.setVisibility(View.GONE);
    }
}
