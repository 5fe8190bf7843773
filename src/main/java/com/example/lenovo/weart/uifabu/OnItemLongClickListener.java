package com.example.lenovo.weart.uifabu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Long press on a cell of a picture grid.
 */
public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v);
}
