/*
 * Robolectric tests that drive the order flow through the app's real screens: picking addresses,
 * other needs, the price, confirming with a coupon, paying, following the order and cancelling it,
 * plus the time dialog's slots. Each step clicks a view, takes the screen that click started with
 * next, and hands its result back with answer before asserting on the parent. Waits on
 * asynchronous work go through idleUntil with a readable description rather than fixed sleeps. The
 * tests share the app object (user balance, current order id), the test server from TestSupport,
 * and Robolectric's static toast and dialog records, which is why some steps reset or snapshot
 * them first.
 */
package com.bx.wuliu;

import static com.bx.wuliu.TestSupport.answer;
import static com.bx.wuliu.TestSupport.app;
import static com.bx.wuliu.TestSupport.idleUntil;
import static com.bx.wuliu.TestSupport.login;
import static com.bx.wuliu.TestSupport.next;
import static com.bx.wuliu.TestSupport.server;
import static com.bx.wuliu.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.bx.frame.dialog.LoadingDialog;
import com.baidu.mapapi.model.LatLng;
import com.bx.wuliu.activity.AddressDetailActivity;
import com.bx.wuliu.activity.AddressMapActivity;
import com.bx.wuliu.activity.CancelOrderActivity;
import com.bx.wuliu.activity.ConfirmOrderActivity;
import com.bx.wuliu.activity.DistributeLeafletsActivity;
import com.bx.wuliu.activity.MainActivity;
import com.bx.wuliu.activity.MyDiscountCouponActivity;
import com.bx.wuliu.activity.MyOrderActivity;
import com.bx.wuliu.activity.OtherNeedActivity;
import com.bx.wuliu.activity.ZiFeiShuoMing;
import com.bx.wuliu.dialog.HuiFuDialog;
import com.bx.wuliu.dialog.PickerView;
import com.bx.wuliu.dialog.TimeDialog;
import com.bx.wuliu.entry.SearchEntry;
import com.bx.wuliu.entry.Systemneed;
import com.bx.wuliu.util.RouteCalculation;
import com.bx.wuliu.wxapi.WXPayEntryActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/** Addresses, needs, price, placing, paying, following and cancelling an order (J4 to J9). */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    // J4: start row: locate and reverse geocode, search, pick a suggestion (saved as history),
    // sender details; the address comes back to the main screen and the history shows next time.
    @Test
    public void pickAddresses() {
        // Before anything is picked, the start row shows the place that the location fix resolved
        // to.
        MainActivity main = login("13600000001");
        assertEquals("东海西路五四广场", text(main, R.id.tv_start_main));
        main.findViewById(R.id.rl_start_main).performClick();
        AddressMapActivity map = next(main, AddressMapActivity.class);
        assertEquals("东海西路五四广场", text(map, R.id.etv_search_address));
        // The start row shows the full address, while the history entry checked below keeps only
        // the search key.
        search(map, "奥帆");
        assertEquals("燕儿岛路1号奥帆中心", text(map, R.id.etv_search_address));

        map.findViewById(R.id.tv_detail_address).performClick();
        AddressDetailActivity detail = next(map, AddressDetailActivity.class);
        assertEquals("燕儿岛路1号奥帆中心", text(detail, R.id.tv_address_location));
        assertEquals("13600000001", text(detail, R.id.et_address_contactway));
        ((TextView) detail.findViewById(R.id.et_address_floor)).setText("3楼");
        ((TextView) detail.findViewById(R.id.et_address_contactname)).setText("张三");
        ((TextView) detail.findViewById(R.id.et_address_contactway)).setText("1360000");
        // A contact number with too few digits is refused with a toast, and the detail screen
        // stays open so it can be corrected.
        detail.findViewById(R.id.tv_address_sure).performClick();
        assertEquals("请输入11位手机号", toast());
        assertFalse(detail.isFinishing());
        ((TextView) detail.findViewById(R.id.et_address_contactway)).setText("13600000011");
        detail.findViewById(R.id.tv_address_sure).performClick();
        // The details go back to the map screen, which puts them into its own result as the extras
        // checked below.
        answer(map, detail);

        map.findViewById(R.id.tv_ok_address).performClick();
        assertEquals("3楼", shadowOf(map).getResultIntent().getStringExtra("floor"));
        assertEquals("13600000011", shadowOf(map).getResultIntent().getStringExtra("way"));
        answer(main, map);
        assertEquals("燕儿岛路1号奥帆中心", text(main, R.id.tv_start_main));

        main.findViewById(R.id.rl_end_main).performClick();
        map = next(main, AddressMapActivity.class);
        // The end row opens the same map screen, which now lists the earlier search as history:
        // one entry, keyed by the search word's suggestion.
        ListAdapter history = ((ListView) map.findViewById(R.id.lv_result_address)).getAdapter();
        assertEquals(1, history.getCount());
        assertEquals("奥帆中心", ((SearchEntry) history.getItem(0)).getKey());
    }

    // J5: other needs: the return trip chosen in OtherNeedActivity is listed on the main screen
    // and raises the price by the return-trip rate.
    @Test
    public void otherNeeds() {
        MainActivity main = login("13600000003");
        main.findViewById(R.id.rl_otherNeed_main).performClick();
        OtherNeedActivity need = next(main, OtherNeedActivity.class);
        ListView needs = need.findViewById(R.id.lv);
        assertEquals(4, needs.getAdapter().getCount());
        // Clicking the view of position 1 ticks that need, so only that one is listed on the main
        // screen afterwards.
        needs.getAdapter().getView(1, null, needs).performClick();
        ((EditText) need.findViewById(R.id.etv_other_main)).setText("易碎品");
        need.findViewById(R.id.tv_ok_need).performClick();
        answer(main, need);
        ListView chosen = main.findViewById(R.id.lv_otherNeed_main);
        assertEquals(1, chosen.getAdapter().getCount());
        assertEquals("返程用车", text(chosen.getAdapter().getView(0, null, chosen), R.id.tv_need));
        // No end stop is picked in this test, so this amount comes only from the start, the
        // default car type and the return trip.
        assertEquals("42.00元", text(main, R.id.tv_money_main));
    }

    // J6: price over all stops from the distance service, per car type; a second end stop;
    // the fee explanation (1100133).
    @Test
    public void price() {
        MainActivity main = login("13600000004");
        pickEnd(main, main.findViewById(R.id.rl_end_main), "奥帆");
        assertEquals("30.00元", text(main, R.id.tv_money_main));

        main.findViewById(R.id.img_add_main).performClick();
        ViewGroup stops = main.findViewById(R.id.ll_distance_main);
        // The added stop is appended as the last child of the stops layout, so it is read from
        // there right after the add click.
        View second = stops.getChildAt(stops.getChildCount() - 1);
        pickEnd(main, second, "李村");
        // Picking the second stop leaves the first end row unchanged; each row keeps its own
        // address.
        assertEquals("燕儿岛路1号奥帆中心", text(main, R.id.tv_end_main));
        assertEquals("书院路李村公园", text(second, R.id.tv_end_main));
        assertEquals("62.00元", text(main, R.id.tv_money_main));
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(3);
        // settle runs the page-change handling, so the price is read only after it has been
        // computed again for the car type on page 3.
        settle();
        assertEquals("37.00元", text(main, R.id.tv_money_main));

        main.findViewById(R.id.tv_moneyExplain_main).performClick();
        ZiFeiShuoMing fee = next(main, ZiFeiShuoMing.class);
        assertEquals("30元", text(fee, R.id.tv_startMoney));
        assertEquals("5公里", text(fee, R.id.tv_startkilometre));
        // The fee screen shows one tab per car type.
        assertEquals(4, ((TabLayout) fee.findViewById(R.id.tabLayout)).getTabCount());
    }

    // J7: order now with a coupon (result code 2); too little balance is refused; WeChat
    // (1100122) and Alipay (1100124) end unpaid; WeChat's return (1100123) finds no payment; the
    // waiting order is paid from the order list (1100131).
    @Test
    public void placeOrderNowUnpaid() {
        MainActivity main = login("13600000002");
        pickEnd(main, main.findViewById(R.id.rl_end_main), "奥帆");
        main.findViewById(R.id.tv_release_main).performClick();
        ConfirmOrderActivity confirm = next(main, ConfirmOrderActivity.class);
        assertEquals("现在用车", text(confirm, R.id.tv_time_confirm));
        assertEquals("30.00元", text(confirm, R.id.tv_money_confirm));

        confirm.findViewById(R.id.rl_coupon_confirm).performClick();
        MyDiscountCouponActivity coupons = next(confirm, MyDiscountCouponActivity.class);
        assertEquals("优惠券(1)", text(coupons, R.id.tv_coupon_count));
        // The upward drag asks the list for another page. Since there is none, settle only has to
        // let the empty answer finish.
        drag(coupons.findViewById(R.id.plv_discount_coupon), -300); // pull up: no next page
        settle();
        ListView list = ((PullToRefreshListView) coupons.findViewById(R.id.plv_discount_coupon)).getRefreshableView();
        list.getAdapter().getView(0, null, list).performClick();
        // The coupon screen answers with result code 2 before answer passes it to the order
        // screen.
        assertEquals(2, shadowOf(coupons).getResultCode());
        answer(confirm, coupons);
        // The coupon takes 10 off: 30.00 − 10.00 = 20.00, and the discount is shown as a negative
        // amount.
        assertEquals("20.00元", text(confirm, R.id.tv_money_confirm));
        assertEquals("-10.00元", text(confirm, R.id.tv_coupon_confirm));

        confirm.findViewById(R.id.tv_pay_confirm).performClick();
        settle();
        // With the default pay method (balance) this user cannot cover 20.00, so the order is
        // refused with a toast.
        assertEquals("余额不足", toast());

        confirm.findViewById(R.id.rb_weixin_confirm).performClick();
        confirm.findViewById(R.id.tv_pay_confirm).performClick();
        idleUntil("WeChat's answer", () -> "支付失败".equals(toast()));
        // WeChat's entry screen takes no answer as unpaid; with WeChat's answer it asks the server whether the order is paid
        assertEquals("支付失败", text(Robolectric.buildActivity(WXPayEntryActivity.class).setup().get(), R.id.tv_result));
        // Even with a successful WeChat answer, the server has no record of the payment, so the
        // order stays unpaid.
        WalletTest.weChatAnswers(BaseResp.ErrCode.ERR_OK);
        idleUntil("the payment check", () -> "未查到支付记录，订单未支付".equals(ShadowToast.getTextOfLatestToast()));

        main.findViewById(R.id.rl_order_mainLeft).performClick();
        MyOrderActivity orders = next(main, MyOrderActivity.class);
        ListView rows = ((PullToRefreshListView) orders.findViewById(R.id.plv_myOrder)).getRefreshableView();
        View row = rows.getAdapter().getView(0, null, rows);
        // The order list shows the unpaid order as waiting for payment, with the 20.00 price that
        // includes the coupon.
        assertEquals("待付款", text(row, R.id.tv_flag_order));
        row.performClick();
        ConfirmOrderActivity waiting = next(orders, ConfirmOrderActivity.class);
        assertEquals("东海西路五四广场", text(waiting, R.id.tv_start_confirm));
        assertEquals("20.00元", text(waiting, R.id.tv_money_confirm));
        // An order that was already created has its coupon fixed, so the coupon row is hidden.
        assertEquals(View.GONE, waiting.findViewById(R.id.rl_coupon_confirm).getVisibility());
        waiting.findViewById(R.id.rb_zhifubao_confirm).performClick();
        // Clearing the toasts here keeps the earlier WeChat failure toast from meeting the Alipay
        // wait below at once.
        ShadowToast.reset();
        waiting.findViewById(R.id.tv_pay_confirm).performClick();
        idleUntil("Alipay's answer", () -> "支付失败".equals(toast()));
    }

    // J7: order at a time picked in TimeDialog, paid by balance (1100113, 1100123): the order
    // screen opens and the balance goes down.
    @Test
    public void placeOrderAtATimePaidByBalance() {
        DistributeLeafletsActivity follow = orderPaidByBalance("13600000007");
        // The order costs 30.00, so paying it from the balance leaves 70.00 (the cancel test shows
        // this balance going back to 100.00).
        assertEquals(70.0, app().getUserInfo().getMoney(), 0.001);
        assertEquals("¥ 30.00", text(follow, R.id.tv_money_distribute));
    }

    // J8: following the order: its info (1100115), the cars nearby and, once a driver has taken
    // it, his car on its way (1100119); on the next start the open order is resumed (1100121).
    @Test
    public void followOrder() {
        DistributeLeafletsActivity follow = orderPaidByBalance("13600000008");
        assertEquals("地点：东海西路五四广场", text(follow, R.id.tv_startAddress_distribute));
        assertEquals("终点：燕儿岛路1号奥帆中心", text(follow, R.id.tv_endAddress_distribute));
        // The nearby cars come from a poll, so the wait lasts until at least one car is listed.
        idleUntil("the cars nearby", () -> cars(follow).size() > 0);
        // advance moves the order to its next state on the test server and returns that state:
        // here the driver has taken it.
        assertEquals("待装货", server().advance(app().getOrderId()));

        // A new main screen stands for the next start of the app; the open order is found and
        // offered in the resume dialog.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil("the resume dialog", () -> dialog(HuiFuDialog.class) != null);
        dialog(HuiFuDialog.class).findViewById(R.id.text_lianxi).performClick();
        DistributeLeafletsActivity resumed = next(main, DistributeLeafletsActivity.class);
        assertEquals("待装货", text(resumed, R.id.tv_title));
        assertEquals(View.VISIBLE, resumed.findViewById(R.id.ll_wait_distribute).getVisibility());
        // The driver is shown as one character followed by 师傅, and the plate must match the
        // pattern checked next.
        assertTrue(text(resumed, R.id.tv_diverName_distribute).matches(".师傅"));
        assertTrue(text(resumed, R.id.tv_carNumber_distribute).matches("京[A-Z]\\d{5}"));
        // Once the driver has taken the order, only his car is listed.
        idleUntil("the driver's car", () -> cars(resumed).size() == 1);
        server().advance(app().getOrderId()); // loaded and delivered: the driver is free again
        server().advance(app().getOrderId());
    }

    // J9: cancel with a reason (1100125, 1100117): the paid money goes back to the balance; an
    // order already cancelled can't be cancelled again.
    @Test
    public void cancelOrder() {
        DistributeLeafletsActivity follow = orderPaidByBalance("13600000009");
        follow.findViewById(R.id.img_search).performClick();
        // The menu is a PopupWindow kept in a private field, outside the activity's view tree, so
        // its content view is reached by reflection.
        View menu = ReflectionHelpers.<PopupWindow>getField(follow, "popupWindow").getContentView();
        menu.findViewById(R.id.ll_delete_popu).performClick();
        CancelOrderActivity cancel = next(follow, CancelOrderActivity.class);
        ListView reasons = cancel.findViewById(R.id.lv_cancelOrder);
        assertEquals(4, reasons.getAdapter().getCount());
        // The second reason (position 1, id 1) is picked before confirming.
        reasons.performItemClick(null, 1, 1);
        cancel.findViewById(R.id.tv_cancelOK_cancelOrder).performClick();
        idleUntil("the cancel", cancel::isFinishing);
        assertEquals("订单已取消，30元已退回余额", toast());
        // The 30.00 refund brings the balance from 70.00 back to 100.00.
        assertEquals(100.0, app().getUserInfo().getMoney(), 0.001);
        // After the cancel, the screen goes back to the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(cancel).getNextStartedActivity().getComponent().getClassName());

        // A new cancel screen built from the same intent gets the same order id, which the server
        // now holds as cancelled.
        CancelOrderActivity again = Robolectric.buildActivity(CancelOrderActivity.class, cancel.getIntent()).setup().get();
        settle();
        again.findViewById(R.id.tv_cancelOK_cancelOrder).performClick();
        idleUntil("the refusal", () -> "订单当前状态不能取消".equals(toast()));
        // After the refusal the screen stays open.
        assertFalse(again.isFinishing());
    }

    /**
     * Logs in, picks 奥帆中心 as the end, orders for tomorrow through TimeDialog, pays by balance
     * and answers the order screen that the payment opens.
     */
    private static DistributeLeafletsActivity orderPaidByBalance(String phone) {
        MainActivity main = login(phone);
        pickEnd(main, main.findViewById(R.id.rl_end_main), "奥帆");
        main.findViewById(R.id.tv_order_main).performClick();
        // Ordering for later shows TimeDialog instead of going straight to the confirm screen.
        Dialog time = ShadowDialog.getLatestDialog();
        PickerView day = time.findViewById(R.id.pv);
        // The drag below is sized from the wheel's height, so it waits until the picker has been
        // laid out.
        idleUntil("the time picker", () -> day.getHeight() > 0);
        // An upward drag of a fifth of the wheel's height moves the day wheel from today to
        // tomorrow; the time checked below begins with 明天.
        drag(day, -day.getHeight() / 5f);
        // tvFunction2 confirms the chosen time and opens the confirm screen.
        time.findViewById(R.id.tvFunction2).performClick();
        ConfirmOrderActivity confirm = next(main, ConfirmOrderActivity.class);
        assertEquals("明天-12点-30分", text(confirm, R.id.tv_time_confirm));
        shadowOf(confirm).clearNextStartedActivities(); // the permission request on start
        confirm.findViewById(R.id.tv_pay_confirm).performClick();
        // The release and the balance payment run asynchronously, so the test waits until the next
        // screen has been started.
        idleUntil("the release", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        WXPayEntryActivity paid = next(confirm, WXPayEntryActivity.class);
        // Paying from the balance goes through the WeChat pay entry screen, which shows this toast
        // and opens the order screen.
        assertEquals("订单已支付", toast());
        DistributeLeafletsActivity follow = next(paid, DistributeLeafletsActivity.class);
        assertEquals("时间：明天-12点-30分", text(follow, R.id.tv_time_distribute));
        return follow;
    }

    /** Opens AddressMapActivity from row, picks the first suggestion for keyword and waits for the price. */
    private static void pickEnd(MainActivity main, View row, String keyword) {
        // The same helper serves the main end row and added stop rows, because each row opens the
        // map screen for itself.
        row.performClick();
        AddressMapActivity map = next(main, AddressMapActivity.class);
        search(map, keyword);
        map.findViewById(R.id.tv_ok_address).performClick();
        answer(main, map);
        // The price counts as ready only when it ends with 元 and is no longer the calculating
        // text, so an interim value is never read.
        idleUntil("the price", () -> text(main, R.id.tv_money_main).endsWith("元")
                && !text(main, R.id.tv_money_main).equals(main.getString(R.string.activity_main_calculation)));
    }

    /** Types keyword into the search box and taps the first suggestion. */
    private static void search(AddressMapActivity map, String keyword) {
        ((EditText) map.findViewById(R.id.etv_search_address)).setText(keyword);
        ListView results = map.findViewById(R.id.lv_result_address);
        // The suggestion list may still hold history or an earlier answer, so the wait lasts until
        // the first entry contains the keyword.
        idleUntil("the suggestions", () -> results.getVisibility() == View.VISIBLE && results.getAdapter().getCount() > 0
                && ((SearchEntry) results.getAdapter().getItem(0)).getKey().contains(keyword));
        // The key is read before the click, because picking an entry may replace what the list
        // holds.
        String key = ((SearchEntry) results.getAdapter().getItem(0)).getKey();
        results.performItemClick(null, 0, 0);
        idleUntil("the address", () -> text(map, R.id.etv_search_address).endsWith(key));
    }

    /**
     * Sends a down, move and up through the view's own touch handling, starting at its centre and
     * 50 ms apart. A negative dy drags upward.
     */
    private static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /**
     * Reads the order screen's private list of car routes, which holds one entry per car shown on
     * the map.
     */
    private static List<?> cars(DistributeLeafletsActivity follow) {
        return ReflectionHelpers.getField(follow, "carRountList");
    }

    private static Dialog dialog(Class<? extends Dialog> type) {
        // Returns the first recorded dialog of the given type that is still showing, or null when
        // none is, so it can be polled inside idleUntil.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        // Searching from the decor view also finds views outside the content layout.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast; the screens show theirs in a layout of their own. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast that has a custom view is read from its txtToastContent text view; otherwise the
        // plain toast text is used. With no toast at all, the result is null.
        View content = toast.getView() == null ? null : toast.getView().findViewById(R.id.txtToastContent);
        return content != null ? ((TextView) content).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    // J4: after the sender details, the next location fix leaves the picked place as it is
    @Test
    public void locationFixKeepsThePickedPlace() {
        MainActivity main = login("13600000012");
        main.findViewById(R.id.rl_start_main).performClick();
        AddressMapActivity map = next(main, AddressMapActivity.class);
        search(map, "奥帆");
        map.findViewById(R.id.tv_detail_address).performClick();
        AddressDetailActivity detail = next(map, AddressDetailActivity.class);
        // The detail screen is closed without confirming, so the map screen keeps the place picked
        // by the search.
        detail.finish();
        answer(map, detail);
        // Moving the main looper on by 61 s lets the periodic location client deliver another fix
        // while the map screen is open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // the next periodic fix
        settle();
        map.findViewById(R.id.tv_ok_address).performClick();
        answer(main, map);
        assertEquals("燕儿岛路1号奥帆中心", text(main, R.id.tv_start_main));
    }

    // J4, J6: with no location fix (e.g. permission denied) start and end are picked by hand; the price
    // waits for the car types
    @Test
    public void addressesPickedBeforeAnyLocationFix() {
        // server() is called only to start the test server, since this test builds the main screen
        // itself instead of logging in.
        server();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        // The location client is stopped between create and start, so no fix ever arrives, and
        // both addresses must be picked on the map screen.
        ReflectionHelpers.<LocationClient>getField(controller.get(), "mLocationClient").stop();
        MainActivity main = controller.start().resume().visible().get();
        for (int row : new int[]{R.id.rl_start_main, R.id.rl_end_main}) {
            main.findViewById(row).performClick();
            AddressMapActivity map = next(main, AddressMapActivity.class);
            search(map, row == R.id.rl_start_main ? "奥帆" : "李村");
            map.findViewById(R.id.tv_ok_address).performClick();
            answer(main, map);
        }
        settle();
        assertEquals("燕儿岛路1号奥帆中心", text(main, R.id.tv_start_main));
        assertEquals("书院路李村公园", text(main, R.id.tv_end_main));
        // The price stays at the calculating text, because it can be computed only once the car
        // types have arrived.
        assertEquals(main.getString(R.string.activity_main_calculation), text(main, R.id.tv_money_main));
    }

    // J6: of two added stops the first is deleted: the price counts the second, which can be picked again
    @Test
    public void deleteTheFirstOfTwoAddedStops() {
        MainActivity main = login("13600000013");
        pickEnd(main, main.findViewById(R.id.rl_end_main), "奥帆");
        ViewGroup stops = main.findViewById(R.id.ll_distance_main);
        main.findViewById(R.id.img_add_main).performClick();
        main.findViewById(R.id.img_add_main).performClick();
        // After two add clicks, the two new stop rows are children 3 and 4 of the stops layout.
        View first = stops.getChildAt(3), second = stops.getChildAt(4);
        pickEnd(main, first, "李村");
        pickEnd(main, second, "北站");
        // On an added stop row, the same img_add_main view removes that stop; the price is then
        // computed again from the remaining stops.
        first.findViewById(R.id.img_add_main).performClick();
        idleUntil("the price", () -> text(main, R.id.tv_money_main).endsWith("元")
                && !text(main, R.id.tv_money_main).equals(main.getString(R.string.activity_main_calculation)));
        assertEquals("66.00元", text(main, R.id.tv_money_main));
        // The second stop's row still opens the map screen after the first one has been removed,
        // and it takes the new address.
        pickEnd(main, second, "栈桥");
        assertEquals("太平路栈桥", text(second, R.id.tv_end_main));
    }

    // J7: back from the coupon choice, the pay request's loading dialog belongs to the order screen
    @Test
    public void loadingDialogOfTheScreenInFront() {
        MainActivity main = login("13600000014");
        pickEnd(main, main.findViewById(R.id.rl_end_main), "奥帆");
        main.findViewById(R.id.tv_release_main).performClick();
        ConfirmOrderActivity confirm = next(main, ConfirmOrderActivity.class);
        confirm.findViewById(R.id.rl_coupon_confirm).performClick();
        MyDiscountCouponActivity coupons = next(confirm, MyDiscountCouponActivity.class);
        coupons.finish();
        answer(confirm, coupons);
        // Pausing and resuming by hand repeats the lifecycle the confirm screen goes through when
        // the coupon screen closes over it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(confirm); // the coupons close over it
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(confirm);
        confirm.findViewById(R.id.rb_weixin_confirm).performClick();
        confirm.findViewById(R.id.tv_pay_confirm).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        // The loading dialog's context wraps the confirm screen itself, not the finished coupon
        // screen.
        assertSame(confirm, ((ContextWrapper) loading.getContext()).getBaseContext());
        idleUntil("WeChat's answer", () -> "支付失败".equals(toast()));
    }

    // J8: push messages reload the followed order; leaving the screen then ends its polls and cars' threads
    @Test
    public void leavingTheFollowedOrderEndsItsThreads() {
        MainActivity main = login("13600000015");
        pickEnd(main, main.findViewById(R.id.rl_end_main), "奥帆");
        main.findViewById(R.id.tv_release_main).performClick();
        ConfirmOrderActivity confirm = next(main, ConfirmOrderActivity.class);
        confirm.findViewById(R.id.rb_weixin_confirm).performClick();
        confirm.findViewById(R.id.tv_pay_confirm).performClick();
        idleUntil("WeChat's answer", () -> "支付失败".equals(toast()));
        // The order id is private state of the confirm screen, read here so the order screen can
        // be opened directly.
        String orderId = ReflectionHelpers.getField(confirm, "orderId");
        // Threads are snapshotted before the order screen exists, so the final check needs only
        // the ones it started to have ended.
        Set<Thread> before = threads();
        ActivityController<DistributeLeafletsActivity> controller = Robolectric.buildActivity(
                DistributeLeafletsActivity.class, new Intent().putExtra("orderId", orderId)).setup();
        idleUntil("the cars nearby", () -> cars(controller.get()).size() > 0);
        for (int k = 0; k < 2; k++) {
            // Each push names this order, and the screen reloads it. The broadcast goes out twice,
            // with settle after each, so the reload runs more than once before the screen is left.
            controller.get().sendBroadcast(new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION")
                    .putExtra("cn.jpush.android.EXTRA", "{\"action\":\"121001\",\"orderid\":\"" + orderId + "\"}"));
            settle();
        }
        controller.pause().stop().destroy();
        // The wait ends only when every polling or car thread still alive was already alive before
        // the order screen opened.
        idleUntil("the polls and cars' threads to end", () -> before.containsAll(threads()));
    }

    /** The live threads of the order screen's polls (Timer-n) and cars (named by car id). */
    private static Set<Thread> threads() {
        // Timer threads get the name Timer-n from java.util.Timer; the second pattern matches a D
        // followed by a single digit.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().matches("Timer-\\d+|D\\d"))
                .collect(Collectors.toSet());
    }

    // J5: a need row's view drawn again for another need leaves the first need's choice as it was
    @Test
    public void needRowDrawnForAnotherNeed() {
        MainActivity main = login("13614000001");
        main.findViewById(R.id.rl_otherNeed_main).performClick();
        ListView needs = next(main, OtherNeedActivity.class).findViewById(R.id.lv);
        ListAdapter adapter = needs.getAdapter();
        View row = adapter.getView(1, null, needs);
        row.findViewById(R.id.ck_need).performClick();
        // Passing row as convertView reuses the view of need 1 for need 2. Need 1's flag must stay
        // set and need 2's must stay clear.
        adapter.getView(2, row, needs);
        assertTrue(((Systemneed) adapter.getItem(1)).getClickFlag());
        assertFalse(((Systemneed) adapter.getItem(2)).getClickFlag());
    }

    // J6: RouteCalculation sums each route afresh; a failed distance request and the service's
    // error are shown
    @Test
    public void routeAgainAndItsFailures() throws Exception {
        server();
        // RouteCalculation only needs an activity as its context, so a bare Activity is enough
        // here.
        RouteCalculation route = new RouteCalculation(Robolectric.buildActivity(Activity.class).setup().get());
        List<Float> totals = new ArrayList<>();
        route.setOnAllDistanceListener(totals::add);
        List<LatLng> stops = Arrays.asList(new LatLng(36.07, 120.38), new LatLng(36.08, 120.40));
        route.getAllDistance(stops);
        idleUntil("the distance", () -> totals.size() == 1);
        route.getAllDistance(stops);
        idleUntil("the distance again", () -> totals.size() == 2);
        // The same two stops give the same total twice, so a second request does not add to the
        // first sum.
        assertEquals(totals.get(0), totals.get(1));

        TestSupport.offline(() -> {
            route.getAllDistance(stops);
            // With the network off, the failed request is shown as a toast, and the listener is
            // not called.
            idleUntil("the failure", () -> toast() != null);
        });
        // With the API key cleared, the distance service answers with its own error, which is
        // shown as a toast.
        app().setBaiduApiKey("");
        route.getAllDistance(stops);
        idleUntil("the service's error", () -> "AK参数不存在".equals(toast()));
        // Neither failure reached the listener, so only the two successful totals are recorded.
        assertEquals(2, totals.size());
    }

    // J7: at 22:40 today offers 23:10 and later; another day's hours offer every ten minutes, and back
    // on today the minutes are today's again (the dialog's package is instrumented to read the test's clock)
    @Test
    @Config(instrumentedPackages = "com.bx.wuliu.dialog")
    public void timeSlotsFollowTheDayAndHour() {
        Calendar now = Calendar.getInstance();
        // clear() drops the current time's fields, so the clock is set to exactly 22:40 with zero
        // seconds.
        now.clear();
        now.set(1970, Calendar.JANUARY, 2, 22, 40);
        // SystemClock.setCurrentTimeMillis sets Robolectric's clock, which the instrumented dialog
        // package reads as the current time.
        SystemClock.setCurrentTimeMillis(now.getTimeInMillis());
        new TimeDialog(Robolectric.buildActivity(Activity.class).setup().get(), t -> { }).show();
        // Idling the main looper lets the dialog lay out its wheels before they are read or
        // turned.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        PickerView days = dialog.findViewById(R.id.pv);
        PickerView minutes = dialog.findViewById(R.id.pvday);
        List<String> later = Arrays.asList("10分", "20分", "30分", "40分", "50分");
        // The lists are compared sorted because each wheel keeps its items in its own rotating
        // order.
        assertEquals(later, sorted(minutes));
        turn(days, -1);
        // After one turn up, position 2 of the day wheel's list is 明天.
        assertEquals("明天", days.getmDataList().get(2));
        turn(dialog.findViewById(R.id.pvmonth), -1);
        // After turning the pvmonth wheel on the next day, all six ten-minute slots from 00分 to
        // 50分 are offered.
        assertEquals(Arrays.asList("00分", "10分", "20分", "30分", "40分", "50分"), sorted(minutes));
        turn(days, 1);
        assertEquals(later, sorted(minutes));
    }

    /** Turns a wheel by one item, as a short drag does: up (-1) brings the next item to the middle. */
    private static void turn(PickerView wheel, int way) {
        // A move of a quarter of the wheel's height, with all event times at 0, counts as a
        // one-item turn. way picks the direction.
        float y = wheel.getHeight() / 2f, step = way * wheel.getHeight() / 4f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y + step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y + step, 0));
    }

    private static List<String> sorted(PickerView wheel) {
        // The wheel's list is copied before sorting, so the wheel's own order is left as it is.
        List<String> items = new ArrayList<>(wheel.getmDataList());
        Collections.sort(items);
        return items;
    }
}
