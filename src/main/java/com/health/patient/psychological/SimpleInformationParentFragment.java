/*
 * Base for grid fragments that list SimpleInformation items: it reads the model from its
 * arguments, builds a RecyclerView with a subclass-supplied layout, decoration, layout manager and
 * item binder, and forwards item clicks to the host activity. The host must implement
 * SimpleInfoOnItemClickListener, which is checked on attach. Setup spans lifecycle steps: onCreate
 * fixes the list, onViewCreated finds the recycler, and onActivityCreated wires the adapter and
 * loads the list into it.
 */
package com.health.patient.psychological;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.linhe.people.R;
import com.evtario.appbase.common.CommonRecycleAdapter;
import com.evtario.appbase.common.CommonRecyclerViewHolder;
import com.seldafen.app.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 傻瓜数据Fragment父类
 */

public abstract class SimpleInformationParentFragment extends BaseFragment {

    protected static final String PARAMS_DATA = "data";
    protected SimpleInfoOnItemClickListener simpleInfoOnItemClickListener;
    protected List<SimpleInformationModel.SimpleInformation> simpleInformationList;
    private RecyclerView recyclerView;
    private CommonRecycleAdapter<SimpleInformationModel.SimpleInformation> adapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails at attach time, rethrown with a clearer message and the original
            // exception as its cause.
            simpleInfoOnItemClickListener = (SimpleInfoOnItemClickListener) activity;
        } catch (ClassCastException e) {
            throw (ClassCastException) new ClassCastException("Must implement SimpleInfoOnItemClickListener interface...").initCause(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments simpleInformationList stays null; the subclasses' newInstance methods
        // always set arguments.
        if (getArguments() != null) {
            SimpleInformationModel model = getArguments().getParcelable(PARAMS_DATA);
            // A missing model or missing infos both fall back to an empty list, so the grid shows
            // no cells.
            if (model != null && model.getInfos() != null) {
                simpleInformationList = model.getInfos();
            } else {
                simpleInformationList = new ArrayList<>();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getMainLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) ButterKnife.findById(view, R.id.recycler_view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A layout without a recycler_view id skips all list setup.
        if (recyclerView != null) {
            adapter = getAdapter();
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(getLayoutManager());
            recyclerView.addItemDecoration(getItemDecoration());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(onItemClickListener);
            // The data is loaded last, after the adapter is attached and the click listener is
            // set.
            adapter.alertData(simpleInformationList);
        }
    }

    public CommonRecycleAdapter<SimpleInformationModel.SimpleInformation> getAdapter() {
        // The anonymous adapter hands layout choice and binding to the subclass hooks, so every
        // view type uses the same item layout.
        return new CommonRecycleAdapter<SimpleInformationModel.SimpleInformation>(getActivity()) {
            @Override
            public int getItemLayoutId(int viewType) {
                return getCurrentItemLayoutId();
            }

            @Override
            public void bindData(CommonRecyclerViewHolder holder, int position, SimpleInformationModel.SimpleInformation item) {
                bindCurrentData(holder, position, item);
            }
        };
    }

    public abstract int getMainLayoutId();

    public abstract RecyclerView.ItemDecoration getItemDecoration();

    public abstract RecyclerView.LayoutManager getLayoutManager();

    public abstract int getCurrentItemLayoutId();

    public abstract void bindCurrentData(CommonRecyclerViewHolder holder, int position, SimpleInformationModel.SimpleInformation item);

    /**
     * Clicks map the adapter position to its item and pass it to the host, and nothing happens
     * when no host listener is set.
     */
    private final CommonRecycleAdapter.OnItemClickListener onItemClickListener = new CommonRecycleAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int pos) {
            if (simpleInfoOnItemClickListener != null) {
                simpleInfoOnItemClickListener.onItemClick(adapter.getItem(pos));
            }
        }
    };

    public interface SimpleInfoOnItemClickListener {
        void onItemClick(SimpleInformationModel.SimpleInformation data);
    }
}
