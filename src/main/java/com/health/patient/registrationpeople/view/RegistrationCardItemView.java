/*
 * Shows one registration card as a list item: its number, balance and creation time, a default or
 * new tag, a selection marker driven by a status code, and a bar code placeholder. The
 * four-argument constructor stores the card and status, inflates the layout and binds the
 * annotated fields. setRegistrationCard replaces the card and redraws. It is the only caller of
 * refreshUI, so a card passed to the constructor is not drawn until that setter runs. The status
 * is set once and never changed afterwards.
 */
package com.health.patient.registrationpeople.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.linhe.people.R;
import com.evtario.patientbase.bean.RegistrationCard;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class RegistrationCardItemView extends SNSItemView {
    private final String TAG = getClass().getSimpleName();
    private RegistrationCard mRegistrationCard;
    /**
     * Status codes 0 and 2 hide the selection panel. Codes 1 and 3 show the default-card markers,
     * and 3 also shows tv_selected. Code 4 shows the plain selection markers. Any other value
     * leaves the panel as it was.
     */
    private int mStatus;
    @BindView(R.id.left_panel)
    RelativeLayout left_panel;
    @BindView(com.health.im.R.id.tag)
    ImageView tag;
    @BindView(R.id.card_id)
    TextView card_id;

    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.time_cards)
    TextView time_cards;
    @BindView(R.id.right_panel)
    RelativeLayout right_panel;
    @BindView(R.id.icon_selected)
    ImageView icon_selected;

    @BindView(com.health.im.R.id.tv_selected)
    TextView tv_selected;

    @BindView(R.id.bar_code)
    ImageView mBarCodeView;

    /**
     * Inflates nothing and binds no fields, so every view field stays null.
     */
    public RegistrationCardItemView(Context context) {
        super(context);
    }

    public RegistrationCardItemView(Context context, RegistrationCard registrationCard,
                                    int status) {
        super(context);
        mStatus = status;
        Logger.i(TAG, "for pwd check,status=" + status);
        mRegistrationCard = registrationCard;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.registration_people_item_view, this);
        // Runs only after inflation, because the annotated fields refer to views inside that
        // layout.
        initButterKnife();
    }

    public void setRegistrationCard(RegistrationCard registrationCard) {
        mRegistrationCard = registrationCard;
        refreshUI();
    }

    public RegistrationCard getRegistrationCard() {
        return mRegistrationCard;
    }

    private void refreshUI() {
        // A null card leaves every view unchanged and only logs.
        if (mRegistrationCard == null) {
            Logger.e(TAG, "card is null");
            return;
        }
        card_id.setText(mRegistrationCard.getDisplay_card_no());
        amount.setText(mRegistrationCard.getCard_money());

        String createTime = null;
        if (mRegistrationCard.getCreate_time() != null) {
            createTime = mRegistrationCard.getCreate_time().getDisplayTime();
        }
        // A missing create time and an empty display time both fill the time_cards format with an
        // empty string.
        if (TextUtils.isEmpty(createTime)) {
            time_cards.setText(
                    String.format(mContext.getString(R.string.time_cards), ""));
        } else {
            time_cards.setText(
                    String.format(mContext.getString(R.string.time_cards), createTime));
        }
        // The ordinary card background is set first, so a redraw after a default card does not
        // keep the default background; is_default 1 then overrides it. If is_default and is_new
        // are both 1, the default tag wins. If both are 0, the tag is hidden.
        left_panel.setBackgroundResource(com.seldafen.R.drawable.registration_card_bg);
        tag.setVisibility(View.VISIBLE);
        if (1 == mRegistrationCard.getIs_default()) {
            tag.setBackgroundResource(R.drawable.tag_default_registrtion);
            left_panel.setBackgroundResource(com.seldafen.R.drawable.default_registration_card_bg);
        } else if (1 == mRegistrationCard.getIs_new()) {
            tag.setBackgroundResource(R.drawable.tag_new);
        } else {
            tag.setVisibility(View.GONE);
        }
        // Example: status 3 with a selected card shows the panel, the icon with
        // default_registration_selected, and tv_selected. Status 4 with an unselected card shows
        // unregistration_selected and hides tv_selected.
        if (0 == mStatus || 2 == mStatus) {
            right_panel.setVisibility(View.GONE);
        } else if (1 == mStatus) {
            right_panel.setVisibility(View.VISIBLE);
            icon_selected.setVisibility(View.VISIBLE);
            tv_selected.setVisibility(View.GONE);
            initDefaultRegistrationView();
        } else if (4 == mStatus) {
            right_panel.setVisibility(View.VISIBLE);
            icon_selected.setVisibility(View.VISIBLE);
            tv_selected.setVisibility(View.GONE);
            initSelectView();
        } else if (3 == mStatus) {
            right_panel.setVisibility(View.VISIBLE);
            icon_selected.setVisibility(View.VISIBLE);

            tv_selected.setVisibility(View.VISIBLE);
            initDefaultRegistrationView();
        }
        initBarCodeView();
    }

    private void initSelectView() {
        if (mRegistrationCard.isSelected()) {
            icon_selected.setBackgroundResource(R.drawable.registration_selected);
        } else {
            icon_selected.setBackgroundResource(R.drawable.unregistration_selected);
        }
    }

    private void initDefaultRegistrationView() {
        if (mRegistrationCard.isSelected()) {
            icon_selected.setBackgroundResource(R.drawable.default_registration_selected);
        } else {
            icon_selected.setBackgroundResource(R.drawable.unregistration_selected);
        }
    }

    private void initBarCodeView() {
        // Only a placeholder drawable is chosen here, based on whether the card reports an empty
        // bar code URL; nothing is loaded from the URL.
        if (mRegistrationCard.isEmptyBarCodeUrl()){
            mBarCodeView.setImageResource(R.drawable.empty_bar_code);
        } else {
            mBarCodeView.setImageResource(R.drawable.default_bar_code);
        }
    }

}
