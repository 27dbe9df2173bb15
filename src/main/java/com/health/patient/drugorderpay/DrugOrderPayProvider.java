/*
 * Renders one OrderInfo into a material list card. render fills the name, status, time and price
 * text views where they exist in the card layout, and getOrderName builds the name from the
 * order's drugs. setOrderInfo replaces the order, notifies listeners and returns the provider so
 * calls can be chained.
 */
package com.health.patient.drugorderpay;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.linhe.people.R;
import com.evtario.appbase.bean.DrugInfo;
import com.evtario.appbase.bean.OrderInfo;

import java.util.List;

public class DrugOrderPayProvider extends CardProvider<DrugOrderPayProvider> {

  private OrderInfo mOrderInfo;

  public OrderInfo getOrderInfo() {
    return mOrderInfo;
  }

  public DrugOrderPayProvider setOrderInfo(OrderInfo orderInfo) {
    mOrderInfo = orderInfo;
    notifyDataSetChanged();
    return this;
  }


  @Override
  public void render(@NonNull View view, @NonNull Card card) {
    super.render(view, card);
    // Without an order only the base card rendering runs, and each field view is skipped when the
    // layout lacks it.
    if (mOrderInfo != null) {
      TextView name = (TextView) view.findViewById(R.id.tv_name);
      if (name != null) {
        name.setText(getOrderName());
      }
      TextView status = (TextView) view.findViewById(R.id.tv_status);
      if (status != null) {
        status.setText(mOrderInfo.getStatusText());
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

  public String getOrderName() {
    String name = "";
    if (mOrderInfo != null) {
      List<DrugInfo> drugInfoList = mOrderInfo.getMedicine();
      if (drugInfoList != null) {
        StringBuffer orderName = new StringBuffer();
        for (DrugInfo drugInfo : drugInfoList) {
          orderName.append(drugInfo.getName() + "*"
              + drugInfo.getCountFromDoctor() + "、");
        }
        // Each drug appends its name, "*", its count and a trailing "、"; removing the last
        // character drops the final separator, so drugs A with 2 and B with 1 give "A*2、B*1", and
        // an empty list gives "".
        int len = orderName.length();
        if (len > 0) {
          orderName.deleteCharAt(len - 1);
        }
        name = orderName.toString();
      }
    }
    return name;
  }
}
