package com.example.lenovo.weart.uifabu.origina;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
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
import com.example.lenovo.weart.bean.ShowToOrganModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.FilePathBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.uifabu.base.ChoseFaceActivity;
import com.example.lenovo.weart.uifabu.origina.adapter.ImageAdapter;
import com.example.lenovo.weart.uifabu.origina.bean.ProjectBean;
import com.example.lenovo.weart.uihome.activity.ArticleDetailsActivity;
import com.example.lenovo.weart.uimine.activity.showree.ShowreelCloudActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.EmojiFilter;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 原创文章
 */
public class OriginArtActivity extends BaseKeyboardActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_chose_leixing)
    TextView tvChoseLeixing;
    /**
     * Holds one inflated layout_project view per work, from zero to three. Its child count is how
     * most methods learn how many works exist and which slot a position belongs to.
     */
    @BindView(R.id.ll_addView)
    LinearLayout llAddView;
    /**
     * Its text becomes non-empty only when getPicPath receives a non-empty cover path, and
     * initCancle reads that text as "a cover was chosen".
     */
    @BindView(R.id.tv_chose_face)
    TextView tvChoseFace;
    @BindView(R.id.layout_content)
    RelativeLayout layout_content;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.et_yc_title)
    EditText etYcTitle;
    @BindView(R.id.tv_ed_title_num)
    TextView tvEdTitleNum;
    @BindView(R.id.tv_ed_cotent_num)
    TextView tvEdCotentNum;
    @BindView(R.id.et_yc_content)
    EditText etYcContent;
    @BindView(R.id.tv_view_content)
    TextView tvViewContent;

    /**
     * Stays null when no cached type JSON exists, and then tapping the type field does nothing.
     */
    private OptionsPickerView pvCustomOptions;
    private TimePickerView pvCustomTime;

    private OptionsPickerView pvCopyRight;
    private SPUtils spUtils;
    private Gson gson;
    /**
     * Set only by the type picker callback, so typeCode and typeName stay null until a type is
     * picked.
     */
    private String typeCode;
    private String typeName;
    private String childTypeCode = "";
    private String childTypeName;
    private String inputAfterText;
    private boolean resetText;
    private int cursorPos;
    /**
     * Business field of the chosen sub-type. "3" shows the height field and sends three sizes; "2"
     * hides it and sends two. It starts as "", so neither branch in collectMess or the addView
     * methods applies until a type is picked.
     */
    private String businessField = "";
    /**
     * Remaining certification count returned by the server, set in iNitGetCopyRightNum and 0 until
     * that response arrives.
     */
    int copyRightNum;
    /**
     * Per-work image limit for the gallery picker, which asks for this minus the images already
     * held, e.g. 9 - 4 = 5 more.
     */
    private int maxSelectNum = 9;
    /**
     * One expand flag shared by every work's expand arrow rather than one per work.
     */
    private int exPand = 0;

    /**
     * The same Intent object is reused for every screen launched from here, so extras put for one
     * launch are still on it for the next.
     */
    private Intent intent;
    private int themeId;
    /**
     * Request body built by collectMess and the upload steps and serialised in ycFabu. It is never
     * cleared, so keys written during an earlier submit remain for the next one.
     */
    private HashMap<String, String> mapYcUp = new HashMap<>();
    /**
     * Filled only in initData, so it holds the two choices in this order and wheel index 0 means
     * "需要".
     */
    private ArrayList<String> copyRightList = new ArrayList<>();
    /**
     * One CancelDialog is shared by the exit and delete confirmations; each use sets title,
     * buttons and listener again before show.
     */
    CancelDialog dialog;
    /**
     * Cover path received from ChoseFaceActivity; sent as coverPic only when non-empty.
     */
    private String coverPic;
    /**
     * Adapters of works one, two and three. Each is replaced when its addView method runs, and
     * collectMess reassigns them from the views' own RecyclerViews so uploads follow the views
     * actually present.
     */
    ImageAdapter mAdapter;
    ImageAdapter mAdapter2;
    ImageAdapter mAdapter3;
    private ActionSheetDialog sheetDialog;
    /**
     * Comma-joined image URL lists of each work, written to mapYcUp under picOne, picTwo and
     * picThree.
     */
    private String picOne, picTwo, picThree;
    /**
     * Created without a Looper argument during construction, so handleMessage runs on the
     * activity's thread. ossUploadMulti sends what 1, 2 or 3 once all of a work's uploads have
     * succeeded, with msg.obj mapping each upload index to its URL.
     */
    public Handler handlerUI = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Reading keys 0 to size - 1 puts the URLs in the order of the upload list,
                    // however the callbacks were ordered, provided each index is the file's
                    // position in that list.
                    Map<Integer, String> mapOne = (Map<Integer, String>) msg.obj;
                    List<String> picMap1 = new ArrayList<>();
                    for (int j = 0; j < mapOne.size(); j++) {
                        picMap1.add(mapOne.get(j));
                    }
                    // finalPicList1 already holds this work's images whose paths began with http,
                    // put there by ossUploadMulti. So picOne lists those first and then the new
                    // uploads; e.g. two kept plus one uploaded gives three comma-joined entries.
                    finalPicList1.addAll(picMap1);

                    StringBuilder sb1 = new StringBuilder();
                    for (int i = 0; i < finalPicList1.size(); i++) {
                        if (sb1.length() > 0) {
                            sb1.append(",");
                        }
                        sb1.append(finalPicList1.get(i));
                    }
                    picOne = sb1.toString();
                    mapYcUp.put("picOne", picOne);
                    // Moves on to the second work; multiPic2 either uploads it or falls through to
                    // the third work and then to ycFabu.
                    multiPic2(mAdapter2);
                    break;
                case 2:
                    Map<Integer, String> mapTwo = (Map<Integer, String>) msg.obj;
                    List<String> picMap2 = new ArrayList<>();
                    for (int j = 0; j < mapTwo.size(); j++) {
                        picMap2.add(mapTwo.get(j));
                    }

                    finalPicList1.addAll(picMap2);

                    StringBuilder sb2 = new StringBuilder();
                    // As with the first work, picTwo lists this work's remote entries, then its
                    // new uploads.
                    for (int i = 0; i < finalPicList1.size(); i++) {
                        if (sb2.length() > 0) {
                            sb2.append(",");
                        }
                        sb2.append(finalPicList1.get(i));
                    }
                    picTwo = sb2.toString();
                    mapYcUp.put("picTwo", picTwo);
                    // Third step: multiPic3 either uploads work three or goes straight to ycFabu.
                    multiPic3(mAdapter3);
                    break;
                case 3:
                    Map<Integer, String> mapThree = (Map<Integer, String>) msg.obj;
                    List<String> picMap3 = new ArrayList<>();
                    for (int j = 0; j < mapThree.size(); j++) {
                        picMap3.add(mapThree.get(j));
                    }

                    finalPicList1.addAll(picMap3);

                    StringBuilder sb3 = new StringBuilder();
                    // As with the second work, picThree lists this work's remote entries, then
                    // its new uploads.
                    for (int i = 0; i < finalPicList1.size(); i++) {
                        if (sb3.length() > 0) {
                            sb3.append(",");
                        }
                        sb3.append(finalPicList1.get(i));
                    }
                    picThree = sb3.toString();
                    mapYcUp.put("picThree", picThree);

                    // End of the chain: every picture key for the works in this submit is now in
                    // mapYcUp, so the article can be posted.
                    ycFabu();

                    break;

            }
        }
    };
    /**
     * Created by initDialog when collectMess starts a submit, and dismissed by ycFabu, its error
     * callback or a failed upload.
     */
    private LoadingDialog dialogFabu;
    private LoadingDialog.Builder builder;
    /**
     * One ProjectBean per work in view order, rebuilt on each confirm tap. Its size also tells
     * multiPic2 and multiPic3 whether a second or third work belongs to this submit.
     */
    private List<ProjectBean> listDate;
    /**
     * This list is shared by all three upload steps. Each step clears it in ossUploadMulti, so it
     * holds the pictures of one work at a time.
     */
    private List<String> finalPicList1 = new ArrayList<>();
    int selectOnePos = -1;
    int selectTwoPos = -1;
    int selectThreePos = -1;
    /**
     * 1 when that slot chose certification, else 0; sent as needCertOne, needCertTwo and
     * needCertThree.
     */
    private int certOne = 0;
    private int certTwo = 0;
    private int certThree = 0;

    /**
     * Registers with EventBus here, paired with unregister in onDestroy, so getPicPath and
     * getListStr can receive results from the cover and cloud screens while this screen lives.
     */
    @Override
    protected void initView() {
        tvTitle.setText("艺术文章");
        ivConfirm.setImageResource(R.mipmap.iv_fabu_confirm);
        ivCancel.setImageResource(R.mipmap.iv_x_black_cancel);
        KeyboardUtils.fixAndroidBug5497(this);
        initNew();
        EventBus.getDefault().register(this);
        dialog = new CancelDialog(this);
    }

    /**
     * Sets the shared Intent, Gson instance, picture-selector theme and the "allJson" preferences
     * that initCustomOptionPicker reads.
     */
    private void initNew() {
        intent = new Intent();
        gson = new Gson();
        themeId = R.style.picture_default_style;
        spUtils = SPUtils.getInstance("allJson");
    }

    @Override
    protected void initData() {
        // Only an empty list triggers the count request, and that response is what adds the first
        // work. Until it arrives llAddView has no children, and the confirm checks see zero works.
        if(llAddView.getChildCount()==0){
            copyRightList.add("需要");
            copyRightList.add("不需要");
            iNitGetCopyRightNum();
        }

        initCustomOptionPicker();
        // Taps within 1000 ms of the last accepted one are dropped, so a double tap cannot start
        // two submits. The checks run in order, and the first one that fails shows its toast and
        // stops the rest.
        ClickUtils.applySingleDebouncing(ivConfirm, 1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etYcTitle.getText())) {
                    MyToastUtils.showCenter("请输入标题");
                } else if (TextUtils.isEmpty(etYcContent.getText())) {
                    MyToastUtils.showCenter("请输入作品说明");
                } else if (TextUtils.isEmpty(tvChoseLeixing.getText())) {
                    MyToastUtils.showCenter("请选择作品类型");
                } else if (((mAdapter == null || mAdapter.getData().size() == 0) && llAddView.getChildCount() <= 1)) {
                    MyToastUtils.showCenter("请上传第一份作品图");
                } else if ((mAdapter2 != null && mAdapter2.getData().size() == 0 && llAddView.getChildCount() == 2)) {
                    MyToastUtils.showCenter("请上传第二份作品图");
                } else if ((mAdapter3 != null && mAdapter3.getData().size() == 0 && llAddView.getChildCount() == 3)) {
                    MyToastUtils.showCenter("请上传第三份作品图");
                } else {
                    collectMess();
                }
            }
        });
    }

    private void iNitGetCopyRightNum() {
        OkGo.<BaseModel>get(HttpApi.copyNightLastNum).execute(new JsonCallback<BaseModel>(this) {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                BaseModel baseModel = response.body();
                 // data is expected to be the count as a decimal string; it is parsed before the
                 // first work view is built from it.
                 copyRightNum = Integer.parseInt(baseModel.data);
                addViewOne();
                sortHotelViewItem();
            }
        });
    }

    /**
     * Receives the cover chosen on ChoseFaceActivity on the main thread. An empty path still
     * overwrites coverPic but leaves the label unchanged, and collectMess then leaves the coverPic
     * key out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPicPath(FilePathBean bean) {
        String path = bean.path;
        coverPic = path;
        if (!TextUtils.isEmpty(path)) {
            tvChoseFace.setText("已选择");
        }
    }
    /**
     * Builds the two-level type picker from JSON cached under "all_json". allTypeList and
     * allChildTypeList are parallel lists: entry i of the second holds the sub-types of top type
     * i.
     */
    private void initCustomOptionPicker() {
        String allJson = spUtils.getString("all_json");
        // Without cached JSON the picker is never built, and the type field cannot be filled,
        // which the confirm check then reports.
        if (TextUtils.isEmpty(allJson)) {
            return;
        }
        AllCommonModel allCommonModel = gson.fromJson(allJson, AllCommonModel.class);
        ArrayList<ChoseTypeModel> allTypeList = new ArrayList<>();
        ArrayList<ArrayList<ChoseTypeModel>> allChildTypeList = new ArrayList<>();
        if (allCommonModel != null && allCommonModel.getData() != null && allCommonModel.getData().getOne() != null) {
            List<AllCommonModel.DataBean.oneBean> one = allCommonModel.getData().getOne();
            for (int i = 0; i < one.size(); i++) {
                allTypeList.add(new ChoseTypeModel(one.get(i).getValueCode(), one.get(i).getValueName(), one.get(i).getBusinessField()));
                ArrayList<ChoseTypeModel> oneTypes = new ArrayList<>();
                for (int j = 0; j < one.get(i).getChildren().size(); j++) {
                    oneTypes.add(new ChoseTypeModel(one.get(i).getChildren().get(j).getValueCode(), one.get(i).getChildren().get(j).getValueName(),
                            one.get(i).getChildren().get(j).getBusinessField()));
                }
                // The placeholder gives every top type at least one second-level entry, so
                // options2 is always a valid index and childTypeName becomes "". It uses the
                // two-argument constructor, which takes no businessField.
                if (oneTypes.size() == 0) {
                    oneTypes.add(new ChoseTypeModel("", ""));//子类型为空时,避免显示空白
                }
                allChildTypeList.add(oneTypes);
            }


            pvCustomOptions = new OptionsPickerBuilder(OriginArtActivity.this, (options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                typeCode = allTypeList.get(options1).getValueCode();
                typeName = allTypeList.get(options1).getValueName();
                // Picking a type updates the height field of every existing work at once; works
                // added later read businessField in their own addView method instead.
                if (allChildTypeList != null) {//二级编码
                    childTypeCode = allChildTypeList.get(options1).get(options2).getValueCode();
                    childTypeName = allChildTypeList.get(options1).get(options2).getValueName();
                    businessField = allChildTypeList.get(options1).get(options2).getBusinessField();
                    if ("3".equals(businessField)) {
                        for (int i = 0; i < llAddView.getChildCount(); i++) {
                            View childAt = llAddView.getChildAt(i);
                            EditText et_height = childAt.findViewById(R.id.et_height);
                            TextView tv_x2 = childAt.findViewById(R.id.tv_x2);
                            tv_x2.setVisibility(View.VISIBLE);
                            et_height.setVisibility(View.VISIBLE);
                        }
                    } else {
                        for (int i = 0; i < llAddView.getChildCount(); i++) {
                            View childAt = llAddView.getChildAt(i);
                            EditText et_height = childAt.findViewById(R.id.et_height);
                            TextView tv_x2 = childAt.findViewById(R.id.tv_x2);
                            et_height.setVisibility(View.GONE);
                            tv_x2.setVisibility(View.GONE);
                        }

                    }
                }
                // With the placeholder sub-type the label is the top type's name alone, because
                // childTypeName is "".
                tvChoseLeixing.setText(typeName + childTypeName);
            }).setLayoutRes(R.layout.pickerview_custom_type, v -> {
                TextView tv_finish = v.findViewById(R.id.tv_finish);
                TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                tv_finish.setOnClickListener(v1 -> {
                    pvCustomOptions.returnData();
                    pvCustomOptions.dismiss();
                });
                tv_cancel.setOnClickListener(v12 -> pvCustomOptions.dismiss());
            }).setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424)).setDividerColor(getResources().getColor(R.color.color_line_1dp))
                    .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                    .setDividerType(WheelView.DividerType.WRAP).setContentTextSize(16)
                    .isCenterLabel(true).isRestoreItem(true).build();

            // Two lists give two linked wheels; the second wheel shows the sub-types of whichever
            // top type is selected.
            pvCustomOptions.setPicker(allTypeList, allChildTypeList);
        }
    }



    /**
     * Shows "length/50" and colours its first two characters: red only at exactly 50, so "50/50"
     * colours "50", while "7/50" colours "7/" in the normal colour.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_yc_title)
    public void editTextTitleChange(Editable editable) {
        @SuppressLint("SetTextI18n") int length = editable.length();
        tvEdTitleNum.setText(length + "/" + 50);
        SpannableString ss = new SpannableString(tvEdTitleNum.getText().toString());
        if (length == 50) {
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvEdTitleNum.setText(ss);
    }

    /**
     * Same counter for the description with a limit of 250 and a three-character span: "250/250"
     * colours "250" red, while "42/250" colours "42/" normally.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_yc_content)
    public void editTextDetailChange(Editable editable) {
        @SuppressLint("SetTextI18n") int length = editable.length();
        tvEdCotentNum.setText(length + "/" + 250);
        SpannableString ss = new SpannableString(tvEdCotentNum.getText().toString());
        if (length == 250) {
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvEdCotentNum.setText(ss);
    }

    /**
     * Routes the four header and form taps; adding a work and choosing a cover both depend on the
     * current adapters.
     */
    @OnClick({R.id.tv_chose_leixing, R.id.iv_add_project, R.id.iv_cancel, R.id.tv_chose_face})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                initCancle();
                break;
            case R.id.tv_chose_leixing:
                if (pvCustomOptions != null) {
                    pvCustomOptions.show();
                }
                break;
            case R.id.iv_add_project:
                addViewItem();
                break;
            case R.id.tv_chose_face:
                // Passes each work's current image list, or an empty list for a work whose adapter
                // does not exist yet, plus the current cover. The chosen cover comes back through
                // getPicPath rather than through an activity result.
                intent.setClass(this, ChoseFaceActivity.class);
                Bundle bundle = new Bundle();
                if (mAdapter != null) {
                    bundle.putSerializable("picList", (Serializable) mAdapter.getData());
                } else {
                    bundle.putSerializable("picList", new ArrayList<>());
                }
                if (mAdapter2 != null) {
                    bundle.putSerializable("picListTwo", (Serializable) mAdapter2.getData());
                } else {
                    bundle.putSerializable("picListTwo", new ArrayList<>());
                }
                if (mAdapter3 != null) {
                    bundle.putSerializable("picListThree", (Serializable) mAdapter3.getData());
                } else {
                    bundle.putSerializable("picListThree", new ArrayList<>());
                }
                bundle.putString("coverPic", coverPic);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * If every field is empty, the screen closes at once unless some work already has images. If
     * anything is filled in, it asks first. The per-work fields checked here are the ones set by
     * sortHotelViewItem; before it has run they are skipped.
     */
    private void initCancle() {
        if (TextUtils.isEmpty(etYcTitle.getText())
                && TextUtils.isEmpty(etYcContent.getText())
                && TextUtils.isEmpty(tvChoseFace.getText())
                && TextUtils.isEmpty(tvChoseLeixing.getText())
                && (etName == null || TextUtils.isEmpty(etName.getText().toString())
                && TextUtils.isEmpty(etDesc.getText().toString())
                && TextUtils.isEmpty(tvtime.getText())
                && TextUtils.isEmpty(et_chang.getText().toString())
                && TextUtils.isEmpty(et_kuan.getText().toString())
                && TextUtils.isEmpty(et_height.getText().toString()))
        ) {
            // All text fields are blank here, so images alone decide. Any adapter holding pictures
            // gets the confirmation dialog, checked in the order one, two, three, and only a form
            // without images closes at once.
            if (mAdapter != null && mAdapter.getData().size() > 0) {
                dialog.setSingle(false).setPositive("退出").setNegtive("继续填写").setTitle("退出后将删除当前信息")
                        .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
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
            } else if (mAdapter2 != null && mAdapter2.getData().size() > 0) {
                dialog.setSingle(false).setPositive("退出").setNegtive("继续填写").setTitle("退出后将删除当前信息")
                        .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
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
            } else if (mAdapter3 != null && mAdapter3.getData().size() > 0) {
                dialog.setSingle(false).setPositive("退出").setNegtive("继续填写").setTitle("退出后将删除当前信息")
                        .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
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
            } else {
                finish();
            }

        } else {
            // Something was typed or chosen, so leaving always asks first; the positive button
            // finishes without saving anything.
            dialog.setSingle(false).setPositive("退出").setNegtive("继续填写").setTitle("退出后将删除当前信息")
                    .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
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
     * Back goes through the same exit check as the cancel icon. Returning true stops the default
     * handling, so the screen closes only when initCancle calls finish.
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
     * Adds the next slot by the current count, so slots fill in the order one, two, three, and a
     * fourth is refused with a toast. sortHotelViewItem runs every time, even when nothing was
     * added, to renumber headings and refresh counters.
     */
    private void addViewItem() {
        if (llAddView.getChildCount() == 3) {
            MyToastUtils.showCenter("最多上传三份作品");
        } else if (llAddView.getChildCount() == 0) {
            addViewOne();
        } else if (llAddView.getChildCount() == 1) {
            addViewTwo();
        } else if (llAddView.getChildCount() == 2) {
            addViewThree();
        }
        sortHotelViewItem();
    }

    /**
     * Reads every work view in order into listDate and shows a toast for each work that fails. The
     * request only starts when no work failed, meaning listDate has one entry per view; for three
     * works where the second has no name, listDate ends with two entries and nothing is sent.
     */
    private void collectMess() {
        listDate = new ArrayList<>();
        for (int i = 0; i < llAddView.getChildCount(); i++) {
            View childAt = llAddView.getChildAt(i);
            EditText etName = childAt.findViewById(R.id.et_zuo_name);
            EditText etDesc = childAt.findViewById(R.id.et_zuo_desc);
            EditText et_chang = childAt.findViewById(R.id.et_chang);
            EditText et_kuan = childAt.findViewById(R.id.et_kuan);
            EditText et_height = childAt.findViewById(R.id.et_height);
            TextView tv_chose_creat_timep = childAt.findViewById(R.id.tv_chose_creat_timep);
            RecyclerView recyclerView = childAt.findViewById(R.id.recycler_first);

            String projectName = etName.getText().toString();
            String projectDesc = etDesc.getText().toString();
            String longS = et_chang.getText().toString();
            String wideS = et_kuan.getText().toString();
            String heightS = et_height.getText().toString();
            String creatTime = tv_chose_creat_timep.getText().toString();
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (TextUtils.isEmpty(projectName)) {
                MyToastUtils.showCenter("第" + (i + 1) + "份作品名不能为空");
            } else {
                // The chosen date text becomes whole seconds by long division, e.g.
                // 1,600,000,000,123 ms becomes "1600000000".
                long longTime = TimeUtils.string2Millis(creatTime, ConstantsUtils.YYYY_MM_DD);//精确到秒
                String creatTimeLong = longTime / 1000 + "";
                List<String> endStr = new ArrayList<>();
                // endStr only counts how many size fields are filled; the values sent still come
                // from longS, wideS and heightS.
                if (!TextUtils.isEmpty(longS)) {
                    endStr.add(longS);
                }
                if (!TextUtils.isEmpty(wideS)) {
                    endStr.add(wideS);
                }
                if (!TextUtils.isEmpty(heightS)) {
                    endStr.add(heightS);
                }
                // For type "3" a work must fill none or all three sizes, for "2" none or exactly
                // two; any other businessField accepts any mix. E.g. "3" with length and width
                // only gives a count of 2 and is refused.
                if ("3".equals(businessField) && endStr.size() != 0 && endStr.size() != 3) {
                    MyToastUtils.showCenter("请输入第" + (i + 1) + "份完整的作品尺寸");
                } else if ("2".equals(businessField) && endStr.size() != 0 && endStr.size() != 2) {
                    MyToastUtils.showCenter("请输入第" + (i + 1) + "份完整的作品尺寸");
                } else {
                    // The work's adapter is stored with its data, so its images stay paired with
                    // the view they were added in, whichever slot variable created it.
                    ProjectBean projectBean = new ProjectBean(projectName, projectDesc, longS, wideS, heightS, creatTimeLong, adapter);
                    listDate.add(projectBean);
                }
            }
        }
        // Reached with every work valid; the loading dialog stays up until the chain ends in
        // ycFabu or an upload fails.
        if (listDate.size() == llAddView.getChildCount()) {
            initDialog("发布中");
            // The "title" key receives etYcTitle's text and "desAll" receives etYcContent's; the
            // local names title and content each hold the other field.
            String title = etYcContent.getText().toString();
            String content = etYcTitle.getText().toString();
            if (!TextUtils.isEmpty(coverPic)) {
                mapYcUp.put("coverPic", coverPic);
            }
            // These keys are the same for any number of works; per-work keys follow, suffixed One,
            // Two or Three by view position.
            mapYcUp.put("original", "1");
            mapYcUp.put("title", content);
            mapYcUp.put("desAll", title);
            mapYcUp.put("showType", "1");
            mapYcUp.put("typeOneCode", typeCode);
            mapYcUp.put("typeOneName", typeName);
            mapYcUp.put("typeTwoCode", childTypeCode);
            mapYcUp.put("typeTwoName", childTypeName);
            // Each branch first rebinds the adapters from listDate, so the upload chain uses the
            // views present now, then writes one key set per work.
            if (listDate.size() == 1) {
                mAdapter = (ImageAdapter) listDate.get(0).getAdapter();
                String creatTime = listDate.get(0).getCreatTime();
                String projectName = listDate.get(0).getProjectName();
                String projectDesc = listDate.get(0).getProjectDesc();
                String larArt;
                // Sizes are joined from the raw fields even when they are blank: type "3" with
                // nothing entered sends ",,", and any other type sends ",".
                if ("3".equals(businessField)) {
                    larArt = listDate.get(0).getLongSize() + "," + listDate.get(0).getWideSize() + "," + listDate.get(0).getHeightSize();
                } else {
                    larArt = listDate.get(0).getLongSize() + "," + listDate.get(0).getWideSize();
                }

                mapYcUp.put("artTimeOne", creatTime);
                mapYcUp.put("nameOne", projectName);
                mapYcUp.put("desOne", projectDesc);
                mapYcUp.put("sizeOne", larArt);
                mapYcUp.put("needCertOne", certOne + "");
                // Starts the upload chain at work one; the article is posted only when that chain
                // reaches ycFabu.
                multiPic(mAdapter);
            } else if (listDate.size() == 2) {
                mAdapter = (ImageAdapter) listDate.get(0).getAdapter();
                mAdapter2 = (ImageAdapter) listDate.get(1).getAdapter();
                String creatTimeOne = listDate.get(0).getCreatTime();
                String creatTimeTwo = listDate.get(1).getCreatTime();

                String projectNameOne = listDate.get(0).getProjectName();
                String projectNameTwo = listDate.get(1).getProjectName();
                String projectDescOne = listDate.get(0).getProjectDesc();
                String projectDescTwo = listDate.get(1).getProjectDesc();
                String larArtOne;
                String larArtTwo;
                if ("3".equals(businessField)) {
                    larArtOne = listDate.get(0).getLongSize() + "," + listDate.get(0).getWideSize() + "," + listDate.get(0).getHeightSize();
                    larArtTwo = listDate.get(1).getLongSize() + "," + listDate.get(1).getWideSize() + "," + listDate.get(1).getHeightSize();
                } else {
                    larArtOne = listDate.get(0).getLongSize() + "," + listDate.get(0).getWideSize();
                    larArtTwo = listDate.get(1).getLongSize() + "," + listDate.get(1).getWideSize();
                }
                mapYcUp.put("artTimeOne", creatTimeOne);
                mapYcUp.put("artTimeTwo", creatTimeTwo);
                mapYcUp.put("nameOne", projectNameOne);
                mapYcUp.put("needCertOne", certOne + "");
                mapYcUp.put("needCertTwo", certTwo + "");
                mapYcUp.put("nameTwo", projectNameTwo);
                mapYcUp.put("desOne", projectDescOne);
                mapYcUp.put("desTwo", projectDescTwo);

                mapYcUp.put("sizeOne", larArtOne);
                mapYcUp.put("sizeTwo", larArtTwo);
                // With two works multiPic2 sees listDate size 2 and uploads work two, then
                // multiPic3 sees size 2 and skips to ycFabu.
                multiPic(mAdapter);
            } else if (listDate.size() == 3) {
                mAdapter = (ImageAdapter) listDate.get(0).getAdapter();
                mAdapter2 = (ImageAdapter) listDate.get(1).getAdapter();
                mAdapter3 = (ImageAdapter) listDate.get(2).getAdapter();
                String creatTimeOne = listDate.get(0).getCreatTime();
                String creatTimeTwo = listDate.get(1).getCreatTime();
                String creatTimeThree = listDate.get(2).getCreatTime();

                String projectNameOne = listDate.get(0).getProjectName();
                String projectNameTwo = listDate.get(1).getProjectName();
                String projectNameThree = listDate.get(2).getProjectName();

                String projectDescOne = listDate.get(0).getProjectDesc();
                String projectDescTwo = listDate.get(1).getProjectDesc();
                String projectDescThree = listDate.get(2).getProjectDesc();

                String larArtOne;
                String larArtTwo;
                String larArtThree;
                if ("3".equals(businessField)) {
                    larArtOne = listDate.get(0).getLongSize() + "," + listDate.get(0).getWideSize() + "," + listDate.get(0).getHeightSize();
                    larArtTwo = listDate.get(1).getLongSize() + "," + listDate.get(1).getWideSize() + "," + listDate.get(1).getHeightSize();
                    larArtThree = listDate.get(2).getLongSize() + "," + listDate.get(2).getWideSize() + "," + listDate.get(2).getHeightSize();
                } else {
                    larArtOne = listDate.get(0).getLongSize() + "," + listDate.get(0).getWideSize();
                    larArtTwo = listDate.get(1).getLongSize() + "," + listDate.get(1).getWideSize();
                    larArtThree = listDate.get(2).getLongSize() + "," + listDate.get(2).getWideSize();
                }

                mapYcUp.put("artTimeOne", creatTimeOne);
                mapYcUp.put("artTimeTwo", creatTimeTwo);
                mapYcUp.put("artTimeThree", creatTimeThree);

                mapYcUp.put("nameOne", projectNameOne);
                mapYcUp.put("nameTwo", projectNameTwo);
                mapYcUp.put("nameThree", projectNameThree);

                mapYcUp.put("desOne", projectDescOne);
                mapYcUp.put("desTwo", projectDescTwo);
                mapYcUp.put("desThree", projectDescThree);

                mapYcUp.put("sizeOne", larArtOne);
                mapYcUp.put("sizeTwo", larArtTwo);
                mapYcUp.put("sizeThree", larArtThree);

                mapYcUp.put("needCertOne", certOne + "");
                mapYcUp.put("needCertTwo", certTwo + "");
                mapYcUp.put("needCertThree", certThree + "");
                multiPic(mAdapter);
            }
        }
    }

    /**
     * Third step: uploads work three's images with flag 3, or posts at once when this submit has
     * no third work or it has no images. The parameter shadows the mAdapter field; callers pass
     * mAdapter3.
     */
    private void multiPic3(ImageAdapter mAdapter) {
        // The listDate.size() > 2 test keeps an adapter left over from an earlier third work out
        // of a submit that now has fewer works.
        if (mAdapter != null && listDate.size() > 2 && mAdapter.getData().size() > 0) {
            ossUploadMulti(mAdapter.getData(), 3);
        } else {
            ycFabu();
        }
    }

    /**
     * Second step, with the same guard on listDate size: uploads work two with flag 2, or passes
     * mAdapter3 to the third step.
     */
    private void multiPic2(ImageAdapter mAdapter) {
        if (mAdapter != null && listDate.size() > 1 && mAdapter.getData().size() > 0) {
            ossUploadMulti(mAdapter.getData(), 2);
        } else {
            multiPic3(mAdapter3);

        }

    }

    /**
     * First step. No listDate check is needed, because collectMess only calls it when at least one
     * work passed; with no images it goes straight to the second step.
     */
    private void multiPic(ImageAdapter mAdapter) {
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            ossUploadMulti(mAdapter.getData(), 1);
        } else {
            multiPic2(mAdapter2);
        }
    }

    /**
     * Serialises mapYcUp with Gson and posts it as the JSON body. finalPicList1 is cleared first
     * so the next submit starts empty.
     */
    private void ycFabu() {
        finalPicList1.clear();
        String json = gson.toJson(mapYcUp);
        dialogFabu.dismiss();
        OkGo.<String>post(HttpApi.article).tag(this).upJson(json).execute(new JsonCallback<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                if (dialogFabu != null && dialogFabu.isShowing())
                    dialogFabu.dismiss();
                String body = response.body();
                BaseModel baseModel = gson.fromJson(body, BaseModel.class);
                int status1 = baseModel.status;
                String msg = baseModel.msg;
                MyToastUtils.showCenter(msg);
                // Status 1 means success, and data is parsed as the new article's id to open the
                // details screen before this one finishes; any other status only shows the server
                // message.
                if (status1 == 1) {
                    String data = baseModel.data;
                    intent.setClass(OriginArtActivity.this, ArticleDetailsActivity.class);
                    intent.putExtra("artId", Integer.parseInt(data));
                    startActivity(intent);
                    finish();
                }
            }

            // Only closes the dialog and logs. mapYcUp keeps its values, and a new confirm tap
            // rebuilds the keys and runs the uploads again.
            @Override
            public void onError(Response<String> response) {
                dialogFabu.dismiss();
                LogUtils.e("发布失败" + response.body());
            }
        });
    }

    /**
     * Splits one work's images by compress path: entries starting with "http" go straight into
     * finalPicList1, and the rest are uploaded through OssManager. flag names the work (1, 2 or 3)
     * and chooses the next step. E.g. three images with one remote: finalPicList1 gets that one,
     * two files upload, and after both succeed message what=flag carries a two-entry map.
     */
    private void ossUploadMulti(List<LocalMedia> localMediaList, int flag) {
        finalPicList1.clear();
        List<String> uploadOssList = new ArrayList<>();
        for (LocalMedia localMedia : localMediaList) {
            String compressPath = localMedia.getCompressPath();
            if (!compressPath.startsWith("http")) {
                uploadOssList.add(compressPath);
            } else {
                finalPicList1.add(compressPath);
            }
        }
        // Filled by the upload callbacks and keyed by upload index, so handleMessage can rebuild
        // the upload order.
        Map<Integer, String> picMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(uploadOssList)) {
            OssManager.getInstance().uploadMulti(this, uploadOssList, new OssManager.OnUploadListener() {
                // A new listener is made per call, so tmp starts at 0 for each work.
                private int tmp;

                @Override
                public void onProgress(int index, long currentSize, long totalSize) {

                }

                @Override
                public void onSuccess(int index, String objectKey, String fileUrl) {
                    // tmp counts success callbacks. The step message is posted only after every
                    // file in uploadOssList has succeeded; onFailure only closes the dialog. Sending
                    // through handlerUI runs the next step on the thread that created the
                    // activity.
                    tmp++;
                    picMap.put(index, fileUrl);

                    if (tmp == uploadOssList.size()) {
                        Message message = Message.obtain();
                        message.obj = picMap;
                        message.what = flag;
                        handlerUI.sendMessage(message);
                    }
                }

                // handlerUI.post runs the dialog and toast on the activity's thread, which owns
                // those views. No step message is sent after a failure, so nothing is posted.
                @Override
                public void onFailure(int index) {
                    handlerUI.post(() -> {
                        if (dialogFabu != null && dialogFabu.isShowing()) {
                            dialogFabu.dismiss();
                        }
                        MyToastUtils.showCenter("上传失败");
                    });
                }
            });
        } else {
            // Nothing needed uploading, so every image was already remote. The step finishes here,
            // synchronously, with the same joining and the same next step per flag as
            // handleMessage.
            if (flag == 1) {
                StringBuilder sb1 = new StringBuilder();
                for (int i = 0; i < finalPicList1.size(); i++) {
                    if (sb1.length() > 0) {
                        sb1.append(",");
                    }
                    sb1.append(finalPicList1.get(i));
                }
                picOne = sb1.toString();
                mapYcUp.put("picOne", picOne);
                multiPic2(mAdapter2);
            } else if (flag == 2) {
                StringBuilder sb2 = new StringBuilder();
                for (int i = 0; i < finalPicList1.size(); i++) {
                    if (sb2.length() > 0) {
                        sb2.append(",");
                    }
                    sb2.append(finalPicList1.get(i));
                }
                picTwo = sb2.toString();
                mapYcUp.put("picTwo", picTwo);
                multiPic3(mAdapter3);
            } else if (flag == 3) {
                StringBuilder sb3 = new StringBuilder();
                for (int i = 0; i < finalPicList1.size(); i++) {
                    if (sb3.length() > 0) {
                        sb3.append(",");
                    }
                    sb3.append(finalPicList1.get(i));
                }
                picThree = sb3.toString();
                mapYcUp.put("picThree", picThree);
                ycFabu();
            }
        }
    }


    /**
     * Not cancelable, so it stays up for the whole submit until ycFabu or a failed upload
     * dismisses it.
     */
    private void initDialog(String msg) {
        builder = new LoadingDialog.Builder(this)
                .setMessage(msg + "...")
                .setCancelable(false);
        dialogFabu = builder.create();
        dialogFabu.show();
    }

    private void addViewThree() {
        @SuppressLint("InflateParams")
        View view = View.inflate(this, R.layout.layout_project, null);
        llAddView.addView(view);
        /*以下为每项的业务设置*/
        TextView tv_x2 = view.findViewById(R.id.tv_x2);
        TextView et_height = view.findViewById(R.id.et_height);
        // Height visibility follows the type picked so far; with businessField "" neither branch
        // runs, and the layout's own default applies.
        if ("2".equals(businessField)) {
            tv_x2.setVisibility(View.GONE);
            et_height.setVisibility(View.GONE);
        } else if ("3".equals(businessField)) {
            tv_x2.setVisibility(View.VISIBLE);
            et_height.setVisibility(View.VISIBLE);
        }

        RecyclerView recyclerView = view.findViewById(R.id.recycler_first);
        // Three images per row in a grid that lays out fully inside the page's NestedScrollView.
        GridLayoutManager manager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false); //禁止RecyclerView滑动
        recyclerView.setLayoutManager(manager);
        // The constructor's callback opens a three-choice sheet: camera, gallery or the cloud
        // screen.
        mAdapter3 = new ImageAdapter(this, () -> {
            sheetDialog = new ActionSheetDialog(OriginArtActivity.this);
            // Each result list is appended to this work's adapter, and the grid is redrawn; the
            // gallery choice is capped at maxSelectNum minus the images already there.
            sheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                    which -> PictureSelector.create(OriginArtActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine()).theme(themeId)
                            .isCompress(true)
                            .compressQuality(100)
                            .minimumCompressSize(ConstantsUtils.PICSIZE)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    mAdapter3.addList(result);
                                    mAdapter3.notifyDataSetChanged();
                                }

                                @Override
                                public void onCancel() {
                                }
                            }))
                    .addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue,
                            which -> PictureSelector.create(OriginArtActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .theme(themeId)
                                    .maxSelectNum(maxSelectNum - mAdapter3.getData().size())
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
                                            mAdapter3.addList(result);
                                            mAdapter3.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    }))
                    .addSheetItem("从作品集云盘选择",
                            ActionSheetDialog.SheetItemColor.Blue,
                            which -> {
                                // The cloud screen gets isType 4 and this work's current image
                                // count; its reply reaches getListStr, where type 4 fills the
                                // third work.
                                intent.setClass(OriginArtActivity.this, ShowreelCloudActivity.class);
                                intent.putExtra("addPro", true);
                                intent.putExtra("isType", 4);
                                intent.putExtra("size", mAdapter3.getData().size());
                                startActivity(intent);
                            }).builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true).show();

        });
        recyclerView.setAdapter(mAdapter3);
        // Tapping an image opens a full-screen preview of this work's list, starting at the tapped
        // position.
        mAdapter3.setOnItemClickListener((v, position) -> {
            if (mAdapter3.getData().size() > 0) {
                PictureSelector.create(OriginArtActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, mAdapter3.getData());
            }
        });

        TextView tv_chose_creat_time = view.findViewById(R.id.tv_chose_creat_timep);

        tv_chose_creat_time.setOnClickListener(
                v -> initCustomTimePicker(tv_chose_creat_time, tv_chose_creat_time.getText().toString()));

        TextView tv_chose_copyright = view.findViewById(R.id.tv_chose_copyright);
        tvCopyRightNumThree = view.findViewById(R.id.tv_copyright_num);

        // The picker is attached only when the count was above 0 as this view was built; otherwise
        // the field shows a hint and tapping it does nothing.
        if (copyRightNum > 0) {
            tv_chose_copyright.setOnClickListener(
                    v -> {
                        pvCopyRight = new OptionsPickerBuilder(OriginArtActivity.this, (options1, options2, options3, v12) -> {
                            int surplusNum = copyRightNum;
                            selectThreePos = options1;
                            String tx = copyRightList.get(options1);
                            if (selectOnePos == 0) {
                                surplusNum--;
                            }
                            if (selectTwoPos == 0) {
                                surplusNum--;
                            }
                            if ("需要".equals(tx)) {
                                surplusNum--;
                                certThree = 1;
                            } else {
                                certThree = 0;
                            }
                            copyRightNumState(surplusNum);
                            tv_chose_copyright.setText(tx);
                        }).setLayoutRes(R.layout.pickerview_custom_type, v1 -> {
                            TextView tv_finish = v1.findViewById(R.id.tv_finish);
                            TextView tv_cancel = v1.findViewById(R.id.tv_cancel);
                            tv_finish.setOnClickListener(v11 -> {
                                pvCopyRight.returnData();
                                pvCopyRight.dismiss();
                            });
                            tv_cancel.setOnClickListener(v112 -> pvCopyRight.dismiss());
                        }).setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424)).setDividerColor(
                                getResources().getColor(R.color.color_line_1dp))
                                .setTextColorCenter(
                                        getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                                .setDividerType(WheelView.DividerType.WRAP)
                                .setSelectOptions(selectThreePos)
                                .setContentTextSize(16)
                                .build();
                        pvCopyRight.setPicker(copyRightList);
                        pvCopyRight.show();
                    });
        } else {
            tv_chose_copyright.setHint("已无认证次数");
        }
    }

    private void addViewTwo() {
        @SuppressLint("InflateParams")
        View view = View.inflate(this, R.layout.layout_project, null);
        llAddView.addView(view);
        /*以下为每项的业务设置*/
        TextView tv_x2 = view.findViewById(R.id.tv_x2);
        TextView et_height = view.findViewById(R.id.et_height);
        if ("2".equals(businessField)) {
            tv_x2.setVisibility(View.GONE);
            et_height.setVisibility(View.GONE);
        } else if ("3".equals(businessField)) {
            tv_x2.setVisibility(View.VISIBLE);
            et_height.setVisibility(View.VISIBLE);
        }

        RecyclerView recyclerView = view.findViewById(R.id.recycler_first);
        GridLayoutManager manager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false); //禁止RecyclerView滑动
        recyclerView.setLayoutManager(manager);
        mAdapter2 = new ImageAdapter(this, () -> {
            sheetDialog = new ActionSheetDialog(OriginArtActivity.this);
            sheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                    which -> PictureSelector.create(OriginArtActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .theme(themeId).isCompress(true)
                            .compressQuality(100)
                            .minimumCompressSize(ConstantsUtils.PICSIZE)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    mAdapter2.addList(result);
                                    mAdapter2.notifyDataSetChanged();
                                }

                                @Override
                                public void onCancel() {
                                }
                            }))
                    .addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue,
                            which -> PictureSelector.create(OriginArtActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .theme(themeId)
                                    .maxSelectNum(maxSelectNum - mAdapter2.getData().size())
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
                                            mAdapter2.addList(result);
                                            mAdapter2.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    }))
                    .addSheetItem("从作品集云盘选择",
                            ActionSheetDialog.SheetItemColor.Blue,
                            which -> {
                                intent.setClass(OriginArtActivity.this, ShowreelCloudActivity.class);
                                intent.putExtra("addPro", true);
                                intent.putExtra("isType", 3);
                                // Sends this work's current image count along with the isType 3
                                // request.
                                intent.putExtra("size", mAdapter2.getData().size());
                                startActivity(intent);
                            }).builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true).show();

        });
        recyclerView.setAdapter(mAdapter2);
        mAdapter2.setOnItemClickListener((v, position) -> {
            if (mAdapter2.getData().size() > 0) {
                PictureSelector.create(OriginArtActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, mAdapter2.getData());
            }
        });

        TextView tv_chose_creat_time = view.findViewById(R.id.tv_chose_creat_timep);

        tv_chose_creat_time.setOnClickListener(
                v -> initCustomTimePicker(tv_chose_creat_time, tv_chose_creat_time.getText().toString()));

        TextView tv_chose_copyright = view.findViewById(R.id.tv_chose_copyright);
        tvCopyRightNumTwo = view.findViewById(R.id.tv_copyright_num);
        // Checked once as the view is built, against the count fetched before the first work
        // existed.
        if (copyRightNum > 0) {
            tv_chose_copyright.setOnClickListener(
                    v -> {
                        pvCopyRight = new OptionsPickerBuilder(OriginArtActivity.this, (options1, options2, options3, v12) -> {
                            selectTwoPos = options1;
                            int surplusNum = copyRightNum;

                            String tx = copyRightList.get(options1);
                            if (selectOnePos == 0) {
                                surplusNum--;
                            }
                            if (selectThreePos == 0) {
                                surplusNum--;
                            }
                            if ("需要".equals(tx)) {
                                surplusNum--;
                                certTwo = 1;
                            } else {
                                certTwo = 0;
                            }
                            copyRightNumState(surplusNum);
                            tv_chose_copyright.setText(tx);
                        }).setLayoutRes(R.layout.pickerview_custom_type, v1 -> {
                            TextView tv_finish = v1.findViewById(R.id.tv_finish);
                            TextView tv_cancel = v1.findViewById(R.id.tv_cancel);
                            tv_finish.setOnClickListener(v1ww -> {
                                pvCopyRight.returnData();
                                pvCopyRight.dismiss();
                            });
                            tv_cancel.setOnClickListener(v112 -> pvCopyRight.dismiss());
                        }).setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424)).setDividerColor(
                                getResources().getColor(R.color.color_line_1dp))
                                .setTextColorCenter(
                                        getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                                .setDividerType(WheelView.DividerType.WRAP)
                                .setSelectOptions(selectTwoPos)
                                .setContentTextSize(16)
                                .build();
                        pvCopyRight.setPicker(copyRightList);
                        pvCopyRight.show();
                    });
        } else {
            tv_chose_copyright.setHint("已无认证次数");
        }

    }


    /**
     * 添加第一个view
     */
    private void addViewOne() {
        @SuppressLint("InflateParams")
        View view = View.inflate(this, R.layout.layout_project, null);
        llAddView.addView(view);
        /*以下为每项的业务设置*/
        TextView tv_x2 = view.findViewById(R.id.tv_x2);
        TextView et_height = view.findViewById(R.id.et_height);
        if ("2".equals(businessField)) {
            tv_x2.setVisibility(View.GONE);
            et_height.setVisibility(View.GONE);
        } else if ("3".equals(businessField)) {
            tv_x2.setVisibility(View.VISIBLE);
            et_height.setVisibility(View.VISIBLE);
        }
        RecyclerView recyclerView = view.findViewById(R.id.recycler_first);
        GridLayoutManager manager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false); //禁止RecyclerView滑动
        recyclerView.setLayoutManager(manager);
        // The first slot's images go into mAdapter, which is also the list collectMess checks
        // first and the one passed as picList to the cover screen.
        mAdapter = new ImageAdapter(this, () -> {
            sheetDialog = new ActionSheetDialog(OriginArtActivity.this);
            sheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                    which -> PictureSelector.create(OriginArtActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine()).theme(themeId).isCompress(true)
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
                            }))
                    .addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue,
                            which -> PictureSelector.create(OriginArtActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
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
                                    }))
                    .addSheetItem("从作品集云盘选择",
                            ActionSheetDialog.SheetItemColor.Blue,
                            which -> {
                                intent.setClass(OriginArtActivity.this, ShowreelCloudActivity.class);
                                intent.putExtra("addPro", true);
                                // isType 2 marks the reply for the first work, which getListStr
                                // fills by taking llAddView's child 0.
                                intent.putExtra("isType", 2);
                                intent.putExtra("size", mAdapter.getData().size());
                                startActivity(intent);
                            }).builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true).show();

        });
        recyclerView.setAdapter(mAdapter);
        // Preview opens only when the list has images, starting at the tapped position.
        mAdapter.setOnItemClickListener((v, position) -> {
            if (mAdapter.getData().size() > 0) {
                PictureSelector.create(OriginArtActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, mAdapter.getData());
            }
        });
        TextView tv_chose_creat_time = view.findViewById(R.id.tv_chose_creat_timep);
        tv_chose_creat_time.setOnClickListener(
                v -> initCustomTimePicker(tv_chose_creat_time, tv_chose_creat_time.getText().toString()));

        TextView tv_chose_copyright = view.findViewById(R.id.tv_chose_copyright);
        tvCopyRightNumOne = view.findViewById(R.id.tv_copyright_num);
        // Shows the full count before any pick; later picks pass the reduced figure.
        copyRightNumState(copyRightNum);
        if (copyRightNum > 0) {
            tv_chose_copyright.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Slot one's pick is counted against slots two and three in the same way.
                    // certOne follows the choice, so switching back to "不需要" raises the shown
                    // count again.
                    pvCopyRight = new OptionsPickerBuilder(OriginArtActivity.this, (options1, options2, options3, v12) -> {
                        int surplusNum = copyRightNum;
                        selectOnePos = options1;
                        String tx = copyRightList.get(options1);
                        if (selectTwoPos == 0) {
                            surplusNum--;
                        }
                        if (selectThreePos == 0) {
                            surplusNum--;
                        }
                        if ("需要".equals(tx)) {
                            surplusNum--;
                            certOne = 1;
                        } else {
                            certOne = 0;
                        }
                        copyRightNumState(surplusNum);
                        tv_chose_copyright.setText(tx);
                    }).setLayoutRes(R.layout.pickerview_custom_type, v1 -> {
                        TextView tv_finish = v1.findViewById(R.id.tv_finish);
                        TextView tv_cancel = v1.findViewById(R.id.tv_cancel);
                        tv_finish.setOnClickListener(v1ww -> {
                            pvCopyRight.returnData();
                            pvCopyRight.dismiss();
                        });
                        tv_cancel.setOnClickListener(v112 -> pvCopyRight.dismiss());
                    }).setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424)).setDividerColor(
                            getResources().getColor(R.color.color_line_1dp))
                            .setTextColorCenter(
                                    getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                            .setDividerType(WheelView.DividerType.WRAP)
                            .setSelectOptions(selectOnePos)
                            .setContentTextSize(16)
                            .build();
                    pvCopyRight.setPicker(copyRightList);
                    pvCopyRight.show();
                }
            });
        } else {
            tv_chose_copyright.setHint("已无认证次数");
        }
    }

    /**
     * Counters of the views built by addViewOne, addViewTwo and addViewThree, each assigned when
     * its view was inflated.
     */
    private TextView tvCopyRightNumOne, tvCopyRightNumTwo, tvCopyRightNumThree;

    /**
     * Writes the same remaining count to as many counters as there are works: one work updates
     * only the first, two update the first and second, three update all three.
     */
    private void copyRightNumState(int surplusNum) {
        tvCopyRightNumOne.setText("*作品申请版权认证次数还剩" + surplusNum + "次");
        if (llAddView.getChildCount() == 2) {
            tvCopyRightNumTwo.setText("*作品申请版权认证次数还剩" + surplusNum + "次");
        } else if (llAddView.getChildCount() == 3) {
            tvCopyRightNumTwo.setText("*作品申请版权认证次数还剩" + surplusNum + "次");
            tvCopyRightNumThree.setText("*作品申请版权认证次数还剩" + surplusNum + "次");
        }
    }

    /**
     * Receives a work picked on the cloud screen on the main thread. Each path becomes a
     * LocalMedia whose compress path is the path itself, which is what ossUploadMulti inspects, so
     * entries beginning with "http" are sent as they are instead of uploaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getListStr(ShowToOrganModel showToOrganModel) {
        List<String> strList = showToOrganModel.list;
        String proName = showToOrganModel.title;
        String proDesc = showToOrganModel.desc;
        String proSize = showToOrganModel.size;
        long proTime = showToOrganModel.time;
        int certStatus = showToOrganModel.certStatus;
        List<LocalMedia> localMedia1 = new ArrayList<>();
        for (int i = 0; i < strList.size(); i++) {
            LocalMedia localMedia = LocalMedia.parseLocalMedia(strList.get(i), 0, 0);
            localMedia.setCompressPath(strList.get(i));
            localMedia1.add(localMedia);
        }
        int type = showToOrganModel.type;
        // type 2, 3 and 4 match the isType sent by slots one, two and three. Slot one is taken as
        // child 0, while slots two and three are found by adapter, since deleting a work shifts
        // positions.
        if (type == 2) {
            mAdapter.addList(localMedia1);
            mAdapter.notifyDataSetChanged();
            View childAt = llAddView.getChildAt(0);
            EditText etName = childAt.findViewById(R.id.et_zuo_name);
            EditText etDesc = childAt.findViewById(R.id.et_zuo_desc);
            etName.setText(proName);
            etDesc.setText(proDesc);
            // Size text splits on commas: three or more parts fill length, width and height, two
            // parts fill length and width, and anything else leaves the fields as they were. E.g.
            // "40,30" sets 40 and 30.
            String[] split = proSize.split(",");
            EditText et_chang = childAt.findViewById(R.id.et_chang);
            EditText et_kuan = childAt.findViewById(R.id.et_kuan);
            EditText et_height = childAt.findViewById(R.id.et_height);
            TextView tv_chose_copyright = childAt.findViewById(R.id.tv_chose_copyright);
            if (split.length > 2) {
                et_chang.setText(split[0]);
                et_kuan.setText(split[1]);
                et_height.setText(split[2]);

            } else if (split.length == 2) {
                et_chang.setText(split[0]);
                et_kuan.setText(split[1]);
            }
            TextView tv_chose_creat_time = childAt.findViewById(R.id.tv_chose_creat_timep);
            // proTime is in seconds, so it is multiplied by 1000 before formatting; 0 or less
            // keeps the current date text.
            if (proTime > 0) {
                tv_chose_creat_time.setText(TimeUtils.millis2String(proTime * 1000, ConstantsUtils.YYYY_MM_DD));
            }

        } else if (type == 3) {
            mAdapter2.addList(localMedia1);
            mAdapter2.notifyDataSetChanged();

            // The second slot's view is located through mAdapter2 rather than by position.
            View childAt = findWorkView(mAdapter2);
            EditText etName = childAt.findViewById(R.id.et_zuo_name);
            EditText etDesc = childAt.findViewById(R.id.et_zuo_desc);
            etName.setText(proName);
            etDesc.setText(proDesc);
            String[] split = proSize.split(",");
            EditText et_chang = childAt.findViewById(R.id.et_chang);
            EditText et_kuan = childAt.findViewById(R.id.et_kuan);
            EditText et_height = childAt.findViewById(R.id.et_height);
            TextView tv_chose_copyright = childAt.findViewById(R.id.tv_chose_copyright);
            if (split.length > 2) {
                et_chang.setText(split[0]);
                et_kuan.setText(split[1]);
                et_height.setText(split[2]);

            } else if (split.length == 2) {
                et_chang.setText(split[0]);
                et_kuan.setText(split[1]);
            }

            TextView tv_chose_creat_time = childAt.findViewById(R.id.tv_chose_creat_timep);
            if (proTime > 0) {
                tv_chose_creat_time.setText(TimeUtils.millis2String(proTime * 1000, ConstantsUtils.YYYY_MM_DD));
            }
        } else if (type == 4) {
            mAdapter3.addList(localMedia1);
            mAdapter3.notifyDataSetChanged();

            View childAt = findWorkView(mAdapter3);
            EditText etName = childAt.findViewById(R.id.et_zuo_name);
            EditText etDesc = childAt.findViewById(R.id.et_zuo_desc);
            etName.setText(proName);
            etDesc.setText(proDesc);
            String[] split = proSize.split(",");
            EditText et_chang = childAt.findViewById(R.id.et_chang);
            EditText et_kuan = childAt.findViewById(R.id.et_kuan);
            EditText et_height = childAt.findViewById(R.id.et_height);
            TextView tv_chose_copyright = childAt.findViewById(R.id.tv_chose_copyright);
            if (split.length > 2) {
                et_chang.setText(split[0]);
                et_kuan.setText(split[1]);
                et_height.setText(split[2]);
            } else if (split.length == 2) {
                et_chang.setText(split[0]);
                et_kuan.setText(split[1]);
            }
            TextView tv_chose_creat_time = childAt.findViewById(R.id.tv_chose_creat_timep);
            if (proTime > 0) {
                tv_chose_creat_time.setText(TimeUtils.millis2String(proTime * 1000, ConstantsUtils.YYYY_MM_DD));
            }
        }

    }

    /**
     * Returns the work view whose image grid holds exactly this adapter instance, compared by
     * identity, or null when none does.
     */
    private View findWorkView(ImageAdapter adapter) {
        for (int i = 0; i < llAddView.getChildCount(); i++) {
            View child = llAddView.getChildAt(i);
            RecyclerView recyclerView = child.findViewById(R.id.recycler_first);
            if (recyclerView.getAdapter() == adapter) {
                return child;
            }
        }
        return null;
    }

    /**
     * Reassigned on each pass of sortHotelViewItem, so afterwards these refer to the last work's
     * views; initCancle reads them as they stand.
     */
    private TextView tvFirst, tvnum, tvtime, tvCopyRightNum;
    private EditText etName, etDesc, et_chang, et_kuan, et_height;

    /**
     * Rebinds every work view in its current order: the heading by position, watchers on name and
     * description, the remaining-certification counter, and the delete and expand buttons. It runs
     * after each add, so views already present are bound again each time.
     */
    private void sortHotelViewItem() {

        for (int i = 0; i < llAddView.getChildCount(); i++) {
            final View childAt = llAddView.getChildAt(i);

            tvFirst = childAt.findViewById(R.id.tv_first);
            /*设置每个作品的标题,输入框*/
            etName = childAt.findViewById(R.id.et_zuo_name);
            tvnum = childAt.findViewById(R.id.tv_ed_attrtitle_num);
            /*设置每个作品的说明,输入框*/
            etDesc = childAt.findViewById(R.id.et_zuo_desc);
            tvtime = childAt.findViewById(R.id.tv_chose_creat_timep);
            tvCopyRightNum = childAt.findViewById(R.id.tv_copyright_num);

            // When the description can scroll, the parent and its ancestors are told not to take
            // the gesture, so dragging scrolls the text rather than the page; ACTION_UP releases
            // that. Returning false lets the EditText still handle the event itself.
            etDesc.setOnTouchListener((v, event) -> {
                //通知父布局，占用Touch事件，父布局不要干扰
                if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //通知父布局，不再占用Touch事件，让父布局干扰
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }

                return false;
            });
            et_chang = childAt.findViewById(R.id.et_chang);
            et_kuan = childAt.findViewById(R.id.et_kuan);
            et_height = childAt.findViewById(R.id.et_height);

            TextView tvadnum = childAt.findViewById(R.id.tv_ed_attrdesc_num_one);

            // counter of this item's name field
            final TextView tvNameNum = tvnum;
            // tvNameNum is a local copy because the watcher would otherwise read the tvnum field
            // when text changes, and by then that field points at the last work's counter.
            etName.addTextChangedListener(new TextWatcher() {
                @SuppressLint({"SetTextI18n", "ResourceAsColor"})
                @Override
                public void afterTextChanged(Editable s) {
                    int length = s.length();
                    tvNameNum.setText(length + "/" + 50);
                    SpannableString ss = new SpannableString(tvNameNum.getText().toString());
                    if (length == 50) {
                        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvNameNum.setText(ss);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });
            // setFilters replaces the field's whole filter array, including any filter set from
            // the layout.
            etName.setFilters(new InputFilter[]{new EmojiFilter()});
            // tvadnum is a fresh local on each pass, so each description updates its own counter
            // with the same 250 rule as the article description.
            etDesc.addTextChangedListener(new TextWatcher() {

                @SuppressLint("SetTextI18n")
                @Override
                public void afterTextChanged(Editable s) {
                    int length = s.length();
                    tvadnum.setText(length + "/" + 250);
                    SpannableString ss = new SpannableString(tvadnum.getText().toString());
                    if (length == 250) {
                        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvadnum.setText(ss);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });

            // Headings follow the view's current position, so after a delete the remaining works
            // are renumbered from one.
            if (i + 1 == 1) {
                tvFirst.setText("第一份作品");
            } else if (i + 1 == 2) {
                tvFirst.setText("第二份作品");
            } else if (i + 1 == 3) {
                tvFirst.setText("第三份作品");
            }

            int surplusNum = copyRightNum;
            if (selectOnePos == 0) {
                surplusNum--;
            }
            if (selectTwoPos == 0) {
                surplusNum--;
            }
            if (selectThreePos == 0) {
                surplusNum--;
            }
            tvCopyRightNum.setText("*作品申请版权认证次数还剩" + surplusNum + "次");


            final int currentIndex = i;
            ImageView iv_delete = childAt.findViewById(R.id.iv_delete);
            iv_delete.setOnClickListener(v -> {

                // Deleting needs at least two works, so one work always remains.
                if (llAddView.getChildCount() > 1) {
                    dialog.setTitle("是否删除" + ((TextView) childAt.findViewById(R.id.tv_first)).getText() + "?").setSingle(false)
                            .setPositive("删除").setNegtive("取消")
                            .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    dialog.dismiss();
                                    llAddView.removeView(childAt);
                                    int surplusNum = copyRightNum;
                                    if (selectOnePos == 0 && currentIndex != 0) {
                                        surplusNum--;
                                    }
                                    if (selectTwoPos == 0 && currentIndex != 1) {
                                        surplusNum--;
                                    }
                                    if (selectThreePos == 0 && currentIndex != 2) {
                                        surplusNum--;
                                    }

                                    // Only two headings are set here, because at most two works
                                    // remain after a delete.
                                    for (int j = 0; j < llAddView.getChildCount(); j++) {
                                        View childAtNew = llAddView.getChildAt(j);

                                        TextView tvFirst = childAtNew.findViewById(R.id.tv_first);
                                        TextView tv_copyright_num = childAtNew.findViewById(R.id.tv_copyright_num);
                                        if (j + 1 == 1) {
                                            tvFirst.setText("第一份作品");
                                        } else if (j + 1 == 2) {
                                            tvFirst.setText("第二份作品");
                                        }
                                        tv_copyright_num.setText("*作品申请版权认证次数还剩" + surplusNum + "次");

                                    }
                                    if (currentIndex == 0) {
                                        selectOnePos = -1;
                                        certOne = 0;
                                    } else if (currentIndex == 1) {
                                        selectTwoPos = -1;
                                        certTwo = 0;
                                    } else if (currentIndex == 2) {
                                        selectThreePos = -1;
                                        certThree = 0;
                                    }

                                }

                                @Override
                                public void onNegtiveClick() {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {

                    MyToastUtils.showCenter("至少要上传一份作品");
                }
            });

            // exPand is shared, so collapsing work one sets it to 1, and the next tap on work
            // two's arrow shows that work's section instead of hiding it.
            RelativeLayout rl_project = childAt.findViewById(R.id.rl_project);
            ImageView iv_expand = childAt.findViewById(R.id.iv_expand);
            iv_expand.setOnClickListener(v -> {
                if (exPand == 0) {
                    rl_project.setVisibility(View.GONE);
                    iv_expand.setImageResource(R.mipmap.iv_infomation_down_black);
                    exPand = 1;
                } else {
                    rl_project.setVisibility(View.VISIBLE);
                    iv_expand.setImageResource(R.mipmap.iv_infomation_up_black);
                    exPand = 0;
                }
            });
        }
    }

    /**
     * Opens a year-month-day picker on textView, starting at the date in textS, or today when
     * textS is empty. The pick is written back in YYYY_MM_DD text, the format collectMess parses.
     */
    private void initCustomTimePicker(TextView textView, String textS) {

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        if (!TextUtils.isEmpty(textS)) {
            Date date = TimeUtils.string2Date(textS, ConstantsUtils.YYYY_MM_DD);
            selectedDate.setTime(date);
        }

        Calendar startDate = Calendar.getInstance();
        startDate.set(ConstantsUtils.START_YEAR, ConstantsUtils.START_MONTH, ConstantsUtils.START_DAY);
        // The end of the range is the current moment, so future dates cannot be picked; the start
        // comes from the ConstantsUtils values.
        Calendar endDate = Calendar.getInstance();

        // A new picker is built on every tap, and the finish button below fires this callback
        // through returnData.
        pvCustomTime = new TimePickerBuilder(OriginArtActivity.this, (date, v) -> {
            String timeLong = TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD);
            textView.setText(timeLong + "");
        }).setDate(selectedDate).setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    TextView tv_finish = v.findViewById(R.id.tv_finish);
                    TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                    tv_finish.setOnClickListener(v1 -> {
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();
                    });
                    tv_cancel.setOnClickListener(v12 -> pvCustomTime.dismiss());
                }).setContentTextSize(16).setType(new boolean[]{true, true, true, false, false, false})
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424)).setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP).setItemVisibleCount(6).setLineSpacingMultiplier(2.0f).isAlphaGradient(true)
                .build();
        pvCustomTime.show();
    }

    /**
     * Unregisters what initView registered, so no further EventBus events reach a finished screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Layout resource supplied to BaseKeyboardActivity for this screen.
     */
    @Override
    protected int initLayout() {
        return R.layout.fabu_yuanc_activity;
    }
}
