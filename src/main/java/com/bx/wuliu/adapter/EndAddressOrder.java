package com.bx.wuliu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bx.wuliu.entry.ReceiveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表中一个订单的终点地址列表，每行一个终点。
 */
public class EndAddressOrder extends BaseAdapter {

    private Context context;
    private List<ReceiveInfo> data;

    public EndAddressOrder(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    public void setData(List<ReceiveInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
            tv.setPadding(0, padding, 0, padding);
        }
        tv.setText(data.get(position).getEndaddress());
        return tv;
    }
}
