/*
 * Lists the user's business cards from HttpApi.businessCart and lets the user pick, edit, delete
 * or add one. initView prepares the list, pull-to-refresh, the delete dialog and the adapter.
 * initData and each onRestart call requset, which fetches the cards and installs the item-child
 * click handler. Tapping a row saves its id and title to the "card" preferences and closes the
 * screen. The delete icon posts the card with status "-1" after confirmation, and the edit and add
 * actions open AddCardActivity.
 */
package com.example.lenovo.weart.uifabu.collect.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.CardMannerModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifabu.collect.adapter.CardMannerAdapter;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardMannerActivity extends BaseActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * One Intent is shared by the edit and add paths; each use sets the target class and the
     * extras that path puts.
     */
    private Intent intent;
    private Gson gson;
    private CardMannerAdapter cardMannerAdapter;
    /**
     * Replaced by the adapter's data in each click handler and by the response list after a fetch,
     * so listener positions index into it.
     */
    List<CardMannerModel.DataBean> dataBeanList;
    /**
     * Built once as a two-button dialog; its bottom listener is replaced on every delete tap so it
     * acts on the latest position.
     */
    CancelDialog cancelDialog;
    private SPUtils spUtilsCard;

    @Override
    protected int initLayout() {
        return R.layout.card_manner_activity;
    }


    @Override
    protected void initView() {
        tvTitle.setText("名片管理");
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        ivConfirm.setImageResource(R.mipmap.iv_add_black);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        intent = new Intent();
        gson = new Gson();
        dataBeanList = new ArrayList<>();
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        // Pull-to-refresh reruns the same fetch, and the spinner is stopped in both the success
        // and the error callback.
        swipeLayout.setOnRefreshListener(() -> requset());
        cancelDialog = new CancelDialog(this);
        cancelDialog.setSingle(false).setPositive("删除").setNegtive("取消")
                .setTitle("是否删除此名片");

        initAdapter();
        // Preference store "card" that receives the chosen card as "userCarid" and
        // "userCaridName".
        spUtilsCard = SPUtils.getInstance("card");
    }

    private void initAdapter() {
        cardMannerAdapter = new CardMannerAdapter(R.layout.item_card_manner, dataBeanList);
        recycler.setAdapter(cardMannerAdapter);

        cardMannerAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the adapter's current list so the position matches the rows on screen after
            // setList or removeAt.
            dataBeanList = (List<CardMannerModel.DataBean>) adapter.getData();
            String id = dataBeanList.get(position).getId();
            String title = dataBeanList.get(position).getTitle();
            spUtilsCard.put("userCarid", id);
            spUtilsCard.put("userCaridName", title);
            finish();
        });
    }

    @Override
    protected void initData() {
        requset();
    }


    private void requset() {
        OkGo.<String>get(HttpApi.businessCart)
                .execute(new JsonCallback<String>(CardMannerActivity.this) {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The null check covers a reply that arrives after unbind has cleared the
                        // bound views.
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        CardMannerModel baseModel = gson.fromJson(response.body(), CardMannerModel.class);
                        // setList replaces every row with the fetched cards.
                        dataBeanList =  baseModel.getData();
                        cardMannerAdapter.setList(dataBeanList);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                    }
                });

        // Installed after every fetch; it decides between delete and edit by the id of the tapped
        // child view.
        cardMannerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            dataBeanList = (List<CardMannerModel.DataBean>) adapter.getData();
            switch (view.getId()) {
                case R.id.iv_del:
                    cancelDialog.setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            cancelDialog.dismiss();
                            // The position captured at tap time is passed on, so a successful
                            // delete removes that row without a refetch.
                            delCard(dataBeanList.get(position).getId(), position);
                        }

                        @Override
                        public void onNegtiveClick() {
                            cancelDialog.dismiss();
                        }
                    }).show();
                    break;
                case R.id.iv_edit:
                    // Passes the card's pictures, title, id and status as extras under the keys
                    // shown.
                    intent.setClass(CardMannerActivity.this, AddCardActivity.class);
                    intent.putExtra("font", dataBeanList.get(position).getFrontPic());
                    intent.putExtra("back", dataBeanList.get(position).getBackPic());
                    intent.putExtra("title", dataBeanList.get(position).getTitle());
                    intent.putExtra("id", dataBeanList.get(position).getId());
                    intent.putExtra("status", dataBeanList.get(position).getStatus());
                    startActivity(intent);
                    break;
            }
        });
    }


    /**
     * 删除名片
     */
    final void delCard(String id, int position) {
        // Deletion posts a JSON body with the card's id and status "-1" to the same endpoint used
        // for listing. A reply status of 1 removes the row locally; any other status shows the
        // server's msg.
        Map<String, String> unknownParam = new HashMap<>();
        unknownParam.put("id", id);
        unknownParam.put("status", "-1");
        String str = gson.toJson(unknownParam);
        OkGo.<String>post(HttpApi.businessCart)
                .upJson(str)
                .execute(new JsonCallback<String>(CardMannerActivity.this) {


                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                        if (baseModel.status == 1) {
                            cardMannerAdapter.removeAt(position);
                        } else {
                            MyToastUtils.showCenter(baseModel.msg);
                        }
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches whenever the screen comes back from another screen, such as AddCardActivity
        // after an edit or an add.
        initData();
    }


    @OnClick({R.id.iv_cancel, R.id.iv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_confirm:
                intent.setClass(this, AddCardActivity.class);
                // An empty id is sent for a new card, whereas the edit path sends the existing
                // card's id.
                intent.putExtra("id", "");
                startActivity(intent);
                break;
        }
    }
}
