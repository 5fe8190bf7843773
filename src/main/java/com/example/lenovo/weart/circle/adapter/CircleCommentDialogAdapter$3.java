package com.example.lenovo.weart.circle.adapter;

import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.CircleCommentListModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Stores one page of replies for the top-level comment at layoutPosition.
 */
class CircleCommentDialogAdapter$3 extends JsonCallback<BaseEntity<CircleCommentListModel.DataBeanX>> {
    final CircleCommentDialogAdapter outerAdapter;

    final int pageIndex;
    final List dataBeans;
    final int layoutPosition;

    CircleCommentDialogAdapter$3(CircleCommentDialogAdapter outerAdapter, final int pageIndex, final List list, final int layoutPosition) {
        super();
        this.outerAdapter = outerAdapter;
        this.pageIndex = pageIndex;
        this.dataBeans = list;
        this.layoutPosition = layoutPosition;
    }

    @Override
    public void onSuccess(final Response<BaseEntity<CircleCommentListModel.DataBeanX>> response) {
        BaseEntity<CircleCommentListModel.DataBeanX> baseEntity = response.body();
        List<CircleCommentListModel.DataBeanX.DataBean> data = baseEntity.data.getData();
        //如果是第一页数据，就直接设置，如果后续分页，先拼接然后更新
        if (this.pageIndex == 1) {
            ((CircleCommentListModel.DataBeanX.DataBean) this.dataBeans.get(this.layoutPosition)).setArticleCommentTwo(data);
        }
        else {
            ((CircleCommentListModel.DataBeanX.DataBean) this.dataBeans.get(this.layoutPosition)).getArticleCommentTwo().addAll(data);
        }
        boolean hasNextPage = baseEntity.data.isHasNextPage();
        // An empty page leaves pageIndex and the more flag as they were, so the next tap asks for
        // the same page again.
        if (data.size() > 0) {
            if (this.pageIndex == 1) {
                this.outerAdapter.commentSecondAdapter.setList(((CircleCommentListModel.DataBeanX.DataBean) this.dataBeans.get(this.layoutPosition)).getArticleCommentTwo());
            }
            else {
                this.outerAdapter.commentSecondAdapter.addData(((CircleCommentListModel.DataBeanX.DataBean) this.dataBeans.get(this.layoutPosition)).getArticleCommentTwo());
            }
            ((CircleCommentListModel.DataBeanX.DataBean) this.dataBeans.get(this.layoutPosition)).setPageIndex(this.pageIndex);
            ((CircleCommentListModel.DataBeanX.DataBean) this.dataBeans.get(this.layoutPosition)).setMore(!hasNextPage);
            // A full rebind rebuilds each reply adapter from the beans and re-runs the footer
            // check.
            this.outerAdapter.notifyDataSetChanged();
        }
    }
}
