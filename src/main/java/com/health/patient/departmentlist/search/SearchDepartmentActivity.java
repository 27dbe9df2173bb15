/*
 * Search screen for departments. Each edit of the text box sends the trimmed keyword through a
 * presenter. Results appear in a DepartmentListFragment or, when there are none, as a no-results
 * message with the keyword highlighted. The int type in the launching intent picks the presenter
 * and later the detail screen a tapped department opens. inRequesting allows one request at a
 * time: refreshUI or setHttpException clears it, and refreshUI searches again if the text changed
 * in the meantime.
 */
package com.health.patient.departmentlist.search;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.patient.IntentUtils;
import com.health.patient.departmentlist.detail.DepartmentDetailActivity;
import com.health.patient.departmentlist.secondary.DepartmentListFragment;
import com.linhe.people.R;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.ExEditText;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Description : 搜索专科或诊疗
 */
public class SearchDepartmentActivity extends PatientBaseActivity implements SearchDepartmentContract.SearchDepartmentView,
        DepartmentListFragment.OnDepartmentClickedListener {

    /**
     * Intent extra key; its int value must be one of the two TYPE_ constants below, or the screen
     * closes.
     */
    public static final String INTENT_PARAMS_SEARCH_TYPE = "searchType";
    public static final int TYPE_SEARCH_SPECIAL_DEPARTMENT = 1;
    public static final int TYPE_SEARCH_WAITING_QUEUE_DEPARTMENT = 2;
    /**
     * Character code of the apostrophe, used to find the quoted keyword inside the no-results
     * text.
     */
    private static final int SINGLE_QUOTE = 39;

    private final String TAG = getClass().getSimpleName();
    @BindView(com.seldafen.R.id.search_ex_edit_text)
    ExEditText mSearchInputView;
    @BindView(R.id.content)
    FrameLayout mContentView;
    @BindView(com.health.im.R.id.none_tv)
    TextView mNoneTv;

    private int mType;
    private DepartmentListFragment mFragment;
    /**
     * Keyword of the last request sent; refreshUI compares the current text with it to tell
     * whether a result is stale.
     */
    private String mOldKeyWord;
    /**
     * True while a request is out; read and written only under SearchLock.
     */
    private boolean inRequesting = false;
    private final Object SearchLock = new Object();

    protected Method failCallMethod;

    private SearchDepartmentContract.SearchDepartmentPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_department);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // setContentView in onCreate triggers this callback, so the layout exists when initView
        // and initData run.
        initView();
        initData();
    }

    private void initView() {
        mFragment = new DepartmentListFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, mFragment);
        transaction.commit();

        mSearchInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty edit starts a search; clearing the box empties the list and hides
                // the no-results message instead.
                if (s.length() > 0) {
                    searchDepartment(s.toString().trim());
                } else {
                    mNoneTv.setVisibility(View.GONE);
                    mContentView.setVisibility(View.VISIBLE);
                    if (mFragment != null) {
                        mFragment.clearAll();
                    }
                }
            }
        });
    }

    private void initData() {
        Bundle bundle = this.getIntent().getExtras();
        // Without extras there is no search type, so the screen closes.
        if (bundle == null) {
            Logger.d(TAG, "There must be the type of search");
            finish();
        } else {
            // getInt gives 0 when the key is absent, which matches neither type, so getPresenter
            // returns null and the screen finishes.
            mType = bundle.getInt(INTENT_PARAMS_SEARCH_TYPE);
            mPresenter = getPresenter(mType);

            if(mPresenter == null) {
                finish();
            }
        }
    }

    private SearchDepartmentContract.SearchDepartmentPresenter getPresenter(int type) {
        SearchDepartmentContract.SearchDepartmentPresenter presenter;
        if(TYPE_SEARCH_SPECIAL_DEPARTMENT == type) {
            presenter = new SearchSpecialDepartmentPresenterImpl(this, this);
        } else if(TYPE_SEARCH_WAITING_QUEUE_DEPARTMENT == type) {
            presenter = new SearchWaitingQueueDepartmentPresenterImpl(this, this);
        } else {
            Logger.d(TAG, "Unknown type! type=" + type);
            presenter = null;
        }

        return presenter;
    }

    @Override
    public void gotoDepartmentDetailActivity(DepartmentInfo departmentInfo) {
        // An unknown type matches neither branch and nothing opens; initData has already finished
        // the screen in that case.
        if(isSearchSpecialDepartment()) {
            gotoSpecialDepartmentDetailActivity(departmentInfo);
        } else if(isSearchWaitingQueueDepartment()) {
            gotoWaitingQueueDetailActivity(departmentInfo);
        }
    }

    private boolean isSearchSpecialDepartment() {
        return TYPE_SEARCH_SPECIAL_DEPARTMENT == mType;
    }

    private boolean isSearchWaitingQueueDepartment() {
        return TYPE_SEARCH_WAITING_QUEUE_DEPARTMENT == mType;
    }

    private void gotoSpecialDepartmentDetailActivity(DepartmentInfo data) {
        Bundle bundle = new Bundle();
        bundle.putString("deptId", String.valueOf(data.getId()));
        bundle.putString("deptName", data.getName());
        startActivityBase(DepartmentDetailActivity.class, bundle);
    }

    private void gotoWaitingQueueDetailActivity(DepartmentInfo data) {
        IntentUtils.gotoWaitingQueueDetailActivity(
                this, String.valueOf(data.getId()), data.getName(), data.getHis_doctor_id());
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(SearchDepartmentActivity.this).makeText(error);
    }

    //第二级科室信息回调
    @Override
    public void refreshUI(List<DepartmentInfo> data) {
        synchronized (SearchLock) {
            // The flag is cleared first so the follow-up search below is not dropped.
            inRequesting = false;
        }
        String newInputText = mSearchInputView.getText().toString().trim();
        // A result for an older keyword is discarded and the current text is searched instead.
        // Example: the reply for ca arrives while the box holds car, so car is searched and the ca
        // list never shows.
        if(newInputText.length() > 0 && !newInputText.equals(mOldKeyWord)) {
            searchDepartment(newInputText);
        } else {
            // The box was emptied while the request was out, so the result is ignored.
            if (StringUtil.isEmpty(newInputText)) {
                mFragment.clearAll();
                mNoneTv.setVisibility(View.GONE);
            } else {
                mFragment.setFilterStr(newInputText);
                mFragment.alertData(data);
                if (data.isEmpty()) {
                    mNoneTv.setVisibility(View.VISIBLE);
                    mContentView.setVisibility(View.GONE);
                    // The keyword is wrapped in apostrophes so highlightNoneTips can locate it in
                    // the formatted tip.
                    String orgStr = getString(R.string.search_none_tips, "'" + newInputText + "'");
                    mNoneTv.setText(highlightNoneTips(newInputText, orgStr));
                } else {
                    mNoneTv.setVisibility(View.GONE);
                    mContentView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void setHttpException() {
        // Only the flag is cleared; the list keeps what it showed before.
        synchronized (SearchLock) {
            inRequesting = false;
        }
    }

    @Override
    public void onUpdateDataFinished() {
        mFragment.onUpdateDataFinished();
    }

    private void searchDepartment(String keyWord) {
        synchronized (SearchLock) {
            // A call made while a request is out is dropped; refreshUI catches up with the latest
            // text when that request returns.
            if (inRequesting) {
                return;
            }
        }
        synchronized (SearchLock) {
            inRequesting = true;
        }
        mOldKeyWord = keyWord;
        mPresenter.searchDepartment(keyWord);
    }

    private SpannableString highlightNoneTips(String filterStr, String orgStr) {
        SpannableString ss = new SpannableString(orgStr);
        if (!StringUtil.isEmpty(filterStr)) {
            // The span runs from just after the first apostrophe up to the last one. For "No
            // 'card' found" the quotes sit at 3 and 8, so characters 4 to 7, card, are coloured.
            int start = orgStr.indexOf(SINGLE_QUOTE);
            int end = orgStr.lastIndexOf(SINGLE_QUOTE);
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(com.health.im.R.color.primary)), start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    @OnClick(R.id.search_cancel)
    public void onCancelBtnClick() {
        finish();
    }

    @Override
    public void onDepartmentClicked(DepartmentInfo data) {
        mPresenter.handleDepartmentClickedEvent(data);
    }

    @Override
    public void updateData() {
        // Repeats the search for the current text, under the same one-request-at-a-time rule.
        searchDepartment(mSearchInputView.getText().toString().trim());
    }
}
