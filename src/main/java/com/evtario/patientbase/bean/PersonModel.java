/*
 * Bundles the user's registration people with one declaration and moves both between Android
 * components as a Parcelable. writeToParcel stores the people list as typed entries and the
 * declaration as a self-describing parcelable. The Parcel constructor reads them back in the same
 * order, using Person.CREATOR for the list and DeclareEntity's class loader for the declaration.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The registration people of the current user with the declaration shown above them, as the
 * server sends them in "data".
 */
public class PersonModel implements Parcelable {
    private List<Person> person_array;
    private DeclareEntity declare;

    public List<Person> getPerson_array() {
        return person_array;
    }

    public void setPerson_array(List<Person> person_array) {
        this.person_array = person_array;
    }

    public DeclareEntity getDeclare() {
        return declare;
    }

    public void setDeclare(DeclareEntity declare) {
        this.declare = declare;
    }

    /**
     * The declaration: its text, the page it links to and the tip for virtual cards.
     */
    public static final class DeclareEntity implements Parcelable {
        private String text;
        private String url;
        private String virtual_tip;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVirtual_tip() {
            return virtual_tip;
        }

        public void setVirtual_tip(String virtual_tip) {
            this.virtual_tip = virtual_tip;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Text, url and virtual_tip are written in this order and read back in the same order
            // by the Parcel constructor below.
            dest.writeString(this.text);
            dest.writeString(this.url);
            dest.writeString(this.virtual_tip);
        }

        public DeclareEntity() {
        }

        protected DeclareEntity(Parcel in) {
            this.text = in.readString();
            this.url = in.readString();
            this.virtual_tip = in.readString();
        }

        public static final Creator<DeclareEntity> CREATOR = new Creator<DeclareEntity>() {
            @Override
            public DeclareEntity createFromParcel(Parcel source) {
                return new DeclareEntity(source);
            }

            @Override
            public DeclareEntity[] newArray(int size) {
                return new DeclareEntity[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes only each element's own fields, not its class, so the reader must
        // name Person.CREATOR to rebuild them.
        dest.writeTypedList(this.person_array);
        // writeParcelable records the class name before the fields, which is why the reader needs
        // a class loader; a null declare is written as a null marker and read back as null.
        dest.writeParcelable(this.declare, flags);
    }

    public PersonModel() {
    }

    protected PersonModel(Parcel in) {
        // Must come before the declare read, mirroring the write order; a null list written by
        // writeTypedList comes back as null.
        this.person_array = in.createTypedArrayList(Person.CREATOR);
        this.declare = in.readParcelable(DeclareEntity.class.getClassLoader());
    }

    public static final Creator<PersonModel> CREATOR = new Creator<PersonModel>() {
        @Override
        public PersonModel createFromParcel(Parcel source) {
            return new PersonModel(source);
        }

        @Override
        public PersonModel[] newArray(int size) {
            return new PersonModel[size];
        }
    };
}
