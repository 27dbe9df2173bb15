/*
 * Lets a patient search for family doctors, open a doctor's detail page, sign a doctor after a
 * confirmation dialog, and open the service agreement. Three presenters do the work: the search
 * presenter receives keywords from syncData and calls back the build and remove card methods,
 * which add tagged cards to the material list once and afterwards only refresh their data. The
 * sign presenter is reached from the dialog's confirm button, and the protocol presenter from the
 * title-bar button. The inRequesting flag, guarded by SearchLock and cleared by unlock(), lets one
 * search run at a time, and mOldKeyWord records the last keyword sent.
 */
package com.health.patient.familydoctor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.health.patient.IntentUtils;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.health.patient.familydoctor.protocol.FamilyDoctorProtocolContract;
import com.health.patient.familydoctor.protocol.FamilyDoctorProtocolPresenterImpl;
import com.health.patient.familydoctor.search.SearchFamilyDoctorContract;
import com.health.patient.familydoctor.search.SearchFamilyDoctorPresenterImpl;
import com.health.patient.familydoctor.sign.SignFamilyDoctorContract;
import com.health.patient.familydoctor.sign.SignFamilyDoctorPresenterImpl;
import com.health.patient.mydoctor.DoctorItemViewData;
import com.health.patient.mydoctor.SimpleDoctorAdapter;
import com.health.patient.mydoctor.SimpleDoctorItemView;
import com.linhe.people.R;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.FamilyDoctorInfo;
import com.evtario.patientbase.common.PatientMaterialListViewBaseActivity;
import com.evtario.patientbase.event.RefreshFamilyDoctorStateEvent;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.ExEditText;
import com.seldafen.widget.MyDialogFactory;

import java.util.List;

/**
 * 添加家庭医生界面
 */
public class AddFamilyDoctorActivity extends PatientMaterialListViewBaseActivity
        implements SearchFamilyDoctorContract.View,SignFamilyDoctorContract.View,FamilyDoctorProtocolContract.View {
    //添加卡片tag定义
    public static final int TAG_CARD_LOCAL_DOCTOR = 1;//当地医生卡片
    /**
     * The tags identify cards in the list, so getCardByTag can find and reuse an existing card
     * instead of adding a second one with the same role.
     */
    public static final int TAG_CARD_ALL_DOCTOR = 2;//全部医生卡片
    public static final int TAG_CARD_EMPTY_RESULT = 3;//空结果提示卡片

    //常量定义
    private static final int SINGLE_QUOTE = 39;

    //UI相关变量
    private Dialog confirmDialog = null;//确认签约对话框
    private MaterialListView materialListView;//卡片列表控件
    private ExEditText searchInputView;//搜索框控件
    /**
     * Set inside the click callback, so it stays null until the agreement button is first pressed;
     * the methods that re-enable it check for null first.
     */
    private View systemTitleRightView;//系统头部titlebar右侧按钮
    private View mContentView;//内容View

    //数据相关变量
    /**
     * 重复操作控制变量。若其为true时，则说明正在进行搜索，此时禁止再被调用
     */
    private boolean inRequesting = false;
    /**
     * 同步锁，保护 inRequesting 的读写
     */
    private final Object SearchLock = new Object();
    /**
     * 保存上一次搜索关键字，用以避免相同关键字重复搜索问题
     */
    private String mOldKeyWord;
    /**
     * 当前确认对话框对应的待签约医生guid
     */
    private String signDoctorGuid;

    //Presenter
    SearchFamilyDoctorPresenterImpl searchFamilyDoctorPresenter;
    SignFamilyDoctorPresenterImpl signFamilyDoctorPresenter;
    FamilyDoctorProtocolPresenterImpl familyDoctorProtocolPresenter;

    @Override
    protected int getMainLayoutResId() {
        return R.layout.activity_add_family_doctor;
    }

    @Override
    protected int getTitleResId() {
        return R.string.add_family_doctor_title;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        overrideTitleActionBtn(R.string.service_agreement, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until the protocol request returns, which prevents
                // repeated requests.
                systemTitleRightView = v;
                systemTitleRightView.setEnabled(false);
                hideKeyBoard();
                getFamilyDoctorProtocol();
            }
        });
    }

    @Override
    protected void initContentView() {
        initSearchView();
        mContentView = ButterKnife.findById(this, com.seldafen.R.id.content_layout);
        materialListView = ButterKnife.findById(this,R.id.material_list_view);
    }

    @Override
    protected View getContentView() {
        return mContentView;
    }

    @Override
    protected void initData() {
        searchFamilyDoctorPresenter = new SearchFamilyDoctorPresenterImpl(this,this);
        signFamilyDoctorPresenter = new SignFamilyDoctorPresenterImpl(this,this);
        familyDoctorProtocolPresenter = new FamilyDoctorProtocolPresenterImpl(this,this);
    }

    @Override
    protected void syncData() {
        // The initial load shows progress and searches with an empty keyword, which also sets
        // mOldKeyWord to an empty string.
        syncData(true,"");
    }


    /**
     * Drops the call entirely while a search is in flight, so neither the keyword nor the request
     * is remembered for later.
     */
    private void syncData(boolean isShowProgress,String keyword) {

        //正在搜索时直接返回，请不要删掉或注释掉此处代码
        synchronized (SearchLock) {
            if (inRequesting) {
                return;
            }
        }
        //请不要删掉或注释掉此处代码
        synchronized (SearchLock) {
            inRequesting = true;
        }

        //保存此次搜索关键字
        mOldKeyWord = keyword;

        // mOldKeyWord was set just before this request, so isSearchContentChanged compares against
        // the keyword actually sent; a dropped call leaves it unchanged.
        searchFamilyDoctorPresenter.searchDoctor(isShowProgress,keyword);

    }

    /**
     * Clears the in-flight flag; until this runs, syncData ignores every new search, including
     * those from text changes and reload events.
     */
    @Override
    public void unlock() {
        synchronized(SearchLock) {
            inRequesting = false;
        }
    }

    @Override
    public void buildLocalDoctorCard(List<FamilyDoctorInfo> doctorInfoList) {
        // The local card is created with an empty title, unlike the all-doctors card.
        buildDoctorCard(TAG_CARD_LOCAL_DOCTOR, "", doctorInfoList);
    }

    @Override
    public void buildAllDoctorCard(List<FamilyDoctorInfo> doctorInfoList) {
        buildDoctorCard(TAG_CARD_ALL_DOCTOR, getString(R.string.all_doctors), doctorInfoList);
    }

    @Override
    public void buildEmptyResultCard() {
        // Created once and afterwards only retitled, so repeated empty searches reuse the same
        // card.
        Card emptyCard = getCardByTag(materialListView, TAG_CARD_EMPTY_RESULT);
        if (emptyCard == null) {
            emptyCard = initEmptyResultCard();//初始化空结果卡片
            materialListView.getAdapter().add(emptyCard, false);
        }
        // The key is wrapped in apostrophes because highlightNoneTips finds the range to colour
        // from the first and last apostrophe in the prompt.
        String emptyResultPrompt = getString(R.string.search_none_tips,
                "'" + getSearchKey() + "'");
        setEmptyResultCardData(emptyCard.getProvider(),
                highlightNoneTips(emptyResultPrompt, getSearchKey()));
    }

    @Override
    public void removeLocalDoctorCard() {
        removeCardByTag(materialListView, TAG_CARD_LOCAL_DOCTOR);
    }

    @Override
    public void removeAllDoctorCard() {
        removeCardByTag(materialListView, TAG_CARD_ALL_DOCTOR);
    }

    @Override
    public void removeEmptyResultCard() {
        removeCardByTag(materialListView, TAG_CARD_EMPTY_RESULT);
    }

    @Override
    public boolean isSearchContentChanged() {
        // Trimmed like the keyword sent by searchNewContent, so adding surrounding spaces is not a
        // change; before any search mOldKeyWord is null, and TextUtils.equals treats null as
        // different from any text, even empty.
        String newInputText = searchInputView.getText().toString().trim();
        if(TextUtils.equals(newInputText,mOldKeyWord)){//根据关键字是否发生变化判断是否重新搜索,同一关键字不能重复搜索
            return false;
        }else{
            return true;
        }
    }

    @Override
    public void searchNewContent() {
        // Searches without a progress indicator using the current trimmed input; a call made while
        // a search is in flight is dropped by syncData.
        syncData(false, searchInputView.getText().toString().trim());
    }

    /**
     * 初始化搜索框
     */
    private void initSearchView() {
        searchInputView = ButterKnife.findById(this, com.seldafen.R.id.search_ex_edit_text);
        searchInputView.setHint(getString(com.seldafen.R.string.doctor_search_hint));
        searchInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString().trim();
                // Skips only when both the new text and the last keyword are empty, so clearing
                // the box still reruns the search: after "l" was searched, deleting it gives key
                // "" with mOldKeyWord "l", which searches "".
                if (!TextUtils.isEmpty(key) || !TextUtils.isEmpty(mOldKeyWord)) {
                    searchNewContent();
                }
            }
        });
    }

    /**
     * 建立医生列表卡片,数据源为doctorInfoList
     * @param tag 标签
     * @param title 标题
     * @param doctorInfoList 医生数据
     */
    private void buildDoctorCard(int tag,String title,List<FamilyDoctorInfo> doctorInfoList) {
        // Reuses the card with this tag if present, so each build call refreshes the data of one
        // card instead of stacking new ones.
        Card doctorCard = getCardByTag(materialListView, tag);
        if (doctorCard == null) {
            doctorCard = initDoctorCard(tag, title);//初始化医生列表卡片
            materialListView.getAdapter().add(doctorCard, false);
        }
        ListCardProvider provider = (ListCardProvider) doctorCard.getProvider();
        // The presenter converts the raw doctor list into item data together with the current
        // search key, and the result is handed to the card's adapter.
        setDoctorCardData(provider, searchFamilyDoctorPresenter.translateToSimpleDoctorDataList(doctorInfoList, getSearchKey()));//添加卡片数据
    }

    /**
     * 初始化医生列表卡片
     * @param tag 卡片标签
     * @param title 卡片标题
     * @return 医生列表卡片
     */
    private Card initDoctorCard(int tag, String title) {
        // Each doctor card gets its own adapter whose right button opens the sign confirmation,
        // while tapping a row opens the doctor detail page.
        SimpleDoctorAdapter adapter = new SimpleDoctorAdapter(this);
        adapter.setRightButtonClickListener(signButtonClickListener);
        ListCardProvider listCardProvider = new Card.Builder(this)
                .setTag(tag)
                .withProvider(new ListCardProvider())
                .setLayout(com.health.im.R.layout.summary_card_with_list_view_layout)
                .setTitle(title)
                .setTitleResourceColor(com.health.im.R.color.color_777777)
                .setAdapter(adapter)
                .setOnItemClickListener(onDoctorClickListener);

        return listCardProvider.endConfig().build();
    }

    /**
     * 为医生列表卡片设置数据
     * @param listCardProvider 医生列表卡片的provider
     * @param data 医生列表数据
     */
    public void setDoctorCardData(@NonNull ListCardProvider listCardProvider,
                                  @NonNull List<DoctorItemViewData> data) {
        ListAdapter adapter = listCardProvider.getAdapter();
        // Data is applied only when the card uses a SimpleDoctorAdapter, which is what
        // initDoctorCard installs; any other adapter is left untouched.
        if (adapter instanceof SimpleDoctorAdapter) {
            SimpleDoctorAdapter simpleDoctorAdapter = (SimpleDoctorAdapter) adapter;
            simpleDoctorAdapter.alertData(data);
        }
    }

    private Card initEmptyResultCard(){
        // A plain provider is enough because this card only shows a title, set later by
        // setEmptyResultCardData.
        return new Card.Builder(this)
                .setTag(TAG_CARD_EMPTY_RESULT)
                .withProvider(new CardProvider<>())
                .setLayout(R.layout.card_search_empty_result)
                .endConfig()
                .build();
    }

    public void setEmptyResultCardData(@NonNull CardProvider cardProvider,
                                       @NonNull SpannableString title){
        cardProvider.setTitle(title);
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        // Re-enables the agreement button after any failed request routed here, not only the
        // protocol request.
        if (systemTitleRightView != null) {
            systemTitleRightView.setEnabled(true);
        }
        // An empty error message ends the call without any prompt.
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.getInstance(this).showPromptDialog(error);
        }
    }

    /**
     * 医生列表右侧按钮点击事件
     */
    private final View.OnClickListener signButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideKeyBoard();
            // The adapter is expected to tag the button with its row's DoctorItemViewData; any
            // other tag is only logged and no dialog appears.
            Object data = v.getTag();
            if (data instanceof DoctorItemViewData) {
                final DoctorItemViewData doctorItemViewData = (DoctorItemViewData) data;
                showConfirmSignDialog(doctorItemViewData.getName(),doctorItemViewData.getGuid());
            } else {
                Logger.e(TAG, "Unknown view tag!");
            }
        }
    };

    /**
     * 医生列表Item点击事件
     */
    private final AdapterView.OnItemClickListener onDoctorClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            hideKeyBoard();
            // Rows are expected to be SimpleDoctorItemView; the presenter turns their item data
            // into a DoctorInfo, which IntentUtils packs into the extras for DoctorDetailActivity.
            if (view instanceof SimpleDoctorItemView) {
                SimpleDoctorItemView simpleDoctorItemView =(SimpleDoctorItemView) view;
                DoctorItemViewData doctorItemViewData = simpleDoctorItemView.getDoctorItemViewData();
                DoctorInfo doctorInfo = searchFamilyDoctorPresenter.translateToDoctorInfo(doctorItemViewData);
                gotoDoctorDetailActivity(doctorInfo);
            } else {
                Logger.e(TAG, "Unknown view type!");
            }
        }
    };

    private void gotoDoctorDetailActivity(DoctorInfo doctorInfo) {
        Bundle bd = IntentUtils.encodeDoctorBundle(doctorInfo);
        Intent intent = new Intent();
        intent.putExtras(bd);
        intent.setClass(this, DoctorDetailActivity.class);
        startActivity(intent);
    }

    /**
     * 高亮显示提示语中单引号之间的搜索关键字
     */
    private SpannableString highlightNoneTips(String source,String filterStr) {
        SpannableString spannableString = new SpannableString(source);
        // With an empty key the prompt is returned without any coloured span.
        if(!StringUtil.isEmpty(filterStr)){
            // indexOf with an int searches for the character with that code, the apostrophe added
            // in buildEmptyResultCard. For a prompt such as "No match for 'li'" the apostrophes
            // sit at 13 and 16, so the span runs from 14 up to but not including 16, covering
            // exactly "li".
            int start = source.indexOf(SINGLE_QUOTE);
            int end = source.lastIndexOf(SINGLE_QUOTE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(com.health.im.R.color.primary)),
                    start+1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    private String getSearchKey() {
        return searchInputView.getText().toString().trim();
    }

    /**
     * 确认是否签约家庭医生
     */
    public void showConfirmSignDialog(String doctorName,final String doctorGuid) {
        String message = getString(R.string.confirm_sign_dialog,doctorName);
        // The guid is kept in a field because the dialog is built only once; its confirm listener
        // reads signDoctorGuid at click time, so a reused dialog signs the doctor chosen last.
        signDoctorGuid = doctorGuid;
        if (confirmDialog == null) {
            confirmDialog = MyDialogFactory.getDialogFactory().showCommonDialog(
                    this,
                    message,
                    getString(R.string.common_cancel),
                    getString(com.seldafen.R.string.dialog_action_okay),
                    null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The sign request is sent before the dialog is dismissed; its result
                            // arrives later through onSignFamilyDoctorSuccess or
                            // showErrorResponsePrompt.
                            signFamilyDoctor(signDoctorGuid);
                            confirmDialog.dismiss();
                        }
                    });
        } else {
            // On reuse only the message view is updated before showing again, since the first call
            // passed the message to showCommonDialog instead.
            TextView messageView = (TextView) confirmDialog.findViewById(com.health.im.R.id.tv_msg);
            messageView.setText(message);
            confirmDialog.show();
        }
    }

    /**
     * 签约家庭医生
     * @param doctorGuid 医生guid
     */
    private void signFamilyDoctor(String doctorGuid) {
        signFamilyDoctorPresenter.signFamilyDoctor(doctorGuid,true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing when the activity is destroyed avoids leaking
        // its window.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public void onSignFamilyDoctorSuccess(String result) {
        if(!TextUtils.isEmpty(result)) {
            ToastUtil.getInstance(this).makeText(result);
        }
        // The refresh event is posted before finishing so subscribers can update the family doctor
        // state once this screen has closed.
        postBusEvent(new RefreshFamilyDoctorStateEvent());
        finish();
    }

    @Override
    public void onEventMainThread(Object event) {
        // A reload request reruns the search with the current input and no progress indicator;
        // every other event goes to the base class.
        if(event instanceof PageStatusReloadEvent) {
            searchNewContent();
        }else{
            super.onEventMainThread(event);
        }
    }

    private void getFamilyDoctorProtocol() {
        familyDoctorProtocolPresenter.getFamilyDoctorProtocol(true);
    }

    @Override
    public void onGetFamilyDoctorProtocolSuccess(String result) {
        // Re-enabled before leaving the screen so the button works again on return.
        if(systemTitleRightView != null) {
            systemTitleRightView.setEnabled(true);
        }
        gotoWebViewActivity(getString(R.string.family_doctor_protocol),result);
    }

    private void gotoWebViewActivity(String title,String url) {
        // An empty address is only logged, and no page opens even though the button was
        // re-enabled.
        if(TextUtils.isEmpty(url)) {
            Logger.d(TAG,"url is empty");
        }else{
            BaseApplication.getInstance().toWebViewActivity(title,url);
        }
    }

    private void hideKeyBoard() {
        SystemFunction.hideKeyBoard(this);
    }
}
