/*
 * Shows the user's own activities in a paged, searchable, type-filtered list and lets them toggle
 * each item's privacy. initView reads the userId extra and sets up the list and keyboard hooks;
 * initData then builds the type popup and loads page 1. Every load goes through refresh or
 * loadMore, which set pageIndex and call request. request posts the shared filter map (page, size,
 * type, userId, keyword) and fills the adapter. Item clicks either open a web page for the
 * activity or call privacy, which sends a PUT and updates the row only on success.
 */
package com.example.lenovo.weart.uimine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.MineActivityModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.uimine.adapter.MineActivityAdapter;
import com.example.lenovo.weart.uimine.adapter.SelectPopuAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.PopupwindowHelpher;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineActivity extends BaseKeyboardActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    /**
     * 1-based page to fetch next: refresh resets it to 1, loadMore raises it, and a failed
     * load-more lowers it back.
     */
    private int pageIndex = 1;
    private View selectView;
    private Intent intent;
    private Gson gson = new Gson();
    private String token;
    private String userId;
    private PopupwindowHelpher popupwindowHelpher;
    private SelectPopuAdapter selectPopuAdapter;
    /**
     * Labels for the type popup; position 0 maps to type "1" and position 1 to type "2".
     */
    private List<String> listSeleType = new ArrayList<>();
    /**
     * Request body reused by every request call; its five keys are overwritten each time, so
     * values from an older request never linger.
     */
    private HashMap<String, String> map = new HashMap<>();
    private MineActivityAdapter mineActivityAdapter;
    /**
     * Set from the adapter's data on each item-child click and read later by privacy's callback to
     * update the clicked row.
     */
    private List<MineActivityModel.DataBeanX.DataBean> beanList;


    @Override
    protected int initLayout() {
        return R.layout.activity_mine_activity;
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("我的活动");
        // userId is sent with each list request; it is read here, before initData triggers the
        // first request.
        userId = getIntent().getStringExtra("userId");
        initNew();
        initKeyBord();
    }

    private void initKeyBord() {
        // The keyboard's search action reloads from page 1 with the current keyword, then hides
        // the keyboard; returning false leaves the event unconsumed.
        etTitle.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                refresh();
                KeyboardUtils.hideSoftInput(MineActivity.this);
                etTitle.clearFocus();
            }
            return false;
        });
        // Keyboard closed: search with the entered keyword
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            // Height 0 means the soft keyboard has closed; an empty box does not trigger a reload,
            // but focus is cleared either way.
            if (height == 0) {
                if (!TextUtils.isEmpty(etTitle.getText())) {
                    refresh();
                }
                etTitle.clearFocus();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void initNew() {
        intent = new Intent();
        beanList = new ArrayList<>();
        // Token from the userInfo preferences, later put into the detail URL on cover clicks.
        token = SPUtils.getInstance("userInfo").getString("token");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        mineActivityAdapter = new MineActivityAdapter();
        recycler.setAdapter(mineActivityAdapter);
        mineActivityAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Unchecked cast of the adapter's list; keeping this reference lets privacy's callback
            // edit the same row objects the adapter shows.
            beanList = (List<MineActivityModel.DataBeanX.DataBean>) adapter.getData();
            int id = view.getId();
            if (id == R.id.iv_coverPic) {
                // Detail URL is HttpApi.det followed by the token, then "&id=" and the activity
                // id; the shared intent gets a new url extra each time.
                String url = HttpApi.det + token + "&id=" + beanList.get(position).getActivityId();
                intent.setClass(this, HomeToH5EverActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else if (id == R.id.iv_quanxian) {
                // Passes the row's current privacy value so the callback knows which way it was
                // toggled.
                privacy(position, beanList.get(position).getPrivacy(), beanList.get(position).getInfoId());
            }
        });
    }

    private void privacy(int position, int status, int infoId) {
        HashMap<String, String> build = new HashMap<>();
        build.put("infoId", "" + infoId);
        // Toggle rule: a current status of 1 asks for 2; any other value asks for 1.
        if (status == 1) {
            build.put("status", "2");
        } else {
            build.put("status", "1");
        }
        String toJson = gson.toJson(build);
        OkGo.<String>put(HttpApi.showActivity)
                .upJson(toJson)
                .execute(new JsonCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                        // The row changes only after the server reports status 1; otherwise the
                        // list stays as is and the server message is shown.
                        if (baseModel.status == 1) {
                            if (status == 1) {
                                beanList.get(position).setPrivacy(2);
                            } else {
                                beanList.get(position).setPrivacy(1);
                            }
                            // Redraws the whole list, which refreshes the privacy icon of the
                            // changed row.
                            mineActivityAdapter.notifyDataSetChanged();
                        } else {
                            MyToastUtils.showCenter(baseModel.msg);
                        }
                    }
                });
    }

    private void request() {
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        // typeSelect stays "1" until a popup item is picked.
        map.put("type", typeSelect);
        map.put("userId", userId);
        // Keyword is the box's current text, possibly empty, so a type change or pull-to-refresh
        // keeps the current search.
        map.put("keyword", etTitle.getText().toString());
        OkGo.<BaseEntity<MineActivityModel.DataBeanX>>post(HttpApi.getMineActivity)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<MineActivityModel.DataBeanX>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<MineActivityModel.DataBeanX>> response) {
                        // Guarded because the bound view field can be null by the time the
                        // response arrives.
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        MineActivityModel.DataBeanX dataBean = response.body().data;
                        // This local list shadows the beanList field; it holds only the page just
                        // received.
                        List<MineActivityModel.DataBeanX.DataBean> beanList = dataBean.getData();
                        // Page 1 replaces the whole list and shows the empty view when nothing
                        // came back; later pages append.
                        if (pageIndex == 1) {
                            mineActivityAdapter.setList(beanList);
                            if (beanList.size() == 0) {
                                mineActivityAdapter.setEmptyView(getEmptyDataView());
                            }
                        } else {
                            mineActivityAdapter.addData(beanList);
                        }
                        // On the last page: if page 1 itself held two items or fewer, load-more is
                        // switched off entirely; otherwise the end-of-list footer is shown. A
                        // first page of 2 items gets no footer, a first page of 5 gets the end
                        // footer.
                        if (!dataBean.isHasNextPage()) {
                            if (pageIndex == 1 && beanList.size() <= 2) {
                                mineActivityAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            } else {
                                mineActivityAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            mineActivityAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<MineActivityModel.DataBeanX>> response) {
                        super.onError(response);
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        // Undo the page step of a failed load-more so the retry asks for the same
                        // page: failing on page 3 puts pageIndex back to 2, and the next loadMore
                        // requests 3 again. A failed page 1 leaves pageIndex at 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                            mineActivityAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Builds a new empty-state view on each call, inflated with recycler for layout params but not
     * attached to it.
     */
    private View getEmptyDataView() {
        View emptyView = getLayoutInflater().inflate(R.layout.empty_list_view, recycler, false);
        TextView viewId = emptyView.findViewById(R.id.tv_no_title);
        viewId.setText("这里什么都没有......");
        return emptyView;
    }


    @Override
    protected void initData() {
        // Labels must be added before initPopu, since the popup adapter is built on this list.
        listSeleType.add("征集作品");
        listSeleType.add("其他活动");
        initPopu();
        // First load happens here, after initView has prepared the adapter and userId.
        refresh();
        mineActivityAdapter.setAnimationEnable(true);
        swipeLayout.setOnRefreshListener(() -> refresh());
        mineActivityAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
    }

    private void refresh() {
        // Switching load-more off first stops a scroll-triggered loadMore from running while page
        // 1 is being fetched.
        mineActivityAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        request();
    }

    private void loadMore() {
        // Step the page before requesting; onError steps it back if this page fails.
        pageIndex++;
        request();
    }

    private void initPopu() {
        // The popup layout is inflated once with no parent and reused for every opening.
        selectView = LayoutInflater.from(this).inflate(R.layout.popu_seletc_type, null);
        popupwindowHelpher = new PopupwindowHelpher(this, selectView);
        initPopViewListener(popupwindowHelpher, selectView);
    }

    private void initPopViewListener(PopupwindowHelpher showPopu, View views) {
        RecyclerView recyclerView = views.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectPopuAdapter = new SelectPopuAdapter(R.layout.item_select_type, listSeleType);
        recyclerView.setAdapter(selectPopuAdapter);
        selectPopuAdapter.setOnItemClickListener((adapter, view, position) -> {
            // typeSelect is set before refresh so the new page-1 request carries the chosen type.
            typeSelect = position + 1 + "";
            refresh();
            String string = adapter.getData().get(position).toString();
            tvSelectType.setText(string);
            showPopu.dismiss();
        });
    }

    private String typeSelect = "1";

    @OnClick({R.id.iv_cancel, R.id.tv_select_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.tv_select_type:
                // Opens the type popup as a drop-down under the tapped label; picking an item
                // there reloads and dismisses it.
                popupwindowHelpher.showAsDropDown(view, -24, 0, 0.5f);
                break;
            default:
                break;
        }
    }
}
