/*
 * Feeds a ListView with order rows, each showing car name, time, state, start address, driver name
 * and a nested list of destination addresses. A per-position selection map backs a multi-select
 * mode that setViewVisibility switches on and off. In that mode, a tap on the row or on its nested
 * list toggles the position's flag and swaps the radio image. Outside it, the tap stores the
 * position through setClickPoision on the application object and opens an activity chosen by the
 * order's state text. Callers read the selections from getMap, keyed by list position.
 */
package com.bx.wuliu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.utils.BxUtil;
import com.bx.wuliu.R;
import com.bx.wuliu.activity.ConfirmOrderActivity;
import com.bx.wuliu.activity.DistributeLeafletsActivity;
import com.bx.wuliu.activity.LockOrderActivity;
import com.bx.wuliu.activity.LookOrderActivity;
import com.bx.wuliu.activity.OrderDetailsActivity;
import com.bx.wuliu.entry.OrderList;
import com.bx.wuliu.entry.ReceiveInfo;
import com.bx.wuliu.util.WuliuApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderAdapter extends BaseAdapter {

    private final Context context;
    private List<OrderList> list;
    /**
     * Maps list position to whether that order is checked. getView reads map.get(i) as a boolean,
     * so every shown position needs an entry; setData and addData put one for each index.
     */
    private Map<Integer, Boolean> map;
    /**
     * When true, rows show the selector image and taps toggle the selection instead of opening a
     * page.
     */
    private boolean viewVisibility = false;

    public MyOrderAdapter(Context context) {
        this.list = new ArrayList<>();
        this.context = context;
        map = new HashMap<>();
    }

    /**
     * Keeps the caller's list itself and marks each of its indices unchecked. Keys past the new
     * size that an earlier, longer list put in the map stay there.
     */
    public void setData(List<OrderList> data) {
        this.list = data;
        for (int i = 0; i < data.size(); i++) {
            map.put(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list and then rebuilds the whole map, so earlier selections are
     * reset. For example, 10 rows followed by 5 more gives keys 0 to 14, all false.
     */
    public void addData(List<OrderList> data) {
        this.list.addAll(data);
        map.clear();
        for (int i = 0; i < this.list.size(); i++) {
            map.put(i, false);
        }
        notifyDataSetChanged();
    }

    public List<OrderList> getData() {
        return list;
    }

    /**
     * Sets every current position to isFlag, so true checks all rows and false clears them, then
     * redraws so the radio images follow.
     */
    public void setMapAll(boolean isFlag) {
        for (int i = 0; i < list.size(); i++) {
            map.put(i, isFlag);
        }
        notifyDataSetChanged();
    }

    /**
     * Turning the mode on clears every flag, walking keys 0 to map size minus one. Turning it off
     * leaves the flags as they were.
     */
    public void setViewVisibility(boolean viewVisibility) {
        this.viewVisibility = viewVisibility;
        if (viewVisibility) {
            for (int i = 0; i < map.size(); i++) {
                map.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    public Map<Integer, Boolean> getMap() {
        return map;
    }

    public List<OrderList> getList() {
        return list;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder vh;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_my_order, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // Visibility is set in both branches because a recycled row may still carry the state of
        // the other mode.
        if (viewVisibility) {
            vh.imgSelectorMyOrder.setVisibility(View.VISIBLE);
        } else {
            vh.imgSelectorMyOrder.setVisibility(View.GONE);
        }
        final OrderList orderList = list.get(i);
        vh.tvCarNmaeOrder.setText(orderList.getCarname());
        // The appointment time is shown unless it is the empty string; an empty one falls back to
        // the time the order was added.
        if (!"".equals(orderList.getAppointtime())) {
            vh.tvTimeOrder.setText(orderList.getAppointtime());
        } else {
            vh.tvTimeOrder.setText(orderList.getAddtime());
        }
        vh.tvFlagOrder.setText(orderList.getState());
        vh.tvStart.setText(orderList.getSendaddress());
        vh.tvDriverNmaeOrder.setText(orderList.getDrivename());
        // The view is hidden for an empty driver name and shown otherwise, so a recycled row that
        // hid it shows it again.
        if ("".equals(orderList.getDrivename())) {
            vh.tvDriverNmaeOrder.setVisibility(View.GONE);
        } else {
            vh.tvDriverNmaeOrder.setVisibility(View.VISIBLE);
        }
        List<ReceiveInfo> data = orderList.getReceiveaddress();
        // A fresh EndAddressOrder adapter is built on each bind from this order's receive
        // addresses, replacing whatever a recycled row's nested list showed.
        EndAddressOrder mEndAddressOrder = new EndAddressOrder(context);
        mEndAddressOrder.setData(data);
        vh.lvOrder.setAdapter(mEndAddressOrder);
        /**
         * 解决 lv嵌套到sv中无法完全显示问题
         **/
        BxUtil.setListViewHeightBasedOnChildren(vh.lvOrder);

        // The unchecked image is set first so a recycled row never keeps a checked image; the map
        // entry then picks the checked one.
        vh.imgSelectorMyOrder.setImageResource(R.mipmap.radiobutton1);
        if (map.get(i)) {
            vh.imgSelectorMyOrder.setImageResource(R.mipmap.radiobutton2);
        }
        view.setOnClickListener(new myOnclickListener(vh, i, orderList));
        // A tap on the nested address list runs the same toggle-or-open logic as a row tap, keyed
        // by the outer row's position. Which address was tapped is ignored.
        vh.lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int j, long l) {
                if (viewVisibility) {
                    if (map.get(i)) {
                        vh.imgSelectorMyOrder.setImageResource(R.mipmap.radiobutton1);
                    } else {
                        vh.imgSelectorMyOrder.setImageResource(R.mipmap.radiobutton2);
                    }
                    // The flag is flipped after the image is swapped, so the image follows the old
                    // value: false shows the checked image and becomes true.
                    map.put(i, !map.get(i));
                } else {
                    WuliuApplication app = (WuliuApplication) context.getApplicationContext();
                    app.setClickPoision(i);
                    setIntent(vh, orderList);
                }
            }
        });
        return view;
    }

    /**
     * 根据订单状态跳转对应页面
     */
    private void setIntent(ViewHolder vh, OrderList orderList) {
        // The target is picked from the state text shown in the row, compared with the localized
        // state strings, not from a field of the order. A state text that matches none of them
        // opens nothing. Every branch passes the order id as orderId, and the two
        // LockOrderActivity branches also pass the state text as title.
        String flagStr = vh.tvFlagOrder.getText().toString();
        //派件中
        if (flagStr.equals(context.getResources().getString(R.string.orderInfo_state_sendOrder))) {
            Intent intent = new Intent(context, DistributeLeafletsActivity.class);
            intent.putExtra("orderId", orderList.getOrderid());
            context.startActivity(intent);
        }
        else if (flagStr.equals(context.getResources().getString(R.string.orderInfo_state_wait))) {
            Intent intent = new Intent(context, DistributeLeafletsActivity.class);
            intent.putExtra("orderId", orderList.getOrderid());
            context.startActivity(intent);
        }
        //配送中
        else if (flagStr.equals(context.getResources().getString(R.string.orderInfo_state_distributionIng))) {
            Intent intent = new Intent(context, DistributeLeafletsActivity.class);
            intent.putExtra("orderId", orderList.getOrderid());
            context.startActivity(intent);
        }
        //已评价
        else if (flagStr.equals(context.getResources().getString(R.string.orderInfo_state_evaluateEnd))) {
            Intent intent = new Intent(context, LookOrderActivity.class);
            intent.putExtra("orderId", orderList.getOrderid());
            context.startActivity(intent);
        }
        //已完成
        else if (flagStr.equals(context.getResources().getString(R.string.orderInfo_state_evaluateWait))) {
            Intent intent = new Intent(context, OrderDetailsActivity.class);
            intent.putExtra("orderId", orderList.getOrderid());
            context.startActivity(intent);
        }
        //待付款
        else if (flagStr.equals(context.getResources().getString(R.string.orderInfo_state_waitPayMoney))) {
            Intent intent = new Intent(context, ConfirmOrderActivity.class);
            intent.putExtra("orderId", orderList.getOrderid());
            context.startActivity(intent);
        }
        //已取消
        else if (flagStr.equals(context.getResources().getString(R.string.orderInfo_state_Cancel))) {
            Intent intent = new Intent(context, LookOrderActivity.class);
            intent.putExtra("orderId", orderList.getOrderid());
            context.startActivity(intent);
        }
        //已接单
        else if (flagStr.equals(context.getResources().getString(R.string.orderInfo_state_lock))) {
            Intent intent = new Intent(context, LockOrderActivity.class);
            intent.putExtra("orderId", orderList.getOrderid());
            intent.putExtra("title", flagStr);
            context.startActivity(intent);
        }
        //待审批
        else if (flagStr.equals(context.getResources().getString(R.string.orderInfo_state_approve))) {
            Intent intent = new Intent(context, LockOrderActivity.class);
            intent.putExtra("orderId", orderList.getOrderid());
            intent.putExtra("title", flagStr);
            context.startActivity(intent);
        }
    }

    /**
     * Holds the views of one order row. The constructor fills the fields through ButterKnife by
     * their ids, so the row layout has to contain all of them.
     */
    static class ViewHolder {
        @Bind(R.id.img_selector_myOrder)
        ImageView imgSelectorMyOrder;
        @Bind(R.id.tv_driverNmae_order)
        TextView tvDriverNmaeOrder;
        @Bind(R.id.tv_carNmae_order)
        TextView tvCarNmaeOrder;
        @Bind(R.id.tv_flag_order)
        TextView tvFlagOrder;
        @Bind(R.id.ll)
        LinearLayout ll;
        @Bind(R.id.tv_time_order)
        TextView tvTimeOrder;
        @Bind(R.id.tv_start)
        TextView tvStart;
        @Bind(R.id.ll_start_myOrder)
        LinearLayout llStartMyOrder;
        @Bind(R.id.lv_order)
        ListView lvOrder;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row click handler that captures the holder, position and order at bind time; its onClick
     * mirrors the nested list's item click.
     */
    class myOnclickListener implements View.OnClickListener {
        private final ViewHolder vh;
        private final int i;
        private final OrderList orderList;

        public myOnclickListener(ViewHolder vh, int i, OrderList orderList) {
            this.vh = vh;
            this.i = i;
            this.orderList = orderList;
        }

        @Override
        public void onClick(View view) {
            // In selection mode, the image is set to the opposite of the current flag before the
            // flag flips. Otherwise, the position is stored on the application before the
            // state-based activity opens.
            if (viewVisibility) {
                if (map.get(i)) {
                    vh.imgSelectorMyOrder.setImageResource(R.mipmap.radiobutton1);
                } else {
                    vh.imgSelectorMyOrder.setImageResource(R.mipmap.radiobutton2);
                }
                map.put(i, !map.get(i));
            } else {
                WuliuApplication app = (WuliuApplication) context.getApplicationContext();
                app.setClickPoision(i);
                setIntent(vh, orderList);

            }
        }
    }
}
