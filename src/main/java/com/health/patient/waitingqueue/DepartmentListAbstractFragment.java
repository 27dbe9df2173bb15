/*
 * Base fragment for a two-column department picker with a clickable search header. The main list
 * shows top-level departments, and the sub list shows the children of the tapped one. When the
 * view is created it runs initView and then initData, which attaches both adapters and click
 * listeners. Once the activity exists it calls syncData(true) to load data. Subclasses supply the
 * layout, the two adapters, the full department tree through getAllDepartmentList, and handlers
 * for sub-item and search clicks.
 */
package com.health.patient.waitingqueue;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.health.patient.hosdetail.DepartmentAdapter;
import com.health.patient.view.LinearLayoutSubClass;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.Departments;
import com.seldafen.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 科室表格列表的抽象基类，
 * 子类布局文件中需要包含：顶部搜索框 search_ll、横向容器 linearLayoutSubClass、
 * 一级科室列表 department_main_list 和二级科室列表 department_sub_list。
 */
public abstract class DepartmentListAbstractFragment extends BaseFragment {
    @BindView(R.id.search_ll) LinearLayout mHeaderSearchView;

    @BindView(com.linhe.people.R.id.department_main_list) ListView mMainListView;
    protected DepartmentAdapter mMainAdapter;

    @BindView(com.linhe.people.R.id.department_sub_list) ListView mSubListView;
    protected DepartmentAdapter mSubAdapter;

    @BindView(com.linhe.people.R.id.linearLayoutSubClass) protected LinearLayoutSubClass mLinearLayoutSubClass;

    /**
     * Position of the main-list row tapped last. It stays 0 until the first tap, and subclasses
     * may read or overwrite it.
     */
    protected int index = 0;
    protected final List<DepartmentInfo> mMainDepartments = new ArrayList<>();
    /**
     * Not final because a main-list tap replaces it with the child list taken straight from the
     * department tree.
     */
    protected List<DepartmentInfo> mSubDepartments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to container, because the fragment manager adds the returned
        // view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView runs before initData so that a subclass can adjust its views before adapters
        // and listeners are attached.
        initView();
        initData();
    }

    protected void initView() {

    }

    public void initData() {
        // Precondition: the bound view fields must already be set when this runs.
        mHeaderSearchView.setOnClickListener(mSearchViewOnClickListener);

        mMainAdapter = getMainListViewAdapter();
        mMainListView.setAdapter(mMainAdapter);
        mMainListView.setOnItemClickListener(mMainListOnItemClickListener);

        mSubAdapter = getSubListViewAdapter();
        mSubListView.setAdapter(mSubAdapter);
        mSubListView.setOnItemClickListener(mSubListOnItemClickListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loading starts here, after onViewCreated has run initData, so both adapters exist before
        // syncData can hand them data.
        syncData(true);
    }

    /**
     * 显示进度
     */
    public void showProgress() {
        // The loading view appears only when both lists are empty. A refresh over data already on
        // screen therefore leaves that data visible instead of covering it.
        if (mSubDepartments.isEmpty() && mMainDepartments.isEmpty()) {
            showLoadingView(getView());
        }
    }

    /**
     * 隐藏进度
     */
    public void hideProgress() {
        dismissLoadingView();
    }

    /**
     * 网络连接异常
     */
    public void setHttpException(String errMessage) {
        ToastUtil.getInstance(mActivity).makeText(errMessage);
    }

    private final AdapterView.OnItemClickListener mMainListOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Example: tapping main row 2 marks row 2 as selected and redraws the main list. It
            // then loads the children of the tree's third entry into the sub adapter and sets
            // index to 2.
            mLinearLayoutSubClass.beginScroll();

            mMainAdapter.setSelectedIndex(position);
            mMainAdapter.notifyDataSetInvalidated();
            mSubDepartments = getSubList(position);
            mSubAdapter.alertData(mSubDepartments);
            index = position;
        }
    };

    private final AdapterView.OnItemClickListener mSubListOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onSubListItemClick(parent, view, position, id);
        }
    };

    private final View.OnClickListener mSearchViewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onSearchViewClick();
        }
    };

    private List<DepartmentInfo> getSubList(int position) {
        // The position indexes the list from getAllDepartmentList, so the main list must show that
        // tree's entries in the same order. A position past its end throws
        // IndexOutOfBoundsException.
        List<DepartmentInfo> subList = getAllDepartmentList().get(position).getDepartment_list();
        // 如果没有下级科室列表，则设置为空
        if (null == subList) {
            // A null child list becomes an immutable empty list, so the sub adapter shows no rows
            // instead of receiving null.
            subList = Collections.emptyList();
        }
        return subList;
    }

    protected abstract List<Departments> getAllDepartmentList();

    /**
     * 获取布局id
     * @return 某个具体的布局id
     */
    public abstract int getLayoutId();

    /**
     * 获取一级科室的Adapter
     * @return 某个具体的Adapter
     */
    public abstract DepartmentAdapter getMainListViewAdapter();

    /**
     * 获取二级科室的Adapter
     * @return 某个具体的Adapter
     */
    public abstract DepartmentAdapter getSubListViewAdapter();

    /**
     * 同步数据
     * @param withProgress true 执行同步数据时显示进度
     */
    public abstract void syncData(boolean withProgress);

    /**
     * 二级科室列表点击事件处理
     * @param parent 父对象
     * @param view 科室项的View对象
     * @param pos 位置
     * @param id 唯一id
     */
    public abstract void onSubListItemClick(AdapterView<?> parent, View view, final int pos, final long id);

    /**
     * 搜索框被点击时的处理
     */
    public abstract void onSearchViewClick();
}
