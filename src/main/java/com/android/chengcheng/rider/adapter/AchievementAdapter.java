/*
 * List adapter for achievement tiles built from LeftBean items. Each row shows the item's count
 * and name, and positions 0 to 3 each get a fixed background image. setInfoList replaces the data
 * and clear empties it, and both call notifyDataSetChanged so the list redraws.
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

public class AchievementAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty. setInfoList stores the caller's list object itself, so clear() also empties
     * the caller's list.
     */
    private List<LeftBean> mLeftBeanList = new ArrayList<LeftBean>();
    /**
     * Stored by setOnItemClickListener.
     */
    private OnItemClickListener mOnItemClickListener;

    public AchievementAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows, so nothing is drawn.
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
        // A new row is inflated only when there is none to recycle; the holder is kept in the tag
        // so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_achievement, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);

        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Guards against a null list; getCount already returns 0 in that case.
        if (mLeftBeanList != null && mLeftBeanList.size() > 0) {
            LeftBean mLeftBean = mLeftBeanList.get(position);
            mViewHolder.countTextView.setText(mLeftBean.getCount());
            mViewHolder.typeTextView.setText(mLeftBean.getName());
            // The background depends on the row's position, not its data: 0 jiedan, 1 tuijian, 2
            // haoping, 3 shouyi. Other positions set no background, so a recycled row keeps the
            // one it last showed.
            switch (position) {
                case 0:
                    mViewHolder.bgView.setBackgroundResource(R.mipmap.jiedan);
                    break;
                case 1:
                    mViewHolder.bgView.setBackgroundResource(R.mipmap.tuijian);
                    break;
                case 2:
                    mViewHolder.bgView.setBackgroundResource(R.mipmap.haoping);
                    break;
                case 3:
                    mViewHolder.bgView.setBackgroundResource(R.mipmap.shouyi);
                    break;
            }
        }
        return convertView;
    }

    /**
     * A null list is accepted; getCount and getItem then report no rows.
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

    /**
     * Holds one row's image and two text views, looked up once when the row is inflated.
     */
    static class ViewHolder {
        private ImageView bgView;
        private TextView typeTextView;
        private TextView countTextView;

        ViewHolder(View view) {
            bgView = view.findViewById(R.id.bg_view);
            countTextView = view.findViewById(R.id.count_view);
            typeTextView = view.findViewById(R.id.type_view);
        }

    }

    /**
     * Callback that receives a type string and a position.
     */
    public interface OnItemClickListener {
        void onItemClick(String type, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


}
