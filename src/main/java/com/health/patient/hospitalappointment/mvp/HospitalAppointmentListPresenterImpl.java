/*
 * Loads appointment records page by page, keeps every loaded record in one list, and tells the
 * view what to draw. setPageIndex resets to page 1 for a refresh, and loadMoreData moves to the
 * next page and requests it. Both store in failCallMethod the step that undoes their page change.
 * On success the page is parsed, appended and drawn, and the pull mode is set from its size. On
 * failure the stored step runs. Both callbacks do nothing once the view is finishing.
 */
package com.health.patient.hospitalappointment.mvp;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seldavio.utils.JSonUtils;
import com.evtario.patientbase.bean.HospitalAppointmentInfo;
import com.evtario.patientbase.bean.HospitalAppointmentList;
import com.seldafen.util.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class HospitalAppointmentListPresenterImpl implements HospitalAppointmentListContact.HospitalAppointmentListPresenter, HospitalAppointmentListContact.OnGetHospitalAppointmentListFinishedListener {

    private final String TAG = this.getClass().getSimpleName();

    private final HospitalAppointmentListContact.HospitalAppointmentListView mHospitalAppointmentListView;
    private final HospitalAppointmentListContact.HospitalAppointmentListInteractor mHospitalAppointmentListInteractor;
    /**
     * Holds every record loaded since the last first-page result; it is cleared only when page 1
     * succeeds.
     */
    private final List<HospitalAppointmentInfo> mHospitalAppointmentList;

    /**
     * The 1-based page number sent with the next request.
     */
    private   int mPage = 1;
    /**
     * The page size; a page with fewer records than this is taken as the last page.
     */
    private final int mPage_num = 20;
    /**
     * The page in use before the last reset to page 1, read back if that refresh fails.
     */
    private int mPageBeforeRefresh = 1;


    public HospitalAppointmentListPresenterImpl(HospitalAppointmentListContact.HospitalAppointmentListView hospitalAppointmentListView,
                                                Context context) {

        this.mHospitalAppointmentListView = hospitalAppointmentListView;
        this.mHospitalAppointmentListInteractor = new HospitalAppointmentListInteractorImpl(context);
        this.mHospitalAppointmentList = new ArrayList<>();

    }

    @Override
    public void onGetHospitalAppointmentListSuccess(String result) {
        if(!mHospitalAppointmentListView.isFinishing()){

            try {

                // Progress is hidden before parsing, so it goes away even when parsing throws
                // below.
                mHospitalAppointmentListView.hideProgress();

                // If the response has no data object, dataJson is null and the next line throws
                // into the catch, which only logs.
                JSONObject dataJson = JSONObject.parseObject(result).getJSONObject("data");

                HospitalAppointmentList hospitalAppointmentList = JSonUtils.parseObjectWithoutException(dataJson.toJSONString(), HospitalAppointmentList.class);

                if (hospitalAppointmentList == null) {
                    mHospitalAppointmentListView.showErrorResponseView();
                }else{
                    List<HospitalAppointmentInfo> hospitalAppointmentInfoArrayList = hospitalAppointmentList.getList();

                    if(hospitalAppointmentInfoArrayList==null){
                        mHospitalAppointmentListView.showEmptyDataView();

                    }else{

                        // A first-page result replaces everything: the stored list and the drawn
                        // cards are cleared, and the top record is marked to show no divider.
                        if (mPage == 1) {
                            mHospitalAppointmentList.clear();
                            mHospitalAppointmentListView.clearAllUI();
                            if(!hospitalAppointmentInfoArrayList.isEmpty()){
                                hospitalAppointmentInfoArrayList.get(0).setShowDividerView(false);
                            }
                        }
                        mHospitalAppointmentList.addAll(hospitalAppointmentInfoArrayList);

                        for (HospitalAppointmentInfo hospitalAppointmentInfo : hospitalAppointmentInfoArrayList) {
                            mHospitalAppointmentListView.buildAppointmentRecordCard(hospitalAppointmentInfo);
                        }

                        // With 20 records, BOTH is kept, so a pull from the end can ask for the
                        // next page. With 13 records, only a pull from the start is left, since
                        // the list is taken to be complete.
                        if(hospitalAppointmentInfoArrayList.size()<mPage_num){
                            mHospitalAppointmentListView.updatePullToRefreshViewMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }else{
                            mHospitalAppointmentListView.updatePullToRefreshViewMode(PullToRefreshBase.Mode.BOTH);
                        }
                    }

                }

                // This runs after every branch above, including the null parse result, so the
                // final empty or content state follows the whole accumulated list.
                if (mHospitalAppointmentList.isEmpty()) {
                    mHospitalAppointmentListView.showEmptyDataView();
                } else {
                    mHospitalAppointmentListView.hidePageNullOrErrorView();
                }

            } catch (Exception ex) {

                Logger.e(TAG, "exception:" + ex.getMessage());

            }



        }

    }

    @Override
    public void setPageIndex(int index) {
        // The argument is ignored; this always resets to the first page. A failed refresh
        // restores the page loaded before it, since the old list stays.
        this.mPageBeforeRefresh = this.mPage;
        this.mPage = 1;
        try {
            // The method is found by name through reflection. If the lookup fails, it is logged
            // and failCallMethod keeps its previous value.
            failCallMethod = HospitalAppointmentListPresenterImpl.class.getDeclaredMethod("restorePageBeforeRefresh", (Class<?>[]) null);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    @Override
    public void loadMoreData() {
        // Example: after page 2 loads, this requests page 3; if that fails, subApplicationPage
        // brings mPage back to 2.
        mPage = mPage + 1;
        Logger.i("mPage:"+mPage);
        try {
            // Records the rollback to run if this request fails; it stays set until the next
            // pull-down.
            failCallMethod = HospitalAppointmentListPresenterImpl.class.getDeclaredMethod("subApplicationPage", (Class<?>[]) null);
        } catch (Exception e) {
            Logger.e(e);
        }
        getHospitalAppointmentList(false);
    }

    /**
     * Undoes one loadMoreData step without going below page 1; it is called reflectively by its
     * name.
     */
    protected void subApplicationPage() {
        mPage = mPage - 1;
        if (mPage < 1) {
            mPage = 1;
        }
    }

    private void restorePageBeforeRefresh() {
        mPage = mPageBeforeRefresh;
    }

    private Method failCallMethod;

    /**
     * Runs the stored rollback on this presenter. With none stored it does nothing, and any
     * reflection error is logged, not thrown.
     */
    protected void callFailLoadMethod() {
        try {
            if (failCallMethod != null)
                failCallMethod.invoke(this, (Object[]) null);
        } catch (Exception ne) {
            Logger.e(ne);
        }
    }

    @Override
    public void onGetHospitalAppointmentListFailure(String t) {
        if(!mHospitalAppointmentListView.isFinishing()){
            // A full-page error appears only when page 1 failed with nothing loaded; otherwise the
            // shown records stay and a prompt with the failure text appears.
            if(mPage == 1&&mHospitalAppointmentList.isEmpty()){
                mHospitalAppointmentListView.showErrorResponseView();
            }else{
                this.mHospitalAppointmentListView.showErrorResponsePrompt(t);
            }
            // The rollback runs after the check above, so that check sees the page that failed.
            // Example: a refresh from page 3 fails while records are shown; the prompt appears,
            // then mPage goes back to 3.
            callFailLoadMethod();
            this.mHospitalAppointmentListView.setHttpException(t);
            this.mHospitalAppointmentListView.hideProgress();
        }
    }



    @Override
    public void getHospitalAppointmentList(boolean showProgress) {
        if (this.mHospitalAppointmentListView.isNetworkAvailabled()) {
            // Any empty or error page is hidden before the request; the result callback later
            // decides what to show.
            this.mHospitalAppointmentListView.hidePageNullOrErrorView();
            if (showProgress) {
                this.mHospitalAppointmentListView.showProgress();
            }
            this.mHospitalAppointmentListInteractor.getHospitalAppointmentList(mPage,mPage_num, this);
        } else {
            this.mHospitalAppointmentListView.showNoInternetView();
        }
    }
}
