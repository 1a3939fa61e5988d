/*
 * Shows car sizes, each row half the screen width, with one selected index kept in clickIndex.
 * Drawing the selected row also passes its CarList to the getHlvClickDataListener, so the listener
 * learns the current selection through getView rather than from a click handler. setData resets
 * the selection to the first item and setClickIndex moves it; both are followed by a redraw.
 */
package com.bx.wuliu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.wuliu.R;
import com.bx.wuliu.entry.CarList;

import java.util.ArrayList;
import java.util.List;

public class HlvCarSizeAdapter extends BaseAdapter {

    private final Context context;
    private List<CarList> list;
    /**
     * Index of the selected row. It is 0 by default and after each setData, so the first entry is
     * selected whenever the list changes.
     */
    private int clickIndex = 0;
    private getHlvClickDataListener getHlvClickDataListener;

    public HlvCarSizeAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setData(List<CarList> carList) {
        this.list = carList;
        clickIndex = 0;
        notifyDataSetChanged();
    }

    public List<CarList> getData() {
        return list;
    }

    public void setGetHlvClickDataListener(HlvCarSizeAdapter.getHlvClickDataListener getHlvClickDataListener) {
        this.getHlvClickDataListener = getHlvClickDataListener;
    }

    public int getClickIndex() {
        return clickIndex;
    }

    public void setClickIndex(int clickIndex) {
        this.clickIndex = clickIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hlv_carsize, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vh.ll.getLayoutParams();
            // Context must be an Activity. Example: on a display 1080 pixels wide, each row is 540
            // wide; this is set once at inflation and kept by recycled rows. The cast requires
            // ll's parent to be a LinearLayout.
            lp.width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 2;
            vh.ll.setLayoutParams(lp);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tvName.setText(list.get(position).getCarname());
        // The listener is called every time the selected row is drawn, which can happen more than
        // once for one selection. It must therefore be set before the first layout, and it will
        // receive repeat calls with the same item.
        if (clickIndex == position) {
            vh.tvName.setTextColor(context.getResources().getColor(R.color.system));
            getHlvClickDataListener.getHlvClickData(list.get(position));
        } else {
            vh.tvName.setTextColor(context.getResources().getColor(R.color.gray));
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.ll)
        LinearLayout ll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface getHlvClickDataListener {
        void getHlvClickData(CarList carList);
    }
}
