// Stand-in for the unserved ShareSDK (cn.sharesdk.framework): hands out share targets by name.
package cn.sharesdk.framework;

public final class ShareSDK {

    private ShareSDK() {
    }

    /** A new Platform for name (Wechat.NAME, WechatMoments.NAME). */
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
