/*
 * Shows a hospital's header: logo, category, grade, phone, and a call button, for the hospital id
 * passed in the fragment arguments. When the activity is created it first fills the header from
 * the row HospitalDetailDB returns for that id, then asks HospitalDetailPresenter to fetch the
 * hospital. The result arrives in refreshHosDetailInfo, which parses the JSON "data" object,
 * passes it to HospitalInfo.updateHospitalInfo and redraws. mInfo is shared by the redraw and the
 * call listener; the progress and department callbacks do nothing here.
 */
package com.health.patient.hosdetail.news;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.patient.hosdetail.HospitalDetailPresenter;
import com.health.patient.hosdetail.HospitalDetailPresenterImpl;
import com.health.patient.hosdetail.HospitalDetailView;
import com.linhe.people.R;
import com.seldavio.utils.ImageUtils;
import com.evtario.patientbase.bean.HospitalInfo;
import com.evtario.patientbase.db.HospitalDetailDB;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;

public class NewHosInfoFragment extends BaseFragment implements HospitalDetailView {

    private static final String TAG = NewHosInfoFragment.class.getSimpleName();

    private Activity mActivity;

    @BindView(R.id.hos_category)
    TextView hos_category;

    @BindView(R.id.hos_garde)
    TextView hos_garde;

    @BindView(R.id.hos_phone)
    TextView hos_phone;

    @BindView(R.id.iv_hos_logo)
    ImageView iv_hos_logo;

    @BindView(R.id.phone_ll)
    View phone_ll;

    @BindView(R.id.category_ll)
    View category_ll;

    @BindView(R.id.garde_ll)
    View garde_ll;

    @BindView(R.id.call_tv)
    TextView call_tv;

    private String mHosId;

    private HospitalInfo mInfo;

    private HospitalDetailPresenter presenter;

    /**
     * Does nothing until mInfo holds a hospital. After that it passes the hospital's telephone to
     * UiUtils.emitCalling.
     */
    private final View.OnClickListener callingListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mInfo == null) {
                return;
            }
            UiUtils.emitCalling(getActivity(), mInfo.getTelephone());
        }
    };

    /**
     * The id goes into the arguments Bundle under "hospital_id", which onCreate reads back, so it
     * is still available after the fragment is recreated.
     */
    static NewHosInfoFragment newInstance(String id) {
        NewHosInfoFragment newFragment = new NewHosInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hospital_id", id);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        // The host activity is kept for the presenter, the database lookup and the toasts, all of
        // which run after attach.
        mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHosId = getArguments().getString("hospital_id");
        // The presenter is created here, before onActivityCreated uses it to start the request.
        presenter = new HospitalDetailPresenterImpl(this, mActivity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loading the stored row first fills the header without waiting for the network. A null
        // result is tolerated, because refreshHospitalDetailUI skips everything when mInfo is
        // null.
        mInfo = HospitalInfo.parseHospitalInfo(mActivity, HospitalDetailDB.getInstance(mActivity).query(mHosId));
        refreshHospitalDetailUI();

        // The network result later replaces what was shown from the database.
        presenter.getHospital(mHosId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_new_hos_detail_info, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        call_tv.setOnClickListener(callingListener);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void refreshHosDetailInfo(String result) {
        // When the response has no "data" object nothing changes. When it cannot be mapped to a
        // HospitalInfo, the failure is logged and the previous mInfo stays shown.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        if (data != null) {
            // The data object is serialized back to text so fastjson can map it onto
            // HospitalInfo's fields.
            HospitalInfo info = JSON.parseObject(data.toJSONString(), HospitalInfo.class);
            if (info == null) {
                Logger.e(TAG, "refreshHosDetailInfo, invalid hospital info result = " + result);
            } else {
                mInfo = info;
                insertHosInfoToDB(info);
                refreshHospitalDetailUI();
            }
        }
    }

    @Override
    public void refreshHosDepartment(String result) {

    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(mActivity).makeText(error);
    }

    @Override
    public boolean isFinishing() {
        // Returns true when there is no host activity or the fragment is detached or being
        // removed.
        return getActivity() == null || isDetached() || isRemoving();
    }

    private void insertHosInfoToDB(HospitalInfo info) {
        HospitalInfo.updateHospitalInfo(mActivity, info);
    }

    /**
     * Each row is hidden when its field is empty and shown with the text otherwise. For example,
     * an empty grade name sets garde_ll to GONE while the category and phone rows still follow
     * their own values.
     */
    private void refreshHospitalDetailUI() {
        if (mInfo != null) {
            loadHeaderImage(mInfo.getImage());

            if (StringUtil.isEmpty(mInfo.getType())) {
                category_ll.setVisibility(View.GONE);
            } else {
                category_ll.setVisibility(View.VISIBLE);
                hos_category.setText(mInfo.getType());
            }


            if (StringUtil.isEmpty(mInfo.getGrade_name())) {
                garde_ll.setVisibility(View.GONE);
            } else {
                garde_ll.setVisibility(View.VISIBLE);
                hos_garde.setText(mInfo.getGrade_name());
            }

            if (StringUtil.isEmpty(mInfo.getTelephone())) {
                phone_ll.setVisibility(View.GONE);
            } else {
                phone_ll.setVisibility(View.VISIBLE);
                hos_phone.setText(mInfo.getTelephone());
            }
        }
    }

    private void loadHeaderImage(String url) {
        // An empty url leaves the logo view as it is.
        if (!StringUtil.isEmpty(url)) {
            ImageUtils.setHospitalImage(url, iv_hos_logo);
        }
    }
}
