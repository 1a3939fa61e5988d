package com.bx.wuliu.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bx.wuliu.entry.SearchEntry;

import java.util.List;

/**
 * 地址搜索建议和搜索历史列表：每行是地点名和所在区域。
 */
public class AddressResultAdapter extends BaseAdapter {

    private final Context context;
    private List<SearchEntry> data;

    public AddressResultAdapter(Context context, List<SearchEntry> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    context.getResources().getDisplayMetrics());
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            vh = new ViewHolder();
            vh.tvKey = new TextView(context);
            vh.tvKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            vh.tvKey.setTextColor(0xFF333333);
            vh.tvAddress = new TextView(context);
            vh.tvAddress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            vh.tvAddress.setTextColor(0xFF999999);
            row.addView(vh.tvKey);
            row.addView(vh.tvAddress);
            view = row;
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        SearchEntry entry = data.get(i);
        vh.tvKey.setText(entry.getKey());
        vh.tvAddress.setText(entry.getAddress());
        return view;
    }

    static class ViewHolder {
        TextView tvKey;
        TextView tvAddress;
    }
}
