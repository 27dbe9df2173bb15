/*
 * Screen that lists info entries in a grid. Once the layout is set, onContentChanged sets the
 * title, shows a call button when a hospital phone number is stored, and asks a fresh
 * TijianInfoPresenterImpl to load data. The presenter calls back through TijianInfoView to show or
 * hide loading, fill the grid via refreshData, show an error page, or open a web page for a tapped
 * item. A PageStatusReloadEvent repeats the network check and the load.
 */
package com.health.patient.tijianinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.PatientApplication;
import com.linhe.people.R;
import com.evtario.appbase.bean.CommonList;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.UiUtils;

import java.util.List;

public class TijianInfoActivity extends PatientBaseActivity implements TijianInfoView {

    @BindView(com.health.im.R.id.card_grid_view)
    GridView mGridView;
    @BindView(R.id.fabBtn)
    View mFabButton;
    @BindView(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView promptView;

    /**
     * Replaced on every load; the grid click listener and onTijianInfoSuccess use whichever
     * instance is current.
     */
    private TijianInfoPresenter mTijianInfoPresenter;
    /**
     * Read once in initFabButton and reused by the call button, so a number changed later is not
     * seen until this setup runs again.
     */
    private String mHotlineNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tijian_info);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initTitle();
        initFabButton();
        getTijianInfo();
    }

    private void getTijianInfo() {
        // When offline, no request is sent: the no-internet page replaces the grid until a reload
        // event retries.
        if (isNetworkAvailable()) {
            PageNullOrErrorView.hide(promptView, mGridView);
            mGridView.setVisibility(View.VISIBLE);
            // The activity serves both as the view callback and as the Context for the network
            // layer.
            mTijianInfoPresenter = new TijianInfoPresenterImpl(this, this);
            mTijianInfoPresenter.getTijianInfo();
        } else {
            PageNullOrErrorView.showNoInternetView(promptView);
            mGridView.setVisibility(View.GONE);
        }
    }

    private void initTitle() {
        decodeSystemTitle(getString(R.string.title_tijian_info), backClickListener);
    }

    private void initFabButton() {
        mHotlineNumber = AppSharedPreferencesHelper.getCurrentHospitalTelephone();
        if (mFabButton != null) {
            // With no stored number the button is GONE, so onFabButtonClicked can only run when a
            // number exists.
            if (TextUtils.isEmpty(mHotlineNumber)) {
                mFabButton.setVisibility(View.GONE);
            } else {
                mFabButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.fabBtn)
    public void onFabButtonClicked() {
        UiUtils.emitCalling(this, mHotlineNumber);
    }


    public void showProgress() {
        showLoadingView();
    }


    public void hideProgress() {
        dismissLoadingView();
    }

    /**
     * Parses directly through the presenter, skipping the hideProgress step that the presenter's
     * own success callback performs.
     */
    public void onTijianInfoSuccess(String result) {
        mTijianInfoPresenter.parseServerResult(result);
    }

    public void setHttpException(String error) {
        // The error text itself is not displayed; the generic response error page takes the grid's
        // place.
        PageNullOrErrorView.showResponseErrorView(promptView);
        mGridView.setVisibility(View.GONE);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof PageStatusReloadEvent) {
            getTijianInfo();
        } else {
            super.onEventMainThread(event);
        }
    }

    public void refreshData(List<CommonList> list) {
        // A new adapter is built for each result, and the click listener is attached only here, so
        // taps work only after the first successful load.
        TijianInfoAdapter adp = new TijianInfoAdapter(this);
        mGridView.setAdapter(adp);
        adp.alertData(list);
        mGridView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Opens the URL with an empty title string through the application object.
     */
    public void gotoWebViewActivity(final String url) {
        ((PatientApplication) getApplication()).gotoWebViewActivity("", url);
    }

    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped cell view itself is passed on, and the presenter reads the item from it.
            mTijianInfoPresenter.responseItemClick(view);
        }
    };
}
