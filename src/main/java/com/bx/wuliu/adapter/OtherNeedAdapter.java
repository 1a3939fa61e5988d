/*
 * Shows a list of Systemneed items as rows of a name and a checkbox, and writes each row's checked
 * state back into its item's click flag. setData must run before the list asks for its count,
 * since data starts null. Both the row click and the checkbox change update the item and then call
 * notifyDataSetChanged, so getView re-binds every visible row from the model; the model, not the
 * widget, holds the state that counts.
 */
package com.bx.wuliu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.wuliu.R;
import com.bx.wuliu.entry.Systemneed;

import java.util.List;

/** 适配器 */
public class OtherNeedAdapter extends BaseAdapter {

    private Context context;
    private List<Systemneed> data;

    public OtherNeedAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is stored as given, not copied, so getData returns the caller's own list and flag
     * changes made here show up there.
     */
    public void setData(List<Systemneed> data) {
        this.data = data;
        notifyDataSetChanged();
    }
    public List<Systemneed> getData() {
        return data;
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_other_need, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listeners below capture position, so each re-bind points them at the row this
        // recycled view now shows; the old row's listener is dropped before the box is set.
        Systemneed need = data.get(position);
        holder.tvNeed.setText(need.getNeedname());
        holder.ckNeed.setOnCheckedChangeListener(null);
        holder.ckNeed.setChecked(need.getClickFlag());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row tap toggles from the box's current state: an unchecked box stores true,
                // and the refresh then ticks the box through setChecked when the row is re-bound.
                data.get(position).setClickFlag(!holder.ckNeed.isChecked());
                notifyDataSetChanged();
            }
        });
        holder.ckNeed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A direct tap on the box stores its new state as is.
                data.get(position).setClickFlag(b);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_need)
        TextView tvNeed;
        @Bind(R.id.ck_need)
        CheckBox ckNeed;
        @Bind(R.id.rl_need)
        RelativeLayout rlNeed;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
