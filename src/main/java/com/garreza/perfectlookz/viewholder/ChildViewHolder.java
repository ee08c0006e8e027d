/*
 * Holds one RecyclerView row view and adds nothing beyond what RecyclerView.ViewHolder already
 * stores.
 */
package com.garreza.perfectlookz.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * creating a Child View Holder
 */
public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }

}
