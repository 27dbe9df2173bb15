/*
 * Parcelable model for adding a registration person: the PersonModel fields plus the submitted
 * request and an optional merge tip. needMerge decides from the tip whether a merge choice has to
 * be offered. Parceling writes the parent's fields first and then the two nested objects, and the
 * Parcel constructor reads them back in that order, so both sides must change together.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class AddRegistrationPersonModel extends PersonModel implements Parcelable {

    /**
     * Form values of the person as submitted, kept as a nested Parcelable.
     */
    private RequestEntity request;
    private MergerRegistrationPeopleModel tip;

    public RequestEntity getRequest() {
        return request;
    }

    public void setRequest(RequestEntity request) {
        this.request = request;
    }

    public MergerRegistrationPeopleModel getTip() {
        return tip;
    }

    public void setTip(MergerRegistrationPeopleModel tip) {
        this.tip = tip;
    }

    /**
     * True only when a tip exists with a non-empty head and a non-empty person list; for example,
     * a tip with head text but an empty list gives false.
     */
    public boolean needMerge() {
        return tip != null && !TextUtils.isEmpty(tip.getHead()) && !tip.getPerson_info()
                .isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Seven string fields, written and read in one fixed order.
     */
    public static final class RequestEntity implements Parcelable {
        private String relation_code;
        private String name;
        private String gender;
        private String id_card;
        private String confirm_code;
        private String his_card;
        private String mobile;

        public String getRelation_code() {
            return relation_code;
        }

        public void setRelation_code(String relation_code) {
            this.relation_code = relation_code;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public String getConfirm_code() {
            return confirm_code;
        }

        public void setConfirm_code(String confirm_code) {
            this.confirm_code = confirm_code;
        }

        public String getHis_card() {
            return his_card;
        }

        public void setHis_card(String his_card) {
            this.his_card = his_card;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must match the Parcel constructor exactly; swapping two lines on one side
            // would, for example, put the name into gender when read back.
            dest.writeString(this.relation_code);
            dest.writeString(this.name);
            dest.writeString(this.gender);
            dest.writeString(this.id_card);
            dest.writeString(this.confirm_code);
            dest.writeString(this.his_card);
            dest.writeString(this.mobile);
        }

        public RequestEntity() {
        }

        protected RequestEntity(Parcel in) {
            this.relation_code = in.readString();
            this.name = in.readString();
            this.gender = in.readString();
            this.id_card = in.readString();
            this.confirm_code = in.readString();
            this.his_card = in.readString();
            this.mobile = in.readString();
        }

        /**
         * Android uses this static CREATOR to rebuild the entity from a parcel.
         */
        public static final Parcelable.Creator<RequestEntity> CREATOR = new Parcelable
                .Creator<RequestEntity>() {
            @Override
            public RequestEntity createFromParcel(Parcel source) {
                return new RequestEntity(source);
            }

            @Override
            public RequestEntity[] newArray(int size) {
                return new RequestEntity[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first because the Parcel constructor calls super(in) before it reads
        // request and tip.
        super.writeToParcel(dest, flags);
        // writeParcelable also records the class name, and a null value round-trips as null.
        dest.writeParcelable(this.request, flags);
        dest.writeParcelable(this.tip, flags);
    }

    public AddRegistrationPersonModel() {
    }

    protected AddRegistrationPersonModel(Parcel in) {
        super(in);
        // Each read uses its own class's loader so the concrete type can be found while
        // unmarshalling.
        this.request = in.readParcelable(RequestEntity.class.getClassLoader());
        this.tip = in.readParcelable(MergerRegistrationPeopleModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<AddRegistrationPersonModel> CREATOR = new Parcelable
            .Creator<AddRegistrationPersonModel>() {
        @Override
        public AddRegistrationPersonModel createFromParcel(Parcel source) {
            return new AddRegistrationPersonModel(source);
        }

        @Override
        public AddRegistrationPersonModel[] newArray(int size) {
            return new AddRegistrationPersonModel[size];
        }
    };
}
