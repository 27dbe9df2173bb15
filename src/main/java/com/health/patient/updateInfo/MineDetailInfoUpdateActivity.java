/*
 * Edits one field of the current patient's profile (name, birthday, sex or invitation code),
 * chosen by the type extra, on a single screen that shows only the matching input. Nothing is sent
 * while editing: pressing back, or the title bar's back, runs onBackPressed, which compares the
 * edit with the passed-in model and either leaves or asks the presenter to save it. The presenter
 * then calls back updateInfoFinish or updateInvitationCodeSuccess, which post a refresh event,
 * write the same value to the local MyInfoDB row for the current uid and close. mOldModel is
 * shared by every step and already holds the new value by the time the callbacks run.
 */
package com.health.patient.updateInfo;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.minedetail.UpdateInfoPresenter;
import com.health.patient.minedetail.UpdateInfoPresenterImpl;
import com.health.patient.minedetail.UpdateInfoView;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.articlelist.model.TimeInfo;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.PatientInfoModel;
import com.evtario.patientbase.bean.ReferralModel;
import com.evtario.patientbase.db.MyInfoDB;
import com.seldafen.event.RefreshInfoEvent;
import com.seldafen.event.RefreshReferralEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.MyDialogFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户信息修改界面
 *
 */
public class MineDetailInfoUpdateActivity extends PatientBaseActivity implements UpdateInfoView {

	private static final String TAG = MineDetailInfoUpdateActivity.class
			.getSimpleName();
	/**
	 * 修改名字
	 */
	public static final String INTENT_KEY_PARMA_UPDATE_TYPE_NAME = "update_name";
	/**
	 * 修改生日
	 */
	public static final String INTENT_KEY_PARMA_UPDATE_TYPE_BIRTHDAY = "update_birthday";
	/**
	 * 修改性别
	 */
	public static final String INTENT_KEY_PARMA_UPDATE_TYPE_SEX = "update_sex";

	/**
	 * 修改填写邀请码
	 */
	public static final String INTENT_KEY_PARMA_UPDATE_TYPE_INVITATION_CODE = "update_invitation_code";
	/**
	 * 修改类型
	 */
	public static final String INTENT_KEY_PARMA_UPDATE_TYPE = "update_type";
	/**
	 * 当前用户信息实体
	 */
	public static final String INTENT_KEY_PARAM_PATIENT_INFO = "patientModel";

	private EditText update_info_et;

	private DatePicker datePicker;

	/**
	 * Caps the name at 16 chars and drops any input containing a char outside whitespace, CJK
	 * ideographs, ASCII letters, digits or underscore. Deletions arrive as an empty source, which
	 * fails the pattern and is replaced by "", which is what a deletion inserts anyway.
	 */
	private static final InputFilter NAME_FILTER = new InputFilter() {
		private int maxNameLength = 16;

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			// Room left after the replaced range is removed: with 14 chars present and "xyz" typed
			// at the end, keep = 16 - 14 = 2, so only "xy" is inserted.
			int keep = maxNameLength - (dest.length() - (dend - dstart));
			String regCharset = "^[\\s\u4e00-\u9fa5A-Za-z0-9_]+$";
			Pattern p = Pattern.compile(regCharset);
			Matcher m = p.matcher(source);
			if (m.find()) {
				if (keep <= 0) {
					return "";
				} else if (keep >= end - start) {
					// Returning null accepts the source unchanged.
					return null;
				} else {
					return source.subSequence(start, start + keep);
				}
			} else {
				return "";
			}

		}

	};

	/**
	 * Profile passed in by the caller; onBackPressed writes the edited value into it before the
	 * save request, so it ends up carrying the new data.
	 */
	private PatientInfoModel mOldModel;

	/**
	 * 修改类型
	 */
	private String mType;

	/**
	 * 当前选择的性别(mSelectSex==1是"男"；2==是"女"；0是"未知")
	 */
	private int mSelectSex;

	/**
	 * 当前选择的生日
	 */
	private int mSelectYear;

	/**
	 * Month is held 1-based here, and converted to 0-based for DatePicker and TimeInfo.
	 */
	private int mSelectMonth;

	private int mSelectDay;

	/**
	 * 保存原来的生日日期
	 */
	private String mOldbirthdayStr;

	/**
	 * Created on the first empty-name check and reused on later ones.
	 */
	private Dialog nameNotNullDialog;

	private UpdateInfoPresenter mUpdatePresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_detail_update);

		// A missing model, whether from absent extras or the key, ends the screen at once.
		Bundle bd = getIntent().getExtras();
		if (bd != null) {
			mOldModel = bd.getParcelable(INTENT_KEY_PARAM_PATIENT_INFO);
			mType = bd.getString(INTENT_KEY_PARMA_UPDATE_TYPE);
		}
		if (mOldModel == null) {
			ToastUtil.getInstance(this).makeText(
					getString(R.string.toast_msg_user_null));
			finish();
		} else {

			update_info_et = (EditText) findViewById(com.health.im.R.id.update_info_et);
			RadioGroup sexRg = (RadioGroup) findViewById(R.id.sex_rg);
			View dateRl = findViewById(R.id.date_rl);
			RadioButton sexManRb = (RadioButton) findViewById(R.id.sex_man_rb);
			RadioButton sexWomenRb = (RadioButton) findViewById(R.id.sex_women_rb);
			RadioButton sexUnknowRb = (RadioButton) findViewById(R.id.sex_unknow_rb);
			// Stays 0 when the type matches none of the four branches.
			int titleId = 0;
			if (INTENT_KEY_PARMA_UPDATE_TYPE_BIRTHDAY.equals(mType)) {
				titleId = R.string.title_update_birthday;
				update_info_et.setVisibility(View.GONE);
				sexRg.setVisibility(View.GONE);
				dateRl.setVisibility(View.VISIBLE);
				datePicker = (DatePicker) findViewById(R.id.new_act_date_picker);
				
				initBirthday();
				
				// DatePicker wants a 0-based month; with no stored birthdate the fields are all 0,
				// so the month is clamped to 0 instead of -1.
				datePicker.init(mSelectYear, mSelectMonth>0?mSelectMonth-1:0, mSelectDay, null);

			} else if (INTENT_KEY_PARMA_UPDATE_TYPE_NAME.equals(mType)) {
				titleId = com.health.im.R.string.title_update_name;
				update_info_et.setVisibility(View.VISIBLE);
				sexRg.setVisibility(View.GONE);
				dateRl.setVisibility(View.GONE);

				update_info_et
						.setHint(getString(com.health.im.R.string.title_update_name));
				update_info_et.setText(mOldModel.getName());
				update_info_et.setFilters(new InputFilter[] { NAME_FILTER});
				update_info_et.requestFocus();
				UiUtils.moveCursorEndForEditText(update_info_et);

			} else if (INTENT_KEY_PARMA_UPDATE_TYPE_SEX.equals(mType)) {
				titleId = com.health.im.R.string.title_update_sex;

				update_info_et.setVisibility(View.GONE);
				sexRg.setVisibility(View.VISIBLE);
				dateRl.setVisibility(View.GONE);

				// A gender outside 0 to 2 leaves every button unchecked, but is still kept here,
				// so backing out without a choice counts as unchanged.
				mSelectSex = mOldModel.getGender();
				if (mOldModel.getGender() == 1) {
					// 男
					sexManRb.setChecked(true);

				} else if (mOldModel.getGender() == 2) {
					// 女
					sexWomenRb.setChecked(true);

				} else if (mOldModel.getGender() == 0) {
					// 未知
					sexUnknowRb.setChecked(true);

				} else {
					sexManRb.setChecked(false);
					sexWomenRb.setChecked(false);
					sexUnknowRb.setChecked(false);
				}
				sexRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group,
							int checkedId) {
						if (R.id.sex_man_rb == checkedId) {
							mSelectSex = 1;
						} else if (R.id.sex_women_rb == checkedId) {
							mSelectSex = 2;
						} else if (R.id.sex_unknow_rb == checkedId) {
							mSelectSex = 0;
						}
					}
				});
			} else if (INTENT_KEY_PARMA_UPDATE_TYPE_INVITATION_CODE
					.equals(mType)) {
				// The text box's visibility is not set in this branch, so it keeps its layout
				// default.
				titleId = R.string.title_invitation_code;
				InputFilter[] filters = {new InputFilter.LengthFilter(20)};
				update_info_et.setFilters(filters);
				update_info_et.setInputType(InputType.TYPE_CLASS_PHONE);
				update_info_et.setHint(getString(R.string.update_invitation_code));
			}

			// Created only after the branch is chosen and the views are set up.
			mUpdatePresenter = new UpdateInfoPresenterImpl(this, this);

			decodeSystemTitle(titleId, backClickListener);
		}
	}

	/**
	 * Rebuilds mOldbirthdayStr as "year-month-day" without zero padding, e.g. 1990-3-7; year is
	 * read as stored and month shifted to 1-based. With no birthdate the fields and string are
	 * left as they were.
	 */
	private void initBirthday() {
		TimeInfo timeInfo = mOldModel.getBirthdate();

		if (timeInfo != null) {
			mSelectYear = timeInfo.getYear();
			mSelectDay = timeInfo.getDate();
			mSelectMonth = timeInfo.getMonth() + 1;

			mOldbirthdayStr = mSelectYear + "-" + mSelectMonth + "-"
					+ mSelectDay;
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
	public void updateInfoFinish(String result) {

		ToastUtil.getInstance(this).makeText(R.string.update_info_suc);
		// The event carries mOldModel, which already holds the saved value.
		postEventBus(new RefreshInfoEvent(mOldModel));
		updateInfoToDB();
		finish();

	}

	/**
	 * Mirrors the saved value into the local row of the current user; for birthday it relies on
	 * the mSelect fields set in onBackPressed.
	 */
	private void updateInfoToDB() {
		if (INTENT_KEY_PARMA_UPDATE_TYPE_NAME.equals(mType)) {
			String updateName = update_info_et.getText().toString().trim();
			MyInfoDB.getInstance(this).updateColumn(
					AppSharedPreferencesHelper.getCurrentUid(),
					MyInfoDB.Columns.PATIENT_NAME.getName(), updateName);
		} else if (INTENT_KEY_PARMA_UPDATE_TYPE_SEX.equals(mType)) {
			MyInfoDB.getInstance(this).updateColumn(
					AppSharedPreferencesHelper.getCurrentUid(),
					MyInfoDB.Columns.GENDER.getName(),
					String.valueOf(mSelectSex));
		} else if (INTENT_KEY_PARMA_UPDATE_TYPE_BIRTHDAY.equals(mType)) {
			// Same unpadded format as the one sent to the server.
			String tmpbirthdayStr = mSelectYear + "-" + mSelectMonth + "-"
					+ mSelectDay;
			MyInfoDB.getInstance(this).updateColumn(
					AppSharedPreferencesHelper.getCurrentUid(),
					MyInfoDB.Columns.BIRTHDATE.getName(), tmpbirthdayStr);
		} else if(INTENT_KEY_PARMA_UPDATE_TYPE_INVITATION_CODE.equals(mType)){
			MyInfoDB.getInstance(this).updateReferralColumn(AppSharedPreferencesHelper.getCurrentUid(),
					MyInfoDB.Columns.REFERRAL.getName(),mOldModel.getReferral(),
					MyInfoDB.Columns.REFERRAL_STATUS.getName(), mOldModel.getReferral_status());
		}
	}

	@Override
	public void setHttpException(String error) {
		ToastUtil.getInstance(this).makeText(error);
	}

	/**
	 * 修改邀请码成功
	 * @param result
	 */
	@Override
	public void updateInvitationCodeSuccess(String result) {
		Logger.d(TAG, "updateInvitationCodeSuccess: result: "+result);
		// Reads the ReferralModel from the "data" object of the response JSON.
		JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
		ReferralModel model = JSonUtils.parseObjectWithoutException(data.toJSONString(), ReferralModel.class);
		if(model != null) {
			mOldModel.setReferral(model.getReferral());
			mOldModel.setReferral_status(model.getReferral_status());
			postEventBus(new RefreshReferralEvent(mOldModel));
			updateInfoToDB();
		}
		// Closes even when the data could not be parsed, in which case neither the model nor the
		// database is changed.
		finish();
	}

	@Override
	public void updateInvitationCodeFailure(String error) {
		ToastUtil.getInstance(this).makeText(error);
	}

	/**
	 * Shown when the name is blank; its OK button puts the original name back into the text box.
	 */
	public void checkName() {
		if (nameNotNullDialog == null) {
			nameNotNullDialog = MyDialogFactory.getDialogFactory()
					.showCommonDialog(mContext,
							getString(com.health.im.R.string.user_name_is_null), null,
							getString(com.health.im.R.string.common_ok), null,
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									nameNotNullDialog.dismiss();
									update_info_et.setText(mOldModel.getName());
								}
							}, 0, 0);
		} else {
			nameNotNullDialog.show();
		}
		
	}

	/**
	 * Each type decides here whether to leave directly or send an update; when a request is sent
	 * the screen stays open until a presenter callback finishes it.
	 */
	@Override
	public void onBackPressed() {

		// 每个布局用各自的变量.新生日
		if (INTENT_KEY_PARMA_UPDATE_TYPE_BIRTHDAY.equals(mType)) {

			// 需要前进一步,才能同步数据
			datePicker.clearFocus();
			mSelectYear = datePicker.getYear();
			mSelectMonth = datePicker.getMonth() + 1;
			mSelectDay = datePicker.getDayOfMonth();
			// Compared with the string captured in initBirthday, so a changed date is detected
			// only by differing text.
			String tmpbirthdayStr = mSelectYear + "-" + mSelectMonth + "-"
					+ mSelectDay;

			// 更新临时变量，保存新生日
			TimeInfo tmpInfo = mOldModel.getBirthdate();
			if (tmpInfo == null) {
				tmpInfo = new TimeInfo();
			}
			// TimeInfo keeps the year as an offset from 1900 and the month 0-based, so 1990-3-7
			// becomes year 90, month 2, date 7.
			tmpInfo.setYear(mSelectYear - 1900);
			tmpInfo.setMonth(mSelectMonth>0?mSelectMonth-1:0);
			tmpInfo.setDate(mSelectDay);

			// Updated even when the date is unchanged and the screen just closes.
			mOldModel.setBirthdate(tmpInfo);

			if (tmpbirthdayStr.equals(mOldbirthdayStr)) {
				super.onBackPressed();
			} else {
				mUpdatePresenter.updateUser("basic",
						mOldModel.getName(), "", "",
						tmpbirthdayStr,String.valueOf( mOldModel.getGender()));
			}

		} else if (INTENT_KEY_PARMA_UPDATE_TYPE_NAME.equals(mType)) {

			String updateName = update_info_et.getText().toString().trim();
			if (StringUtil.isEmpty(updateName)) {
				// Keeps the screen open; nothing is sent for a blank name.
				checkName();
			} else if (updateName.equals(mOldModel.getName())) {
				super.onBackPressed();
			} else {
				mOldModel.setName(updateName);
				// The update call needs the full basic profile, so the birthday string is rebuilt
				// from the model and sent along with the new name.
				initBirthday();
				mUpdatePresenter.updateUser("basic",
						mOldModel.getName(), "", "",
						mOldbirthdayStr,String.valueOf( mOldModel.getGender()));
			}

		} else if (INTENT_KEY_PARMA_UPDATE_TYPE_SEX.equals(mType)) {

			if (mSelectSex == mOldModel.getGender()) {
				super.onBackPressed();
			} else {
				mOldModel.setGender(mSelectSex);
				// As for the name, the current birthday is resent so the basic update carries it.
				initBirthday();
				mUpdatePresenter.updateUser("basic",
						mOldModel.getName(), "", "",
						mOldbirthdayStr,String.valueOf( mSelectSex));
			}

		} else if(INTENT_KEY_PARMA_UPDATE_TYPE_INVITATION_CODE.equals(mType)){
			String invitationCode = update_info_et.getText().toString().trim();
			// An empty code simply leaves without a request.
			if(TextUtils.isEmpty(invitationCode)){
				super.onBackPressed();
			} else {
				mUpdatePresenter.updateReferral(AppSharedPreferencesHelper.getCurrentUid(), invitationCode);
			}
		}

	}

	/**
	 * Routes the title bar's back action through the same save logic as the hardware back key.
	 */
	@Override
	protected void backEvent() {
		onBackPressed();
	}

}
