/*
 * Screen with a single card whose provider supplies the comment text. A non-empty comment is sent
 * through CommitCommentPresenterImpl, which reports back through the CommitCommentView methods
 * here. Setup runs from onContentChanged, which setContentView in onCreate triggers, so the views
 * exist before they are looked up. On success the screen returns RESULT_OK to its caller and
 * closes; on failure it stays open and shows the message.
 */
package com.health.patient.commitcomment.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;
import com.health.patient.commitcomment.model.CommitCommentProvider;
import com.health.patient.commitcomment.presenter.CommitCommentPresenter;
import com.health.patient.commitcomment.presenter.CommitCommentPresenterImpl;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CommitCommentActivity extends PatientBaseActivity implements CommitCommentView {

    private static final String TAG = CommitCommentActivity.class.getSimpleName();

    /**
     * Filled in by CommitCommentActivity$$ViewBinder, which also sets it back to null on unbind.
     */
    @BindView(R.id.pull_to_refresh_material_list_view)
    PullToRefreshMaterialListView mPullToRefreshMaterialListView;

    private MaterialListView mListView;
    private List<Card> mCardList;

    private CommitCommentPresenter mPresenter;

    private ViewAction mAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.linhe.people.R.layout.activity_commit_comment);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Order matters: initView sets mListView, and initData creates mCardList and mAction, all
        // of which loadCards needs. The presenter is only used when a card action is clicked, so
        // creating it last is enough.
        initTitle();
        initView();
        initData();
        loadCards();
        mPresenter = new CommitCommentPresenterImpl(this, this);
    }

    @Override
    public void showProgress() {
        this.showLoadingView();
    }

    @Override
    public void hideProgress() {
        this.dismissLoadingView();
        // Also ends any pull-to-refresh animation still running on the list.
        mPullToRefreshMaterialListView.onRefreshComplete();
    }

    @Override
    public void refreshCommitCommentSuccess(String info) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        data.putExtras(bundle);
        // The caller receives RESULT_OK with an empty extras bundle.
        setResult(RESULT_OK, data);
        this.finish();
    }

    @Override
    public void refreshCommitCommentFailure(String errorMsg) {
        mPullToRefreshMaterialListView.onRefreshComplete();
        ToastUtil.getInstance(CommitCommentActivity.this).makeText(errorMsg);
    }

    private void initTitle() {
        this.decodeSystemTitle(com.linhe.people.R.string.title_sufferers_circle, this.backClickListener);
    }

    private void initView() {
        mListView = (MaterialListView) mPullToRefreshMaterialListView.getRefreshableView();
    }

    private void initData() {
        mCardList = new ArrayList<>();
        mAction = new ViewAction(this);
        mAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                CommitCommentProvider commitCommentProvider = (CommitCommentProvider) card.getProvider();
                String commitComment = commitCommentProvider.getCommitComment();
                // TextUtils.isEmpty treats null and an empty string alike, so neither is sent; the
                // user gets a toast instead.
                if (TextUtils.isEmpty(commitComment)) {
                    ToastUtil.getInstance(CommitCommentActivity.this).makeText(com.linhe.people.R.string.toast_commit_comment);
                    Logger.d(TAG, "commit comment is null");
                } else {
                    // true makes the presenter show the loading view before the request starts.
                    mPresenter.commitComment(true, commitComment);
                }
            }
        });
    }

    private void loadCards() {
        // The adapter and the list are cleared first, so calling this again does not duplicate the
        // card.
        mListView.getAdapter().clearAll();
        mCardList.clear();
        buildCards();
        mListView.getAdapter().addAll(mCardList);
    }

    private void buildCards() {
        // The provider lets the click handler read this card's comment back, and the action is
        // attached to the commit_comment view inside the card layout.
        final Card card = new Card.Builder(this)
                .setTag("COMMIT_COMMENT")
                .withProvider(new CommitCommentProvider())
                .setLayout(com.linhe.people.R.layout.activity_commit_comment_card)
                .addAction(com.linhe.people.R.id.commit_comment, mAction)
                .endConfig()
                .build();
        mCardList.add(card);
    }
}
