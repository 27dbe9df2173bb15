/*
 * Plain stand-in for Baidu's location SDK (it needs the device and its maker's servers): the
 * client's options. Its fixes come from Android's LocationManager as the device gives them, so
 * there is no address lookup, coordinate system, product name, priority or server timeout to set.
 */
package com.baidu.location;

/**
 * Every setter drops its value, while Baidu's SDK keeps it for its LocationClient.
 */
public class LocationClientOption {
    public void setAddrType(String addrType) {
    }

    public void setTimeOut(int timeOut) {
    }

    public void setProdName(String prodName) {
    }

    public void setCoorType(String coorType) {
    }

    public void setPriority(int priority) {
    }
}
