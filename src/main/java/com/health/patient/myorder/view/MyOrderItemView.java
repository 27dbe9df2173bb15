/*
 * Renders one order row from an InfoListModel: init inflates the row layout, finds its child views
 * and wires two click handlers, then setUI copies the model's fields into those views. The model
 * sits in mInfoListModel, and both handlers read it at click time, so a row rebound through
 * setInfoListModel posts events for whatever model it currently shows. Taps are not acted on here
 * but posted to the default EventBus as AppointmentEvent or ContactDoctorEvent for subscribers to
 * handle.
 */
package com.health.patient.myorder.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.patient.myorder.event.AppointmentEvent;
import com.health.patient.myorder.event.ContactDoctorEvent;
import com.health.patient.myorder.model.InfoListModel;
import com.linhe.people.R;
import com.seldavio.utils.ImageUtils;
import com.seldafen.app.SNSItemView;

import de.greenrobot.event.EventBus;

/**
 * 我的订单列表项
 */
public class MyOrderItemView extends SNSItemView {
	/**
	 * This constructor leaves mInfoListModel null and inflates nothing; the child views exist only
	 * once onFinishInflate runs init, and setInfoListModel must not be called before that because
	 * setUI reads those views.
	 */
	public MyOrderItemView(Context context) {
		super(context);
	}

	/**
	 * 用于记录当前界面中的数据
	 */
	private InfoListModel mInfoListModel;
	/**
	 * 头像
	 */
	private ImageView avatar;
	/**
	 * 标签
	 */
	private Button tag;
	/**
	 * 姓名
	 */
	private TextView name;
	/**
	 * 状态
	 */
	private TextView tag_status;
	/**
	 * 科室
	 */
	private TextView department;
	/**
	 * 就诊人的电话
	 */
	private TextView mPatientTelephoneView;
	/**
	 * 费用
	 */
	private TextView cost;
	/**
	 * 就诊预约
	 */
	private TextView opertion;
	/**
	 * 联系医生
	 */
	private TextView contact_doctor;

	/**
	 * The model is stored before init so that the setUI call at the end of init already has data
	 * to draw.
	 */
	public MyOrderItemView(Context context, InfoListModel listModel) {
		super(context);
		mInfoListModel = listModel;
		init();
	}

	/**
	 * Rebinds an already initialised row to another model; the views are updated in place and
	 * nothing is inflated again.
	 */
	public void setInfoListModel(InfoListModel listModel) {
		mInfoListModel = listModel;
		setUI();
	}

	public InfoListModel getInfoListModel() {
		return mInfoListModel;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		init();
	}

	private void init() {
		// Clearing first means a second init replaces the inflated row instead of adding a second
		// copy beside it.
		removeAllViews();
		View convertView = LayoutInflater.from(mContext).inflate(
				R.layout.activity_my_order_item, null);
		addView(convertView);

		tag = (Button) convertView.findViewById(com.health.im.R.id.tag);
		tag_status = (TextView) convertView.findViewById(R.id.tag_status);
		name = (TextView) convertView.findViewById(R.id.name);
		department = (TextView) convertView.findViewById(com.health.im.R.id.department);
		mPatientTelephoneView = (TextView) convertView.findViewById(R.id.patient_telephone);
		cost = (TextView) convertView.findViewById(com.health.im.R.id.cost);
		opertion = (TextView) convertView.findViewById(R.id.opertion);
		contact_doctor = (TextView) convertView.findViewById(R.id.contact_doctor);
		avatar = (ImageView) convertView.findViewById(com.health.im.R.id.avatar);
		// The handler reads the field when the click happens rather than capturing a copy, so a
		// later setInfoListModel changes what the event carries.
		opertion.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new AppointmentEvent(mInfoListModel));

			}
		});

		contact_doctor.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new ContactDoctorEvent(mInfoListModel));
			}
		});

		setUI();
	}

	/**
	 * 设置数据
	 */
	private void setUI() {
		// With no model nothing is touched, and the views keep whatever the layout or an earlier
		// bind left in them.
		if (mInfoListModel != null) {
			if (mInfoListModel.getType() == 1) {// 咨询
				tag.setText(R.string.my_order_consultation);
			}
			// Each optional text follows the same pattern: null or empty hides the view as
			// INVISIBLE, which keeps its space so the row does not shift, and otherwise the value
			// is shown, passed through a format string where one applies.
			if (TextUtils.isEmpty(mInfoListModel.getStatusText())) {
				tag_status.setVisibility(View.INVISIBLE);
			} else {
				tag_status.setVisibility(View.VISIBLE);
				tag_status.setText(mInfoListModel.getStatusText());
			}
			// Without an avatar URL the placeholder is set as the background; otherwise ImageUtils
			// loads a rounded image, given the same drawable to use as its fallback.
			if (TextUtils.isEmpty(mInfoListModel.getAvatar())) {
				avatar.setBackgroundResource(R.drawable.pro_default_160);
			} else {
				ImageUtils.setRoundAvatar(mInfoListModel.getAvatar(), avatar, R.drawable.pro_default_160);
			}
			if (TextUtils.isEmpty(mInfoListModel.getDoctorName())) {
				name.setVisibility(View.INVISIBLE);
			} else {
				name.setVisibility(View.VISIBLE);
				name.setText(String.format(mContext.getString(R.string.my_order_doctor), mInfoListModel.getDoctorName()));
			}

			if (TextUtils.isEmpty(mInfoListModel.getDepartmentName())) {
				department.setVisibility(View.INVISIBLE);
			} else {
				department.setVisibility(View.VISIBLE);
				department.setText(String.format(mContext.getString(R.string.my_order_department), mInfoListModel.getDepartmentName()));
			}

			if (TextUtils.isEmpty(mInfoListModel.getPatientTelephone())) {
				mPatientTelephoneView.setVisibility(View.INVISIBLE);
			} else {
				mPatientTelephoneView.setVisibility(View.VISIBLE);
				mPatientTelephoneView.setText(String.format(mContext.getString(R.string.my_order_patient_telephone), mInfoListModel.getPatientTelephone()));
			}
			

			if (TextUtils.isEmpty(mInfoListModel.getCost())) {
				cost.setVisibility(View.INVISIBLE);
			} else {
				cost.setVisibility(View.VISIBLE);
				cost.setText(String.format(mContext.getString(R.string.my_order_cost), mInfoListModel.getCost()));
			}

			// Status 0 hides contact, uses the bill red colour and the pay label; 1 to 5 show
			// contact, dark red and the appointment label; any other value leaves colour, label
			// and contact visibility as they were.
			final int status = mInfoListModel.getStatus();
			switch (status) {
			case 0://待付款
				contact_doctor.setVisibility(View.INVISIBLE);
				tag_status.setTextColor(mContext.getResources().getColor(com.health.im.R.color.confirmation_bill_red));
				opertion.setText(mContext.getText(R.string.goto_pay));
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				contact_doctor.setVisibility(View.VISIBLE);
				tag_status.setTextColor(mContext.getResources().getColor(com.seldafen.R.color.red_dark));
				opertion.setText(mContext.getText(R.string.my_order_appointment));
				break;
			default:
				break;
			}

		}
	}
}
