/*
 * Holds the data object of the deposit reply: a flag that picks which screen state to show, the
 * person's name and ids, and a list of titled sections whose content stays a raw JSONArray. The
 * three is-methods compare the flag to fixed strings, so a null or unknown flag makes all of them
 * false.
 */
package com.health.patient.deposit;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;

import java.util.Collections;
import java.util.List;

public class PayDepositInfoModel {

    /**
     * 流程类型，1：显示缴费明细;2:显示没有信息;3:显示没有登记人员
     */
    private String flag;
    private String name;
    private String card_id;
    private String person_id;
    private List<ListEntity> array;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public List<ListEntity> getArray() {
        // A missing array is replaced by an immutable empty list and kept, so callers never get
        // null but cannot add to the result.
        if (array == null) {
            array = Collections.emptyList();
        }
        return array;
    }

    public void setArray(List<ListEntity> array) {
        this.array = array;
    }

    public boolean isShowPayDepositDetail() {
        // TextUtils.equals accepts null, so a missing flag returns false instead of throwing.
        return TextUtils.equals("1", flag);
    }

    public boolean isNoHospitalInformation() {
        return TextUtils.equals("2", flag);
    }

    public boolean isNoRegistrationPeople() {
        return TextUtils.equals("3", flag);
    }

    public static final class ListEntity {
        private String title;
        private JSONArray content;
        /**
         * Defaults to true; the presenter turns it off for the first section only.
         */
        private boolean isShowDividerView = true;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public JSONArray getContent() {
            return content;
        }

        public void setContent(JSONArray content) {
            this.content = content;
        }

        public boolean isShowDividerView() {
            return isShowDividerView;
        }

        public void setShowDividerView(boolean showDividerView) {
            isShowDividerView = showDividerView;
        }

        @Override
        public String toString() {
            // The divider flag is left out.
            return "ListEntity{" +
                    "title='" + title + '\'' +
                    ", content=" + content +
                    '}';
        }
    }

    @Override
    public String toString() {
        // card_id is not included.
        return "PayDepositInfoModel{" +
                "flag='" + flag + '\'' +
                ", name='" + name + '\'' +
                ", person_id='" + person_id + '\'' +
                ", array=" + array +
                '}';
    }
}
