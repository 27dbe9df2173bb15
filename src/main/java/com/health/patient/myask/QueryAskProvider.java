/*
 * Binds one AskInfo record onto a card's view: setAskInfo stores it and signals a change, and
 * render copies the patient name, creation time and content into their text views, then shows
 * either the waiting button or the detail button. Any view not found in the layout is skipped, and
 * nothing is bound while no record is set.
 */
package com.health.patient.myask;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.linhe.people.R;
import com.evtario.appbase.bean.AskInfo;

public class QueryAskProvider extends CardProvider<QueryAskProvider> {

    /**
     * The record that render reads; while it is null, render binds nothing beyond the base class's
     * work.
     */
    private AskInfo mAskInfo;

    public AskInfo getAskInfo() {
        return mAskInfo;
    }

    public QueryAskProvider setAskInfo(AskInfo askInfo) {
        mAskInfo = askInfo;
        // Signals the change so the card is drawn again with the new record; returning this lets
        // setup calls be chained.
        notifyDataSetChanged();
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        if (mAskInfo != null) {
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            if (tvName != null) {
                if (TextUtils.isEmpty(mAskInfo.getPatientName())) {
                    // Empty name and time become INVISIBLE and keep their layout space, while
                    // empty content below uses GONE and collapses. The text is also cleared so no
                    // earlier value remains on screen.
                    tvName.setVisibility(View.INVISIBLE);
                    tvName.setText("");
                } else {
                    tvName.setVisibility(View.VISIBLE);
                    tvName.setText(mAskInfo.getPatientName());
                }
            }

            TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
            if (tvTime != null) {
                if (TextUtils.isEmpty(mAskInfo.getCreateTime())) {
                    tvTime.setVisibility(View.INVISIBLE);
                    tvTime.setText("");
                } else {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(mAskInfo.getCreateTime());
                }
            }

            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            if (tvContent != null) {
                if (TextUtils.isEmpty(mAskInfo.getContent())) {
                    tvContent.setVisibility(View.GONE);
                    tvContent.setText("");
                } else {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(mAskInfo.getContent());
                }
            }

            TextView tvBtnWait = (TextView) view.findViewById(R.id.btn_wait);
            TextView tvBtnDetail = (TextView) view.findViewById(R.id.btn_detail);

            // Without an xbid the question is still waiting, otherwise its detail can be shown
            if (tvBtnWait != null && tvBtnDetail != null) {
                if (TextUtils.isEmpty(mAskInfo.getXbid())) {
                    tvBtnWait.setVisibility(View.VISIBLE);
                    tvBtnDetail.setVisibility(View.GONE);
                } else {
                    tvBtnWait.setVisibility(View.GONE);
                    tvBtnDetail.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
