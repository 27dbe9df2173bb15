/*
 * Screen that edits one field of a PrescriptionPatientInfo passed in the intent, picked by the
 * update_type extra: a free-text name, a gender chosen from a list, or a chronic disease chosen
 * from the model's own disease list. setContentView in onCreate triggers onContentChanged, which
 * reads the extras and then builds the views and title for that mode. The name mode commits
 * through the title's OK button, and the two list modes commit on a row tap. In every mode
 * updateModel writes the change into the model and returns it as a parcelable result with
 * RESULT_OK. Missing extras or an unknown type close the screen without setting a result.
 */
package com.evtario.appbase.patientdetail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtario.appbase.AppBaseActivity;
import com.evtario.appbase.R;
import com.evtario.appbase.bean.ChronicDiseaseInfo;
import com.evtario.appbase.bean.PrescriptionPatientInfo;
import com.seldafen.util.Logger;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdatePatientInfoActivity extends AppBaseActivity implements AdapterView.OnItemClickListener {

    private final String TAG = getClass().getSimpleName();

    /**
     * Shared by NAME_FILTER, which caps typed length, and by refreshInputLimitView, which shows
     * how many characters remain.
     */
    private final static int NAME_MAX_LENGTH = 16;

    //请求消息
    public static final String INTENT_KEY_PATIENT_INFO = "patientInfoModel";
    public static final String INTENT_KEY_UPDATE_TYPE = "update_type";
    public static final String INTENT_VALUE_UPDATE_TYPE_NAME = "update_name";
    public static final String INTENT_VALUE_UPDATE_TYPE_GENDER = "update_gender";
    public static final String INTENT_VALUE_SELECT_CHRONIC_DISEASE = "select_chronic_disease";

    //返回结果
    public static final String INTENT_KEY_UPDATE_RESULT = "result";

    private TextView inputLimitPromptTV; //输入限制提示语
    private EditText updateInfoEt;  //用户修改姓名的输入框
    private LinearLayout inputEditLl;
    private ListView singleChoiceListView;
    /**
     * Mode string from the intent, compared against the three INTENT_VALUE constants to pick both
     * the layout and the commit logic.
     */
    private String type;
    private PrescriptionPatientInfo model;
    private String activityTitle; //界面标题

    private String manStr;  //存储男 string
    private String womanStr; //存储女 string
    /**
     * Index of the model's current value in data, or -1 when indexOf finds no match, in which case
     * no row starts checked.
     */
    private int defaultSelectPosition;
    /**
     * Backing list for the single-choice adapter, refilled by whichever list mode is active;
     * clicked positions index straight into it.
     */
    private final List<String> data = new ArrayList<>();

    // 过滤输入表情等非法字符
    private final static InputFilter NAME_FILTER = new InputFilter() {
        private int maxNameLength = NAME_MAX_LENGTH;

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // keep is how many new characters still fit: the limit minus the text that survives
            // the edit. Example: with 14 characters present and nothing selected, keep = 16 - 14 =
            // 2, so typing three characters reaches the last branch and only the first two are
            // inserted.
            int keep = maxNameLength - (dest.length() - (dend - dstart));
            // The anchored pattern is matched against the whole source, so a single emoji or
            // symbol rejects the entire insertion. An empty source, as in a deletion, fails the +
            // and returns the same empty text, so deleting still works.
            String regCharset = "^[\\s\u4e00-\u9fa5A-Za-z0-9_]+$";
            Pattern p = Pattern.compile(regCharset);
            Matcher m = p.matcher(source);
            if (m.find()) {
                if (keep <= 0) {
                    return "";
                } else if (keep >= end - start) {
                    return null; // keep original
                } else {
                    return source.subSequence(start, start + keep);
                }
            } else {
                return "";
            }
        }
    };

    private final TextWatcher nameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Do nothing.
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Do nothing.
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Keeps the remaining-characters hint in step with every edit.
            refreshInputLimitView();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_patient_information);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // parseIntent may call finish(), and then init is skipped; an unknown type with a model
        // reaches the final else branch of init and finishes there.
        parseIntent();
        // finish() only schedules closing and then returns, so without this check init would still
        // run with missing extras.
        if (isFinishing()) {
            return;
        }

        init();
    }

    /**
     * 初始化控件，并根据type初始化对应的界面
     */
    private void init() {
        // These lookups find the views because onContentChanged runs after setContentView has
        // inflated the layout.
        updateInfoEt = findById(R.id.update_info_et);
        inputLimitPromptTV = findById(R.id.input_limit_prompt);
        inputEditLl = findById(R.id.input_ll);
        singleChoiceListView = findById(R.id.single_choice_list_view);
        singleChoiceListView.setOnItemClickListener(this);

        manStr = getString(R.string.gender_man);
        womanStr = getString(R.string.gender_woman);

        if (isTypeUpdateName()) {
            initForUpdateName();
        } else if (isTypeUpdateGender()) {
            initForUpdateGender();
        } else if (isTypeSelectChronicDisease()) {
            initSelectChronicDisease();
        } else {
            Logger.e(TAG, "Unknown type! type=" + type);
            finish();
        }

        initTitle();
    }

    private void initForUpdateName() {
        activityTitle = getString(R.string.title_update_name);

        inputEditLl.setVisibility(View.VISIBLE);
        singleChoiceListView.setVisibility(View.GONE);

        updateInfoEt.setHint(getString(R.string.title_update_name));
        updateInfoEt.setText(model.getName());
        // The filter limits both the length and the character set of input, and the watcher
        // refreshes the countdown after each change.
        updateInfoEt.setFilters(new InputFilter[]{NAME_FILTER});
        updateInfoEt.addTextChangedListener(nameTextWatcher);

        updateInfoEt.requestFocus();
        UiUtils.moveCursorEndForEditText(updateInfoEt);

        refreshInputLimitView(); //显示输入字符长度限制提示文字
    }

    private void initForUpdateGender() {
        activityTitle = getString(R.string.title_update_sex);

        inputEditLl.setVisibility(View.GONE);
        singleChoiceListView.setVisibility(View.VISIBLE);
        singleChoiceListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE); //向ListView中加入单选按钮

        data.clear();
        data.addAll(Arrays.asList(getResources().getStringArray(R.array.gender_array)));
        // A match needs the gender_array entries to equal the gender_man and gender_woman strings
        // that getGender returns. A gender code other than 1 or 2 gives "" and therefore -1.
        defaultSelectPosition = data.indexOf(getGender());

        initAdapter();
    }

    private void initSelectChronicDisease() {
        activityTitle = getString(R.string.select_chronic_disease_category);

        inputEditLl.setVisibility(View.GONE);
        singleChoiceListView.setVisibility(View.VISIBLE);
        singleChoiceListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE); //向ListView中加入单选按钮

        data.clear();
        List<ChronicDiseaseInfo> chronicDiseaseInfoList = model.getChronic_disease_list();
        // Null or empty names are skipped, so the rows hold only names and a row index need not
        // equal the index in the model's list.
        if (!chronicDiseaseInfoList.isEmpty()) {
            for (ChronicDiseaseInfo chronicDiseaseInfo : chronicDiseaseInfoList) {
                String disease = chronicDiseaseInfo.getName();
                if (!TextUtils.isEmpty(disease)) {
                    data.add(disease);
                }
            }
        }
        defaultSelectPosition = data.indexOf(getDisease());

        initAdapter();
    }

    private void initAdapter() {
        //ListView取ArrayAdapter作为适配器
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(
                UpdatePatientInfoActivity.this, R.layout.select_patient_info_item_view, data);

        singleChoiceListView.setAdapter(arrayAdapter);

        // Pre-checks the current value so the user sees it; with -1 the list starts with nothing
        // checked.
        if (defaultSelectPosition > -1) {
            singleChoiceListView.setItemChecked(defaultSelectPosition, true);
        }
    }

    /**
     * 根据model中的性别 显示"男" or "女"
     */
    private String getGender() {
        String gender;
        // 1 maps to manStr, 2 to womanStr, and any other code to an empty string that matches no
        // list row.
        if (1 == model.getGender()) {
            gender = manStr;
        } else if (2 == model.getGender()) {
            gender = womanStr;
        } else {
            gender = "";
        }
        return gender;
    }

    /**
     * 根据"男" or "女"返回性别id
     */
    private int getGenderId(String gender) {
        int genderId;
        // Inverse of getGender; a label that matches neither string gives 0.
        if (TextUtils.equals(manStr, gender)) {
            genderId = 1;
        } else if (TextUtils.equals(womanStr, gender)) {
            genderId = 2;
        } else {
            genderId = 0;
        }
        return genderId;
    }

    private String getDisease() {
        return model.getChronic_disease();
    }

    private boolean isTypeUpdateName() {
        return TextUtils.equals(INTENT_VALUE_UPDATE_TYPE_NAME, type);
    }

    private boolean isTypeUpdateGender() {
        return TextUtils.equals(INTENT_VALUE_UPDATE_TYPE_GENDER, type);
    }

    private boolean isTypeSelectChronicDisease() {
        return TextUtils.equals(INTENT_VALUE_SELECT_CHRONIC_DISEASE, type);
    }

    /**
     * 设置标题
     */
    private void initTitle() {
        decodeSystemTitle(activityTitle, backClickListener);
        // Only the name mode gets a title OK button, because the list modes commit on a row tap
        // instead.
        if (isTypeUpdateName()) {
            overrideTitleActionBtn(R.string.label_ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateModel();
                }
            });
        }
    }

    /**
     * 单击完成按钮or点击列表选项 更新model并返回给调用者
     */
    private void updateModel() {
        if (isTypeUpdateName()) {
            // An empty name shows the prompt and leaves the screen open without setting a result.
            if (!updateName()) {
                return; // 姓名为空时留在当前界面
            }
        } else if (isTypeUpdateGender()) {
            updateGender();
        } else if (isTypeSelectChronicDisease()) {
            updateChronicDisease();
        } else {
            Logger.e(TAG, "Unknown type. type=" + type);
            return;
        }

        // The whole model, with its one changed field, goes back under INTENT_KEY_UPDATE_RESULT.
        Bundle bundle = new Bundle();
        bundle.putParcelable(INTENT_KEY_UPDATE_RESULT, model);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    private boolean updateName() {
        // Trimming makes a whitespace-only entry count as empty, and the trimmed text is what gets
        // stored.
        String updateName = updateInfoEt.getText().toString().trim();
        if (TextUtils.isEmpty(updateName)) {
            checkName();
            return false;
        }
        model.setName(updateName);
        return true;
    }

    private void updateGender() {
        // In single-choice mode the ListView marks the tapped row checked before calling
        // onItemClick, so this returns the tapped row. INVALID_POSITION leaves the gender
        // unchanged.
        int position = singleChoiceListView.getCheckedItemPosition();
        if (ListView.INVALID_POSITION == position) {
            return;
        }

        String gender = data.get(position);
        int genderId = getGenderId(gender);

        model.setGender(genderId);
    }

    private void updateChronicDisease() {
        int position = singleChoiceListView.getCheckedItemPosition();
        if (ListView.INVALID_POSITION == position) {
            return;
        }

        String disease = data.get(position);
        // Stores the row's displayed name as the disease; with no row checked the earlier return
        // keeps the old value.
        model.setChronic_disease(disease);
    }

    private Dialog nameNotNullDialog; //修改姓名时姓名输入框为空点击确定时提示姓名为空

    /**
     * 输入姓名为空点击确定会提示用户名称不能为空
     */
    public void checkName() {
        // The dialog is built once through the factory and cached, and later empty submissions
        // re-show the same instance.
        if (nameNotNullDialog == null) {
            nameNotNullDialog = MyDialogFactory.getDialogFactory().showCommonDialog(mContext, getString(
                    R.string.user_name_is_null), null, getString(R.string.common_ok), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing also puts the model's unchanged name back into the input, since
                    // updateName returned before modifying it.
                    nameNotNullDialog.dismiss();
                    updateInfoEt.setText(model.getName());
                }
            }, 0, 0);
        } else {
            nameNotNullDialog.show();
        }
    }

    /**
     * 点击列表选项 更新model并返回给调用者
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        updateModel();
    }

    private void parseIntent() {
        boolean isDataReady;
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            Logger.e(TAG, "bundle is null!");
            isDataReady = false;
        } else {
            // A missing type becomes "", so an absent key and an empty value both fail the check
            // below.
            type = bundle.getString(INTENT_KEY_UPDATE_TYPE, "");
            model = bundle.getParcelable(INTENT_KEY_PATIENT_INFO);
            if (model == null || TextUtils.isEmpty(type)) {
                Logger.e(TAG, "model or type is null!");
                isDataReady = false;
            } else {
                isDataReady = true;
            }
        }

        // Finishing without setResult leaves the caller with the default cancelled result.
        if (!isDataReady) {
            finish();
        }
    }

    //显示输入字符长度限制提示文字
    private void refreshInputLimitView() {
        int inputCount = updateInfoEt.getText().length();
        // Example: 10 characters typed gives a count of 6, which is inserted as the argument of
        // the hint string.
        int count = NAME_MAX_LENGTH - inputCount;
        inputLimitPromptTV.setText(getString(R.string.feedback_content_words_hint, String.valueOf(count)));
    }
}
