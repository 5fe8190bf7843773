/*
 * Lists the articles a user has published, page by page, on a page of UserHomePageActivity.
 * onAttach reads the token and user id from the host, and initView builds a vertical list and
 * registers for login events. request() posts pageNum, pageSize, type and userId to the article
 * query, replacing the list on page one and appending to it after that. Tapping an article opens
 * ArticleDetailsActivity with its id and row position.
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

public class UserFabuFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private UserHomeFabuAdapter userHomeFabuAdapter;
    private String uid;
    /**
     * Next page to fetch. It is 1 at start and after a login reload, goes up in loadMore, and goes
     * back down when that page fails.
     */
    private int pageIndex = 1;
    private String token;
    /**
     * One request body is shared by every request() call, which overwrites the same four keys each
     * time.
     */
    private HashMap<String, String> map;
    private Gson gson;
    private SPUtils spUtils;
    private Intent intent;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be UserHomePageActivity or this cast throws. The token and uid are copied
        // once, here.
        UserHomePageActivity activity = (UserHomePageActivity) context;
        spUtils= activity.getSpUtils();
        token = spUtils.getString("token");
        uid = activity.getUid();
    }



    public static UserFabuFragment getInstance(String title) {
        UserFabuFragment fragment = new UserFabuFragment();
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // request() and the tap handler use these objects, so they must exist before initData
        // sends its request.
        map = new HashMap<>();
        gson = new Gson();
        intent = new Intent();
        EventBus.getDefault().register(this);
        initRecy();
    }

    private void initRecy() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recycler.setLayoutManager(layoutManager);
        userHomeFabuAdapter = new UserHomeFabuAdapter();
        userHomeFabuAdapter.setAnimationEnable(true);
        recycler.setAdapter(userHomeFabuAdapter);
        // Reaching the end of the list calls loadMore for the next page.
        userHomeFabuAdapter.getLoadMoreModule().setOnLoadMoreListener(() ->loadMore());
        userHomeFabuAdapter.setOnItemClickListener((adapter, view, position) -> {
            List mList = adapter.getData();
            // The adapter data is read as a raw List, so each item is cast back to the article
            // bean to get its id. The position passed along counts across all pages loaded so far.
            int  artId = ((UserHomeModel.DataBeanX.DataBean) mList.get(position)).getArtId();
            intent.setClass(getContext(), ArticleDetailsActivity.class);
            intent.putExtra("artId", artId);
            intent.putExtra("position",position);
            startActivity(intent);

        });
    }









    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginH5(LoginH5 loginEventH5) {
        // Only isLogon equal to 2 triggers a reload, which requests the list again from page one.
        if (loginEventH5.isLogon==2){
            pageIndex = 1;
            request();
        }
    }


    private void loadMore() {
        // pageIndex is raised before request() so that request() sends the new value.
        pageIndex++;
        request();
    }


    @Override
    protected void initData(Context context) {
        request();

    }

    private void request() {
        // With pageIndex 2, the body sends pageNum "2" together with the fixed page size, type "1"
        // and the user id.
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        map.put("type", "1");
        map.put("userId", uid);
        OkGo.<BaseEntity<UserHomeModel.DataBeanX>>post(HttpApi.queryArticle)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<UserHomeModel.DataBeanX>>() {
                    @Override
                    public void onSuccess(Response<BaseEntity<UserHomeModel.DataBeanX>> response) {
                        if (response != null && response.body() != null) {
                            List<UserHomeModel.DataBeanX.DataBean> data = response.body().data.getData();
                            // Page one replaces the whole list; every later page is appended to
                            // it.
                            if (pageIndex == 1) {
                                userHomeFabuAdapter.setList(data);
                                if (data.size() == 0) {
                                    userHomeFabuAdapter.setEmptyView(getEmptyDataView());
                                }
                            } else {
                                userHomeFabuAdapter.addData(data);
                            }
                            // A page with PAGESIZECOUNT items or fewer is taken as the last one
                            // and stops load-more. A larger page resets the footer for another
                            // load.
                            if (data.size() <= ConstantsUtils.PAGESIZECOUNT) {
                                userHomeFabuAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                userHomeFabuAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<UserHomeModel.DataBeanX>> response) {
                        super.onError(response);
                        // A failed later page rolls pageIndex back, so the next scroll retries it.
                        // A failed first page leaves the list and the counter unchanged.
                        if (pageIndex > 1) {
                            pageIndex--;
                            userHomeFabuAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }




    /**
     * Placeholder for an empty first page. It is inflated without being attached to recycler, and
     * its caption differs from the one on the activities tab.
     */
    private View getEmptyDataView() {
        View view = getLayoutInflater().inflate(R.layout.empty_search_view, recycler, false);
        TextView tv_no_title = view.findViewById(R.id.tv_no_title);
        tv_no_title.setText("未发布过作品");
        return view;
    }






    @Override
    protected int initLayout() {
        return R.layout.user_fragment_home_page;
    }







    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
