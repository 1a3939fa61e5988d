/*
 * Supplies a list widget with one circular amount label per string in data, and keeps a single
 * selected index. getView inflates a row or reuses one, fills in its text, and then styles it as
 * selected or unselected by comparing position with clickPosition. setClickPosition changes that
 * index and asks the widget to redraw, so both the old and the new selection are restyled.
 */
package com.bx.wuliu.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.utils.BxUtil;
import com.bx.wuliu.R;

import java.util.List;

public class AddmoneyAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> data;
    /**
     * Index of the highlighted row. It defaults to 0, so the first item shows as selected before
     * any call to setClickPosition. No range check is made, so a value outside 0..count-1
     * highlights nothing.
     */
    private int clickPosition;

    public AddmoneyAdapter(List<String> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
        notifyDataSetChanged();
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public List<String> getData() {
        return data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget then asks for no rows.
        return data == null ? 0 : data.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_addmoney, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tvAddMoney.setText(data.get(position));
        // The cast assumes the label's parent in item_addmoney is a LinearLayout. The params are
        // changed in place and then set back on the label.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vh.tvAddMoney.getLayoutParams();
        // Both branches set background, text size, color, width and height, so a recycled row that
        // was selected before is fully reset. Example: with clickPosition 2, row 2 gets the
        // system-colored oval sized from BxUtil.dip2px(context, 50), and every other row gets the
        // gray oval sized from 40.
        if (clickPosition == position) {
            vh.tvAddMoney.setBackgroundResource(R.drawable.view_oval_system_addmoney);
            // COMPLEX_UNIT_PX makes setTextSize treat the dip2px result as raw pixels, so the
            // value is not scaled a second time.
            vh.tvAddMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, BxUtil.dip2px(context, 8));
            vh.tvAddMoney.setTextColor(context.getResources().getColor(R.color.system));
            layoutParams.width = BxUtil.dip2px(context, 50);
            layoutParams.height = BxUtil.dip2px(context, 50);
            vh.tvAddMoney.setLayoutParams(layoutParams);
        } else {
            vh.tvAddMoney.setBackgroundResource(R.drawable.view_oval_gray_addmoney);
            vh.tvAddMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, BxUtil.dip2px(context, 5));
            vh.tvAddMoney.setTextColor(context.getResources().getColor(R.color.gray));
            layoutParams.width = BxUtil.dip2px(context, 40);
            layoutParams.height = BxUtil.dip2px(context, 40);
            vh.tvAddMoney.setLayoutParams(layoutParams);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_addMoney)
        TextView tvAddMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
