/*
 * Shows a paged, pull-to-refresh list of patient comments, opens the comment editor for a
 * logged-in user, and switches between the list, empty, error and no-network views.
 * onContentChanged sets up the list card and presenter and requests page 1. The presenter answers
 * through the SufferersCircleView callbacks with raw JSON or an error text. page_index,
 * pageIndexBeforeRefresh and failCallMethod are shared by the pull-down, load-more and failure
 * paths. Each request records by reflection which method undoes its page change, and a failure
 * invokes that method.
 */
package com.health.patient.suffererscircle.view;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;
import com.health.patient.commitcomment.view.CommitCommentActivity;
import com.health.patient.suffererscircle.model.Comment;
import com.health.patient.suffererscircle.model.CommentModel;
import com.health.patient.suffererscircle.presenter.CommentPresenter;
import com.health.patient.suffererscircle.presenter.CommentPresenterImpl;
import com.health.patient.util.PatientHelper;
import com.health.patient.util.PatientUtil;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.event.OnLoginEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.SharedPrefUtil;
import com.seldafen.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SufferersCircleActivity extends PatientBaseActivity implements SufferersCircleView {

    private static final String TAG = SufferersCircleActivity.class.getSimpleName();

    @BindView(R.id.pull_to_refresh_material_list_view)
    PullToRefreshMaterialListView mPullToRefreshMaterialListView;

    @BindView(com.linhe.people.R.id.prompt)
    TextView prompt;

    @BindView(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;

    @BindView(R.id.null_page)
    View mNullPage;

    @BindView(com.seldafen.R.id.title)
    TextView mNullPageTitle;

    @BindView(com.seldafen.R.id.icon)
    ImageView mNullPageIcon;

    @BindView(com.linhe.people.R.id.content)
    TextView mNullPageContent;

    /**
     * Holds the single card built in buildCards; every comment row is drawn inside that one card.
     */
    private List<Card> mCardList;
    private CommentAdapter mAdapter;
    private MaterialListView mListView;
    /**
     * Per-screen config names; a "guide" entry enables the one-time prompt in initView.
     */
    private List<String> mActivityConfigs;

    /**
     * Comments gathered across every loaded page; the whole list is handed to the adapter after
     * each successful load.
     */
    private List<Comment> mModelList;
    private CommentPresenter mPresenter;

    /**
     * The 1-based page the next request asks for: pull-down sets it to 1, load-more increments it,
     * and the failure path may roll it back.
     */
    private int page_index = 1;
    private final int page_size = 20;
    /**
     * The page_index saved at the start of a pull-down, so a failed pull-down can return to the
     * page already loaded.
     */
    private int pageIndexBeforeRefresh = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView triggers onContentChanged, where the rest of the setup runs.
        setContentView(com.linhe.people.R.layout.activity_sufferers_circle);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Must be loaded before initView, which checks it for the guide prompt.
        mActivityConfigs = PatientUtil.getActivityConfigs(this, "SufferersCircleActivity");
        initTitle();
        initData();
        // initData must run first because buildCards adds to mCardList; the presenter is created
        // after the views because syncData uses both.
        initView();
        mPresenter = new CommentPresenterImpl(this, this);
        syncData(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 is the one gotoCommitCommentActivity uses. The list is cleared
                // and page_index reset so the new comment appears at the top of page 1; with the
                // list gone, a failed reload has no earlier page to restore.
                case 1:     // comment committed, reload from the first page
                    mModelList.clear();
                    page_index = 1;
                    pageIndexBeforeRefresh = 1;
                    mListView.scrollToPosition(0);
                    syncData(true);
                    break;
            }

            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Logger.d(TAG, "resultCode=" + resultCode);
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();

        // Guards the pull-to-refresh widget before completing the refresh, so its spinner only
        // stops when the view exists.
        if (mPullToRefreshMaterialListView != null) {
            mPullToRefreshMaterialListView.onRefreshComplete();
        }
    }

    @Override
    public void refreshPatientCommentSuccess(String result) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            JSONObject data = jsonObject.getJSONObject("data");
            // The comment list sits under the "data" key, which is re-serialized and parsed into
            // CommentModel.
            CommentModel model = JSonUtils.parseObjectWithoutException(data.toJSONString(), CommentModel.class);
            if (model != null && model.getCommunicationList() != null) {
                // Page 1 replaces the list, as after a pull-down; later pages append to it.
                if (page_index == 1) {
                    mModelList.clear();
                }

                List<Comment> infoList = model.getCommunicationList();
                mModelList.addAll(model.getCommunicationList());
                mAdapter.alertData(mModelList);

                // A short page means the server has no more: with page_size 20, a page of 13
                // leaves only pull-down, while a full page of 20 also enables pull-up load-more.
                if (infoList.size() < page_size) {
                    mPullToRefreshMaterialListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mPullToRefreshMaterialListView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            } else {
                Logger.e(TAG, "refreshBI, invalid news array result = " + result);
            }

            // An empty list after a successful load shows the null page with the server's text;
            // otherwise the error and null views are hidden.
            if (mModelList.isEmpty()) {
                showEmptyView(model.getNullPageText());
            } else {
                PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshMaterialListView);
                mNullPage.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Logger.e(TAG, "exception:" + ex.getMessage());
        }
    }

    @Override
    public void refreshPatientCommentFailure(String error) {
        mPullToRefreshMaterialListView.onRefreshComplete();

        // With nothing on screen, a failed first page gets the full-screen error view; with
        // comments already shown they stay and only a toast appears.
        if (page_index == 1 && mModelList.isEmpty()) {
            PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
            mNullPage.setVisibility(View.GONE);
        } else {
            ToastUtil.getInstance(this).makeText(error);
        }

        // After a failed load-more this rolls page_index back so the same page is requested again;
        // after a failed pull-down it restores the page loaded before it, since the old list
        // stays.
        callFailLoadMethod();
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof PageStatusReloadEvent) {
            // A reload request from the error view repeats the current page_index with the
            // progress indicator.
            syncData(true);
        } else if (event instanceof OnLoginEvent) {
            // Any login event opens the comment editor.
            gotoCommitCommentActivity();
        } else {
            super.onEventMainThread(event);
        }
    }

    private void initTitle() {
        decodeSystemTitle(com.linhe.people.R.string.title_sufferers_circle, backClickListener);
        overrideRightActionImageBtn(com.linhe.people.R.drawable.icon_write_comment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor opens here only when checkIsLoging returns true.
                if (PatientHelper.checkIsLoging(SufferersCircleActivity.this)) {
                    gotoCommitCommentActivity();
                }
            }
        });
    }

    private void initView() {
        mListView = (MaterialListView) mPullToRefreshMaterialListView.getRefreshableView();
        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Must be saved before page_index is reset, otherwise restorePageBeforeRefresh
                // would restore 1.
                pageIndexBeforeRefresh = page_index;
                page_index = 1;
                try {
                    // The method is looked up by its name as a string, so renaming
                    // restorePageBeforeRefresh makes this lookup fail; the failure is only logged.
                    failCallMethod = SufferersCircleActivity.class.getDeclaredMethod("restorePageBeforeRefresh", new Class[]{});
                } catch (Exception e) {
                    Logger.e("onPullDownToRefresh failed: " + e.getMessage());
                }
                // false skips the loading view, since the pull-to-refresh header already shows
                // progress.
                syncData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadMoreData();
            }
        });

        // The flag is written as soon as the prompt is shown, so it appears on one launch only.
        if (mActivityConfigs.contains("guide") && !SharedPrefUtil.get("SUFFERERS_CIRCLE:ENABLE_GUIDE", false)) {
            prompt.setVisibility(View.VISIBLE);
            SharedPrefUtil.put("SUFFERERS_CIRCLE:ENABLE_GUIDE", true);

            // Fades the prompt out over 6.5 seconds; the view stays VISIBLE at alpha 0.
            ObjectAnimator alpha = ObjectAnimator.ofFloat(prompt, "alpha", 1f, 0f);
            alpha.setDuration(6500);
            alpha.start();
        }

        buildCards();
    }

    private void gotoCommitCommentActivity() {
        Intent intent = new Intent(this, CommitCommentActivity.class);
        // Request code 1 matches the case handled in onActivityResult.
        startActivityForResult(intent, 1);
    }

    private void initData() {
        mCardList = new ArrayList<>();
        mModelList = new ArrayList<>();
    }

    private void showEmptyView(String content) {
        mPullToRefreshMaterialListView.setVisibility(View.GONE);
        mPageNullOrErrorView.setVisibility(View.GONE);

        mNullPage.setVisibility(View.VISIBLE);
        // The title is hidden; the content text is only replaced when the server sends non-empty
        // text, otherwise the layout's text stays.
        mNullPageTitle.setVisibility(View.GONE);
        mNullPageIcon.setImageResource(R.drawable.icon_null_data);
        if (!TextUtils.isEmpty(content)) {
            mNullPageContent.setText(content);
        }
    }

    private void syncData(boolean progress) {
        if (isNetworkAvailable()) {
            // Online, the status and null views are hidden before the request; offline, the
            // no-internet view replaces the list and no request is made.
            PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshMaterialListView);
            mNullPage.setVisibility(View.GONE);
            mPresenter.getPatientComments(progress, page_index, page_size);
        } else {
            PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
            mNullPage.setVisibility(View.GONE);
        }
    }

    ///////////////////////////////////////////// Reload /////////////////////////////////////////////////////////////////
    protected Method failCallMethod;

    private void loadMoreData() {
        // The page is advanced before the request; if it fails, subApplicationPage steps it back.
        page_index++;
        Logger.i("mPage:" + page_index);
        try {
            // Resolved by name like restorePageBeforeRefresh, so this string must match
            // subApplicationPage.
            failCallMethod = SufferersCircleActivity.class.getDeclaredMethod("subApplicationPage", new Class[]{});
        } catch (Exception e) {
            Logger.e("loadMoreData failed: " + e.getMessage());
        }
        syncData(false);
    }

    protected void subApplicationPage() {
        // The floor keeps the page 1-based: for example 1 drops to 0 and is clamped back to 1.
        page_index--;
        if (page_index < 1) {
            page_index = 1;
        }
    }

    private void restorePageBeforeRefresh() {
        page_index = pageIndexBeforeRefresh;
    }

    /**
     * Does nothing until a pull-down or load-more has recorded a method, so a failed initial load
     * leaves page_index as is.
     */
    protected void callFailLoadMethod() {
        try {
            if (failCallMethod != null) {
                // Invoked reflectively on this activity; any exception, including one thrown by
                // the target method, is only logged.
                failCallMethod.invoke(this);
            }
        } catch (Exception ne) {
            Logger.e("call FailLoadMethod failed: " + ne.getMessage());
        }
    }
    ///////////////////////////////////////////// Reload /////////////////////////////////////////////////////////////////////////////////

    private void buildCards() {
        // The adapter is kept in mAdapter so each successful load can push the full comment list
        // through alertData.
        mAdapter = new CommentAdapter(this);
        Card card = new Card.Builder(this)
                .setTag("SUFFERERS_CIRCLE_CARD")
                .withProvider(new ListCardProvider())
                .setLayout(R.layout.tg_home_list_card_hide_title_layout)
                .setAdapter(mAdapter)
                .endConfig()
                .build();

        mCardList.add(card);
        // The list view receives the one card that wraps the comment adapter.
        mListView.getAdapter().addAll(mCardList);
    }
}
