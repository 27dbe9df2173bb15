/*
 * Holds one payment entry: payment and order IDs, card number and card balance, total cost, deal
 * source, detail strings, two integer status values, a status text and a read flag. Money values
 * are Strings, so callers must parse them for comparisons such as cost against card_money.
 * PaymentModel carries a list of these entries.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;
import java.util.List;

public class Payment implements Serializable {

    private static final long serialVersionUID = 4259101151277007424L;
    
    private String payment_id;
    /**
     * 卡号
     */
    private String card_id;
    /**
     * 总费用
     */
    private String cost;
    /**
     * 卡上余额
     */
    private String card_money;
    /**
     * 详单所需的数据
     */
    private List<String> detail_array;
    /**
     * payment_status and payaction_status are separate ints, both 0 until set. This class gives
     * their values no meaning, and payment_status_text is not derived from either one.
     */
    private int payment_status;
    /**
     * 订单ID
     */
    private String order_id;
    /**
     * 交易来源
     */
    private String deal_src;

    /**
     * read is false until setRead changes it; no other method here touches it.
     */
    private boolean read;


    private int payaction_status;
    
    private String payment_status_text;

    public String getPayment_status_text() {
        return payment_status_text;
    }

    public void setPayment_status_text(String payment_status_text) {
        this.payment_status_text = payment_status_text;
    }

    public void setDetail_array(List<String> detail_array) {
        this.detail_array = detail_array;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public void setPayment_status(int payment_status) {
        this.payment_status = payment_status;
    }

    public void setCard_money(String card_money) {
        this.card_money = card_money;
    }

    /**
     * Returns the stored list itself, which is null until setDetail_array is called.
     */
    public List<String> getDetail_array() {
        return detail_array;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public String getCard_id() {
        return card_id;
    }

    public int getPayment_status() {
        return payment_status;
    }

    public String getCard_money() {
        return card_money;
    }
    
    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getPayaction_status() {
        return payaction_status;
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

    public void setPayaction_status(int payaction_status) {
        this.payaction_status = payaction_status;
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
}
