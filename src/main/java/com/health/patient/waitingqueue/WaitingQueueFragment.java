/*
 * Native screen for waiting-queue departments. It fills in the base fragment's hooks and acts as
 * the view side of the waiting-queue contract, drawing whatever the presenter tells it. initData
 * builds a WaitingQueuePresenterImpl after the base wiring, and syncData, search clicks, sub-item
 * clicks and department lookups are all forwarded to it. The presenter calls back to switch
 * between the content area and the empty, error or no-network page. It also shows or hides the
 * prompt bar, refills both lists, tracks the selected main index and opens the search or detail
 * screens.
 */
package com.health.patient.waitingqueue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.health.patient.IntentUtils;
import com.health.patient.departmentlist.search.SearchDepartmentActivity;
import com.health.patient.hosdetail.DepartmentAdapter;
import com.health.patient.hosdetail.DepartmentItemView;
import com.health.patient.hosdetail.DepartmentWithQueueInfoAdapter;
import com.seldavio.utils.ImageUtils;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.Departments;
import com.seldafen.R;

import java.util.List;

/**
 * 科室信息Fragment
 */
public class WaitingQueueFragment extends DepartmentListAbstractFragment implements WaitingQueueContract.WaitingQueueView {
    @BindView(R.id.page_status_view) PageNullOrErrorView mPageNullOrErrorView;
    @BindView(R.id.content_layout) View mContentView;

    @BindView(com.linhe.people.R.id.update_time) TextView mUpdateTimeView;
    @BindView(com.linhe.people.R.id.waiting_queue_prompt_layout) View mPromptView;
    @BindView(com.linhe.people.R.id.prompt_icon) ImageView mPromptIconView;
    @BindView(com.linhe.people.R.id.prompt_text) TextView mPromptTextView;
    @BindView(R.id.search_ex_edit_text) TextView mSearchTextView;

    /**
     * Created in initData and null until then. The syncData call in onActivityCreated relies on
     * onViewCreated having run initData first.
     */
    private WaitingQueueContract.WaitingQueuePresenter mPresenter;

    public static WaitingQueueFragment newInstance() {
        return  new WaitingQueueFragment();
    }

    @Override
    public int getLayoutId() {
        return com.linhe.people.R.layout.fragment_waiting_queue;
    }

    @Override
    protected void initView() {
        super.initView();

        // 动态设置搜索框的提示文案
        mSearchTextView.setHint(com.linhe.people.R.string.search_department);
    }

    @Override
    public void initData() {
        super.initData();

        // 初始化Presenter
        mPresenter = new WaitingQueuePresenterImpl(this, getActivity());
    }

    @Override
    public DepartmentAdapter getMainListViewAdapter() {
        // The main and sub lists each get their own adapter instance, so the selection and data of
        // one do not affect the other.
        return new DepartmentWithQueueInfoAdapter(getActivity());
    }

    @Override
    public DepartmentAdapter getSubListViewAdapter() {
        return new DepartmentWithQueueInfoAdapter(getActivity());
    }

    @Override
    public void syncData(boolean withProgress) {
        mPresenter.getWaitingQueueInfo(withProgress);
    }

    /**
     * 显示数据为空的view
     */
    @Override
    public void showEmptyDataView() {
        // Each of the three page-state methods hides the content area. hidePageNullOrErrorView
        // passes the content view along so it can be restored.
        PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, "");
        mContentView.setVisibility(View.GONE);
    }

    /**
     * 显示服务器出错view
     */
    @Override
    public void showErrorResponseView() {
        PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
        mContentView.setVisibility(View.GONE);
    }

    /**
     * 显示无网络连接view
     */
    @Override
    public void showNoInternetView() {
        PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
        mContentView.setVisibility(View.GONE);
    }

    /**
     * 隐藏 PageNullOrErrorView
     */
    @Override
    public void hidePageNullOrErrorView() {
        PageNullOrErrorView.hide(mPageNullOrErrorView, mContentView);
    }

    /**
     * 判断 BaseFragment是否处于活动状态
     * @return true 表示是活动状态，否则返回false
     */
    @Override
    public boolean isActive() {
        // True only when mActivity is set, it is not finishing, and the fragment is not detached.
        // If any one of these fails, the result is false.
        return ((null != mActivity) && !mActivity.isFinishing() && !isDetached());
    }

    /**
     * 隐藏提示框
     */
    @Override
    public void hidePromptView() {
        // These null checks let the prompt methods run before binding or after unbinding without a
        // NullPointerException.
        if (null != mPromptView) {
            mPromptView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示提示框
     * @param promptIconUrl 图片icon路径
     * @param promptText 提示文本
     */
    @Override
    public void showPromptView(String promptIconUrl, String promptText) {
        if (null != mPromptView) {
            mPromptView.setVisibility(View.VISIBLE);

            if (null != mPromptIconView) {
                ImageUtils.setHospitalImage(promptIconUrl, mPromptIconView);
            }

            if (null != mPromptTextView) {
                mPromptTextView.setText(promptText);
            }
        }
    }

    /**
     * 刷新科室展示数据UI
     * @param mainList 一级科室列表
     * @param subList  二级科室列表
     */
    @Override
    public void refreshDepartmentInfo(List<DepartmentInfo> mainList, List<DepartmentInfo> subList) {
        // Copies into the existing lists instead of replacing them, so the adapters receive lists
        // this fragment owns. mMainDepartments is final and can only be refilled this way.
        mMainDepartments.clear();
        mMainDepartments.addAll(mainList);
        mMainAdapter.alertData(mMainDepartments);

        mSubDepartments.clear();
        mSubDepartments.addAll(subList);
        mSubAdapter.alertData(mSubDepartments);
    }

    /**
     * 获取一级科室选中的索引
     * @return 一级科室选中的索引
     */
    @Override
    public int getSelectedIndex() {
        // Returns the base class's index, which a main-list tap also updates, so the presenter
        // sees the latest tapped position.
        return index;
    }

    /**
     * 设置一级科室选中的索引
     * @param curIndex 索引
     */
    @Override
    public void setSelectedIndex(int curIndex) {
        index = curIndex;
    }


    /**
     * 通知刷新时间
     * @param time 刷新的时间
     */
    @Override
    public void refreshTime(String time) {
        mUpdateTimeView.setText(time);
    }

    /**
     * 跳转到科室搜索界面
     */
    @Override
    public void gotoSearchDepartmentActivity() {
        final Intent intent = new Intent(mActivity, SearchDepartmentActivity.class);

        final Bundle bundle = new Bundle();
        // Puts the value 2 under the key searchType for SearchDepartmentActivity to read.
        bundle.putInt("searchType", 2);
        intent.putExtras(bundle);

        mActivity.startActivity(intent);
    }

    /**
     * 二级科室列表项点击时，跳转到排队详情界面
     * @param deptId 科室id
     * @param officeName  科室名称
     * @param hisDoctorId 医生his id
     */
    @Override
    public void gotoWaitingQueueDetailActivity(String deptId, String officeName, String hisDoctorId) {
        IntentUtils.gotoWaitingQueueDetailActivity(getActivity(), deptId, officeName, hisDoctorId);
    }

    /**
     * 二级科室列表点击事件处理
     * @param parent 父对象
     * @param view 科室项的View对象
     * @param pos 位置
     * @param id 唯一id
     */
    @Override
    public void onSubListItemClick(AdapterView<?> parent, View view, final int pos, final long id) {
        // Only DepartmentItemView rows carry department data. Any other row, a null department or
        // an id of -1 is ignored, and the presenter is not called.
        if (DepartmentItemView.class.isInstance(view)) {
            final DepartmentItemView itemView = (DepartmentItemView) view;
            final DepartmentInfo info = itemView.getDepartment();
            if ((null != info) && (-1 != info.getId())) {
                mPresenter.handleSubListItemClickEvent(info);
            }
        }
    }

    /**
     * 搜索框被点击时的处理
     */
    @Override
    public void onSearchViewClick() {
        mPresenter.handleSearchViewClickEvent();
    }

    /**
     * 获取全部科室数据列表
     * @return 科室数据列表
     */
    @Override
    protected List<Departments> getAllDepartmentList() {
        // The base fragment indexes this list with the tapped main position, so it must follow the
        // same order as the main list the presenter supplied.
        return mPresenter.getData();
    }

    /**
     * 接收从外部发过来的消息
     * @param object 消息对象
     */
    @Override
    public void onEventMainThread(Object object) {
        // The reload passes true, so showProgress can cover an empty screen. Every other event
        // still reaches the base handler.
        if (object instanceof PageStatusReloadEvent) {
            syncData(true);
        } else {
            super.onEventMainThread(object);
        }
    }
}
