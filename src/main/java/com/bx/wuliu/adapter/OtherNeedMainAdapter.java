/*
 * Lists Systemneed items as rows of a name and a delete icon, and on delete keeps three places in
 * step: the need list held by WuliuApplication, this adapter's list and MainActivity. The
 * constructor needs a context that is a MainActivity whose application is a WuliuApplication, plus
 * the ListView this adapter feeds, so the list can be re-measured after a removal. A delete clears
 * the matching need's click flag in the app's list, removes the row here, refreshes and
 * re-measures the list, then calls the activity's setMoney.
 */
package com.bx.wuliu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.utils.BxUtil;
import com.bx.wuliu.R;
import com.bx.wuliu.activity.MainActivity;
import com.bx.wuliu.entry.Systemneed;
import com.bx.wuliu.util.WuliuApplication;

import java.util.ArrayList;
import java.util.List;

/** 适配器 */
public class OtherNeedMainAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty so getCount works before setData; setData then keeps the caller's list itself,
     * and removals change that list.
     */
    private List<Systemneed> data = new ArrayList<>();
    private final WuliuApplication app;
    private final ListView lv;

    public OtherNeedMainAdapter(Context context,ListView lv) {
        this.context = context;
        app = (WuliuApplication) context.getApplicationContext();
        this.lv = lv;
    }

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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_other_need_main, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Systemneed need = data.get(position);
        holder.tvNeed.setText(need.getNeedname());
        // The icon is hidden on every bind, including for recycled rows.
        holder.imgDeleteNeed.setVisibility(View.GONE);
        holder.imgDeleteNeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Systemneed systemneed = data.get(position);
                List<Systemneed> appDatas = app.getSystemneed();
                // Searches the app list by need id and clears only the first match; with no match
                // the list is stored back unchanged.
                for (int i = 0; i < appDatas.size(); i++) {
                    if (systemneed.getNeedid() == appDatas.get(i).getNeedid()) {
                        appDatas.get(i).setClickFlag(false);
                        break;
                    }
                }
                app.setSystemneed(appDatas);
                // Removes by the position captured at bind, after the app list has been updated
                // from the same item.
                data.remove(position);
                notifyDataSetChanged();
                BxUtil.setListViewHeightBasedOnChildren(lv);
                MainActivity act = (MainActivity) context;
                act.goBackFlag = false;
                act.setMoney();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_need)
        TextView tvNeed;
        @Bind(R.id.img_delete_need)
        ImageView imgDeleteNeed;
        @Bind(R.id.rl_need)
        RelativeLayout rlNeed;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
