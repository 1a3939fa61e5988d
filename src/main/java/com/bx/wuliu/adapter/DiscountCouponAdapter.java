/*
 * Shows a list of CouponInfo rows with title, type, validity time and amount, and reports row
 * clicks to an OnItemListener. setData replaces the list and addData appends to it; both store
 * flag and trigger a redraw. getView reuses rows through the ViewHolder tag. On each call it
 * attaches a fresh click listener, so the captured index matches the row's current position.
 */
package com.bx.wuliu.adapter;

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
import com.bx.wuliu.entry.myCoupon.CouponInfo;

import java.util.ArrayList;
import java.util.List;

public class DiscountCouponAdapter extends BaseAdapter {
    private Context context;
    /**
     * Begins as an empty list, so getCount works before any setData. After setData it is the
     * caller's own list object, and addData then appends into that list.
     */
    private List<CouponInfo> data;
    private OnItemListener onItemListener;
    private int flag;

    public DiscountCouponAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    public void setData(List<CouponInfo> list, int flag) {
        this.data = list;
        this.flag = flag;
        notifyDataSetChanged();
    }

    public List<CouponInfo> getData() {
        return data;
    }

    public void addData(List<CouponInfo> list, int flag) {
        data.addAll(list);
        this.flag = flag;
        notifyDataSetChanged();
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_discount_coupon, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        CouponInfo couponInfo = data.get(i);
        vh.tvCouponManjian.setText(couponInfo.getTitle());
        vh.tvCouponNew.setText(couponInfo.getType());
        vh.tvCouponTime.setText("有效期："+couponInfo.getAddtime());
        vh.tvCouponMoney.setText(couponInfo.getMoney());
        // The listener is replaced on every bind because a recycled row would otherwise report the
        // position it was first built for. setOnItemListener must have been called before any row
        // is clicked, since onItemListener is used without a null check.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemListener.deleteClick(i);
                // Redraws after the callback, so any change that deleteClick makes to the list
                // shows at once.
                notifyDataSetChanged();
            }
        });
        return view;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface OnItemListener {
        void deleteClick(int position);
    }

    static class ViewHolder {
        @Bind(R.id.tv_coupon_manjian)
        TextView tvCouponManjian;
        @Bind(R.id.tv_new_coupon)
        TextView tvCouponNew;
        @Bind(R.id.tv_coupon_time)
        TextView tvCouponTime;
        @Bind(R.id.tv_coupon_money)
        TextView tvCouponMoney;
        @Bind(R.id.ll_coupon)
        LinearLayout llCouponMoney;
        @Bind(R.id.view_line_coupon)
        View viewCoupon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
