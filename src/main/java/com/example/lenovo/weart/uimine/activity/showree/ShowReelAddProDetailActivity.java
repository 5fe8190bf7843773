package com.example.lenovo.weart.uimine.activity.showree;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.contrarywind.view.WheelView;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.alioss.OssManager;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.AllCommonModel;
import com.example.lenovo.weart.bean.AuthInfoModel;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.ChoseTypeModel;
import com.example.lenovo.weart.bean.ShowReelDetialModel;
import com.example.lenovo.weart.bean.ShowWorkListModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.ShowReelRefreshBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uimine.activity.showree.adapter.MyImageAdapter;
import com.example.lenovo.weart.uimine.project.ProjectAuthPeopleActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.CustomDialog;
import com.example.lenovo.weart.views.HackyViewPager;
import com.example.lenovo.weart.views.LoadingDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 详情
 */

public class ShowReelAddProDetailActivity extends BaseKeyboardActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_zuo_name)
    EditText etZuoName;
    @BindView(R.id.tv_chose_leixing)
    TextView tvChoseLeixing;
    @BindView(R.id.et_chang)
    EditText etChang;
    @BindView(R.id.tv_x)
    TextView tvX;
    @BindView(R.id.et_kuan)
    EditText etKuan;
    @BindView(R.id.tv_chose_creat_timep)
    TextView tvChoseCreatTimep;
    @BindView(R.id.et_zuo_desc)
    EditText etZuoDesc;
    /**
     * Edit form container, visible only in edit mode; the keyboard listener scrolls it so the
     * focused field stays above the soft keyboard.
     */
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_pro_size)
    TextView tvProSize;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    /**
     * Extra detail rows opened and closed by iv_expand; the expand field records which state they
     * are in.
     */
    @BindView(R.id.rl_yl_expand)
    RelativeLayout rlYlExpand;
    @BindView(R.id.iv_yulan)
    ImageView ivYulan;
    /**
     * Read-only preview panel shown while isEditor is false; each mode switch in this class
     * toggles rl and rlYl as a pair.
     */
    @BindView(R.id.rl_yl)
    RelativeLayout rlYl;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_v)
    TextView tvV;
    @BindView(R.id.tv_view1)
    TextView tvView1;
    @BindView(R.id.tv_view2)
    TextView tvView2;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.tv_x2)
    TextView tvX2;
    /**
     * Third size value, made visible only when businessField is "3".
     */
    @BindView(R.id.et_height)
    EditText etHeight;
    /**
     * Flag icon, visible only for a work whose certStatus is 2.
     */
    @BindView(R.id.iv_flag)
    ImageView ivFlag;
    private Intent intent;


    private SPUtils spUtilsToken;
    private SPUtils spUtils;
    private CancelDialog cancelDialog;
    private LoadingDialog.Builder builder;
    private LoadingDialog dialogFabu;

    /**
     * True while the edit form is active; starts from the launch extra, is set by the More menu's
     * edit item and is cleared by the exit dialog.
     */
    private boolean isEditor;
    private String folderId;
    /**
     * Passed unchanged into the delete, add and update requests; defaults to 1 when the extra is
     * absent.
     */
    private int type;
    private String outFolderId;
    /**
     * Local image paths uploaded by addShowReel; filled from the listPic extra only on an isEditor
     * launch, so adding relies on that launch path.
     */
    private List<String> list = new ArrayList<>();
    private OptionsPickerView pvCustomOptions;
    private TimePickerView pvCustomTime;
    private String typeCode = "";
    private String typeName = "";
    private String childTypeCode = "";
    private String childTypeName = "";
    /**
     * Category of the chosen second-level type: "2" means two size values (length and width), "3"
     * adds a height. Starts at "2" and is updated from the cached type tree and by the type
     * picker.
     */
    private String businessField = "2";
    /**
     * Creation date in seconds since the epoch, kept as a string; empty means no date and is sent
     * that way.
     */
    private String creatTime = "";
    /**
     * 1 means the screen was opened to add a work and save calls addShowReel; 2 means it was
     * opened to view an existing work, so a later save calls update.
     */
    private int intEditor;
    private CancelDialog dialog;
    private Gson gson;
    private Intent intentGet;
    private int expand = 0;
    /**
     * Request body for adding a work, kept as a field so handlerUI can fill it after the uploads
     * finish.
     */
    private HashMap<String, Object> mapAdd = new HashMap<>();
    /**
     * Count of images uploaded so far in the current add; reset to 0 before each upload batch.
     */
    int tmp = 0;
    private String[] picArray;
    private String picSize = "";
    private MyImageAdapter adapter;
    /**
     * Image URLs or paths shown in the pager, one per page; read again from the intent in
     * initData.
     */
    private List<String> listPic = new ArrayList<>();
    /**
     * Works passed in for preview; each work may own several images, and preview() expands them
     * into per-image models.
     */
    private List<ShowWorkListModel.DataBeanX.DataBean> dataBeanList = new ArrayList<>();
    private ShowWorkListModel.DataBeanX.DataBean dataBean;
    /**
     * One model per pager page, built by preview(); setContentTitle and the More menu read it at
     * currentPosition.
     */
    private List<ShowReelDetialModel> showReelDetailModels = new ArrayList<>();
    private String workId;
    @BindView(R.id.dialog_photo_rl)
    RelativeLayout dialogPhotoRl;
    /**
     * Index of the page on screen, updated by the page-change listener and used to pick the model,
     * share image and title counter.
     */
    private int currentPosition = 0;
    @BindView(R.id.photo_vp)
    HackyViewPager photoVp;
    private boolean noCopyright;

    @Override
    protected int initLayout() {
        return R.layout.mine_showreel_activity_add_prodetial;
    }

    @Override
    protected void initView() {
        intentGet = getIntent();
        intent = new Intent();
        cancelDialog = new CancelDialog(this);
        isEditor = intentGet.getBooleanExtra("isEditor", false);
        folderId = intentGet.getStringExtra("folderId");
        type = intentGet.getIntExtra("type", 1);
        outFolderId = intentGet.getStringExtra("outFolderId");
        isUserPage = intentGet.getBooleanExtra("isUserPage", false);
        // listPic and dataBeanList are cast without checks from serializable extras, so callers
        // must pass lists of the expected element types.
        listPic = (List<String>) intentGet.getSerializableExtra("listPic");
        dataBeanList = (List<ShowWorkListModel.DataBeanX.DataBean>) intentGet.getSerializableExtra("dataBeanList");
        currentPosition = intentGet.getIntExtra("currentPosition", 0);
        isMore = intentGet.getBooleanExtra("isMore", false);
        noCopyright = intentGet.getBooleanExtra("noCopyright", false);


        ivCancel.setImageResource(R.mipmap.iv_back_white);
        // A user's page and a plain preview both get the read-only panel, a More icon and
        // unfocusable fields. An editor launch gets the form and a save icon, sets intEditor to 1
        // and binds the images to be uploaded to the pager.
        if (isUserPage) {
            ivConfirm.setImageResource(R.mipmap.iv_more);
            rl.setVisibility(View.GONE);
            rlYl.setVisibility(View.VISIBLE);
            focusState(false);
        } else {
            if (isEditor) {
                ivConfirm.setImageResource(R.mipmap.iv_save_complete);
                rl.setVisibility(View.VISIBLE);
                rlYl.setVisibility(View.GONE);
                focusState(true);
                //编辑
                intEditor = 1;
                list = (List<String>) intentGet.getSerializableExtra("listPic");
                adapter = new MyImageAdapter(list, ShowReelAddProDetailActivity.this);
                photoVp.setAdapter(adapter);
                // Page counter, e.g. position 0 of four images shows "1/4"; in edit mode initData
                // then replaces it with the edit heading.
                tvTitle.setText((currentPosition + 1) + "/" + list.size());

            } else {
                ivConfirm.setImageResource(R.mipmap.iv_more);
                rl.setVisibility(View.GONE);
                rlYl.setVisibility(View.VISIBLE);
                focusState(false);
                // From this view mode, switching to editing through the More menu leaves intEditor
                // at 2, so save then calls update() instead of addShowReel().
                intEditor = 2;
            }
        }

        // Outside a user's page, a numeric outFolderId of 0 or more hides the confirm button, e.g.
        // "5" hides it and "-1" keeps it. A null or empty value keeps it, and a non-numeric value
        // makes parseInt throw.
        if (!isUserPage) {
            if (!TextUtils.isEmpty(outFolderId)) {
                if (Integer.parseInt(outFolderId) > -1) {
                    ivConfirm.setVisibility(View.GONE);
                } else {
                    ivConfirm.setVisibility(View.VISIBLE);
                }
            } else {
                ivConfirm.setVisibility(View.VISIBLE);
            }
        }

        // allJson holds the cached type tree read by initCustomOptionPicker; userInfo supplies the
        // nickname printed on share cards.
        spUtils = SPUtils.getInstance("allJson");
        spUtilsToken = SPUtils.getInstance("userInfo");
        nickName = spUtilsToken.getString("nickName");
        gson = new Gson();
    }

    /**
     * Creates and shows a new non-cancelable loading dialog with the message plus an ellipsis;
     * each call replaces dialogFabu, which the request and upload handlers dismiss when they
     * finish.
     */
    private void initDialog(final String str) {

        builder = new LoadingDialog.Builder(this)
                .setMessage(str + "...")
                .setCancelable(false);
        dialogFabu = builder.create();
        dialogFabu.show();
    }

    /**
     * Turns keyboard focus on or off for all five inputs together, which is how preview mode makes
     * the form read-only without disabling the views.
     */
    private void focusState(boolean isFocus) {
        etZuoName.setFocusable(isFocus);
        etZuoDesc.setFocusable(isFocus);
        etChang.setFocusable(isFocus);
        etKuan.setFocusable(isFocus);
        etHeight.setFocusable(isFocus);

        etZuoName.setFocusableInTouchMode(isFocus);
        etZuoDesc.setFocusableInTouchMode(isFocus);
        etChang.setFocusableInTouchMode(isFocus);
        etKuan.setFocusableInTouchMode(isFocus);
        etHeight.setFocusableInTouchMode(isFocus);
    }

    @Override
    protected void initData() {

        initKeyBord();
        initDelDialog();
        //判断是否出去版权申请界面
        iNitGetCopyRightNum();

        // In edit mode the pickers are built here, because setContentTitle, which otherwise builds
        // them, runs only when dataBeanList is non-empty. With empty type codes they preselect the
        // first entries.
        if (isEditor) {
            tvTitle.setText("编辑作品属性");
            initCustomTimePicker();
            initCustomOptionPicker();
        }

        listPic = (List<String>) intentGet.getSerializableExtra("listPic");
        currentPosition = intentGet.getIntExtra("currentPosition", 0);
        // listPic must be non-null and hold an entry at currentPosition, or this line throws; this
        // is the image drawn on the share card until the page changes.
        shareImage = listPic.get(currentPosition);
    }

    //内容标题初始化
    private void setContentTitle(int position) {

        // Copies the model at the given page into both the edit form and the preview labels, and
        // caches title, des, typeStr, sizeStr and timeStr for share(). It also rebuilds both
        // pickers and the More, certificate and success dialogs, so their preselected values,
        // captured certStatus and certPath belong to this work. position must be a valid index
        // into showReelDetailModels.
        ShowReelDetialModel detialModel = showReelDetailModels.get(position);
        //作品名
        title = detialModel.getTitle();
        etZuoName.setText(title);
        tvName.setText(title);
        //作品简介
        des = detialModel.getDes();
        etZuoDesc.setText(des);
        tvDesc.setText(des);
        // Fixes the description preview at three lines, which the ellipsis setting below then
        // truncates.
        tvDesc.setLines(3);

        int certStatus1 = detialModel.getCertStatus();
        if (certStatus1 == 2) {
            ivFlag.setVisibility(View.VISIBLE);
        } else {
            ivFlag.setVisibility(View.GONE);
        }

        //简介有内容时设置省略方式
        if (tvDesc.getText().toString().trim().length() > 0) {
            if (tvDesc.getLineCount() > 0) {
                tvDesc.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                tvDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }
        }


        //作品类型
        typeName = detialModel.getTypeOneName();
        typeCode = detialModel.getTypeOneCode();
        childTypeName = detialModel.getTypeTwoName();
        childTypeCode = detialModel.getTypeTwoCode();
        tvType.setText("作品类型：" + typeName + " " + childTypeName);
        // Caches the full type line for the share card.
        typeStr = tvType.getText().toString();
        tvChoseLeixing.setText(typeName + childTypeName);
        //编辑删除用的
        workId = detialModel.getWorkId();

        // Rebuilding the option picker must come before the height field's visibility is set,
        // because the rebuild updates businessField from this work's type codes. With no cached
        // type tree, businessField keeps its previous value.
        initCustomOptionPicker();
        tvX2.setVisibility("3".equals(businessField) ? View.VISIBLE : View.GONE);
        etHeight.setVisibility("3".equals(businessField) ? View.VISIBLE : View.GONE);

        //作品尺寸
        String proSize = detialModel.getSize();
        if (!TextUtils.isEmpty(proSize)) {
            proSize = proSize.replaceAll(",", "cm x ");
            tvProSize.setText("作品尺寸：" + proSize + "cm");
            String[] str = detialModel.getSize().split(",");
            if (str.length > 2) {
                etChang.setText(str[0]);
                etKuan.setText(str[1]);
                etHeight.setText(str[2]);
            } else if (str.length == 2) {
                etChang.setText(str[0]);
                etKuan.setText(str[1]);
            }
        } else {
            tvProSize.setText("");
            etChang.setText("");
            etKuan.setText("");
            etHeight.setText("");
        }


        //创作时间
        sizeStr = tvProSize.getText().toString();
        // artTime is in seconds and is multiplied by 1000 for TimeUtils, e.g. 86400 becomes
        // 86400000 ms. creatTime keeps the seconds value for the update request, and 0 or less
        // clears the date.
        long workTime = detialModel.getArtTime();
        if (workTime > 0) {
            String timeTemp = TimeUtils.millis2String(((long) workTime) * 1000, ConstantsUtils.YYYY_MM_DD);

            tvTime.setText("创作时间：" + timeTemp);
            tvChoseCreatTimep.setText(timeTemp);
            creatTime = workTime + "";
        } else {
            tvTime.setText("");
            tvChoseCreatTimep.setText("");
            creatTime = "";
        }

        timeStr = tvTime.getText().toString();
        // Built after the date label is set, because initCustomTimePicker reads tvChoseCreatTimep
        // to preselect the date.
        initCustomTimePicker();


        // Each of these dialogs is rebuilt for the new page unless it is on screen at that moment.
        initDialog();
        initCopyRightPictureDialog();
        initCopyRightDialogSucceed();


    }

    CustomDialog customDialogCopyRightSuccess;

    private void initCopyRightDialogSucceed() {
        if (customDialogCopyRightSuccess != null && customDialogCopyRightSuccess.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_copy_right_apply_success, null);
        customDialogCopyRightSuccess = new CustomDialog(this, view, Gravity.CENTER);
        customDialogCopyRightSuccess.setCancelable(true);
    }

    CustomDialog customDialogCopyRightApply;
    private int copyRightNum;

    /**
     * Inflates the apply dialog afresh so the remaining count and work title are current;
     * getRightNum calls it after fetching the count.
     */
    private void initCopyRightDialog() {
        if (customDialogCopyRightApply != null && customDialogCopyRightApply.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_copy_right_apply, null);
        customDialogCopyRightApply = new CustomDialog(this, view, Gravity.CENTER);
        customDialogCopyRightApply.setCancelable(true);
        initCopyRightClickDialog(view);
    }

    private void initCopyRightClickDialog(View view) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvCopyRightNum = view.findViewById(R.id.tv_copy_right_num);
        tvCopyRightNum.setText("*作品申请版权认证次数还剩" + copyRightNum + "次");
        tvTitle.setText("您将申请作品《" + title + "》的版权，确认申请吗？");
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(v -> customDialogCopyRightApply.dismiss());
        ClickUtils.applySingleDebouncing(tvConfirm, 1000, v -> {
            // The body names workId as the resource with resourceType "1"; the lambda reads the
            // field when tapped, not when the dialog was built.
            HashMap<String, Object> map = new HashMap<>();
            map.put("resourceId", workId);
            map.put("resourceType", "1");
            String json = gson.toJson(map);
            OkGo.<BaseModel>post(HttpApi.copyNight)
                    .upJson(json)
                    .execute(new JsonCallback<BaseModel>(this) {
                        @Override
                        public void onSuccess(Response<BaseModel> response) {

                            BaseModel baseModel = response.body();
                            String code = baseModel.msg;
                            int status = baseModel.status;
                            customDialogCopyRightApply.dismiss();
                            // Status 0 is treated as refused and shows the server message; any
                            // other status closes this dialog and opens the success dialog.
                            if (status == 0) {

                                MyToastUtils.showCenter(code);
                            } else {
                                customDialogCopyRightSuccess.show();

                            }

                        }
                    });

        });
    }

    private void iNitGetCopyRightNum() {

        // With noCopyright the count is not needed and preview() runs at once. Otherwise preview()
        // runs only in the success callback, and a non-numeric data field makes parseInt throw
        // before it.
        if (noCopyright) {
            preview();
        } else {
            OkGo.<BaseModel>get(HttpApi.copyNightLastNum)
                    .execute(new JsonCallback<BaseModel>(this) {
                        @Override
                        public void onSuccess(Response<BaseModel> response) {

                            BaseModel baseModel = response.body();
                            copyRightNum = Integer.parseInt(baseModel.data);


                            //界面初始化
                            preview();

                        }
                    });
        }

    }

    /**
     * Expands the works into one ShowReelDetialModel per image: a work with three files adds three
     * models built from the same fields, so a flat listPic of every image lines up with this list
     * by index. Nothing happens when dataBeanList is null or empty. Otherwise it binds listPic to
     * the pager, fills the starting page and keeps details, counter and share image in step on
     * each swipe.
     */
    private void preview() {
        //大图预览
        if (CollectionUtils.isNotEmpty(dataBeanList)) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                List<String> files = dataBeanList.get(i).getFiles();
                if (CollectionUtils.isNotEmpty(files)) {
                    for (int a = 0; a < files.size(); a++) {
                        dataBean = dataBeanList.get(i);
                        //从dataBean中获取内容数据
                        String title = dataBean.getName();
                        String des = dataBean.getDes();
                        String typeName = dataBean.getTypeOneName();
                        String childTypeName = dataBean.getTypeTwoName();
                        // Codes and ids are turned into strings by concatenating with "".
                        String typeCode = dataBean.getTypeOneCode() + "";
                        String childTypeCode = dataBean.getTypeTwoCode() + "";
                        int certStatus = dataBean.getCertStatus();
                        String certPath = dataBean.getCertPath();
                        String size = dataBean.getSize();
                        long artTime = dataBean.getArtTime();
                        String workId = dataBean.getWorkId() + "";

                        showReelDetailModels.add(new ShowReelDetialModel(title, des, typeName, childTypeName, typeCode, childTypeCode, size, artTime, workId, dataBean.getFiles(), certStatus, certPath));

                    }
                }


            }

            adapter = new MyImageAdapter(listPic, ShowReelAddProDetailActivity.this);
            photoVp.setAdapter(adapter);
            tvTitle.setText((currentPosition + 1) + "/" + listPic.size());
            // setContentTitle runs before setCurrentItem and before the listener is attached, so
            // the starting page is filled even though no page-selected event fires for it.
            setContentTitle(currentPosition);
            //设置当前显示图片
            photoVp.setCurrentItem(currentPosition, false);
            photoVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    currentPosition = position;
                    // In edit mode the title keeps the edit heading instead of switching to the
                    // page counter.
                    if (isEditor) {
                        tvTitle.setText("编辑作品属性");
                    } else {
                        tvTitle.setText((currentPosition + 1) + "/" + listPic.size());
                    }
                    shareImage = listPic.get(currentPosition);
                    setContentTitle(currentPosition);

                }
            });
        }
    }

    CustomDialog customDialog;

    /**
     * Builds the bottom More menu for the current page; skipped while it is showing.
     */
    private void initDialog() {
        if (customDialog != null && customDialog.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_mine_showreel_more, null);
        customDialog = new CustomDialog(this, view, Gravity.BOTTOM);
        customDialog.setCancelable(true);
        initClickDialog(view);
    }

    CustomDialog customDialogCopyRight;

    /**
     * Certificate viewer sized to screen height minus the status bar; setCancelable(false) means
     * only its close or download icon dismisses it.
     */
    private void initCopyRightPictureDialog() {
        if (customDialogCopyRight != null && customDialogCopyRight.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_copy_right_picture, null);
        customDialogCopyRight = new CustomDialog(this, view, Gravity.CENTER, ScreenUtils.getScreenHeight(this) - BarUtils.getStatusBarHeight());
        customDialogCopyRight.setCancelable(false);
        initCopyRightPictureClickDialog(view);
    }

    private void initCopyRightPictureClickDialog(View view) {

        ImageView imageView = view.findViewById(R.id.iv_copy_right);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        ImageView iv_down = view.findViewById(R.id.iv_down);
        iv_close.setOnClickListener(v -> customDialogCopyRight.dismiss());
        // certPath is taken from the current page when the dialog is built; setContentTitle
        // rebuilds the dialog on each page change to keep it matching.
        String certPath = showReelDetailModels.get(currentPosition).getCertPath();
        Glide.with(this).load(certPath).into(imageView);
        // Download reloads the certificate as a full bitmap with Glide, writes it to storage, then
        // closes the viewer.
        iv_down.setOnClickListener(v -> Glide.with(ShowReelAddProDetailActivity.this)
                .asBitmap()
                .load(certPath)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bit, Transition<? super Bitmap> transition) {
                        //下载图片保存本地
                        saveImage(bit);
                        customDialogCopyRight.dismiss();

                    }
                }));


    }

    /**
     * Writes the bitmap as JPEG at quality 100 into a test folder under the public Pictures
     * directory. The name is JPEG_down plus a random digit from 0 to 9, e.g. JPEG_down7.jpg, and
     * FileOutputStream replaces any file with that name. If the folder can't be made, nothing is
     * written and no toast shows. A write error shows the failure toast and returns; success
     * triggers a media scan.
     */
    final void saveImage(Bitmap bitmap) {
        String fileName = "JPEG_down";// 保存的文件名
        fileName = fileName + (new Random().nextInt(10)) + ".jpg";
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "test");

        boolean doSave = true;
        if (!dir.exists()) {
            doSave = dir.mkdirs();
        }

        if (doSave) {
            FileOutputStream outputStream = null;
            File imageFile = new File(dir, fileName);
            String imagePath = imageFile.getAbsolutePath();
            try {
                outputStream = new FileOutputStream(imageFile);

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                MyToastUtils.showCenter("下载失败");
                return;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            galleryAddPic(imagePath);
            MyToastUtils.showCenter("下载成功");
        }

    }

    // 通知图库更新该文件
    private void galleryAddPic(String fileName) {
        // Broadcasts a media-scanner request with a file URI so the saved image is indexed and
        // appears in gallery apps.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(fileName);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Hides the share row and both edit actions in the More menu.
     */
    private boolean isMore;
    /**
     * Forces the read-only preview layout with a More icon, whatever isEditor says.
     */
    private boolean isUserPage;

    /**
     * 更多dialog点击事件
     */
    private void initClickDialog(View view) {
        TextView tvFriend = view.findViewById(R.id.tv_share_weixin_friend);
        TextView tvComment = view.findViewById(R.id.tv_share_weixin_comment);
        TextView tvCopyRight = view.findViewById(R.id.tv_copy_right);
        TextView tvEditor = view.findViewById(R.id.tv_editor);
        TextView tvDel = view.findViewById(R.id.tv_del_project);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        LinearLayout llShow = view.findViewById(R.id.rl_show);
        TextView tveditorPic = view.findViewById(R.id.tv_editor_pic);
        tveditorPic.setOnClickListener(v -> {
            // Picture editing is refused for certStatus 1 or 2. For 0 or 3, the work's images
            // become LocalMedia entries with the path also set as compress path, and are sent to
            // ShowReelAddProjectActivity in update mode. An empty image list shows a retry toast
            // instead, and other statuses do nothing.
            int i = currentPosition;
            int certStatus = showReelDetailModels.get(i).getCertStatus();
            if (certStatus == 2 || certStatus == 1) {
                MyToastUtils.showCenter("已申请版权认证作品不可编辑图片");
            } else if (certStatus == 0 || certStatus == 3) {
                List<String> listPic = showReelDetailModels.get(i).getListPic();
                if (listPic != null && listPic.size() > 0) {
                    List<LocalMedia> list = new ArrayList<>();
                    for (int i1 = 0; i1 < listPic.size(); i1++) {
                        LocalMedia media = LocalMedia.parseLocalMedia(listPic.get(i1), 0, 0);
                        media.setCompressPath(listPic.get(i1));
                        list.add(media);
                    }
                    intent.setClass(ShowReelAddProDetailActivity.this, ShowReelAddProjectActivity.class);
                    intent.putExtra("result", (Serializable) list);
                    intent.putExtra("folderId", folderId);
                    intent.putExtra("workId", workId);
                    intent.putExtra("isUpdate", true);
                    startActivity(intent);
                    customDialog.dismiss();
                } else {
                    MyToastUtils.showCenter("数据还在加载，请重新点击");
                }
            }
        });

        tvFriend.setOnClickListener(v -> {
            customDialog.dismiss();
            share(Wechat.NAME);
        });
        tvComment.setOnClickListener(v -> {
            customDialog.dismiss();
            share(WechatMoments.NAME);
        });

        int certStatus = showReelDetailModels.get(currentPosition).getCertStatus();
        if (noCopyright) {
            tvCopyRight.setVisibility(View.GONE);
            if (certStatus == 2) {
                tvCopyRight.setVisibility(View.VISIBLE);
            }
        } else {
            tvCopyRight.setVisibility(View.VISIBLE);
        }

        if (certStatus == 2) {
            tvCopyRight.setText("版权信息");
            tvCopyRight.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iv_copy_right_message), null, null);

        } else {
            tvCopyRight.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iv_copy_right_apply), null, null);
        }
        // Tap action by captured status: 1 shows a pending toast, 0 or 3 starts the apply flow,
        // and any other value, 2 included, opens the certificate viewer.
        tvCopyRight.setOnClickListener(v -> {
            if (certStatus == 1) {
                MyToastUtils.showCenter("审核中");
            } else if (certStatus == 0 || certStatus == 3) {
                toCopyRight();
            } else {

                customDialogCopyRight.show();

            }
            customDialog.dismiss();


        });

        // isMore hides the share row (GONE) but keeps the two edit items' space (INVISIBLE) in the
        // menu layout.
        if (isMore) {
            llShow.setVisibility(View.GONE);
            tveditorPic.setVisibility(View.INVISIBLE);
            tvEditor.setVisibility(View.INVISIBLE);
        } else {
            llShow.setVisibility(View.VISIBLE);
            tveditorPic.setVisibility(View.VISIBLE);
            tvEditor.setVisibility(View.VISIBLE);
        }

        // Switches to the edit form in place; intEditor is left as it was, so from view mode a
        // later save goes to update().
        tvEditor.setOnClickListener(v -> {
            //编辑
            focusState(true);
            isEditor = true;
            rlYl.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
            tvTitle.setText("编辑作品属性");
            ivConfirm.setImageResource(R.mipmap.iv_save_complete);
            customDialog.dismiss();
        });
        tvDel.setOnClickListener(v -> {
            customDialog.dismiss();
            // The delete confirmation is created fresh on each tap and then shown.
            initCancelDialog();
            delDialog.show();
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });

    }

    //申请版权
    private void getRightNum() {
        // Fetches the remaining number of applications. 0 stops with a toast, and any other value
        // builds and shows the apply dialog with that count. A non-numeric data field makes
        // parseInt throw.
        OkGo.<BaseModel>get(HttpApi.copyNightLastNum).execute(new JsonCallback<BaseModel>(this) {
            @Override
            public void onSuccess(Response<BaseModel> response) {

                BaseModel baseModel = response.body();
                copyRightNum = Integer.parseInt(baseModel.data);

                if (copyRightNum == 0) {
                    MyToastUtils.showCenter("已无认证次数");
                } else {
                    initCopyRightDialog();
                    customDialogCopyRightApply.show();
                }


            }
        });
    }

    /**
     * Checks identity data before applying. When idCardNumberFlag is true the count check follows.
     * Otherwise a prompt offers to open ProjectAuthPeopleActivity with the ID card images and real
     * name already on record, or to dismiss.
     */
    private void toCopyRight() {
        customDialog.dismiss();
        OkGo.<BaseEntity<AuthInfoModel.DataBean>>get(HttpApi.authInfo)
                .execute(new JsonCallback<BaseEntity<AuthInfoModel.DataBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<AuthInfoModel.DataBean>> response) {
                        BaseEntity<AuthInfoModel.DataBean> bean = response.body();
                        AuthInfoModel.DataBean data = bean.data;
                        boolean idCardNumberFlag = data.isIdCardNumberFlag();


                        if (idCardNumberFlag) {
                            getRightNum();
                        } else {

                            cancelDialog.setSingle(false).setPositive("去完善").setNegtive("稍后去").setTitle("因用户协议调整，需上传身份证号才可申请版权认证").
                                    setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {

                                            cancelDialog.dismiss();
                                            //跳转到认证界面-身份证信息
                                            intent.setClass(ShowReelAddProDetailActivity.this, ProjectAuthPeopleActivity.class);
                                            String id_card_back = data.getIdCardBack();
                                            String id_card_front = data.getIdCardFront();
                                            String real_name = data.getRealName();
                                            intent.putExtra("idCardFront", id_card_front);
                                            intent.putExtra("idCardBack", id_card_back);
                                            intent.putExtra("realName", real_name);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            cancelDialog.dismiss();
                                        }
                                    }).show();

                        }
                    }
                });


    }


    private String sizeStr;
    private String timeStr;
    private String typeStr;

    /**
     * Builds a share card off screen: inflates share_activity_view, fills it from the cached page
     * texts and nickname, and waits for Glide to load shareImage. It then renders the view into a
     * bitmap and shares it as an image through the named ShareSDK platform, WeChat chat or
     * Moments. The inflated view is kept in the view field for the render step.
     */
    private void share(String name) {
        Platform wechat = ShareSDK.getPlatform(name);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        //加载view显示到Image上
        // 需要截图的View
        view = LayoutInflater.from(this).inflate(R.layout.share_activity_view, null);
        ImageView ivCoverPic = view.findViewById(R.id.iv_share_coverPic);
        TextView tvWorkName = view.findViewById(R.id.tv_title);
        TextView tvWorkName1 = view.findViewById(R.id.tv_title2);
        TextView tvIntroduction = view.findViewById(R.id.tv_content);
        TextView tvType = view.findViewById(R.id.tv_select_type);
        TextView tvTechnique = view.findViewById(R.id.tv_size);
        TextView tvCreation = view.findViewById(R.id.tv_time);
        TextView tvName = view.findViewById(R.id.tv_nickName);

        tvWorkName.setText(title);
        tvWorkName1.setText(title);
        tvIntroduction.setText(des);
        tvType.setText(typeStr);
        tvTechnique.setText(sizeStr);
        tvCreation.setText(timeStr);
        tvName.setText(nickName);

        // Rendering happens inside the Glide callback, so the cover image is already set when the
        // card is drawn.
        Glide.with(this).asBitmap().load(shareImage).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bit, Transition<? super Bitmap> transition) {
                ivCoverPic.setImageBitmap(bit);
                Bitmap bitmap = getBitmap(view);
                if (bitmap != null) {
                    //设置分享图片，必填
                    shareParams.setImageData(bitmap);
                    shareParams.setShareType(Platform.SHARE_IMAGE);//设置分享类型
                    wechat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            // Success and failure toasts are posted to the UI thread with
                            // runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyToastUtils.showCenter("分享成功");
                                }
                            });

                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyToastUtils.showCenter("分享失败");
                                }
                            });
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            MyToastUtils.showCenter("取消分享");
                        }
                    });
                    //执行图片分享
                    wechat.share(shareParams);
                } else {
                    MyToastUtils.showCenter("图片生成中");
                }
            }
        });


    }

    private String shareImage;
    private String nickName;
    private String title;
    private String des;
    private View view;


    /**
     * Renders a view that was never attached to a window. It measures the view with AT_MOST specs
     * of the screen size, lays it out at its measured size and draws it onto a new RGB_565 bitmap.
     * That format has no alpha channel, so transparent parts come out black. A zero measured width
     * or height makes createBitmap throw.
     */
    private Bitmap getBitmap(View v) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));

//        1：布局　左　　上　　右　　下
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

//        2：允许我们在Bitmap上作画
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);

//        3：将View的内容画到canvas中, 而canvas的内容保存在bitmap
        Canvas c = new Canvas(b);
        v.draw(c);
//        4. 返回bitmap
        return b;
    }

    //删除作品
    CancelDialog delDialog;

    /**
     * Creates a new confirmation dialog each time delete is chosen; confirming closes it and sends
     * the delete request.
     */
    private void initCancelDialog() {
        delDialog = new CancelDialog(this);
        delDialog.setSingle(false).setPositive("删除").setNegtive("取消");
        delDialog.setTitle("确定删除该份作品所有作品图？");
        delDialog.setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                delDialog.dismiss();
                //删除作品
                delWorkFile();

            }

            @Override
            public void onNegtiveClick() {
                delDialog.dismiss();
            }
        });
    }

    /**
     * Deletes the current work from folderId with a DELETE request carrying a one-element workIds
     * list; workId must parse as an int or Integer.valueOf throws. On status 1 the screen closes
     * and a ShowReelRefreshBean tells subscribers to reload. Any other status shows the server
     * message.
     */
    private void delWorkFile() {

        HashMap<String, Object> map = new HashMap<>();
        List<Integer> workIds = new ArrayList<>();
        workIds.add(Integer.valueOf(workId));
        map.put("folderId", folderId);
        map.put("type", type);
        map.put("workIds", workIds);
        String json = gson.toJson(map);
        OkGo.<String>delete(HttpApi.delWorkFile)
                .upJson(json)
                .execute(new JsonCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {

                        BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                        int code = baseModel.status;
                        String result = baseModel.msg;
                        if (code == 1) {
                            MyToastUtils.showCenter("删除成功");
                            finish();
                            EventBus.getDefault().post(new ShowReelRefreshBean());
                        } else {
                            MyToastUtils.showCenter(result);
                        }
                    }
                });


    }


    //退出
    private void initDelDialog() {
        // Exit confirmation for the edit form. When adding (intEditor 1), leaving closes the
        // screen and drops the input. Otherwise it only returns to the preview panel and page
        // counter; typed field values stay until setContentTitle refills them on the next page
        // change.
        dialog = new CancelDialog(this);
        dialog.setSingle(false).setPositive("退出").setNegtive("继续编辑");
        dialog.setTitle("退出后将删除当前信息");
        dialog.setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                if (intEditor == 1) {
                    //添加作品
                    ivConfirm.setImageResource(R.mipmap.iv_save_complete);
                    rl.setVisibility(View.VISIBLE);
                    rlYl.setVisibility(View.GONE);
                    finish();

                } else {
                    //编辑作品
                    ivConfirm.setImageResource(R.mipmap.iv_more);
                    rl.setVisibility(View.GONE);
                    rlYl.setVisibility(View.VISIBLE);
                    tvTitle.setText((currentPosition + 1) + "/" + listPic.size());
                    isEditor = false;
                }
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        });
    }


    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;

    /**
     * 软键盘弹起时按获得焦点的输入框滚动布局
     */
    private void initKeyBord() {
        // Scrolls the form by a fixed offset for the focused field when the keyboard opens: 30 dp
        // for the name, 130 dp for the description and 220 dp for any size field. A height of 0
        // means the keyboard closed and the scroll resets; other focused views leave it unchanged.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height == 0) {
                    rl.scrollTo(0, 0);
                } else {
                    boolean isFocus1 = etZuoName.isFocused();
                    boolean isFocus2 = etZuoDesc.isFocused();
                    boolean isFocus3 = etChang.isFocused();
                    boolean isFocus4 = etKuan.isFocused();
                    boolean isFocus5 = etHeight.isFocused();

                    if (isFocus1) {
                        rl.scrollTo(0, SizeUtils.dp2px(30));
                    } else if (isFocus2) {
                        rl.scrollTo(0, SizeUtils.dp2px(130));
                    } else if (isFocus3 || isFocus4 || isFocus5) {
                        rl.scrollTo(0, SizeUtils.dp2px(220));
                    }

                }
            }
        });
    }

    /**
     * 类型选择
     */
    private void initCustomOptionPicker() {

        // Builds the two-level type picker from the cached all_json tree. With no cache or no
        // top-level list it returns early, leaving pvCustomOptions as it was, possibly null, which
        // onViewClicked checks. While building, it records the indices that match typeCode and
        // childTypeCode for preselection. businessField is taken from a matching child only when
        // its parent code also matches.
        String allJson = spUtils.getString("all_json");
        if (TextUtils.isEmpty(allJson)) {
            return;
        }

        AllCommonModel allCommonModel = gson.fromJson(allJson, AllCommonModel.class);


        final ArrayList<ChoseTypeModel> options1Items = new ArrayList<>();
        final ArrayList<ArrayList<ChoseTypeModel>> options2Items = new ArrayList<>();
        ArrayList<ChoseTypeModel> options2Items_01;

        int oneCheck = 0;
        int twoCheck = 0;
        if (null == allCommonModel || null == allCommonModel.getData() || null == allCommonModel.getData().getOne()) {
            return;
        } else {
            List<AllCommonModel.DataBean.oneBean> datas = allCommonModel.getData().getOne();
            for (int i = 0; i < datas.size(); i++) {
                options1Items.add(new ChoseTypeModel(datas.get(i).getValueCode(), datas.get(i).getValueName(),
                        datas.get(i).getBusinessField()));
                if (!TextUtils.isEmpty(typeCode) && typeCode.equals(options1Items.get(i).getValueCode())) {
                    oneCheck = i;
                }

                options2Items_01 = new ArrayList<>();
                for (int j = 0; j < datas.get(i).getChildren().size(); j++) {
                    options2Items_01.add(new ChoseTypeModel(datas.get(i).getChildren().get(j).getValueCode(), datas.get(i).getChildren().get(j).getValueName(),
                            datas.get(i).getChildren().get(j).getBusinessField()));
                    if (!TextUtils.isEmpty(childTypeCode) && childTypeCode.equals(options2Items_01.get(j).getValueCode())) {
                        twoCheck = j;
                        if (typeCode.equals(options1Items.get(i).getValueCode())) {
                            businessField = options2Items_01.get(j).getBusinessField();
                        }
                    }

                }
                // A parent without children gets one empty entry, so index 0 of the second wheel
                // is valid for every parent.
                if (options2Items_01.size() == 0) {
                    options2Items_01.add(new ChoseTypeModel("", ""));
                }
                options2Items.add(options2Items_01);
            }
        }

        // Selection callback: stores the chosen parent and child and their businessField. "2" or
        // empty hides the height field, "3" shows it, and any other value leaves its visibility
        // unchanged.
        pvCustomOptions = new OptionsPickerBuilder(ShowReelAddProDetailActivity.this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            typeCode = options1Items.get(options1).getValueCode();
            typeName = options1Items.get(options1).getValueName();
            if (null != options2Items) {
                childTypeCode = options2Items.get(options1).get(option2).getValueCode();
                childTypeName = options2Items.get(options1).get(option2).getValueName();
                businessField = options2Items.get(options1).get(option2).getBusinessField();
            }
            if ("2".equals(businessField) || TextUtils.isEmpty(businessField)) {
                tvX2.setVisibility(View.GONE);
                etHeight.setVisibility(View.GONE);
            } else {
                if ("3".equals(businessField)) {
                    tvX2.setVisibility(View.VISIBLE);
                    etHeight.setVisibility(View.VISIBLE);
                }
            }
            tvChoseLeixing.setText(typeName + childTypeName);
        }).setLayoutRes(R.layout.pickerview_custom_type, v -> {
            TextView tvFinish = v.findViewById(R.id.tv_finish);
            TextView tvCancel = v.findViewById(R.id.tv_cancel);
            // The custom layout's finish button calls returnData, which fires the selection
            // callback, before dismissing; cancel only dismisses.
            tvFinish.setOnClickListener(v1 -> {
                pvCustomOptions.returnData();
                pvCustomOptions.dismiss();
            });
            tvCancel.setOnClickListener(v12 -> pvCustomOptions.dismiss());
        })
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(16)
                .isCenterLabel(true)
                .isRestoreItem(true)
                .setSelectOptions(oneCheck, twoCheck)
                .build();
        pvCustomOptions.setPicker(options1Items, options2Items);//二级选择器

    }

    /**
     * 时间选择
     */
    private void initCustomTimePicker() {

        // Preselects the date in tvChoseCreatTimep, or today when it is empty, within a range from
        // the ConstantsUtils start date to now; only the year, month and day wheels show. The
        // callback stores seconds, e.g. a Date at 86400000 ms gives creatTime "86400", and writes
        // the formatted date back to the label.
        String time = tvChoseCreatTimep.getText().toString();

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        if (!TextUtils.isEmpty(time)) {
            selectedDate.setTime(TimeUtils.string2Date(time, ConstantsUtils.YYYY_MM_DD));
        }

        Calendar startDate = Calendar.getInstance();
        startDate.set(ConstantsUtils.START_YEAR, ConstantsUtils.START_MONTH, ConstantsUtils.START_DAY);
        Calendar endDate = Calendar.getInstance();

        pvCustomTime = new TimePickerBuilder(ShowReelAddProDetailActivity.this, (date, v) -> {
            creatTime = (date.getTime() / 1000) + "";
            tvChoseCreatTimep.setText(TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD));
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    TextView tvFinish = v.findViewById(R.id.tv_finish);
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvFinish.setOnClickListener(v1 -> {
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();
                    });
                    tvCancel.setOnClickListener(v12 -> pvCustomTime.dismiss());
                })
                .setContentTextSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)//设置分割线的类型
                .setItemVisibleCount(6) //若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

    }


    @OnClick({R.id.iv_cancel, R.id.iv_confirm,
            R.id.tv_chose_leixing, R.id.tv_chose_creat_timep, R.id.iv_expand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                // Leaving while editing asks for confirmation first, otherwise the screen closes
                // at once; onKeyDown gives the back key the same rule.
                if (isEditor && intEditor != 3) {
                    dialog.show();
                } else {
                    finish();
                }
                break;
            case R.id.tv_chose_leixing:
                // The pickers open only in edit mode and only once they have been built.
                if (null != pvCustomOptions && isEditor) {
                    pvCustomOptions.show();
                }
                break;
            case R.id.tv_chose_creat_timep:
                if (null != pvCustomTime && isEditor) {
                    pvCustomTime.show();
                }
                break;
            case R.id.iv_expand:
                //展开收起
                if (expand == 0) {
                    ivExpand.setImageResource(R.mipmap.iv_mine_showreel_down);
                    rlYlExpand.setVisibility(View.VISIBLE);
                    expand = 1;
                } else {
                    ivExpand.setImageResource(R.mipmap.iv_mine_showreel_up);
                    rlYlExpand.setVisibility(View.GONE);
                    expand = 0;
                }
                break;

            case R.id.iv_confirm:
                //保存
                if (isEditor) {//编辑添加保存
                    // Size must be all filled or all empty: length and width for businessField
                    // "2", and length, width and height for any other value. E.g. length 40 with
                    // an empty width shows the incomplete-size toast, while both empty saves with
                    // no size.
                    String chang = etChang.getText().toString();
                    String kuan = etKuan.getText().toString();
                    String height = etHeight.getText().toString();

                    // intEditor picks the request: 1 adds a new work from the uploaded images, 2
                    // updates the current one.
                    if (intEditor == 1) {
                        //添加
                        if ("2".equals(businessField)) {
                            if (TextUtils.isEmpty(chang) && TextUtils.isEmpty(kuan)) {
                                addShowReel();
                            } else if (!TextUtils.isEmpty(chang) && !TextUtils.isEmpty(kuan)) {
                                addShowReel();
                            } else {
                                MyToastUtils.showCenter("请输入完整的作品尺寸");
                            }
                        } else {
                            if (TextUtils.isEmpty(chang) && TextUtils.isEmpty(kuan) && TextUtils.isEmpty(height)) {
                                addShowReel();
                            } else if (!TextUtils.isEmpty(chang) && !TextUtils.isEmpty(kuan) && !TextUtils.isEmpty(height)) {
                                addShowReel();
                            } else {
                                MyToastUtils.showCenter("请输入完整的作品尺寸");
                            }
                        }

                    } else if (intEditor == 2) {
                        //更新
                        if ("2".equals(businessField)) {
                            if (TextUtils.isEmpty(chang) && TextUtils.isEmpty(kuan)) {
                                update();
                            } else if (!TextUtils.isEmpty(chang) && !TextUtils.isEmpty(kuan)) {
                                update();
                            } else {
                                MyToastUtils.showCenter("请输入完整的作品尺寸");
                            }
                        } else {
                            if (TextUtils.isEmpty(chang) && TextUtils.isEmpty(kuan) && TextUtils.isEmpty(height)) {
                                update();
                            } else if (!TextUtils.isEmpty(chang) && !TextUtils.isEmpty(kuan) && !TextUtils.isEmpty(height)) {
                                update();
                            } else {
                                MyToastUtils.showCenter("请输入完整的作品尺寸");
                            }
                        }
                    }

                } else {

                    // Not editing: opens the More menu, which setContentTitle builds once a page
                    // has been shown.
                    customDialog.show();
                }
                break;
            default:
        }
    }


    /**
     * Checks the name and type label, shows the loading dialog, then uploads every path in list
     * through OssManager. Each success stores its URL under the image's index. When the success
     * count reaches list.size(), the map goes to handlerUI as message 1, which sends the add
     * request. A failure sends message 2 to close the loading dialog and names the image, e.g.
     * position 0 shows as image 1.
     */
    private void addShowReel() {

        String name = etZuoName.getText().toString();
        String type = tvChoseLeixing.getText().toString();

        if (TextUtils.isEmpty(name)) {
            MyToastUtils.showCenter("请输入作品名");
        } else if (TextUtils.isEmpty(type)) {
            MyToastUtils.showCenter("请选择作品类型");
        } else {

            initDialog("添加中");
            tmp = 0;
            //先上传图片得到网址,再调用服务器
            final HashMap<Integer, String> picMap = new HashMap<>();
            OssManager.getInstance().uploadMulti(ShowReelAddProDetailActivity.this, list, new OssManager.OnUploadListener() {

                @Override
                public void onSuccess(int index, String fileName, String url) {
                    tmp++;
                    picMap.put(index, url);
                    // Completion is decided by the number of successes, not by which index
                    // arrived, and the map keeps each URL at its image index.
                    if (tmp == list.size()) {
                        Message message = Message.obtain();
                        message.obj = picMap;
                        message.what = 1;
                        handlerUI.sendMessage(message);
                    }
                }

                @Override
                public void onFailure(int position) {
                    handlerUI.sendEmptyMessage(2);
                    MyToastUtils.showCenter("第" + (position + 1) + "张图片上传失败");
                }

                @Override
                public void onProgress(int position, long currentSize, long totalSize) {

                }
            });
        }

    }


    /**
     * Sends the edited properties of the current work to modifyWorkProp. size goes as two values
     * for businessField "2" or three for "3", only when length is filled, and is left out
     * otherwise. type is sent as a string here, while the add request sends it as a number. Status
     * 1 posts a refresh event and closes; an error dismisses the loading dialog.
     */
    private void update() {
        String chang = etChang.getText().toString();
        String kuan = etKuan.getText().toString();
        String height = etHeight.getText().toString();

        String name = etZuoName.getText().toString();
        // This local type is the chosen type label and shadows the field; the request uses
        // this.type.
        String type = tvChoseLeixing.getText().toString();

        if (TextUtils.isEmpty(name)) {
            MyToastUtils.showCenter("请输入作品名");
        } else if (TextUtils.isEmpty(type)) {
            MyToastUtils.showCenter("请选择作品类型");
        } else {

            initDialog("修改中");
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", workId + "");
            map.put("name", etZuoName.getText().toString());
            map.put("des", etZuoDesc.getText().toString());
            map.put("typeOneCode", typeCode);
            map.put("typeOneName", typeName);
            map.put("typeTwoCode", childTypeCode);
            map.put("typeTwoName", childTypeName);
            map.put("artTime", creatTime);
            map.put("type", this.type + "");
            if (!TextUtils.isEmpty(chang) && "2".equals(businessField)) {
                map.put("size", chang + "," + kuan);
            } else if (!TextUtils.isEmpty(chang) && "3".equals(businessField)) {
                map.put("size", chang + "," + kuan + "," + height);
            }

            String json = gson.toJson(map);
            OkGo.<String>post(HttpApi.modifyWorkProp)
                    .upJson(json)
                    .execute(new JsonCallback<String>(this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            dialogFabu.dismiss();
                            BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                            int code = baseModel.status;
                            String result = baseModel.msg;
                            if (code == 1) {
                                MyToastUtils.showCenter("修改成功");
                                EventBus.getDefault().post(new ShowReelRefreshBean());
                                finish();
                            } else {
                                MyToastUtils.showCenter(result);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            dialogFabu.dismiss();
                        }
                    });
        }
    }

    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that builds the activity, the main thread, and can touch views when upload callbacks post to
     * it. Message 1 carries the index-to-URL map and sends the add request. 2 closes the loading
     * dialog after an upload failure, and 3 to 5 show share result toasts.
     */
    public Handler handlerUI = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);


            switch (msg.what) {
                case 1:
                    Map<Integer, String> maps = (Map<Integer, String>) msg.obj;
                    List<String> mapList = new ArrayList<>();
                    // Rebuilds the URL list in image order by looking up keys 0 to size-1, e.g. a
                    // map {1:b, 0:a, 2:c} gives [a, b, c].
                    for (int index = 0; index < maps.size(); index++) {
                        mapList.add(maps.get(index));
                    }


                    String chang = etChang.getText().toString();
                    String kuan = etKuan.getText().toString();
                    String height = etHeight.getText().toString();

                    String name = etZuoName.getText().toString();

                    mapAdd.put("files", mapList);
                    mapAdd.put("folderId", folderId);
                    mapAdd.put("name", name);
                    mapAdd.put("des", etZuoDesc.getText().toString());
                    mapAdd.put("typeOneCode", typeCode);
                    mapAdd.put("typeOneName", typeName);
                    mapAdd.put("typeTwoCode", childTypeCode);
                    mapAdd.put("typeTwoName", childTypeName);
                    mapAdd.put("artTime", creatTime);
                    mapAdd.put("type", type);

                    // size is added only when every value needed for the category is filled: two
                    // for "2", three for "3".
                    if (!TextUtils.isEmpty(chang) && !TextUtils.isEmpty(kuan) && "2".equals(businessField)) {
                        mapAdd.put("size", chang + "," + kuan);
                    } else if (!TextUtils.isEmpty(chang) && !TextUtils.isEmpty(kuan) && !TextUtils.isEmpty(height) && "3".equals(businessField)) {
                        mapAdd.put("size", chang + "," + kuan + "," + height);
                    }


                    String toJson = gson.toJson(mapAdd);

                    OkGo.<String>post(HttpApi.addWorkByLocal)
                            .upJson(toJson)
                            .execute(new JsonCallback<String>(ShowReelAddProDetailActivity.this) {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    dialogFabu.dismiss();
                                    BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                                    int code = baseModel.status;
                                    String result = baseModel.msg;
                                    // On status 1 the add succeeded: the picker screen
                                    // ShowReelAddProjectActivity is closed too, this screen
                                    // finishes and a refresh event is posted.
                                    if (code == 1) {
                                        MyToastUtils.showCenter("添加成功");
                                        // 关闭之前界面
                                        ActivityUtils.finishActivity(ShowReelAddProjectActivity.class);
                                        finish();
                                        EventBus.getDefault().post(new ShowReelRefreshBean());
                                    } else {
                                        MyToastUtils.showCenter(result);
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    dialogFabu.dismiss();
                                }
                            });

                    break;
                case 2:
                    dialogFabu.dismiss();
                    break;
                case 3:
                    MyToastUtils.showCenter("分享成功");
                    break;
                case 4:
                    MyToastUtils.showCenter("分享失败");
                    break;
                case 5:
                    MyToastUtils.showCenter("取消分享");
                    break;
                default:
            }
        }

    };


    /**
     * The back key follows the same rule as the top-left cancel icon and consumes the event; other
     * keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回键与左上角返回按钮处理一致
            if (isEditor && intEditor != 3) {
                dialog.show();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
