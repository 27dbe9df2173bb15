/*
 * Screen that shows and submits a comment on a doctor for one service id taken from the intent
 * extras. Once the layout is set, onContentChanged binds the views, creates the two presenters and
 * requests the existing comment content. That result fills the doctor header, the level selector,
 * the text box and the button. Tapping the button sends level, text and service id, and success
 * closes the screen. Empty, error and no-network states hide the content behind a status view, and
 * a PageStatusReloadEvent reloads.
 */
package com.health.patient.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.health.patient.doctordetail.DoctorDetailActivity;
import com.linhe.people.R;
import com.seldavio.utils.ImageUtils;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;

public class CommentDoctorActivity extends PatientBaseActivity implements GetCommentDoctorContentContract.View,
        CommentDoctorContract.View,
        CommentLevelView.CommentLevelChangedListener {
    private static final String TAG = DoctorDetailActivity.class.getSimpleName();

    private View contentView;
    private ImageView avatarImageView;
    private EditText contentEditText;
    private TextView nameView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView commentView;

    /**
     * Every content request and every comment submission is keyed by this id.
     */
    private String serviceId;

    private CommentLevelView commentLevelView;

    /**
     * Last level reported by commentLevelView; it is null until onCommentLevelChanged first runs
     * and is sent as-is.
     */
    private String commentLevel;

    /**
     * Both presenters stay null when initData finishes the screen for a missing id, which is why
     * syncData and leaveComment check for null.
     */
    private GetCommentDoctorContentPresenterImpl getCommentDoctorContentPresenter;

    private CommentDoctorPresenterImpl commentDoctorPresenter;

    public PageNullOrErrorView pageNullOrErrorView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView triggers onContentChanged, so all view and data setup runs from there
        // once the layout exists.
        setContentView(R.layout.activity_comment_doctor);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initView();
        initData();
        syncData();
    }

    protected void initView() {
        initTitle();
        initContentView();
    }

    private void initTitle() {
        decodeSystemTitle(R.string.comment_doctor, backClickListener);
    }

    private void initContentView() {
        contentView = findById(com.health.im.R.id.content_view);
        avatarImageView = (ImageView) findById(R.id.doctor_avatar);
        nameView = (TextView) findById(R.id.doctor_name);
        titleView = (TextView) findById(com.health.im.R.id.doctor_title);
        subtitleView = (TextView) findById(R.id.doctor_subtitle);
        contentEditText = (EditText) findById(R.id.comment_content);
        commentView = (TextView) findById(R.id.comment);
        pageNullOrErrorView = (PageNullOrErrorView) findById(com.seldafen.R.id.page_status_view);

        commentLevelView = (CommentLevelView) findById(R.id.comment_level_view);

        // The content view starts invisible but keeps its space, so blank fields don't show while
        // the first request runs.
        contentView.setVisibility(View.INVISIBLE);

        commentLevelView.setListener(this);
    }

    protected void initData() {
        // finish() does not return early. For a missing bundle or id, onContentChanged still calls
        // syncData, and the null presenters turn that into a no-op.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            Logger.e(TAG, "Service id is empty!");
            finish();
        } else {
            // The default "" covers an absent key, so the single emptiness check handles both a
            // missing id and a blank one.
            serviceId = bundle.getString("serviceId", "");
            if (TextUtils.isEmpty(serviceId)) {
                Logger.e(TAG, "Service id is empty!");
                finish();
            } else {
                commentDoctorPresenter = new CommentDoctorPresenterImpl(this, this);
                getCommentDoctorContentPresenter = new GetCommentDoctorContentPresenterImpl(this, this);
            }
        }
    }

    protected void syncData() {
        if (getCommentDoctorContentPresenter != null) {
            getCommentDoctorContentPresenter.getCommentContent(true, serviceId);
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void showEmptyDataView() {
        // The empty, error and no-network handlers each hide the content view so that only the
        // status view is visible.
        PageNullOrErrorView.showResponseNullDataView(pageNullOrErrorView, "");
        hideContentView();
    }

    @Override
    public void showErrorResponseView() {
        PageNullOrErrorView.showResponseErrorView(pageNullOrErrorView);
        hideContentView();
    }

    @Override
    public void showNoInternetView() {
        PageNullOrErrorView.showNoInternetView(pageNullOrErrorView);
        hideContentView();
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(CommentDoctorActivity.this).makeText(error);
    }

    @Override
    public void showContentView() {
        PageNullOrErrorView.hide(pageNullOrErrorView, getContentView());
    }

    @Override
    public boolean isActive() {
        // CommentDoctorPresenterImpl checks this before touching views, so a response that arrives
        // while the screen is finishing is dropped.
        return !isFinishing();
    }

    protected void hideContentView() {
        if (getContentView() != null) {
            getContentView().setVisibility(View.GONE);
        }
    }

    private View getContentView() {
        return contentView;
    }

    @Override
    public void onGetCommentContentSuccess(CommentDoctorModel commentDoctorModel) {
        // The header is filled first, then the level selector is set from the model, then the text
        // box and button are locked or unlocked by isCommented.
        loadDoctorAvatar(commentDoctorModel.getAvatar());
        setDoctorName(commentDoctorModel.getDoctor_name());
        setDoctorTitle(commentDoctorModel.getTitle());
        setDoctorDepartment(commentDoctorModel.getDepartment_name());

        commentLevelView.refresh(commentDoctorModel);

        refreshContentView(commentDoctorModel);
        refreshCommentButtonView(commentDoctorModel.isCommented());
    }

    @Override
    public void onCommentDoctorSuccess() {
        // leaveComment disabled the button, and both outcomes re-enable it; on success the screen
        // then finishes.
        commentView.setEnabled(true);
        finish();
    }

    @Override
    public void onCommentDoctorFailed() {
        commentView.setEnabled(true);
    }

    /**
     * 医生头像背景
     */
    private void loadDoctorAvatar(String picUrl) {
        // An empty URL shows the default icon. Otherwise the image loads rounded, with the default
        // icon as placeholder and half the header dimension as size; for example, 120px passes 60.
        if (StringUtil.isEmpty(picUrl)) {
            avatarImageView.setImageResource(com.health.im.R.drawable.default_doctor_icon);
        } else {
            int size = mContext.getResources().getDimensionPixelSize(R.dimen.round_detail_header_size) / 2;
            ImageUtils.setRoundAvatar(picUrl, avatarImageView, com.health.im.R.drawable.default_doctor_icon, size);
        }
    }

    private void setDoctorName(String name) {
        if (TextUtils.isEmpty(name)) {
            nameView.setText("");
        } else {
            nameView.setText(name);
        }
    }

    private void setDoctorTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setText("");
        } else {
            titleView.setText(title);
        }
    }

    private void setDoctorDepartment(String department) {
        if (TextUtils.isEmpty(department)) {
            subtitleView.setText("");
        } else {
            subtitleView.setText(department);
        }
    }

    @Override
    public void onCommentLevelChanged(String commentLevel) {
        this.commentLevel = commentLevel;
    }

    private void refreshContentView(CommentDoctorModel commentDoctorModel) {
        // If already commented, the box is read-only and shows the saved text, or "" when none is
        // saved. If not, the box is editable and cleared.
        String content = "";
        if (commentDoctorModel.isCommented()) {
            contentEditText.setEnabled(false);
            if (TextUtils.isEmpty(commentDoctorModel.getEvaluate_content())) {
                content = "";
            } else {
                content = commentDoctorModel.getEvaluate_content();
            }
        } else {
            contentEditText.setEnabled(true);
        }
        contentEditText.setText(content);
    }

    private void refreshCommentButtonView(boolean isCommented) {
        // A commented service shows the commented label on a disabled button, so no second comment
        // can be sent from this screen.
        if (isCommented) {
            commentView.setText(com.health.im.R.string.commented);
            commentView.setEnabled(false);
        } else {
            commentView.setEnabled(true);
            commentView.setText(com.health.im.R.string.leave_a_comment);
        }
    }

    @OnClick(R.id.comment)
    public void leaveComment(View view) {
        // The button is disabled before sending so repeat taps can't post twice, and the success
        // or failure callback turns it back on. If the presenter is null, the button stays
        // disabled.
        view.setEnabled(false);
        if (commentDoctorPresenter != null) {
            commentDoctorPresenter.commentDoctor(true, commentLevel, contentEditText.getText().toString(), serviceId);
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        // A reload request from the status view fetches the content again; every other event goes
        // to the base class.
        if (event instanceof PageStatusReloadEvent) {
            syncData();
        } else {
            super.onEventMainThread(event);
        }
    }

}
