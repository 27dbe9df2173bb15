/*
 * Shows a hospital's icon, name, grade and introduction from the HospitalInfo passed in the intent
 * under "hospital_info", then asks HosIntroductionPresenterImpl for fresh details by the
 * hospital's guid. The cached values are drawn at once by refreshUI. When the response arrives,
 * refreshIntroduction copies four fields into the same mInfo, redraws, and saves the updated
 * record. If the extra is missing, the activity finishes without building its views.
 */
package com.health.patient.hosintroduction;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.linhe.people.R;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.ImageUtils;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.view.JustifyTextView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.HospitalInfo;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;

/**
 * Hospital introduction界面
 */
public class HosIntroductionActivity extends PatientBaseActivity implements HosIntroductionView {

    /**
     * Set once in onCreate and changed in place by refreshIntroduction; the other methods assume
     * it is non-null.
     */
    private HospitalInfo mInfo;
    private ImageView iv_icon;
    private TextView tv_name, tv_grade_name;
    private JustifyTextView tv_introduction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_introduction);
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mInfo = bd.getParcelable("hospital_info");
        }
        if (mInfo == null) {
            Logger.e("intent user is null");
            finish();
        } else {
            // The views must be looked up before refreshUI runs. The request is sent only after
            // this, so the cached data is on screen while the request is pending.
            initTitle();
            initView();
            refreshUI();
            HosIntroductionPresenter mPresenter = new HosIntroductionPresenterImpl(this,this);
            mPresenter.getHosIntroduction(mInfo.getGuid());
        }
    }

    private void initTitle() {
        decodeSystemTitle(R.string.galberex_title_hospital_intro, backClickListener);
    }

    private void initView() {
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_grade_name = (TextView) findViewById(R.id.tv_grade_name);
        tv_introduction = (JustifyTextView) findViewById(R.id.tv_introduction);
    }

    private void refreshUI() {

        loadHeaderImage(mInfo.getIcon());
        tv_name.setText(mInfo.getName());
        tv_grade_name.setText(mInfo.getGrade_name());
        // An empty introduction is shown as an empty string.
        if (StringUtil.isEmpty(mInfo.getIntroduction())) {
            tv_introduction.setText("");
        } else {
            tv_introduction.setText(mInfo.getIntroduction());
        }
    }

    private void loadHeaderImage(String path) {
        // Falls back to a placeholder drawable when no icon path is known.
        if (StringUtil.isEmpty(path)) {
            iv_icon.setImageResource(com.health.im.R.drawable.icon_navigation_holder);
        } else {
            ImageUtils.setHisAvatar(path, iv_icon);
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
    public void setHttpException(String message) {
        ToastUtil.getInstance(this).makeText(message);
    }

    @Override
    public void refreshIntroduction(String response) {
        JSONObject obj = EvtarioHttpRequestUtil.parseDataObject(response);
        // If parseDataObject returns null, both the screen and the stored record stay unchanged.
        if (obj != null) {
            HospitalInfo hosInfo = JSonUtils.parseObjectWithoutException(obj.toJSONString(), HospitalInfo.class);
            // Only introduction, icon, grade name and name are copied, so the other fields of
            // mInfo, including the guid, keep their intent values.
            mInfo.setIntroduction(hosInfo.getIntroduction());
            mInfo.setIcon(hosInfo.getIcon());
            mInfo.setGrade_name(hosInfo.getGrade_name());
            mInfo.setName(hosInfo.getName());
            refreshUI();
            // Saves the merged record through HospitalInfo's static helper after the screen has
            // been redrawn.
            HospitalInfo.updateHospitalIntroduction(this,mInfo);
        }
    }
}
