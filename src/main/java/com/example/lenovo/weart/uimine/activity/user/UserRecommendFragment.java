/*
 * Lists, page by page, the articles returned by the queryArticle endpoint for the user whose id
 * comes from the host UserHomePageActivity, and shows a "no recommended works" placeholder when
 * the first page is empty. initView builds the list and adapter and registers with EventBus, and
 * initData makes the first request. After that, the adapter's load-more callback and LoginH5
 * events change pageIndex and call request again. The response callback reads the same pageIndex
 * to decide whether to replace or append rows. Tapping a row opens ArticleDetailsActivity for that
 * article.
 */
package com.example.lenovo.weart.uimine.activity.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseFragment;
import com.example.lenovo.weart.bean.UserHomeModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.LoginH5;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uihome.activity.ArticleDetailsActivity;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.uimine.adapter.UserHomeFabuAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserRecommendFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * 1-based page number sent as pageNum. loadMore raises it before requesting, a LoginH5 reload
     * resets it to 1, and a failed later page lowers it again so the same page is asked for next
     * time.
     */
    private int pageIndex = 1;
    private UserHomeFabuAdapter userHomeFabuAdapter;

    private SPUtils spUtils;
    private String uid;
    private String token;
    /**
     * Request body reused across calls; request overwrites the same four keys each time, so no
     * value from an earlier page carries over.
     */
    private HashMap<String, String> map;
    private Gson gson;
    /**
     * One Intent shared by every item click; each click sets the target class and overwrites the
     * artId and position extras before starting it.
     */
    private Intent intent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the fragment to be hosted by UserHomePageActivity; any other host
        // throws ClassCastException here, before uid is set.
        UserHomePageActivity activity = (UserHomePageActivity) context;
        spUtils = activity.getSpUtils();
        token = spUtils.getString("token");
        uid = activity.getUid();
    }

    public static UserRecommendFragment getInstance(String param) {
        UserRecommendFragment fragment = new UserRecommendFragment();
        return fragment;
    }

    @Override
    protected void initView(View view) {
        map = new HashMap<>();

        gson = new Gson();
        intent = new Intent();

        // The matching unregister is in onDestroy, so getLoginH5 only receives events between
        // these two calls.
        EventBus.getDefault().register(this);

        initRecy();
    }

    private void initRecy() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        userHomeFabuAdapter = new UserHomeFabuAdapter();
        userHomeFabuAdapter.setAnimationEnable(true);
        recycler.setAdapter(userHomeFabuAdapter);

        // Scrolling to the end of the list calls loadMore, which moves to the next page and
        // requests it.
        userHomeFabuAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());

        userHomeFabuAdapter.setOnItemClickListener((adapter, view, i) -> {
            UserHomeModel.DataBeanX.DataBean dataBean = (UserHomeModel.DataBeanX.DataBean)
                    adapter.getData().get(i);

            int artId = dataBean.getArtId();

            intent.setClass(getContext(), ArticleDetailsActivity.class);
            intent.putExtra("artId", artId);
            // The adapter position is passed along as well as the article id.
            intent.putExtra("position",i);

            startActivity(intent);
        });
    }

    //---------------------------------------监听刷新----------------------------------------------

    private void loadMore() {
        pageIndex++;
        request();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginH5(LoginH5 loginH5) {
        // Only isLogon == 2 reloads, and it fetches again from the first page.
        if (loginH5.isLogon == 2) {
            pageIndex = 1;
            request();
        }
    }

    //---------------------------------------网络请求----------------------------------------------

    @Override
    protected void initData(Context context) {
        // pageIndex is still 1 on this first call, so the callback replaces the list rather than
        // appending.
        request();
    }

    private void request() {
        // The map holds strings and is sent as a JSON body built by Gson, so the page number is
        // turned into a string first.
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        map.put("type", "2");
        map.put("userId", uid);

        OkGo.<BaseEntity<UserHomeModel.DataBeanX>>post(HttpApi.queryArticle)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<UserHomeModel.DataBeanX>>() {
                    @Override
                    public void onSuccess(Response<BaseEntity<UserHomeModel.DataBeanX>> response) {

                        if (response == null || response.body() == null)
                            return;

                        UserHomeModel.DataBeanX bean = response.body().data;

                        List<UserHomeModel.DataBeanX.DataBean> dataList = bean.getData();

                        // Page 1 replaces the adapter's rows, so a reload after LoginH5 discards
                        // what was shown; later pages append.
                        if (pageIndex == 1) {
                            userHomeFabuAdapter.setList(dataList);
                            if (dataList.size() == 0) {
                                userHomeFabuAdapter.setEmptyView(getEmptyDataView());
                            }
                        } else {
                            userHomeFabuAdapter.addData(dataList);
                        }

                        // A page with at most PAGESIZECOUNT items is treated as the last one and
                        // ends load-more; a larger page leaves the footer ready to request the
                        // next one.
                        if (dataList.size() <= ConstantsUtils.PAGESIZECOUNT) {
                            userHomeFabuAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            userHomeFabuAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<UserHomeModel.DataBeanX>> response) {
                        super.onError(response);
                        // Only a later page rolls back. If page 3 fails, pageIndex returns to 2,
                        // so the next load-more asks for page 3 again and the footer shows the
                        // failure. A failed first page leaves the list as it was.
                        if (pageIndex > 1) {
                            pageIndex--;
                            userHomeFabuAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    //---------------------------------------生命周期----------------------------------------------

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.user_fragment_home_page;
    }

    //---------------------------------------缺省页----------------------------------------------
    private View getEmptyDataView() {
        // Inflated against recycler without attaching it, so its layout params suit the list; the
        // adapter shows it in place of rows.
        View noDataView = getLayoutInflater().inflate(R.layout.empty_search_view, recycler, false);
        TextView tvNoTitle = noDataView.findViewById(R.id.tv_no_title);
        tvNoTitle.setText("未推荐过作品");
        return noDataView;
    }

}
