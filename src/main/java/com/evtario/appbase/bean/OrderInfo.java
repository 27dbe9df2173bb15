/*
 * Holds one drug order as plain fields and moves it between Android components through a Parcel,
 * or through Java serialization. CREATOR.createFromParcel calls the protected Parcel constructor,
 * which reads back what writeToParcel wrote. It rebuilds the nested delivery info through its
 * class loader and the drug list through DrugInfo.CREATOR.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 药品订单: cost, status and time of one drug order, with its delivery info and drugs.
 */
public class OrderInfo implements Serializable, Parcelable {
    /**
     * Java serialization checks this value on read, so changing it makes objects serialized under
     * the old value fail to deserialize.
     */
    private static final long serialVersionUID = 5705336174847369111L;
    private String orderId;
    /**
     * Cost is kept as a string, so this class does no arithmetic or rounding on it.
     */
    private String cost;
    private String statusText;
    private String tradeTime;
    private String tipsText;
    private String tipsMobile;
    private DeliveryInfo deliveryInfo;
    private List<DrugInfo> medicine;

    public OrderInfo() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getTipsText() {
        return tipsText;
    }

    public void setTipsText(String tipsText) {
        this.tipsText = tipsText;
    }

    public String getTipsMobile() {
        return tipsMobile;
    }

    public void setTipsMobile(String tipsMobile) {
        this.tipsMobile = tipsMobile;
    }

    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public List<DrugInfo> getMedicine() {
        return medicine;
    }

    public void setMedicine(List<DrugInfo> medicine) {
        this.medicine = medicine;
    }

    @Override
    public int describeContents() {
        // 0 tells Android that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Fields are written in declaration order and the Parcel constructor reads them back in the
     * same order, so both sides must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.cost);
        dest.writeString(this.statusText);
        dest.writeString(this.tradeTime);
        dest.writeString(this.tipsText);
        dest.writeString(this.tipsMobile);
        // writeParcelable records the object's class name before its contents and also accepts
        // null, which reads back as null.
        dest.writeParcelable(this.deliveryInfo, flags);
        // writeTypedList writes the elements without class names, so the reader must name the
        // element type. A null list is written as a marker and comes back null.
        dest.writeTypedList(this.medicine);
    }

    protected OrderInfo(Parcel in) {
        this.orderId = in.readString();
        this.cost = in.readString();
        this.statusText = in.readString();
        this.tradeTime = in.readString();
        this.tipsText = in.readString();
        this.tipsMobile = in.readString();
        // The class loader is needed to resolve the class name that writeParcelable stored.
        this.deliveryInfo = in.readParcelable(DeliveryInfo.class.getClassLoader());
        // DrugInfo.CREATOR rebuilds each element, which matches the untagged elements written by
        // writeTypedList.
        this.medicine = in.createTypedArrayList(DrugInfo.CREATOR);
    }

    public static final Parcelable.Creator<OrderInfo> CREATOR = new Parcelable.Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
}
