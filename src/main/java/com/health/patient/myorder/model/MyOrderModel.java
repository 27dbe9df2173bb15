/*
 * Deserialized "data" object of one consultation-list page. It holds the orders on that page, a
 * channel list, and the content for the empty page shown when no orders exist.
 */
package com.health.patient.myorder.model;

import com.health.patient.confirmationbill.model.ChannelList;

import java.io.Serializable;
import java.util.List;

public class MyOrderModel implements Serializable {
    private static final long serialVersionUID = -2185215443072326055L;
    private List<InfoListModel> infoList;//问诊记录列表
    private List<ChannelList> channelList;
    /**
     * Title, icon URL and text for the empty page; read only when the accumulated order list is
     * empty.
     */
    private NullPageInfoModel nullPageInfo;

    public List<InfoListModel> getInfoList() {
        return infoList;
    }

    public List<ChannelList> getChannelList() {
        return channelList;
    }

    public NullPageInfoModel getNullPageInfo() {
        return nullPageInfo;
    }

    public void setChannelList(List<ChannelList> channelList) {
        this.channelList = channelList;
    }

    public void setInfoList(List<InfoListModel> infoList) {
        this.infoList = infoList;
    }

    public void setNullPageInfo(NullPageInfoModel nullPageInfo) {
        this.nullPageInfo = nullPageInfo;
    }
}
