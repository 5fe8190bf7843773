package com.example.lenovo.weart.uihome.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.contrarywind.view.WheelView;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.AllCommonModel;
import com.example.lenovo.weart.bean.AuthInfoModel;
import com.example.lenovo.weart.bean.ChoseTypeModel;
import com.example.lenovo.weart.bean.InfoByTokenModel;
import com.example.lenovo.weart.bean.ShowWorkListModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.circle.activity.CircleVideoPlayActivity;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.uihome.adapter.WorkShowReelStageAdapter;
import com.example.lenovo.weart.uimine.activity.showree.ShowReelAddProDetailActivity;
import com.example.lenovo.weart.uimine.project.ProjectAuthPeopleActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.PointsUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkShowActivity extends BaseActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;

    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_content_name)
    TextView tvContentName;

    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.tv_select)
    TextView tvSelect;

    @BindView(R.id.cb_select)
    CheckBox cbSelect;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * One Intent is reused by every navigation path and never recreated, so extras put for an
     * earlier launch are still present when a later screen is started from it.
     */
    private Intent intent;
    /**
     * Stays null when the cached catalog JSON is empty or has no first-level list; the tv_type
     * click checks for null before showing it.
     */
    private OptionsPickerView pvCustomOptions;
    private SPUtils spUtils;
    private Gson gson;

    /**
     * Both codes are sent as typeOneCode and typeTwoCode; they stay "0" until the picker reports a
     * selection, which replaces both together.
     */
    private String typeCode = "0";
    private String childTypeCode = "0";

    private WorkShowReelStageAdapter showReelStageAdapter;

    //分页
    private int pageIndex = 1;
    /**
     * Reused for every request; all five keys are rewritten on each call, so values from an
     * earlier page or filter never linger.
     */
    HashMap<String, String> hashMap = new HashMap<>();
    private SPUtils spUtilsUserInfo;
    private CancelDialog cancelDialog;



    @Override
    protected int initLayout() {
        return R.layout.activity_work_show;
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        ivConfirm.setImageResource(R.mipmap.iv_add_black);

        tvContentName.setVisibility(View.GONE);

        tvTitle.setText("所有作品图");

        // The "allJson" store supplies the catalog read by initCustomOptionPicker, so it must be
        // obtained before that call below.
        spUtils = SPUtils.getInstance("allJson");
        spUtilsUserInfo = SPUtils.getInstance("userInfo");
        cancelDialog = new CancelDialog(this);
        gson = new Gson();
        intent = new Intent();

        initCustomOptionPicker();
    }

    /**
     * Builds two parallel lists: itemDataList position i holds a first-level type and
     * options2Items position i holds that type's children, so the positions the picker returns
     * index straight into both.
     */
    private void initCustomOptionPicker() {
        String allJson = spUtils.getString("all_json");
        if (TextUtils.isEmpty(allJson)) {
            return;
        }
        AllCommonModel allCommonModel = gson.fromJson(allJson, AllCommonModel.class);

        //选项1
        ArrayList<ChoseTypeModel> itemDataList = new ArrayList<>();
        //选项2
        ArrayList<ArrayList<ChoseTypeModel>> options2Items = new ArrayList<>();
        if (allCommonModel != null && allCommonModel.getData() != null && allCommonModel.getData().getOne() != null) {

            List<AllCommonModel.DataBean.oneBean> one = allCommonModel.getData().getOne();
            for (int i = 0; i < one.size(); i++) {
                //获取父级数据
                itemDataList.add(new ChoseTypeModel(one.get(i).getValueCode(), one.get(i).getValueName(), one.get(i).getBusinessField()));

                ArrayList<ChoseTypeModel> oneDataList = new ArrayList<>();
                // Each first-level entry is expected to have a non-null children list; its size
                // drives this loop.
                for (int j = 0; j < one.get(i).getChildren().size(); j++) {
                    oneDataList.add(new ChoseTypeModel(one.get(i).getChildren().get(j).getValueCode(), one.get(i).getChildren().get(j).getValueName(), one.get(i).getChildren().get(j).getBusinessField()));
                }
                // A parent with no children still gets one placeholder row with empty code and
                // name, so the second wheel always has an entry; selecting it sets childTypeCode
                // to "".
                if (oneDataList.size() == 0) {
                    oneDataList.add(new ChoseTypeModel("", ""));
                }
                options2Items.add(oneDataList);
            }

            pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    typeCode = itemDataList.get(options1).getValueCode();
                    String tex = itemDataList.get(options1).getValueName();
                    if (options2Items != null) {
                        childTypeCode = options2Items.get(options1).get(option2).getValueCode();
                        String tex2 = options2Items.get(options1).get(option2).getValueName();

                        // The label is the parent name directly followed by the child name, with
                        // no separator.
                        tvType.setText(tex + tex2);

                        refresh();
                    }

                }
            })
                    .setLayoutRes(R.layout.pickerview_custom_type, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            // The custom layout supplies its own finish and cancel buttons in
                            // place of the picker's defaults.
                            final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                            final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                            tvFinish.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData() is what fires onOptionsSelect with the current
                                    // wheel positions; without it, finishing would only close the
                                    // picker and nothing would change.
                                    pvCustomOptions.returnData();
                                    pvCustomOptions.dismiss();
                                }
                            });

                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pvCustomOptions.dismiss();
                                }
                            });
                        }
                    })

                    .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                    .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                    .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                    .setDividerType(WheelView.DividerType.WRAP)
                    .setContentTextSize(16)
                    .isCenterLabel(true)
                    .isRestoreItem(true)
                    .build();

            // Passing both lists links the second wheel to the first by index, so the children
            // shown are options2Items at the selected parent position.
            pvCustomOptions.setPicker(itemDataList, options2Items);
        }

    }


    @Override
    protected void initData() {

        // The adapter must exist before refresh(), which touches its load-more module and whose
        // response fills it.
        initAdapter();

        refresh();

        swipeLayout.setOnRefreshListener(() -> {
            refresh();
        });

        showReelStageAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadMore();
        });
    }

    private void initAdapter() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Automatic gap handling is off; instead the scroll listener below re-assigns spans when
        // scrolling stops near the top.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recycler.setLayoutManager(layoutManager);
        showReelStageAdapter = new WorkShowReelStageAdapter();
        recycler.setAdapter(showReelStageAdapter);

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Sized 2 because the layout has two columns; each slot receives the first fully
                // visible position in one column.
                int[] first = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(first);
                // When scrolling settles with position 1 fully visible first in either column, the
                // span assignments are recomputed so the two columns re-lay out from the top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (first[0] == 1 || first[1] == 1)) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });

        showReelStageAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            List<ShowWorkListModel.DataBeanX.DataBean> data = (ArrayList) baseQuickAdapter.getData();

            ShowWorkListModel.DataBeanX.DataBean dataBean = data.get(i);
            int fileType = dataBean.getFileType();//fileType:1图片2视频
            // For images, listPic flattens the files of every loaded item in order, and
            // listPicPosition counts files of the items before the tapped one so currentPosition
            // indexes into listPic. Example: items with 3, 2 and 4 files and a tap on the third
            // item (which has files) gives a listPic of 9 and currentPosition 5, that item's first
            // image.
            if (fileType == 1) {//图片：点击打开 对应作品

                List<Object> listPic = new ArrayList<>();
                //先获取整个图片List集合
                for (int j = 0; j < data.size(); j++) {
                    List<?> files = data.get(j).getFiles();
                    if (CollectionUtils.isNotEmpty(files)) {
                        for (int k = 0; k < files.size(); k++) {
                            listPic.add(files.get(k));
                        }
                    }
                }

                //获取当前item之前的所有图片位置
                List<Object> listPicPosition = new ArrayList<>();
                for (int j = 0; j < i; j++) {
                    if (CollectionUtils.isNotEmpty(dataBean.getFiles())) {
                        List<?> files = data.get(j).getFiles();
                        if (CollectionUtils.isNotEmpty(files)) {
                            for (int k = 0; k < files.size(); k++) {
                                listPicPosition.add(files.get(k));
                            }
                        }
                    }
                }

                // The detail screen opens read-only with the flattened images, the full loaded
                // item list and the start index.
                intent.setClass(this, ShowReelAddProDetailActivity.class);
                intent.putExtra("isEditor", false);
                intent.putExtra("currentPosition", listPicPosition.size());
                intent.putExtra("listPic", (Serializable) listPic);

                intent.putExtra("dataBeanList", (Serializable) data);
                intent.putExtra("isMore", true);
                intent.putExtra("noCopyright", true);
                startActivity(intent);

            } else if (fileType == 2) {//视频
                // Videos play from the item's filePath alone; the other items are not passed.
                String videoUrl = dataBean.getFilePath();
                intent.setClass(this, CircleVideoPlayActivity.class);
                intent.putExtra("path", videoUrl);
                startActivity(intent);
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void refresh() {
        // Load-more is switched off while page 1 reloads, so the end-of-list listener cannot
        // request a later page in the middle of a refresh.
        showReelStageAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        request();
    }

    /**
     * 无限加载
     */
    private void loadMore() {
        // The page is advanced before requesting; onError steps it back if that page fails.
        pageIndex++;
        request();
    }

    private void request() {

        // The checkbox is read at request time, so whatever state it holds when refresh() runs is
        // what gets sent.
        int certStatus = cbSelect.isChecked() ? 1 : 0;
        hashMap.put("certStatus", "" + certStatus);
        hashMap.put("pageNum", "" + pageIndex);
        hashMap.put("pageSize", ConstantsUtils.PAGESIZE);
        hashMap.put("typeOneCode", typeCode);
        hashMap.put("typeTwoCode", childTypeCode);

        OkGo.<BaseEntity<ShowWorkListModel.DataBeanX>>post(HttpApi.workShow)
                .upJson(gson.toJson(hashMap))
                .execute(new JsonCallback<BaseEntity<ShowWorkListModel.DataBeanX>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<ShowWorkListModel.DataBeanX>> response) {
                        // Nothing is updated unless both the body and its data are present.
                        if (response.body() != null && response.body().data != null) {

                            if (swipeLayout != null) {
                                swipeLayout.setRefreshing(false);
                            }
                            List<ShowWorkListModel.DataBeanX.DataBean> data = response.body().data.getData();

                            // Page 1 replaces the list; any later page is appended after what is
                            // already loaded.
                            if (pageIndex == 1) {
                                showReelStageAdapter.setList(data);

                                if (data.size() == 0) {
                                    //代表没有数据
                                    showReelStageAdapter.setEmptyView(getEmptyDataView());
                                }
                            } else {
                                showReelStageAdapter.addData(data);
                            }
                            // On the last page, a first page of 10 or fewer items turns load-more
                            // off so no end footer shows; otherwise loadMoreEnd() shows the end
                            // state. Example: a first page of 8 with no next page disables it,
                            // while page 3 with no next page ends it.
                            if (!response.body().data.isHasNextPage()) {
                                //第一页如果不够一页就不显示没有更多数据布局
                                if (pageIndex == 1 && data.size() <= 10) {
                                    showReelStageAdapter.getLoadMoreModule().setEnableLoadMore(false);
                                } else {
                                    showReelStageAdapter.getLoadMoreModule().loadMoreEnd();
                                }

                            } else {
                                // More pages exist, so the module is reset to fire again at the
                                // list end.
                                showReelStageAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }

                    }

                    @Override
                    public void onError(Response<BaseEntity<ShowWorkListModel.DataBeanX>> response) {
                        super.onError(response);
                        // An error stops the spinner; a failed later page is stepped back and
                        // marked failed so it can be retried. The list is left as it was.
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        if (pageIndex > 1) {
                            pageIndex--;
                            showReelStageAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    //获取数据无
    private View getEmptyDataView() {
        // Inflating against recycler without attaching lets the empty view take layout params
        // suited to the list.
        View view = getLayoutInflater().inflate(R.layout.empty_list_view, recycler, false);
        TextView tv_no_title = view.findViewById(R.id.tv_no_title);

        tv_no_title.setText("没有符合条件的结果");

        return view;
    }

    /**
     * Clicks on the checkbox and on its text label both re-run page 1; request() reads whatever
     * checked state the checkbox then has.
     */
    @OnClick({R.id.iv_cancel, R.id.cb_select, R.id.tv_select, R.id.tv_type, R.id.rl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;

            case R.id.tv_type:
                if (pvCustomOptions != null) {
                    pvCustomOptions.show();
                }
                break;

            case R.id.cb_select:
            case R.id.tv_select:
                refresh();
                break;

            case R.id.rl_right:
                new PointsUtils().points(7);

                userInfoByToken();
                break;
        }
    }

    /**
     * 用户判断
     */
    private void userInfoByToken() {
        // The request is tagged with this activity so OkGo can match it to the screen by tag.
        OkGo.<String>get(HttpApi.userInfoByToken)
                .tag(this)
                .execute(new JsonCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body arrives as a raw string and is parsed here; code and status are
                        // read from the parsed model.
                        InfoByTokenModel infoByTokenModel = gson.fromJson(response.body(), InfoByTokenModel.class);
                        int code = infoByTokenModel.getCode();
                        int status = infoByTokenModel.getStatus();

                        // Status 0 together with any one of these three codes sends the user to
                        // login; every other response is routed by identity type.
                        if (status == 0 && (code == 10008 || code == 10009 || code == 10011)) {
                            login();
                        } else {
                            if (infoByTokenModel.getData() != null) {
                                String identityType = infoByTokenModel.getData().getIdentityType();

                                // The identity type is saved to the userInfo store before
                                // branching, even when it is empty.
                                spUtilsUserInfo.put("identityType", identityType);
                                // The order matters: an empty value or one containing "0" goes to
                                // the authorization screen, so "01" also goes there; only values
                                // containing "1" and no "0" reach the server check, and any other
                                // value leads nowhere.
                                if (TextUtils.isEmpty(identityType)
                                        || identityType.contains("0")) {
                                    toCopyRightView();
                                } else if (identityType.contains("1")) {
                                    toCopyRight();
                                }
                            }
                        }
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    //登录
    private void login() {
        intent.setClass(this, LoginActivity.class);
        // The login screen receives this class's simple name as its tag extra.
        intent.putExtra("tag", getClass().getSimpleName());
        startActivity(intent);
    }

    //是否申请页面
    private void toCopyRightView() {
        intent.setClass(this, ProjectAuthPeopleActivity.class);
        startActivity(intent);
    }


    //点击版权申请
    private void toCopyRight() {
        //服务器判断
        OkGo.<BaseEntity<AuthInfoModel.DataBean>>get(HttpApi.authInfo)
                .execute(new JsonCallback<BaseEntity<AuthInfoModel.DataBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<AuthInfoModel.DataBean>> response) {
                        AuthInfoModel.DataBean dataBean = response.body().data;

                        // The server's flag decides the route: when true, the application screen
                        // opens directly; otherwise a dialog asks the user to add an ID number
                        // first.
                        if (dataBean.isIdCardNumberFlag()) {   //身份证号码
                            toCopyRightApply();

                        } else {
                            cancelDialog.setSingle(false)
                                    .setPositive("去完善")
                                    .setNegtive("稍后去")
                                    .setTitle("因用户协议调整，需上传身份证号才可进行发布原创作品")
                                    .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            cancelDialog.dismiss();
                                            //完善资料
                                            intent.setClass(WorkShowActivity.this, ProjectAuthPeopleActivity.class);
                                            String idCardBack = dataBean.getIdCardBack();
                                            String idCardFront = dataBean.getIdCardFront();
                                            String realName = dataBean.getRealName();
                                            intent.putExtra("idCardFront", idCardFront);
                                            intent.putExtra("idCardBack", idCardBack);
                                            intent.putExtra("realName", realName);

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

    private void toCopyRightApply() {
        intent.setClass(this, CopyrightApplyActivity.class);

        startActivity(intent);
    }

}
