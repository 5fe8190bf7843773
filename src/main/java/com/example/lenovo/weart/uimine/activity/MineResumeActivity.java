/*
 * Shows and edits a user's resume page: head picture, background picture, bio text, a job, sex and
 * location line, education and exhibition lists, and a grid of resume pictures. initNew sets up
 * the lists and their links to edit screens. initData wires the scroll-driven title bar, builds
 * the dialogs and calls requestData, whose GET response fills every section; it runs again on
 * pull-to-refresh and in onRestart. Each image change goes from a picker to an OssManager upload,
 * then to a message on handlerUI, then to a POST of the returned URL to HttpApi.resume or
 * HttpApi.backpic. Pictures or a background chosen on other screens arrive as MineListStrBean
 * events, and one shared Intent carries every screen launch.
 */
package com.example.lenovo.weart.uimine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.alioss.OssManager;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.ResumeModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.MineListStrBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.uimine.activity.editor.MineJiaoyuActivity;
import com.example.lenovo.weart.uimine.activity.editor.MineZhanLanJingLiActivity;
import com.example.lenovo.weart.uimine.activity.editor.PersonJianliActivity;
import com.example.lenovo.weart.uimine.activity.editor.PersonPerActivity;
import com.example.lenovo.weart.uimine.activity.showree.ShowreelCloudActivity;
import com.example.lenovo.weart.uimine.adapter.JiaoYuAdapter;
import com.example.lenovo.weart.uimine.adapter.MineGridImageAdapter;
import com.example.lenovo.weart.uimine.adapter.ZhanLanAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.LogUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.ActionSheetDialog;
import com.example.lenovo.weart.views.CustomDialog;
import com.example.lenovo.weart.views.LoadingDialog;
import com.example.lenovo.weart.views.PhotoDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.UCropOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.config.PictureConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MineResumeActivity extends BaseActivity {
    @BindView(R.id.iv_expan)
    ImageView ivExpan;
    @BindView(R.id.iv_zhanlan_add)
    ImageView ivZhanlanAdd;
    @BindView(R.id.iv_expan_zhanlan)
    ImageView ivExpanZhanlan;
    @BindView(R.id.iv_mine_head)
    ImageView ivMineHead;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tv_expan_zhanlan)
    TextView tvExpanZhanlan;
    @BindView(R.id.iv_jiaoyu)
    ImageView ivJiaoyu;
    @BindView(R.id.iv_jiaoyu_add)
    ImageView ivJiaoyuAdd;
    @BindView(R.id.recycler_jiaoyu)
    RecyclerView recyclerJiaoyu;
    @BindView(R.id.recycler_zhanlan)
    RecyclerView recyclerZhanlan;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler_pic)
    RecyclerView recyclerPic;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_bg)
    ImageView ivbg;
    @BindView(R.id.iv_no_see)
    ImageView ivNoSee;
    @BindView(R.id.iv_no_see2)
    ImageView ivNoSee2;
    @BindView(R.id.iv_no_see3)
    ImageView ivNoSee3;
    /**
     * Centered dialog with two ways to add resume pictures, from the showreel cloud or from the
     * local gallery. initPopu builds it in initData, and the grid adapter's add callback opens it,
     * so that callback relies on initData having run first.
     */
    private CustomDialog customDialog;
    /**
     * Bottom dialog reached from the more icon, with copy link, two WeChat shares, visibility
     * settings and preview; built once by initPopuMore.
     */
    private CustomDialog moreDialog;
    /**
     * True while the bio shows all of its lines. The iv_expan click flips it, and requestData sets
     * it back to false whenever the bio overflows three lines.
     */
    private boolean isexTv = false;
    /**
     * True while every exhibition row is shown. requestData honours it on refresh, so an expanded
     * list stays expanded after pull-to-refresh or onRestart.
     */
    private boolean isAddTv = false;
    private ArrayList<ResumeModel.DataBean.EdusBean> edusBeans = new ArrayList<>();
    private ArrayList<ResumeModel.DataBean.ShowsBean> showsBeans = new ArrayList<>();
    private JiaoYuAdapter jiaoYuAdapter;
    private ZhanLanAdapter zhanLanAdapter;
    /**
     * Scroll distance over which the title bar fades in: the alpha is scrollY divided by this
     * value, and from this offset on the bar is fully opaque.
     */
    private float bannerHeight = 250;
    private float titleAlphaValue = 0f;
    private MineGridImageAdapter imageAdapter;
    private int themeId;
    private ActionSheetDialog sheetDialog;
    private ActionSheetDialog dialog;
    /**
     * One Intent object is reused for every startActivity call here. Extras set for one launch,
     * such as isdel, id or resumeId, stay on it for later launches unless they are overwritten.
     */
    private Intent intent;
    private String rePic;
    // 加载框可自定义文字
    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;
    /**
     * Request body for the background update; upBg writes the backpic key again on each call, so
     * only the latest path is sent.
     */
    private HashMap<String, String> mapBg;
    private Gson gson;
    /**
     * Holds the local cropped path right after picking, then the uploaded URL once handlerUI case
     * 3 replaces it; uphead posts and displays that URL.
     */
    String headPath;
    private Intent intentGet;
    private String nickName;
    private String userid;
    private String resume;
    private boolean artist;
    private String resumeId;
    private SPUtils spUtils;
    private String token;
    /**
     * Visibility settings from the last requestData; each value 0 shows its ivNoSee marker, and
     * all three are forwarded to PersonPerActivity.
     */
    private int showSetting;
    private int eduSetting;
    private int rePicSetting;
    private String sext;
    /**
     * Base resume data from the last successful requestData; stays null until then, and share
     * reads its head picture from it.
     */
    private ResumeModel.DataBean.ResumeBaseBean resumeBaseBean;

    @Override
    protected int initLayout() {
        return R.layout.mine_resume_activity;
    }

    @Override
    protected void initView() {
        initNew();
    }

    /**
     * Reads nickName, userId and artist from the launching intent, registers for EventBus events
     * (unregistered in onDestroy), and attaches the three list adapters to their RecyclerViews.
     * The education and exhibition lists have nested scrolling turned off so they scroll with the
     * outer NestedScrollView instead of on their own.
     */
    private void initNew() {
        themeId = R.style.picture_default_style;
        mapBg = new HashMap<>();

        intent = new Intent();
        intentGet = getIntent();
        spUtils = SPUtils.getInstance("userInfo");
        nickName = intentGet.getStringExtra("nickName");
        userid = intentGet.getStringExtra("userId");
        artist = intentGet.getBooleanExtra("artist", false);
        tvName.setText(nickName);
        EventBus.getDefault().register(this);
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);

        gson = new Gson();
        recyclerJiaoyu.setNestedScrollingEnabled(false);
        recyclerJiaoyu.setLayoutManager(new LinearLayoutManager(this));
        jiaoYuAdapter = new JiaoYuAdapter(R.layout.layout_mine_person, edusBeans);
        recyclerJiaoyu.setAdapter(jiaoYuAdapter);
        // Opening an existing entry passes isdel true plus its id, the resumeId from the last
        // requestData and every field, so the edit screen starts filled in; the add icon passes
        // isdel false instead.
        jiaoYuAdapter.setOnItemClickListener((adapter, view, position) -> {
            edusBeans = (ArrayList<ResumeModel.DataBean.EdusBean>) adapter.getData();
            intent.setClass(this, MineJiaoyuActivity.class);
            intent.putExtra("isdel", true);
            intent.putExtra("id", edusBeans.get(position).getId());
            intent.putExtra("resumeId", resumeId);
            intent.putExtra("school", edusBeans.get(position).getSchool());
            intent.putExtra("qualification", edusBeans.get(position).getQualification());
            intent.putExtra("specialty", edusBeans.get(position).getSpecialty());
            intent.putExtra("startTime", edusBeans.get(position).getStartTime());
            intent.putExtra("endTime", edusBeans.get(position).getEndTime());
            startActivity(intent);
        });

        recyclerZhanlan.setNestedScrollingEnabled(false);
        recyclerZhanlan.setLayoutManager(new LinearLayoutManager(this));
        zhanLanAdapter = new ZhanLanAdapter(R.layout.layout_mine_person, showsBeans);
        recyclerZhanlan.setAdapter(zhanLanAdapter);
        zhanLanAdapter.setOnItemClickListener((adapter, view, position) -> {
            showsBeans = (ArrayList<ResumeModel.DataBean.ShowsBean>) adapter.getData();
            intent.setClass(this, MineZhanLanJingLiActivity.class);
            intent.putExtra("isdel", true);
            intent.putExtra("id", showsBeans.get(position).getId());
            intent.putExtra("resumeId", resumeId);
            intent.putExtra("title", showsBeans.get(position).getTitle());
            intent.putExtra("locate", showsBeans.get(position).getLocate());
            intent.putExtra("description", showsBeans.get(position).getDescription());
            intent.putExtra("pic", showsBeans.get(position).getPic());
            intent.putExtra("startTime", showsBeans.get(position).getStartTime());
            intent.putExtra("endTime", showsBeans.get(position).getEndTime());
            startActivity(intent);
        });

        recyclerPic.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerPic.setNestedScrollingEnabled(false);
        // The lambda is the grid's add action: it opens customDialog to pick the picture source.
        imageAdapter = new MineGridImageAdapter(this, () -> customDialog.show());
        recyclerPic.setAdapter(imageAdapter);

        // Grid clicks are told apart by the clicked view id: the picture itself opens a
        // PhotoDialog at that position, and the delete icon sends the grid's list to the server.
        imageAdapter.setOnItemClickListener((view, position) -> {
            switch (view.getId()) {
                //图片预览
                case R.id.fiv:
                    ArrayList<String> data = (ArrayList<String>) imageAdapter.getData();
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentPostion", position);
                    bundle.putBoolean("isMore", true);
                    bundle.putStringArrayList("imageData", data);
                    PhotoDialog photoDialog = new PhotoDialog();
                    photoDialog.setArguments(bundle);
                    photoDialog.show(getSupportFragmentManager(), "");
                    break;
                case R.id.iv_del:
                    // Joins the adapter's current list with commas, e.g. [a, b, c] becomes
                    // "a,b,c", and posts it as rePic inside resumeBase. A failed status only shows
                    // the server message and does not touch the grid.
                    List<String> picAll = imageAdapter.getData();
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < picAll.size(); i++) {
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(picAll.get(i));
                    }
                    JSONObject body = new JSONObject();
                    try {
                        body.put("opType", "1");
                        body.put("type", "1");
                        JSONObject obj = new JSONObject();
                        obj.put("rePic", sb);
                        body.put("resumeBase", obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The response is parsed as BaseModel; a status other than 1 is shown as a
                    // centered toast.
                    OkGo.<String>post(HttpApi.resume).upJson(body).execute(new JsonCallback<String>(this) {

                        @Override
                        public void onSuccess(Response<String> response) {
                            BaseModel baseModel = new Gson().fromJson(response.body(), BaseModel.class);
                            if (baseModel.status != 1) {
                                MyToastUtils.showCenter(baseModel.msg);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        });

        //上传加载框
        builder = new LoadingDialog.Builder(this)
                .setMessage("上传中...")
                .setCancelable(false);
        loadingDialog = builder.create();
    }

    /**
     * Fills the fresh sheetDialog that onViewClicked creates for a background change. Camera and
     * gallery both allow a single image, compressed, and hand its compressed path to upLoadBgPic.
     * When isArtists is true a third item opens ShowreelCloudActivity with isType 5.
     */
    private void showDialog(boolean isArtists) {
        if (isArtists) {
            sheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                    i -> // 进入相机
                            PictureSelector.create(this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .theme(themeId)
                                    .isCompress(true)//是否压缩
                                    .compressQuality(100)
                                    .selectionMode(PictureConfig.SINGLE)
                                    .minimumCompressSize(ConstantsUtils.PICSIZE)// 小于xKB,不压缩
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {
                                            // Single selection mode, so only the first result is
                                            // read.
                                            String path = result.get(0).getCompressPath();
                                            upLoadBgPic(path);
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    }))
                    .addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue,
                            i -> // 进入相册
                                    PictureSelector.create(this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .imageEngine(GlideEngine.createGlideEngine())
                                            .setRequestedOrientation(-1)//设置横竖屏显示-1为自动
                                            .theme(themeId)
                                            .selectionMode(PictureConfig.SINGLE)
                                            .isPreviewImage(true)//可以预览
                                            .isCamera(false)
                                            .isCompress(true)
                                            .compressQuality(100)
                                            .synOrAsy(true)
                                            .isEnableCrop(false)
                                            .minimumCompressSize(ConstantsUtils.PICSIZE)//小于xKB,不压缩
                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(List<LocalMedia> result) {
                                                    String path = result.get(0).getCompressPath();
                                                    upLoadBgPic(path);
                                                }

                                                @Override
                                                public void onCancel() {
                                                }
                                            }))
                    .addSheetItem("从作品集云盘选择", ActionSheetDialog.SheetItemColor.Blue,
                            i -> {
                                intent.setClass(this, ShowreelCloudActivity.class);
                                intent.putExtra("addPro", true);
                                intent.putExtra("isType", 5);
                                startActivity(intent);
                            }).builder().setCancelable(true).setCanceledOnTouchOutside(true);
        } else {
            sheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                    i -> // 进入相机
                            PictureSelector.create(this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .theme(themeId)
                                    .isCompress(true)//是否压缩
                                    .compressQuality(100)
                                    .selectionMode(PictureConfig.SINGLE)
                                    .minimumCompressSize(ConstantsUtils.PICSIZE)// 小于xKB,不压缩
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {
                                            String path = result.get(0).getCompressPath();
                                            upLoadBgPic(path);
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    }))
                    .addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue,
                            i -> // 进入相册
                                    PictureSelector.create(this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .imageEngine(GlideEngine.createGlideEngine())
                                            .setRequestedOrientation(-1)//设置横竖屏显示-1为自动
                                            .theme(themeId)
                                            .selectionMode(PictureConfig.SINGLE)
                                            .isPreviewImage(true)//可以预览
                                            .isCamera(false)
                                            .isCompress(true)
                                            .compressQuality(100)
                                            .synOrAsy(true)
                                            .isEnableCrop(false)
                                            .minimumCompressSize(ConstantsUtils.PICSIZE)//小于xKB,不压缩
                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(List<LocalMedia> result) {
                                                    String path = result.get(0).getCompressPath();
                                                    upLoadBgPic(path);
                                                }

                                                @Override
                                                public void onCancel() {
                                                }
                                            })).builder().setCancelable(true)
                    .setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Handles only events of type 1: appends the received URLs to the grid, then upPic posts the
     * whole grid list, old and new entries together, as rePic.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getListStr(MineListStrBean mineListStrBean) {
        if (mineListStrBean.type != 1) {
            return;
        }
        imageAdapter.addList(mineListStrBean.list);
        imageAdapter.notifyDataSetChanged();

        StringBuilder sb = new StringBuilder();
        for (String ll : mineListStrBean.list) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(ll);
        }
        // upPic rebuilds the comma-joined string from the adapter itself, so it includes the
        // pictures just added.
        upPic();
    }

    /**
     * Handles only events of type 0 and sends the first URL in the list as the new background; an
     * empty list would fail at get(0).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPicStr(MineListStrBean mineListStrBean) {
        if (mineListStrBean.type != 0) {
            return;
        }
        upBg(mineListStrBean.list.get(0));
    }

    /**
     * Posts the background URL to HttpApi.backpic. On status 1 it toasts and loads the same URL
     * into ivbg, with the default background as placeholder; any other status shows the server
     * message and leaves the old image.
     */
    private void upBg(String path) {
        mapBg.put("backpic", path);
        OkGo.<String>post(HttpApi.backpic)
                .upJson(gson.toJson(mapBg))
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        BaseModel baseModelBean = gson.fromJson(body, BaseModel.class);
                        if (baseModelBean.status == 1) {
                            MyToastUtils.showCenter("修改背景图成功");
                            // The view is only updated after the server accepts the change, so the
                            // screen matches the stored background.
                            Glide.with(MineResumeActivity.this).load(path).placeholder(R.mipmap.iv_my_head_bg).into(ivbg);
                        } else {
                            MyToastUtils.showCenter(baseModelBean.msg);
                        }
                    }
                });
    }

    /**
     * Uploads one local background file to OSS with id 0. The success callback posts message 4
     * with the URL to handlerUI, so upBg and the Glide load run on the main thread.
     */
    final void upLoadBgPic(String picPath) {
        OssManager.getInstance().upload(this, 0, picPath, new OssManager.OnUploadListener() {
            @Override
            public void onSuccess(int id, String filePath, String url) {
                Message message = Message.obtain();
                message.obj = url;
                message.what = 4;
                handlerUI.sendMessage(message);
            }

            @Override
            public void onFailure(int id) {
            }

            @Override
            public void onProgress(int id, long currentSize, long totalSize) {
            }
        });
    }

    /**
     * Number of pictures in the current multi-upload that have succeeded; ossUpLoad resets it to
     * 0, and message 1 is sent when it reaches the batch size.
     */
    int tmp = 0;
    // 异步UI刷新
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The map is keyed by upload id and read back for ids 0 to size−1, so the grid
                    // order follows the ids, not finish order: ids finishing as 2, 0, 1 with URLs
                    // c, a, b still give [a, b, c].
                    Map<Integer, String> picMap = (Map<Integer, String>) msg.obj;
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < picMap.size(); i++) {
                        list.add(picMap.get(i));
                    }
                    imageAdapter.addList(list);
                    imageAdapter.notifyDataSetChanged();

                    upPic();
                    break;
                case 2:
                    loadingDialog.dismiss();
                    break;
                case 3:
                    headPath = (String) msg.obj;
                    uphead();
                    break;
                case 4:
                    String url = (String) msg.obj;
                    upBg(url);
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        // Drives the title bar from the scroll offset. At 10 or less the bar is transparent with
        // white icons and the title hidden; between 10 and bannerHeight the dark icons and title
        // fade in; beyond that everything is opaque.
        scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example: scrollY 100 with bannerHeight 250 gives alpha 0.4; this value is only
                // applied in the middle branch.
                titleAlphaValue = scrollY / bannerHeight;
                if (scrollY <= 10) {
                    ivBack.setImageResource(R.mipmap.iv_back_white);
                    ivMore.setImageResource(R.mipmap.iv_more);
                    rlBg.setBackgroundResource(R.color.transparent);

                    rlBg.setAlpha(1);
                    ivBack.setAlpha(1);
                    ivMore.setAlpha(1);
                    tvTitle.setVisibility(View.GONE);
                    // At the top the status bar keeps light text over the background picture; the
                    // other branches switch to dark text unless isDarkMode() reports dark mode.
                    ImmersionBar.with(MineResumeActivity.this)
                            .navigationBarColor(R.color.color_FFFFFF_change_color_2E2E2E)
                            .navigationBarDarkIcon(true)
                            .statusBarDarkFont(false).init();
                } else if (scrollY > 10 && scrollY < bannerHeight) {
                    rlBg.setBackgroundResource(R.color.color_FFFFFF_change_color_1E1E1E);
                    ivBack.setImageResource(R.mipmap.iv_black_back);
                    ivMore.setImageResource(R.mipmap.iv_black_more);
                    rlBg.setAlpha(titleAlphaValue);
                    ivBack.setAlpha(titleAlphaValue);
                    ivMore.setAlpha(titleAlphaValue);
                    tvTitle.setAlpha(titleAlphaValue);
                    tvTitle.setVisibility(View.VISIBLE);
                    ImmersionBar.with(MineResumeActivity.this)
                            .navigationBarColor(R.color.color_FFFFFF_change_color_2E2E2E)
                            .navigationBarDarkIcon(true)
                            .statusBarDarkFont(!isDarkMode()).init();
                } else {
                    rlBg.setBackgroundResource(R.color.color_FFFFFF_change_color_1E1E1E);
                    ivBack.setImageResource(R.mipmap.iv_black_back);
                    ivMore.setImageResource(R.mipmap.iv_black_more);
                    rlBg.setAlpha(1);
                    ivBack.setAlpha(1);
                    ivMore.setAlpha(1);
                    tvTitle.setAlpha(1);
                    tvTitle.setVisibility(View.VISIBLE);
                    ImmersionBar.with(MineResumeActivity.this)
                            .navigationBarColor(R.color.color_FFFFFF_change_color_2E2E2E)
                            .navigationBarDarkIcon(true)
                            .statusBarDarkFont(!isDarkMode()).init();
                }
            }
        });

        // Fetches data first, then builds the head-picture sheet and both dialogs, which the click
        // handlers and the grid's add callback open later.
        requestData();
        initIDPic();
        initPopu();
        initPopuMore();

        // Pull-to-refresh reruns the same GET; requestData stops the spinner as soon as a response
        // arrives.
        swipeLayout.setOnRefreshListener(() -> requestData());
    }

    /**
     * Returns early if the dialog already exists and is showing, so an open dialog is not
     * replaced.
     */
    private void initPopu() {
        if (customDialog != null && customDialog.isShowing()) return;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_mine_person, null);
        customDialog = new CustomDialog(this, view, Gravity.CENTER);
        customDialog.setCancelable(true);
        initClickPopu(view);
    }

    private void initPopuMore() {
        if (moreDialog != null && moreDialog.isShowing()) return;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_mine_more, null);
        moreDialog = new CustomDialog(this, view, Gravity.BOTTOM);
        moreDialog.setCancelable(true);
        initClickPopuMore(view);

    }

    /**
     * Wires the buttons of the more dialog; each action dismisses the dialog before acting.
     */
    private void initClickPopuMore(View view) {
        ClipboardManager imm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        TextView quanxian = view.findViewById(R.id.tv_quanxian);
        TextView yulan = view.findViewById(R.id.tv_yulan);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView shareWeixin = view.findViewById(R.id.tv_share_weixin_friend);
        TextView shareWeixincomment = view.findViewById(R.id.tv_share_weixin_comment);
        TextView shareFuzhi = view.findViewById(R.id.tv_share_paste);
        shareFuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The copied text is the public share page built from HttpApi.SHARE_URL and this
                // page's userId, the same link the WeChat shares send.
                ClipData clipData = ClipData.newPlainText("LabelMine", HttpApi.SHARE_URL + "#/recommendShare?userId=" + userid);
                imm.setPrimaryClip(clipData);
                moreDialog.dismiss();
                MyToastUtils.showCenter("复制成功");
            }
        });

        shareWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreDialog.dismiss();
                share(Wechat.NAME);
            }
        });
        shareWeixincomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreDialog.dismiss();
                share(WechatMoments.NAME);
            }
        });
        // Sends the three visibility settings from the last requestData so the settings screen
        // starts with the current values.
        quanxian.setOnClickListener(v -> {
            moreDialog.dismiss();
            intent.setClass(this, PersonPerActivity.class);
            intent.putExtra("eduSetting",eduSetting);
            intent.putExtra("showSetting",showSetting);
            intent.putExtra("rePicSetting",rePicSetting);
            startActivity(intent);
        });
        yulan.setOnClickListener(v -> {
            moreDialog.dismiss();
            // The token is read from the userInfo preferences at click time, so a token saved
            // after this screen opened is still used in the preview URL.
            token = spUtils.getString("token");
            intent.setClass(this, HomeToH5EverActivity.class);
            String url = HttpApi.recommenddetail + userid + "&flag=1&token=" + token + "&visFlg=true";
            intent.putExtra("url", url);
            startActivity(intent);

        });
        cancel.setOnClickListener(v -> moreDialog.dismiss());
    }

    /**
     * Shares a webpage card to the WeChat platform named by the argument (Wechat.NAME or
     * WechatMoments.NAME), titled with the nickname from the launching intent. Success and cancel
     * show toasts; errors are only logged.
     */
    private void share(String weixin) {
        Platform wechat = ShareSDK.getPlatform(weixin);
        Platform.ShareParams wx_sp = new Platform.ShareParams();
        wx_sp.setShareType(Platform.SHARE_WEBPAGE);
        // The head picture comes from resumeBaseBean, which only a successful requestData sets;
        // before that the card has no image. The card uses the same public link that copy puts on
        // the clipboard.
        wx_sp.setImageUrl(resumeBaseBean == null ? null : resumeBaseBean.getResumePic());
        wx_sp.setTitle("快来看看" + nickName + "的主页");
        wx_sp.setUrl(HttpApi.SHARE_URL + "#/recommendShare?userId=" + userid);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                MyToastUtils.showCenter("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.e(">>" + throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                MyToastUtils.showCenter("取消分享");
            }
        });
        wechat.share(wx_sp);
    }

    /**
     * Wires the picture-source dialog. The cloud choice passes the current picture count as size;
     * the local choice opens a multi-select gallery.
     */
    private void initClickPopu(View view) {
        TextView oriSelect = view.findViewById(R.id.tv_ori_select);
        TextView local = view.findViewById(R.id.tv_local);
        oriSelect.setOnClickListener(v -> {
            customDialog.dismiss();
            intent.setClass(this, ShowreelCloudActivity.class);
            intent.putExtra("addPro", true);
            intent.putExtra("isType", 1);
            intent.putExtra("size", imageAdapter.getData().size());
            startActivity(intent);
        });
        local.setOnClickListener(v -> {
            customDialog.dismiss();
            // At most nine pictures are allowed overall, so the picker limit is 9 minus the
            // current grid size: with 4 pictures already shown, 5 more can be picked.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_default_style)
                    .setRequestedOrientation(-1)
                    .imageSpanCount(4)//每行多少张照片
                    .maxSelectNum(9 - imageAdapter.getData().size())
                    .selectionMode(PictureConfig.MULTIPLE)//单选或多选num 1单选 2多选
                    .isPreviewImage(true)//是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .isCompress(true)
                    .isSingleDirectReturn(true)
                    .compressQuality(100)
                    .synOrAsy(true)// 同步true或异步false 压缩
                    .minimumCompressSize(ConstantsUtils.PICSIZE)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // Collects the compressed paths of every picked image, in selection
                            // order, into the list field and uploads them as one batch.
                            list = new ArrayList<>();
                            for (int i = 0; i < result.size(); i++) {
                                list.add(result.get(i).getCompressPath());
                            }
                            ossUpLoad(list);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        });

    }

    ArrayList<String> list;

    /**
     * Shows the loading dialog and uploads every path with uploadMulti. Each success stores its
     * URL under its id; when the count equals the list size the whole map goes to handlerUI as
     * message 1. An empty or null list starts no upload.
     */
    final void ossUpLoad(ArrayList<String> list) {
        loadingDialog.show();
        tmp = 0;
        Map<Integer, String> picMap = new HashMap<>();
        if (list != null && list.size() > 0) {
            OssManager.getInstance().uploadMulti(this, list, new OssManager.OnUploadListener() {
                @Override
                public void onSuccess(int id, String filePath, String url) {
                    // Compares the counter with the list size to tell when the last upload of the
                    // batch has finished.
                    tmp++;
                    picMap.put(id, url);
                    if (tmp == list.size()) {
                        Message message = Message.obtain();
                        message.obj = picMap;//放入对应的数据
                        message.what = 1;
                        handlerUI.sendMessage(message);
                    }
                }

                @Override
                public void onFailure(int id) {
                    // Message 2 closes the loading dialog, and the toast counts from one, so id 1
                    // shows as the second picture. The successful uploads of the batch are not
                    // sent on.
                    handlerUI.sendEmptyMessage(2);
                    MyToastUtils.showCenter("第" + (id + 1) + "张图片上传失败");
                }

                @Override
                public void onProgress(int id, long currentSize, long totalSize) {
                }
            });
        }
    }

    /**
     * Posts the full grid list as rePic to HttpApi.resume. An empty grid leaves rePic out of the
     * body, so resumeBase is sent as an empty object.
     */
    private void upPic() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(imageAdapter.getData().get(i));
        }

        String picList = sb.toString();
        JSONObject body = new JSONObject();
        try {
            body.put("opType", "1");
            body.put("type", "1");
            JSONObject obj = new JSONObject();
            if (!TextUtils.isEmpty(picList))
                obj.put("rePic", picList);
            body.put("resumeBase", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(HttpApi.resume).upJson(body).execute(new JsonCallback<String>(this) {

            @Override
            public void onSuccess(Response<String> response) {
                // Parses the generic status and message; the picture list itself is already shown
                // in the grid.
                BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                // The loading dialog closes on every response and on a network error. A status
                // other than 1 also shows the server message.
                loadingDialog.dismiss();
                if (baseModel.status != 1) {
                    MyToastUtils.showCenter(baseModel.msg);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Loads the resume with showNum 0 and redraws every section from it. An empty body or missing
     * data stops the spinner and leaves the screen as it was.
     */
    private void requestData() {
        OkGo.<BaseEntity<ResumeModel.DataBean>>get(HttpApi.resume)
                .params("showNum", 0)
                .execute(new JsonCallback<BaseEntity<ResumeModel.DataBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<ResumeModel.DataBean>> response) {
                        if (swipeLayout != null) swipeLayout.setRefreshing(false);
                        if (response.body() == null || response.body().data == null) {
                            return;
                        }
                        // Saved in the field as well, so share can read the head picture later.
                        resumeBaseBean = response.body().data.getResumeBase();
                        Glide.with(MineResumeActivity.this)
                                .load(resumeBaseBean.getResumePic())
                                .placeholder(R.mipmap.iv_head_defult)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(ivMineHead);
                        // The artist flag from the launching intent chooses the oval background
                        // drawn behind the round head picture.
                        if (artist) {
                            ivMineHead.setBackgroundResource(R.drawable.shape_fdd6b3_oval);
                        } else {
                            ivMineHead.setBackgroundResource(R.drawable.shape_ffffff_oval);
                        }

                        Glide.with(MineResumeActivity.this).load(resumeBaseBean.getBackPic()).placeholder(R.mipmap.iv_my_head_bg).into(ivbg);
                        resume = resumeBaseBean.getResume();
                        resumeId = response.body().data.getResumeId();
                        // Each setting of 0 shows its ivNoSee marker and any other value hides it;
                        // the values are kept for the visibility settings screen.
                        eduSetting = resumeBaseBean.getEduSetting();
                        if (eduSetting == 0) {
                            ivNoSee.setVisibility(View.VISIBLE);
                        } else {
                            ivNoSee.setVisibility(View.GONE);
                        }
                        showSetting = resumeBaseBean.getShowSetting();
                        if (showSetting ==0) {
                            ivNoSee2.setVisibility(View.VISIBLE);
                        } else {
                            ivNoSee2.setVisibility(View.GONE);
                        }
                        rePicSetting = resumeBaseBean.getRePicSetting();
                        if (rePicSetting == 0) {
                            ivNoSee3.setVisibility(View.VISIBLE);
                        } else {
                            ivNoSee3.setVisibility(View.GONE);
                        }
                        // An empty bio keeps whatever text tvContent already has.
                        if (!TextUtils.isEmpty(resume)) {
                            tvContent.setText(resume);
                        }
                        // Limits the bio to three lines, then checks for overflow in a post
                        // callback, because getLayout is only ready after the new text has been
                        // laid out.
                        tvContent.setLines(3);
                        tvContent.post(new Runnable() {
                            @Override
                            public void run() {
                                int linesb = tvContent.getLayout().getEllipsisCount(tvContent.getLineCount() - 1);
                                // A last visible line with ellipsized characters means the bio is
                                // longer than three lines, so the expand arrow is shown in its
                                // collapsed state; otherwise the arrow is hidden.
                                int linesS = tvContent.getLayout().getEllipsisCount(tvContent.getLineCount() - 1);
                                if (linesS > 0) {
                                    tvContent.setEllipsize(TextUtils.TruncateAt.END);
                                    ivExpan.setImageResource(R.mipmap.iv_infomation_down_black);
                                    ivExpan.setVisibility(View.VISIBLE);
                                    isexTv = false;
                                } else {
                                    ivExpan.setVisibility(View.GONE);
                                    tvContent.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                }
                            }
                        });

                        // Sex 1 shows 男, 2 shows 女 and any other value 保密; an empty job or
                        // location becomes "", e.g. job 画家, sex 2 and no location give "画家 女 ".
                        int sex = resumeBaseBean.getSex();
                        String job = resumeBaseBean.getJobName();
                        if (TextUtils.isEmpty(job)) job = "";
                        String location = resumeBaseBean.getLocation();
                        if (TextUtils.isEmpty(location)) location = "";

                        if (sex == 1) {
                            sext = "男";
                        } else if (sex == 2) {
                            sext = "女";
                        } else {
                            sext = "保密";
                        }
                        tvDescription.setText(job + " " + sext + " " + location);


                        // The picture string is comma-separated: "a,b,c" gives three grid items.
                        // An empty value skips setList, so pictures already in the grid stay.
                        rePic = resumeBaseBean.getRePic();
                        ArrayList<String> picList = new ArrayList<>();
                        if (!TextUtils.isEmpty(rePic)) {
                            String[] split = rePic.split("\\,");
                            for (int i = 0; i < split.length; i++) {
                                picList.add(split[i]);
                            }
                            imageAdapter.setList(picList);
                            recyclerPic.setAdapter(imageAdapter);
                        }

                        jiaoYuAdapter.setList(response.body().data.getEdus());
                        zhanLanAdapter.setList(response.body().data.getShows());
                        //展览经历
                        if (response.body().data.getShows().size() > 6) {
                            ivExpanZhanlan.setVisibility(View.VISIBLE);
                            tvExpanZhanlan.setVisibility(View.VISIBLE);
                            zhanLanAdapter.setCount(isAddTv ? response.body().data.getShows().size() : 6);
                        } else {
                            ivExpanZhanlan.setVisibility(View.GONE);
                            tvExpanZhanlan.setVisibility(View.GONE);
                            zhanLanAdapter.setCount(response.body().data.getShows().size());
                            zhanLanAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * Builds the head-picture sheet once. Both camera and gallery crop to a 1:1 square and then
     * upload the cropped file; only the camera path applies the dark toolbar and status bar
     * colours set in options.
     */
    private void initIDPic() {
        dialog = new ActionSheetDialog(this);
        UCropOptions options = new UCropOptions();
        options.setToolbarColor(Color.parseColor("#393A3E"));
        options.setStatusBarColor(Color.parseColor("#393A3E"));
        options.setToolbarWidgetColor(Color.WHITE);


        dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                i -> // 进入相机
                        PictureSelector.create(this)
                                .openCamera(PictureMimeType.ofImage())
                                .theme(R.style.picture_default_style)
                                .imageEngine(GlideEngine.createGlideEngine())//图片加载方式
                                .isCompress(true)
                                .isEnableCrop(true)
                                .rotateEnabled(false)
                                .freeStyleCropEnabled(false)
                                .withAspectRatio(1, 1)//裁剪比例
                                .basicUCropConfig(options)// uCrop 配置对象
                                .freeStyleCropEnabled(false)
                                .compressQuality(100)
                                .minimumCompressSize(ConstantsUtils.PICSIZE)// 小于xKB,不压缩
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        // The cropped file is uploaded, not the compressed one, so
                                        // the head picture keeps the square crop.
                                        headPath = result.get(0).getCutPath();
                                        ossUpLoadHead(headPath);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }))
                .addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue,
                        i -> // 进入相册
                                PictureSelector.create(this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .theme(R.style.picture_default_style)
                                        .setRequestedOrientation(-1)//设置横竖屏显示-1为自动
                                        .selectionMode(PictureConfig.SINGLE)
                                        .isPreviewImage(true)//可以预览
                                        .isCamera(false)
                                        .isCompress(true)
                                        //裁剪
                                        .isEnableCrop(true)
                                        .freeStyleCropEnabled(true)
                                        .rotateEnabled(false)
                                        .withAspectRatio(1, 1)
                                        .compressQuality(100)
                                        .minimumCompressSize(ConstantsUtils.PICSIZE)// 小于xKB,不压缩
                                        .synOrAsy(true)
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(List<LocalMedia> result) {
                                                headPath = result.get(0).getCutPath();
                                                ossUpLoadHead(headPath);
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        }))
                .builder().setCancelable(true)
                .setCanceledOnTouchOutside(true);
    }

    /**
     * Uploads one head picture with id 0 and posts message 3 with the URL to handlerUI, which
     * saves it in headPath and calls uphead on the main thread.
     */
    final void ossUpLoadHead(String picPath) {
        OssManager.getInstance().upload(this, 0, picPath, new OssManager.OnUploadListener() {
            @Override
            public void onSuccess(int id, String filePath, String url) {
                Message message = Message.obtain();
                message.obj = url;
                message.what = 3;
                handlerUI.sendMessage(message);
            }

            @Override
            public void onFailure(int id) {

            }

            @Override
            public void onProgress(int id, long currentSize, long totalSize) {
            }
        });
    }

    /**
     * Sends headPath, by now the uploaded URL, as resumePic. On status 1 the round head view
     * reloads from that URL; any other status shows the server message. An empty headPath sends
     * nothing.
     */
    private void uphead() {
        if (!TextUtils.isEmpty(headPath)) {
            JSONObject body = new JSONObject();
            try {
                body.put("opType", "1");
                body.put("type", "1");
                JSONObject obj = new JSONObject();
                obj.put("resumePic", headPath);
                body.put("resumeBase", obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OkGo.<String>post(HttpApi.resume).upJson(body).execute(new JsonCallback<String>(this) {

                @Override
                public void onSuccess(Response<String> response) {
                    BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                    if (baseModel.status == 1) {
                        Glide.with(MineResumeActivity.this).load(headPath).placeholder(R.mipmap.iv_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivMineHead);
                        MyToastUtils.showCenter("修改成功");
                    } else {
                        MyToastUtils.showCenter(baseModel.msg);
                    }
                }
            });
        }
    }

    /**
     * Handles the clicks on the bound views: back, more, background, bio, expand toggles, head
     * picture and the add icons for education and exhibitions.
     */
    @OnClick({R.id.iv_back, R.id.iv_more, R.id.iv_bg, R.id.iv_expan,R.id.iv_zhanlan_add, R.id.iv_expan_zhanlan, R.id.rl_contnet, R.id.tv_expan_zhanlan, R.id.iv_mine_head, R.id.iv_photo, R.id.iv_jiaoyu_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                moreDialog.show();
                break;
            case R.id.iv_bg:
                // Each background click creates a new ActionSheetDialog, and showDialog fills it
                // based on the artist flag.
                sheetDialog = new ActionSheetDialog(this);
                showDialog(artist);
                sheetDialog.show();
                break;
            case R.id.iv_expan:
                // Toggles the bio between 10000 maximum lines, which in practice shows all of it,
                // and 3 lines, with the arrow icon matching each state.
                if (!isexTv) {
                    ivExpan.setImageResource(R.mipmap.iv_infomation_up_black);
                    tvContent.setMaxLines(10000);
                    isexTv = true;
                } else {
                    ivExpan.setImageResource(R.mipmap.iv_infomation_down_black);
                    tvContent.setMaxLines(3);
                    isexTv = false;
                }
                break;
            case R.id.iv_zhanlan_add:
                intent.setClass(this, MineZhanLanJingLiActivity.class);
                intent.putExtra("isdel", false);
                startActivity(intent);
                break;
            case R.id.iv_expan_zhanlan:
            case R.id.tv_expan_zhanlan:
                // Expanding passes the full exhibition count to the adapter, and collapsing passes
                // 6; the button text changes to match.
                if (!isAddTv) {
                    ivExpanZhanlan.setImageResource(R.mipmap.iv_infomation_up_black);
                    tvExpanZhanlan.setText("关闭展览经历");
                    zhanLanAdapter.setCount(zhanLanAdapter.getData().size());
                    zhanLanAdapter.notifyDataSetChanged();
                    isAddTv = true;
                } else {
                    ivExpanZhanlan.setImageResource(R.mipmap.iv_infomation_down_black);
                    tvExpanZhanlan.setText("展开展览经历");
                    zhanLanAdapter.setCount(6);
                    zhanLanAdapter.notifyDataSetChanged();
                    isAddTv = false;
                }
                break;
            // Passes the bio text currently shown to the editing screen.
            case R.id.rl_contnet:
                intent.setClass(this, PersonJianliActivity.class);
                intent.putExtra("content", tvContent.getText().toString());
                startActivity(intent);
                break;
            case R.id.iv_mine_head:
            case R.id.iv_photo:
                dialog.show();
                break;
            case R.id.iv_jiaoyu_add:
                intent.setClass(this, MineJiaoyuActivity.class);
                intent.putExtra("isdel", false);
                startActivity(intent);
                break;
        }
    }

    /**
     * Reloads the page whenever the activity comes back from being stopped, for example after an
     * edit screen opened from here closes, so changed sections are redrawn from the server.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        requestData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initNew, so no further events reach this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
