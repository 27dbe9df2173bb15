/*
 * Plain stand-in for Baidu's location SDK (it needs the device and its maker's servers): gets
 * each fix of a started LocationClient.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
