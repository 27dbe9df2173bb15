/*
 * Fills a card's views from one AskInfo: patient name, creation time, content, and which of two
 * buttons to show. setAskInfo stores the info, calls notifyDataSetChanged and returns the provider
 * for chaining. render fills nothing while no info is set, and it skips any view the card's layout
 * lacks.
 */
package com.health.patient.deliveryinfo;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.linhe.people.R;
import com.evtario.appbase.bean.AskInfo;

public class EditDeliveryInfoProvider extends CardProvider<EditDeliveryInfoProvider> {

    private AskInfo mAskInfo;

    public EditDeliveryInfoProvider() {
    }

    public AskInfo getAskInfo() {
        return mAskInfo;
    }

    /**
     * notifyDataSetChanged is called on every change so the card can be drawn again with the new
     * info.
     */
    public EditDeliveryInfoProvider setAskInfo(AskInfo info) {
        mAskInfo = info;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        if (mAskInfo != null) {
            TextView nameTV = (TextView) view.findViewById(R.id.tv_name);
            if (nameTV != null) {
                // An empty name makes the view INVISIBLE, which keeps its space in the layout, and
                // clears any text left from an earlier render.
                if (TextUtils.isEmpty(mAskInfo.getPatientName())) {
                    nameTV.setVisibility(View.INVISIBLE);
                    nameTV.setText("");
                } else {
                    nameTV.setVisibility(View.VISIBLE);
                    nameTV.setText(mAskInfo.getPatientName());
                }
            }

            TextView timeTV = (TextView) view.findViewById(R.id.tv_time);
            if (timeTV != null) {
                if (TextUtils.isEmpty(mAskInfo.getCreateTime())) {
                    timeTV.setVisibility(View.INVISIBLE);
                    timeTV.setText("");
                } else {
                    timeTV.setVisibility(View.VISIBLE);
                    timeTV.setText(mAskInfo.getCreateTime());
                }
            }

            TextView contentTV = (TextView) view.findViewById(R.id.tv_content);
            if (contentTV != null) {
                if (TextUtils.isEmpty(mAskInfo.getContent())) {
                    // Unlike name and time, empty content uses GONE, so the row gives up its
                    // space.
                    contentTV.setVisibility(View.GONE);
                    contentTV.setText("");
                } else {
                    contentTV.setVisibility(View.VISIBLE);
                    contentTV.setText(mAskInfo.getContent());
                }
            }

            TextView btnWaitTV = (TextView) view.findViewById(R.id.btn_wait);
            TextView btnDetailTV = (TextView) view.findViewById(R.id.btn_detail);
            // Both buttons must be present, and exactly one is shown: btn_wait when getXbid is
            // empty, btn_detail otherwise. For example, an xbid of "" shows wait and hides detail.
            if (btnWaitTV != null && btnDetailTV != null) {
                if (TextUtils.isEmpty(mAskInfo.getXbid())) {
                    btnWaitTV.setVisibility(View.VISIBLE);
                    btnDetailTV.setVisibility(View.GONE);
                } else {
                    btnWaitTV.setVisibility(View.GONE);
                    btnDetailTV.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
