/*
 * An Android screen for collecting project material: two grids of images (the tv_phe and tv_design
 * sections, up to 10 each) and one video. Picked media flows from PictureSelector callbacks into
 * the two GridImageAdapter instances, whose data lists are the working state. On cancel, confirm
 * or the back key, both lists are written as JSON to the "mate" SPUtils store under "phePic" and
 * "desPic". The video path is stored under "videoPath" as soon as it is picked and removed on
 * delete. initData builds the adapters and then calls initGetSp, which refills them and the video
 * thumbnail from that store.
 */
package com.example.lenovo.weart.uifabu.collect.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.uifabu.GridImageAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.views.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.config.PictureConfig;

import java.util.ArrayList;
import java.util.List;

public class ProJectMateActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phe)
    TextView tvPhe;
    @BindView(R.id.tv_phe_num)
    TextView tvPheNum;
    @BindView(R.id.tv_phe_view)
    TextView tvPheView;
    @BindView(R.id.recycler_phe)
    RecyclerView recyclerPhe;
    @BindView(R.id.tv_design)
    TextView tvDesign;
    @BindView(R.id.tv_des_num)
    TextView tvDesNum;
    @BindView(R.id.recycler_design)
    RecyclerView recyclerDesign;
    @BindView(R.id.tv_cad)
    TextView tvCad;
    @BindView(R.id.tv_cad_view)
    TextView tvCadView;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.iv_add_video)
    ImageView ivAddVideo;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    /**
     * Video action sheet, filled once by initDialog and shown from iv_add_video only while no
     * video path is set.
     */
    private ActionSheetDialog dialog;

    private Gson gson;
    /**
     * Store named "mate" shared by every read and write here: "phePic" and "desPic" hold JSON
     * arrays of LocalMedia, "videoPath" holds a plain path string.
     */
    SPUtils spUtilsMate;
    /**
     * select max size
     */
    int maxSelectNum = 10;
    /**
     * select result
     */
    private List<LocalMedia> selectListPhe, selectListDes;
    /**
     * Current selected theme
     */
    int themeId;
    /**
     * The adapters' getData lists are what gets counted for the "n/10" labels, previewed and
     * serialized on exit; the selectList fields only point at them.
     */
    GridImageAdapter mAdapterPhe;
    GridImageAdapter mAdapterDes;
    /**
     * Empty or null means no video, which makes iv_add_video open the pick dialog instead of a
     * preview.
     */
    String videoPath;


    /**
     * Sets up everything that does not need the adapters; those are created later in initData,
     * which is why restoring saved data is left to initGetSp.
     */
    @Override
    protected void initView() {
        tvTitle.setText("项目材料");
        selectListPhe = new ArrayList<>();
        selectListDes = new ArrayList<>();
        themeId = R.style.picture_default_style;
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        ivConfirm.setImageResource(R.mipmap.iv_save_gone_black);
        dialog = new ActionSheetDialog(this);
        gson = new Gson();
        spUtilsMate = SPUtils.getInstance("mate");
        initDialog();
    }

    /**
     * Restores saved state and relies on mAdapterPhe and mAdapterDes already existing, so it must
     * only be called after they are built in initData. For example, a saved "phePic" array of 4
     * items shows "4/10" and appends those 4 items to the grid.
     */
    private void initGetSp() {
        String phePic = spUtilsMate.getString("phePic");
        String desPic = spUtilsMate.getString("desPic");
        videoPath = spUtilsMate.getString("videoPath");

        if (!TextUtils.isEmpty(phePic)) {
            // The TypeToken subclass carries the full List<LocalMedia> type, which Gson needs
            // because the generic parameter is erased at runtime.
            List<LocalMedia> picList = gson.fromJson(phePic, new TypeToken<List<LocalMedia>>() {
            }.getType());
            tvPheNum.setText(picList.size() + "/10");
            mAdapterPhe.addList(picList);
        }

        if (!TextUtils.isEmpty(desPic)) {
            List<LocalMedia> parkList = gson.fromJson(desPic, new TypeToken<List<LocalMedia>>() {
            }.getType());
            tvDesNum.setText(parkList.size() + "/10");
            mAdapterDes.addList(parkList);
        }

        // A saved path is loaded as a centre-cropped thumbnail, with a placeholder matching dark
        // or light mode. The delete icon is shown so the video can be cleared.
        if (!TextUtils.isEmpty(videoPath)) {
            if (isDarkMode()){
                Glide.with(this).load(videoPath).placeholder(R.mipmap.iv_add_big_dark).centerCrop().into(ivAddVideo);
            }else {
                Glide.with(this).load(videoPath).placeholder(R.mipmap.iv_add_big).centerCrop().into(ivAddVideo);
            }
            ivDel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds two sheet items, camera recording and single-video gallery pick. Both end the same
     * way: store the path, draw the thumbnail and show the delete icon.
     */
    private void initDialog() {
        dialog.addSheetItem("录制", ActionSheetDialog.SheetItemColor.Blue, (which) -> {
            PictureSelector.create(ProJectMateActivity.this).
                    openCamera(PictureMimeType.ofVideo())
                    .theme(R.style.picture_default_style)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> mAdapterList) {
                            // Only the first returned item is used. The path is persisted at once,
                            // whereas the image lists are saved only when the screen is left.
                            videoPath = mAdapterList.get(0).getPath();
                            spUtilsMate.put("videoPath", videoPath);

                            if (isDarkMode()){
                                Glide.with(ProJectMateActivity.this).load(videoPath).placeholder(R.mipmap.iv_add_big_dark).centerCrop().into(ivAddVideo);
                            }else{
                                Glide.with(ProJectMateActivity.this).load(videoPath).placeholder(R.mipmap.iv_add_big).centerCrop().into(ivAddVideo);
                            }
                            ivDel.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }).addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue, (which) -> {
            //请求相册  单视频
            PictureSelector.create(ProJectMateActivity.this)
                    .openGallery(PictureMimeType.ofVideo())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .setRequestedOrientation(-1)
                    .theme(R.style.picture_default_style)
                    .selectionMode(PictureConfig.SINGLE) // single selection
                    .recordVideoSecond(15)
                    .isPreviewVideo(true)
                    .isCamera(false)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // Same handling as the recording branch. Single selection mode means
                            // the list carries one item.
                            videoPath = result.get(0).getPath();
                            spUtilsMate.put("videoPath", videoPath);
                            if (isDarkMode()){
                                Glide.with(ProJectMateActivity.this).load(videoPath).placeholder(R.mipmap.iv_add_big_dark).centerCrop().into(ivAddVideo);
                            }else{
                                Glide.with(ProJectMateActivity.this).load(videoPath).placeholder(R.mipmap.iv_add_big).centerCrop().into(ivAddVideo);
                            }
                            ivDel.setVisibility(View.VISIBLE);

                        }

                        @Override
                        public void onCancel() {
                            // onCancel Callback
                        }
                    });

        }).builder().setCancelable(true).setCanceledOnTouchOutside(true);

    }


    /**
     * phe pic click监听
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListenePhe = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // A fresh sheet is built on every tap of the add cell, so each one reads the current
            // adapter size when its gallery option is chosen.
            new ActionSheetDialog(ProJectMateActivity.this).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, (which) -> {
                PictureSelector.create(ProJectMateActivity.this).
                        openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .theme(themeId)
                        .isCompress(true)
                        .compressQuality(100)
                        .minimumCompressSize(ConstantsUtils.PICSIZE)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // Camera results are appended to whatever is already in the grid,
                                // and the counter is recomputed from the adapter's full list
                                // rather than from the result size.
                                mAdapterPhe.addList(result);
                                mAdapterPhe.notifyDataSetChanged();
                                tvPheNum.setText(mAdapterPhe.getData().size() + "/10");
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }).addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue, (which) -> {
                //请求相册
                PictureSelector.create(ProJectMateActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .setRequestedOrientation(-1)
                        .theme(themeId)
                        .maxSelectNum(maxSelectNum - mAdapterPhe.getData().size())
                        .selectionMode(PictureConfig.MULTIPLE) // multiple selection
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
                                // The gallery was capped at maxSelectNum minus the current count.
                                // For example, 7 images already in the grid allow 3 more, so the
                                // grid tops out at 10, matching setSelectMax(10).
                                mAdapterPhe.addList(result);

                                mAdapterPhe.notifyDataSetChanged();
                                tvPheNum.setText(mAdapterPhe.getData().size() + "/10");
                            }

                            @Override
                            public void onCancel() {
                                // onCancel Callback
                            }
                        });

            }).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();


        }
    };
    /**
     * des pic click监听
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListenerDes = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Mirror of the tv_phe handler, feeding mAdapterDes and tvDesNum instead.
            new ActionSheetDialog(ProJectMateActivity.this).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, (which) -> {
                PictureSelector.create(ProJectMateActivity.this).
                        openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .theme(themeId)
                        .isCompress(true)
                        .compressQuality(100)
                        .minimumCompressSize(ConstantsUtils.PICSIZE)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // Appends and recounts exactly as in the tv_phe camera branch.
                                mAdapterDes.addList(result);
                                mAdapterDes.notifyDataSetChanged();
                                tvDesNum.setText(mAdapterDes.getData().size() + "/10");
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }).addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue, (which) -> {
                //请求相册
                PictureSelector.create(ProJectMateActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .setRequestedOrientation(-1)
                        .theme(themeId)
                        .maxSelectNum(maxSelectNum - mAdapterDes.getData().size())
                        .selectionMode(PictureConfig.MULTIPLE) // multiple selection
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
                                // Capped the same way by maxSelectNum minus the images already in
                                // mAdapterDes.
                                mAdapterDes.addList(result);
                                mAdapterDes.notifyDataSetChanged();
                                tvDesNum.setText(mAdapterDes.getData().size() + "/10");
                            }

                            @Override
                            public void onCancel() {
                                // onCancel Callback
                            }
                        });

            }).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();

        }
    };


    /**
     * Creates two 3-column vertical grids, one adapter per section with its own add-picture
     * listener, and a maximum of 10 items each. Saved data is restored at the end, once the
     * adapters exist.
     */
    @Override
    protected void initData() {
        GridLayoutManager managerPhe = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerPhe.setLayoutManager(managerPhe);
        GridLayoutManager managerDes = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerDesign.setLayoutManager(managerDes);

        mAdapterPhe = new GridImageAdapter(this, onAddPicClickListenePhe);
        mAdapterDes = new GridImageAdapter(this, onAddPicClickListenerDes);

        mAdapterPhe.setSelectMax(10);
        mAdapterDes.setSelectMax(10);

        recyclerPhe.setAdapter(mAdapterPhe);
        recyclerDesign.setAdapter(mAdapterDes);

        // These hold the adapters' own lists. The item listeners reassign them on every click so
        // they follow the adapter's current data.
        selectListPhe = mAdapterPhe.getData();
        selectListDes = mAdapterDes.getData();
        mAdapterPhe.setOnItemClickListener((v, position) -> {
            // 预览图片
            selectListPhe = mAdapterPhe.getData();
            // For the delete button the label shows one less than the list size at the moment the
            // listener runs. For example, 5 images give "4/10".
            if (v.getId() == R.id.iv_del) {
                tvPheNum.setText(selectListPhe.size() - 1 + "/10");
            } else {
                // Any other click opens an external preview of the whole list, starting at the
                // tapped position. An empty list skips the preview.
                if (selectListPhe.size() > 0) {
                    PictureSelector.create(ProJectMateActivity.this)
                            .themeStyle(R.style.picture_default_style) // xml设置主题
                            .setRequestedOrientation(-1)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, selectListPhe);
                }
            }
        });
        mAdapterDes.setOnItemClickListener((v, position) -> {
            // 预览图片
            selectListDes = mAdapterDes.getData();

            // Same delete counting as the tv_phe grid, applied to tvDesNum.
            if (v.getId() == R.id.iv_del) {
                tvDesNum.setText(selectListDes.size() - 1 + "/10");
            } else {
                if (selectListDes.size() > 0) {
                    PictureSelector.create(ProJectMateActivity.this)
                            .themeStyle(R.style.picture_default_style) // xml设置主题
                            .setRequestedOrientation(-1)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, selectListDes);
                }
            }
        });

        // Must stay after adapter creation: initGetSp calls addList on both adapters.
        initGetSp();

    }


    /**
     * Cancel and confirm share one exit path. The video area either previews the existing video or
     * offers to add one.
     */
    @OnClick({R.id.iv_cancel, R.id.iv_confirm, R.id.iv_add_video, R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
            case R.id.iv_confirm:

                // finish() only schedules the close, so the two writes below still run and persist
                // both image lists before the activity is destroyed.
                finish();
                spUtilsMate.put("phePic",gson.toJson(mAdapterPhe.getData()));
                spUtilsMate.put("desPic",gson.toJson(mAdapterDes.getData()));

                break;
            case R.id.iv_add_video:
                // A stored path opens the video in PictureSelector's player. Otherwise the
                // record/gallery sheet prepared in initDialog is shown.
                if (!TextUtils.isEmpty(videoPath)) {
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style) // xml设置主题
                            .externalPictureVideo(videoPath);
                } else {
                    dialog.show();
                }
                break;
            case R.id.iv_del:
                // Clearing both the field and the stored key makes the next iv_add_video tap open
                // the dialog, and keeps initGetSp from restoring the thumbnail next time.
                videoPath = "";
                spUtilsMate.remove("videoPath");
                Glide.with(this).load(R.mipmap.iv_add_big).into(ivAddVideo);
                ivDel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key saves the same two lists as cancel and confirm, then closes the screen.
        // Returning true consumes the event so the default back handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            spUtilsMate.put("phePic",gson.toJson(mAdapterPhe.getData()));
            spUtilsMate.put("desPic",gson.toJson(mAdapterDes.getData()));
            finish();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Layout resource inflated by BaseActivity; the ButterKnife bindings above expect the IDs it
     * contains.
     */
    @Override
    protected int initLayout() {
        return R.layout.fabu_project_mate_activity;
    }

}
