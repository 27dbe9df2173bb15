/*
 * Shows a virtual registration card as a list item: its telephone number, an info icon wired to a
 * caller-supplied click listener, and a selection marker driven by a status code. The
 * four-argument constructor stores the card, status and listener, inflates the layout and binds
 * the fields. setVirtualRegistrationCard replaces the card and redraws, and it is the only path
 * into refreshUI.
 */
package com.health.patient.registrationpeople.view;

import android.content.Context;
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

public class VirtualRegistrationCardItemView extends SNSItemView {
    private final String TAG = getClass().getSimpleName();
    private RegistrationCard mRegistrationCard;
    private int mStatus;
    /**
     * Optional; when it is null, refreshUI leaves the info icon's click handling as it was.
     */
    private View.OnClickListener mOnVirtualRegistrationCardInfoListener;
    @BindView(R.id.telephone)
    TextView telephone;
    @BindView(com.seldafen.R.id.info)
    ImageView info;
    @BindView(R.id.right_panel)
    RelativeLayout right_panel;
    @BindView(R.id.icon_selected)
    ImageView icon_selected;

    public VirtualRegistrationCardItemView(Context context) {
        super(context);
    }

    public VirtualRegistrationCardItemView(Context context, RegistrationCard registrationCard,
                                           int status, View.OnClickListener onVirtualRegistrationCardInfoListener) {
        super(context);
        Logger.i(TAG, "for pwd check,status=" + status);
        mStatus = status;
        mRegistrationCard = registrationCard;
        mOnVirtualRegistrationCardInfoListener = onVirtualRegistrationCardInfoListener;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.virtual_registration_people_item_view, this);
        initButterKnife();
    }

    public void setVirtualRegistrationCard(RegistrationCard registrationCard) {
        mRegistrationCard = registrationCard;
        refreshUI();
    }

    public RegistrationCard getVirtualRegistrationCard() {
        return mRegistrationCard;
    }

    private void refreshUI() {
        if (mRegistrationCard == null) {
            Logger.e(TAG, "card is null");
            return;
        }
        telephone.setText(mRegistrationCard.getTelephone());
        // The listener is attached on every redraw. setOnClickListener replaces any earlier
        // listener, so repeated redraws do not stack handlers.
        if (mOnVirtualRegistrationCardInfoListener != null) {
            info.setOnClickListener(mOnVirtualRegistrationCardInfoListener);
        }
        // Unlike the plain card view, status 3 hides the selection panel here. Status 1 picks its
        // icon inline, using the default-selected drawable.
        if (0 == mStatus || 2 == mStatus) {
            right_panel.setVisibility(View.GONE);
        } else if (1 == mStatus) {
            right_panel.setVisibility(View.VISIBLE);
            icon_selected.setVisibility(View.VISIBLE);
            if (mRegistrationCard.isSelected()) {
                icon_selected.setBackgroundResource(R.drawable.default_registration_selected);
            } else {
                icon_selected.setBackgroundResource(R.drawable.unregistration_selected);
            }
        } else if (3 == mStatus) {
            right_panel.setVisibility(View.GONE);
        } else if (4 == mStatus) {
            if (mRegistrationCard.isSelected()) {
                icon_selected.setBackgroundResource(R.drawable.registration_selected);
            } else {
                icon_selected.setBackgroundResource(R.drawable.unregistration_selected);
            }
        } else {
            // Any other status, such as 5 or -1, leaves the panel untouched and only logs.
            Logger.d(TAG, "Do not do any processing!");
        }
    }
}
