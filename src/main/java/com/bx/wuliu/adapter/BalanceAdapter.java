/*
 * Lists balance records, one row per Record, showing a name, a time, a signed amount and a state
 * label. setData replaces the list and addData appends more records to it, and each one is
 * followed by a redraw. getView reuses rows through the ViewHolder tag and reformats the amount on
 * every call.
 */
package com.bx.wuliu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.wuliu.R;
import com.bx.wuliu.entry.Record;

import java.text.DecimalFormat;
import java.util.List;

public class BalanceAdapter extends BaseAdapter {

    private static final int FLAG_ING = 1;
    private static final int FLAG_OK = 2;
    private final Context context;
    /**
     * Starts out null, so setData must be called before the adapter is attached to a list or
     * appended to, because getCount and addData read it directly.
     */
    private List<Record> data;

    public BalanceAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Record> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<Record> data) {
        this.data.addAll(data);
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
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_balance, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Record record = data.get(position);
        // The pattern "#.00" forces two decimals and drops a zero integer part: 12.5 becomes
        // "12.50" and 0.5 becomes ".50".
        DecimalFormat df = new DecimalFormat("#.00");
        String mongey = record.getMongey();
        // the first character is the sign, the rest is the amount
        String addOrSubtract = mongey.substring(0, 1);
        // replace removes every copy of the sign character, not only the first. For "-30" the sign
        // is "-" and newMoney is "30", which is shown as "-30.00". Double.valueOf throws
        // NumberFormatException if what remains is not a number.
        String newMoney = mongey.replace(addOrSubtract, "");
        vh.tvNumberItem.setText(addOrSubtract + df.format(Double.valueOf(newMoney)));
        vh.tvTitleItem.setText(record.getName());
        vh.tvTimeItem.setText(record.getAddtime());
        // Only state 1 (FLAG_ING) gets the in-progress text. Any other value, including 2, shows
        // the done text.
        if (record.getState() == FLAG_ING) {
            vh.tvFlagItem.setText(context.getString(R.string.activity_myBalanceMore_flagIng));
        } else {
            vh.tvFlagItem.setText(context.getString(R.string.activity_myBalanceMore_flagOK));
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_title_item)
        TextView tvTitleItem;
        @Bind(R.id.tv_number_item)
        TextView tvNumberItem;
        @Bind(R.id.tv_time_item)
        TextView tvTimeItem;
        @Bind(R.id.tv_flag_item)
        TextView tvFlagItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
