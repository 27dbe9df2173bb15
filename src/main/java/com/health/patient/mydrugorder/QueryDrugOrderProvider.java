/*
 * Renders one drug order onto a card's name, status, time and price text views. setOrderInfo
 * stores the order and asks the card to redraw. render fills only the views present in the layout
 * and leaves them untouched when no order is set. getOrderName builds the name line from the
 * order's medicine list.
 */
package com.health.patient.mydrugorder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.linhe.people.R;
import com.evtario.appbase.bean.DrugInfo;
import com.evtario.appbase.bean.OrderInfo;

import java.util.List;

public class QueryDrugOrderProvider extends CardProvider<QueryDrugOrderProvider> {
    private OrderInfo mOrderInfo;

    public OrderInfo getOrderInfo() {
        return mOrderInfo;
    }

    public QueryDrugOrderProvider setOrderInfo(OrderInfo orderInfo) {
        mOrderInfo = orderInfo;
        // Returns this so it can be chained with other provider setters.
        notifyDataSetChanged();
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);

        if (this.mOrderInfo != null) {

            TextView name = (TextView) view.findViewById(R.id.tv_name);
            // These null checks let a layout that lacks one of these ids still render the rest.
            if (name != null) {
                name.setText(this.getOrderName());
            }

            TextView status = (TextView) view.findViewById(R.id.tv_status);
            if (status != null) {
                status.setText(this.mOrderInfo.getStatusText());
            }

            TextView time = (TextView) view.findViewById(R.id.tv_time);
            if (time != null) {
                time.setText(mOrderInfo.getTradeTime());
            }

            TextView price = (TextView) view.findViewById(R.id.tv_price);
            if (price != null) {
                price.setText(mOrderInfo.getCost());
            }
        }
    }

    /**
     * Joins each drug as name*count, separated by "、", and drops the trailing separator. Drugs A×2
     * and B×1 give "A*2、B*1". A null or empty medicine list, or no order, gives "".
     */
    public String getOrderName() {
        if (mOrderInfo != null) {
            List<DrugInfo> drugInfoList = this.mOrderInfo.getMedicine();
            if (drugInfoList == null) {
                return "";
            }
            StringBuffer name = new StringBuffer();
            for (DrugInfo info : drugInfoList) {
                name.append(info.getName() + "*" + info.getCountFromDoctor() + "、");
            }
            int length = name.length();
            if (length > 0) {
                name.deleteCharAt(length - 1);
            }
            return name.toString();
        } else {
            return "";
        }
    }
}
