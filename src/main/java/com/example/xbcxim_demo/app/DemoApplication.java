/*
 * Application entry point that sets up the IM layer when the process starts. onCreate first picks
 * the server host for the build environment, then sets the port and registers the vCard module and
 * IM system. It then initialises the kernel and fills the global UI tables: chat activities by
 * type, input-bar buttons to send plugins, default avatars, message view providers and HTTP event
 * runners. createIMLoginInfo later combines the host and port fields set here, so both setup steps
 * must finish before any login. Static helpers start IM login, stop it and test whether it is
 * allowed, all through the kernel singleton.
 */
package com.example.xbcxim_demo.app;

import com.example.xbcxim_demo.activity.DemoGroupChatActivity;
import com.example.xbcxim_demo.activity.DemoSingleChatActivity;
import com.example.xbcxim_demo.activity.MainActivity;
import com.example.xbcxim_demo.activity.NewFriendActivity;
import com.example.xbcxim_demo.activity.UserDetailActivity;
import com.example.xbcxim_demo.httprunner.GetOrganizeRunner;
import com.example.xbcxim_demo.httprunner.GetUserInfo;
import com.example.xbcxim_demo.httprunner.LoginRunner;
import com.example.xbcxim_demo.httprunner.RegesterRunner;
import com.example.xbcxim_demo.httprunner.SearchRunner;
import com.example.xbcxim_demo.httprunner.SetUserInfo;
import com.example.xbcxim_demo.httprunner.UpLoadFile;
import com.health.im.R;
import com.garbenor.core.AndroidEventManager;
import com.garbenor.core.BaseUIProvider;
import com.garbenor.core.XApplication;
import com.garbenor.im.IMKernel;
import com.garbenor.im.IMLoginInfo;
import com.garbenor.im.RecentChatManager;
import com.garbenor.im.VCardProvider;
import com.garbenor.im.recentchatprovider.XMessageRecentChatProvider;
import com.garbenor.im.ui.ActivityType;
import com.garbenor.im.ui.EditViewQQExpressionProvider;
import com.garbenor.im.ui.IMGlobalSetting;
import com.garbenor.im.ui.IMMessageViewProvider;
import com.garbenor.im.ui.LocalAvatar;
import com.garbenor.im.ui.StatusBarManager;
import com.garbenor.im.ui.TypeSendPlugin;
import com.garbenor.im.ui.simpleimpl.NoticeChatActivity;
import com.seldafen.util.SystemFunction;

public abstract class DemoApplication extends XApplication {

    private static final boolean TEST_IM_SERVER_ENABLED = true;

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs before initIMGlobalConfig so SEVER and IP already hold the environment's host when
        // the kernel is initialised there.
        initXBIMConfig();
        initIMGlobalConfig();

    }

    private void initIMGlobalConfig() {
        // The same port serves the test and production hosts; createIMLoginInfo reads it.
        PORT = 63002;
        IMKernel kernel = IMKernel.getInstance();
        kernel.registerModule(VCardProvider.class.getName(),
                DemoVCardProvider.class, false);
        kernel.registerIMSystem(DemoIMSystem.class);
        //最后调用，触发IM初始化
        kernel.initial(this);

        /* 设置首页activity */
        setXBIMJumpMainActivity(MainActivity.class);
        // Emptying the list first leaves the QQ-style provider as the only expression provider,
        // even if this setup runs again in the same process.
        clearExpProvider();
        IMGlobalSetting.editViewExpProviders.add(EditViewQQExpressionProvider.class);
        // 配置消息实体工厂
        IMGlobalSetting.msgFactory = new DemoIMMessageFactory();

        BaseUIProvider.setBaseUIFactoryClass(DemoUIFactory.class);
        // type->className的映射
        ActivityType.registerActivityClassName(1,
                DemoSingleChatActivity.class.getName());
        ActivityType.registerActivityClassName(2,
                DemoGroupChatActivity.class.getName());
        ActivityType.registerActivityClassName(9,
                NoticeChatActivity.class.getName());
        ActivityType.registerActivityClassName(4,
                NewFriendActivity.class.getName());
        ActivityType.registerActivityClassName(6,
                UserDetailActivity.class.getName());
        // Types 6 and 7 both open UserDetailActivity.
        ActivityType.registerActivityClassName(7,
                UserDetailActivity.class.getName());
        // Each input-bar button resource id gets its own TypeSendPlugin, keyed by that id.
        IMGlobalSetting.mapEditViewBtnIdToSendPlugin.put(R.id.btnPhoto,
                new TypeSendPlugin(1));
        IMGlobalSetting.mapEditViewBtnIdToSendPlugin.put(R.id.btnCamera,
                new TypeSendPlugin(4));
        IMGlobalSetting.mapEditViewBtnIdToSendPlugin.put(R.id.btnFile,
                new TypeSendPlugin(7));
        IMGlobalSetting.mapEditViewBtnIdToSendPlugin.put(R.id.btnLocation,
                new TypeSendPlugin(8));
        IMGlobalSetting.mapEditViewBtnIdToSendPlugin.put(R.id.btn_quick_reply,
                new TypeSendPlugin(9));
        IMGlobalSetting.mapEditViewBtnIdToSendPlugin.put(R.id.btn_send_medal,
                new TypeSendPlugin(10));
        IMGlobalSetting.mapEditViewBtnIdToSendPlugin.put(R.id.btn_send_report,
                new TypeSendPlugin(11));
        IMGlobalSetting.mapEditViewBtnIdToSendPlugin.put(R.id.btn_prescription,
                new TypeSendPlugin(12));

        // AvataID
        LocalAvatar.registerAvatarResId(1,
                R.drawable.default_avatar_group);
        LocalAvatar.registerAvatarResId(3,
                R.drawable.default_avatar_friend);

        // Recent-chat entries for DemoIMMessage instances are built by XMessageRecentChatProvider,
        // keyed by the message class's fully qualified name.
        RecentChatManager.getInstance().registerRecentChatProvider(
                DemoIMMessage.class.getName(),
                new XMessageRecentChatProvider());

        IMMessageViewProvider
                .setIMMessageViewProviderFactory(new DemoIMMessageViewProviderFactory());


        // 注册xbcx库的EventRUnner方法
        initHttpRunner();

    }

    @Override
    public void initXBIMConfig() {
        // SEVER and IP always get the same host, and the matching HttpUrl test flag keeps HTTP
        // calls on the same environment as the IM connection.
        if (SystemFunction.isDevelopingEnv()) {
            SEVER = "imtest.chatdemo.example";
            IP = "imtest.chatdemo.example";
            HttpUrl.activateTestEnv(true);
        } else {
            SEVER = "im.chatdemo.example";
            IP = "im.chatdemo.example";
            HttpUrl.activateTestEnv(false);
        }
    }

    /**
     * 设置跳转到的首页的类
     */
    protected void setXBIMJumpMainActivity(Class c) {
        StatusBarManager.getInstance().setJumpActivityClass(c);
    }

    @Override
    public IMLoginInfo createIMLoginInfo(String id, String password) {
        // Host and port come from the fields set in initXBIMConfig and initIMGlobalConfig, so a
        // call made before onCreate gets whatever values they held then.
        return new IMLoginInfo(id, password, SEVER, IP, PORT);
    }

    /**
     * 把http的runner注册进去
     */
    protected void initHttpRunner() {
        // Each event code from DemoEventCoce gets one runner, so posting that code through the
        // event manager runs the matching HTTP request class.
        AndroidEventManager mgr = AndroidEventManager.getInstance();
        mgr.registerEventRunner(DemoEventCoce.HTTP_REGESTER,
                new RegesterRunner());
        mgr.registerEventRunner(DemoEventCoce.HTTP_LOGIN, new LoginRunner());
        mgr.registerEventRunner(DemoEventCoce.HTTP_SEARCH,
                new SearchRunner());
        mgr.registerEventRunner(DemoEventCoce.HTTP_PostFile,
                new UpLoadFile());
        mgr.registerEventRunner(DemoEventCoce.HTTP_GET_ORGNIZE,
                new GetOrganizeRunner());
        mgr.registerEventRunner(DemoEventCoce.HTTP_GET_USER_INFO,
                new GetUserInfo());
        mgr.registerEventRunner(DemoEventCoce.HTTP_SET_USER_INFO,
                new SetUserInfo());


    }

    public static void loginIM() {
        IMKernel.getInstance().requestStartIM();
    }

    public static void logoutIM() {
        IMKernel.getInstance().logout();
    }

    /**
     * 清空注册的表情提供者
     */
    private static void clearExpProvider() {
        if (IMGlobalSetting.editViewExpProviders != null) {
            IMGlobalSetting.editViewExpProviders.clear();
        }
    }

    /**
     * 清空注册的表情提供者
     */
    public static void cleaerImDate() {
        // Only the expression provider list is cleared; kernel state and the other registrations
        // stay in place.
        clearExpProvider();
    }

    /**
     * 是否可以登录IM
     */
    public static boolean canLoginIM() {
        return IMKernel.getInstance().canLogin();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        cleaerImDate();
    }

}
