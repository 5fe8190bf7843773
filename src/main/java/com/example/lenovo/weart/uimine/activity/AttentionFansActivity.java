/*
 * Shows a paged, searchable list of users on the follow/fans screen and lets the user follow or
 * unfollow each one. initView reads the seleType extra into typeSelect and the request type string
 * select, sets the title, builds the list and wires the keyboard search. initData then adds the
 * filter options, starts the first load and hooks up pull-to-refresh, load-more and the filter
 * popup; it uses the adapter made in initView, so initView has to run first. Every load goes
 * through refresh or loadMore into request, which share pageIndex and the reused query map. follow
 * posts a new follow state and, on success, updates that row's status and fans count locally.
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
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.FensiModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uimes.adapter.FensiAdapter;
import com.example.lenovo.weart.uimine.adapter.SelectPopuAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.PopupwindowHelpher;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 关注/粉丝
 */
public class AttentionFansActivity extends BaseKeyboardActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;//返回
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;//确定
    @BindView(R.id.et_title)
    EditText etTitle;//搜索关键字
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;//选择关注/粉丝类型

    @BindView(R.id.recycler)
    RecyclerView recycler;//列表
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    /**
     * One-based page number sent as pageNum: refresh resets it to 1, loadMore raises it, and a
     * failed later page lowers it again.
     */
    private int pageIndex = 1;
    private Gson gson = new Gson();
    CancelDialog cancelDialog;
    private FensiAdapter fensiAdapter;
    /**
     * Points to the adapter's data when an item is clicked, and to only the newest page's rows
     * after each successful request.
     */
    private List<FensiModel.DataBeanX.DataBean> dataBeanList;
    /**
     * The launching intent; its seleType extra is read once, and the same object is reused to open
     * a user's home page.
     */
    private Intent intent;
    private List<String> listSeleType = new ArrayList<>();
    /**
     * Query body shared by every request; each call rewrites all four keys, so no old value is
     * sent.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Mode from the caller: 1 and 2 fix the list to one kind and hide the filter, while 0 shows it
     * and is the only mode where the popup opens.
     */
    private int typeSelect = 0;
    /**
     * Type string sent to the server; it starts as typeSelect and is later replaced by the popup
     * position.
     */
    private String select;

    //弹框相关
    private PopupwindowHelpher popupwindowHelpher;
    private View selectView;
    private SelectPopuAdapter selectPopuAdapter;

    @Override
    protected int initLayout() {
        return R.layout.attention_and_fans_activity;
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        //从上一个页面获取数据，如果是0则表示全部用户
        intent = getIntent();
        // A missing extra gives 0, the all-users view; any value other than 0, 1 or 2 matches no
        // branch and leaves the layout's own title and filter visibility.
        typeSelect = intent.getIntExtra("seleType", 0);
        select = typeSelect + "";
        if (typeSelect == 1) {
            //关注
            tvSelectType.setVisibility(View.GONE);
            tvTitle.setText("我的关注");
        } else if (typeSelect == 2) {
            //粉丝
            tvSelectType.setVisibility(View.GONE);
            tvTitle.setText("我的粉丝");
        } else if (typeSelect == 0) {
            //全部
            tvSelectType.setVisibility(View.VISIBLE);
            tvSelectType.setText("全部用户");
            tvTitle.setText("关注/粉丝");
        }
        // initNew creates the adapter that refresh relies on, so it runs before the keyboard
        // listeners can fire a reload.
        initNew();
        initKeyBord();
    }

    private void initKeyBord() {
        //监听软键盘的搜索按钮
        etTitle.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Only the search action reloads; returning false still lets the editor handle the
            // action itself.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                //刷新网络请求
                refresh();
                //隐藏键盘
                KeyboardUtils.hideSoftInput(AttentionFansActivity.this);
                etTitle.clearFocus();
            }
            return false;
        });
        //监听键盘关闭
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            // A height of 0 means the soft keyboard closed; a non-empty keyword then reloads from
            // page 1, while an empty box does not refetch.
            if (height == 0) {
                if (!TextUtils.isEmpty(etTitle.getText())) {
                    refresh();
                }
                etTitle.clearFocus();
            }
        });
    }

    private void initNew() {
        //初始化列表
        dataBeanList = new ArrayList<>();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        fensiAdapter = new FensiAdapter();
        recycler.setAdapter(fensiAdapter);
        cancelDialog = new CancelDialog(this);

        //点击进入主页
        fensiAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter's current data is read at click time so position indexes the list the
            // adapter shows.
            dataBeanList = (List<FensiModel.DataBeanX.DataBean>) adapter.getData();
            String userId = dataBeanList.get(position).getUserId();
            if (!TextUtils.isEmpty(userId)) {
                intent.setClass(this, UserHomePageActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        });

        //关注的点击
        fensiAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            dataBeanList = (List<FensiModel.DataBeanX.DataBean>) adapter.getData();
            String userId = dataBeanList.get(position).getUserId();
            String nickName = dataBeanList.get(position).getNickName();
            //接受传过来的状态
            int status = dataBeanList.get(position).getStatus();
            //状态为3或4时直接关注
            if (status == 3 || status == 4) {
                // Sends newStatus 1 and passes the old status so follow can pick the local change
                // once the server accepts it.
                follow(userId, status, 1, position);
            } else {
                //否则直接弹出弹框让取消关注
                cancelDialog.setSingle(false)
                        .setPositive("确定")
                        .setNegtive("取消")
                        .setTitle("确定不再关注" + nickName + "吗？")
                        .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                // Dismiss first, then send newStatus 0 for the same row.
                                cancelDialog.dismiss();
                                //取消关注
                                follow(userId, status, 0, position);
                            }

                            @Override
                            public void onNegtiveClick() {
                                cancelDialog.dismiss();
                            }
                        })
                        .show();
            }
        });
    }

    //关注
    final void follow(String userId, int status, int newStatus, int position) {
        // A local map is used so the shared query map that request sends stays untouched.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("status", newStatus + "");//0取消关注
        OkGo.<String>post(HttpApi.concren).upJson(gson.toJson(map))
                .execute(new JsonCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                        // Only a status of 1 changes the row; the server's msg is shown in a toast
                        // either way.
                        if (baseModel.status == 1) {
                            //更改item对应的状态
                            int fansNum = dataBeanList.get(position).getFansNum();
                            // Old status maps to new: 1 to 3 and 2 to 4 with fansNum down by one,
                            // 3 to 1 and 4 to 2 with fansNum up by one. For example, a row at 4
                            // with fansNum 10 ends at 2 with 11; any other status leaves the row
                            // unchanged.
                            if (status == 1) {
                                dataBeanList.get(position).setStatus(3);
                                dataBeanList.get(position).setFansNum(fansNum-1);
                            } else if (status == 2) {
                                dataBeanList.get(position).setStatus(4);
                                dataBeanList.get(position).setFansNum(fansNum-1);
                            } else if (status == 3) {
                                dataBeanList.get(position).setStatus(1);
                                dataBeanList.get(position).setFansNum(fansNum+1);
                            } else if (status == 4) {
                                dataBeanList.get(position).setStatus(2);
                                dataBeanList.get(position).setFansNum(fansNum+1);
                            }
                            // Redraws the list because only fields inside one row changed, not the
                            // number of rows.
                            fensiAdapter.notifyDataSetChanged();
                        }
                        MyToastUtils.showCenter(baseModel.msg);
                    }
                });
    }

    /**
     * 刷新网络请求
     */
    private void refresh() {
        // Load-more is turned off before going back to page 1; the success branch decides whether
        // it comes back.
        fensiAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        request();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        pageIndex++;
        request();
    }

    /**
     * 网络请求
     */
    private void request() {
        // pageIndex has already been set by refresh or loadMore, and the keyword is read now, so
        // the latest typed text is what gets sent.
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        //type=0：查询所有用户，type=1：查询关注用户，type=2：查询粉丝用户
        map.put("type", select);
        //用户名
        map.put("keyword", etTitle.getText().toString());

        OkGo.<BaseEntity<FensiModel.DataBeanX>>post(HttpApi.getConcernFans).upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<FensiModel.DataBeanX>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<FensiModel.DataBeanX>> response) {
                        // swipeLayout is null after unbind clears the bound fields, so a response
                        // that arrives late is guarded.
                        if (swipeLayout != null) swipeLayout.setRefreshing(false);
                        FensiModel.DataBeanX baseData = response.body().data;
                        dataBeanList = baseData.getData();
                        // Page 1 replaces the list and shows the empty view if no rows came back;
                        // later pages are appended.
                        if (pageIndex == 1) {
                            fensiAdapter.setList(dataBeanList);
                            if (dataBeanList.size() == 0) {
                                fensiAdapter.setEmptyView(getEmptyDataView());
                            }
                        } else fensiAdapter.addData(dataBeanList);

                        // With a next page the load is simply marked complete. Without one, a
                        // first page of 8 rows or fewer turns load-more off, and anything else
                        // calls loadMoreEnd; for example, page 1 with 5 rows disables it, while
                        // page 3 ends it.
                        if (baseData.isHasNextPage()) {
                            fensiAdapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            if (pageIndex == 1 && dataBeanList.size() <= 8)
                                fensiAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            else fensiAdapter.getLoadMoreModule().loadMoreEnd();
                        }

                    }

                    @Override
                    public void onError(Response<BaseEntity<FensiModel.DataBeanX>> response) {
                        super.onError(response);
                        if (swipeLayout != null) swipeLayout.setRefreshing(false);
                        // Only a failed later page steps back, so the next loadMore asks for the
                        // same page again; for example, a failure on page 4 returns pageIndex to
                        // 3, and the retry requests 4. A failed page 1 leaves pageIndex at 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                            fensiAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    private View getEmptyDataView() {
        // Inflated with recycler as the parent but not attached, so the list's layout params apply
        // while the adapter places the view.
        View view = getLayoutInflater().inflate(R.layout.empty_list_view, recycler, false);
        TextView tvNoTitle = view.findViewById(R.id.tv_no_title);
        tvNoTitle.setText("这里什么都没有......");
        return view;
    }

    @Override
    protected void initData() {
        //筛选类型选项
        listSeleType.add("全部用户");
        listSeleType.add("我的关注");
        listSeleType.add("我的粉丝");
        refresh();
        //设置添加动画
        fensiAdapter.setAnimationEnable(true);
        //下拉刷新
        swipeLayout.setOnRefreshListener(this::refresh);
        //加载更多
        fensiAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        initPopu();
    }

    @OnClick({R.id.iv_cancel, R.id.tv_select_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                //返回
                finish();
                break;
            case R.id.tv_select_type:
                //选择全部/关注/粉丝
                if (typeSelect == 0) {
                    // The popup opens only in the all-users mode, the only mode where this view is
                    // visible.
                    popupwindowHelpher.showAsDropDown(view, -24, 0, 0.5f);
                }
                break;
        }
    }

    //初始化popu
    private void initPopu() {
        // Inflated without a parent because it becomes the popup's content.
        selectView = LayoutInflater.from(this).inflate(R.layout.popu_seletc_type, null);
        popupwindowHelpher = new PopupwindowHelpher(this, selectView);
        initPopViewListener(popupwindowHelpher, selectView);
    }

    private void initPopViewListener(PopupwindowHelpher popupwindowHelpher, View view) {
        RecyclerView typeRecycler = view.findViewById(R.id.recycler);
        typeRecycler.setLayoutManager(new LinearLayoutManager(this));

        selectPopuAdapter = new SelectPopuAdapter(R.layout.item_select_type, listSeleType);
        typeRecycler.setAdapter(selectPopuAdapter);
        selectPopuAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // select must be set before refresh because request reads it; tapping 我的粉丝 at position
            // 2 sends type 2 and reloads from page 1.
            select = position + "";
            refresh();
            String text = adapter.getData().get(position).toString();
            tvSelectType.setText(text);
            popupwindowHelpher.dismiss();
        });
    }
}
