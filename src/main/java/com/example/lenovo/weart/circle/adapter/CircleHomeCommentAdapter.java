/*
 * Shows a short preview of a post's comments, at most two rows, each reading "nickname：content".
 * "[图片]" is appended when the comment carries a picture.
 */
package com.example.lenovo.weart.circle.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.CircleHomePageListModel;

public class CircleHomeCommentAdapter extends BaseQuickAdapter<CircleHomePageListModel.DataBeanX.DataBean.CommentsBean, BaseViewHolder> {
    public CircleHomeCommentAdapter() {
        super(R.layout.item_circle_pic_comment);
    }

    @Override
    protected int getDefItemCount() {
        int itemCount = 0;
        // Caps the row count at two while leaving the data list intact. Five comments show two
        // rows, while one comment goes through the library's default count and shows one.
        if (getData().size() > 2) {
            itemCount = 2;
        } else {
            itemCount = super.getDefItemCount();
        }

        return itemCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleHomePageListModel.DataBeanX.DataBean.CommentsBean item) {
        // A full-width colon separates the nickname from the comment text.
        helper.setText(R.id.tv_nickname, item.getNickName() + "：");

        String picUrl = item.getPicUrl();
        TextView tvContent = (TextView) helper.getView(R.id.tv_content);
        String content = item.getContent();
        // TextUtils.isEmpty treats both null and "" as having no picture.
        if (!TextUtils.isEmpty(picUrl)) {
            tvContent.setText(content + "[图片]");
        } else {
            tvContent.setText(content);
        }




    }
}
