/*
 * Shows one level of a paged, pull-to-refresh list, fetched by path through
 * CommonListIssuedPresenterImpl, which calls back into the CommonListIssuedView methods here. The
 * path and list view type come from the arguments set in newInstance. mPage and mPageNum go with
 * each request: mPage moves up on load-more and back to 1 on pull-down. An item click either hands
 * the item to a registered callback, opens the list one level deeper, or opens the item's web
 * page. hideProgress and the two result callbacks check mActivity, which is set on attach and
 * cleared on detach, so results arriving after detach are dropped.
 */
package com.health.patient.commonlistissued;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.CommonList;
import com.evtario.appbase.bean.CommonListIssuedModel;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientUiUtils;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CommonListIssuedFragment extends BaseFragment implements CommonListIssuedView {

    private static final String TAG = CommonListIssuedFragment.class.getSimpleName();

    /**
     * The path and type keys are fragment argument keys written by newInstance and also read from
     * the activity's intent extras; the title key is only read from intent extras.
     */
    protected static final String KEY_IDPATH = "commonlistissued:idpath";
    protected static final String KEY_TYPE = "commonlistissued:type";
    protected static final String KEY_TITLE = "commonlistissued:title";
    /**
     * The list view type from the arguments, or 0 if they hold none. It is passed to the adapter
     * so that rows are built with that type.
     */
    protected int mCommonListViewType;
    @BindView(R.id.commonlist)
    protected PullToRefreshListView mPullRefreshListView;

    //页面空数据、无网络状态View
    @BindView(com.seldafen.R.id.page_status_view)
    protected PageNullOrErrorView page_status_view;

    /**
     * Page number sent with each request, starting at 1. mPageNum is the page size, 20, and also
     * the threshold that decides whether pull-up loading is enabled.
     */
    protected int mPage = 1;
    protected int mPageNum = 20;
    /**
     * Every item loaded so far across pages, in order. It is cleared when page 1 arrives and
     * handed whole to the adapter after each page.
     */
    protected List<CommonList> mNewsList = new ArrayList<>();
    protected ListView mListView;
    protected CommonListIssuedAdapter mCommonListIssuedAdapter;
    /**
     * Method run by callFailLoadMethod after a failed load. It stays null until the first
     * load-more and stays set from then on.
     */
    protected Method failCallMethod;
    private Activity mActivity;
    private IHandleCommonListIssuedCallback mIHandleCommonListIssuedCallback;
    private View mCommonListIssuedView;
    private CommonListIssuedPresenter mCommonListIssuedPresenter;
    /**
     * Path of this list level. When it is null or empty, item ids are used on their own as child
     * paths.
     */
    protected String mIdPath;

    private final AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows that are not CommonListItemView are ignored. Type 4 items go only to the
            // registered callback and do nothing when none is set. Every other item gets a child
            // path from this level's path: for example, mIdPath "12" and item id "7" give "12/7",
            // while an empty mIdPath gives just "7".
            if (CommonListItemView.class.isInstance(view)) {
                final CommonListItemView fv = (CommonListItemView) view;
                final CommonList commonList = fv.getCommonList();
                if (4 == (commonList.getType())) {
                    if (mIHandleCommonListIssuedCallback != null) {
                        mIHandleCommonListIssuedCallback.onHandleCommonListIssued(commonList);
                    }
                } else {
                    String idPath;
                    if (TextUtils.isEmpty(mIdPath)) {
                        idPath = commonList.getId();
                    } else {
                        idPath = mIdPath + "/" + commonList.getId();
                    }
                    final String url = commonList.getUrl();
                    // Without a URL, a new list screen opens one level deeper, given the child
                    // path and the item's type and name.
                    if (TextUtils.isEmpty(url)) {
                        IntentUtils.gotoCommonListIssued(mActivity, idPath, commonList.getType(), commonList.getName());
                    } else {
                        final boolean isRead = commonList.getAlready_read();
                        // An unread item is marked read in place and its path is requested with
                        // the current page, only while the login is valid; the web page opens in
                        // every case. The path's answer is not this list's, so it is dropped.
                        if (!isRead) {
                            if (!IntentUtils.isLoginExpired(mActivity, AppSharedPreferencesHelper.getCurrentUid())) {
                                if (!TextUtils.isEmpty(idPath)) {
                                    fv.refreshReadStatus();
                                    new CommonListIssuedInteractorImpl(mActivity).getCommonListIssued(AppSharedPreferencesHelper.getCurrentHospitalGuid(), idPath, mPage, mPageNum, new OnCommonListIssuedListener() {
                                        @Override
                                        public void onCommonListIssuedSuccess(String commonListIssued) {
                                        }

                                        @Override
                                        public void onCommonListIssuedFailure(String message) {
                                        }
                                    });
                                }
                            }
                        }
                        PatientUiUtils.gotoWebViewActivity(mActivity, "", url);
                    }
                }
            }
        }
    };

    /**
     * onCreate reads these arguments back from getArguments, so instances must be created through
     * this method.
     */
    public static CommonListIssuedFragment newInstance(String idPath, int type) {
        final CommonListIssuedFragment fragment = new CommonListIssuedFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_IDPATH, idPath);
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        mIdPath = bundle.getString(KEY_IDPATH);
        mCommonListViewType = bundle.getInt(KEY_TYPE);
    }

    /**
     * Keeps the host activity for context and as the attached flag checked by the result
     * callbacks; onDetach clears it again.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load, with the loading view shown. It runs after onViewCreated in the fragment
        // lifecycle, so the presenter and adapter it relies on already exist.
        syncCommonListIssued(true, mIdPath);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mCommonListIssuedView = inflater.inflate(R.layout.fragment_commonlist_issued, container, false);
        return mCommonListIssuedView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts with pull-down only; pull-up is enabled later, and only when a full page arrives.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView = mPullRefreshListView.getRefreshableView();
        mCommonListIssuedAdapter = new CommonListIssuedAdapter(mActivity, mCommonListViewType);
        mListView.setAdapter(mCommonListIssuedAdapter);
        mListView.setOnItemClickListener(mOnItemClickListener);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads from page 1 without the loading view, and the page-1 result
                // then replaces the whole list.
                mPage = 1;
                syncCommonListIssued(false, mIdPath);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMoreNews();
            }
        });
        // Created here, before onActivityCreated, whose first request depends on it.
        mCommonListIssuedPresenter = new CommonListIssuedPresenterImpl(mActivity, this);
    }

    @Override
    public void showProgress() {
        // The loading view is placed over this fragment's root view.
        this.showLoadingView(mCommonListIssuedView);
    }

    @Override
    public void hideProgress() {
        // Does nothing once the fragment is detached.
        if (mActivity != null) {
            this.dismissLoadingView();
            mPullRefreshListView.onRefreshComplete();
        }
    }

    @Override
    public void refreshCommonListIssuedSuccess(String result) {
        if (mActivity != null) {
            mPullRefreshListView.onRefreshComplete();
            Logger.d(TAG, "refreshCommonListIssuedSuccess: result: " + result);
            // Expects a JSON object whose data field holds the CommonListIssuedModel. If reading
            // it throws, the error is logged and the list is left as it was.
            JSONObject object = JSONObject.parseObject(result);
            CommonListIssuedModel mCommonListIssuedModel = null;
            try {
                JSONObject data = object.getJSONObject("data");
                mCommonListIssuedModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), CommonListIssuedModel.class);
            } catch (Exception ex) {
                Logger.e(ex);
                return;
            }
            // A null model or a null list leaves everything unchanged.
            if (mCommonListIssuedModel != null && mCommonListIssuedModel.getList() != null) {
                if (mPage == 1) {
                    mNewsList.clear();
                }
                mNewsList.addAll(mCommonListIssuedModel.getList());
                mCommonListIssuedAdapter.alertData(mNewsList);
                // A short page means there is nothing more to load. For example, 7 items with
                // mPageNum 20 turns pull-up off, while exactly 20 turns it on, so the next request
                // may come back empty.
                if (mCommonListIssuedModel.getList().size() < mPageNum) {
                    mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // This checks the whole accumulated list, so the empty view shows only when no
                // page held any items.
                if (mNewsList.isEmpty()) {
                    mListView.setVisibility(View.GONE);
                    PageNullOrErrorView.showResponseNullDataView(page_status_view, this.getActivity().getString(R.string.none));
                } else {
                    PageNullOrErrorView.hide(page_status_view, mListView);
                }
            }
        }
    }

    @Override
    public void refreshCommonListIssuedFailure(String errorMsg) {
        if (mActivity != null) {
            ToastUtil.getInstance(mActivity).makeText(errorMsg);
            // After the toast, the stored fail method, if any, rolls mPage back, so the next
            // pull-up asks for the same page again.
            callFailLoadMethod();
        }
    }


    private void syncCommonListIssued(boolean isShow, String idPath) {
        // Every load goes through here with the current hospital GUID, the given path, and the
        // current mPage and mPageNum. isShow is passed on as the presenter's show-progress flag.
        mCommonListIssuedPresenter.getCommonListIssued(AppSharedPreferencesHelper.getCurrentHospitalGuid(), idPath, mPage, mPageNum, isShow);
    }

    private void loadMoreNews() {
        // Moves to the next page before requesting it, for example from 1 to 2; the failure path
        // undoes this.
        mPage = mPage + 1;
        Logger.i("mPage:" + mPage);
        try {
            // on failure, callFailLoadMethod() rolls the page number back
            failCallMethod = CommonListIssuedFragment.class.getDeclaredMethod("subApplicationPage", (Class<?>[]) null);
        } catch (Exception e) {
            Logger.e(e);
        }
        syncCommonListIssued(false, mIdPath);
    }

    /**
     * Undoes one load-more step without going below page 1: 3 becomes 2, and 1 would become 0 and
     * is clamped back to 1. Because failCallMethod stays set, it also runs after a failed
     * pull-down, where the clamp keeps mPage at 1.
     */
    protected void subApplicationPage() {
        Logger.d(TAG, "resore the dpage--");
        mPage = mPage - 1;
        if (mPage < 1) {
            mPage = 1;
        }
    }

    /**
     * Runs the stored method on this fragment by reflection. Any reflection error is logged and
     * swallowed, so the failure handling still finishes.
     */
    protected void callFailLoadMethod() {
        try {
            if (failCallMethod != null) {
                failCallMethod.invoke(this, (Object[]) null);
            }
        } catch (Exception ne) {
            Logger.e(ne);
        }
    }

    /**
     * A callback must be set here for type 4 items to do anything when clicked.
     */
    public void setHandleCommonListIssuedCallback(IHandleCommonListIssuedCallback callback) {
        mIHandleCommonListIssuedCallback = callback;
    }

    public interface IHandleCommonListIssuedCallback {
        void onHandleCommonListIssued(CommonList commonList);
    }

    @Override
    public void onDetach() {
        // Clearing it makes hideProgress and the result callbacks do nothing from now on.
        mActivity = null;
        super.onDetach();
    }
}
