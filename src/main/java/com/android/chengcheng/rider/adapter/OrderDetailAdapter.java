/*
 * Lists order detail entries as rows of a key text and a value text in a ListView-style adapter.
 * setInfoList swaps in a new list and refreshes. getView inflates a row only when there is no
 * recycled one, and otherwise reuses the ViewHolder stored in the row's tag.
 */
package com.android.chengcheng.rider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.bean.TaskDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情的名称-内容行
 */
public class OrderDetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty so the adapter can be attached before any data arrives.
     */
    private List<TaskDetailBean.InfoBean> mInfoList = new ArrayList<TaskDetailBean.InfoBean>();

    public OrderDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // setInfoList may store null, and the count is then 0. That keeps getItem and getView from
        // being called on a null list.
        return mInfoList != null ? mInfoList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            // Inflating with the parent and false gives the row the parent's layout params without
            // attaching it to the parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_detail, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        TaskDetailBean.InfoBean mInfoBean = mInfoList.get(position);
        // A null entry writes empty strings instead of skipping the row, so a recycled row does
        // not keep the previous row's text.
        if (mInfoBean != null) {
            mViewHolder.keyTextView.setText(mInfoBean.getKey());
            mViewHolder.valueTextView.setText(mInfoBean.getValue());
        } else {
            mViewHolder.keyTextView.setText("");
            mViewHolder.valueTextView.setText("");
        }
        return convertView;
    }

    public void setInfoList(List<TaskDetailBean.InfoBean> mList) {
        // The caller's list is stored by reference, so later changes to it appear after the next
        // notifyDataSetChanged.
        this.mInfoList = mList;
        notifyDataSetChanged();
    }

    /**
     * The holder is stored in the row's tag, so findViewById runs once per inflated row instead of
     * once per bind.
     */
    static class ViewHolder {
        private TextView keyTextView;
        private TextView valueTextView;

        ViewHolder(View view) {
            keyTextView = view.findViewById(R.id.key_view);
            valueTextView = view.findViewById(R.id.value_view);
        }
    }
}
