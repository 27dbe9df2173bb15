/*
 * Shows a doctor's medals in a three-column grid. Setup runs in onContentChanged, which
 * setContentView triggers: it reads the extras, binds the views and adapter, sets the title, and
 * then loads. The load requests the doctor's medal list with the current user's token. An inner
 * listener then parses the reply into the adapter, or swaps the grid for an empty or error view. A
 * PageStatusReloadEvent runs the same load again.
 */
package com.evtario.mvp.medallist;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.R;
import com.evtario.appbase.bean.MedalInfo;
import com.evtario.appbase.bean.MedalInfoList;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.appbase.view.medal.MedalListItemView2;
import com.seldafen.app.BaseActivity;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows all medals a doctor has received, in a grid. Started with the "doctor_guid" and
 * "medal_count" extras; the count, when given, goes into the title.
 */
public class MedalListActivity extends BaseActivity {

    private static final String TAG = MedalListActivity.class.getSimpleName();

    /**
     * Both extras are read with getString, so a count put as an int comes back null and the plain
     * title is shown.
     */
    private static final String INTENT_KEY_DOCTOR_GUID = "doctor_guid";
    private static final String INTENT_KEY_MEDAL_COUNT = "medal_count";

    /**
     * Columns of the grid, i.e. medals per row.
     */
    private static final int MEDAL_SPAN_COUNT = 3;

    private PageNullOrErrorView mPageNullOrErrorView;
    private RecyclerView mMedalListView;
    private MedalGridAdapter mAdapter;
    private EvtarioHttpRequestUtil mRequest;

    private String mDoctorGuid;
    private String mMedalCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView triggers onContentChanged, where views are bound and the first load
        // starts.
        setContentView(R.layout.activity_medal_list);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // Extras must be read first because initTitle and syncData use the guid and count.
        parseIntent();
        mPageNullOrErrorView = ButterKnife.findById(this, R.id.page_status_view);
        mMedalListView = ButterKnife.findById(this, R.id.medal_list_view);
        mMedalListView.setLayoutManager(new GridLayoutManager(this, MEDAL_SPAN_COUNT));
        mAdapter = new MedalGridAdapter(this);
        mMedalListView.setAdapter(mAdapter);
        // Created before syncData, which uses it on this same pass.
        mRequest = new EvtarioHttpRequestUtil(this);

        initTitle();
        syncData();
    }

    /**
     * Without extras both fields stay null: the title has no count and the request is given a null
     * guid.
     */
    private void parseIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mDoctorGuid = bundle.getString(INTENT_KEY_DOCTOR_GUID);
            mMedalCount = bundle.getString(INTENT_KEY_MEDAL_COUNT);
        }
    }

    private void initTitle() {
        String title;
        // TextUtils.isEmpty treats null and "" alike; a count of "5" selects the format string
        // with 5 filled in.
        if (TextUtils.isEmpty(mMedalCount)) {
            title = getString(R.string.title_medal_list);
        } else {
            title = getString(R.string.title_medal_list_count, mMedalCount);
        }
        decodeSystemTitle(title, backClickListener);
    }

    /**
     * When offline, the no-internet view replaces the grid and no request is made.
     */
    private void syncData() {
        if (isNetworkAvailable()) {
            // Clears any status view that an earlier attempt left; this path is also reached
            // through a reload event.
            PageNullOrErrorView.hide(mPageNullOrErrorView, mMedalListView);
            showLoadingView();
            // The listener is an inner class, so its callbacks reach this activity's loading view,
            // adapter and isFinishing.
            mRequest.getDoctorMedalList(mDoctorGuid, AppSharedPreferencesHelper.getCurrentUserToken(),
                    new MedalListHttpRequestListener());
        } else {
            PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
            mMedalListView.setVisibility(View.GONE);
        }
    }

    /**
     * Each missing step leaves model null: a null data object, a failed parse, or a null or empty
     * medal list all reach the empty view.
     */
    private void refreshMedals(String result) {
        MedalInfoList model = null;
        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
        if (data != null) {
            model = JSonUtils.parseObjectWithoutException(data.toJSONString(), MedalInfoList.class);
        }

        List<MedalInfo> medals = model == null ? null : model.getMedal_info();
        if (medals == null || medals.isEmpty()) {
            Logger.d(TAG, "refreshMedals, no medal in result = " + result);
            // The grid is cleared first so that medals from an earlier load don't remain behind
            // the empty view.
            mAdapter.setData(null);
            PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, null);
            mMedalListView.setVisibility(View.GONE);
        } else {
            mAdapter.setData(medals);
            PageNullOrErrorView.hide(mPageNullOrErrorView, mMedalListView);
        }
    }

    private void showMedalsFailure(String errorMessage) {
        // The error view replaces the grid, and the server's message is also shown as a toast.
        PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
        mMedalListView.setVisibility(View.GONE);
        ToastUtil.getInstance(this).makeText(errorMessage);
    }

    @Override
    public void onEventMainThread(Object event) {
        // A reload from the status view repeats the whole load, including the network check; other
        // events go to the base class.
        if (event instanceof PageStatusReloadEvent) {
            syncData();
        } else {
            super.onEventMainThread(event);
        }
    }

    /**
     * Drops the answer when the screen is already finishing.
     */
    private final class MedalListHttpRequestListener extends HttpRequestListener {

        @Override
        public void onSuccess(String result) {
            if (isFinishing()) {
                return;
            }
            // The loading view is dismissed before the result is shown, on both the success and
            // failure paths.
            dismissLoadingView();
            refreshMedals(result);
        }

        @Override
        public boolean onFailure(int errorCode, String errorMsg) {
            if (!isFinishing()) {
                dismissLoadingView();
                showMedalsFailure(errorMsg);
            }
            return true;
        }
    }

    /**
     * Keeps its own list: setData copies the given items into it, so later changes to the caller's
     * list show only after another setData.
     */
    private static final class MedalGridAdapter extends RecyclerView.Adapter<MedalGridAdapter.MedalViewHolder> {

        private final Context mContext;
        private final List<MedalInfo> mMedalInfoList = new ArrayList<MedalInfo>();

        MedalGridAdapter(Context context) {
            mContext = context;
        }

        static final class MedalViewHolder extends RecyclerView.ViewHolder {
            final MedalListItemView2 medalItemView;

            MedalViewHolder(MedalListItemView2 itemView) {
                super(itemView);
                medalItemView = itemView;
            }
        }

        /**
         * Null clears the grid.
         */
        void setData(List<MedalInfo> medalInfoList) {
            // Clear, then add, then notify, so the grid always matches the list exactly, and null
            // gives zero items.
            mMedalInfoList.clear();
            if (medalInfoList != null) {
                mMedalInfoList.addAll(medalInfoList);
            }
            // Rebinds all cells, since the whole list may have changed.
            notifyDataSetChanged();
        }

        @Override
        public MedalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell is a MedalListItemView2 built in code, filling the column's width at its
            // own height.
            MedalListItemView2 itemView = new MedalListItemView2(mContext);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MedalViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MedalViewHolder holder, int position) {
            holder.medalItemView.setMedalInfo(mMedalInfoList.get(position));
        }

        @Override
        public int getItemCount() {
            return mMedalInfoList.size();
        }
    }
}
