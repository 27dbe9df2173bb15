/*
 * Holds one line of a hospitalization bill as six strings with no parsing or checks, so prices and
 * counts keep whatever format the server gave them. It is Serializable, so an instance or a list
 * of them can be written out whole by Java serialization.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;

/**
 * One item of a hospitalization bill: code, name, unit price, quantity, specification and cost,
 * all as the server formats them.
 */
public class BillArray implements Serializable {
    /**
     * Changing this number makes instances serialized under the old one fail to read back.
     */
    private static final long serialVersionUID = 1478088650326723271L;
    private String itemCode;
    private String itemName;
    private String itemPrice;
    private String itemNum;
    private String itemNorms;
    /**
     * Kept as given: nothing in this class computes it from itemPrice and itemNum.
     */
    private String itemCost;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getItemNorms() {
        return itemNorms;
    }

    public void setItemNorms(String itemNorms) {
        this.itemNorms = itemNorms;
    }

    public String getItemCost() {
        return itemCost;
    }

    public void setItemCost(String itemCost) {
        this.itemCost = itemCost;
    }
}
