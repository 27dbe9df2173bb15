/*
 * Parcelable wrapper around a list of SimpleInformation items, each of which is itself Parcelable
 * with three strings. The outer writeToParcel hands the whole list to writeTypedList, which calls
 * each item's writeToParcel. The reading constructor rebuilds the list through
 * SimpleInformation.CREATOR. The nested class and its CREATOR must therefore stay Parcelable for
 * the outer model to parcel at all.
 */
package com.health.patient.psychological;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The "data" object of getSimpleInformation: the items of one category (psychological cases or
 * knowledge), each a name, an icon url and the url of its page.
 */
public class SimpleInformationModel implements Parcelable {

    private List<SimpleInformation> infos;

    public List<SimpleInformation> getInfos() {
        return infos;
    }

    public void setInfos(List<SimpleInformation> infos) {
        this.infos = infos;
    }

    public SimpleInformationModel() {
    }

    protected SimpleInformationModel(Parcel in) {
        // Reads the list back through the item CREATOR. A list written as null comes back null,
        // and an empty list comes back empty.
        this.infos = in.createTypedArrayList(SimpleInformation.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.infos);
    }

    public static final Creator<SimpleInformationModel> CREATOR = new Creator<SimpleInformationModel>() {
        @Override
        public SimpleInformationModel createFromParcel(Parcel source) {
            return new SimpleInformationModel(source);
        }

        @Override
        public SimpleInformationModel[] newArray(int size) {
            return new SimpleInformationModel[size];
        }
    };

    /**
     * Static nested class, so items can be created and parcelled without an outer model.
     */
    public static class SimpleInformation implements Parcelable {
        private String name;
        private String icon_url;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public SimpleInformation() {
        }

        /**
         * Reads name, icon_url and url in the order writeToParcel writes them; a change on one
         * side must be mirrored on the other.
         */
        protected SimpleInformation(Parcel in) {
            this.name = in.readString();
            this.icon_url = in.readString();
            this.url = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.icon_url);
            dest.writeString(this.url);
        }

        public static final Creator<SimpleInformation> CREATOR = new Creator<SimpleInformation>() {
            @Override
            public SimpleInformation createFromParcel(Parcel source) {
                return new SimpleInformation(source);
            }

            @Override
            public SimpleInformation[] newArray(int size) {
                return new SimpleInformation[size];
            }
        };
    }
}
