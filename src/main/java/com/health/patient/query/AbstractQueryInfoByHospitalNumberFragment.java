/*
 * An abstract fragment for a query form that pairs a hospital number with one variable field, or
 * uses the hospital number alone. When the view is created, it fills in the saved hospital number,
 * lets the subclass set up the variable item and labels the button. Button clicks are passed to
 * the subclass's handleButtonClickEvent, which can read the trimmed inputs and check them with
 * isInputDataReady.
 */
package com.health.patient.query;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.linhe.people.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.UiUtils;

public abstract class AbstractQueryInfoByHospitalNumberFragment extends BaseFragment {
    protected final String TAG = getClass().getSimpleName();

    @BindView(R.id.hospital_number_value)
    EditText mHospitalNumberValueEditText;
    @BindView(R.id.variable_item_title)
    TextView mVariableItemTitleView;
    @BindView(R.id.variable_item_value)
    EditText mVariableItemValueEditText;
    @BindView(R.id.button_view)
    TextView mButton;

    /**
     * Read by initButton during onViewCreated; nothing in this class assigns it, so it stays 0
     * unless a subclass sets it before then.
     */
    protected int mFromType;

    public interface QueryHospitalInfoListener {
        public void showPromptDialog(String promptMsg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each subclass supplies its own layout, which must still contain every id the binder
        // requires.
        return inflater.inflate(getMainLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The hospital number is filled in first, then the subclass's variable item, then the
        // button text.
        initHospitalNumber();
        initVariableItem();
        initButton();
    }

    private void initHospitalNumber() {
        // Prefills the hospital number stored for the last logged-in account and puts the cursor
        // at the end, ready for editing.
        String hospitalNumber = AppSharedPreferencesHelper.getHospitalNumber(IntentUtils.getLastLoginAccount());
        mHospitalNumberValueEditText.setText(hospitalNumber);
        UiUtils.moveCursorEndForEditText(mHospitalNumberValueEditText);
    }

    private void initButton() {
        // Reservation-check origins label the button as an appointment action; all others show the
        // query text.
        if (QueryHospitalInfoConfig.isReservationCheck(mFromType)) {
            mButton.setText(R.string.dialog_btn_appointment);
        } else {
            mButton.setText(R.string.query);
        }
    }

    /**
     * 判断输入框中是否输入了值。 为true时，可以再次传递值入参数，否则提示用户输入。
     *
     * @return 是否输入了值
     */
    protected boolean isInputDataReady(String hospitalNumber, String variableValue) {
        // Both values must be non-empty. Example: "123" with "" gives false, and "123" with "45"
        // gives true.
        boolean isReady = !TextUtils.isEmpty(hospitalNumber) && !TextUtils.isEmpty(variableValue);
        return isReady;
    }

    /**
     * 判断输入框中是否输入了值。 为true时，可以再次传递值入参数，否则提示用户输入。
     *
     * @return 是否输入了值
     */
    protected boolean isInputDataReady(String hospitalNumber) {
        return !TextUtils.isEmpty(hospitalNumber);
    }

    @OnClick(R.id.button_view)
    void onButtonClick() {
        handleButtonClickEvent();
    }

    public abstract void handleButtonClickEvent();

    /**
     * 获取布局，因为 父类的布局是个通用布局 但切换不同的变量项时 布局中的组件的个数不一样，需要各自独立开来。
     */
    protected abstract int getMainLayoutResId();

    /**
     * Called from onViewCreated after the hospital number is filled in, so subclasses can set the
     * variable title and hint here.
     */
    protected abstract void initVariableItem();

    protected String getHospitalNumber() {
        // The value is trimmed, so input made only of spaces counts as empty in isInputDataReady.
        return mHospitalNumberValueEditText.getText().toString().trim();
    }

    protected String getVariableValue() {
        return mVariableItemValueEditText.getText().toString().trim();
    }
}
