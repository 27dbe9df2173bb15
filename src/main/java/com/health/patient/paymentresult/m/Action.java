/*
 * Parcelable and Serializable holder for one button, plus checks of its type code against two
 * fixed values. TextUtils.equals treats two nulls as equal and a single null as different, so a
 * null type matches neither check.
 */
package com.health.patient.paymentresult.m;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * A button on the payment result screen: its text, what it opens (type) and the order source it
 * belongs to (deal_src). Parcelled as text, type, deal_src.
 */
public class Action implements Serializable, Parcelable {
    private static final long serialVersionUID = 2950512838375526384L;
    private static final String TYPE_MEMBERSHIP_CARD = "2";
    private static final String TYPE_PAY_AGAIN = "3";
    private String text;
    private String type;
    private String deal_src;

    public Action() {
    }

    /**
     * Must read in writeToParcel's order, or the three strings land in the wrong fields.
     */
    protected Action(Parcel in) {
        this.text = in.readString();
        this.type = in.readString();
        this.deal_src = in.readString();
    }

    public static final Creator<Action> CREATOR = new Creator<Action>() {
        @Override
        public Action createFromParcel(Parcel in) {
            return new Action(in);
        }

        @Override
        public Action[] newArray(int size) {
            return new Action[size];
        }
    };

    /**
     * Static, so callers can test a bare type string without building an Action. For example, "2"
     * gives true and "3" gives false.
     */
    public static boolean isTypeMembershipCard(String type) {
        return TextUtils.equals(TYPE_MEMBERSHIP_CARD, type);
    }

    public boolean isTypePayAgain() {
        return TextUtils.equals(TYPE_PAY_AGAIN, type);
    }

    /**
     * Overwrites whatever type came from the server, so isTypePayAgain returns true afterwards.
     */
    public void setTypePayAgain() {
        this.type = TYPE_PAY_AGAIN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(type);
        dest.writeString(deal_src);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDeal_src() {
        return deal_src;
    }

    public void setDeal_src(String deal_src) {
        this.deal_src = deal_src;
    }
}
