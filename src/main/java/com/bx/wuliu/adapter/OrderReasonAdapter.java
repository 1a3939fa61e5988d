/*
 * Feeds a single-choice ListView of cancel reasons. Each row shows a reason name, and the row
 * whose index equals clickPosition is drawn in the system color with the checked radio image.
 * Callers move the choice with setClickPosition, which redraws the list, and read it back with
 * getClickPosition.
 */
package com.bx.wuliu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.wuliu.R;
import com.bx.wuliu.entry.Reason;

import java.util.ArrayList;
import java.util.List;

public class OrderReasonAdapter extends BaseAdapter {

    private final Context context;
    private List<Reason> data;
    /**
     * Starts at 0, so the first reason shows as chosen until setClickPosition is called; a value
     * outside the list highlights no row.
     */
    private int clickPosition;
    public OrderReasonAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    /**
     * Keeps the caller's list and leaves clickPosition unchanged, so an earlier choice stays on
     * the same index in the new list.
     */
    public void setData(List<Reason> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    public void setClickPosition(int position) {
        clickPosition = position;
        notifyDataSetChanged();
    }

    public int getClickPosition() {
        return clickPosition;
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
            view = LayoutInflater.from(context).inflate(R.layout.item_cancel_reason, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        Reason reason = data.get(i);
        vh.tvTitleItem.setText(reason.getReasonname());

        // Black and the unchecked image are reset on every bind so a recycled row that was the
        // chosen one does not keep its highlight.
        vh.tvTitleItem.setTextColor(context.getResources().getColor(R.color.black));
        vh.imgSelecterItem.setImageResource(R.mipmap.radiobutton1);
        if (clickPosition == i) {
            vh.tvTitleItem.setTextColor(context.getResources().getColor(R.color.system));
            vh.imgSelecterItem.setImageResource(R.mipmap.radiobutton2);
        }

        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tv_title_item)
        TextView tvTitleItem;
        @Bind(R.id.img_selecter_item)
        ImageView imgSelecterItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
