/*
 * Supplies rows to an AdapterView from a list of CircleAiteBean, each row showing a name, an
 * avatar, an auth badge and an alphabetical section letter. getView inflates item_circle_area only
 * when no recycled view is given and caches its child views in a ViewHolder kept in the view's
 * tag. It then binds the bean at that position. The section letter is decided by comparing each
 * entry's first spell with the previous entry's, so the list is expected to arrive grouped by that
 * field. updateListView swaps in a new list and asks the view to redraw.
 */
package com.example.lenovo.weart.circle.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.CircleAiteBean;

import java.util.List;

/**
 * desc : 提到圈子
 */
public class CircleAiteAdapter extends BaseAdapter {
    /**
     * Held by reference and read directly by getCount and getView, so it must be non-null before
     * the view asks for rows.
     */
    private List<CircleAiteBean> mBeans;
    private Context mContext;

    public CircleAiteAdapter(Context context, List<CircleAiteBean> list) {
        this.mContext = context;
        this.mBeans = list;
    }

    public void updateListView(List<CircleAiteBean> list) {
        this.mBeans = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot rather than a particular bean
        // after updateListView.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available. Otherwise the holder stored in
        // its tag is reused, which skips the findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_circle_area, null, false);
            viewHolder.txtTag = convertView.findViewById(R.id.txt_tag);
            viewHolder.txtName = convertView.findViewById(R.id.txt_name);
            viewHolder.ivHead = convertView.findViewById(R.id.iv_head);
            viewHolder.ivAuth = convertView.findViewById(R.id.iv_auth);
            viewHolder.viewLine = convertView.findViewById(R.id.view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.txtName.setText(mBeans.get(position).name);
        // show the initial letter only at the start of each letter group
        String tag = mBeans.get(position).fisrtSpell.toUpperCase();
        // The first row always shows its letter, and later rows show it only when it differs from
        // the previous row's. Both are compared after upper-casing, so the spells a, A, b give
        // headers at rows 0 and 2 only.
        if (position == 0) {
            viewHolder.txtTag.setVisibility(View.VISIBLE);
            viewHolder.txtTag.setText(tag);
        } else {
            String lastTag = mBeans.get(position - 1).fisrtSpell.toUpperCase();
            if (tag.equals(lastTag)) {
                viewHolder.txtTag.setVisibility(View.GONE);
            } else {
                viewHolder.txtTag.setVisibility(View.VISIBLE);
                viewHolder.txtTag.setText(tag);
            }
        }
        // The badge shows whenever identityType contains the character 1 anywhere, not only when
        // it equals "1".
        if (mBeans.get(position).identityType.contains("1")){
            viewHolder.ivAuth.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ivAuth.setVisibility(View.GONE);
        }

        RequestOptions requestOptions = new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new CircleCrop()));
        if (isDarkMode()) {
            requestOptions.placeholder(R.mipmap.iv_circle_head_defult_dark);
        } else {
            requestOptions.placeholder(R.mipmap.iv_circle_head_defult);
        }
        // The load is issued on every bind so that a recycled avatar view is pointed at this row's
        // URL.
        Glide.with(mContext).load(mBeans.get(position).headUrl).apply(requestOptions).into(viewHolder.ivHead);

        return convertView;
    }

    private class ViewHolder {
        private TextView txtTag;
        private TextView txtName;
        private ImageView ivHead,ivAuth;
        private View viewLine;
    }

    private boolean isDarkMode() {
        int nightModeFlags = mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                return true;
            case Configuration.UI_MODE_NIGHT_NO:
            default:
                return false;
        }
    }
}
