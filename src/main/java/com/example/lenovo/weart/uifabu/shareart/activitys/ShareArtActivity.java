/*
 * Collects an art-sharing post and publishes it. A share-type picker switches the screen between a
 * mood post, which needs only a title, text and images, and a work post, which also needs a work
 * type and name and may carry size, creation date, description and cover. On confirm,
 * onViewClicked validates the inputs. multiPic then uploads every picked image through OssManager
 * and hands the URLs to handlerUI, which joins them in picking order and calls fabuArt. fabuArt
 * posts JSON to HttpApi.article and, on success, opens ArticleDetailsActivity with the returned
 * id. The type fields (typeCode, typeName, childTypeCode, childTypeName, businessField) are
 * written by layoutHinde and the pickers, and read by validation and fabuArt.
 */
package com.example.lenovo.weart.uifabu.shareart.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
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
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.contrarywind.view.WheelView;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.alioss.OssManager;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.AllCommonModel;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.ChoseTypeModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.FilePathBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.uifabu.GridImageAdapter;
import com.example.lenovo.weart.uifabu.base.ChoseFaceActivity;
import com.example.lenovo.weart.uihome.activity.ArticleDetailsActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.LogUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.ActionSheetDialog;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.LoadingDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for writing a post in either mood mode or work mode; the layout comes from initLayout and
 * the views are bound through ButterKnife annotations.
 */
public class ShareArtActivity extends BaseKeyboardActivity {
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_view_title)
    TextView tvViewTitle;
    @BindView(R.id.tv_view_content)
    TextView tvViewContent;
    @BindView(R.id.ll_content)
    RelativeLayout llContent;
    @BindView(R.id.et_zuo_name)
    EditText etZuoName;
    @BindView(R.id.tv_zuo)
    TextView tvZuo;
    @BindView(R.id.tv_product_view)
    TextView tvProductView;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.et_zuo_desc)
    EditText etZuoDesc;
    @BindView(R.id.tv_zuo_decs)
    TextView tvZuoDecs;
    @BindView(R.id.tv_zuo_desc_view)
    TextView tvZuoDescView;
    @BindView(R.id.tv_size_view)
    TextView tvSizeView;
    @BindView(R.id.et_chang)
    EditText etChang;
    @BindView(R.id.tv_x)
    TextView tvX;
    @BindView(R.id.et_kuan)
    EditText etKuan;
    @BindView(R.id.tv_x2)
    TextView tvX2;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.tv_chose_leixing)
    TextView tvChoseLeixing;
    @BindView(R.id.tv_chose_creat_time)
    TextView tvChoseCreatTime;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.layout_content)
    RelativeLayout layoutContent;
    @BindView(R.id.iv_leixing)
    ImageView ivLeixing;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_share_type)
    TextView tvshareType;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.rl_zuoping_type)
    RelativeLayout rlzuopingType;
    @BindView(R.id.rl_chose)
    RelativeLayout rlChose;
    @BindView(R.id.iv_product_attr)
    ImageView ivProductAttr;
    @BindView(R.id.tv_product_attr)
    TextView tvProductAttr;
    @BindView(R.id.open_attr)
    RelativeLayout openAttr;
    @BindView(R.id.rl_zuo_attr)
    RelativeLayout rlZuoAttr;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_chose_face)
    TextView tvChoseFace;

    @BindView(R.id.tv_chose_leixing_view)
    TextView tvChoseLeixingView;
    @BindView(R.id.tv_chose_view)
    TextView tvChoseView;
    @BindView(R.id.tv_ed_title_num)
    TextView tvedTitleNum;
    @BindView(R.id.tv_ed_cotent_num)
    TextView tvedCotentNum;
    @BindView(R.id.tv_ed_attrdesc_num)
    TextView tvedAttrdescNum;
    @BindView(R.id.tv_ed_attrtitle_num)
    TextView tvedAttrtitleNum;
    /**
     * One Intent object is reused both to open the cover chooser and to open the article details
     * screen after a successful publish.
     */
    private Intent intent;
    private LoadingDialog.Builder builder;
    private LoadingDialog dialogFabu;
    /**
     * Title and content are copied here when confirm is tapped, so fabuArt sends exactly the text
     * that passed validation.
     */
    private String etTitleStr;
    private String etContentStr;
    private CancelDialog dialog;
    private TimePickerView pvCustomTime;
    private OptionsPickerView pvCustomOptions;
    /**
     * Creation date in whole seconds since the epoch, as a string; it stays null until the date
     * picker returns a value.
     */
    private String creatTime;
    private OptionsPickerView pvShareType;
    /**
     * Filled once in initPvType; index 0 is the mood entry and index 1 is the work entry, and the
     * picker callback branches on that index.
     */
    private ArrayList<String> typelist = new ArrayList<>();
    private String tvType;
    /**
     * Store named "allJson"; initCustomOptionPicker reads the cached type tree from it under the
     * key "all_json".
     */
    private SPUtils spUtils;
    private Gson gson;
    /**
     * Cover path received through the EventBus event, sent as "coverPic" only for work posts and
     * passed back to the cover chooser so it can show the current choice.
     */
    private String coverPic;
    private int openFlag = 1;//0收起  1展开
    /**
     * Work type selection; layoutHinde sets these to the mood values, and the type picker
     * overwrites them when a work type is chosen.
     */
    private String typeName;
    private String typeCode;
    private String childTypeName;
    private String childTypeCode;
    private String businessField;//2:尺寸为长宽 3:尺寸为长宽高

    /**
     * EventBus delivers FilePathBean on the main thread. The path is always stored, but the label
     * changes to the selected text only when the path is non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPicPath(FilePathBean filePathBean) {
        coverPic = filePathBean.path;
        if (!TextUtils.isEmpty(coverPic)) {
            tvChoseFace.setText("已选择");
        }
    }

    /**
     * Shows the title length as "n/50" and colours the first two characters of that text. At the
     * 50-character limit the text is "50/50", so span 0–2 covers exactly "50" and turns it red.
     */
    @OnTextChanged(value = R.id.et_title, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextTitleChange(Editable s) {
        int length = s.length();
        tvedTitleNum.setText(length + "/50");
        int colorStart = 0;
        int colorEnd = 2;
        SpannableString spannableString = new SpannableString(tvedTitleNum.getText().toString());
        if (length == 50) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), colorStart, colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF)), colorStart, colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvedTitleNum.setText(spannableString);
    }

    /**
     * Same counter as the title, but with a 250 limit and a three-character span. At the limit the
     * text is "250/250", so span 0–3 covers "250" in red.
     */
    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable s) {
        int length = s.length();
        tvedCotentNum.setText(length + "/250");
        int colorStart = 0;
        int colorEnd = 3;
        SpannableString spannableString = new SpannableString(tvedCotentNum.getText().toString());
        if (length == 250) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), colorStart, colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF)), colorStart, colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvedCotentNum.setText(spannableString);
    }

    /**
     * Counter with a 50 limit for the field bound by the numeric value in the annotation; the
     * result is written to tvedAttrtitleNum.
     */
    @OnTextChanged(value = 2131296505, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editattrTitleChange(Editable s) {
        int length = s.length();
        tvedAttrtitleNum.setText(length + "/50");
        int colorStart = 0;
        int colorEnd = 2;
        SpannableString spannableString = new SpannableString(tvedAttrtitleNum.getText().toString());
        if (length == 50) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), colorStart, colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF)), colorStart, colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvedAttrtitleNum.setText(spannableString);
    }

    /**
     * Counter with a 250 limit for the work description field, using the same span rule as the
     * content counter.
     */
    @OnTextChanged(value = R.id.et_zuo_desc, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editattrContentChange(Editable s) {
        int length = s.length();
        tvedAttrdescNum.setText(length + "/250");
        int colorStart = 0;
        int colorEnd = 3;
        SpannableString spannableString = new SpannableString(tvedAttrdescNum.getText().toString());
        if (length == 250) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), colorStart, colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF)), colorStart, colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvedAttrdescNum.setText(spannableString);
    }

    /**
     * Layout resource inflated for this screen.
     */
    @Override
    protected int initLayout() {
        return R.layout.fabu_yishu_share_activity;
    }

    /**
     * Prepares the state that the later setup needs. themeId is used by every PictureSelector
     * call, and spUtils and gson must exist before initCustomOptionPicker reads the cached type
     * tree. The EventBus registration here is paired with the unregister in onDestroy.
     */
    @Override
    protected void initView() {
        tvTitle.setText("艺术分享");
        ivConfirm.setImageResource(R.mipmap.iv_fabu_confirm);
        ivCancel.setImageResource(R.mipmap.iv_x_black_cancel);
        themeId = R.style.picture_default_style;
        intent = new Intent();
        selectList = new ArrayList<>();
        // Nested scrolling is turned off so the image grid scrolls together with the outer
        // NestedScrollView instead of on its own.
        recycler.setNestedScrollingEnabled(false);
        spUtils = SPUtils.getInstance("allJson");
        gson = new Gson();
        // Applies the utility library's keyboard layout workaround, so the form resizes while the
        // soft keyboard is open.
        KeyboardUtils.fixAndroidBug5497(this);
        EventBus.getDefault().register(this);
        dialog = new CancelDialog(this);
        initScrollHandler();
    }

    /**
     * Lets the work description field scroll its own text inside the scrolling page. The parent is
     * told not to intercept touches only when the field can scroll in some direction.
     */
    private void initScrollHandler() {
        //简介自己的滑动
        etZuoDesc.setOnTouchListener((v, event) -> {
            if (etZuoDesc.canScrollVertically(1) || etZuoDesc.canScrollVertically(-1)) {
                //父布局解除滑动事件拦截
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //抬起时恢复父布局的事件拦截（这样才能操作父布局上下滑动）
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            // Returning false leaves the touch to the EditText itself, so cursor placement and
            // scrolling still work.
            return false;
        });
    }

    /**
     * Builds the three-column image grid and its listeners, then puts the screen into mood mode
     * and creates the three pickers. layoutHinde runs before the pickers, so the default type
     * values are in place before any picker callback can change them.
     */
    @Override
    protected void initData() {
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((v, position) -> {
            // The preview uses the adapter's current list, so it includes images added since the
            // last tap.
            selectList = mAdapter.getData();
            if (selectList.size() > 0) {
                PictureSelector.create(this)
                        .themeStyle(themeId)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置横屏或竖屏
                        .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        });
        layoutHinde();
        initCustomTimePicker();
        initCustomOptionPicker();
        initPvType();
    }

    /**
     * Puts the form into mood mode. It hides every work-only section and sets typeName to the mood
     * value, which validation and fabuArt compare against to skip the work checks and fields. It
     * leaves businessField unchanged.
     */
    private void layoutHinde() {
        rlChose.setVisibility(View.GONE);
        rlzuopingType.setVisibility(View.GONE);
        openAttr.setVisibility(View.GONE);
        rlZuoAttr.setVisibility(View.GONE);
        typeCode = "99";
        typeName = "心情";
        childTypeCode = null;
        childTypeName = null;
    }

    /**
     * 作品类型选择器
     */
    private void initCustomOptionPicker() {
        // Without a cached type tree, pvCustomOptions stays null and tapping the type row does
        // nothing, because of the null check in onViewClicked.
        String all_json = spUtils.getString("all_json");
        if (TextUtils.isEmpty(all_json)) {
            return;
        }
        AllCommonModel allCommonModel = gson.fromJson(all_json, AllCommonModel.class);
        // options2Items is built in parallel with options1Items: index i holds the children of
        // first-level entry i, so the picker can index the child wheel by the first wheel's
        // position.
        ArrayList<ChoseTypeModel> options1Items = new ArrayList<>();
        final ArrayList<ArrayList<ChoseTypeModel>> options2Items = new ArrayList<>();
        ArrayList<ChoseTypeModel> choseTypeModelList;
        if (allCommonModel != null) {
            if (allCommonModel.getData() != null) {
                if (allCommonModel.getData().getOne() != null) {
                    List<AllCommonModel.DataBean.oneBean> oneBeanList = allCommonModel.getData().getOne();
                    for (int i = 0; i < oneBeanList.size(); i++) {
                        // Each first-level type carries its code, name and business field; the
                        // children below are copied the same way.
                        ChoseTypeModel choseTypeModel = new ChoseTypeModel(oneBeanList.get(i).getValueCode(), oneBeanList.get(i).getValueName(), oneBeanList.get(i).getBusinessField());
                        options1Items.add(choseTypeModel);
                        choseTypeModelList = new ArrayList<>();
                        for (int j = 0; j < oneBeanList.get(i).getChildren().size(); j++) {
                            ChoseTypeModel choseTypeModel1 = new ChoseTypeModel(oneBeanList.get(i).getChildren().get(j).getValueCode(), oneBeanList.get(i).getChildren().get(j).getValueName(), oneBeanList.get(i).getChildren().get(j).getBusinessField());
                            choseTypeModelList.add(choseTypeModel1);
                        }
                        // A parent without children gets one placeholder child, so the second
                        // wheel always has an entry to select and the callback's get(options2) has
                        // an index to read.
                        if (choseTypeModelList.size() == 0) {
                            choseTypeModelList.add(new ChoseTypeModel("", ""));
                        }
                        options2Items.add(choseTypeModelList);
                    }
                    // Receives the two wheel positions. The first-level code and name come from
                    // options1, and the child code, name and size mode come from options2 inside
                    // that parent's list.
                    pvCustomOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                        typeCode = options1Items.get(options1).getValueCode();
                        typeName = options1Items.get(options1).getValueName();
                        if (options2Items != null) {
                            childTypeCode = options2Items.get(options1).get(options2).getValueCode();
                            childTypeName = options2Items.get(options1).get(options2).getValueName();
                            businessField = options2Items.get(options1).get(options2).getBusinessField();
                        }
                        // Size mode "2", or no mode at all, hides the height input and empties it,
                        // so a value typed earlier cannot be counted in validation or sent. For
                        // example, switching from a mode-"3" type to a mode-"2" type removes the
                        // third size part.
                        if ("2".equals(businessField) || TextUtils.isEmpty(businessField)) {
                            tvX2.setVisibility(View.GONE);
                            etHeight.setVisibility(View.GONE);
                            etHeight.setText("");
                        } else if ("3".equals(businessField)) {
                            tvX2.setVisibility(View.VISIBLE);
                            etHeight.setVisibility(View.VISIBLE);
                        }

                        //返回的分别是三个级别的选中位置
                        tvChoseLeixing.setText(typeName + childTypeName);
                    })
                            .setLayoutRes(R.layout.pickerview_custom_type, v -> {
                                //自定义布局中的控件初始化及事件处理
                                TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                                // The custom layout supplies its own buttons: finish delivers the
                                // current wheel positions to the select listener through
                                // returnData and then closes, while cancel only closes.
                                TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                                tv_finish.setOnClickListener(v1 -> {
                                    pvCustomOptions.returnData();
                                    pvCustomOptions.dismiss();
                                });
                                tv_cancel.setOnClickListener(v2 -> pvCustomOptions.dismiss());
                            })
                            .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))//整个滚动区域的背景颜色
                            .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                            .setDividerType(WheelView.DividerType.WRAP)
                            .setContentTextSize(16)
                            .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                            .isCenterLabel(true)
                            .isRestoreItem(true)
                            .build();

                    // Links both levels, so the second wheel shows options2Items at the index
                    // chosen on the first wheel.
                    pvCustomOptions.setPicker(options1Items, options2Items);//二级选择器
                }
            }
        }
    }

    /**
     * 类型选择器 心情 作品
     */
    private void initPvType() {
        typelist.add("心情");
        typelist.add("作品");
        pvShareType = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            String xingbie = typelist.get(options1);
            if (options1 == 0) {//心情
                layoutHinde();
            } else {
                rlChose.setVisibility(View.VISIBLE);
                rlzuopingType.setVisibility(View.VISIBLE);
                openAttr.setVisibility(View.VISIBLE);
                // The attribute panel follows openFlag, so it reopens in the collapsed or expanded
                // state the user last left it in.
                if (openFlag == 0) {
                    rlZuoAttr.setVisibility(View.GONE);
                } else {
                    rlZuoAttr.setVisibility(View.VISIBLE);
                }
                typeCode = "";
                typeName = "";
                tvChoseLeixing.setText("");
            }
            // The label always shows the chosen entry, whichever branch ran.
            tvshareType.setText(xingbie);
        })
                .setLayoutRes(R.layout.pickerview_custom_type, v -> {
                    //自定义布局中的控件初始化及事件处理
                    TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                    TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                    tv_finish.setOnClickListener(v1 -> {
                        pvShareType.returnData();
                        pvShareType.dismiss();
                    });
                    tv_cancel.setOnClickListener(v2 -> pvShareType.dismiss());
                })
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))//整个滚动区域的背景颜色
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(16)
                .build();

        pvShareType.setPicker(typelist);
    }

    /**
     * 取消
     */
    private void initCancle() {
        // Leaves at once only when every text field, the image list, the type label and the cover
        // label are all empty. Any entered data brings up the confirm dialog instead.
        if (TextUtils.isEmpty(etContent.getText().toString()) && TextUtils.isEmpty(etTitle.getText().toString()) && TextUtils.isEmpty(etZuoName.getText().toString()) && TextUtils.isEmpty(etZuoDesc.getText().toString()) && TextUtils.isEmpty(etChang.getText().toString()) && TextUtils.isEmpty(etKuan.getText().toString()) && TextUtils.isEmpty(etHeight.getText().toString()) && mAdapter.getData().size() <= 0 && TextUtils.isEmpty(tvChoseLeixing.getText().toString()) && TextUtils.isEmpty(tvChoseFace.getText().toString())) {
            finish();
        } else {
            // The positive button closes the dialog and leaves; the negative button only closes
            // it, so the user keeps editing.
            dialog.setSingle(false).setPositive("退出").setNegtive("继续填写").setTitle("退出后将删除当前信息").setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void onNegtiveClick() {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Back goes through the same discard check as the cancel icon; returning true stops the
     * default handling from finishing the screen.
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
     * 时间选择器
     */
    private void initCustomTimePicker() {
        // The selectable range runs from the fixed start set on startDate up to the current
        // moment, and the wheels open on the current date.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 23);
        Calendar endDate = Calendar.getInstance();
        pvCustomTime = new TimePickerBuilder(this, (date, v) -> {
            // Milliseconds are divided by 1000 with integer division, so 1,000,000,500 ms becomes
            // "1000000". The label shows the same instant formatted with
            // ConstantsUtils.YYYY_MM_DD.
            creatTime = date.getTime() / 1000 + "";
            String show = TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD);
            tvChoseCreatTime.setText(show);
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                    TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    // The finish button must call returnData before dismiss so the select listener
                    // receives the date; cancel closes without changing creatTime.
                    tvSubmit.setOnClickListener(v1 -> {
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
                .setDividerType(WheelView.DividerType.WRAP)
                .setItemVisibleCount(6)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

    }

    /**
     * Total image limit. The gallery asks only for what is left, so with 4 images already in the
     * grid it allows 5 more.
     */
    int maxSelectNum = 9;
    int themeId;
    /**
     * Reassigned from the adapter on every preview tap; the adapter's list is the one that
     * validation and upload read.
     */
    private List<LocalMedia> selectList;//视图数据
    ActionSheetDialog sheetDialog;

    /**
     * 选择照片
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            sheetDialog = new ActionSheetDialog(ShareArtActivity.this);
            ActionSheetDialog actionSheetDialog1 = sheetDialog
                    .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                            i -> PictureSelector.create(ShareArtActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .theme(themeId)
                                    .isCompress(true)
                                    .isPreviewImage(true)
                                    .compressQuality(100)
                                    .minimumCompressSize(ConstantsUtils.PICSIZE)// 小于该大小的图片不压缩
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {
                                            // New shots are added after the existing images, so
                                            // the grid order, and later the upload order, follow
                                            // the order in which images were picked.
                                            mAdapter.addList(result);
                                            mAdapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onCancel() {
                                            // 取消
                                        }
                                    }));
            actionSheetDialog1
                    .addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue,
                            i -> PictureSelector.create(ShareArtActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置横屏或竖屏
                                    .theme(themeId)
                                    .maxSelectNum(maxSelectNum - mAdapter.getData().size())
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .isPreviewImage(true)
                                    .isCamera(false)
                                    .isCompress(true)
                                    .compressQuality(100)
                                    .synOrAsy(true)
                                    .isEnableCrop(false)// 是否裁剪
                                    .minimumCompressSize(ConstantsUtils.PICSIZE)// 小于该大小的图片不压缩
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {
                                            // Gallery results are added after the existing images,
                                            // the same as the camera path.
                                            mAdapter.addList(result);
                                            mAdapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onCancel() {
                                            // 取消
                                        }
                                    }))

                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .show();
        }

    };
    /**
     * The map is cleared at the start of each publish, so keys from an earlier attempt are not
     * sent again.
     */
    private HashMap<String, String> mapShareUp = new HashMap<>();
    /**
     * Holds the picked images. Validation, the cover chooser, the discard check and multiPic all
     * read its getData list.
     */
    GridImageAdapter mAdapter;
    /**
     * Comma-joined image URLs, set by handlerUI just before fabuArt reads them.
     */
    private String picOne;

    /**
     * 验证，上传
     *
     * @param view
     */
    @OnClick({R.id.iv_cancel, R.id.iv_confirm, R.id.tv_chose_creat_time, R.id.tv_chose_leixing, R.id.tv_share_type, R.id.tv_chose_face, R.id.open_attr, 2131297567})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                initCancle();
                break;
            case R.id.iv_confirm:
                etTitleStr = etTitle.getText().toString();
                etContentStr = etContent.getText().toString();
                tvType = tvChoseLeixing.getText().toString();
                // etlong, ethigh and ethight come from the length, width and height inputs
                // respectively, and each non-empty one is counted as a size part below.
                String etlong = etChang.getText().toString();
                String ethigh = etKuan.getText().toString();
                String ethight = etHeight.getText().toString();
                String zuoname = etZuoName.getText().toString();
                if (TextUtils.isEmpty(etTitleStr)) {
                    MyToastUtils.showCenter("请输入标题");
                    return;
                }
                if (TextUtils.isEmpty(etContentStr)) {
                    MyToastUtils.showCenter("请输入作品说明");
                    return;
                }

                // In mood mode typeName holds the mood value, so an empty type label is accepted
                // only there.
                if (TextUtils.isEmpty(tvType) && !"心情".equals(typeName)) {
                    MyToastUtils.showCenter("请选择作品类型");
                    return;
                }

                if (mAdapter.getData().size() == 0) {
                    MyToastUtils.showCenter("请上传作品图");
                    return;
                }
                if (TextUtils.isEmpty(zuoname) && !"心情".equals(typeName)) {
                    MyToastUtils.showCenter("请输入作品名");
                    return;
                }
                // The size is optional: zero parts always pass. Otherwise the count must match the
                // mode, so with mode "3" a filled length and width but an empty height gives 2
                // parts and stops with a toast.
                List<String> sizeStrList = new ArrayList<>();
                if (!TextUtils.isEmpty(etlong)) {
                    sizeStrList.add(etlong);
                }
                if (!TextUtils.isEmpty(ethigh)) {
                    sizeStrList.add(ethigh);
                }
                if (!TextUtils.isEmpty(ethight)) {
                    sizeStrList.add(ethight);
                }

                if ("3".equals(businessField) && sizeStrList.size() != 0 && sizeStrList.size() != 3) {
                    MyToastUtils.showCenter("请输入完整的作品尺寸");
                    return;
                }
                // For a two-part size, the height field is cleared when it is hidden, so only the
                // two visible fields count here.
                if ("2".equals(businessField) && sizeStrList.size() != 0 && sizeStrList.size() != 2) {
                    MyToastUtils.showCenter("请输入完整的作品尺寸");
                    return;
                }

                // Upload and publish run asynchronously from here; the loading dialog shown by
                // multiPic blocks further input until a callback dismisses it.
                multiPic();

                break;
            case R.id.tv_chose_creat_time:
                if (pvCustomTime != null) {
                    pvCustomTime.show();
                }
                break;
            case R.id.tv_chose_face:
                // The cover chooser gets the current images under "picList", empty lists under the
                // other two keys, and the current cover; getPicPath receives FilePathBean events
                // and stores their path as coverPic.
                intent.setClass(this, ChoseFaceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("picList", (Serializable) mAdapter.getData());
                bundle.putSerializable("picListTwo", new ArrayList<LocalMedia>());
                bundle.putSerializable("picListThree", new ArrayList<LocalMedia>());
                bundle.putString("coverPic", coverPic);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_chose_leixing:
                if (pvCustomOptions != null) {
                    pvCustomOptions.show();
                }
                break;
            case R.id.tv_share_type:
                if (pvShareType != null) {
                    pvShareType.show();
                }
                break;
            case R.id.open_attr:
                // openFlag 0 means collapsed and 1 means expanded; each tap flips the panel, its
                // arrow icon and the flag together.
                if (openFlag == 0) {//已收起
                    ivProductAttr.setImageResource(R.mipmap.iv_infomation_up_black);
                    rlZuoAttr.setVisibility(View.VISIBLE);
                    openFlag = 1;
                } else {//已展开
                    ivProductAttr.setImageResource(R.mipmap.iv_infomation_down_black);
                    rlZuoAttr.setVisibility(View.GONE);
                    openFlag = 0;
                }
                break;
        }
    }

    /**
     * 正常的发布作品
     */
    private void fabuArt() {
        mapShareUp.clear();
        mapShareUp.put("original", "0");
        mapShareUp.put("title", etTitleStr);
        mapShareUp.put("desAll", etContentStr);
        mapShareUp.put("typeOneCode", typeCode);
        mapShareUp.put("typeOneName", typeName);
        mapShareUp.put("typeTwoCode", childTypeCode);
        mapShareUp.put("typeTwoName", childTypeName);
        if (!"心情".equals(typeName)) {
            mapShareUp.put("artTimeOne", creatTime);
            mapShareUp.put("nameOne", etZuoName.getText().toString());
            mapShareUp.put("desOne", etZuoDesc.getText().toString());
            if (!TextUtils.isEmpty(coverPic)) {
                mapShareUp.put("coverPic", coverPic);
            }

            // The size is sent as comma-separated parts: mode "3" gives "30,20,10" and any other
            // mode gives "30,20". When the length field is empty, an empty string is sent.
            if ("3".equals(businessField)) {
                if (!TextUtils.isEmpty(etChang.getText().toString())) {
                    mapShareUp.put("sizeOne", etChang.getText().toString() + "," + etKuan.getText().toString() + "," + etHeight.getText().toString());
                } else {
                    mapShareUp.put("sizeOne", "");
                }
            } else {
                if (!TextUtils.isEmpty(etChang.getText().toString())) {
                    mapShareUp.put("sizeOne", etChang.getText().toString() + "," + etKuan.getText().toString());
                } else {
                    mapShareUp.put("sizeOne", "");
                }
            }

        }

        if (!TextUtils.isEmpty(picOne)) {
            mapShareUp.put("picOne", picOne);
        }
        mapShareUp.put("showType", "1");

        String json = gson.toJson(mapShareUp);
        OkGo.<String>post(HttpApi.article)
                .tag(this)
                .upJson(json)
                .execute(new JsonCallback<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                if (dialogFabu != null && dialogFabu.isShowing()) {
                    dialogFabu.dismiss();
                }
                BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                int status = baseModel.status;
                MyToastUtils.showCenter(baseModel.msg);
                if (status == 1) {
                    String data = baseModel.data;
                    intent.setClass(ShareArtActivity.this, ArticleDetailsActivity.class);
                    intent.putExtra("artId", Integer.parseInt(data));
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                dialogFabu.dismiss();
                LogUtils.e("发布失败" + response.body());
            }
        });
    }

    /**
     * Shows the loading dialog, then uploads the compressed file of every picked image. Each
     * success stores its URL under the image's position and counts up. When the count equals the
     * number of images, the map goes to handlerUI as message 1. Any failure sends message 2 and
     * shows a toast with the 1-based image number, so position 2 reads as image 3.
     */
    private void multiPic() {
        initDialog("发布中");
        List<LocalMedia> data = mAdapter.getData();
        List<String> list = new ArrayList<>();
        final Map<Integer, String> picMap = new HashMap<>();
        for (int i = 0; i < data.size(); i++) {
            list.add(data.get(i).getCompressPath());
        }
        if (list.size() == data.size()) {
            OssManager.getInstance().uploadMulti(this, list, new OssManager.OnUploadListener() {
                // Success counter for this upload batch; a new listener is created per publish, so
                // the count starts from zero each time.
                int tmp;

                @Override
                public void onSuccess(int position, String type, String url) {
                    tmp++;
                    // Keying by position keeps the final URL order equal to the grid order, even
                    // when uploads finish in a different order.
                    picMap.put(position, url);
                    if (tmp == list.size()) {
                        Message message = Message.obtain();
                        message.obj = picMap;
                        message.what = 1;
                        handlerUI.sendMessage(message);
                    }
                }

                @Override
                public void onProgress(int position, long currentSize, long totalSize) {
                }


                @Override
                public void onFailure(int position) {
                    handlerUI.sendEmptyMessage(2);
                    MyToastUtils.showCenter("第" + (position + 1) + "张图片上传失败");
                }
            });
        }
    }

    /**
     * Brings the upload results back through the main looper. Message 1 joins the URLs by position
     * 0 to size-1 and then publishes. Message 2 only closes the loading dialog.
     */
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Map<Integer, String> map = (Map<Integer, String>) msg.obj;
                    StringBuilder strUrl = new StringBuilder();
                    // Reading keys 0..size-1 works because message 1 is sent only after every
                    // position has succeeded; for example, {0:a, 1:b, 2:c} becomes "a,b,c".
                    for (int i = 0; i < map.size(); i++) {
                        if (strUrl.length() > 0) {
                            strUrl.append(",");
                        }
                        strUrl.append(map.get(i));
                    }
                    picOne = strUrl.toString();
                    fabuArt();
                    break;
                case 2:
                    dialogFabu.dismiss();
                    break;
            }
        }
    };

    /**
     * Creates a new non-cancelable loading dialog for each publish and keeps it in dialogFabu, so
     * the upload and request callbacks can dismiss it. For example, "发布中" is shown as "发布中...".
     */
    private void initDialog(String message) {
        builder = new LoadingDialog.Builder(this)
                .setMessage(message + "...")
                .setCancelable(false);
        dialogFabu = builder.create();
        dialogFabu.show();
    }

    /**
     * Requests storage permission if it is missing, and unregisters from EventBus to match the
     * registration in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestStoragePermission();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Asks for write access to external storage with request code 1, only when the check reports
     * that the permission is not granted.
     */
    private void requestStoragePermission() {
        // 缺少存储权限时申请权限
        if (!PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionChecker.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

}
