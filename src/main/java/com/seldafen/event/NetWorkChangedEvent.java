package com.seldafen.event;

/**
 * Posted by BaseApplication on each connectivity change; true only when the active network is
 * connected.
 */
public class NetWorkChangedEvent {

    /**
     * Public and set once in the constructor; receivers read it directly.
     */
    public boolean mNetWorkConnected;

    public NetWorkChangedEvent(boolean netWorkConnected) {
        mNetWorkConnected = netWorkConnected;
    }
}
