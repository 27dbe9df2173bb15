package com.garbenor.core;

import com.garbenor.im.IMKernel;
import com.garbenor.im.IMMessage;
import com.garbenor.im.RecentChatManager;
import com.garbenor.im.recentchatprovider.XMessageRecentChatProvider;

import testsupport.ChatServer;

/**
 * Wires the IM framework to the project's chat server the way the app's application does it
 * (DemoApplication.initXBIMConfig and initIMGlobalConfig, a later layer): the server's name, host
 * and port, the kernel started for the application, recent chats made from received messages.
 */
public final class ChatWiring {
    private ChatWiring() {
    }

    /** The chat server the app is set to (its service name), as DemoApplication.initXBIMConfig chose it. */
    public static String appServer() {
        return XApplication.SEVER;
    }

    public static void wire(XApplication application) {
        XApplication.SEVER = ChatServer.DOMAIN;
        XApplication.IP = ChatServer.DOMAIN;
        XApplication.PORT = ChatServer.PORT;
        IMKernel.getInstance().initial(application);
        RecentChatManager.getInstance().registerRecentChatProvider(IMMessage.class.getName(),
                new XMessageRecentChatProvider());
    }
}
