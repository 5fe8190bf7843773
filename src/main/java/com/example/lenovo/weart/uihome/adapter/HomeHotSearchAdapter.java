/*
 * Shows hot search terms as a ranked list in item_home_search_hot. The item count is capped at
 * five, and convert picks a distinct rank icon for each of the positions 0 to 4 before writing the
 * term. The cap and the five icon cases line up, so every visible row gets an icon.
 */
package com.example.lenovo.weart.uihome.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;

public class HomeHotSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HomeHotSearchAdapter() {
        super(R.layout.item_home_search_hot);
    }

    /**
     * With 8 terms this returns 5, so only the first five rows exist. With 5 or fewer it returns
     * the base count unchanged.
     */
    @Override
    protected int getDefItemCount() {
        if (getData().size() > 5) {
            return 5;
        }
        return super.getDefItemCount();
    }

    @Override
    protected void convert(BaseViewHolder holder, String bean) {
        // Layout position 0 is the top term and gets the first-place icon; positions 1 to 4 get
        // the following rank icons in order.
        int layoutPosition = holder.getLayoutPosition();
        ImageView imageView = holder.getView(R.id.iv_xuhao);
        switch (layoutPosition) {
            case 0: {
                imageView.setImageResource(R.mipmap.iv_search_first);
                break;
            }
            case 1: {
                imageView.setImageResource(R.mipmap.iv_search_second);
                break;
            }
            case 2: {
                imageView.setImageResource(R.mipmap.iv_search_third);
                break;
            }
            case 3: {
                imageView.setImageResource(R.mipmap.iv_search_fourth);
                break;
            }
            case 4: {
                imageView.setImageResource(R.mipmap.iv_search_five);
                break;
            }

        }

        holder.setText(R.id.tv_title, bean);

    }
}
