/*
 * Adapter for a twelve-cell level requirement grid built from LeftBean items, laid out as three
 * rows of four. A cell's position picks its alignment and its label and unit: rows are order
 * count, good-review count and referral count, and columns align left, centre, centre, right. The
 * item's isTrue flag chooses highlight colours or grey for all three texts.
 */
package com.android.chengcheng.rider.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.bean.LeftBean;

import java.util.ArrayList;
import java.util.List;

public class LevelAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty. setInfoList stores the caller's list object, and clear() empties it.
     */
    private List<LeftBean> mLeftBeanList = new ArrayList<LeftBean>();
    /**
     * Stored by setOnItemClickListener.
     */
    private OnItemClickListener mOnItemClickListener;

    public LevelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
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
        if (convertView == null) {
            // Inflates only when there is no row to recycle, and caches the holder in the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_level, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);

        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        if (mLeftBeanList != null && mLeftBeanList.size() > 0) {
            LeftBean mLeftBean = mLeftBeanList.get(position);
            // Only the value text comes from the item; the label and unit are chosen by position
            // below.
            mViewHolder.valueView.setText(mLeftBean.getName());
            // When isTrue, the label and unit are black and the value uses the main colour.
            // Otherwise all three are grey (color_999).
            if (mLeftBean.isTrue()){
                mViewHolder.labelView.setTextColor(context.getResources().getColor(R.color.black_normal));
                mViewHolder.valueView.setTextColor(context.getResources().getColor(R.color.main_color));
                mViewHolder.unitView.setTextColor(context.getResources().getColor(R.color.black_normal));
            }else{
                mViewHolder.labelView.setTextColor(context.getResources().getColor(R.color.color_999));
                mViewHolder.valueView.setTextColor(context.getResources().getColor(R.color.color_999));
                mViewHolder.unitView.setTextColor(context.getResources().getColor(R.color.color_999));

            }
            // Alignment follows position % 4: 0 is left, 1 and 2 are centre, 3 is right. For
            // example, position 6 is in the 2/6/10 group, so it is centred. Only positions 0 to 11
            // are handled.
            if (position==0||position==4||position==8){
                mViewHolder.baseView.setGravity(Gravity.LEFT);
            }else  if (position==1||position==5||position==9){
                mViewHolder.baseView.setGravity(Gravity.CENTER);
            }else  if (position==2||position==6||position==10){
                mViewHolder.baseView.setGravity(Gravity.CENTER);
            }else  if (position==3||position==7||position==11){
                mViewHolder.baseView.setGravity(Gravity.RIGHT);
            }
            // The label follows position / 4: row 0 is 接单数 with unit 单, row 1 is 好评数 with unit 单,
            // and row 2 is 推荐数 with unit 人. For example, position 9 gets 推荐数 and 人.
            if (position==0||position==1||position==2||position==3){
                mViewHolder.labelView.setText("接单数");
                mViewHolder.unitView.setText("单");
            }else  if (position==4||position==5||position==6||position==7){
                mViewHolder.labelView.setText("好评数");
                mViewHolder.unitView.setText("单");
            }else  if (position==8||position==9||position==10||position==11){
                mViewHolder.labelView.setText("推荐数");
                mViewHolder.unitView.setText("人");
            }
        }
        return convertView;
    }

    /**
     * Replaces the data and redraws. The layout above assumes items are ordered row by row, four
     * per row.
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
     * Caches the row container, used for gravity, and the label, value and unit text views.
     */
    static class ViewHolder {
        private TextView valueView;
        private TextView labelView;
        private TextView unitView;
        private LinearLayout baseView;

        ViewHolder(View view) {
            baseView=view.findViewById(R.id.base_view);
            labelView = view.findViewById(R.id.textview1);
            valueView = view.findViewById(R.id.textview2);
            unitView = view.findViewById(R.id.textview3);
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
