/*
 * Holds one order's deal source, order ID, cost and card ID as strings, and can be passed on
 * either by Java serialization or through an Android Parcel. The Parcel constructor reads the four
 * strings in the same order that writeToParcel writes them, so a new field must be added at the
 * same position in both. The static is* helpers classify an order-type code that is passed in
 * separately, by comparing it with fixed string constants; they never read an instance field.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class Order implements Serializable, Parcelable {
    /**
     * The type constants are private, so callers can classify a code only through the static is*
     * methods. Each method matches exactly one constant, and the match is by exact string, so "03"
     * or " 3" never match.
     */
    private static final String ORDER_TYPE_APPOINTMENT = "3";
    //当日预约
    private static final String ORDER_TYPE_CURRENT_APPOINTMENT = "4";
    private static final String ORDER_TYPE_PRESCRIPTION = "5";
    private static final String ORDER_TYPE_MEMBERSHIP_CARD = "6";
    //缴纳押金
    private static final String ORDER_TYPE_PAY_DEPOSIT = "7";

    /**
     * 交易来源
     */
    private String deal_src;
    /**
     * 订单ID
     */
    private String order_id;
    /**
     * 费用
     */
    private String cost;

    private String card_id;

    private static final long serialVersionUID = 2476993160915427649L;

    public Order() {
    }

    /**
     * Reads deal_src, order_id, cost, card_id in the same order that writeToParcel writes them; if
     * the two orders differ, values silently shift between fields.
     */
    protected Order(Parcel in) {
        deal_src = in.readString();
        order_id = in.readString();
        cost = in.readString();
        card_id = in.readString();
    }

    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deal_src);
        dest.writeString(order_id);
        dest.writeString(cost);
        dest.writeString(card_id);
    }

    public String getDeal_src() {
        return deal_src;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getCost() {
        return cost;
    }

    public void setDeal_src(String deal_src) {
        this.deal_src = deal_src;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public static boolean isAppointment(String orderType) {
        // TextUtils.equals handles null: isAppointment(null) is false because the constant is
        // non-null, and isAppointment("3") is true.
        return TextUtils.equals(ORDER_TYPE_APPOINTMENT, orderType);
    }

    public static boolean isCurrentAppointment(String orderType) {
        return TextUtils.equals(ORDER_TYPE_CURRENT_APPOINTMENT, orderType);
    }

    public static boolean isPrescription(String orderType) {
        return TextUtils.equals(ORDER_TYPE_PRESCRIPTION, orderType);
    }

    public static boolean isPayDeposit(String orderType) {
        return TextUtils.equals(ORDER_TYPE_PAY_DEPOSIT, orderType);
    }

    public static boolean isMembershipCard(String orderType) {
        return TextUtils.equals(ORDER_TYPE_MEMBERSHIP_CARD, orderType);
    }

    @Override
    public String toString() {
        return "Order{" +
                "deal_src='" + deal_src + '\'' +
                ", order_id='" + order_id + '\'' +
                ", cost='" + cost + '\'' +
                ", card_id='" + card_id + '\'' +
                '}';
    }
}
