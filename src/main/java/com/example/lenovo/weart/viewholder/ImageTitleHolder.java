package com.example.lenovo.weart.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lenovo.weart.R;

/**
 * A banner page of layout banner_image_title: the picture, its title and the "from ..." label.
 */
public class ImageTitleHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView tvTitle;
    public TextView tvFormTitle;

    public ImageTitleHolder(@NonNull View view) {
        super(view);
        imageView = view.findViewById(R.id.image);
        tvTitle = view.findViewById(R.id.bannerTitle);
        tvFormTitle = view.findViewById(R.id.tv_form_title);
    }
}
