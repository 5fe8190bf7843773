/*
 * Shows one folder's works in a two-column staggered grid, loaded page by page from the server,
 * and lets the user search it, add works, rename the folder, delete works, or pick works to hand
 * back to another screen. initView reads the launch extras into fields and builds the three
 * dialogs once. initData then creates the adapter and calls refresh. refresh and loadMore both go
 * through request, which rebuilds the shared mapList body and posts it. The flags addPro and
 * issie, together with folderId, decide what the confirm icon does, which dialog options appear
 * and whether a blank entry heads page one. Results leave through EventBus as ShowReelRefreshBean,
 * MineListStrBean or ShowToOrganModel events.
 */
package com.example.lenovo.weart.uimine.activity.showree;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.FolderNameModel;
import com.example.lenovo.weart.bean.ShowToOrganModel;
import com.example.lenovo.weart.bean.ShowWorkListModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.MineListStrBean;
import com.example.lenovo.weart.eventbean.ShowReelRefreshBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.uimine.activity.showree.adapter.ShowReelStageAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.CustomDialog;
import com.google.gson.Gson;
import com.lihang.ShadowLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.ScreenUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The screen runs in one of two modes. With addPro set, the grid is a selection list and the
 * confirm icon submits the checked works. Otherwise the confirm icon opens the more-actions
 * dialog.
 */
public class ShowReelActivity extends BaseKeyboardActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.iv_del_et)
    ImageView ivDelEt;
    @BindView(R.id.mShadowLayout)
    ShadowLayout mShadowLayout;
    /**
     * Sent unchanged in every list, delete and detail request. It defaults to 1 when the launching
     * intent has no "type" extra.
     */
    int type;

    /**
     * Compared with the string "4" in several places to decide whether the add option and a blank
     * head entry are shown.
     */
    String folderId;
    /**
     * This is the 1-based page number sent as pageNum. refresh resets it to 1 and loadMore raises
     * it by one.
     */
    private int pageIndex = 1;
    /**
     * One map is reused for every list request, so each call overwrites its keys. The outFolderId
     * key, once set in addPro mode, stays for later calls.
     */
    private HashMap<String, String> mapList = new HashMap<>();
    /**
     * This is only the starting state of the privacy checkbox in the rename dialog. The field is
     * never written back after a rename.
     */
    private boolean isSee;
    /**
     * Read from the "addPro" extra. When true, request puts the adapter in selection mode and the
     * confirm icon submits the checked works instead of opening the dialog.
     */
    private boolean addPro;
    /**
     * Read from the "jice" extra. It controls the title suffix, the cloud option in the add
     * dialog, the rename option, the blank head entry and whether delete asks the server for
     * linked folder names.
     */
    private boolean issie = false;
    private ShowReelStageAdapter showReelStageAdapter;
    /**
     * Tells the confirm handler which result to produce: 1, 2 to 4, 5, or any other value for
     * adding to a folder. It is only read from the intent in addPro mode.
     */
    private int isType;
    /**
     * This is how many pictures the caller already holds. With isType 1, the checked count plus
     * this value must not exceed 9.
     */
    private int size;
    private CustomDialog customDialog;
    private CancelDialog cancelDialog;
    /**
     * Holds the adapter indices of the checked works. It is rebuilt on each tap of the delete bar,
     * and delWork reads its size to decide whether anything was chosen.
     */
    private List<Integer> listDel;
    private List<String> workIdList;

    /**
     * This is the folder that selected works are added to in addPro mode. It is also sent as
     * outFolderId in list requests and passed on to the detail screen.
     */
    private String outFolderId;
    /**
     * A single Intent is reused for every launch from this screen. Extras put for one launch stay
     * on it for later launches unless the same key is overwritten.
     */
    Intent intentTo;
    private CustomDialog addProjectDialog;
    private String title;
    private String keyTitle;
    /**
     * Reused body for the rename request. name, id and privacy are overwritten on each confirm.
     */
    private HashMap<String, String> updateMapWork = new HashMap<>();
    private CustomDialog customUpdateDialog;
    /**
     * Set to 0 when the cloud route is picked in the add dialog and to 1 for the gallery route. It
     * starts at 0, and the add-to-folder success handler reads it to decide whether to close this
     * screen.
     */
    private int local;

    @Override
    protected int initLayout() {
        return R.layout.mine_showreel_activity;
    }

    @Override
    protected void initView() {
        // All launch extras are read here, before the dialogs are built, because the dialog
        // builders read issie, folderId, title and isSee.
        intent = getIntent();
        intentTo = new Intent();
        EventBus.getDefault().register(this);
        title = intent.getStringExtra("title");
        issie = intent.getBooleanExtra("jice", false);
        isSee = intent.getBooleanExtra("isSee", false);
        addPro = intent.getBooleanExtra("addPro", false);
        folderId = intent.getStringExtra("folderId");
        type = intent.getIntExtra("type", 1);
        outFolderId = intent.getStringExtra("outFolderId");
        keyTitle = intent.getStringExtra("keyTitle");
        // A non-empty keyTitle puts the screen in search mode. The field is pre-filled so request
        // sends it as the keyword, and the title switches to the search label instead of the
        // folder name.
        if (!TextUtils.isEmpty(keyTitle)) {
            etTitle.setText(keyTitle);
            tvTitle.setText("作品图搜索");
        } else {
            if (issie) {
                tvTitle.setText(title);
            } else {
                tvTitle.setText(title + "图");
            }
            etTitle.setText("");
        }

        // gson must be set before any request or dialog callback runs, because all JSON bodies and
        // the delete and add responses go through it.
        gson = new Gson();

        // isType and size only matter to the addPro confirm path, so they are read from the intent
        // only in that mode.
        if (addPro) {
            ivConfirm.setImageResource(R.mipmap.iv_save_gone_black);
            isType = intent.getIntExtra("isType", 0);
            size = intent.getIntExtra("size", 0);
        } else {
            ivConfirm.setImageResource(R.mipmap.iv_black_more);

        }
        ivCancel.setImageResource(R.mipmap.iv_black_back);

        // One shared confirm dialog with two buttons is configured once here. delWork later sets
        // its titles and listener before each showing.
        cancelDialog = new CancelDialog(ShowReelActivity.this);
        cancelDialog.setSingle(false)
                .setPositive("删除")
                .setNegtive("取消");
        // The more-actions dialog's buttons open the rename and add dialogs. All three are built
        // up front so those show calls find them ready.
        initDialog();
        initUpdateDialog();
        initAddDialog();
        initKey();
    }

    private void initAddDialog() {
        // Skips rebuilding while the dialog is on screen. The first call finds a null field and
        // always builds it.
        if (addProjectDialog != null && addProjectDialog.isShowing()) {
            return;
        }
        View viewZuoping = LayoutInflater.from(this).inflate(R.layout.dialog_mine_add_showreel, null);
        addProjectDialog = new CustomDialog(this, viewZuoping, Gravity.CENTER);
        addProjectDialog.setCancelable(true);
        initAddDialogView(viewZuoping);
    }

    private void initKey() {
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text shows the clear icon. When the text becomes empty, whether by
                // typing or by the clear icon, the list is reloaded unfiltered, because request
                // reads this field as the keyword.
                if (s.toString().length() > 0) {
                    ivDelEt.setVisibility(View.VISIBLE);
                } else {
                    ivDelEt.setVisibility(View.GONE);
                    refresh();
                    // Clears the adapter's key string so it matches the now-empty search field.
                    showReelStageAdapter.setKeyStr("");

                }
            }
        });


    }

    /**
     * 添加作品弹框
     */
    private void initAddDialogView(View viewZuoping) {
        TextView tvV = viewZuoping.findViewById(R.id.tv_v);
        TextView tvOriSelect = viewZuoping.findViewById(R.id.tv_ori_select);
        // The cloud option and its divider only appear when issie is set. Otherwise only the local
        // gallery choice is offered.
        if (issie) {
            tvOriSelect.setVisibility(View.VISIBLE);
            tvV.setVisibility(View.VISIBLE);
        } else {
            tvOriSelect.setVisibility(View.GONE);
            tvV.setVisibility(View.GONE);
        }
        TextView tvLocal = viewZuoping.findViewById(R.id.tv_local);
        tvOriSelect.setOnClickListener(view -> {
            addProjectDialog.dismiss();
            local = 0;
            // Opens the cloud picker with addPro true and this folder as outFolderId. That screen
            // can then add chosen works into this folder.
            intentTo.setClass(this, ShowreelCloudActivity.class);
            intentTo.putExtra("addPro", true);
            intentTo.putExtra("outFolderId", folderId);
            startActivity(intentTo);
        });
        tvLocal.setOnClickListener(view -> {
            local = 1;
            addProjectDialog.dismiss();
            // Opens the gallery for up to 9 images in multiple mode, with camera and preview
            // enabled. Images are compressed at quality 100 when they exceed
            // ConstantsUtils.PICSIZE.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_default_style)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .imageSpanCount(4)
                    .maxSelectNum(9)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isPreviewImage(true)
                    .isCamera(true)
                    .isCompress(true)
                    .isSingleDirectReturn(true)
                    .compressQuality(100)
                    .synOrAsy(true)
                    .minimumCompressSize(ConstantsUtils.PICSIZE)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                   @Override
                                   public void onResult(List<LocalMedia> result) {
                                       // The picked media list is passed as a Serializable extra,
                                       // together with this folder and type, to the screen that
                                       // creates the new work. Cancelling the picker does nothing.
                                       intentTo.setClass(ShowReelActivity.this, ShowReelAddProjectActivity.class);
                                       intentTo.putExtra("result", (Serializable) result);
                                       intentTo.putExtra("folderId", folderId);
                                       intentTo.putExtra("type", type);
                                       startActivity(intentTo);

                                   }

                                   @Override
                                   public void onCancel() {
                                   }
                               }
                    );
        });
    }

    //更新弹框
    private void initUpdateDialog() {
        // Same guard as the other dialog builders: a showing dialog is left as it is.
        if (customUpdateDialog != null && customUpdateDialog.isShowing()) {
            return;
        }
        View viewUpdateDialog = LayoutInflater.from(this).inflate(R.layout.dialog_mine_add_new_book, null);
        // The rename dialog is sized to the screen height minus the status bar. It cannot be
        // cancelled with back, so it only closes through its own buttons or the outside-tap
        // handler below.
        customUpdateDialog = new CustomDialog(this, viewUpdateDialog, Gravity.CENTER, ScreenUtils.getScreenHeight(this) - BarUtils.getStatusBarHeight());
        customUpdateDialog.setCancelable(false);
        //初始化视图
        initUpdateDialogView(viewUpdateDialog);
    }

    private void initUpdateDialogView(View viewUpdateDialog) {
        RelativeLayout rlBook = viewUpdateDialog.findViewById(R.id.rl_book);
        RelativeLayout rl = viewUpdateDialog.findViewById(R.id.rl);
        EditText et_title = viewUpdateDialog.findViewById(R.id.et_title);
        TextView tv = viewUpdateDialog.findViewById(R.id.tv);
        CheckBox checkbox = viewUpdateDialog.findViewById(R.id.checkbox);
        TextView tv_cancel = viewUpdateDialog.findViewById(R.id.tv_cancel);
        TextView tv_confirm = viewUpdateDialog.findViewById(R.id.tv_confirm);
        // The field is pre-filled with the launch title, and the privacy box starts from the isSee
        // extra.
        et_title.setText(title);
        tv.setText("修改册名");
        checkbox.setChecked(isSee);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(et_title);
                customUpdateDialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local title shadows the field of the same name. Only the on-screen title is
                // updated on success, not the field.
                String title = et_title.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    MyToastUtils.showCenter("请输入作品集册名");
                } else {
                    KeyboardUtils.hideSoftInput(et_title);
                    updateMapWork.put("name", title);
                    updateMapWork.put("id", "" + folderId);
                    // Privacy is sent as the string "1" when the box is checked and "0" otherwise.
                    int b = checkbox.isChecked() ? 1 : 0;
                    updateMapWork.put("privacy", "" + b);
                    String s = gson.toJson(updateMapWork);
                    PostRequest<BaseModel> modelPostRequest = OkGo.<BaseModel>post(HttpApi.renewFolder).upJson(s);
                    modelPostRequest.execute(new JsonCallback<BaseModel>(ShowReelActivity.this) {
                        @Override
                        public void onSuccess(Response<BaseModel> response) {
                            // A status of 1 counts as success. Any other status shows the server's
                            // msg.
                            if (response.body().status == 1) {
                                MyToastUtils.showCenter("修改成功");
                                tvTitle.setText(title);
                            } else {
                                MyToastUtils.showCenter(response.body().msg);
                            }
                        }
                    });
                    // The dialog closes as soon as the request is sent, without waiting for the
                    // reply.
                    customUpdateDialog.dismiss();
                }
            }
        });

        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // More than 20 characters means text was typed or pasted past the limit, so the text
                // is cut back to the first 20. The setText re-enters this watcher at length 20, so
                // it does not loop.
                if (s.toString().length() > 20) {
                    MyToastUtils.showCenter("作品集册名称最多20个字");
                    String substring1 = s.toString().substring(0, 20);
                    et_title.setText(substring1);
                    et_title.setSelection(substring1.length());
                }
            }
        });

        // Setting a click listener, even a null one, makes rl clickable. Taps on the dialog body
        // are then consumed there and do not reach rlBook's outside-tap handler.
        rl.setOnClickListener(null);
        // A tap outside the body first hides the keyboard if it is showing. Only a tap with the
        // keyboard hidden closes the dialog.
        rlBook.setOnClickListener(view -> {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(et_title);
            } else {
                customUpdateDialog.dismiss();
            }
        });
    }

    private void initDialog() {
        if (customDialog != null && customDialog.isShowing()) {
            return;
        }
        // The more-actions sheet is anchored to the bottom of the screen and can be cancelled.
        View viewZuoping = LayoutInflater.from(this).inflate(R.layout.dialog_mine_showreel_zuoping, null);
        customDialog = new CustomDialog(this, viewZuoping, Gravity.BOTTOM);
        customDialog.setCancelable(true);
        initDialogView(viewZuoping);
    }

    /**
     * 更多操作弹框
     */
    private void initDialogView(View viewZuoping) {
        TextView tvAddProject = viewZuoping.findViewById(R.id.tv_add_project);
        TextView tvDelProject = viewZuoping.findViewById(R.id.tv_del_project);
        TextView tvUpdateProject = viewZuoping.findViewById(R.id.tv_update);
        TextView tvZanwei = viewZuoping.findViewById(R.id.tv_zanwei);
        TextView tvZanwei2 = viewZuoping.findViewById(R.id.tv_zanwei2);
        // When issie is false, rename is hidden. The add option appears only for folder "4".
        // Otherwise tvZanwei2 is made INVISIBLE rather than GONE, so it still takes up space in
        // the layout. When issie is true, the layout's own visibility is kept.
        if (!issie) {
            tvUpdateProject.setVisibility(View.GONE);
            tvZanwei2.setVisibility(View.VISIBLE);
            if ("4".equals(folderId)) {
                tvAddProject.setVisibility(View.VISIBLE);
                tvZanwei2.setVisibility(View.GONE);
            } else {
                tvAddProject.setVisibility(View.GONE);
                tvZanwei2.setVisibility(View.INVISIBLE);
            }
        }
        tvUpdateProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
                customUpdateDialog.show();
            }
        });
        tvAddProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                addProjectDialog.show();
            }
        });
        tvDelProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete mode first shows the checkboxes in the adapter. Then it shows the bar
                // whose tap confirms the deletion.
                showReelStageAdapter.setsDel(true);
                showLayout();
                customDialog.dismiss();
            }
        });
        viewZuoping.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
    }


    /**
     * Shows the delete bar and wires its tap. Each tap recomputes the selection from the adapter's
     * current check flags.
     */
    private void showLayout() {
        mShadowLayout.setVisibility(View.VISIBLE);
        mShadowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For every checked item, this records its index, adds its file count and collects
                // its workId. For example, two checked works with 3 and 4 files give 2 works and 7
                // pictures in the prompt.
                listDel = new ArrayList<>();
                List<ShowWorkListModel.DataBeanX.DataBean> data = showReelStageAdapter.getData();
                int size = 0;
                List<Integer> listWork = new ArrayList<>();
                Map<String, List<Integer>> mapFiles = new HashMap<>();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isCheck()) {
                        listDel.add(i);
                        size += data.get(i).getFileNum();
                        listWork.add(data.get(i).getWorkId());
                    }
                }
                // The prompt is built before any server call, and it is built even when nothing is
                // checked.
                String commonMess = "确定删除" + listDel.size() + "份作品，共" + size + "张作品图吗？";
                // When issie is false, the server is first asked which folder names are linked to
                // these works. Any names returned become a second line in the confirm dialog.
                if (!issie) {
                    mapFiles.put("workIds", listWork);
                    PostRequest<String> stringPostRequest = OkGo.<String>post(HttpApi.linkFolderName)
                            .upJson(gson.toJson(mapFiles));
                    stringPostRequest.execute(new JsonCallback<String>(ShowReelActivity.this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body();
                            // The body is parsed by hand as a FolderNameModel, because the request
                            // is typed as String.
                            FolderNameModel folderNameModel = gson.fromJson(s, FolderNameModel.class);
                            List<String> data = folderNameModel.getData();
                            if (CollectionUtils.isNotEmpty(data)) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("同时将会删除");
                                for (String datum : data) {
                                    sb.append("\"").append(datum).append("\"").append("，");
                                }
                                // Each name is quoted and followed by a full-width comma. The last
                                // comma is cut off before the closing phrase is added.
                                String substring = sb.substring(0, sb.length() - 1);
                                String s1 = substring + "集册中的作品。";
                                delWork(commonMess, s1, listWork);
                            } else {
                                delWork(commonMess, "", listWork);
                            }
                        }
                    });
                } else {
                    delWork(commonMess, "", listWork);
                }
            }

            // Runs after the prompt lines are ready. The second line, s1, is empty when there are
            // no linked folders or when issie is true.
            private void delWork(String commonMess, String s1, List<Integer> listWork) {
                // With nothing checked, no dialog opens. The adapter simply leaves delete mode and
                // the bar is hidden.
                if (listDel.size() > 0) {
                    if (TextUtils.isEmpty(s1)) {
                        cancelDialog.setTitle(commonMess);
                    } else {
                        // With a second line present, the count message moves to the large title
                        // and the folder list becomes the normal title.
                        cancelDialog.setTitleBig(commonMess);
                        cancelDialog.setTitle(s1);
                    }
                    cancelDialog.setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {

                        @Override
                        public void onPositiveClick() {
                            cancelDialog.dismiss();
                            // The DELETE body carries this folder, the type and the list of
                            // workIds as JSON.
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("folderId", folderId);
                            map.put("type", type);
                            map.put("workIds", listWork);
                            String json = gson.toJson(map);
                            DeleteRequest<String> stringDeleteRequest = OkGo
                                    .<String>delete(HttpApi.delWorkFile)
                                    .upJson(json);
                            stringDeleteRequest.execute(new JsonCallback<String>(ShowReelActivity.this) {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                                    if (baseModel.status == 1) {
                                        MyToastUtils.showCenter("删除成功");
                                        // This activity also subscribes to ShowReelRefreshBean, so
                                        // a successful delete makes it reload page one through
                                        // getReFresh.
                                        EventBus.getDefault().post(new ShowReelRefreshBean());
                                        showReelStageAdapter.setsDel(false);
                                        mShadowLayout.setVisibility(View.GONE);
                                    } else {
                                        MyToastUtils.showCenter(baseModel.msg);
                                    }

                                }
                            });

                        }

                        @Override
                        public void onNegtiveClick() {
                            cancelDialog.dismiss();
                        }
                    })
                            .show();
                } else {
                    showReelStageAdapter.notifyDataSetChanged();
                    showReelStageAdapter.setsDel(false);
                    mShadowLayout.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    protected void initData() {
        initAdapter();
        refresh();
        // Pull-to-refresh and the adapter's load-more module are the two triggers for refresh and
        // loadMore.
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        showReelStageAdapter.setAnimationEnable(true);
        swipeLayout.setOnRefreshListener(() -> refresh());
        showReelStageAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        // The search key on the keyboard applies the trimmed text as the adapter's key string,
        // reloads page one and hides the keyboard. It returns false so the default editor action
        // handling still runs.
        etTitle.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String string = etTitle.getText().toString().trim();
                showReelStageAdapter.setKeyStr(string);
                refresh();
                KeyboardUtils.hideSoftInput(this);
                etTitle.clearFocus();
            }
            return false;
        });

    }

    private void initAdapter() {
        // The grid has two vertical columns. GAP_HANDLING_NONE stops the layout manager from
        // moving items on its own to close gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recycler.setLayoutManager(layoutManager);
        showReelStageAdapter = new ShowReelStageAdapter();
        recycler.setAdapter(showReelStageAdapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // When scrolling stops and either column's first fully visible item is position 1,
                // the span assignments are rebuilt. This lets the columns rebalance near the top
                // of the list.
                int[] spanCount = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(spanCount);
                if ((newState == RecyclerView.SCROLL_STATE_IDLE) && (spanCount[0] == 1 || spanCount[1] == 1)) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });
        showReelStageAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            // The adapter's data is cast to ArrayList so it can be passed whole as a Serializable
            // extra to the detail screen.
            ArrayList<ShowWorkListModel.DataBeanX.DataBean> data = (ArrayList<ShowWorkListModel.DataBeanX.DataBean>) adapter.getData();
            ShowWorkListModel.DataBeanX.DataBean dataBean = data.get(position);
            // listPic flattens the files of every work, in list order, into one picture list for
            // the detail viewer.
            List<String> listPic = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                List<String> files = data.get(i).getFiles();
                if (CollectionUtils.isNotEmpty(files)) {
                    for (int j = 0; j < files.size(); j++) {
                        listPic.add(files.get(j));
                    }
                }
            }
            // A tap on position 0 whose filePath is empty, such as the blank entry request inserts
            // at the head of page one, opens the add dialog instead of the viewer.
            if (position == 0 && TextUtils.isEmpty(data.get(position).getFilePath())) {
                addProjectDialog.show();
            } else {
                // picList collects the files of the works before the tapped one, but only when the
                // tapped work has files. Its size is then the index in listPic where the tapped
                // work's pictures begin. For example, earlier works with 3 and 2 files give 5.
                List<String> picList = new ArrayList<>();
                for (int i = 0; i < position; i++) {
                    if (CollectionUtils.isNotEmpty(dataBean.getFiles())) {
                        List<String> files = data.get(i).getFiles();
                        if (CollectionUtils.isNotEmpty(files)) {
                            for (int j = 0; j < files.size(); j++) {
                                picList.add(files.get(j));
                            }
                        }
                    }
                }
                int currentSize = picList.size();
                intentTo.setClass(this, ShowReelAddProDetailActivity.class);
                intentTo.putExtra("isEditor", false);
                intentTo.putExtra("type", type);
                // While the adapter is in delete mode, the detail screen receives "0" as
                // outFolderId instead of this screen's value.
                if (showReelStageAdapter.getDel()) {
                    intentTo.putExtra("outFolderId", "0");
                } else {
                    intentTo.putExtra("outFolderId", outFolderId);
                }
                intentTo.putExtra("currentPosition", currentSize);
                intentTo.putExtra("listPic", (Serializable) listPic);
                intentTo.putExtra("dataBeanList", (Serializable) data);
                startActivity(intentTo);
            }
        });


        // Long-press actions are only wired outside addPro mode. In addPro mode the list stays a
        // plain selection list.
        if (!addPro) {

            showReelStageAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // With issie set, a long press on position 0 opens the add dialog. Any other
                    // long press enters delete mode and shows the delete bar.
                    if (position == 0 && issie) {
                        addProjectDialog.show();
                    } else {
                        showReelStageAdapter.setsDel(true);
                        showLayout();
                    }
                    return true;
                }
            });


        }
    }


    private void refresh() {
        // Any reload leaves delete mode and hides the bar. Load-more is disabled until request's
        // reply decides whether more pages exist.
        showReelStageAdapter.setsDel(false);
        mShadowLayout.setVisibility(View.GONE);
        showReelStageAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        request();
    }

    /**
     * pageIndex is raised before the request and rolled back if the request fails.
     */
    private void loadMore() {
        // loadMore relies on request reading the current pageIndex when it builds the body.
        pageIndex = pageIndex + 1;
        request();
    }

    private void request() {
        // In addPro mode, every request turns selection mode back on. This reverses the
        // setsDel(false) that refresh just applied, so the checkboxes survive reloads.
        if (addPro) {
            mapList.put("outFolderId", "" + outFolderId);
            showReelStageAdapter.setsDel(true);
        }
        // The keyword is taken from the search field each time. An empty field means an unfiltered
        // list.
        mapList.put("keyword", "" + etTitle.getText().toString());
        mapList.put("pageNum", "" + pageIndex);
        mapList.put("pageSize", ConstantsUtils.PAGESIZE);
        mapList.put("type", "" + type);
        mapList.put("folderId", "" + folderId);
        mapList.put("keyword", etTitle.getText().toString());
        PostRequest<BaseEntity<ShowWorkListModel.DataBeanX>> postRequest = OkGo
                .<BaseEntity<ShowWorkListModel.DataBeanX>>post(HttpApi.getWorkList)
                .upJson(gson.toJson(mapList));
        postRequest.execute(new JsonCallback<BaseEntity<ShowWorkListModel.DataBeanX>>(ShowReelActivity.this) {
            @Override
            public void onSuccess(Response<BaseEntity<ShowWorkListModel.DataBeanX>> response) {
                // The spinner is stopped for both pull-to-refresh and load-more replies before the
                // body is checked.
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                // A missing body or data leaves the list and the load-more state as they are.
                if (response.body() == null || response.body().data == null) {
                    return;
                }
                List<ShowWorkListModel.DataBeanX.DataBean> data = response.body().data.getData();
                // Page one replaces the whole list, with a blank entry put in front when issie is
                // set or the folder is "4". Later pages are appended.
                if (pageIndex == 1) {
                    if (issie) {
                        data.add(0, new ShowWorkListModel.DataBeanX.DataBean());
                    } else if ("4".equals(folderId)) {
                        data.add(0, new ShowWorkListModel.DataBeanX.DataBean());
                    }
                    showReelStageAdapter.setList(data);
                } else {
                    showReelStageAdapter.addData(data);
                }
                // On the last page, a first page of 10 or fewer items just turns load-more off.
                // Any longer or later last page shows the end-of-list footer. For example, one
                // page of 8 items turns load-more off, while page 3 with no next page calls
                // loadMoreEnd.
                if (!response.body().data.isHasNextPage()) {
                    if (pageIndex == 1 && data.size() <= 10) {
                        showReelStageAdapter.getLoadMoreModule().setEnableLoadMore(false);
                    } else {
                        showReelStageAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    showReelStageAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onError(Response<BaseEntity<ShowWorkListModel.DataBeanX>> response) {
                super.onError(response);
                // A failed first page only stops the spinner. A failed later page also marks the
                // load-more footer as failed.
                if (pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                    showReelStageAdapter.getLoadMoreModule().loadMoreFail();
                }
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }
        });
    }


    /**
     * Handles the back icon, the confirm icon and the clear-search icon bound through ButterKnife.
     */
    @OnClick({R.id.iv_cancel, R.id.iv_confirm, R.id.iv_del_et})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_confirm:
                // In addPro mode, the confirm icon submits the checked works according to isType.
                if (addPro) {
                    workIdList = new ArrayList<>();
                    List<String> listShow = new ArrayList<>();
                    List<String> files = new ArrayList<>();
                    String name = null;
                    String size = null;
                    String des = null;
                    long artTime = 0;
                    int certStatus = 0;
                    // Each checked work adds its id and cover path. files, name, des, size,
                    // artTime and certStatus end up holding the values of the last checked work in
                    // list order.
                    List<ShowWorkListModel.DataBeanX.DataBean> data = showReelStageAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isCheck()) {
                            workIdList.add("" + data.get(i).getWorkId());
                            listShow.add(data.get(i).getFilePath());
                            files = data.get(i).getFiles();
                            name = data.get(i).getName();
                            des = data.get(i).getDes();
                            size = data.get(i).getSize();
                            artTime = data.get(i).getArtTime();
                            certStatus = data.get(i).getCertStatus();
                        }
                    }
                    // isType 1 adds cover paths to pictures the caller already has. With size 6
                    // and 4 checked, 10 is over 9, so the toast allows 3. Nothing happens when
                    // nothing is checked.
                    if (isType == 1) {
                        if (CollectionUtils.isNotEmpty(listShow)) {
                            if (listShow.size() + this.size > 9) {
                                MyToastUtils.showCenter("最多可以选择" + (9 - this.size) + "张");
                            } else {
                                EventBus.getDefault().post(new MineListStrBean(listShow, isType));
                                finish();
                                ActivityUtils.finishActivity(ShowreelCloudActivity.class);
                            }
                        }
                    } else if (isType == 2 || isType == 3 || isType == 4) {
                        // Types 2 to 4 accept exactly one work and post its files and details as a
                        // ShowToOrganModel. Two or more checked works only show a toast.
                        if (listShow.size() > 1) {
                            MyToastUtils.showCenter("最多可以选择1份作品");
                        } else if (CollectionUtils.isNotEmpty(listShow)) {
                            EventBus.getDefault().post(new ShowToOrganModel(files, name, des, size, artTime, certStatus, isType));
                            finish();
                            ActivityUtils.finishActivity(ShowreelCloudActivity.class);
                        }
                    } else if (isType == 5) {
                        // Type 5 also takes at most one work, and posts its cover path with type 0,
                        // the background.
                        if (CollectionUtils.isNotEmpty(listShow)) {
                            if (listShow.size() > 1) {
                                MyToastUtils.showCenter("最多可以选择1份作品");
                            } else {
                                EventBus.getDefault().post(new MineListStrBean(listShow));
                                finish();
                                ActivityUtils.finishActivity(ShowreelCloudActivity.class);
                            }
                        }
                    } else {
                        // Any other isType adds the checked works to outFolderId. The ids are
                        // joined with commas, so ids 12 and 15 become "12,15".
                        if (CollectionUtils.isNotEmpty(workIdList)) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (String s : workIdList) {
                                if (stringBuilder.length() > 0) {
                                    stringBuilder.append(",");
                                }
                                stringBuilder.append(s);
                            }
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("folderId", "" + outFolderId);
                            map.put("workIds", stringBuilder.toString());
                            String s = gson.toJson(map);
                            PostRequest<String> stringPostRequest = OkGo.<String>post(HttpApi.addWorkByPortfolio)
                                    .upJson(s);
                            stringPostRequest.execute(new JsonCallback<String>(ShowReelActivity.this) {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                                    if (baseModel.status == 1) {
                                        MyToastUtils.showCenter("添加成功");
                                        // This screen and the cloud picker are closed only when
                                        // local is still 0. With local 1, the screen stays open
                                        // and only the refresh event is sent.
                                        if (local == 0) {
                                            ActivityUtils.finishActivity(ShowreelCloudActivity.class);
                                            finish();
                                        }
                                        EventBus.getDefault().post(new ShowReelRefreshBean());
                                    } else {
                                        MyToastUtils.showCenter(baseModel.msg);
                                    }
                                }
                            });
                        }
                    }
                } else {
                    // Outside addPro mode, the confirm icon only opens the more-actions sheet.
                    customDialog.show();
                }
                break;
            case R.id.iv_del_et:
                // Clearing the text here triggers the search watcher, which reloads the unfiltered
                // list.
                etTitle.setText("");
                break;
        }
    }

    /**
     * Reloads from the first page whenever any screen posts a ShowReelRefreshBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReFresh(ShowReelRefreshBean baseFollowEvent) {
        refresh();
    }

    /**
     * gson is assigned in initView and is used by every request body and by the hand-parsed String
     * responses.
     */
    private Gson gson;
    private Intent intent;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so no refresh events reach this screen after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen directly and returns true, so the key is consumed here and
        // does not go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
