/*
 * List adapter for menu rows, each showing a LeftBean's image resource as a background and its
 * name. setInfoList replaces the data and clear empties it, and both redraw the list.
 */
package com.android.chengcheng.rider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.bean.LeftBean;

import java.util.ArrayList;
import java.util.List;

public class LeftAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty. setInfoList stores the caller's list object, so clear() empties that same
     * list.
     */
    private List<LeftBean> mLeftBeanList = new ArrayList<LeftBean>();

    public LeftAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        if (mLeftBeanList != null && !(mLeftBeanList.isEmpty()))
            return mLeftBeanList.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mLeftBeanList != null && !(mLeftBeanList.isEmpty()))
            return mLeftBeanList.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // Inflates only when there is no row to recycle, and caches the holder in the view's tag
        // for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_left, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);

        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        if (mLeftBeanList != null && mLeftBeanList.size() > 0) {
            LeftBean mLeftBean = mLeftBeanList.get(position);
            // The image resource id from the bean is applied as the view's background, not its
            // image source.
            mViewHolder.imageView.setBackgroundResource(mLeftBean.getImageResource());
            mViewHolder.nameTextView.setText(mLeftBean.getName());
        }
        return convertView;
    }

    /**
     * Replaces the data by reference and triggers a redraw; null is accepted and yields no rows.
     */
    public void setInfoList(List<LeftBean> mList) {
        this.mLeftBeanList = mList;
        notifyDataSetChanged();
    }

    public void clear() {
        if (mLeftBeanList != null) {
            mLeftBeanList.clear();
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {
        private ImageView imageView;
        private TextView nameTextView;

        ViewHolder(View view) {
            imageView = view.findViewById(R.id.imageview);
            nameTextView = view.findViewById(R.id.textview);
        }

    }

}
