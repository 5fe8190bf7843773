// Stand-in for the unserved ShareSDK (cn.sharesdk.wechat.friends): the WeChat chat share target.
package cn.sharesdk.wechat.friends;

public final class Wechat {

    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
