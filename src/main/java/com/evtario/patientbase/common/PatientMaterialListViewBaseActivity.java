/*
 * Provides a base screen that lays out a material list page and runs view setup, initial data
 * setup and a data sync once its content is set. It switches between the content view and a shared
 * status view for empty, error and no-network states. Subclasses supply the content view, the
 * title and the three setup steps, and a reload event on the main thread reruns only the sync.
 * Cards in a MaterialListView can be looked up or removed by their integer tag.
 */
package com.evtario.patientbase.common;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.appbase.view.base.NetworkRequestAbleView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

public abstract class PatientMaterialListViewBaseActivity extends PatientBaseActivity implements NetworkRequestAbleView {
    /**
     * Taken from the runtime class, so log lines carry the concrete subclass name rather than this
     * base class.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Found in initView under R.id.page_status_view, so any layout returned by getMainLayoutResId
     * needs that id; it stays null until then.
     */
    protected PageNullOrErrorView pageNullOrErrorView;

    protected abstract View getContentView();

    protected abstract int getTitleResId();

    protected abstract void initContentView();

    protected abstract void initData();

    protected abstract void syncData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the content here makes Android call onContentChanged, which drives the rest of
        // setup.
        setContentView(getMainLayoutResId());
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Views are bound before initData and syncData so both can use them; onContentChanged
        // fires again on any later setContentView, rerunning all three steps.
        initView();
        initData();
        syncData();
    }

    protected int getMainLayoutResId(){
        return R.layout.standard_material_list_view;
    }

    protected void initView() {
        initTitle();
        initContentView();

        pageNullOrErrorView = (PageNullOrErrorView) ButterKnife.findById(this, R.id.page_status_view);
    }


    protected void initTitle() {
        decodeSystemTitle(getTitleResId(), backClickListener);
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
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void showContentView() {
        PageNullOrErrorView.hide(pageNullOrErrorView, getContentView());
    }


    protected void hideContentView() {
        // Subclasses may return null from getContentView, and then only the status view changes.
        if (getContentView() != null) {
            getContentView().setVisibility(View.GONE);
        }
    }

    protected void removeCardByTag(MaterialListView materialListView, int tag) {
        if (materialListView != null) {
            Card card = getCardByTag(materialListView, tag);
            if (card != null) {
                card.setDismissible(true);
                materialListView.getAdapter().remove(card, false);
            }
        }
    }


    protected Card getCardByTag(MaterialListView materialListView, int tag) {
        if (materialListView == null) {
            Logger.e(TAG, "materialListView is null");
            return null;
        }
        Card card = new Card.Builder(this)
                .setTag(tag)
                .withProvider(new CardProvider<>())
                .endConfig()
                .build();

        // The probe card carries only the tag, so finding the real card depends on how the adapter
        // matches cards.
        int position = materialListView.getAdapter().getPosition(card);
        return materialListView.getAdapter().getCard(position);


    }

    /**
     * 多个接口的刷新
     */
    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof PageStatusReloadEvent) {
            // A reload event reruns only syncData; views and initial data are left as they are.
            syncData();
        }else{
            super.onEventMainThread(event);
        }
    }

}
