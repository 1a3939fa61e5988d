/*
 * Shows a list of CouponInfo as coupon cards with title, type, validity text and amount, and
 * reports taps to a listener. One flag covers the whole list and picks the card background: 1 for
 * usable, 2 for used, 3 for overdue. setData replaces the list, addData appends a further batch,
 * and each call sets the flag for every row shown. A tap passes the row position to
 * OnItemListener.deleteClick, so setOnItemListener must be called before rows can be clicked.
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

/** 使用优惠券适配器 */
public class UnDiscountCouponAdapter extends BaseAdapter {

    private Context context;
    private List<CouponInfo> data;
    private OnItemListener onItemListener;
    private int flag;
    public UnDiscountCouponAdapter(Context context) {
        this.context = context;
        data = new ArrayList<CouponInfo>();
    }

    /** flag,1:使用优惠券，2.已使用, 3.逾期  */
    public void setData(List<CouponInfo> data, int flag) {
        this.data = data;
        // Because flag covers the whole list, a later addData with another flag restyles the rows
        // already shown as well.
        this.flag = flag;
        notifyDataSetChanged();
    }
    public List<CouponInfo> getData() {
        return data;
    }

    /** flag,1:使用优惠券，2.已使用, 3.逾期  */
    public void addData(List<CouponInfo> data, int flag) {
        // Appends into whichever list is held, so after setData that is the caller's own list,
        // which grows as well.
        this.data.addAll(data);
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_undiscount_coupon, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CouponInfo couponInfo = data.get(position);
        holder.tvCouponManjian.setText(couponInfo.getTitle());
        holder.tvCouponNew.setText(couponInfo.getType());//新人
        // The validity line shows the add time after a fixed prefix.
        holder.tvCouponTime.setText("有效期："+couponInfo.getAddtime());//有效时间
        holder.tvCouponMoney.setText(couponInfo.getMoney());//优惠券金额
        // Example: with flag 2 every row gets the used background. Any value other than 1, 2 or 3
        // leaves the background as it was, which on a recycled row is the one it last had.
        if(flag == 1) {
            holder.llCouponMoney.setBackground(context.getResources().getDrawable(R.mipmap.coupon_bg2x));
        }else if(flag == 2) {
            holder.llCouponMoney.setBackground(context.getResources().getDrawable(R.mipmap.coupon_bg_used2x));
        }else if(flag == 3) {
            holder.llCouponMoney.setBackground(context.getResources().getDrawable(R.mipmap.coupon_bg_overdue2x));
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemListener.deleteClick(position);
                // Refreshes after the callback so any change the listener made to getData() is
                // redrawn.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.view_line_coupon)
        View viewCoupon;//矩形上边视图
        @Bind(R.id.tv_coupon_manjian)
        TextView tvCouponManjian;//满减
        @Bind(R.id.tv_new_coupon)
        TextView tvCouponNew;//新人
        @Bind(R.id.tv_coupon_time)
        TextView tvCouponTime;//优惠券有效时间
        @Bind(R.id.tv_coupon_money)
        TextView tvCouponMoney;//优惠价金额
        @Bind(R.id.ll_coupon)
        LinearLayout llCouponMoney;//红色矩形所在的线性布局

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /** 设置点击事件，接口 */
    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /** 点击某一项获取其position */
    public interface OnItemListener {
        void deleteClick(int i);
    }
}
