/*
 * Carries the data for one long share picture. DrawLongPictureUtil reads headPic, nickName, auth,
 * identityType, contentTie, circleName and cuActivityName for a post (type 2), and title, content
 * and cover for a circle home (type 1); it does not read the fields that belong to the other type.
 */
package com.example.lenovo.weart.share.pic;

/**
 * 长图分享的内容：圈子帖子（头像、昵称、认证、内容、小组 / 活动名）或圈子主页（标题、内容、封面）
 */
public class Info {

    /**
     * Passed to Glide, so it may be a URL or a local path; empty or unloadable values give a grey
     * placeholder circle.
     */
    private String headPic;
    private String nickName;
    // 是否认证
    private int auth;
    // 帖子内容
    private String contentTie;
    /**
     * The drawer adds the 认证 badge when this string contains 1.
     */
    private String identityType;
    // 小组名称
    private String circleName;
    // 参与活动的名称
    private String cuActivityName;
    private String title;
    private String content;
    /**
     * Scaled to the picture's full width and drawn flush at the top when it loads.
     */
    private String cover;

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * The drawer adds the 圈主 badge only when this is exactly 1; any other value adds nothing.
     */
    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public String getContentTie() {
        return contentTie;
    }

    public void setContentTie(String contentTie) {
        this.contentTie = contentTie;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCuActivityName() {
        return cuActivityName;
    }

    public void setCuActivityName(String cuActivityName) {
        this.cuActivityName = cuActivityName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
