/*
 * Feeds a list of TypeBean names into a list view: each row inflates R.layout.item_type and shows
 * the bean's name in R.id.name_view. The list starts empty and is replaced whole by setInfoList,
 * which triggers a redraw.
 */
package com.android.chengcheng.rider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.bean.TypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行类型列表
 */
public class TypeAdapter extends BaseAdapter {
    private Context context;
    private List<TypeBean> mTypeBeanList = new ArrayList<TypeBean>();

    public TypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list passed to setInfoList counts as zero rows.
        return mTypeBeanList != null ? mTypeBeanList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mTypeBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView nameTextView;
        // New rows are inflated once and keep their TextView in the tag, so recycled rows skip the
        // findViewById lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_type, parent, false);
            nameTextView = convertView.findViewById(R.id.name_view);
            convertView.setTag(nameTextView);
        } else {
            nameTextView = (TextView) convertView.getTag();
        }
        nameTextView.setText(mTypeBeanList.get(position).getName());
        return convertView;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so the adapter sees the caller's
     * later changes to that list.
     */
    public void setInfoList(List<TypeBean> mList) {
        this.mTypeBeanList = mList;
        notifyDataSetChanged();
    }
}
