/*
 * Renders the deposit header card with the patient name and an info icon. Its setters return this
 * so they can be chained from Card.Builder before render runs.
 */
package com.health.patient.paydeposit;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.health.im.R;

public class PayDepositHeaderCardProvider extends CardProvider<PayDepositHeaderCardProvider> {

    private String mName;
    private PersonInfo mPersonInfo;

    public PayDepositHeaderCardProvider setName(String name) {
        this.mName = name;
        return this;
    }

    public PayDepositHeaderCardProvider setPersonInfo(PersonInfo personInfo) {
        mPersonInfo = personInfo;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);

        TextView patient_name = (TextView)view.findViewById(R.id.patient_name);
        // An empty name leaves whatever text the layout already holds.
        if(!TextUtils.isEmpty(mName)) {
            patient_name.setText(mName);
        }

        // 住院患者信息为空时隐藏信息图标
        ImageView info = (ImageView)view.findViewById(com.seldafen.R.id.info);
        // INVISIBLE rather than GONE keeps the icon's space, so the header layout does not shift.
        if(mPersonInfo == null || mPersonInfo.getContent().isEmpty()) {
            info.setVisibility(View.INVISIBLE);
        } else {
            info.setVisibility(View.VISIBLE);
        }
    }
}
