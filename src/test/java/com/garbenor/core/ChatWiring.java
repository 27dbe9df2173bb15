package com.garbenor.core;

/** The chat server the app is wired to, as its application sets it up. */
public final class ChatWiring {
    private ChatWiring() {
    }

    /** The chat server the app is set to (its service name), as DemoApplication.initXBIMConfig chose it. */
    public static String appServer() {
        // Every JID the tests build comes from this, so they follow the app's server setting.
        return XApplication.SEVER;
    }
}
