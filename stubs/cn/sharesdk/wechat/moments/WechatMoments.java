// Stand-in for the unserved ShareSDK (cn.sharesdk.wechat.moments): the WeChat Moments share target.
package cn.sharesdk.wechat.moments;

public final class WechatMoments {

    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
