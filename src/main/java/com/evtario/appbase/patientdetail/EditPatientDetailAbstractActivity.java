/*
 * Provides the shared screen for viewing and editing a prescription patient's details. The
 * subclass supplies the layout, the title, the intent parsing and the doctor id. Calling
 * setContentView in onCreate leads Android to call onContentChanged, which runs parseIntent,
 * initView, initData and initPresenter in that order. refreshUI then copies
 * prescriptionPatientInfo into the views and rebuilds the address wheel data. Name, gender and
 * chronic disease are edited in UpdatePatientInfoActivity and come back through onActivityResult,
 * while age and address come from BottomWheelMenu as events. Saving reads the values back from the
 * views, checks them with canSave and hands them to the save presenter.
 */
package com.evtario.appbase.patientdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtario.appbase.AppBaseActivity;
import com.evtario.appbase.R;
import com.evtario.appbase.bean.FirstLevelAddress;
import com.evtario.appbase.bean.PrescriptionPatientInfo;
import com.evtario.appbase.bean.SecondLevelAddress;
import com.evtario.appbase.bean.ThirdLevelAddress;
import com.evtario.appbase.event.UpdateAddressEvent;
import com.evtario.appbase.event.UpdateAgeEvent;
import com.evtario.appbase.weidget.wheelview.BottomWheelMenu;
import com.seldafen.util.DateUtil;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Common functionality for updating patient information.
 */

public abstract class EditPatientDetailAbstractActivity extends AppBaseActivity implements
        View.OnClickListener, SavePrescriptionPatientInfoContact.View {
    public static final String INTENT_PARAM_KEY_PATIENT_INFO = "param_key_patient_info";
    protected final String TAG = getClass().getSimpleName();
    /**
     * Patient id passed to the save request; savePatientDetailInfo replaces a null or empty value
     * with "" before sending it.
     */
    protected String patientXBid;

    /**
     * Working copy of the patient that the views are filled from, and that editor results, the
     * chronic disease switch and isChanged write back into.
     */
    protected PrescriptionPatientInfo prescriptionPatientInfo = new PrescriptionPatientInfo();
    /**
     * Request codes that tell onActivityResult which field UpdatePatientInfoActivity edited; each
     * one pairs with the update_type string sent by the matching update method.
     */
    private static final int REQUEST_CODE_UPDATE_NAME = 1;
    private static final int REQUEST_CODE_UPDATE_GENDER = 2;
    private static final int REQUEST_CODE_SELECT_CHRONIC_DISEASE = 3;
    /**
     * Address wheel data built by parseAddress: provinceArray holds the first-level names, cityMap
     * maps each first-level name to its second-level names, and areaMap maps each second-level
     * name to its third-level names.
     */
    private String[] provinceArray;
    private Map<String, String[]> cityMap;
    private Map<String, String[]> areaMap;
    /**
     * Created in initPresenter, so it is null until onContentChanged has finished.
     */
    protected SavePrescriptionPatientInfoContact.Presenter savePrescriptionPatientPresenter;
    /**
     * Birth date string that is sent on save and used as the preset of the birthday wheel;
     * refreshAgeView sets it from the model and an UpdateAgeEvent replaces it, while the age text
     * on screen is only derived from it.
     */
    protected String mBirthDay;

    protected TextView nameContent;
    protected TextView sexContent;
    protected TextView phoneContent;
    protected TextView ageContent;
    protected EditText medicalNumContent;
    protected TextView addressContent;
    protected ImageView chronicDiseaseCardSwitch;
    protected View patientNameRl;
    protected View patientGenderRl;
    protected View patientAgeRl;
    protected View patientAddressRl;
    protected View patientChronicDiseaseCategoryRl;
    protected TextView chronicDiseaseCategoryTitle;
    protected TextView chronicDiseaseCategoryContent;
    protected ImageView chronicDiseaseCategoryRightArrow;
    /**
     * Snapshot stored by recordOldModel for isChanged to compare against, so recordOldModel must
     * run before isChanged.
     */
    protected PrescriptionPatientInfo beforeUpdatePatientInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only sets the layout; Android calls onContentChanged from setContentView, so all view
        // lookup and setup happen inside this call.
        setContentView(getMainLayoutResId());
    }

    /**
     * Views from initView and maps from initData exist only after this returns, so refreshUI,
     * which uses both, must not run before then.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        parseIntent();
        initView();
        initData();
        initPresenter();
    }

    protected void initView() {
        initTitle();
        initContent();
    }

    /**
     * The maps start empty; parseAddress clears and refills them, so they must exist before the
     * first refreshUI.
     */
    protected void initData() {
        cityMap = new HashMap<String, String[]>();
        areaMap = new HashMap<String, String[]>();
    }

    /**
     * Every id looked up here must exist in the layout the subclass returns. This activity is the
     * click listener for the editable rows and the switch, and onClick tells them apart by id.
     */
    private void initContent() {
        nameContent = (TextView) findById(R.id.patient_name_content);
        sexContent = (TextView) findById(R.id.patient_sex_content);
        phoneContent = (TextView) findById(R.id.patient_phone_content);
        ageContent = (TextView) findById(R.id.patient_age_content);
        medicalNumContent = (EditText) findById(R.id.patient_medical_num_content);
        addressContent = (TextView) findById(R.id.patient_address_content);
        chronicDiseaseCardSwitch = (ImageView) findById(R.id.patient_chronic_disease_card_switch);
        chronicDiseaseCategoryTitle = (TextView) findById(R.id.patient_chronic_disease_category);
        chronicDiseaseCategoryContent = (TextView) findById(R.id.patient_chronic_disease_category_content);
        chronicDiseaseCategoryRightArrow = (ImageView) findById(R.id.patient_chronic_disease_category_arrow);

        patientNameRl = findById(R.id.patient_name_rl);
        patientGenderRl = findById(R.id.patient_gender_rl);
        patientAgeRl = findById(R.id.patient_age_rl);
        patientAddressRl = findById(R.id.patient_address_rl);
        patientChronicDiseaseCategoryRl = findById(R.id.patient_chronic_disease_category_rl);

        //init click event
        patientNameRl.setOnClickListener(this);
        patientGenderRl.setOnClickListener(this);
        patientAgeRl.setOnClickListener(this);
        patientAddressRl.setOnClickListener(this);
        chronicDiseaseCardSwitch.setOnClickListener(this);
        patientChronicDiseaseCategoryRl.setOnClickListener(this);
    }

    private void initPresenter() {
        savePrescriptionPatientPresenter = new SavePrescriptionPatientInfoPresenterImpl(this,
                this);
    }

    /**
     * Null or empty model fields show as empty text, and nothing happens at all while the model is
     * null.
     */
    public void refreshUI() {
        if (prescriptionPatientInfo != null) {
            nameContent.setText(TextUtils.isEmpty(prescriptionPatientInfo.getName()) ? ""
                    : prescriptionPatientInfo.getName());
            refreshGenderView();
            phoneContent.setText(TextUtils.isEmpty(prescriptionPatientInfo.getMobile()) ? ""
                    : prescriptionPatientInfo.getMobile());
            refreshAgeView();
            medicalNumContent.setText(TextUtils.isEmpty(prescriptionPatientInfo.getCard_no()) ? ""
                    : prescriptionPatientInfo.getCard_no());
            addressContent.setText(TextUtils.isEmpty(prescriptionPatientInfo.getAddress()) ? ""
                    : prescriptionPatientInfo.getAddress());
            // When the card flag is off this also clears the model's chronic disease, as a side
            // effect of refreshDiseaseCardSwitch.
            refreshDiseaseCardSwitch(prescriptionPatientInfo.isHaveChronicDiseaseCard());

            //keep cursor at end of the medicalNumContent
            UiUtils.moveCursorEndForEditText(medicalNumContent);

            // Runs last and rebuilds the address wheel data from the model's address list.
            parseAddress();
        }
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
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    /**
     * Dispatches by view id; any id not listed here only logs an error.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (R.id.patient_name_rl == viewId) {
            updateName();
        } else if (R.id.patient_gender_rl == viewId) {
            updateSex();
        } else if (R.id.patient_age_rl == viewId) {
            updateAge();
        } else if (R.id.patient_address_rl == viewId) {
            updateAddress();
        } else if (R.id.patient_chronic_disease_card_switch == viewId) {
            updateChronicDiseaseCardSwitch();
        } else if (R.id.patient_chronic_disease_category_rl == viewId) {
            updateChronicDiseaseCategory();
        } else {
            Logger.e(TAG, "Unknown view id!");
        }
    }


    /**
     * Opens the editor with update_type update_name; the result comes back under
     * REQUEST_CODE_UPDATE_NAME.
     */
    public void updateName() {
        startUpdateInfoActivity("update_name",
                REQUEST_CODE_UPDATE_NAME);
    }


    public void updateSex() {
        startUpdateInfoActivity("update_gender",
                REQUEST_CODE_UPDATE_GENDER);
    }

    /**
     * Opens the birthday wheel preset with mBirthDay; the chosen date arrives as an UpdateAgeEvent
     * in onEventMainThread.
     */
    public void updateAge() {
        BottomWheelMenu.createBirthdayMenu(this, R.style.BottomMenu, mBirthDay);
    }

    /**
     * Does nothing until parseAddress has produced a non-empty provinceArray; the chosen address
     * arrives as an UpdateAddressEvent.
     */
    public void updateAddress() {
        if (isAddressDataReady()) {
            BottomWheelMenu.createAddressMenu(this, R.style.BottomMenu, provinceArray, cityMap,
                    areaMap);
        }
    }

    private boolean isAddressDataReady() {
        return provinceArray != null && provinceArray.length > 0
                && cityMap != null && areaMap != null;
    }

    /**
     * Flips the chronic disease card state: the model flag is written first, then the switch and
     * the category row are redrawn for the opposite of the old isHaveChronicDiseaseCard value.
     */
    public void updateChronicDiseaseCardSwitch() {
        // update the ui and model first
        if (prescriptionPatientInfo.isHaveChronicDiseaseCard()) {
            prescriptionPatientInfo.setHas_chronic_disease("1");
            // refresh UI
            refreshDiseaseCardSwitch(false);
        } else {
            prescriptionPatientInfo.setHas_chronic_disease("0");
            // refresh UI
            refreshDiseaseCardSwitch(true);
        }
    }

    /**
     * Turning the switch off also clears the model's chronic disease before the category row is
     * redrawn, so the row then shows empty text.
     */
    private void refreshDiseaseCardSwitch(boolean enable) {
        if (enable) {
            chronicDiseaseCardSwitch.setImageResource(R.drawable.switch_on);
        } else {
            // also clear out the selected disease
            prescriptionPatientInfo.setChronic_disease("");
            chronicDiseaseCardSwitch.setImageResource(R.drawable.switch_off);
        }
        // refresh patient chronic disease category view
        refreshChronicDiseaseCategoryView(enable);
    }

    /**
     * Shows the model's chronic disease and enables the row only when enable is true. A disabled
     * view gets no clicks, so the disease can only be picked while the switch is on. The hint, the
     * arrow image and the title color mark the two states.
     */
    private void refreshChronicDiseaseCategoryView(boolean enable) {
        chronicDiseaseCategoryContent.setText(prescriptionPatientInfo.getChronic_disease());
        patientChronicDiseaseCategoryRl.setEnabled(enable);
        if (enable) {
            chronicDiseaseCategoryContent.setHint(getString(R.string.detail_label_chronic_disease_category_hint));
            chronicDiseaseCategoryRightArrow.setImageResource(R.drawable.right_arrow);
            chronicDiseaseCategoryTitle.setTextColor(getResources().getColor(R.color.black));
        } else {
            chronicDiseaseCategoryContent.setHint("");
            chronicDiseaseCategoryRightArrow.setImageResource(R.drawable.grey_right_arrow);
            chronicDiseaseCategoryTitle.setTextColor(getResources().getColor(R.color.default_sec_color));
        }
    }

    public void updateChronicDiseaseCategory() {
        startUpdateInfoActivity("select_chronic_disease",
                REQUEST_CODE_SELECT_CHRONIC_DISEASE);
    }

    /**
     * Only logs when the model is null. The model goes in as a Parcelable under patientInfoModel,
     * and onActivityResult reads the editor's answer under the key result.
     */
    private void startUpdateInfoActivity(String updateType, int requestCode) {
        if (prescriptionPatientInfo == null) {
            Logger.e(TAG, "prescriptionPatientInfo is null");
            return;
        }
        Bundle bd = new Bundle();
        bd.putParcelable("patientInfoModel", prescriptionPatientInfo);
        bd.putString("update_type", updateType);
        startActivityForResultBase(UpdatePatientInfoActivity.class, bd, requestCode);
    }


    /**
     * Maps are cleared first so entries from an earlier refresh do not remain. If the address list
     * is null or empty it returns there and leaves provinceArray as it was. Null or nameless
     * entries are skipped at every level. Example: province P holding city C, which holds areas A
     * and "", gives provinceArray {P}, cityMap {P: [C]} and areaMap {C: [A]}.
     */
    private void parseAddress() {
        // clear cityMap & areaMap each time we refresh address
        cityMap.clear();
        areaMap.clear();
        // First, parse the first level address
        List<FirstLevelAddress> firstLevelAddressList = prescriptionPatientInfo.getAddress_list();
        if (firstLevelAddressList == null || firstLevelAddressList.isEmpty()) {
            Logger.e(TAG, "Address list is empty!");
            return;
        }

        List<String> firstLevelNameList = new ArrayList<>(firstLevelAddressList.size());
        //start to parse
        for (FirstLevelAddress firstLevelAddress : firstLevelAddressList) {
            if (firstLevelAddress == null || TextUtils.isEmpty(firstLevelAddress.getName())) {
                // do not allow empty item in the list
                continue;
            }
            firstLevelNameList.add(firstLevelAddress.getName());
            //---- parse second level address
            parseSecondLevelAddress(firstLevelAddress.getName(), firstLevelAddress.getList());
        }
        // set the parsed result to provinceArray
        provinceArray = firstLevelNameList
                .toArray(new String[firstLevelNameList.size()]);
    }

    /**
     * Adds one cityMap entry per first-level name and parses each kept city's areas on the way; a
     * first-level item with a null or empty list gets no entry at all.
     */
    private void parseSecondLevelAddress(String firstLevelAddressName, List<SecondLevelAddress> secondLevelAddressList) {
        // invalid address list
        if (secondLevelAddressList == null || secondLevelAddressList.isEmpty()) {
            Logger.e(TAG, "secondLevelAddressList list is empty!");
            return;
        }
        List<String> secondLevelNameList = new ArrayList<>(secondLevelAddressList.size());
        //start to parse
        for (SecondLevelAddress secondLevelAddress : secondLevelAddressList) {
            if (secondLevelAddress == null || TextUtils.isEmpty(secondLevelAddress.getName())) {
                // do not allow empty item in the list
                continue;
            }
            secondLevelNameList.add(secondLevelAddress.getName());
            //---- parse third level address
            parseThirdLevelAddress(secondLevelAddress.getName(), secondLevelAddress.getList());
        }
        // set the parsed result to cityMap
        cityMap.put(
                firstLevelAddressName,
                secondLevelNameList.toArray(new String[secondLevelNameList
                        .size()]));
    }

    /**
     * The areaMap key is the second-level name alone, so two cities with the same name in
     * different provinces share one key and the later one replaces the earlier list.
     */
    private void parseThirdLevelAddress(String secondLevelAddressName, List<ThirdLevelAddress> thirdLevelAddressesList) {
        // invalid address list
        if (thirdLevelAddressesList == null || thirdLevelAddressesList.isEmpty()) {
            Logger.e(TAG, "secondLevelAddressList list is empty!");
            return;
        }
        List<String> thirdLevelAddressNameList = new ArrayList<>(thirdLevelAddressesList.size());
        //start to parse
        for (ThirdLevelAddress thirdLevelAddress : thirdLevelAddressesList) {
            if (thirdLevelAddress == null || TextUtils.isEmpty(thirdLevelAddress.getName())) {
                // do not allow empty item in the list
                continue;
            }
            thirdLevelAddressNameList.add(thirdLevelAddress.getName());
        }
        // set the parsed result to areaMap
        areaMap.put(
                secondLevelAddressName,
                thirdLevelAddressNameList.toArray(new String[thirdLevelAddressNameList
                        .size()]));
    }

    /**
     * Ignores any result other than RESULT_OK and any result without a result parcel; request
     * codes other than the three here are ignored too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK != resultCode) {
            return;
        }

        Bundle bundle = data.getExtras();
        if (bundle != null) {
            PrescriptionPatientInfo tempData = (PrescriptionPatientInfo) bundle.getParcelable("result");
            if (tempData != null) {
                String name;
                // A null or empty name becomes "" and is written to both the view and the model.
                if (REQUEST_CODE_UPDATE_NAME == requestCode) {
                    name = tempData.getName();
                    if (TextUtils.isEmpty(name)) {
                        name = "";
                    }
                    nameContent.setText(name);
                    prescriptionPatientInfo.setName(name);
                } else if (REQUEST_CODE_UPDATE_GENDER == requestCode) {
                    int tempSex = tempData.getGender();
                    prescriptionPatientInfo.setGender(tempSex);
                    refreshGenderView();
                } else if (REQUEST_CODE_SELECT_CHRONIC_DISEASE == requestCode) {
                    prescriptionPatientInfo.setChronic_disease(tempData.getChronic_disease());
                    refreshChronicDiseaseCategoryView(true);
                }
            }
        }
    }

    /**
     * Age text is computed by DateUtil.getAge from the birth date; an empty birth date shows empty
     * text and leaves mBirthDay empty as well.
     */
    private void refreshAgeView() {
        mBirthDay = prescriptionPatientInfo.getBirthdate();
        ageContent.setText(TextUtils.isEmpty(mBirthDay) ? ""
                : String.valueOf(DateUtil.getAge(mBirthDay)));
    }


    /**
     * Gender code becomes display text through getGenderStr; savePatientDetailInfo and isChanged
     * turn that text back with getParamGender, so the two must stay matched.
     */
    private void refreshGenderView() {
        String genderStr = PrescriptionPatientInfo.getGenderStr(
                this, prescriptionPatientInfo.getGender());
        sexContent.setText(TextUtils.isEmpty(genderStr) ? "" : genderStr);
    }

    /**
     * Save patient information.
     */
    protected void savePatientDetailInfo() {
        // Get basic information
        String patientName = nameContent.getText().toString().trim();
        // Values come from the views rather than the model. The birth date sent is mBirthDay,
        // while the age text is only checked for presence. Gender goes out as the number that
        // getParamGender gives for the shown text, as a string.
        String patientSex = sexContent.getText().toString().trim();
        String patientPhone = phoneContent.getText().toString().trim();
        String patientAge = ageContent.getText().toString().trim();
        String patientMedicalNum = medicalNumContent.getText().toString().trim();
        String patientAddress = addressContent.getText().toString().trim();

        // The chronic disease flag is read from the model, because the switch keeps its state
        // there.
        String chronicDiseaseStatus = prescriptionPatientInfo.getHas_chronic_disease();
        String chronicDisease = chronicDiseaseCategoryContent.getText().toString().trim();

        // Nothing is sent unless canSave passes, and canSave has already shown the message for the
        // first missing field.
        if (canSave(patientName, patientSex, patientAge,
                patientMedicalNum,
                patientAddress)) {
            if (StringUtil.isEmpty(patientXBid)) {
                patientXBid = "";
            }
            // Needs the presenter from initPresenter; the reply comes back through the View
            // callbacks.
            savePrescriptionPatientPresenter.savePrescriptionPatient(getDoctorGuid(), patientName,
                    String.valueOf(PrescriptionPatientInfo.getParamGender(
                            this, patientSex)),
                    mBirthDay, patientMedicalNum, patientAddress, patientXBid, patientPhone,
                    chronicDiseaseStatus, chronicDisease);
        }
    }

    /**
     * Make sure all the required fields are not null.
     *
     * @return true if all the fields are not empty, otherwise return false
     */
    protected boolean canSave(String patientName, String patientSex,
                              String patientAge,
                              String patientMedicalNum,
                              String patientAddress) {
        // Checks name, gender, age, medical number and address in that order, then a chronic
        // disease when the card flag is set, and shows a message only for the first failure.
        // Example: with name and gender both empty, only the name message appears. The last check
        // reads the model, not the given text.
        boolean canSave = false;
        if (TextUtils.isEmpty(patientName)) {
            ToastUtil.getInstance(this).makeText(getString(R.string.input_null_patient_name));
        } else if (TextUtils.isEmpty(patientSex)) {
            ToastUtil.getInstance(this).makeText(getString(R.string.input_null_sex));
        } else if (TextUtils.isEmpty(patientAge)) {
            ToastUtil.getInstance(this).makeText(getString(R.string.input_null_age));
        } else if (TextUtils.isEmpty(patientMedicalNum)) {
            ToastUtil.getInstance(this).makeText(getString(R.string.input_null_medical_num));
        } else if (TextUtils.isEmpty(patientAddress)) {
            ToastUtil.getInstance(this).makeText(getString(R.string.input_null_address));
        } else if (prescriptionPatientInfo.isHaveChronicDiseaseCard()
                && TextUtils.isEmpty(prescriptionPatientInfo.getChronic_disease())) {
            ToastUtil.getInstance(this).makeText(getString(R.string.input_null_chronic_disease));
        } else {
            canSave = true;
        }
        return canSave;
    }

    /**
     * The snapshot is whatever the model holds at the moment of the call.
     */
    public void recordOldModel() {
        beforeUpdatePatientInfo = prescriptionPatientInfo.clone();
    }

    /**
     * Writes the current view values into prescriptionPatientInfo before comparing, so calling
     * this also updates the model. The comparison against the snapshot uses
     * PrescriptionPatientInfo.equals.
     */
    public boolean isChanged() {
        String patientSex = sexContent.getText().toString().trim();
        prescriptionPatientInfo.setName(nameContent.getText().toString().trim());
        prescriptionPatientInfo.setGender(PrescriptionPatientInfo.getParamGender(this, patientSex));
        prescriptionPatientInfo.setMobile(phoneContent.getText().toString().trim());
        prescriptionPatientInfo.setBirthdate(mBirthDay);
        prescriptionPatientInfo.setCard_no(medicalNumContent.getText().toString().trim());
        prescriptionPatientInfo.setAddress(addressContent.getText().toString().trim());
        prescriptionPatientInfo.setHas_chronic_disease(prescriptionPatientInfo.getHas_chronic_disease());
        prescriptionPatientInfo.setChronic_disease(chronicDiseaseCategoryContent.getText().toString().trim());
        return !beforeUpdatePatientInfo.equals(prescriptionPatientInfo);
    }

    /**
     * The patient information is not complete when the required information is empty.
     */
    protected boolean isIncompleteInformation() {
        // Same required-field checks as canSave but without messages; returns true as soon as any
        // required field is empty.
        boolean emptyInfo = false;
        String patientName = nameContent.getText().toString().trim();
        String patientSex = sexContent.getText().toString().trim();
        String patientAge = ageContent.getText().toString().trim();
        String patientMedicalNum = medicalNumContent.getText().toString().trim();
        String patientAddress = addressContent.getText().toString().trim();
        if (TextUtils.isEmpty(patientName) || TextUtils.isEmpty(patientSex)
                || TextUtils.isEmpty(patientAge)
                || TextUtils.isEmpty(patientMedicalNum) || TextUtils.isEmpty(patientAddress)
                || (prescriptionPatientInfo.isHaveChronicDiseaseCard()
                && TextUtils.isEmpty(prescriptionPatientInfo.getChronic_disease()))) {
            emptyInfo = true;
        }
        return emptyInfo;
    }


    /**
     * The age event sets both mBirthDay and the age text. The address event sets only the text,
     * which savePatientDetailInfo and isChanged later read back.
     */
    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof UpdateAgeEvent) {
            UpdateAgeEvent ageEvent = (UpdateAgeEvent) event;
            mBirthDay = ageEvent.getmBirthdayStr();
            ageContent.setText(String.valueOf(ageEvent.getmAge()));
        } else if (event instanceof UpdateAddressEvent) {
            UpdateAddressEvent updateAddressEvent = (UpdateAddressEvent) event;
            addressContent.setText(updateAddressEvent.getAddress());
        }
    }

    /**
     * parse data passed by intent
     */
    protected abstract void parseIntent();

    /**
     * Get the doctor guid of the prescription.
     *
     * @return doctor guid
     */
    protected abstract String getDoctorGuid();

    /**
     * init the title.
     */
    protected abstract void initTitle();

    /**
     * get main layout res id
     */
    public abstract int getMainLayoutResId();
}
