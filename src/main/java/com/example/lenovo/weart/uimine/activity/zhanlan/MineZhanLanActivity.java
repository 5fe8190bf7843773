/*
 * Shows the user's online exhibition application records as a paged, pull-to-refresh list with
 * keyword search, and opens a different dialog or screen for a tapped record depending on its
 * status code. Refresh, scroll-to-end loading, the search key and an EventBus event all end in
 * request. request reads the shared pageIndex and keyword, and when the response arrives it
 * replaces or appends list data according to pageIndex at that moment. One Intent object is reused
 * for every launch, so each launch sets or removes the extras it relies on. A type-selection popup
 * updates the type label and typeSelect.
 */
package com.example.lenovo.weart.uimine.activity.zhanlan;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.ZhanLanModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.ShowReelRefreshBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.uimine.adapter.SelectPopuAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.PopupwindowHelpher;
import com.google.gson.Gson;
import com.lihang.ShadowLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineZhanLanActivity extends BaseActivity {


    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.ShadowLayoutHead)
    ShadowLayout ShadowLayoutHead;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Reused for all navigation; extras from an earlier launch stay on it unless removed, which is
     * why launches below call removeExtra.
     */
    private Intent intentTo;
    private View selectView;
    private Gson gson;
    private List<String> listSeleType = new ArrayList<>();
    private SelectPopuAdapter selectPopuAdapter;
    private PopupwindowHelpher popupwindowHelpher;
    /**
     * Holds the popup choice as position plus one, so the first entry gives "1" and the fourth
     * gives "4".
     */
    private String typeSelect = "1";
    /**
     * Page of the next or in-flight request, starting at 1; refresh resets it, loadMore advances
     * it, and request's callbacks read it only after the response arrives.
     */
    private int pageIndex = 1;
    private MineZhanLanAdapter zhanLanAdapter;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    private CancelDialog cancelDialog;
    private SPUtils spUtils;


    @Override
    protected int initLayout() {
        return R.layout.mine_activity_zanlan;
    }


    @Override
    protected void initView() {
        tvTitle.setText("线上展览记录");
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        ivConfirm.setImageResource(R.mipmap.iv_add_black);
        intentTo = new Intent();
        gson = new Gson();
        // Registered here and unregistered in onDestroy; getReFresh receives events in between.
        EventBus.getDefault().register(this);
        // Preference store from which the token is read each time an exhibition page is opened.
        spUtils = SPUtils.getInstance("userInfo");

    }


    @Override
    protected void initData() {
        // Filled before initPopu hands this list to the popup adapter, whose positions become
        // typeSelect.
        listSeleType.add("全部记录");
        listSeleType.add("展览中");
        listSeleType.add("待审核");
        listSeleType.add("未通过");
        cancelDialog = new CancelDialog(this);
        // Must come before refresh, which dereferences zhanLanAdapter.
        initAdapter();
        initPopu();
        refresh();
        // The search key reloads from page 1 with the field's current text as keyword, then hides
        // the keyboard; returning false leaves the action unconsumed.
        etTitle.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                refresh();
                KeyboardUtils.hideSoftInput(MineZhanLanActivity.this);
                etTitle.clearFocus();

            }

            return false;
        });

    }


    private void initAdapter() {

        recycler.setLayoutManager(new LinearLayoutManager(this));
        zhanLanAdapter = new MineZhanLanAdapter();
        recycler.setAdapter(zhanLanAdapter);
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);

        zhanLanAdapter.setAnimationEnable(true);
        // Pulling down reloads page 1; reaching the list end fetches the next page.
        swipeLayout.setOnRefreshListener(() -> refresh());
        zhanLanAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        zhanLanAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseAdapter, @NonNull View view, int pos) {

                // The status of the tapped record picks the branch: 2 offers a confirm and cancel
                // dialog with the remark, 3 to 6 only show the remark, 7 and 8 open a web page,
                // and any other value does nothing.
                ZhanLanModel.DataBeanX.DataBean dataBean = (ZhanLanModel.DataBeanX.DataBean) baseAdapter.getData().get(pos);
                int status = dataBean.getStatus();
                String applyId = dataBean.getApplyId();
                String remark = dataBean.getRemark();

                if (status == 2) {
                    //去修改

                    cancelDialog.setSingle(false)
                            .setPositive("确定").setNegtive("取消")
                            .setTitle(remark)
                            .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    // Confirming opens the apply screen with this record's applyId
                                    // and status and flag 0.
                                    cancelDialog.dismiss();
                                    intentTo.setClass(MineZhanLanActivity.this, ApplyZhanlanActivity.class);
                                    intentTo.putExtra("applyId", applyId);
                                    intentTo.putExtra("status", status);
                                    intentTo.putExtra("flag", 0);
                                    startActivity(intentTo);
                                }

                                @Override
                                public void onNegtiveClick() {
                                    cancelDialog.dismiss();
                                }
                            }).show();

                } else if (status == 3 || status == 4 || status == 6 || status == 5) {
                    //只显示备注
                    cancelDialog.setSingle(true)
                            .setPositive("确定")
                            .setTitle(remark)
                            .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    cancelDialog.dismiss();
                                }

                                @Override
                                public void onNegtiveClick() {

                                }
                            }).show();
                } else if (status == 7 || status == 8) {
                    //打开展览页面
                    intentTo.setClass(MineZhanLanActivity.this, HomeToH5EverActivity.class);
                    // The token is read at tap time and appended with the applyId as exhId to
                    // HttpApi.introduction to form the page URL.
                    String tokenEd = spUtils.getString("token");
                    String url = HttpApi.introduction + "&exhId=" + applyId + "&token=" + tokenEd;
                    intentTo.putExtra("url", url);
                    startActivity(intentTo);


                }

            }
        });


    }

    private void refresh() {
        // Load-more is switched off while page 1 reloads so a scroll cannot call loadMore and move
        // pageIndex past 1 before this response arrives, which would make the success callback
        // append instead of replace.
        zhanLanAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        request();
    }

    private void loadMore() {

        // Advanced before the request; onError steps it back on failure, so a failed page 3
        // returns pageIndex to 2 and the next load-more asks for 3 again.
        pageIndex++;
        request();

    }


    private void request() {
        // One call serves first load, search, refresh and paging; only keyword and page number
        // vary.
        OkGo.<BaseEntity<ZhanLanModel.DataBeanX>>get(HttpApi.ehbApplyList)
                .params("keyword", etTitle.getText().toString())
                .params("pageNum", pageIndex + "")
                .params("pageSize", ConstantsUtils.PAGESIZE)
                .execute(new JsonCallback<BaseEntity<ZhanLanModel.DataBeanX>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<ZhanLanModel.DataBeanX>> response) {

                        // swipeLayout is null once the binding has been cleared, so a late
                        // response must not touch it.
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        // A missing body or data leaves the list as it was; the spinner has
                        // already been stopped above.
                        if (response.body() == null || response.body().data == null) {
                            return;
                        }
                        List<ZhanLanModel.DataBeanX.DataBean> mData = response.body().data.getData();

                        // Page 1 replaces the list and later pages append; an empty first page,
                        // whether no records or a search with no match, sends the user to the
                        // apply screen with no applyId or status.
                        if (pageIndex == 1) {
                            zhanLanAdapter.setList(mData);
                            //没有数据时跳转添加页
                            if (mData.size() == 0) {
                                intentTo.setClass(MineZhanLanActivity.this, ApplyZhanlanActivity.class);
                                intentTo.removeExtra("applyId");
                                intentTo.removeExtra("status");
                                intentTo.putExtra("flag", 2);
                                startActivity(intentTo);
                            }
                        } else {
                            zhanLanAdapter.addData(mData);
                        }


                        // With no next page, a first page of at most five items switches load-more
                        // off instead of marking the end; for example 3 items on page 1 switch it
                        // off, while 12 items on page 1 or any later page reach loadMoreEnd.
                        if (!response.body().data.isHasNextPage()) {
                            if (pageIndex == 1 && mData.size() <= 5) {
                                zhanLanAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            } else {
                                zhanLanAdapter.getLoadMoreModule().loadMoreEnd();
                            }

                        } else {
                            // More pages remain, so the module is told this page finished and may
                            // trigger loadMore again.
                            zhanLanAdapter.getLoadMoreModule().loadMoreComplete();
                        }

                    }

                    @Override
                    public void onError(Response<BaseEntity<ZhanLanModel.DataBeanX>> response) {
                        super.onError(response);

                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        // Only paging failures are rolled back; a failed page 1 keeps pageIndex at
                        // 1 and the list unchanged.
                        if (pageIndex > 1) {
                            pageIndex--;
                            zhanLanAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }


    /**
     * 初始化选择类型弹出
     */
    private void initPopu() {
        // Inflated without a parent because the popup supplies its own window.
        selectView = LayoutInflater.from(this).inflate(R.layout.popu_seletc_type, null);
        popupwindowHelpher = new PopupwindowHelpher(this, selectView);
        initPopViewListener(popupwindowHelpher, selectView);
    }

    private void initPopViewListener(PopupwindowHelpher popupwindowHelpher, View selectView) {

        RecyclerView recycler = selectView.findViewById(R.id.recycler);

        recycler.setLayoutManager(new LinearLayoutManager(MineZhanLanActivity.this));
        selectPopuAdapter = new SelectPopuAdapter(R.layout.item_select_type, listSeleType);
        recycler.setAdapter(selectPopuAdapter);
        // A choice stores position plus one in typeSelect, copies the entry's text to tvSelectType
        // and closes the popup.
        selectPopuAdapter.setOnItemClickListener((adapter, view, position) -> {

            typeSelect = position + 1 + "";

            String s = adapter.getData().get(position).toString();
            tvSelectType.setText(s);
            popupwindowHelpher.dismiss();
        });

    }


    @OnClick({R.id.iv_cancel, R.id.iv_confirm, R.id.tv_select_type})
    public void onViewClicked(View view) {
        // The ids are those of the three views given click listeners in the binding.
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_confirm:
                intentTo.setClass(this, ApplyZhanlanActivity.class);
                // flag is 1 when opened from the add button and 2 when opened from the
                // empty-first-page redirect. A new application carries no applyId of one opened before.
                intentTo.putExtra("flag", 1);
                intentTo.removeExtra("applyId");
                startActivity(intentTo);
                break;
            case R.id.tv_select_type:
                // Opens the type popup anchored below the tapped label.
                popupwindowHelpher.showAsDropDown(view,-24,0,0.5f);
                break;
            default:
        }
    }

    /**
     * Any posted ShowReelRefreshBean reloads from page 1 on the main thread while this activity is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReFresh(ShowReelRefreshBean showReelRefreshBean) {
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding and calling this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
