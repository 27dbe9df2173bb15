/*
 * Plain stand-in for the old AMap location SDK's error of a fix (the SDK needs the device and its
 * maker's servers): a fix from Android's LocationManager carries error code 0.
 */
package com.amap.api.location.core;

public class AMapLocException extends Exception {
    private final int mErrorCode;

    public AMapLocException(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
