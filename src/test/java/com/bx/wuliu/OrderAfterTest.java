package com.bx.wuliu;

import static com.bx.wuliu.TestSupport.app;
import static com.bx.wuliu.TestSupport.idleUntil;
import static com.bx.wuliu.TestSupport.login;
import static com.bx.wuliu.TestSupport.next;
import static com.bx.wuliu.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.ClientBaseEntity;
import com.bx.frame.utils.MyBxHttp;
import com.bx.wuliu.activity.AppealActivity;
import com.bx.wuliu.activity.ConfirmOrderActivity;
import com.bx.wuliu.activity.DetailedActivity;
import com.bx.wuliu.activity.DistributeLeafletsActivity;
import com.bx.wuliu.activity.LockOrderActivity;
import com.bx.wuliu.activity.LookOrderActivity;
import com.bx.wuliu.activity.MainActivity;
import com.bx.wuliu.activity.MyOrderActivity;
import com.bx.wuliu.activity.OrderDetailsActivity;
import com.bx.wuliu.entry.CarInfoList;
import com.bx.wuliu.entry.DestinationList;
import com.bx.wuliu.entry.NeedReleaseClientEntity;
import com.bx.wuliu.entry.OrderAssetClientEntity;
import com.bx.wuliu.entry.OrderCancelClientEntity;
import com.bx.wuliu.entry.lock.OrderlockClientEntity;
import com.bx.wuliu.fragment.MyOrderFragment;
import com.bx.wuliu.weight.MyRatingBar;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * After an order is placed: the accepted (locked) order, the finished order and the list of my orders.
 * Orders are placed and moved on through the app's own entities, as ConfirmOrderActivity and the
 * other screens post them, from the balance that the seed gives 13500000010 to 13500000012; the
 * stand-in server plays the drivers.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderAfterTest {

    private static final String URL = "https://api.example/customerOrderAction/service.do";
    private static final int BALANCE = 1;
    private static final int WECHAT = 3;

    // J10: a complaint (AppealActivity, 1100135 flag 1) locks a finished order as 已接单; LockOrderActivity
    // shows its driver, dials him and asks for settlement (1100135 flag 2), after which it waits (待审批).
    @Test
    public void lockedOrderShowsDriverDialsAndAsksForSettlement() throws Exception {
        MainActivity main = login("13500000010");
        order(BALANCE, 3);
        MyOrderActivity orders = myOrders(main);
        assertEquals("已完成", text(row(orders, 0), R.id.tv_flag_order));
        row(orders, 0).performClick();
        OrderDetailsActivity details = next(orders, OrderDetailsActivity.class);
        details.findViewById(R.id.tv_appeal_order).performClick();
        AppealActivity appeal = next(details, AppealActivity.class);
        assertEquals("订单申诉", text(appeal, R.id.tv_title));
        appeal.findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入要申诉的内容", toast());
        ((EditText) appeal.findViewById(R.id.etv_feedback_feedback)).setText("司机迟到一小时");
        appeal.findViewById(R.id.tv_ok).performClick();
        idleUntil("the complaint", appeal::isFinishing);
        assertFalse("the complaint went over plain http", server().sentPlain("1100135"));

        resume(orders);
        View row = row(orders, 0);
        assertEquals("已接单", text(row, R.id.tv_flag_order));
        String driver = text(row, R.id.tv_driverNmae_order);
        row.performClick();
        LockOrderActivity lock = next(orders, LockOrderActivity.class);
        assertEquals("已接单", text(lock, R.id.tv_title));
        assertEquals(driver, text(lock, R.id.tv_diverName_lookOrder));
        assertEquals("小面包车", text(lock, R.id.tv_carName_lookOrder));
        assertTrue(text(lock, R.id.tv_carNumber_lookOrder).matches("京[A-Z]\\d{5}"));
        lock.findViewById(R.id.img_phone_lookOrder).performClick();
        Intent dial = shadowOf(lock).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString().matches("tel:139\\d{8}"));
        lock.findViewById(R.id.tv_addOrder_lookOrder).performClick();
        assertEquals("请输入解除锁定的内容", toast());
        ((EditText) lock.findViewById(R.id.tv_myEvaluate_lockOrder)).setText("已与司机协商一致");
        lock.findViewById(R.id.tv_addOrder_lookOrder).performClick();
        idleUntil("the settlement request", lock::isFinishing);
        assertEquals("结算申请已提交，等待客服审批", toast());

        resume(orders);
        assertEquals("待审批", text(row(orders, 0), R.id.tv_flag_order));
        row(orders, 0).performClick();
        lock = next(orders, LockOrderActivity.class);
        assertEquals("结算申请提交成功，等待客服审批。", text(lock, R.id.tv_evaluate_lookOrder));
        assertEquals(View.GONE, lock.findViewById(R.id.tv_addOrder_lookOrder).getVisibility());
    }

    // J11: a finished order (已完成) shows its driver and fare in OrderDetailsActivity and the breakdown in
    // DetailedActivity; rating it with MyRatingBar and evaluating (1100118) makes it 已评价, which
    // LookOrderActivity shows, as it shows a cancelled order's reason.
    @Test
    public void finishedOrderIsRatedAndLookedAt() throws Exception {
        MainActivity main = login("13500000011");
        cancel(order(WECHAT, 0), "计划有变，不需要用车了");
        order(BALANCE, 3);
        MyOrderActivity orders = myOrders(main);
        row(orders, 0).performClick();
        OrderDetailsActivity details = next(orders, OrderDetailsActivity.class);
        assertEquals("起步价:30元", text(details, R.id.tv_startMoney_order));
        assertTrue(text(details, R.id.tv_allMoney_order).matches("30\\.0元\\(\\d\\.\\d公里\\)"));
        details.findViewById(R.id.tv_detailed_order).performClick();
        DetailedActivity detailed = next(details, DetailedActivity.class);
        assertEquals("30.0元", text(detailed, R.id.tv_money_detailed));
        assertEquals("余额支付", text(detailed, R.id.tv_payway_detailed));

        details.findViewById(R.id.tv_evaluate_order).performClick();
        assertEquals("no evaluation without stars", View.VISIBLE,
                details.findViewById(R.id.tv_evaluate_order).getVisibility());
        MyRatingBar stars = (MyRatingBar) details.findViewById(R.id.mrb_order);
        touch(stars, stars.getWidth() * 0.7f);
        ((EditText) details.findViewById(R.id.etv_order)).setText("准时送达，服务很好");
        details.findViewById(R.id.tv_evaluate_order).performClick();
        idleUntil("the evaluation", details::isFinishing);

        resume(orders);
        assertEquals("已评价", text(row(orders, 0), R.id.tv_flag_order));
        row(orders, 0).performClick();
        LookOrderActivity look = next(orders, LookOrderActivity.class);
        assertEquals("4分", text(look, R.id.tv_score_lookOrder));
        assertEquals("准时送达，服务很好", text(look, R.id.tv_myEvaluate_lookOrder));

        assertEquals("已取消", text(row(orders, 1), R.id.tv_flag_order));
        row(orders, 1).performClick();
        look = next(orders, LookOrderActivity.class);
        assertEquals("已取消", text(look, R.id.tv_title));
        assertEquals("计划有变，不需要用车了", text(look, R.id.tv_myEvaluate_lookOrder));
        assertEquals(View.GONE, look.findViewById(R.id.mrb_lookOrder).getVisibility());
    }

    // J12: my orders come ten a page (1100114), the next page when the last row shows; a pull refreshes
    // the list; each state's row opens its screen through MyOrderAdapter.
    @Test
    public void myOrdersPageRefreshAndOpenEachStatesScreen() throws Exception {
        MainActivity main = login("13500000012");
        order(WECHAT, 0);
        order(WECHAT, 0);
        order(WECHAT, 0);
        cancel(order(WECHAT, 0), "等待时间太长");
        order(BALANCE, 3);
        evaluate(order(BALANCE, 3));
        lock(order(BALANCE, 3), 1);
        String approve = order(BALANCE, 3);
        lock(approve, 1);
        lock(approve, 2);
        order(BALANCE, 0);
        String loading = order(BALANCE, 1);
        String onTheWay = order(BALANCE, 2);

        MyOrderActivity orders = myOrders(main);
        ListView list = list(orders);
        assertEquals(10, list.getAdapter().getCount());
        row(orders, 9);
        idleUntil("the second page", () -> list.getAdapter().getCount() == 11);

        Map<String, Class<? extends Activity>> screens = new HashMap<>();
        for (String s : Arrays.asList("派件中", "待装货", "配送中")) {
            screens.put(s, DistributeLeafletsActivity.class);
        }
        screens.put("已完成", OrderDetailsActivity.class);
        screens.put("已评价", LookOrderActivity.class);
        screens.put("已取消", LookOrderActivity.class);
        screens.put("待付款", ConfirmOrderActivity.class);
        screens.put("已接单", LockOrderActivity.class);
        screens.put("待审批", LockOrderActivity.class);
        Set<String> seen = new HashSet<>();
        for (int k = 0; k < 11; k++) {
            View row = row(orders, k);
            String state = text(row, R.id.tv_flag_order);
            seen.add(state);
            row.performClick();
            Intent intent = shadowOf(orders).getNextStartedActivity();
            assertEquals(state, screens.get(state).getName(), intent.getComponent().getClassName());
            assertNotNull(intent.getStringExtra("orderId"));
        }
        assertEquals(screens.keySet(), seen);

        server().advance(loading);
        pull(orders);
        idleUntil("the refreshed list", () -> list.getAdapter().getCount() == 10
                && count(orders, "配送中") == 2 && count(orders, "待装货") == 0);
        server().advance(loading);
        server().advance(onTheWay);
    }

    // J12: in select mode MyOrderFragment deletes the checked finished orders (1100120) from the list and
    // the server. The delete lives only in that fragment, which no screen shows, so the test hosts it on
    // the list screen, the activity it expects.
    @Test
    public void deleteCheckedOrders() throws Exception {
        MainActivity main = login("13500000013");
        cancel(order(WECHAT, 0), "地址或车型选错了");
        order(WECHAT, 0);
        MyOrderActivity orders = myOrders(main);
        MyOrderFragment fragment = MyOrderFragment.newInstance(MyOrderFragment.FLAG_OK);
        orders.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestSupport.settle();
        fragment.setSettingFlag(true);
        ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.plv_myOrder))
                .getRefreshableView();
        assertEquals(2, list.getAdapter().getCount());
        layout(list, 1).performClick();
        fragment.getView().findViewById(R.id.tv_delete_message).performClick();
        assertEquals(1, list.getAdapter().getCount());
        idleUntil("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        orders = myOrders(main);
        assertEquals(1, list(orders).getAdapter().getCount());
        assertEquals("待付款", text(row(orders, 0), R.id.tv_flag_order));
    }

    private static MyOrderActivity myOrders(MainActivity main) {
        main.findViewById(R.id.rl_order_mainLeft).performClick();
        return next(main, MyOrderActivity.class);
    }

    /** Brings the list back to the front, as closing the screen above it does. */
    private static void resume(Activity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
    }

    private static ListView list(MyOrderActivity orders) {
        return ((PullToRefreshListView) orders.findViewById(R.id.plv_myOrder)).getRefreshableView();
    }

    private static View row(MyOrderActivity orders, int position) {
        return layout(list(orders), position);
    }

    /** Scrolls the list to a row and lays it out, as the screen would draw it; answers the row's view. */
    private static View layout(ListView list, int position) {
        list.setSelection(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static int count(MyOrderActivity orders, String state) {
        int n = 0;
        for (int k = 0; k < list(orders).getAdapter().getCount(); k++) {
            n += state.equals(text(row(orders, k), R.id.tv_flag_order)) ? 1 : 0;
        }
        return n;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, shown plain or in the app's own toast view. */
    private static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : text(view, R.id.txtToastContent);
    }

    private static void touch(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /** Pulls the list down from its top by 300 pixels, as a finger would. */
    private static void pull(MyOrderActivity orders) {
        View plv = orders.findViewById(R.id.plv_myOrder);
        row(orders, 0);
        long now = SystemClock.uptimeMillis();
        plv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 310; y += 30) {
            plv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        plv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 310, 0));
    }

    /**
     * Places an order of a small van over about 2.7 km as ConfirmOrderActivity does (1100113), paid from
     * the balance or waiting for WeChat, and lets the drivers move it on steps times.
     */
    private static String order(int payway, int steps) throws Exception {
        NeedReleaseClientEntity release = new NeedReleaseClientEntity();
        release.setUid(app().getUid());
        release.setPncode(app().getPncode());
        release.setCaraddInfo(new CarInfoList("1", "小面包车"));
        release.setSendaddress("青岛市市南区香港中路10号");
        release.setStartlongitude("120.380000");
        release.setStartdimension("36.070000");
        release.setDestination(Arrays.asList(new DestinationList("山东省", "青岛市", "市南区", "120.400000",
                "36.080000", 1, "青岛市市南区东海西路5号")));
        release.setPayway(payway);
        String id = post(release).getJSONObject("results").getString("orderid");
        for (int k = 0; k < steps; k++) {
            assertNotNull("no free driver", server().advance(id));
        }
        return id;
    }

    /** Cancels an order with a reason, as CancelOrderActivity does (1100117). */
    private static void cancel(String id, String reason) throws Exception {
        OrderCancelClientEntity cancel = new OrderCancelClientEntity();
        cancel.setUid(app().getUid());
        cancel.setPncode(app().getPncode());
        cancel.setOrderid(id);
        cancel.setFlag(1);
        cancel.setNote(reason);
        post(cancel);
    }

    /** Rates a delivered order, as OrderDetailsActivity does (1100118). */
    private static void evaluate(String id) throws Exception {
        OrderAssetClientEntity asset = new OrderAssetClientEntity();
        asset.setUid(app().getUid());
        asset.setPncode(app().getPncode());
        asset.setOrderid(id);
        asset.setScore(5);
        asset.setContent("很好");
        post(asset);
    }

    /** Complains (flag 1), as AppealActivity does, or asks for settlement (flag 2), as LockOrderActivity does. */
    private static void lock(String id, int flag) throws Exception {
        OrderlockClientEntity lock = new OrderlockClientEntity();
        lock.setUid(app().getUid());
        lock.setPncode(app().getPncode());
        lock.setOrderid(id);
        lock.setContent("货物有破损");
        lock.setFlag(flag);
        post(lock);
    }

    private static JSONObject post(ClientBaseEntity entity) throws Exception {
        final String[] reply = new String[1];
        MyBxHttp.getBXhttp().post(URL, entity.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                reply[0] = t;
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                reply[0] = "{\"status\":\"" + errorNo + "\",\"message\":\"" + strMsg + "\"}";
            }
        });
        idleUntil("the server's answer", () -> reply[0] != null);
        JSONObject answer = new JSONObject(reply[0]);
        assertTrue(answer.toString(), answer.getString("status").startsWith("2"));
        return answer;
    }

    // J10, J11: a rating, a complaint or a settlement request that the server refuses (the order was rated
    // meanwhile) shows the server's message and keeps its screen open, with nothing marked done
    @Test
    public void refusedRatingAndComplaintKeepTheirScreens() throws Exception {
        login("13500000010");
        String id = order(BALANCE, 3);
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("orderId", id)).setup().get();
        TestSupport.settle();
        evaluate(id);
        MyRatingBar stars = (MyRatingBar) details.findViewById(R.id.mrb_order);
        touch(stars, stars.getWidth() * 0.7f);
        details.findViewById(R.id.tv_evaluate_order).performClick();
        idleUntil("the refused rating", () -> "订单当前状态不能评价".equals(toast()));
        assertFalse(details.isFinishing() || app().getEvaluateFlag());
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_evaluate_order).getVisibility());

        details.findViewById(R.id.tv_appeal_order).performClick();
        AppealActivity appeal = next(details, AppealActivity.class);
        ((EditText) appeal.findViewById(R.id.etv_feedback_feedback)).setText("司机迟到一小时");
        appeal.findViewById(R.id.tv_ok).performClick();
        idleUntil("the refused complaint", () -> "订单当前状态不能操作".equals(toast()));
        assertFalse(appeal.isFinishing() || app().getEvaluateLock());

        LockOrderActivity lock = Robolectric.buildActivity(LockOrderActivity.class, new Intent()
                .putExtra("orderId", id).putExtra(LockOrderActivity.KEY_TITLE, "已接单")).setup().get();
        TestSupport.settle();
        ShadowToast.reset();
        ((EditText) lock.findViewById(R.id.tv_myEvaluate_lockOrder)).setText("已与司机协商一致");
        lock.findViewById(R.id.tv_addOrder_lookOrder).performClick();
        idleUntil("the refused settlement", () -> ShadowToast.getLatestToast() != null);
        assertEquals("订单当前状态不能操作", toast());
        assertFalse(lock.isFinishing() || app().getEvaluateWait());
    }

    // J12: a refresh that fails on the network ends, so the next pull refreshes the list
    @Test
    public void failedRefreshEndsSoTheNextPullRefreshes() throws Exception {
        MainActivity main = login("13500000014");
        order(WECHAT, 0);
        MyOrderActivity orders = myOrders(main);
        assertEquals(1, list(orders).getAdapter().getCount());
        order(WECHAT, 0);
        ShadowToast.reset();
        TestSupport.offline(() -> {
            pull(orders);
            idleUntil("the network failure", () -> ShadowToast.getLatestToast() != null);
        });
        pull(orders);
        idleUntil("the refreshed list", () -> list(orders).getAdapter().getCount() == 2);
    }

    // J12: MyOrderFragment loads each page once, starts from the first page on a pull and on coming
    // back, and takes a new pull after a failed one
    @Test
    public void myOrderFragmentPages() throws Exception {
        MainActivity main = login("13514000001");
        for (int k = 0; k < 11; k++) {
            order(WECHAT, 0);
        }
        MyOrderActivity orders = myOrders(main);
        MyOrderFragment fragment = MyOrderFragment.newInstance(MyOrderFragment.FLAG_ING);
        orders.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestSupport.settle();
        PullToRefreshListView plv = fragment.getView().findViewById(R.id.plv_myOrder);
        ListView list = plv.getRefreshableView();
        assertEquals(10, list.getAdapter().getCount());
        end(list);
        assertEquals(11, list.getAdapter().getCount());
        end(list);
        assertEquals(11, list.getAdapter().getCount());
        resume(orders);
        TestSupport.settle();
        assertEquals(10, list.getAdapter().getCount());

        end(list);
        TestSupport.offline(() -> pull(plv));
        assertEquals(11, list.getAdapter().getCount());
        pull(plv);
        assertEquals(10, list.getAdapter().getCount());
    }

    /** Scrolls the list to its top and back to its last row, and lets the load that starts finish. */
    private static void end(ListView list) {
        layout(list, 0);
        layout(list, list.getAdapter().getCount() - 1);
        TestSupport.settle();
    }

    /** Pulls the list down from its top by 300 pixels, as a finger would, and lets the refresh finish. */
    private static void pull(PullToRefreshListView plv) {
        plv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        plv.layout(0, 0, 1080, 1920);
        layout(plv.getRefreshableView(), 0);
        long now = SystemClock.uptimeMillis();
        plv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        plv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 160, 0));
        plv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 310, 0));
        TestSupport.settle();
    }
}
