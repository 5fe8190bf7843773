package com.example.lenovo.weart.uimine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.ShowWorkListModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.circle.activity.CircleVideoPlayActivity;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uihome.activity.CopyrightApplyActivity;
import com.example.lenovo.weart.uimine.activity.MineCopyRightActivity;
import com.example.lenovo.weart.uimine.activity.showree.ShowReelAddProDetailActivity;
import com.example.lenovo.weart.uimine.adapter.MineAuthListStageAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.utils.PointsUtils;
import com.example.lenovo.weart.views.CustomDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ScreenUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

//版权认证列表
public class MineAuthCopyRightListActivity extends BaseKeyboardActivity {

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.iv_del_et)
    ImageView ivDelEt;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.tv_content_name)
    TextView tvContentName;
    @BindView(R.id.rl_right)
    LinearLayout rlRight;
    @BindView(R.id.iv_copy_right_num_first)
    ImageView ivCopyRightNumFirst;
    @BindView(R.id.tv_add_num)
    TextView tvAddNum;
    @BindView(R.id.rl_num)
    RelativeLayout rlNum;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.layout_chart_num)
    LinearLayout layoutChartNum;

    /**
     * One Intent reused for every screen this activity starts; each launch sets its target class
     * and adds extras before startActivity.
     */
    private Intent intent;
    private Gson gson;
    /**
     * 1-based page to request next; refresh resets it to 1, loadMore raises it, and a failed later
     * page lowers it back.
     */
    private int pageIndex = 1;

    private MineAuthListStageAdapter mineAuthListStageAdapter;
    /**
     * Reused as the JSON body of every list request; each call overwrites the same three keys.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    /**
     * Package-private so ImageSaveTarget can dismiss it after saving; replaced each time a new
     * certificate dialog is built.
     */
    CustomDialog customDialogCopyRight;

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        ivConfirm.setImageResource(R.mipmap.iv_copy_right_question);
        tvTitle.setText("版权认证");
        intent = new Intent();
    }

    @Override
    protected void initData() {
        // The watcher's empty-text branch calls refresh, which needs the adapter; it only fires on
        // later edits, by which time initAdapter below has run.
        initKey();
        iNitGetCopyRightNum();
        // Gson must exist before refresh below, since request serialises hashMap with it.
        gson = new Gson();
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        initAdapter();
        refresh();

        swipeLayout.setOnRefreshListener(() -> refresh());
        mineAuthListStageAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        // On the keyboard's search key the trimmed text goes to the adapter, the number banner is
        // hidden and page 1 is reloaded; request itself reads the untrimmed field text as the
        // keyword. Returning false lets default action handling continue.
        etTitle.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String s = etTitle.getText().toString().trim();
                mineAuthListStageAdapter.setKeyStr(s);
                rlNum.setVisibility(View.GONE);
                refresh();
                KeyboardUtils.hideSoftInput(etTitle);
            }
            return false;
        });
    }

    private void loadMore() {
        pageIndex++;
        request();
    }

    private void refresh() {
        // Load-more is switched off while page 1 loads, so a scroll to the bottom cannot start a
        // second page mid-refresh.
        mineAuthListStageAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        request();
    }

    private void request() {
        hashMap.put("pageNum", pageIndex + "");
        hashMap.put("pageSize", ConstantsUtils.PAGESIZE);
        hashMap.put("keyword", etTitle.getText().toString());
        // The response is applied using pageIndex as it stands when the response arrives, not as
        // it was sent.
        OkGo.<BaseEntity<ShowWorkListModel.DataBeanX>>post(HttpApi.copyNightList).upJson(gson.toJson(hashMap))
                .execute(new JsonCallback<BaseEntity<ShowWorkListModel.DataBeanX>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<ShowWorkListModel.DataBeanX>> response) {
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        if (response.body() != null && response.body().data != null) {
                            List<ShowWorkListModel.DataBeanX.DataBean> data = response.body().data.getData();
                            // Page 1 replaces the list and shows the empty view when no rows came
                            // back; later pages append.
                            if (pageIndex == 1) {
                                mineAuthListStageAdapter.setList(data);
                                if (data.size() == 0) {
                                    mineAuthListStageAdapter.setEmptyView(getEmptyDataView());
                                }
                            } else {
                                mineAuthListStageAdapter.addData(data);
                            }
                            // Example: page 1 with 8 rows and no next page turns load-more off
                            // with no end footer. Page 3 with no next page shows the end footer
                            // via loadMoreEnd. Any page with a next page marks loading complete so
                            // the next scroll can fetch more.
                            if (!response.body().data.isHasNextPage()) {
                                // 第一页如果不够一页就不显示没有更多数据布局
                                if (pageIndex == 1 && data.size() <= 10) {
                                    mineAuthListStageAdapter.getLoadMoreModule().setEnableLoadMore(false);
                                } else {
                                    mineAuthListStageAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                            } else {
                                mineAuthListStageAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<ShowWorkListModel.DataBeanX>> response) {
                        // The spinner is stopped; a failed further page is undone and marked
                        // failed so it can be retried.
                        super.onError(response);
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        if (pageIndex > 1) {
                            pageIndex--;
                            mineAuthListStageAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Inflated against recycler without attaching, so its layout params come from the RecyclerView
     * parent.
     */
    private View getEmptyDataView() {
        View noDataView = getLayoutInflater().inflate(R.layout.empty_list_view, recycler, false);
        TextView tvNoData = noDataView.findViewById(R.id.tv_no_title);
        tvNoData.setText("没有符合条件的结果");
        return noDataView;
    }

    private void initAdapter() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items on its own to close gaps
        // between the two columns; the scroll listener below redoes span assignment near the top
        // instead.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // 设置布局管理器
        recycler.setLayoutManager(layoutManager);
        mineAuthListStageAdapter = new MineAuthListStageAdapter();
        recycler.setAdapter(mineAuthListStageAdapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                int[] firstVisibleItems = null;
                // Passing null makes the layout manager allocate an array with one entry per span,
                // so indexes 0 and 1 exist for this two-column grid.
                firstVisibleItems = layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItems);
                boolean topView = false;
                // Only when scrolling has stopped and either column's first fully visible item is
                // position 1 are span assignments invalidated, so the columns are laid out again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && firstVisibleItems != null) {
                    if (firstVisibleItems[0] == 1
                            || firstVisibleItems[1] == 1) {
                        topView = true;
                    }
                }
                if (topView) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });
        mineAuthListStageAdapter.setOnItemClickListener((baseAdapter, view, i) -> {
            // The cast assumes the adapter's data list is an ArrayList; the same list is passed to
            // the detail screen as an extra.
            List<ShowWorkListModel.DataBeanX.DataBean> dataBeanList = (ArrayList<ShowWorkListModel.DataBeanX.DataBean>) baseAdapter.getData();
            ShowWorkListModel.DataBeanX.DataBean dataBean = dataBeanList.get(i);

            int workType = dataBean.getFileType();
            // A row without a work id opens the certificate image dialog. Otherwise fileType 1
            // opens the image detail screen and 2 the video player, and any other type does
            // nothing.
            if (dataBean.getWorkId() == null) {
                // 弹出版权证书
                initCopyRightPictureDialog(dataBean.getCertPath());
                customDialogCopyRight.show();
            } else if (workType == 1) {
                // Every file of every loaded row, flattened in row order, forms the full image
                // list the detail screen pages through.
                List<String> listPicAll = new ArrayList<>();
                for (int j = 0; j < dataBeanList.size(); j++) {
                    List<String> files = dataBeanList.get(j).getFiles();
                    if (CollectionUtils.isNotEmpty(files)) {
                        for (int m = 0; m < files.size(); m++) {
                            listPicAll.add(files.get(m));
                        }
                    }
                }

                // Counts the files in rows before the clicked one to get the start index. For
                // example, if rows 0 and 1 hold 2 and 3 files and row 2, which has files, is
                // tapped, currentPosition is 5, the index of its first image in listPic.
                List<String> listPicSelf = new ArrayList<>();
                for (int j = 0; j < i; j++) {
                    if (CollectionUtils.isNotEmpty(dataBean.getFiles())) {
                        List<String> files = dataBeanList.get(j).getFiles();
                        if (CollectionUtils.isNotEmpty(files)) {
                            for (int m = 0; m < files.size(); m++) {
                                listPicSelf.add(files.get(m));
                            }
                        }
                    }
                }

                intent.setClass(MineAuthCopyRightListActivity.this, ShowReelAddProDetailActivity.class);
                intent.putExtra("isEditor", false);
                intent.putExtra("currentPosition", listPicSelf.size());
                intent.putExtra("listPic", (Serializable) listPicAll);
                intent.putExtra("dataBeanList", (Serializable) dataBeanList);
                intent.putExtra("isMore", true);
                startActivity(intent);
            } else if (workType == 2) {
                String videoUrl = dataBean.getFilePath();
                intent.setClass(MineAuthCopyRightListActivity.this, CircleVideoPlayActivity.class);
                intent.putExtra("path", videoUrl);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the dialog for url unless one is already showing, in which case the open dialog and
     * its image stay and url is ignored.
     */
    private void initCopyRightPictureDialog(String url) {
        if (customDialogCopyRight != null && customDialogCopyRight.isShowing()) {
            return;
        }
        //屏幕高度
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_copy_right_picture, null);
        // Dialog height is the screen height minus the status bar height.
        int mScreenHeight = ScreenUtils.getScreenHeight(this) - BarUtils.getStatusBarHeight();
        customDialogCopyRight = new CustomDialog(this, contentView, Gravity.CENTER, mScreenHeight);
        // Not cancelable, so back or outside taps do not close it; only the close button or a
        // finished download dismisses it.
        customDialogCopyRight.setCancelable(false);
        initCopyRightPictureClickDialog(contentView, url);
    }

    private void initCopyRightPictureClickDialog(View contentView, String url) {
        ImageView ivCopyRight = contentView.findViewById(R.id.iv_copy_right);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        ImageView ivDown = contentView.findViewById(R.id.iv_down);
        ivClose.setOnClickListener(v -> customDialogCopyRight.dismiss());
        // Loads url into the preview; the download button below loads it again as a Bitmap for
        // saving.
        Glide.with(this).load(url).into(ivCopyRight);

        ivDown.setOnClickListener(v -> {
            Glide.with(MineAuthCopyRightListActivity.this).asBitmap().load(url).into(new ImageSaveTarget(MineAuthCopyRightListActivity.this));
        });
    }

    /**
     * Writes bmp as a quality-100 JPEG into a "test" folder under the public Pictures directory,
     * then asks the media scanner to index it and shows a toast. Package-private so
     * ImageSaveTarget can call it.
     */
    final void saveImage(Bitmap bmp) {
        Random random = new Random();
        // The name joins the current millisecond time and one random digit from 0 to 9; e.g. time
        // 1000 and digit 7 give "JPEG_down10007.jpg".
        String imageFileName = "JPEG_down" + System.currentTimeMillis() + random.nextInt(10) + ".jpg";
        // 文件路径
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "test");
        boolean success = true;
        // The folder is created if missing; if that fails, nothing is written and no toast
        // appears.
        if (!storageDir.exists()) {
            success = storageDir.mkdirs();
        }
        if (success) {
            File imageFile = new File(storageDir, imageFileName);
            String savedImagePath = imageFile.getAbsolutePath();
            try {
                OutputStream fOut = new FileOutputStream(imageFile);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.close();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            galleryAddPic(savedImagePath);
            MyToastUtils.showCenter("下载成功");
        }
    }

    /**
     * 通知系统相册刷新
     */
    private void galleryAddPic(String path) {
        // ACTION_MEDIA_SCANNER_SCAN_FILE with a file URI asks the system to scan that one file so
        // it appears in the gallery.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(path);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    private void iNitGetCopyRightNum() {
        // The response's data field holds the number as text; it is parsed to an int and drawn as
        // digit images.
        OkGo.<BaseModel>get(HttpApi.copyNightLastNum)
                .execute(new JsonCallback<BaseModel>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        int copyRightNum = Integer.parseInt(response.body().data);
                        createNumImg(layoutChartNum, copyRightNum);
                    }
                });
    }

    /**
     * Adds one ImageView per decimal digit of chartNum, inserting digit i at child index i so the
     * digits sit in order at the front of layoutChartNum. Example: 305 gives images for 3, 0 and 5
     * at indexes 0, 1 and 2.
     */
    private void createNumImg(LinearLayout layoutChartNum, int chartNum) {
        String charNumLength = String.valueOf(chartNum);
        for (int i = 0; i < charNumLength.length(); i++) {
            char numCharAt = charNumLength.charAt(i);
            ImageView iv = new ImageView(this);
            switch (numCharAt) {
                case '0':
                    iv.setBackgroundResource(R.mipmap.iv_copy_right_num_zero);
                    layoutChartNum.addView(iv, i);
                    break;
                case '1':
                    iv.setBackgroundResource(R.mipmap.iv_copy_right_num_one);
                    layoutChartNum.addView(iv, i);
                    break;
                case '2':
                    iv.setBackgroundResource(R.mipmap.iv_copy_right_num_two);
                    layoutChartNum.addView(iv, i);
                    break;
                case '3':
                    iv.setBackgroundResource(R.mipmap.iv_copy_right_num_three);
                    layoutChartNum.addView(iv, i);
                    break;
                case '4':
                    iv.setBackgroundResource(R.mipmap.iv_copy_right_num_four);
                    layoutChartNum.addView(iv, i);
                    break;
                case '5':
                    iv.setBackgroundResource(R.mipmap.iv_copy_right_num_five);
                    layoutChartNum.addView(iv, i);
                    break;
                case '6':
                    iv.setBackgroundResource(R.mipmap.iv_copy_right_num_six);
                    layoutChartNum.addView(iv, i);
                    break;
                case '7':
                    iv.setBackgroundResource(R.mipmap.iv_copy_right_num_seven);
                    layoutChartNum.addView(iv, i);
                    break;
                case '8':
                    iv.setBackgroundResource(R.mipmap.iv_copy_right_num_eight);
                    layoutChartNum.addView(iv, i);
                    break;
                case '9':
                    iv.setBackgroundResource(R.mipmap.iv_copy_right_num_nine);
                    layoutChartNum.addView(iv, i);
                    break;
            }
        }
    }

    private void initKey() {
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Non-empty text only shows the clear button; searching waits for the search key.
            // Empty text hides the button, shows the number banner again, reloads page 1 with an
            // empty keyword and clears the adapter's key.
            @Override
            public void afterTextChanged(Editable s) {
                String etStr = s.toString();
                if (etStr.length() > 0) {
                    ivDelEt.setVisibility(View.VISIBLE);
                } else {
                    ivDelEt.setVisibility(View.GONE);
                    rlNum.setVisibility(View.VISIBLE);
                    refresh();
                    mineAuthListStageAdapter.setKeyStr("");
                }
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_mine_auth_copy_right_list;
    }

    @OnClick({R.id.iv_del_et, R.id.iv_cancel, R.id.rl_right, R.id.iv_add, R.id.tv_add_num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_del_et:
                // Setting empty text fires afterTextChanged, whose empty branch reloads the
                // unfiltered list.
                etTitle.setText("");
                break;
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_add:
                // Records points with code 6 before opening the application screen.
                PointsUtils pointsUtils = new PointsUtils();
                pointsUtils.points(6);
                intent.setClass(this, CopyrightApplyActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_right:
                intent.setClass(this, MineCopyRightActivity.class);
                // The same shared intent carries this extra to MineCopyRightActivity.
                intent.putExtra("identityType", "-1");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
