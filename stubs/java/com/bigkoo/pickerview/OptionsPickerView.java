// Stand-in for Android-PickerView 3.x's OptionsPickerView (com.bigkoo.pickerview, not served by any
// registry): a three-level picker shown as a dialog. A bar with 取消 / title / 确定 sits over three
// lists (level 1, the level-2 items of the chosen level-1 item, the level-3 items of the chosen level-2
// item); tapping an item chooses it and resets the levels below to their first item. 确定 closes the
// dialog and reports the three chosen indexes to the listener. Items show
// IPickerViewData.getPickerViewText() when they implement it, otherwise their toString().
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * Keeps the lists from setPicker and builds its views only in show, so setPicker must be called
 * before show for the lists to appear. Each Column holds its level's items and chosen index.
 * choose1 and choose2 read those indexes to refill the levels below, and a level becomes an empty
 * list when the level above has no entry at that index.
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private Context context;
        private OnOptionsSelectListener listener;
        private String titleText = "";
        private int titleColor = Color.BLACK;
        private int submitColor = Color.BLUE;
        private int cancelColor = Color.BLUE;
        private int textColorCenter = Color.BLACK;
        private int dividerColor = Color.LTGRAY;
        private int contentTextSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private Builder builder;
    private List<?> options1 = Collections.emptyList();
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;
    private Column column1;
    private Column column2;
    private Column column3;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1 == null ? Collections.emptyList() : options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        Context context = builder.context;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barText(context, "取消", builder.cancelColor);
        TextView title = barText(context, builder.titleText, builder.titleColor);
        final TextView submit = barText(context, "确定", builder.submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        View divider = new View(context);
        divider.setBackgroundColor(builder.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // The real library shows each level as a scrolling wheel whose centred item is the choice;
        // this stub shows each level as a plain list whose item is chosen by tapping.
        LinearLayout lists = new LinearLayout(context);
        column1 = new Column(context);
        column2 = new Column(context);
        column3 = new Column(context);
        int height = (int) (220 * context.getResources().getDisplayMetrics().density);
        for (Column column : new Column[]{column1, column2, column3}) {
            lists.addView(column.listView, new LinearLayout.LayoutParams(0, height, 1));
        }
        root.addView(lists);

        column1.setItems(options1);
        choose1(0);
        column1.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose1(position);
            }
        });
        column2.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose2(position);
            }
        });
        column3.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                column3.setSelected(position);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                builder.listener.onOptionsSelect(column1.selected, column2.selected, column3.selected, submit);
            }
        });

        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void choose1(int position) {
        column1.setSelected(position);
        column2.setItems(options2 != null && position < options2.size() ? options2.get(position) : null);
        choose2(0);
    }

    private void choose2(int position) {
        column2.setSelected(position);
        List<? extends List<?>> level3 = options3 != null && column1.selected < options3.size()
                ? options3.get(column1.selected) : null;
        column3.setItems(level3 != null && position < level3.size() ? level3.get(position) : null);
        column3.setSelected(0);
    }

    private TextView barText(Context context, String text, int color) {
        TextView view = new TextView(context);
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return view;
    }

    /** One level: a list whose chosen item is drawn in the centre colour. */
    private class Column extends BaseAdapter {
        final ListView listView;
        List<?> items = Collections.emptyList();
        int selected;

        Column(Context context) {
            listView = new ListView(context);
            listView.setDivider(new ColorDrawable(builder.dividerColor));
            listView.setDividerHeight(1);
            listView.setAdapter(this);
        }

        void setItems(List<?> items) {
            this.items = items == null ? Collections.emptyList() : items;
            notifyDataSetChanged();
        }

        void setSelected(int position) {
            selected = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            Object item = items.get(position);
            view.setText(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize);
            view.setTextColor(position == selected ? builder.textColorCenter : Color.GRAY);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 12, 0, 12);
            return view;
        }
    }
}
