/*
 * Shows an article's pictures in a full-screen pager, with a caption panel for the current page
 * and a bottom sheet for sharing, copying the link or deleting. initView reads every input from
 * the launching Intent: picture URLs, per-picture caption models, the article bean, a list
 * position and an H5 flag. initData then builds the pager and fills the caption through
 * setContentTitle, and repeats that on each page change. initData also inflates the sheet once.
 * Each confirm click re-wires that sheet in initClickPopuMore before showing it, so initData must
 * have run first. Deletion passes through a confirm dialog and a DELETE request; success posts an
 * event and closes the screens.
 */
package com.example.lenovo.weart.uihome.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.bean.ArticleDetailModel;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.DetialShowTypeModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.ListArtiCleDelEvent;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uimine.activity.showree.adapter.MyImageAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.CustomDialog;
import com.example.lenovo.weart.views.HackyViewPager;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ArticleDetialPreViewActivity extends BaseActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.photo_vp)
    HackyViewPager photoVp;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_pro_size)
    TextView tvProSize;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_yl_expand)
    RelativeLayout rlYlExpand;
    @BindView(R.id.rl_yl)
    RelativeLayout rlYl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;

    /**
     * Index of the page on screen. It starts from the "currentPosition" extra and the pager
     * listener updates it. It drives both the "n/total" counter and which caption model is shown.
     */
    private int currentPosition;
    private List<String> listPic = new ArrayList<>();
    private List<DetialShowTypeModel> detialShowTypeModel = new ArrayList<>();
    private Intent intentGet;
    private Intent intent;
    /**
     * Row position from the "position" extra. It is passed unchanged in the ListArtiCleDelEvent
     * posted after a successful delete.
     */
    private int position;
    private Gson gson;
    private SPUtils spUtilsInfo;
    private String userId;
    private View shareView;
    private CustomDialog shareDialog;
    private CancelDialog cancelDialog;
    /**
     * Value of the "showType" extra. When it is 5 the confirm button is hidden, so that screen
     * offers no share or delete; any other value shows it.
     */
    private int showType;
    /**
     * When true, every page shows the single article bean's "One" fields, and detialShowTypeModel
     * is not read.
     */
    private boolean H5Pre;
    // 0 默认显示 ，1全部显示
    private int expand = 0;
    /**
     * Replaced in initView by the "dataBean" extra. It supplies the art id, owner id, title, cover
     * and nickname used for sharing and deletion.
     */
    private ArticleDetailModel.DataBean data = new ArticleDetailModel.DataBean();

    private MyImageAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.details_preview_picture;
    }

    @Override
    protected void initView() {

        cancelDialog = new CancelDialog(this);
        gson = new Gson();
        intentGet = getIntent();
        spUtilsInfo = SPUtils.getInstance("userInfo");
        currentPosition = intentGet.getIntExtra("currentPosition", 0);
        showType = intentGet.getIntExtra("showType", 0);
        if (showType == 5) {
            ivConfirm.setVisibility(View.GONE);
        } else {
            ivConfirm.setVisibility(View.VISIBLE);
        }
        listPic = (List<String>) intentGet.getSerializableExtra("listPic");
        detialShowTypeModel = (List<DetialShowTypeModel>) intentGet.getSerializableExtra("showTypeModels");
        data = (ArticleDetailModel.DataBean) intentGet.getSerializableExtra("dataBean");
        position = intentGet.getIntExtra("position", 0);
        H5Pre = intentGet.getBooleanExtra("H5", false);
    }


    /**
     * Inflates the sheet layout and wraps it in a cancelable, bottom-aligned CustomDialog. It
     * returns early while a sheet is showing, so the visible dialog is not replaced. No listeners
     * are attached here; initClickPopuMore adds them.
     */
    private void initPopuShare() {
        if (shareDialog != null && shareDialog.isShowing()) {
            return;
        }
        shareView = LayoutInflater.from(this).inflate(R.layout.dialog_mine_more, null);

        shareDialog = new CustomDialog(this, shareView, Gravity.BOTTOM);
        shareDialog.setCancelable(true);

    }

    /**
     * Runs on every confirm click, just before the sheet is shown, so visibility and listeners on
     * the same shareView are set again each time. The copied link is HttpApi.SHARE_URL + "#" +
     * "/detailShare?artId=<id>"; for art id 42 it ends in "#/detailShare?artId=42". This is the
     * same link that share() sends.
     */
    private void initClickPopuMore() {

        String content = "/detailShare?artId=" + data.getArtId();
        //获取剪贴板管理器：
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        TextView tvQuanXian = (TextView) shareView.findViewById(R.id.tv_quanxian);
        TextView tvPreview = (TextView) shareView.findViewById(R.id.tv_yulan);
        tvQuanXian.setVisibility(View.INVISIBLE);
        TextView tvCancel = (TextView) shareView.findViewById(R.id.tv_cancel);
        TextView tvDelWenzhang = (TextView) shareView.findViewById(R.id.tv_del_wenzhang);

        String userId2 = spUtilsInfo.getString("uid");
        userId = data.getUserId();
        // Owner means the "uid" stored in "userInfo" prefs equals the article's userId. For the
        // owner the preview row is GONE and its space collapses; for others it is INVISIBLE and
        // keeps its space. Only the owner gets the delete row.
        if (!TextUtils.isEmpty(userId) && userId2.equals(userId)) {
            tvDelWenzhang.setVisibility(View.VISIBLE);
            tvPreview.setVisibility(View.GONE);
        } else {
            tvDelWenzhang.setVisibility(View.GONE);
            tvPreview.setVisibility(View.INVISIBLE);
        }
        TextView tvShareFriend = (TextView) shareView.findViewById(R.id.tv_share_weixin_friend);
        TextView tvShareComment = (TextView) shareView.findViewById(R.id.tv_share_weixin_comment);
        TextView tvSharePasteUrl = (TextView) shareView.findViewById(R.id.tv_share_paste);
        // Each action row dismisses the sheet before it does its work, so the confirm dialog or
        // share flow is not layered over the sheet.
        tvDelWenzhang.setOnClickListener(v -> {
            shareDialog.dismiss();
            initDialog();

        });
        tvSharePasteUrl.setOnClickListener(v -> {
            ClipData mClipData = ClipData.newPlainText("labelH5", HttpApi.SHARE_URL + "#" + content);
            // 将ClipData内容放到系统剪贴板里。
            cmb.setPrimaryClip(mClipData);
            shareDialog.dismiss();
            MyToastUtils.showCenter("复制成功");
        });
        tvShareFriend.setOnClickListener(v -> {
            shareDialog.dismiss();
            share(Wechat.NAME);
        });
        tvShareComment.setOnClickListener(v -> {
            shareDialog.dismiss();
            share(WechatMoments.NAME);
        });
        tvCancel.setOnClickListener(v -> {
            shareDialog.dismiss();
        });
    }

    /**
     * Builds a web-page share from the article bean. The cover is the image, the title is the
     * title, and the text is the nickname followed by a fixed invitation. The link matches the one
     * copied to the clipboard. The params go to the platform named by type, which is Wechat.NAME
     * or WechatMoments.NAME. Completion and cancel each show a toast; onError shows nothing.
     */
    private void share(String type) {

        String title = data.getTitle();
        String coverPic = data.getCoverPic();
        String userName = data.getNickName();
        String artCon = userName + "发布了一条原创，邀请你来看";
        String url = "/detailShare?artId=" + data.getArtId();
        Platform platform = null;
        platform = ShareSDK.getPlatform(type);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setImageUrl(coverPic);
        shareParams.setTitle(title);
        shareParams.setText(artCon);
        shareParams.setUrl(HttpApi.SHARE_URL + "#" + url);
        // The listener is attached before share() so that it receives the result callbacks for
        // this share.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                MyToastUtils.showCenter("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {
                MyToastUtils.showCenter("取消分享");
            }
        });
        platform.share(shareParams);
    }

    /**
     * Reuses the single CancelDialog built in initView as a two-button confirm. Only the positive
     * button goes on to delWz; the negative button just closes the dialog.
     */
    private void initDialog() {
        cancelDialog.setSingle(false).setPositive("删除").setNegtive("取消").setTitle("确定删除这篇文章吗？").setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                cancelDialog.dismiss();
                delWz();
            }

            @Override
            public void onNegtiveClick() {
                cancelDialog.dismiss();

            }
        }).show();
    }

    /**
     * Sends a DELETE to HttpApi.artInfoDel with the art id appended, then parses the body as
     * BaseModel. Status 1 counts as success: it posts the event, finishes ArticleDetailsActivity
     * and this activity, and shows a toast. Any other status shows the server's msg.
     */
    private void delWz() {

        OkGo.<String>delete(HttpApi.artInfoDel + data.getArtId())
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        BaseModel baseModel2 = gson.fromJson(response.body(), BaseModel.class);

                        if (baseModel2.status == 1) {

                            EventBus.getDefault().post(new ListArtiCleDelEvent(0,position));
                            ActivityUtils.finishActivity(ArticleDetailsActivity.class);
                            finish();
                            MyToastUtils.showCenter("删除成功");
                        } else {

                            MyToastUtils.showCenter(baseModel2.msg);
                        }
                    }
                });

    }

    /**
     * Fills the name, description, type, size and time rows for one page. Both branches reset the
     * description to its collapsed 3-line state, with expand 0, the up arrow and the expanded
     * panel hidden, so every page change starts collapsed. The H5 branch ignores currentPositions.
     * The other branch leaves the panel untouched when detialShowTypeModel is empty.
     */
    private void setContentTitle(int currentPositions) {

        if (H5Pre) {
            ArticleDetailModel.DataBean data = this.data;
            String name1 = data.getNameOne();
            tvName.setText(name1);
            String des1 = data.getDesOne();
            tvDesc.setText(des1);
            tvDesc.setLines(3);
            ivExpand.setImageResource(R.mipmap.iv_mine_showreel_up);
            rlYlExpand.setVisibility(View.GONE);
            expand = 0;
            // Posted so that it runs after tvDesc has laid out the new text and getLayout()
            // reflects it. An ellipsis on the last visible line selects END truncation; otherwise
            // MARQUEE is set.
            tvDesc.post(new Runnable() {
                @Override
                public void run() {
                    // 当前是否有省略
                    boolean isTextEllipsis = false;
                    isTextEllipsis = tvDesc.getLayout().getEllipsisCount(tvDesc.getLineCount() - 1) > 0;
                    isTextEllipsis = tvDesc.getLayout().getEllipsisCount(tvDesc.getLineCount() - 1) > 0;
                    if (isTextEllipsis) {
                        tvDesc.setEllipsize(TextUtils.TruncateAt.END);
                    } else {
                        tvDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    }
                }
            });
            String type1 = data.getTypeOneName();
            String type2 = data.getTypeTwoName();
            // The two type names are joined by a space, for example "作品类型：A B". With no second
            // name, only the first is shown.
            if (!TextUtils.isEmpty(type2)) {
                tvType.setText("作品类型：" + type1 + " " + type2);
            } else {
                tvType.setText("作品类型：" + type1);
            }
            String size1 = data.getSizeOne();
            if (!TextUtils.isEmpty(size1)) {
                tvProSize.setVisibility(View.VISIBLE);
                // Size is stored comma-separated. "50,40" becomes "50cm x 40" here, and the
                // trailing "cm" completes it as "作品尺寸：50cm x 40cm".
                String replace = size1.replaceAll(",", "cm x ");
                tvProSize.setText("作品尺寸：" + replace + "cm");
            } else {
                tvProSize.setVisibility(View.GONE);
            }

            long time1 = data.getArtTimeOne();
            if (time1 > 0) {
                tvTime.setVisibility(View.VISIBLE);
                // The time value is in seconds, so it is multiplied by 1000 before formatting. A
                // zero or negative value hides the row.
                String s2 = TimeUtils.millis2String(time1 * 1000, ConstantsUtils.YYYY_MM_DD);
                tvTime.setText("创作时间：" + s2);
            } else {
                tvTime.setVisibility(View.GONE);
            }

        } else {
            if (detialShowTypeModel.size() == 0) {
                return;
            }
            DetialShowTypeModel detialShowTypeModel2 = detialShowTypeModel.get(currentPositions);

            String titleName = detialShowTypeModel2.getTitleName();
            tvName.setText(titleName);
            String desc = detialShowTypeModel2.getDesc();
            tvDesc.setText(desc);
            tvDesc.setLines(3);
            ivExpand.setImageResource(R.mipmap.iv_mine_showreel_up);
            rlYlExpand.setVisibility(View.GONE);
            expand = 0;
            tvDesc.post(new Runnable() {
                @Override
                public void run() {
                    // 当前是否有省略
                    boolean isTextEllipsis = false;
                    isTextEllipsis = tvDesc.getLayout().getEllipsisCount(tvDesc.getLineCount() - 1) > 0;
                    isTextEllipsis = tvDesc.getLayout().getEllipsisCount(tvDesc.getLineCount() - 1) > 0;
                    if (isTextEllipsis) {
                        tvDesc.setEllipsize(TextUtils.TruncateAt.END);
                    } else {
                        tvDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    }
                }
            });
            String typeOneName = detialShowTypeModel2.getTypeOneName();
            String typeTwoName = detialShowTypeModel2.getTypeTwoName();
            if (!TextUtils.isEmpty(typeTwoName)) {
                tvType.setText("作品类型：" + typeOneName + " " + typeTwoName);
            } else {
                tvType.setText("作品类型：" + typeOneName);
            }
            String size = detialShowTypeModel2.getSize();
            if (!TextUtils.isEmpty(size)) {
                tvProSize.setVisibility(View.VISIBLE);
                String replace = size.replaceAll(",", "cm x ");
                tvProSize.setText("作品尺寸：" + replace + "cm");
            } else {
                tvProSize.setVisibility(View.GONE);
            }
            long artTime = detialShowTypeModel2.getArtTime();
            if (artTime > 0) {
                tvTime.setVisibility(View.VISIBLE);
                String s2 = TimeUtils.millis2String(artTime * 1000, ConstantsUtils.YYYY_MM_DD);
                tvTime.setText("创作时间：" + s2);
            } else {
                tvTime.setVisibility(View.GONE);
            }

        }


    }

    @Override
    protected void initData() {
        // The counter is one-based: currentPosition 2 with 5 pictures shows "3/5". The caption is
        // filled explicitly because the page listener is added only after setCurrentItem, so it
        // does not fire for the first page. Passing false to setCurrentItem jumps to the page
        // without animation.
        adapter = new MyImageAdapter(listPic, this);
        photoVp.setAdapter(adapter);
        tvTitle.setText((currentPosition + 1) + "/" + listPic.size());
        setContentTitle(currentPosition);
        photoVp.setCurrentItem(currentPosition, false);
        photoVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                currentPosition = position;
                tvTitle.setText((currentPosition + 1) + "/" + listPic.size());
                setContentTitle(currentPosition);
            }
        });

        // Called here so that shareView and shareDialog exist before the first confirm click uses
        // them.
        initPopuShare();
    }

    /**
     * iv_cancel closes the screen. iv_confirm wires the sheet and then shows it. iv_expand toggles
     * expand: from 0 it raises maxLines to 10000, shows the expanded panel and switches to the
     * down arrow; from 1 it returns to 3 lines. Changing page also resets expand to 0.
     */
    @OnClick({R.id.iv_cancel, R.id.iv_confirm, R.id.iv_expand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_confirm:
                initClickPopuMore();
                shareDialog.show();
                break;
            case R.id.iv_expand:
                if (expand == 0) {
                    //全部显示
                    ivExpand.setImageResource(R.mipmap.iv_mine_showreel_down);
                    rlYlExpand.setVisibility(View.VISIBLE);
                    tvDesc.setMaxLines(10000);
                    expand = 1;

                } else {
                    //隐藏
                    ivExpand.setImageResource(R.mipmap.iv_mine_showreel_up);
                    rlYlExpand.setVisibility(View.GONE);
                    tvDesc.setMaxLines(3);
                    expand = 0;
                }
                break;
        }
    }
}
