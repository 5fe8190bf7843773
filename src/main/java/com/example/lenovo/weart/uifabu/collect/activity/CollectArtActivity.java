/*
 * Collects a call-for-artworks form and posts it as one JSON request. Project details, material
 * files, art types and the artist card are filled in on other screens, which write them to named
 * SPUtils stores; onRestart reads those stores back and sets short summary labels. On confirm, the
 * labels and inputs are checked, then uploads run one stage at a time: poster images, design
 * images, site images, then the video. Each stage hands its URLs to handlerUI, which starts the
 * next stage, and the last stage calls fabuAllMes to send the request. A failed upload dismisses
 * the loading dialog and stops the chain; the stores are cleared after a successful post, on
 * confirmed exit, and in onDestroy.
 */
package com.example.lenovo.weart.uifabu.collect.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.contrarywind.view.WheelView;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.alioss.OssManager;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.AllCommonModel;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.uifabu.GridImageAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.ActionSheetDialog;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布 征集
 */
public class CollectArtActivity extends BaseKeyboardActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.tv_input_mes)
    TextView tvInputMes;
    @BindView(R.id.tv_on_cailiao)
    TextView tvOnCailiao;
    @BindView(R.id.tv_collect_art)
    TextView tvCollectArt;
    @BindView(R.id.tv_person_art)
    TextView tvPersonArt;
    @BindView(R.id.tv_com_art)
    TextView tvComArt;
    @BindView(R.id.iv_collect_art)
    ImageView ivCollectArt;
    @BindView(R.id.iv_person_art)
    ImageView ivPersonArt;
    @BindView(R.id.iv_com_art)
    ImageView ivComArt;
    @BindView(R.id.tv_open_art_yao)
    TextView tvOpenArtYao;
    @BindView(R.id.iv_product_attr)
    ImageView ivProductAttr;
    @BindView(R.id.rl_art_pro)
    RelativeLayout rlArtPro;
    @BindView(R.id.tv_open_art_jia)
    TextView tvOpenArtJia;
    @BindView(R.id.rl_art_jia)
    RelativeLayout rlArtJia;
    @BindView(R.id.tv_chose_mingP)
    TextView tv_chose_mingP;
    @BindView(R.id.et_chose_num)
    EditText etChoseNum;
    @BindView(R.id.et_art_size)
    EditText etArtSize;
    @BindView(R.id.tv_art_type)
    TextView tvArtType;
    @BindView(R.id.et_art_style)
    EditText etArtStyle;
    @BindView(R.id.et_zuo_name)
    EditText etZuoName;
    @BindView(R.id.tv_art_jia_yaoqiu)
    TextView tvArtJiaYaoqiu;
    @BindView(R.id.tv_size_lage)
    TextView tvSizeLage;
    @BindView(R.id.tv_style_lage)
    TextView tvStyleLage;
    @BindView(R.id.tv_other_lage)
    TextView tvOtherLage;
    @BindView(R.id.tv_art_yaoq_other)
    EditText tvArtYaoqOther;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_art_jia_yaoq)
    ImageView ivArtjiaYaoq;
    @BindView(R.id.tv_art_jia_other)
    EditText tvArtJiaOther;
    @BindView(R.id.tv_creat_style_lage)
    TextView tvCreatStyleLage;
    @BindView(R.id.tv_other2_lage)
    TextView tvOther2Lage;
    @BindView(R.id.tv_chose_mingP_view)
    TextView tvChoseMingPView;
    @BindView(R.id.tv_creat_style_view)
    TextView tvCreatStyleView;

    private String videoPath;
    private String phePic;
    private String desPic;
    private OptionsPickerView pvCustomArtOptions;
    /**
     * Expanded state of the artwork-requirement panel: 1 means visible, 0 means collapsed. It
     * starts at 1 and the tv_open_art_yao click flips it. openArtJia does the same for the
     * artist-requirement panel.
     */
    private int openArtPro = 1;
    private int openArtJia = 1;
    ActionSheetDialog sheetDialog;
    /**
     * Upper limit on poster images. The gallery picker asks for at most this number minus the
     * images already in the adapter.
     */
    int maxSelectNum = 9;
    int themeId;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_chose_zizhi)
    TextView tvChoseZizhi;
    /**
     * Holds the adapter's current list. It is refreshed from mAdapter before each preview and
     * before each upload.
     */
    private List<LocalMedia> selectList;
    GridImageAdapter mAdapter;
    private List<AllCommonModel.DataBean.six6Bean> six6BeanList = new ArrayList<>();
    /**
     * Collection type sent as "type". It is 1, 2 or 3, set by the three type buttons, and defaults
     * to 1.
     */
    private int anInt = 1;
    private SPUtils spUtils;
    private Gson gson;
    /**
     * One Intent is reused for every sub-screen launch; only its target class is changed with
     * setClass before each startActivity.
     */
    private Intent intent;
    private SPUtils spUtilsMate;
    private CancelDialog cancelDialog;
    private SPUtils spUtilsProject;
    private long startTime;
    private long endTime;
    private SPUtils spUtilsType;
    private String artTypeStr;
    /**
     * The four *Http fields hold the comma-joined remote URLs from each upload stage. fabuAllMes
     * adds a field to the request only when it is non-empty.
     */
    private String phePicHttp;
    private String videoHttp;
    private String desPicHttp;
    private SPUtils spUtilsCard;
    private String picHttp;
    private String carid;
    private LoadingDialog.Builder builder;
    /**
     * Loading dialog shown while a publish runs. It is dismissed by message 5 or by either HTTP
     * callback.
     */
    private LoadingDialog dialogFabu;

    @Override
    protected int initLayout() {
        return R.layout.fabu_zhengji_activity;
    }

    @Override
    protected void initView() {
        tvTitle.setText("征集作品");
        ivConfirm.setImageResource(R.mipmap.iv_fabu_confirm);
        ivCancel.setImageResource(R.mipmap.iv_x_black_cancel);
        initNew();
    }

    /**
     * Prepares shared helpers and opens the preference stores. initData and onRestart both read
     * from these stores, so this must run before them.
     */
    private void initNew() {
        gson = new Gson();
        //主题
        themeId = R.style.picture_default_style;
        // The image grid sits inside the NestedScrollView, so nested scrolling is turned off and
        // the grid moves with the page.
        recycler.setNestedScrollingEnabled(false);
        intent = new Intent();
        cancelDialog = new CancelDialog(CollectArtActivity.this);
        KeyboardUtils.fixAndroidBug5497(this);
        //图片列表
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        // allJson holds cached shared data that initData reads. The project, artType, mate and
        // card stores are filled by the screens that onViewClicked opens, and onRestart reads them
        // back.
        spUtils = SPUtils.getInstance("allJson");
        spUtilsProject = SPUtils.getInstance("project");
        spUtilsType = SPUtils.getInstance("artType");
        spUtilsMate = SPUtils.getInstance("mate");
        spUtilsCard = SPUtils.getInstance("card");
        //解决NestedScrollView中EditText滑动冲突问题
        initScrollHandler();
    }

    /**
     * A new non-cancelable dialog is built each time, so the user cannot close it while uploads or
     * the post are running. The message gets "..." appended.
     */
    private void initDialog(String mes) {
        builder = new LoadingDialog.Builder(this)
                .setMessage(mes + "...")
                .setCancelable(false);
        dialogFabu = builder.create();
        dialogFabu.show();
    }

    /**
     * Each multi-line editor that can still scroll up or down asks its parent not to intercept the
     * gesture, so the drag scrolls the text and not the page. The lock is released on ACTION_UP.
     * Returning false lets the EditText still handle the touch for cursor and selection.
     */
    private void initScrollHandler() {
        //设置作品要求编辑框SCROLLER
        tvArtYaoqOther.setOnTouchListener((v, event) -> {
            // 解决NestedScrollView中EditText滑动冲突问题
            if (tvArtYaoqOther.canScrollVertically(1) || tvArtYaoqOther.canScrollVertically(-1)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
        tvArtJiaOther.setOnTouchListener((v, event) -> {
            // 解决NestedScrollView中EditText滑动冲突问题
            if (tvArtJiaOther.canScrollVertically(1) || tvArtJiaOther.canScrollVertically(-1)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
    }

    /**
     * Loads cached shared data. If "all_json" is empty the method returns early, leaving mAdapter
     * and pvCustomArtOptions null; other methods check for null before using them.
     */
    @Override
    protected void initData() {
        String all_json = spUtils.getString("all_json");
        if (TextUtils.isEmpty(all_json)) {
            return;
        }
        AllCommonModel s = gson.fromJson(all_json, AllCommonModel.class);
        // The getSix list is the source for the qualification picker that is built at the end of
        // this method.
        six6BeanList = s.getData().getSix();
        // The adapter is only created here, so the add-image flow and the poster upload exist only
        // when cached data is present.
        mAdapter = new GridImageAdapter(CollectArtActivity.this, onAddPicClickListener);
        recycler.setAdapter(mAdapter);
        // Tapping a thumbnail opens a full-screen preview of the whole list, starting at the
        // tapped position.
        mAdapter.setOnItemClickListener((v, position) -> {
            selectList = mAdapter.getData();
            if (selectList.size() > 0) {
                PictureSelector.create(CollectArtActivity.this)
                        .themeStyle(themeId)  // 需先设置主题样式
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//横屏或方向
                        .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .openExternalPreview(position, selectList);
            }
        });
        // Built last because the picker is given six6BeanList, which must already be filled.
        initCustomOptionArtPicker();
    }

    /**
     * Runs when the user comes back from a sub-screen. It rebuilds every summary label from the
     * stores, and fabuCollect and initCancle later test those labels.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        boolean zisContent = !TextUtils.isEmpty(spUtilsProject.getString("content"));//项目名称
        boolean zisTime = spUtilsProject.getLong("startTime", 0) > 0;//开始时间
        boolean zisEnd = spUtilsProject.getLong("endTime", 0) > 0;//结束时间
        boolean zisLoc = !TextUtils.isEmpty(spUtilsProject.getString("nameLoction"));//指定位置详细地址
        boolean zisYeZhu = !TextUtils.isEmpty(spUtilsProject.getString("yezhu"));//项目业主
        // The non-short-circuit & still requires all five checks to be true. If any value is
        // missing, the label is emptied and shows the hint instead.
        if (zisContent & zisTime & zisEnd & zisLoc & zisYeZhu) {
            tvInputMes.setText("已填写");
        } else {
            tvInputMes.setText("");
            tvInputMes.setHint("请完善信息");
        }

        // carid is kept in a field because fabuAllMes sends it as userCartId and initCancle checks
        // it.
        carid = spUtilsCard.getString("userCarid");//艺人id

        if (!TextUtils.isEmpty(carid)) {
            String userCaridName = spUtilsCard.getString("userCaridName");//艺人名字
            tv_chose_mingP.setText(userCaridName);
        } else {
            tv_chose_mingP.setText("");
        }

        //艺术品类型
        String typeList = spUtilsType.getString("typeList", "");
        // The stored JSON list is joined with commas for the request, for example ["A","B"]
        // becomes "A,B"; the label only shows a fixed non-empty text.
        if (!TextUtils.isEmpty(typeList)) {
            List<String> typeNames = gson.fromJson(typeList, new TypeToken<List<String>>() {
            }.getType());
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < typeNames.size(); i++) {
                if (b.length() > 0) {
                    b.append(",");
                }
                b.append(typeNames.get(i));
            }
            artTypeStr = b.toString();
            tvArtType.setText("已选择");
        } else {
            tvArtType.setText("");
        }

        phePic = spUtilsMate.getString("phePic");
        desPic = spUtilsMate.getString("desPic");
        videoPath = spUtilsMate.getString("videoPath");
        // The label is left empty only when all three material keys are empty. Otherwise the two
        // image lists are parsed, and only a non-empty image list sets the label. A video path on
        // its own leaves the label empty.
        if (TextUtils.isEmpty(phePic) & TextUtils.isEmpty(desPic) & TextUtils.isEmpty(videoPath)) {
            tvOnCailiao.setText("");
        } else {
            List<LocalMedia> desList = gson.fromJson(phePic, new TypeToken<List<LocalMedia>>() {
            }.getType());
            List<LocalMedia> desVideoList = gson.fromJson(desPic, new TypeToken<List<LocalMedia>>() {
            }.getType());
            // The non-short-circuit | checks each list for null separately, so a missing list does
            // not hide a non-empty one.
            if ((desList != null && desList.size() > 0) | (desVideoList != null && desVideoList.size() > 0)) {
                tvOnCailiao.setText("已上传");
            } else {
                tvOnCailiao.setText("");
            }
        }
    }

    /**
     * One handler for every clickable view. Sub-screen buttons reuse the shared intent; the type
     * buttons set anInt and restyle the three options.
     */
    @OnClick({R.id.iv_cancel, R.id.iv_confirm, R.id.tv_collect_art, R.id.tv_person_art, R.id.tv_com_art, R.id.tv_open_art_yao, R.id.tv_open_art_jia, R.id.tv_input_mes, R.id.tv_on_cailiao, R.id.tv_chose_zizhi, R.id.tv_art_type, R.id.tv_chose_mingP})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                initCancle();
                break;
            case R.id.iv_confirm:
                fabuCollect();
                break;
            case R.id.tv_input_mes://项目信息
                intent.setClass(this, ProJectMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_on_cailiao://材料信息
                intent.setClass(this, ProJectMateActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_collect_art:
                // The selected view is passed first to changeBgColor and showMarker; the order of
                // the other two does not matter.
                anInt = 1;
                changeBgColor(tvCollectArt, tvPersonArt, tvComArt);
                showMarker(ivCollectArt, ivPersonArt, ivComArt);
                break;
            case R.id.tv_person_art:
                anInt = 2;
                changeBgColor(tvPersonArt, tvCollectArt, tvComArt);
                showMarker(ivPersonArt, ivCollectArt, ivComArt);
                break;
            case R.id.tv_com_art:
                anInt = 3;
                changeBgColor(tvComArt, tvPersonArt, tvCollectArt);
                showMarker(ivComArt, ivPersonArt, ivCollectArt);
                break;
            case R.id.tv_open_art_yao://作品要求
                // Toggles between expanded (1, up arrow, visible) and collapsed (0, down arrow,
                // gone).
                if (openArtPro == 0) {
                    ivProductAttr.setImageResource(R.mipmap.iv_infomation_up_black);
                    rlArtPro.setVisibility(View.VISIBLE);
                    openArtPro = 1;
                } else {
                    ivProductAttr.setImageResource(R.mipmap.iv_infomation_down_black);
                    rlArtPro.setVisibility(View.GONE);
                    openArtPro = 0;
                }
                break;
            case R.id.tv_open_art_jia://艺人要求
                if (openArtJia == 0) {
                    ivArtjiaYaoq.setImageResource(R.mipmap.iv_infomation_up_black);
                    rlArtJia.setVisibility(View.VISIBLE);
                    openArtJia = 1;
                } else {
                    ivArtjiaYaoq.setImageResource(R.mipmap.iv_infomation_down_black);
                    rlArtJia.setVisibility(View.GONE);
                    openArtJia = 0;
                }
                break;
            case R.id.tv_chose_zizhi:
                // The picker is null when initData returned early without cached data, so the
                // click does nothing in that case.
                if (pvCustomArtOptions != null) {
                    pvCustomArtOptions.show();
                }
                break;
            case R.id.tv_art_type://艺术品类型
                intent.setClass(this, ArtTypeActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_chose_mingP://艺人名片
                intent.setClass(this, CardMannerActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Checks the form through the label and input texts. tvInputMes and tvArtType are only
     * non-empty once onRestart has found complete stored data. The first empty item shows a toast;
     * otherwise the loading dialog opens and the upload chain starts with the poster images.
     */
    private void fabuCollect() {
        if (TextUtils.isEmpty(tvInputMes.getText())) {
            MyToastUtils.showCenter("请完善项目信息");
        } else if (TextUtils.isEmpty(tvArtType.getText())) {
            MyToastUtils.showCenter("请选择艺术品类型");
        } else if (TextUtils.isEmpty(etChoseNum.getText())) {
            MyToastUtils.showCenter("请输入艺术品数量");
        } else if (TextUtils.isEmpty(etArtSize.getText())) {
            MyToastUtils.showCenter("请输入艺术品的尺寸范围");
        } else {
            initDialog("发布中");
            ossUpLoadMultiHaibao();
        }
    }

    /**
     * 链接阿里上传多个图片
     */
    private void ossUpLoadMultiHaibao() {
        // mAdapter may be null when initData returned early; an empty list then sends the chain
        // straight on to the design images.
        selectList = mAdapter != null ? mAdapter.getData() : new ArrayList<LocalMedia>();
        if (selectList.size() > 0) {
            ArrayList<String> paths = new ArrayList<>();
            Map<Integer, String> picMap = new HashMap<>();
            for (int i = 0; i < selectList.size(); i++) {
                // The compressed file path is uploaded; the pickers turn compression on.
                paths.add(selectList.get(i).getCompressPath());
            }
            if (paths.size() == selectList.size()) {
                // Each uploadMulti call gets its own listener, so its tmp counter starts at zero
                // and counts only this batch.
                OssManager.getInstance().uploadMulti(CollectArtActivity.this, paths, new OssManager.OnUploadListener() {
                    private int tmp;

                    @Override
                    public void onFailure(int type) {
                        // Message 5 only dismisses the dialog, so the chain stops here and nothing
                        // is posted.
                        handlerUI.sendEmptyMessage(5);
                        MyToastUtils.showCenter("海报第" + (type + 1) + "张图片上传失败");
                    }

                    @Override
                    public void onProgress(int type, long p, long total) {

                    }

                    @Override
                    public void onSuccess(int type, String localPath, String url) {
                        // Results are stored under the index the upload reports. The map is handed
                        // over only when the count reaches the number of paths, so handlerUI
                        // always receives the full batch.
                        tmp++;
                        picMap.put(type, url);
                        if (tmp == paths.size()) {//至于什么时候才算完全成功，应该以收到所有图片为准
                            Message message = Message.obtain();
                            message.obj = picMap;
                            message.what = 4;
                            handlerUI.sendMessage(message);
                        }
                    }
                });
            }
        } else {
            ossUpLoadMultiDesPic(desPic);
        }
    }

    /**
     * Second stage. desPic is the JSON list stored by the material screen. With no data or an
     * empty list it goes straight to the site images; otherwise it uploads and continues through
     * message 2.
     */
    private void ossUpLoadMultiDesPic(String desPic) {
        if (!TextUtils.isEmpty(desPic)) {
            List<LocalMedia> desList = gson.fromJson(desPic, new TypeToken<List<LocalMedia>>() {
            }.getType());
            if (desList.size() > 0) {
                ArrayList<String> paths = new ArrayList<>();
                Map<Integer, String> picMap = new HashMap<>();
                for (int i = 0; i < desList.size(); i++) {
                    paths.add(desList.get(i).getCompressPath());
                }
                if (paths.size() == desList.size()) {
                    OssManager.getInstance().uploadMulti(CollectArtActivity.this, paths, new OssManager.OnUploadListener() {
                        private int tmp;

                        @Override
                        public void onFailure(int type) {
                            handlerUI.sendEmptyMessage(5);
                            MyToastUtils.showCenter("设计第" + (type + 1) + "张图片上传失败");
                        }

                        @Override
                        public void onProgress(int type, long p, long total) {

                        }

                        @Override
                        public void onSuccess(int type, String localPath, String url) {
                            tmp++;
                            picMap.put(type, url);
                            if (tmp == paths.size()) {//至于什么时候才算完全成功，应该以收到所有图片为准
                                Message message = Message.obtain();
                                message.obj = picMap;
                                message.what = 2;
                                handlerUI.sendMessage(message);
                            }
                        }
                    });
                }
            } else {
                ossUpLoadMultiPhePic(phePic);
            }
        } else {
            ossUpLoadMultiPhePic(phePic);
        }
    }

    /**
     * Third stage, the same as the design stage but for phePic. It hands off through message 3, or
     * goes straight to the video upload when there is nothing to send.
     */
    private void ossUpLoadMultiPhePic(String phePic) {
        if (!TextUtils.isEmpty(phePic)) {
            List<LocalMedia> desList = gson.fromJson(phePic, new TypeToken<List<LocalMedia>>() {
            }.getType());
            if (desList.size() > 0) {
                ArrayList<String> paths = new ArrayList<>();
                Map<Integer, String> picMap = new HashMap<>();
                for (int i = 0; i < desList.size(); i++) {
                    paths.add(desList.get(i).getCompressPath());
                }
                if (paths.size() == desList.size()) {
                    OssManager.getInstance().uploadMulti(CollectArtActivity.this, paths, new OssManager.OnUploadListener() {
                        private int tmp;

                        @Override
                        public void onFailure(int type) {
                            handlerUI.sendEmptyMessage(5);
                            MyToastUtils.showCenter("现场第" + (type + 1) + "张图片上传失败");
                        }

                        @Override
                        public void onProgress(int type, long p, long total) {

                        }

                        @Override
                        public void onSuccess(int type, String localPath, String url) {
                            tmp++;
                            picMap.put(type, url);
                            if (tmp == paths.size()) {//至于什么时候才算完全成功，应该以收到所有图片为准
                                Message message = Message.obtain();
                                message.obj = picMap;
                                message.what = 3;
                                handlerUI.sendMessage(message);
                            }
                        }
                    });
                }
            } else {
                ossUpLoad(videoPath);
            }
        } else {
            ossUpLoad(videoPath);
        }

    }

    /**
     * Receives upload results and moves the chain forward. Messages are 4 for posters, 2 for
     * design images, 3 for site images, 1 for the video URL and 5 for failure. Each image case
     * joins its map into a comma string and starts the next stage, so the stages never overlap.
     */
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    videoHttp = (String) msg.obj;
                    fabuAllMes();
                    break;
                case 2:
                    // The map is read by keys 0 to size-1, so URLs end up in index order, not
                    // completion order. For example, if index 2 finishes first, {0:a,1:b,2:c}
                    // still gives "a,b,c".
                    Map<Integer, String> desMap = (Map<Integer, String>) msg.obj;
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < desMap.size(); i++) {
                        if (builder.length() > 0) {
                            builder.append(",");
                        }
                        String url = desMap.get(i);
                        builder.append(url);
                    }
                    desPicHttp = builder.toString();
                    // Design is followed by site images, which are followed by the video. This
                    // order is fixed in the handler.
                    ossUpLoadMultiPhePic(phePic);
                    break;
                case 3:
                    Map<Integer, String> phePicMap = (Map<Integer, String>) msg.obj;
                    StringBuilder phePicBuilder = new StringBuilder();
                    for (int i = 0; i < phePicMap.size(); i++) {
                        if (phePicBuilder.length() > 0) {
                            phePicBuilder.append(",");
                        }
                        String url = phePicMap.get(i);
                        phePicBuilder.append(url);
                    }
                    phePicHttp = phePicBuilder.toString();
                    ossUpLoad(videoPath);
                    break;
                case 4:
                    Map<Integer, String> haibMap = (Map<Integer, String>) msg.obj;
                    StringBuilder haibBuilder = new StringBuilder();
                    for (int i = 0; i < haibMap.size(); i++) {
                        if (haibBuilder.length() > 0) {
                            haibBuilder.append(",");
                        }
                        String url = haibMap.get(i);
                        haibBuilder.append(url);
                    }
                    picHttp = haibBuilder.toString();
                    // Posters are the first stage, so this passes on the stored desPic value, not
                    // a parameter.
                    ossUpLoadMultiDesPic(desPic);
                    break;
                case 5:
                    // Failure path from any stage. It only closes the dialog if it is still
                    // showing.
                    if (dialogFabu != null && dialogFabu.isShowing()) {
                        dialogFabu.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Last stage. A single upload with type 0 sends its URL through message 1, which calls
     * fabuAllMes. With no video path the request is sent directly.
     */
    private void ossUpLoad(String videoPath) {
        if (!TextUtils.isEmpty(videoPath)) {
            OssManager.getInstance().upload(CollectArtActivity.this, 0, videoPath, new OssManager.OnUploadListener() {
                @Override
                public void onFailure(int type) {
                    handlerUI.sendEmptyMessage(5);
                    MyToastUtils.showCenter("视频上传失败");
                }

                @Override
                public void onProgress(int type, long p, long total) {

                }

                @Override
                public void onSuccess(int type, String localPath, String url) {
                    Message message = Message.obtain();
                    message.obj = url;
                    message.what = 1;
                    handlerUI.sendMessage(message);
                }
            });
        } else {
            fabuAllMes();
        }
    }

    /**
     * Builds the request from the form fields, the project store, the joined upload URLs and the
     * artist id, then posts it as JSON. The URL fields, the qualification, the times and
     * userCartId are added only when non-empty or non-zero, so missing ones are left out of the
     * body.
     */
    private void fabuAllMes() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        //        参数名	参数说明
//        type	类型
        stringStringHashMap.put("type", anInt + "");
        //        artNum	艺术品数量
        stringStringHashMap.put("artNum", etChoseNum.getText().toString());
        //        artRem	艺术品要求
        stringStringHashMap.put("artRem", tvArtYaoqOther.getText().toString());
        //        artSize	长宽高范围
        stringStringHashMap.put("artSize", etArtSize.getText().toString());
        //        artStyle	历史背景和风格
        stringStringHashMap.put("artStyle", etArtStyle.getText().toString());
        //        artType	艺术品类型
        stringStringHashMap.put("artType", artTypeStr);
        //        artistQualification	艺人资质
        String s = tvChoseZizhi.getText().toString();
        if (!TextUtils.isEmpty(s)) {
            stringStringHashMap.put("artistQualification", s);
        }
        //        artistRem	对 艺人要求
        stringStringHashMap.put("artistRem", tvArtJiaOther.getText().toString());
        //        artistStyle	风格
        stringStringHashMap.put("artistStyle", etZuoName.getText().toString());
        //        materialSiteImg	现场素材
        if (!TextUtils.isEmpty(phePicHttp)) {
            stringStringHashMap.put("materialSiteImg", phePicHttp);
        }
//        materialDesignImg	设计素材
        if (!TextUtils.isEmpty(desPicHttp)) {
            stringStringHashMap.put("materialDesignImg", desPicHttp);
        }
//        materialVideo	   视频素材
        if (!TextUtils.isEmpty(videoHttp)) {
            stringStringHashMap.put("materialVideo", videoHttp);
        }
//        pic  艺术品海报
        if (!TextUtils.isEmpty(picHttp)) {
            stringStringHashMap.put("pic", picHttp);
        }
//        projectAddress	项目指定地点
        stringStringHashMap.put("projectAddress", spUtilsProject.getString("nameLoction"));
//        projectDesigner	设计公司
        stringStringHashMap.put("projectDesigner", spUtilsProject.getString("deisn"));
//        开始时间
        startTime = spUtilsProject.getLong("startTime", 0L);
        // Times are stored in milliseconds and sent in whole seconds, for example 90500 becomes
        // "90". When a value is 0, only a toast is shown and the key is left out; the request
        // still continues.
        if (0L != startTime) {
            stringStringHashMap.put("projectStartTime", startTime / 1000L + "");
        } else {
            MyToastUtils.showCenter("请选择项目开始时间");
        }
//        结束时间
        endTime = spUtilsProject.getLong("endTime", 0L);
        if (0L != endTime) {
            stringStringHashMap.put("projectEndTime", endTime / 1000L + "");
        } else {
            MyToastUtils.showCenter("请选择项目结束时间");
        }
//        projectManager	项目经理
        stringStringHashMap.put("projectManager", spUtilsProject.getString("manner"));
//        projectName	项目名称
        stringStringHashMap.put("projectName", spUtilsProject.getString("content"));
//        projectOwner	项目业主
        stringStringHashMap.put("projectOwner", spUtilsProject.getString("yezhu"));
//        projectPhone	 项目经理电话
        stringStringHashMap.put("projectPhone", spUtilsProject.getString("phone"));
//        projectPrice	 预算价格
        stringStringHashMap.put("projectPrice", spUtilsProject.getString("money"));
//        projectStyle	项目风格
        stringStringHashMap.put("projectStyle", spUtilsProject.getString("projectSize"));
//        projectType	 项目类型
        stringStringHashMap.put("projectType", spUtilsProject.getString("projectType"));
//        userCartId		艺人id
        if (!TextUtils.isEmpty(carid)) {
            stringStringHashMap.put("userCartId", carid);
        }

        // All values are strings, so the body is a flat JSON object of string pairs.
        String param = gson.toJson(stringStringHashMap);
        PostRequest request = OkGo.<String>post(HttpApi.callForArtworks).upJson(param);
        request.execute(new JsonCallback<String>(this) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                if (dialogFabu != null && dialogFabu.isShowing()) {
                    dialogFabu.dismiss();
                }
                BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                int status = baseModel.status;
                // Status 1 finishes the screen. Any other status shows the server message and
                // keeps the form open.
                // The stored draft is cleared only after a successful post.
                if (status == 1) {
                    clearSp();
                    finish();
                    MyToastUtils.showCenter("发布成功");
                } else {
                    MyToastUtils.showCenter(baseModel.msg);
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                // Runs the base callback's error handling first, then closes the loading dialog.
                super.onError(response);
                if (dialogFabu != null && dialogFabu.isShowing()) {
                    dialogFabu.dismiss();
                }
            }
        });
    }

    /**
     * Leaves at once when the form is untouched, meaning every label, input, the artist id and the
     * image grid are empty. Otherwise it asks first, and only the positive button clears the
     * stores and finishes; the negative one just closes the dialog.
     */
    private void initCancle() {
        if (TextUtils.isEmpty(tvInputMes.getText()) && TextUtils.isEmpty(tvOnCailiao.getText())
                && TextUtils.isEmpty(carid) && TextUtils.isEmpty(tvArtType.getText())
                && TextUtils.isEmpty(etChoseNum.getText()) && TextUtils.isEmpty(etArtSize.getText())
                && TextUtils.isEmpty(etArtStyle.getText()) && TextUtils.isEmpty(tvArtJiaOther.getText())
                && TextUtils.isEmpty(tvChoseZizhi.getText()) && TextUtils.isEmpty(etZuoName.getText())
                && TextUtils.isEmpty(tvArtYaoqOther.getText()) && (mAdapter == null || mAdapter.getData().size() <= 0)) {
            finish();
        } else {
            cancelDialog.setSingle(false)
                    .setPositive("退出")
                    .setNegtive("继续填写")
                    .setTitle("退出后将删除当前信息")
                    .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {

                        @Override
                        public void onPositiveClick() {
                            cancelDialog.dismiss();
                            clearSp();
                            finish();
                        }

                        @Override
                        public void onNegtiveClick() {
                            cancelDialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Removes the draft that sub-screens stored. The project and type stores are wiped entirely,
     * only three keys are removed from mate, and only userCarid from card.
     */
    private void clearSp() {
        spUtilsProject.clear();
        spUtilsType.clear();
        spUtilsMate.remove("phePic");
        spUtilsMate.remove("desPic");
        spUtilsMate.remove("videoPath");
        spUtilsCard.remove("userCarid");
    }

    /**
     * Builds the single-column qualification picker from six6BeanList. The custom layout's finish
     * button calls returnData, which fires onOptionsSelect with the current index before the
     * picker is dismissed.
     */
    private void initCustomOptionArtPicker() {
        pvCustomArtOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes six6BeanList; the chosen valueName becomes the qualification
                // text sent in the request.
                String valueName = six6BeanList.get(options1).getValueName();
                tvChoseZizhi.setText(valueName);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_type, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(v1 -> {
                            pvCustomArtOptions.returnData();
                            pvCustomArtOptions.dismiss();
                        });
                        tvCancel.setOnClickListener(v12 -> pvCustomArtOptions.dismiss());
                    }
                })
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))//底部bgcolor
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))//横线颜色
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(16)
                .build();
        pvCustomArtOptions.setPicker(six6BeanList);
    }

    /**
     * Shows the marker under the first image and hides the other two, keeping their layout space
     * with INVISIBLE.
     */
    private void showMarker(ImageView iv1, ImageView iv2, ImageView iv3) {
        iv1.setVisibility(View.VISIBLE);
        iv2.setVisibility(View.INVISIBLE);
        iv3.setVisibility(View.INVISIBLE);
    }

    /**
     * The first view gets the selected text color and background; the other two get the unselected
     * style.
     */
    private void changeBgColor(TextView tv1, TextView tv2, TextView tv3) {
        tv1.setTextColor(Color.parseColor("#7B7E82"));
        tv2.setTextColor(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF));
        tv3.setTextColor(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF));
        //设置背景
        tv1.setBackgroundResource(R.mipmap.iv_zhengji_select_content_bg);
        tv2.setBackgroundResource(R.mipmap.iv_zhengji_unselect_content_bg);
        tv3.setBackgroundResource(R.mipmap.iv_zhengji_unselect_content_bg);
    }

    /**
     * Asks for storage write permission only when it is not already granted, using request code 1.
     */
    private void requestStoragePermission() {
        boolean openStorage = PermissionChecker.checkSelfPermission(CollectArtActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!openStorage) {
            PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Updates the "n/50" counter. SpannableString colors its first two characters: at length 50
     * that is "50" in red, while a shorter length such as 7 colors "7/" in the muted color. The
     * style, artist-style and 250-limit counters below follow the same pattern, with three
     * characters for the 250 counters.
     */
    @OnTextChanged(value = R.id.et_art_size, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editSizeTextTitleChange(Editable text) {
        int length = text.length();
        tvSizeLage.setText(length + "/50");
        SpannableString spannableString = new SpannableString(tvSizeLage.getText().toString());
        if (length == 50) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvSizeLage.setText(spannableString);
    }

    @OnTextChanged(value = R.id.et_art_style, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editStyleTextTitleChange(Editable text) {
        int length = text.length();
        tvStyleLage.setText(length + "/50");
        SpannableString spannableString = new SpannableString(tvStyleLage.getText().toString());
        if (length == 50) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvStyleLage.setText(spannableString);
    }

    @OnTextChanged(value = R.id.tv_art_yaoq_other, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editOtherTextTitleChange(Editable text) {
        int length = text.length();
        tvOtherLage.setText(length + "/250");
        SpannableString spannableString = new SpannableString(tvOtherLage.getText().toString());
        if (length == 250) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvOtherLage.setText(spannableString);
    }

    /**
     * Keeps the artwork count in the range 1 to 999 while typing.
     */
    @OnTextChanged(value = R.id.et_chose_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void setEtChoseNum(Editable editable) {
        String content = editable.toString();
        // A lone "0" is cleared, so the field cannot start with zero.
        if (editable.toString().length() == 1 && "0".equals(content)) {
            editable.clear();
        }

        // More than three digits are cut back to the first three, which caps the count at 999.
        // setText runs this watcher again with length 3, so it does not loop.
        if (editable.toString().length() > 3) {
            MyToastUtils.showCenter("艺术品数量最大为999");
            String substring = editable.toString().substring(0, 3);
            etChoseNum.setText(substring);
            etChoseNum.setSelection(substring.length());
        }
    }

    @OnTextChanged(value = R.id.et_zuo_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editJiaOtherTextTitleChange(Editable text) {
        int length = text.length();
        tvCreatStyleLage.setText(length + "/50");
        SpannableString spannableString = new SpannableString(tvCreatStyleLage.getText().toString());
        if (length == 50) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvCreatStyleLage.setText(spannableString);
    }

    @OnTextChanged(value = R.id.tv_art_jia_other, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editJiaContentTextTitleChange(Editable text) {
        int length = text.length();
        tvOther2Lage.setText(length + "/250");
        SpannableString spannableString = new SpannableString(tvOther2Lage.getText().toString());
        if (length == 250) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvOther2Lage.setText(spannableString);
    }

    /**
     * Also clears the draft stores when the screen is destroyed, so stored entries do not carry
     * over to the next visit.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestStoragePermission();
        clearSp();
    }

    /**
     * Back is routed to the same exit check as the cancel icon and is consumed by returning true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initCancle();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adapter callback for the add tile. It opens a two-item sheet, camera or gallery, and both
     * add compressed results to the grid and refresh it.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            sheetDialog = new ActionSheetDialog(CollectArtActivity.this);
            sheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, i -> {
                PictureSelector.create(CollectArtActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .theme(themeId)
                        .isCompress(true)
                        .compressQuality(100)
                        .minimumCompressSize(ConstantsUtils.PICSIZE)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                mAdapter.addList(result);
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            })
                    .addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue, i -> {
                        PictureSelector.create(CollectArtActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//横屏或方向
                                .theme(themeId)
                                .maxSelectNum(maxSelectNum - mAdapter.getData().size())
                                .selectionMode(PictureConfig.MULTIPLE)
                                .isPreviewImage(true)
                                .isCamera(false)
                                .isCompress(true)
                                .compressQuality(100)
                                .synOrAsy(true)
                                .isEnableCrop(false)
                                .minimumCompressSize(ConstantsUtils.PICSIZE)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        mAdapter.addList(result);
                                        mAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    })
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .show();
        }
    };

}
