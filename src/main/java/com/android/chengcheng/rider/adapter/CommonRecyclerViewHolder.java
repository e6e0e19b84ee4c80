/*
 * A RecyclerView holder that looks up child views by id on first use and caches them, so repeated
 * binds skip findViewById. Its text and image setters go through the same cache.
 */
package com.android.chengcheng.rider.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用ViewHolder，按id缓存子view
 */
public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * SparseArray maps int ids to views without boxing the keys.
     */
    private SparseArray<View> mViews = new SparseArray<>();

    public CommonRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // A null result from findViewById is stored as well but reads back as null, so a missing
        // id is searched for again on every call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked here. A wrong type fails with ClassCastException where the caller
        // assigns the result, for example setText on an ImageView id.
        return (V) view;
    }

    public void setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setImage(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        // resId is a drawable resource id, not a view id.
        imageView.setImageResource(resId);
    }
}
