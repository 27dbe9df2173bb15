/*
 * Holds one registration card as a data bean that can move between Android components through
 * either Java serialization or a Parcel. Identity is the card id alone. equals and hashCode ignore
 * every other field, so list lookups and set membership match cards by id. writeToParcel and the
 * Parcel constructor form a pair that must write and read the same fields in the same order, and
 * the static CREATOR hands each Parcel to that constructor. A few helper checks turn integer or
 * string flags into booleans.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evtario.mvp.articlelist.model.TimeInfo;

import java.io.Serializable;

public class RegistrationCard implements Serializable, Parcelable {
    /**
     * Fixed so that serialized cards stay readable after fields change; changing it makes
     * previously serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 3722168663200943958L;
     private String card_id;
     private String card_money;
     private String name;
     private int gender;
     private String id_card;
     private String telephone;
     private String card_no;
     private String display_card_no;
     /**
      * Must be Parcelable, since writeToParcel stores it with writeParcelable; it is read back
      * with TimeInfo's class loader.
      */
     private TimeInfo create_time;
     private int can_delete;
     private int is_default;
     private String balance;
     private String person_id;
     private String barcode;
    //1//是新绑定的卡 0//不是新绑定的卡(查询到名单中的卡)
     private int is_new;
     private String barcode_url;
     private int need_refresh;//是否需要借口刷新0不需要，1需要
     private int is_virtual_card;//是否是虚拟卡，   1虚拟卡   0实体卡
    /**
     * Held only for selection state. It is not written to the Parcel, so a card rebuilt through
     * CREATOR always starts unselected, but Java serialization keeps it because the field is not
     * transient.
     */
    private boolean isSelected;

    //验证不可以删除的
    public static final int REGISTRATION_CARD_CAN_NOT_DELETE=0;
    public static final int REGISTRATION_CARD_CAN_DELETE=1;

     /**
      * isVirtualCard compares is_virtual_card to this value, so any other value, including the
      * default 0, reads as not virtual.
      */
     public static final int CARD_TYPE_VIRTUAL = 1;//虚拟卡
    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, and subclasses of RegistrationCard pass this test.
        if (!(o instanceof RegistrationCard)) {
            return false;
        }
        RegistrationCard card = (RegistrationCard) o;
        // TextUtils.equals treats two null ids as equal, so two cards that both lack an id compare
        // equal, while an id of "A" against null is unequal.
        return TextUtils.equals(card.card_id, card_id);
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, with 0 for null, so equal cards always share a
        // hash code as HashMap and HashSet require.
        return card_id == null ? 0 : card_id.hashCode();
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getCard_money() {
        return card_money;
    }

    public void setCard_money(String card_money) {
        this.card_money = card_money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getDisplay_card_no() {
        return display_card_no;
    }

    public void setDisplay_card_no(String display_card_no) {
        this.display_card_no = display_card_no;
    }

    public TimeInfo getCreate_time() {
        return create_time;
    }

    public void setCreate_time(TimeInfo create_time) {
        this.create_time = create_time;
    }

    public int getCan_delete() {
        return can_delete;
    }

    public void setCan_delete(int can_delete) {
        this.can_delete = can_delete;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public static final Creator<RegistrationCard> CREATOR = new Creator<RegistrationCard>() {
        @Override
        public RegistrationCard createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads fields back in the order
            // writeToParcel wrote them.
            return new RegistrationCard(source);
        }

        @Override
        public RegistrationCard[] newArray(int size) {
            return new RegistrationCard[size];
        }
    };


    public String getBarcode_url() {
        return barcode_url;
    }

    public void setBarcode_url(String barcode_url) {
        this.barcode_url = barcode_url;
    }

    //是否是空的二维码Url
    public boolean isEmptyBarCodeUrl() {
        // True for both a null and an empty barcode_url.
        return TextUtils.isEmpty(barcode_url);
    }

    public int getIs_virtual_card() {
        return is_virtual_card;
    }

    public void setIs_virtual_card(int is_virtual_card) {
        this.is_virtual_card = is_virtual_card;
    }

    public int getNeed_refresh() {
        return need_refresh;
    }

    public void setNeed_refresh(int need_refresh) {
        this.need_refresh = need_refresh;
    }

    public boolean isVirtualCard() {
        return CARD_TYPE_VIRTUAL == this.is_virtual_card;
    }

    public RegistrationCard() {

    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (card_money after id_card, balance before create_time) differs from
        // the declaration order and is the contract with the Parcel constructor below. Adding or
        // reordering a write without the matching read shifts every later value into the wrong
        // field.
        dest.writeString(this.card_id);
        dest.writeString(this.name);
        dest.writeInt(this.gender);
        dest.writeString(this.id_card);
        dest.writeString(this.card_money);
        dest.writeString(this.telephone);
        dest.writeString(this.card_no);
        dest.writeString(this.display_card_no);
        dest.writeString(this.balance);
        // flags are passed through so the nested TimeInfo is written with the same flags as this
        // card. A null create_time is written as a null marker and reads back as null.
        dest.writeParcelable(this.create_time, flags);
        dest.writeInt(this.can_delete);
        dest.writeInt(this.is_default);
        dest.writeString(this.person_id);
        dest.writeString(this.barcode);
        dest.writeInt(this.is_new);
        dest.writeString(this.barcode_url);
        dest.writeInt(this.need_refresh);
        dest.writeInt(this.is_virtual_card);
    }

    protected RegistrationCard(Parcel in) {
        // Reads must mirror writeToParcel one for one; isSelected is not read and stays false.
        this.card_id = in.readString();
        this.name = in.readString();
        this.gender = in.readInt();
        this.id_card = in.readString();
        this.card_money = in.readString();
        this.telephone = in.readString();
        this.card_no = in.readString();
        this.display_card_no = in.readString();
        this.balance = in.readString();
        // The TimeInfo class loader lets the Parcel find the TimeInfo class when unmarshalling.
        this.create_time = in.readParcelable(TimeInfo.class.getClassLoader());
        this.can_delete = in.readInt();
        this.is_default = in.readInt();
        this.person_id = in.readString();
        this.barcode = in.readString();
        this.is_new = in.readInt();
        this.barcode_url = in.readString();
        this.need_refresh = in.readInt();
        this.is_virtual_card = in.readInt();
    }
}
