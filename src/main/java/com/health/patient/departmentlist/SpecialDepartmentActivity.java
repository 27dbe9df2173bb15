/*
 * Shows special departments as cards: a search card on top, followed by one titled four-column
 * grid card per department group. setContentView in onCreate leads Android to call
 * onContentChanged, which sets the title, creates the presenter and requests data. The presenter
 * then drives this screen through the SpecialDepartmentView methods, toggling progress, the status
 * page and the cards. Grid taps and the search card action go back to the presenter, which decides
 * navigation. A PageStatusReloadEvent repeats the request.
 */
package com.health.patient.departmentlist;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.card.provider.GridCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.health.patient.departmentlist.detail.DepartmentDetailActivity;
import com.health.patient.departmentlist.search.SearchDepartmentActivity;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.SpecialDepartmentInfo;
import com.seldafen.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

public class SpecialDepartmentActivity extends PatientBaseActivity implements
		AdapterView.OnItemClickListener, SpecialDepartmentContract.SpecialDepartmentView {

	/**
	 * The list id comes from the app's own R, while the status view below uses the imported
	 * com.seldafen R; the binder must use the same two ids.
	 */
	@BindView(com.linhe.people.R.id.material_list_view)
	MaterialListView mListView;

	@BindView(R.id.page_status_view)
	PageNullOrErrorView mPageNullOrErrorView;

	private final String TAG = getClass().getSimpleName();

	/**
	 * Built during field initialisation, before onCreate; the listener reads mPresenter only when
	 * a click arrives, after initData has assigned it.
	 */
	private final ViewAction mViewAction = new ViewAction(SpecialDepartmentActivity.this)
			.setListener(new OnActionClickListener() {
				@Override
				public void onActionClicked(View view, Card card) {
					switch (view.getId()) {
					// Only the search area id is handled; clicks on any other view of the card
					// fall through and are ignored.
					case R.id.search_ll:
						mPresenter.handleSearchViewClickedEvent();
						break;
					default:
						break;
					}
				}
			});

	private SpecialDepartmentContract.SpecialDepartmentPresenter mPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(com.linhe.people.R.layout.activity_special_department_list);
	}

	@Override
	public void onContentChanged() {
		// syncData uses mPresenter, which initData creates, so these three calls must keep this
		// order.
		super.onContentChanged();

		initView();
		initData();
		syncData();
	}

	private void initTitle() {
		decodeSystemTitle(com.linhe.people.R.string.title_hos_department_tab, backClickListener);
	}

	private void initView() {
		initTitle();
	}

	private void initData() {
		// A fresh presenter, and with it a fresh interactor, is created each time the content
		// changes.
		mPresenter = new SpecialDepartmentPresenterImpl(this, this);
	}

	private void syncData() {
		mPresenter.getSpecialDepartmentList();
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
	public void printUnknownTypeError(String type) {
		Logger.w(TAG, "Unknown type Error." + "status=" + type);
	}

	@Override
	public void showEmptyDataView() {
		// The list is hidden so the status page replaces it; the error and no-internet views below
		// follow the same pattern.
		PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, "");
		mListView.setVisibility(View.GONE);
	}

	@Override
	public void showErrorResponseView() {

		PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);

		mListView.setVisibility(View.GONE);
	}

	@Override
	public void showNoInternetView() {
		PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);

		mListView.setVisibility(View.GONE);
	}

	@Override
	public void hidePageNullOrErrorView() {
		// Unlike the show methods, which hide the list themselves, this hands the list view to
		// PageNullOrErrorView.hide along with the status view.
		PageNullOrErrorView.hide(mPageNullOrErrorView, mListView);
	}

	@Override
	public void buildSearchCard() {
		Card card = initSearchCard();

		// Cards are appended, so call order decides card order; the presenter clears everything
		// and adds this card before any grid card.
		mListView.getAdapter().add(card);
	}

	private Card initSearchCard() {
		return new Card.Builder(SpecialDepartmentActivity.this)
				.withProvider(new CardProvider<>())
				.setLayout(com.linhe.people.R.layout.card_search_deparmtent_layout)
				.addAction(R.id.search_ll, mViewAction)
				.endConfig()
				.build();
	}

	@Override
	public void buildTitleAndGridCard(SpecialDepartmentInfo data) {
		Card card = initTitleAndGridCard();

		// The cast holds because initTitleAndGridCard always configures a GridCardProvider.
		GridCardProvider provider = (GridCardProvider) card.getProvider();
		setTitleAndGridCardData(provider, data);

		mListView.getAdapter().add(card);
	}

	private Card initTitleAndGridCard() {
		SpecialDepartmentGridViewAdapter adapter = new SpecialDepartmentGridViewAdapter(this);

		// Each card gets its own adapter, so every group keeps its own department list; taps on
		// grid items reach this activity's onItemClick.
		GridCardProvider provider = new Card.Builder(SpecialDepartmentActivity.this)
				.withProvider(new GridCardProvider())
				.setLayout(com.linhe.people.R.layout.card_title_and_grid_layout)
				.setAdapter(adapter)
				.setNumColumn(4)
				.setHorizontalSpacing(0)
				.setVerticalSpacing(0)
				.setOnItemClickListener(this);

		return provider.endConfig()
				.build();
	}

	public void setTitleAndGridCardData(GridCardProvider gridCardProvider,
			SpecialDepartmentInfo data) {
		// The title is the group's display name, and alertData replaces whatever the card's
		// adapter held with the group's info_list.
		gridCardProvider.setTitle(data.getDisplay_name());

		SpecialDepartmentGridViewAdapter adapter = (SpecialDepartmentGridViewAdapter) gridCardProvider
				.getAdapter();
		adapter.alertData(data.getInfo_list());
	}

	@Override
	public void clearAll() {
		mListView.getAdapter().clearAll();
	}

	@Override
	public void printNullOrEmptyDataLog(String variableName) {
		Logger.d(TAG, "printNullOrEmptyDataLog, " + variableName + " is null or empty!");
	}

	@Override
	public void gotoSearchDepartmentActivity() {
		Bundle bundle = new Bundle();
		// The key and value must match what SearchDepartmentActivity reads from its extras.
		bundle.putInt("searchType", 1);
		startActivityBase(SearchDepartmentActivity.class, bundle);
	}

	@Override
	public void gotoDepartmentDetailActivity(String deptId, String deptName) {
		Bundle bundle = new Bundle();
		// These keys must match what DepartmentDetailActivity reads.
		bundle.putString("deptId", deptId);
		bundle.putString("deptName", deptName);
		startActivityBase(DepartmentDetailActivity.class, bundle);
	}

	@Override
	public void showErrorResponsePrompt(String error) {
		ToastUtil.getInstance(this)
				.makeText(error);
	}

	/**
	 * GridView item clicked listener
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The department comes from the tapped cell itself rather than from position; taps on any
		// view that is not a department cell are ignored.
		if (view instanceof SpecialDepartmentGridItemView) {
			SpecialDepartmentGridItemView gridItemView = (SpecialDepartmentGridItemView) view;
			mPresenter.handleDepartmentClickedEvent(gridItemView.getData());
		}
	}

	/**
	 * EventBus callback function
	 * @param event
	 */
	@Override
	public void onEventMainThread(Object event) {
        // A reload event reruns the same network check and fetch; every other event goes to the
        // base class.
        if (event instanceof PageStatusReloadEvent) {
			syncData();
        } else {
            super.onEventMainThread(event);
        }
    }

}
