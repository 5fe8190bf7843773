package com.example.lenovo.weart.uihome.adapter;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.ArticleCopyRightModel;
import com.example.lenovo.weart.bean.ArticleDetailModel;
import com.example.lenovo.weart.bean.DetialShowTypeModel;
import com.example.lenovo.weart.uihome.activity.ArticleDetialPreViewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArticlePersonDetailsAdapter extends BaseQuickAdapter<DetialShowTypeModel, BaseViewHolder> {
    /**
     * Shared by every picture tap in every section; extras left from an earlier tap stay on it
     * unless overwritten.
     */
    private Intent intent;
    /**
     * Every picture URL of the detail; the index of a tapped URL in this list becomes
     * currentPosition.
     */
    private List<String> listPic;
    private List<DetialShowTypeModel> showTypeModels;
    private ArticleDetailModel.DataBean dataBean;
    private int position;

    public ArticlePersonDetailsAdapter() {
        super(R.layout.item_article_person);
        intent = new Intent();
        listPic = new ArrayList<>();
        showTypeModels = new ArrayList<>();
        dataBean = new ArticleDetailModel.DataBean();
    }

    @Override
    protected void convert(BaseViewHolder helper, DetialShowTypeModel detialShowTypeModel) {
        RecyclerView mRecycler = helper.findView(R.id.recycler);
        helper.setText(R.id.tv_title, detialShowTypeModel.getTitleName());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // Nested scrolling is off so the inner list does not scroll on its own inside the outer
        // one.
        mRecycler.setNestedScrollingEnabled(false);
        List<ArticleCopyRightModel> listCopyType = new ArrayList<>();
        List<ArticleCopyRightModel> newDatas = new ArrayList<>();

        String pic = "";
        int needCertOne = 0;
        int needCertTwo = 0;
        int needCertThree = 0;
        needCertOne = detialShowTypeModel.getNeedCertOne();
        needCertTwo = detialShowTypeModel.getNeedCertTwo();
        needCertThree = detialShowTypeModel.getNeedCertThree();
        if (! TextUtils.isEmpty(detialShowTypeModel.getPic())) {
            pic = detialShowTypeModel.getPic();

            // The regex "\\," splits on commas, so "a.jpg,b.jpg" gives two models; an empty or
            // null pic skips this and leaves both lists empty.
            String[] split = pic.split("\\,");

            for (int i = 0; i < split.length; i++) {
                listCopyType.add(new ArticleCopyRightModel(split[i]));
                newDatas.add(new ArticleCopyRightModel(split[i]));
            }
        }

        int layoutPosition = helper.getLayoutPosition();
        if ((needCertOne == 2 && layoutPosition == 0 )
                || (needCertTwo == 2 && layoutPosition == 1)
                || (needCertThree == 2 && layoutPosition == 2)) {

            final ArticleDenialCopyRightPicAdapter articleDenialPicAdapter = new ArticleDenialCopyRightPicAdapter();
            mRecycler.setAdapter(articleDenialPicAdapter);
            articleDenialPicAdapter.setList(listCopyType);
            articleDenialPicAdapter.setOnItemClickListener((adapter, view, pos) -> {
                String clickPic = ((ArticleCopyRightModel) adapter.getData().get(pos)).getPicUrl();
                // The loop has no break, so with duplicate URLs the last matching index wins; with
                // no match, currentPosition is not written on this tap.
                for (int i = 0; i < listPic.size(); i++) {
                    if (clickPic.equals(listPic.get(i))) {
                        intent.putExtra("currentPosition", i);
                    }
                }
                intent.setClass(getContext(), ArticleDetialPreViewActivity.class);
                intent.putExtra("listPic", (Serializable) listPic);
                intent.putExtra("showTypeModels", (Serializable) showTypeModels);
                intent.putExtra("dataBean", dataBean);
                intent.putExtra("position", position);
                ActivityUtils.startActivity(intent);
            });
        } else {

            ArticleDenialPicAdapter articleDenialPicAdapter = new ArticleDenialPicAdapter();
            mRecycler.setAdapter(articleDenialPicAdapter);
            articleDenialPicAdapter.setList(newDatas);
            articleDenialPicAdapter.setOnItemClickListener((adapter, view, pos) -> {
                String clickPic =
                        ((ArticleCopyRightModel) adapter.getData().get(pos)).getPicUrl();
                for (int i = 0; i < listPic.size(); i++) {
                    if (clickPic.equals(listPic.get(i))) {
                        intent.putExtra("currentPosition", i);
                    }
                }
                intent.setClass(getContext(), ArticleDetialPreViewActivity.class);
                intent.putExtra("listPic", (Serializable) listPic);
                intent.putExtra("showTypeModels", (Serializable) showTypeModels);
                intent.putExtra("dataBean", dataBean);
                intent.putExtra("position", position);
                ActivityUtils.startActivity(intent);
            });
        }
    }


    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are seen
     * on the next tap.
     */
    public void setPicList(List<String> listPic) {
        this.listPic = listPic;
    }

    public void setDateList(List<DetialShowTypeModel> showTypeModels) {
        this.showTypeModels = showTypeModels;
    }

    public void setDate(ArticleDetailModel.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public void setPostion(int pos) {
        this.position = pos;
    }
}
