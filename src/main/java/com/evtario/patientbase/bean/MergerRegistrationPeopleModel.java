/*
 * Carries a header string and the list of patients offered for a merged registration, each as a
 * PersonBasicInfo. Both the outer model and the nested class implement Parcelable. The outer
 * writer emits head and then the typed list, and the typed list writes each person through the
 * nested class's own writer. The Parcel constructors read back in exactly those orders, so any
 * field added to either class has to go into its writer and its reader at the same position.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 合并挂号的就诊人列表
 */
public final class MergerRegistrationPeopleModel implements Parcelable {
    /**
     * Starts as an empty list so a fresh instance has no null list. setPerson_info can still
     * replace it with null, and so can the Parcel constructor when a null list was written.
     */
    private List<PersonBasicInfo> person_info = new ArrayList<>();
    private String head;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public List<PersonBasicInfo> getPerson_info() {
        return person_info;
    }

    public void setPerson_info(List<PersonBasicInfo> person_info) {
        this.person_info = person_info;
    }

    public MergerRegistrationPeopleModel() {
    }

    /**
     * One patient entry: an id, the name, the id card and fake_idcard strings, a display text and
     * a type, all stored as given. The class is static and final, so it can be created and
     * parcelled without an outer instance.
     */
    public static final class PersonBasicInfo implements Parcelable {
        private String id;
        private String patient_name;
        private String id_card;
        private String fake_idcard;
        private String display_text;
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPatient_name() {
            return patient_name;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public String getFake_idcard() {
            return fake_idcard;
        }

        public void setFake_idcard(String fake_idcard) {
            this.fake_idcard = fake_idcard;
        }

        public String getDisplay_text() {
            return display_text;
        }

        public void setDisplay_text(String display_text) {
            this.display_text = display_text;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public PersonBasicInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Six strings in a fixed order. The Parcel constructor below must read them in the
            // same sequence, since a parcel carries no field names.
            dest.writeString(this.id);
            dest.writeString(this.patient_name);
            dest.writeString(this.id_card);
            dest.writeString(this.fake_idcard);
            dest.writeString(this.display_text);
            dest.writeString(this.type);
        }

        /**
         * Reads the strings back in write order. A null written for any field comes back as null,
         * not as "".
         */
        protected PersonBasicInfo(Parcel in) {
            this.id = in.readString();
            this.patient_name = in.readString();
            this.id_card = in.readString();
            this.fake_idcard = in.readString();
            this.display_text = in.readString();
            this.type = in.readString();
        }

        /**
         * Used by createTypedArrayList in the outer model to rebuild each list element.
         */
        public static final Creator<PersonBasicInfo> CREATOR = new Creator<PersonBasicInfo>() {
            @Override
            public PersonBasicInfo createFromParcel(Parcel source) {
                return new PersonBasicInfo(source);
            }

            @Override
            public PersonBasicInfo[] newArray(int size) {
                return new PersonBasicInfo[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // head goes first and the list second, and the reader must keep this order. writeTypedList
        // calls PersonBasicInfo.writeToParcel for each element.
        dest.writeString(this.head);
        dest.writeTypedList(this.person_info);
    }

    /**
     * Reads head and then the list, mirroring writeToParcel.
     */
    protected MergerRegistrationPeopleModel(Parcel in) {
        this.head = in.readString();
        // Replaces the default empty list from the field initializer with the list rebuilt from
        // the parcel.
        this.person_info = in.createTypedArrayList(PersonBasicInfo.CREATOR);
    }

    /**
     * Android uses this to rebuild the model when it is passed in a Bundle or Intent; without it
     * the Parcelable could not be read back.
     */
    public static final Creator<MergerRegistrationPeopleModel> CREATOR = new Creator<MergerRegistrationPeopleModel>() {
        @Override
        public MergerRegistrationPeopleModel createFromParcel(Parcel source) {
            return new MergerRegistrationPeopleModel(source);
        }

        @Override
        public MergerRegistrationPeopleModel[] newArray(int size) {
            return new MergerRegistrationPeopleModel[size];
        }
    };
}
