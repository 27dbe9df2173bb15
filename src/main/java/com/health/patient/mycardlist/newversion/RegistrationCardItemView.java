/*
 * Draws one patient registration card row and turns taps on it into event-bus events for other
 * code to handle. A row built with a card inflates its layout and fills it at once. A row built
 * from XML inflates the same layout in onFinishInflate but stays blank until setRegistrationCard
 * is called. setUI is the one place that maps the card's fields to text and visibility, and it
 * reattaches click listeners on every call so a recycled row posts events for the card it
 * currently shows. The delete flag and selected card id are fixed per instance and choose between
 * an edit mode and a pick mode.
 */
package com.health.patient.mycardlist.newversion;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.linhe.people.R;
import com.evtario.mvp.articlelist.model.TimeInfo;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.DeleteRegistrationCardEvent;
import com.evtario.patientbase.event.QueryRegistrationCardEvent;
import com.evtario.patientbase.event.SetDefaultCardEvent;
import com.evtario.patientbase.event.ShowHelpInfoEvent;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.EventBusUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Description：就诊卡列表选项
 */
public class RegistrationCardItemView extends SNSItemView {
    private TextView mNameTextView;
    private TextView mIDTextView;
    private TextView mGenderTextView;
    private View layout_query_money;
    private TextView mMobileTextView;
    private TextView mTimeTextView;
    private TextView mMoneyTextView;
    private TextView mCardTextView;
    private TextView mDeleteButton;
    private RegistrationCard mRegistrationCard;
    private View layout_card_time;
    private View layout_card_no;
    private View layout_operation;
    private ImageView mInfoIcon;
    private RadioButton mSetDefaultBtn;
    private ImageView mSelectedView;
    private boolean mNeedDelete;

    private String mSelectedCardID;

    public RegistrationCardItemView(Context context) {
        super(context);
    }

    public RegistrationCardItemView(Context context, RegistrationCard registrationCard, boolean needDelete, String selectedCardID) {
        super(context);
        mRegistrationCard = registrationCard;
        mNeedDelete = needDelete;
        mSelectedCardID = selectedCardID;
        init();
    }

    /**
     * The adapter calls this when a row is recycled; setUI sets every field's visibility again, so
     * views hidden for the previous card reappear when the new card needs them.
     */
    public void setRegistrationCard(RegistrationCard appointment){
        mRegistrationCard = appointment;
        setUI();
    }

    public RegistrationCard getRegistrationCard(){
        return mRegistrationCard;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        // Removing children first means calling init again never stacks a second copy of the
        // layout.
        this.removeAllViews();
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_registration_card_list_item, null);
        convertView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.addView(convertView);
        mNameTextView = convertView.findViewById(com.health.im.R.id.txt_patient_name);
        mGenderTextView = convertView.findViewById(R.id.txt_patient_gender);
        layout_query_money = (LinearLayout) convertView.findViewById(R.id.layout_query_money);
        mIDTextView = convertView.findViewById(R.id.txt_patient_id);
        mMobileTextView = convertView.findViewById(R.id.txt_patient_mobile);
        mTimeTextView = convertView.findViewById(R.id.txt_patient_time);
        mMoneyTextView = convertView.findViewById(R.id.txt_card_money);
        mCardTextView = convertView.findViewById(R.id.txt_patient_card_no);
        mInfoIcon = convertView.findViewById(R.id.icon_info_indicator);
        mSelectedView = convertView.findViewById(R.id.icon_select_indicator);

        // These lookups search from this view, which finds them because the inflated layout was
        // added as a child just above.
        mDeleteButton = findViewById(R.id.delete_btn);
        layout_card_time = (LinearLayout) findViewById(com.health.im.R.id.layout_card_time);
        layout_card_no = (LinearLayout) findViewById(R.id.layout_card_no);
        layout_operation = findViewById(R.id.layout_operation);
        mSetDefaultBtn = findViewById(R.id.set_default_btn);

        setUI();
    }

    private void setUI() {
        // With no card, as right after onFinishInflate, the views keep their layout defaults.
        if (mRegistrationCard == null) return;

        mNameTextView.setText(mRegistrationCard.getName());
        String id = mRegistrationCard.getId_card();
        // Ids shorter than 15 characters are shown whole; longer ones keep the first six and last
        // four characters with six asterisks between, so an 18-character id is shown as 16
        // characters.
        if(id.length() < 15){
            mIDTextView.setText(id);
        }else{
            id = id.substring(0,6)+"******"+id.substring(id.length()-4);
            mIDTextView.setText(id);
        }

        // Any gender value other than 1 is shown as female.
        mGenderTextView.setText((mRegistrationCard.getGender() == 1 ? mContext.getString(com.seldafen.R.string.gender_man) : mContext.getString(com.seldafen.R.string.gender_woman)));
        mMobileTextView.setText(mRegistrationCard.getTelephone());
  
        String cardNumber=mRegistrationCard.getCard_no();
        // A card with a null or empty number gets the help icon and the balance-query row in place
        // of time, balance and card number.
        if(TextUtils.isEmpty(cardNumber)){
            // 没有卡号，显示查详情选项
            mInfoIcon.setVisibility(View.VISIBLE);
            // 没有卡号，显示查询余额选项
            layout_query_money.setVisibility(View.VISIBLE);

            mMoneyTextView.setVisibility(View.GONE);
            layout_card_time.setVisibility(View.GONE);
            layout_card_no.setVisibility(View.GONE);

            // 查详情
            mInfoIcon.setOnClickListener(new MyOnClickListener());
            // 查余额
            layout_query_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads the field at click time, so after a rebind it posts the
                    // card now shown.
                    EventBusUtils.postEventBus(new QueryRegistrationCardEvent(mRegistrationCard));
                }
            });
        }else{
            // 有卡号，不显示查详情、查询余额选项
            mInfoIcon.setVisibility(View.GONE);
            layout_query_money.setVisibility(View.GONE);

            mMoneyTextView.setVisibility(View.VISIBLE);
            layout_card_time.setVisibility(View.VISIBLE);
            layout_card_no.setVisibility(View.VISIBLE);
            TimeInfo timeInfo=mRegistrationCard.getCreate_time();
            if (timeInfo==null){
                // 时间为空
                mTimeTextView.setText("");
            }else{
                // 将毫秒时间戳转换成String类型日期
                Date date=new Date(timeInfo.getTime());
                // The time value is read as milliseconds since the epoch and formatted with the
                // device's default locale and time zone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                mTimeTextView.setText(simpleDateFormat.format(date));
            }

            String cost=mRegistrationCard.getBalance();
            // An empty balance uses INVISIBLE rather than GONE, so the text keeps its space in the
            // row.
            if(TextUtils.isEmpty(cost)){
                // 余额为空
                mMoneyTextView.setVisibility(View.INVISIBLE);
            }else {
                mMoneyTextView.setVisibility(View.VISIBLE);
                mMoneyTextView.setText(cost);
            }
            mCardTextView.setText(mRegistrationCard.getDisplay_card_no());
            mCardTextView.setTextColor(getResources().getColor(com.health.im.R.color.primary_text_color));
        }

        // 默认就诊卡
        if (mRegistrationCard.getIs_default()==1){
            // 当前是默认就诊卡
            mSetDefaultBtn.setChecked(true);
            // Clearing the listener matters on recycled rows, where a listener set for a
            // non-default card would otherwise stay attached.
            mSetDefaultBtn.setOnClickListener(null);
        }else{
            mSetDefaultBtn.setChecked(false);

            mSetDefaultBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking a RadioButton checks it by itself; unchecking it here leaves the
                    // mark unchanged until the card is rebound with its new default flag.
                    if(v instanceof RadioButton){
                        ((RadioButton) v).setChecked(false);
                    }
                    EventBusUtils.postEventBus(new SetDefaultCardEvent(mRegistrationCard));
                }
            });
        }

        // Edit mode shows the operation row and hides the selection mark; only a can_delete value
        // of exactly 1 then shows the delete button.
        if(mNeedDelete){
            mSelectedView.setVisibility(GONE);
            layout_operation.setVisibility(View.VISIBLE);
            // 删除就诊卡
            int canDelete = mRegistrationCard.getCan_delete();
            if(canDelete == 1){
                // 可以删除
                mDeleteButton.setVisibility(VISIBLE);
                mDeleteButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBusUtils.postEventBus(new DeleteRegistrationCardEvent(mRegistrationCard));
                    }
                });
            } else {
                // 不可以删除
                mDeleteButton.setVisibility(GONE);
            }
        } else {
            // TextUtils.equals treats two nulls as equal, so a null selected id marks any card
            // whose id is also null.
            if(TextUtils.equals(mSelectedCardID, mRegistrationCard.getCard_id())){
                // 当前已设置该就诊卡为已选
                mSelectedView.setVisibility(VISIBLE);
            }else{
                mSelectedView.setVisibility(GONE);
            }
            layout_operation.setVisibility(GONE);
        }
    }
    
    // 查详情
    private static class MyOnClickListener implements OnClickListener{
        @Override
        public void onClick(View v) {
            EventBusUtils.postEventBus(new ShowHelpInfoEvent());
        }
    }
}
