/*
 * Builds the full URLs the app uses: REST endpoints under a base API address, and in-app web page
 * routes under a base H5 address. Both bases come from JVM system properties, with defaults built
 * in. Each field joins one base and a fixed path, and is computed once during static
 * initialization in textual order, so a base must be set before any field that uses it. The fields
 * are public, static and not final, so they are shared mutable state, and changing a base later
 * does not rebuild the fields already derived from it.
 */
package com.example.lenovo.weart.http;

/**
 * The class declares no methods, and callers use it only through its static fields.
 */
public class HttpApi {
    //服务地址
    public static String API_SERVER_URL;

    static {
        API_SERVER_URL = System.getProperty("weart.api.url", "https://api.artapp.example/api");
    }

    /**
     * This value comes from the weart.h5.url property or falls back to the default. The default
     * ends in a slash, so each page route can begin directly with #/. A property value without a
     * trailing slash would join the route straight onto the last character of the address.
     */
    public static String H5_URL = System.getProperty("weart.h5.url", "http://203.0.113.10:8001/");
    /**
     * This URL is fixed, cannot be set by a property, and no other field in this class uses it.
     */
    public static String SHARE_URL = "http://m.artapp.example/";
    /***
     **公共模块
     ***/
    public static String allCommon = API_SERVER_URL + "/common/dictionary";//全部公共数据
    public static String disGao = API_SERVER_URL + "/common/gaoDeDistricts";//高德地图
    public static String article = API_SERVER_URL + "/art/article";
    public static String singleFileUpload = API_SERVER_URL + "/common/singleFileUpload";
    public static String multiFileUpload = API_SERVER_URL + "/common/multiFileUpload";
    public static String businessCart = API_SERVER_URL + "/user/businessCart";
    public static String callForArtworks = API_SERVER_URL + "/art/callForArtworks";

    //---------- h5---------//
    public static String homeweb = H5_URL + "#/home?flag=1&token=";//首页
    public static String findweb = H5_URL + "#/find?flag=1&token=";//发现页
    public static String detail = H5_URL + "#/detail?flag=1&token=";//详情页
    public static String zanXundetail = H5_URL + "#/introduction/workShow?flag=1&token=";
    public static String login = H5_URL + "#/login?flag=1&token=";//登录页


    /***
     ** 登录注册模块
     ***/
    public static String thridLogin = API_SERVER_URL + "/nologin/user/thirdLogin";//第三方登录
    public static String naLogin = API_SERVER_URL + "/nologin/user/login";//登录
    public static String nauserReg = API_SERVER_URL + "/nologin/user/userReg";//注册
    public static String checkBindInfo = API_SERVER_URL + "/nologin/user/checkBindInfo";  //查询微信、QQ是否绑定手机

    /**
     * This uses the same #/activity/det route as the activity field further down, but ends in
     * token= instead of app=true&flag=1.
     */
    public static String det = H5_URL + "#/activity/det?flag=1&token=";
    /**
     * The route ends in userId= with no value, so appended text becomes that parameter.
     * personIndex on the next line has no query string at all.
     */
    public static String recommenddetail = H5_URL + "#/recommend-detail?userId=";
    public static String personIndex = H5_URL + "#/user-home";//个人主页
    //-----------消息模块-------//
    public static String fansList = API_SERVER_URL + "/im/fansList";//消息--粉丝
    public static String recommendCommentList = API_SERVER_URL + "/im/recommendCommentList";//消息--推荐+评论
    public static String adviceList = API_SERVER_URL + "/im/adviceList";//消息--消息
    /***
     **我的个人中心
     ***/
    public static String concren = API_SERVER_URL + "/user/concern";//对用户改变关注关系
    public static String mineInfo = API_SERVER_URL + "/user/mineInfo";//个人中心右边信息
    public static String backpic = API_SERVER_URL + "/user/backpic";//个人背景图接口
    public static String auth = API_SERVER_URL + "/user/auth";//实名验证
    public static String improveInfo = API_SERVER_URL + "/user/improveInfo";//完善个人信息
    public static String getConcernFans = API_SERVER_URL + "/user/getConcernFans";//关注列表

    public static String getMinePublish = API_SERVER_URL + "/user/getMinePublish";//已发布
    public static String artLevyList = API_SERVER_URL + "/art/artLevyList";//应征列表

    public static String getMineActivity = API_SERVER_URL + "/user/getMineActivity";//我的活动
    public static String getMineCollect = API_SERVER_URL + "/user/getMineCollect";//我的收藏
    public static String getMineRecommend = API_SERVER_URL + "/user/getMineRecommend";//我的推荐
    /***
     *作品管理
     ***/
    public static String artWork = API_SERVER_URL + "/artist/artWork";//作品管理
    public static String originalWorksPic = API_SERVER_URL + "/artist/originalWorksPic";//删除原创证明
    public static String resume = API_SERVER_URL + "/artist/resume";//个人简历

    /***
     ** 设置模块
     ***/
    public static String feedback = API_SERVER_URL + "/user/feedback";//反馈
    /**
     * These are two different endpoints despite the similar names: phoneCode sits under /common,
     * while changePhone points to /user/phoneCode.
     */
    public static String phoneCode = API_SERVER_URL + "/common/phoneCode";//手机验证码
    public static String changePhone = API_SERVER_URL + "/user/phoneCode";//更换手机号
    public static String password = API_SERVER_URL + "/user/password";//密码
    public static String userNoticeSetting = API_SERVER_URL + "/user/userNoticeSetting";//消息推送设置
    public static String signOut = API_SERVER_URL + "/user/signOut";//注销登录
    /***
     ** 个人信息
     ***/
    public static String userInfoByToken = API_SERVER_URL + "/user/userInfoByToken";//获取当前登陆者的个人信息
    public static String userInfo = API_SERVER_URL + "/user/userInfo";//别人的信息
    public static String showActivity = API_SERVER_URL + "/user/showActivity";//展示活动

    /***
     ***消息模块
     ***/
    public static String unreadNum = API_SERVER_URL + "/im/unreadNum";//代表登录者的未读消息条数接口
    public static String messageList = API_SERVER_URL + "/im/messageList";//聊天条目
    public static String content = API_SERVER_URL + "/im/content";//内容
    public static String send = API_SERVER_URL + "/im/send";//发送

    /***
     ***首页
     ***/
    public static String getFindInfo = API_SERVER_URL + "/index/getFindInfo";
    public static String versionInfo = API_SERVER_URL + "/index/versionInfo";
    public static String getReArtistList = API_SERVER_URL + "/index/getReArtistList";
    public static String getActivityList = API_SERVER_URL + "/index/getActivityList";
    public static String exhibitList = API_SERVER_URL + "/index/exhibitList/";
    //评论
    public static String delComment = API_SERVER_URL + "/user/comment/";
    //艺术资讯
    public static String activity = H5_URL + "#/activity/det?app=true&flag=1";
    public static String sprdList = API_SERVER_URL + "/index/sprdList";
    public static String sprdListDetial = H5_URL + "#/sprd/sprdDet?app=true&flag=1";
    public static String introduction = H5_URL + "#/introduction/index?app=true&flag=1";
    public static String reArtList = API_SERVER_URL + "/index/getReArtList";
    public static String banner = API_SERVER_URL + "/index/banner";
    public static String getFollowInfo = API_SERVER_URL + "/index/getFollowInfo";
    public static String hotSearch = API_SERVER_URL + "/index/hotSearch";
    public static String search = API_SERVER_URL + "/index/search";
    /**
     * The trailing slash on artInfoDel and queryArticle means appended text is added as the last
     * path segment, not as a query value.
     */
    public static String artInfoDel = API_SERVER_URL + "/art/artInfo/";
    public static String queryArticle = API_SERVER_URL + "/art/queryArticle/";//展览详情
    public static String baomingactivity = H5_URL + "#/user/activity?flag=1&token=";
    /***
     ***作品集模块
     ***/
    public static String worksIndex = API_SERVER_URL + "/portfolio/worksIndex/";//作品目录
    public static String renewFolder = API_SERVER_URL + "/portfolio/renewFolder";//创建文件夹
    public static String folderDel = API_SERVER_URL + "/portfolio/folder/";//删除目录
    public static String getWorkList = API_SERVER_URL + "/portfolio/getWorkList/";//一个目录的文件列表
    public static String getWorkDet = API_SERVER_URL + "/portfolio/workDet/";//修改属性时拉到原来的属性
    public static String modifyWorkProp = API_SERVER_URL + "/portfolio/modifyWorkProp/";//修改属性
    public static String addWorkByLocal = API_SERVER_URL + "/portfolio/addWorkByLocal/";//添加作品
    public static String modifyWorkFile = API_SERVER_URL + "/portfolio/modifyWorkFile/";//修改作品
    public static String delWorkFile = API_SERVER_URL + "/portfolio/work/";//删除作品

    public static String addWorkByPortfolio = API_SERVER_URL + "/portfolio/addWorkByPortfolio/";//把作品集文件放到艺术品
    public static String linkFolderName = API_SERVER_URL + "/portfolio/linkFolderName/";

    /**
     * The /ehb endpoints sit under their own prefix. Of them, only applyInfo ends in a slash.
     */
    public static String applyZhanlan = API_SERVER_URL + "/ehb/apply";//申请
    public static String ehbApplyList = API_SERVER_URL + "/ehb/ehbApplyList";//申请列表
    public static String applyInfo = API_SERVER_URL + "/ehb/applyInfo/";//申请详情
    public static String workFolders = API_SERVER_URL + "/portfolio/workFolders";//获取目录树
    public static String workFolderDetail = API_SERVER_URL + "/portfolio/workFolderDetail";//获取目录详情

    /*****首页弹框**********/
    public static String coverPeople = API_SERVER_URL + "/index/coverPeople";

    /**
     * *************视频话题**********
     */
    public static String topicList = API_SERVER_URL + "/video/topicList";//主题列表
    public static String pushVideo = API_SERVER_URL + "/video/pushVideo";//参与话题
    public static String themeDetail = API_SERVER_URL + "/video/themeDetail/";//话题详情
    public static String themeVideoList = API_SERVER_URL + "/video/themeVideoList";//话题视频列表
    public static String artistList = API_SERVER_URL + "/video/artistList/";//参与话题艺术家
    public static String themeCoverPeople = API_SERVER_URL + "/video/themeCoverPeople/";//视频话题弹框接口
    /*************** -----------首页 视频相关***********--------
     *
     *
     *
     */
    public static String getUserVideo = API_SERVER_URL + "/user/getUserVideo";//个人中心视频列表
    public static String collectVideoList = API_SERVER_URL + "/user/collectVideoList";//个人中心收藏
    public static String collect = API_SERVER_URL + "/user/collect";//视频收藏
    public static String recommend = API_SERVER_URL + "/user/recommend";//视频推荐
    public static String getVideoComment = API_SERVER_URL + "/video/getVideoComment";//视频评论列表
    public static String comment = API_SERVER_URL + "/user/comment";//视频评论
    public static String commentAgree = API_SERVER_URL + "/user/commentAgree";//评论点赞
    public static String getVideoTwoComment = API_SERVER_URL + "/video/getVideoTwoComment";
    /**
     * Of these, videoDetail, getArtInfo, coverUserInfo, filingdetail, contractList and
     * contractDetial end in a slash, and the rest take no appended segment.
     */
    public static String videoDetail = API_SERVER_URL + "/video/videoDetail/";
    public static String getArtInfo = API_SERVER_URL + "/art/getArtInfo/";
    public static String getComment = API_SERVER_URL + "/user/getComment";
    public static String getTwoComment = API_SERVER_URL + "/user/getTwoComment";
    public static String coverUserInfo = API_SERVER_URL + "/art/coverUserInfo/";
    public static String filingSubmit = API_SERVER_URL + "/pro/filing/submit";
    public static String filinglist = API_SERVER_URL + "/pro/filing/list";
    public static String filingdetail = API_SERVER_URL + "/pro/filing/detail/";
    public static String projectList = API_SERVER_URL + "/pro/center/list";//项目中心
    public static String contractList = API_SERVER_URL + "/pro/contract/list/";//合同列表
    public static String contractDetial = API_SERVER_URL + "/pro/contract/info/";//合同详情

    public static String theme = API_SERVER_URL + "/index/theme";//首页艺术中国


    /**
     * **** 艺术中国 入会申请 ********
     */
    public static String renewApply = API_SERVER_URL + "/cu/renewApply";//入会申请
    public static String act = API_SERVER_URL + "/cu/act";//活动打开红包
    public static String announce = API_SERVER_URL + "/cu/announce";//公告已读
    public static String join = API_SERVER_URL + "/cu/join";//判断用户有无主办申请
    public static String cuDetail = API_SERVER_URL + "/cu/detail/";//社区详情
    public static String cuActList = API_SERVER_URL + "/cu/cuActList/";//社区动态列表

    //圈子
    public static String circleList = API_SERVER_URL + "/post/list";//全部圈子动态
    public static String atInfo = API_SERVER_URL + "/post/atInfo";
    /**
     * postCircle is the bare /post path, and circleDel below is /post/, so the two URLs differ
     * only by that trailing slash.
     */
    public static String postCircle = API_SERVER_URL + "/post";//发动态
    public static String community = API_SERVER_URL + "/cu/search/community";//搜索社区
    public static String circleContent = API_SERVER_URL + "/cu/search/content";//搜索圈子动态
    public static String circleUser = API_SERVER_URL + "/cu/search/user";//搜索圈子主页
    public static String circleContentDet = API_SERVER_URL + "/cu/search/contentDet";//圈子动态详情
    public static String contentAgree = API_SERVER_URL + "/user/contentAgree";//圈子点赞
    public static String circleIndex = API_SERVER_URL + "/index/cu";//圈子首页
    public static String circleIndexCuList = API_SERVER_URL + "/index/cuList";//圈子首页推荐社区列表
    public static String circleMine = API_SERVER_URL + "/cu/list";//我的社区
    /**
     * The paths circleActDet, circleApplyInfo and circleShareCu end in a slash, so appended text
     * becomes their last segment.
     */
    public static String circleActDet = API_SERVER_URL + "/cu/actDet/";//社区动态详情
    public static String circleRegulation = API_SERVER_URL + "/cu/regulation";//社区公约
    public static String circleDel = API_SERVER_URL + "/post/";//删除社区动态
    public static String circleNewAct = API_SERVER_URL + "/cu/newAct";//发动态(全部-社区动态列表最上面显示一次，申请圈子不显示，管理员都显示)
    public static String circlePerson = API_SERVER_URL + "/cu/person";//个人申请资格
    public static String circleApplyInfo = API_SERVER_URL + "/cu/applyInfo/";//社区申请结果
    public static String circleShareCu = API_SERVER_URL + "/cu/shareCu/";//圈子详情分享
    public static String unReview = API_SERVER_URL + "/cu/unReview";//是否审核动态



    //推荐
    public static String refine = API_SERVER_URL + "/user/refine";//推荐（调用的推荐接口）
    //举报
    public static String report = API_SERVER_URL + "/user/report";


    //首页交易额
    public static String topInfo = API_SERVER_URL + "/index/topInfo";
    //获取原创证明
    public static String cert = API_SERVER_URL + "/pro/cert";
    //获取活动列表
    public static String artProList = API_SERVER_URL + "/index/artProList";

    /**
     * 艺版权
     ***/
    public static String copyNightLastNum = API_SERVER_URL + "/copyright/lastNum";//获取用户购买资格接口
    public static String copyNight = API_SERVER_URL + "/copyright/cert";//提交申请接口
    public static String copyNightList = API_SERVER_URL + "/copyright/list";//版权证书列表

    //用户认证信息
    public static String authInfo = API_SERVER_URL + "/user/authInfo";//用户认证信息
    public static String suppIdCardNumber = API_SERVER_URL + "/user/suppIdCardNumber";//补充身份证号
    // 首页文章列表
    public static String workShow = API_SERVER_URL + "/index/workShow";

    // 记录点击
    public static String buriedPoint = API_SERVER_URL + "/common/buriedPoint/";
    // 记录点击---文章发布
    public static String release = API_SERVER_URL + "/index/article/release";
}
