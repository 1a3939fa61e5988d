/*
 * Shows car types, each row one third of the screen width with an image and a name. Rows whose
 * CartypeList reports isClickFlag are drawn as selected. setData swaps the whole list and redraws.
 * getView sizes each newly inflated row once, then on every call loads the icon through Picasso
 * and sets the underline and text color from the item's flag.
 */
package com.bx.wuliu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.wuliu.R;
import com.bx.wuliu.entry.CartypeList;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HlvAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Empty until setData is called. Selection state lives in each item's isClickFlag rather than
     * in the adapter, so getView reads it again for every row.
     */
    private List<CartypeList> list;

    public HlvAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setData(List<CartypeList> carTypeList) {
        this.list = carTypeList;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hlv, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
            // Requires context to be an Activity, because it is cast to reach the window manager;
            // the display width is in pixels. Example: a width of 1080 gives 1080 / 3 = 360 for
            // ll_hlv. This is done only at inflation, because recycled rows keep their width.
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            double wdwidth = (double) width / 3;
            // The cast requires ll_hlv's parent in item_hlv to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vh.llHlv.getLayoutParams();
            layoutParams.width = (int) wdwidth;
            vh.llHlv.setLayoutParams(layoutParams);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        CartypeList cartypeList = list.get(position);
        vh.tvNameHlv.setText(cartypeList.getName());
        // Unselected items load the getBackimgabb image, hide the underline and use gray text.
        // Selected items load getImgabb, show the underline and use the system color. INVISIBLE
        // keeps the underline's space, so row height does not change, and fit() scales the image
        // to the ImageView's measured size.
        if (!cartypeList.isClickFlag()) {
            Picasso.with(context)
                    .load(cartypeList.getBackimgabb())
                    .fit()
                    .into(vh.imgIconHlv);
            vh.imgLineHlv.setVisibility(View.INVISIBLE);
            vh.tvNameHlv.setTextColor(context.getResources().getColor(R.color.gray));
        } else {
            Picasso.with(context)
                    .load(cartypeList.getImgabb())
                    .fit()
                    .into(vh.imgIconHlv);
            vh.imgLineHlv.setVisibility(View.VISIBLE);
            vh.tvNameHlv.setTextColor(context.getResources().getColor(R.color.system));
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.img_icon_hlv)
        ImageView imgIconHlv;
        @Bind(R.id.tv_name_hlv)
        TextView tvNameHlv;
        @Bind(R.id.img_line_hlv)
        ImageView imgLineHlv;
        @Bind(R.id.ll_hlv)
        LinearLayout llHlv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
