/*
 * Fills a card from an AskInfo record. setAskInfo stores the record and calls notifyDataSetChanged
 * so the card list draws again. render writes the patient name, creation time and content into the
 * card's TextViews, then shows either the wait button or the detail button. Each view lookup is
 * null-checked, so a layout that lacks one of these views still renders the others.
 */
package com.health.patient.drugorderpay;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.linhe.people.R;
import com.evtario.appbase.bean.AskInfo;

public class GetDeliveryInfoProvider extends CardProvider<GetDeliveryInfoProvider> {
    /**
     * Null until setAskInfo is called; while it is null, render draws only the base card.
     */
    private AskInfo mAskInfo;

    public AskInfo getAskInfo() {
        return mAskInfo;
    }

    /**
     * Returns this so calls can be chained on the provider.
     */
    public GetDeliveryInfoProvider setAskInfo(AskInfo askInfo) {
        this.mAskInfo = askInfo;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);

        // super.render has already run, so the base card is drawn even when there is no AskInfo.
        if(mAskInfo == null){
            return;
        }
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        if (tvName != null) {
            if (TextUtils.isEmpty(mAskInfo.getPatientName())) {
                // An empty name or time is hidden with INVISIBLE, which keeps its space in the
                // layout. The text is also cleared, so a view that showed a name earlier doesn't
                // keep it.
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

        //动态的内容（文本）
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        if (tvContent != null) {
            if (TextUtils.isEmpty(mAskInfo.getContent())) {
                // Empty content uses GONE rather than INVISIBLE, so it takes no space.
                tvContent.setVisibility(View.GONE);
                tvContent.setText("");
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(mAskInfo.getContent());
            }
        }
        //xbid为空时显示等待按钮，否则显示详情按钮
        TextView tvWait = (TextView) view.findViewById(R.id.btn_wait);
        TextView tvDetail = (TextView) view.findViewById(R.id.btn_detail);
        // Both buttons must exist; if either is missing, neither visibility changes. For example,
        // an empty xbid shows wait and hides detail, and any non-empty xbid does the reverse.
        if(tvWait != null && tvDetail != null){
            if(TextUtils.isEmpty(mAskInfo.getXbid())){
                tvWait.setVisibility(View.VISIBLE);
                tvDetail.setVisibility(View.GONE);
            }else{
                tvWait.setVisibility(View.GONE);
                tvDetail.setVisibility(View.VISIBLE);
            }
        }
    }
}
