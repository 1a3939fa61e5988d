/*
 * Drives the wallet screens under Robolectric. A test logs in through TestSupport, clicks through
 * the left menu and takes each started screen with next. It then checks what the screens show
 * against the balance the app holds after login, both before and after a change. Requests to the
 * server are awaited with idleUntil or settle. withdrawOne and orderPaidByBalance post straight
 * through MyBxHttp to build server state first. pick, drag and the two layout helpers stand in for
 * a finger and for on-screen measuring, and toast, dialog and loadingDialog are read from static,
 * shared state.
 */
package com.bx.wuliu;

import static com.bx.wuliu.TestSupport.app;
import static com.bx.wuliu.TestSupport.idleUntil;
import static com.bx.wuliu.TestSupport.login;
import static com.bx.wuliu.TestSupport.next;
import static com.bx.wuliu.TestSupport.server;
import static com.bx.wuliu.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.MyBxHttp;
import com.bx.wuliu.activity.AddMoneyActivity;
import com.bx.wuliu.activity.BaseActivity;
import com.bx.wuliu.activity.DistributeLeafletsActivity;
import com.bx.wuliu.activity.MainActivity;
import com.bx.wuliu.activity.MoneyToActivity;
import com.bx.wuliu.activity.MyBalanceActivity;
import com.bx.wuliu.activity.MyBalanceMoreActivity;
import com.bx.wuliu.activity.MyCouponActivity;
import com.bx.wuliu.activity.MyVoucherActivity;
import com.bx.wuliu.activity.MyWalletActivity;
import com.bx.wuliu.activity.ToMoneyActivity;
import com.bx.wuliu.activity.WebViewActivity;
import com.bx.wuliu.activity.WithDrawTypeActivity;
import com.bx.wuliu.dialog.PickerView;
import com.bx.wuliu.entry.CarInfoList;
import com.bx.wuliu.entry.CashApplyClientEntity;
import com.bx.wuliu.entry.DestinationList;
import com.bx.wuliu.entry.NeedReleaseClientEntity;
import com.bx.wuliu.entry.NeedReleaseServiceEntity;
import com.bx.wuliu.entry.Record;
import com.bx.wuliu.entry.myCoupon.CouponInfo;
import com.bx.wuliu.fragment.OverDueFragment;
import com.bx.wuliu.fragment.UnUsedFragment;
import com.bx.wuliu.fragment.UsedFragment;
import com.bx.wuliu.wxapi.WXPayEntryActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The wallet: balance, records, top up, withdraw and coupons (J13 to J16). */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** The seed's test user: a balance of 500 and coupons; only this class uses it. */
    private static final String RICH = "13800138000";

    // J13: the left menu's wallet shows the server's balance and records; more records, the wallet and vouchers open
    @Test
    public void walletShowsBalanceAndRecords() {
        MainActivity main = login(RICH);
        // Read from the app rather than fixed at 500, so the checks hold for whatever balance the
        // server reports at login.
        double money = app().getUserInfo().getMoney();
        main.findViewById(R.id.rl_wallet_mainLeft).performClick();
        MyBalanceActivity balance = next(main, MyBalanceActivity.class);
        // The screen's text is parsed back to a number, so formatting such as "500.00" still
        // compares equal within the 0.001 tolerance.
        assertEquals(money, Double.parseDouble(text(balance, R.id.tv_balanceSystem_myWallet)), 0.001);
        ListAdapter shown = ((ListView) balance.findViewById(R.id.lv_myBalance)).getAdapter();
        // The balance screen lists only a short run of records, at least one and at most five; the
        // full list is behind "more".
        assertTrue(shown.getCount() >= 1 && shown.getCount() <= 5);

        balance.findViewById(R.id.tv_more_myWallet).performClick();
        MyBalanceMoreActivity more = next(balance, MyBalanceMoreActivity.class);
        ListAdapter all = ((PullToRefreshListView) more.findViewById(R.id.plb_myBalanceMore)).getRefreshableView()
                .getAdapter();
        // The last row is the oldest record, the seed's top up of 500, because records come newest
        // first (a new withdrawal shows at index 0 below).
        Record first = (Record) all.getItem(all.getCount() - 1);
        assertEquals("账户充值", first.getName());
        // getView with no recycled row and no parent builds the row fresh, so its text can be read
        // without laying out the list.
        View row = all.getView(all.getCount() - 1, null, null);
        assertEquals("+500.00", ((TextView) row.findViewById(R.id.tv_number_item)).getText().toString());

        // Built directly, not reached through a click, so only its own balance and its two rows
        // are checked.
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        assertEquals(money, Double.parseDouble(text(wallet, R.id.tvmoney_myWallet)), 0.001);
        wallet.findViewById(R.id.rl_balance_myWallet).performClick();
        next(wallet, MyBalanceActivity.class);
        wallet.findViewById(R.id.rl_voucher_myWallet).performClick();
        MyVoucherActivity voucher = next(wallet, MyVoucherActivity.class);
        assertEquals(voucher.getString(R.string.activity_myVoucher_title), text(voucher, R.id.tv_title));

        // the next page of records comes below the rows read so far, and the list stays where it was
        for (int k = 0; k < 10; k++) {
            // Ten one-yuan withdrawals make sure the records fill more than one page; the first
            // page holds 10 rows, as the next checks show.
            withdrawOne();
        }
        balance.findViewById(R.id.tv_more_myWallet).performClick();
        // The more screen is opened again so that it loads the records afresh, including the ten
        // withdrawals.
        ListView records = ((PullToRefreshListView) next(balance, MyBalanceMoreActivity.class)
                .findViewById(R.id.plb_myBalanceMore)).getRefreshableView();
        assertEquals(10, records.getAdapter().getCount());
        // Row 9 selected in a 200 px window, so the first visible row is past 0; this is the
        // position to hold.
        int top = layout(records, 9);
        assertTrue(top > 0);
        // Waits until rows past the first ten arrive. No further gesture follows scrolling to row
        // 9.
        idleUntil("the next page", () -> records.getAdapter().getCount() > 10);
        // With -1 the selection is left alone: appending rows below must not move the first
        // visible row back toward the top.
        assertTrue(layout(records, -1) >= top);
    }

    // J14: top up by Alipay or WeChat answers unpaid with the app's own message; the server credits nothing
    @Test
    public void topUpAnswersUnpaid() {
        MainActivity main = login(RICH);
        double money = app().getUserInfo().getMoney();
        main.findViewById(R.id.rl_wallet_mainLeft).performClick();
        MyBalanceActivity balance = next(main, MyBalanceActivity.class);
        balance.findViewById(R.id.tv_moneyTo_myWallet).performClick();
        MoneyToActivity top = next(balance, MoneyToActivity.class);
        EditText amount = top.findViewById(R.id.etv_money_moneyTo);
        amount.setText("200000");
        // 200000 is over the limit, so the field clamps itself to 100000 and shows the limit
        // toast.
        assertEquals("100000", amount.getText().toString());
        assertEquals("最大充值金额为10万", toast());
        amount.setText(".");
        // A lone point is no amount, so the pay button is not clickable.
        assertFalse(top.findViewById(R.id.tv_btn_moneyTo).isClickable());
        amount.setText("50");
        top.findViewById(R.id.tv_btn_moneyTo).performClick();
        // The PayTask stub always answers 6001 (cancelled), which the screen reports as a failed
        // payment.
        idleUntil("Alipay's answer", () -> "支付失败".equals(toast()));

        top.findViewById(R.id.rl_usertype_moneyTo).performClick();
        pick("微信");
        top.findViewById(R.id.tv_btn_moneyTo).performClick();
        // The flag marks the top-up screen as the one that started WeChat pay, so
        // WXPayEntryActivity treats the answer as a top up.
        idleUntil("the WeChat order", () -> app().getWxPayFlag() == WXPayEntryActivity.WXPAYY_MONEYTO);
        assertEquals("支付失败", text(weChatAnswers(BaseResp.ErrCode.ERR_COMM), R.id.tv_result));
        // Even a success answer credits nothing: the app finds no paid record on the server and
        // toasts the failure, leaving the balance as it was.
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("未查到到账的支付记录，充值失败", ShadowToast.getTextOfLatestToast());
        assertEquals(money, app().getUserInfo().getMoney(), 0.001);

        // The balance screen is opened again so the server's value, not just the app's, is
        // checked.
        main.findViewById(R.id.rl_wallet_mainLeft).performClick();
        balance = next(main, MyBalanceActivity.class);
        assertEquals(money, Double.parseDouble(text(balance, R.id.tv_balanceSystem_myWallet)), 0.001);
    }

    // J14: adding to an order: Alipay answers unpaid and adds nothing; the balance pays and the order's price rises
    @Test
    public void addMoneyToOrder() {
        login(RICH);
        double money = app().getUserInfo().getMoney();
        // An order must exist, paid by the balance, before money can be added to it.
        NeedReleaseServiceEntity order = orderPaidByBalance();
        Intent follow = new Intent(app(), DistributeLeafletsActivity.class)
                .putExtra(DistributeLeafletsActivity.KEY_ORDERID, order.getResults().getOrderid());
        DistributeLeafletsActivity distribute = Robolectric.buildActivity(DistributeLeafletsActivity.class, follow)
                .setup().get();
        // Lets the order's details load before the add button is used.
        settle();
        // The order's price at placing is the base for the last check.
        double price = order.getResults().getMoney();
        distribute.findViewById(R.id.tv_addmoney_distribute).performClick();
        AddMoneyActivity add = next(distribute, AddMoneyActivity.class);
        add.findViewById(R.id.rb_zhifubao_addMoney).performClick();
        add.findViewById(R.id.tv_addMoney).performClick();
        idleUntil("Alipay's answer", () -> "支付失败".equals(toast()));
        // After the failed Alipay payment, nothing is recorded as added.
        assertEquals("0", app().getAddMoneyStr());

        add.findViewById(R.id.rb_wallet_addMoney).performClick();
        // The default amount on this screen is 1 yuan, as the balance drop of 1 shows.
        add.findViewById(R.id.tv_addMoney).performClick();
        settle();
        assertTrue(add.isFinishing());
        assertEquals(money - 1, app().getUserInfo().getMoney(), 0.001);
        // Rebuilt so that the order, and its new price, load again from the server.
        distribute = Robolectric.buildActivity(DistributeLeafletsActivity.class, follow).setup().get();
        settle();
        // For example, a price of 30 must now read "¥ 31.00".
        assertEquals("¥ " + String.format("%.2f", price + 1), text(distribute, R.id.tv_money_distribute));
    }

    // J15: withdraw to a bank card: the server's banks, the amount rules, the apply; the balance drops by the amount
    @Test
    public void withdrawToBank() {
        MainActivity main = login(RICH);
        double money = app().getUserInfo().getMoney();
        main.findViewById(R.id.rl_wallet_mainLeft).performClick();
        MyBalanceActivity balance = next(main, MyBalanceActivity.class);
        balance.findViewById(R.id.tv_toMoney_myWallet).performClick();
        ToMoneyActivity withdraw = next(balance, ToMoneyActivity.class);
        withdraw.findViewById(R.id.rl_usertype_tomoney).performClick();
        pick("银联");
        // Choosing 银联 makes the bank row visible; other types leave it hidden.
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.rl_bank_tomoney).getVisibility());
        withdraw.findViewById(R.id.etv_bank_tomoney).performClick();
        // The bank picker lists the server's five banks; pick returns them as listed before any
        // turning.
        assertEquals(5, pick("招商银行").size());
        assertEquals("招商银行", text(withdraw, R.id.etv_bank_tomoney));
        ((EditText) withdraw.findViewById(R.id.etv_user_tomoney)).setText("6222020200112233");
        ((EditText) withdraw.findViewById(R.id.etv_username_tomoney)).setText("张三");

        EditText amount = withdraw.findViewById(R.id.etv_money_tomoney);
        amount.setText("99999");
        // Above the balance, the amount clamps to the balance's whole yuan, e.g. 487.5 gives
        // "487".
        assertEquals(String.valueOf((int) money), amount.getText().toString());
        amount.setText(".");
        // Cleared so the next typing starts from an empty field.
        amount.setText("");
        amount.append("12.5");
        amount.append("9");
        // At most one decimal place: appending 9 to 12.5 would give 12.59, so the field stays
        // 12.5.
        assertEquals("12.5", amount.getText().toString());
        // withdrawals are handled on Thursdays: the button is enabled then alone (performClick runs it on any day)
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY,
                withdraw.findViewById(R.id.tv_btn_tomoney).isClickable());
        // performClick runs the handler even when the button is not clickable, so this goes
        // through on any weekday.
        withdraw.findViewById(R.id.tv_btn_tomoney).performClick();
        settle();
        assertEquals("提现申请已提交，请等待审核", toast());
        assertTrue(withdraw.isFinishing());
        assertEquals(money - 12.5, app().getUserInfo().getMoney(), 0.001);

        main.findViewById(R.id.rl_wallet_mainLeft).performClick();
        balance = next(main, MyBalanceActivity.class);
        assertEquals(money - 12.5, Double.parseDouble(text(balance, R.id.tv_balanceSystem_myWallet)), 0.001);
        // Row 0 is the newest record, the 12.5 withdrawal just applied for, still being processed.
        View row = ((ListView) balance.findViewById(R.id.lv_myBalance)).getAdapter().getView(0, null, null);
        assertEquals("提现到银行卡", ((TextView) row.findViewById(R.id.tv_title_item)).getText().toString());
        assertEquals("-12.50", ((TextView) row.findViewById(R.id.tv_number_item)).getText().toString());
        assertEquals("处理中", ((TextView) row.findViewById(R.id.tv_flag_item)).getText().toString());
    }

    // J15: no balance, no withdrawal; the withdrawal type screen, which nothing starts, opens and answers the choice
    @Test
    public void withdrawNeedsBalanceAndTypeOpens() {
        // A seeded user whose balance is 0.
        MainActivity main = login("13400000001");
        main.findViewById(R.id.rl_wallet_mainLeft).performClick();
        MyBalanceActivity balance = next(main, MyBalanceActivity.class);
        assertEquals(0, Double.parseDouble(text(balance, R.id.tv_balanceSystem_myWallet)), 0);
        // Clears the queue so the next check sees only what the withdraw click starts.
        forgetStarted();
        balance.findViewById(R.id.tv_toMoney_myWallet).performClick();
        assertNull(shadowOf(balance).getNextStartedActivity());

        // Built directly because no screen starts it; picking 银联 sends it back as the result and
        // finishes.
        WithDrawTypeActivity type = Robolectric.buildActivity(WithDrawTypeActivity.class).setup().get();
        type.findViewById(R.id.rl_yinlian_withdrawtype).performClick();
        assertTrue(type.isFinishing());
        assertEquals(WithDrawTypeActivity.RESULT_WITHDRAW, shadowOf(type).getResultCode());
        assertEquals("银联", shadowOf(type).getResultIntent().getStringExtra(WithDrawTypeActivity.KEY_VALUE));
    }

    // J16: coupons by tab from the server (unused, used, overdue) and the coupon rules page
    @Test
    public void couponsByTab() {
        MainActivity main = login(RICH);
        main.findViewById(R.id.rl_discount_coupon).performClick();
        MyCouponActivity coupons = next(main, MyCouponActivity.class);
        TabLayout tabs = coupons.findViewById(R.id.tab_coupon);
        assertEquals("未使用", tabs.getTabAt(0).getText().toString());
        // The unused tab shows the server's two coupons, in this order.
        assertEquals(Arrays.asList("满30减10", "满50减10"), titles(coupons, UnUsedFragment.class));
        tabs.getTabAt(1).select();
        settle();
        // An empty tab shows the no-data tip instead of a list.
        assertEquals("暂无数据", ((TextView) page(coupons, UsedFragment.class).getView()
                .findViewById(R.id.message_text_tip)).getText().toString());
        tabs.getTabAt(2).select();
        settle();
        assertEquals(Arrays.asList("满20减5"), titles(coupons, OverDueFragment.class));
        // The fake server records how each request arrived; the coupon list requests must not have
        // come over plain http.
        assertFalse("the coupon lists went over plain http", server().sentPlain("1100137"));

        coupons.findViewById(R.id.ll_ticketuserUrl).performClick();
        WebViewActivity rules = next(coupons, WebViewActivity.class);
        assertEquals("优惠券使用规则", text(rules, R.id.tv_title));
        // The rules page loads the URL that the login state carries.
        assertEquals(app().getLoginState().getTicketuserUrl(),
                shadowOf((WebView) rules.findViewById(R.id.wv_webView)).getLastLoadedUrl());
    }

    /** Withdraws one yuan to Alipay through the app's own apply entry (1100126), as ToMoneyActivity does. */
    private static void withdrawOne() {
        // Fills the same apply entity that the withdraw screen sends, so the server handles it as
        // a normal withdrawal.
        CashApplyClientEntity apply = new CashApplyClientEntity();
        apply.setUid(app().getUid());
        apply.setPncode(app().getPncode());
        apply.setAccount("zhangsan@example.com");
        apply.setMoney(1);
        apply.setPayway(2);
        // A one-element array lets the anonymous callback flag completion for the wait below.
        boolean[] done = new boolean[1];
        MyBxHttp.getBXhttp().post("https://goods.example/customerMoneyAction/service.do", apply.getHttpParams(),
                new HttpCallBack() {
                    @Override
                    public void onFinish() {
                        done[0] = true;
                    }
                });
        idleUntil("the withdrawal", () -> done[0]);
    }

    /** Scrolls the list to a row (none: stays) in a window of a few rows and lays it out; answers the first row shown. */
    private static int layout(ListView list, int position) {
        // A negative position leaves the scroll where it is, which the layout(records, -1) check
        // relies on.
        if (position >= 0) {
            list.setSelection(position);
        }
        // A fixed 480 by 200 window holds only a few rows, so scrolling really moves the first
        // visible row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 200);
        // Runs posted work, such as the selection, before the first visible row is read.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getFirstVisiblePosition();
    }

    /** The page of the tab's class. */
    private static Fragment page(MyCouponActivity coupons, Class<? extends Fragment> tab) {
        Fragment page = null;
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
            // Keeps the last fragment of the class; with none attached it returns null and the
            // caller's getView fails.
            page = tab.isInstance(f) ? f : page;
        }
        return page;
    }

    /** The coupon titles that the tab's page lists. */
    private static List<String> titles(MyCouponActivity coupons, Class<? extends Fragment> tab) {
        ListAdapter list = ((PullToRefreshListView) page(coupons, tab).getView().findViewById(R.id.plv_coupon))
                .getRefreshableView().getAdapter();
        List<String> titles = new ArrayList<>();
        for (int k = 0; k < list.getCount(); k++) {
            // The adapter's items are CouponInfo objects; only their titles are compared.
            titles.add(((CouponInfo) list.getItem(k)).getTitle());
        }
        return titles;
    }

    /** Places an order paid by the balance through the app's own release entry; answers the server's reply. */
    private static NeedReleaseServiceEntity orderPaidByBalance() {
        NeedReleaseClientEntity release = new NeedReleaseClientEntity();
        release.setUid(app().getUid());
        release.setPncode(app().getPncode());
        release.setCaraddInfo(new CarInfoList("1", "小面包车"));
        release.setSendaddress("天安门");
        release.setStartdimension("39.908");
        release.setStartlongitude("116.397");
        release.setDestination(new ArrayList<>(Arrays.asList(
                new DestinationList("北京", "北京", "东城区", "116.42", "39.92", 0, "东单"))));
        // Paid by the wallet, so the balance is charged when the order is placed.
        release.setPayway(AddMoneyActivity.QIANBAO);
        NeedReleaseServiceEntity[] reply = new NeedReleaseServiceEntity[1];
        MyBxHttp.getBXhttp().post("https://api.example/customerOrderAction/service.do", release.getHttpParams(),
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        // Parsed into the service entity the app itself uses, so the order id and
                        // price read as the app sees them.
                        reply[0] = (NeedReleaseServiceEntity) Parser.getSingleton()
                                .getParserServiceEntity(NeedReleaseServiceEntity.class, t);
                    }
                });
        idleUntil("the order", () -> reply[0] != null);
        // The order is used only if the server answers with this status.
        assertEquals("2100113", reply[0].getStatus());
        return reply[0];
    }

    /** Drops the screens started so far (every screen asks for its permissions as it opens). */
    private static void forgetStarted() {
        // Each call removes one started screen from the queue; the loop empties it.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** WeChat's answer to a payment, handed to WXPayEntryActivity through the WeChat SDK's own channel. */
    static WXPayEntryActivity weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The pay answer goes into a bundle in the SDK's own format, which the WeChat entry screen
        // reads back.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // Emptied first so that the next started screen is the one send starts.
        forgetStarted();
        MMessageActV2.send(app(), args);
        // The intent that send started is used to build the entry screen, so it gets the answer as
        // the SDK would deliver it.
        WXPayEntryActivity answer = Robolectric.buildActivity(WXPayEntryActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup().get();
        settle();
        return answer;
    }

    /** Turns the latest dialog's picker to item, as a drag would, and confirms; answers the picker's items. */
    private static List<String> pick(String item) {
        // Runs posted work so the picker's dialog is showing before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        PickerView picker = find(dialog.getWindow().getDecorView(), PickerView.class);
        // Copied because the picker's own list changes order as it turns.
        List<String> items = new ArrayList<>(picker.getmDataList());
        float y = picker.getHeight() / 2f, step = picker.getHeight() / 4f;
        // Each drag moves a quarter of the picker's height, until the wanted item is in the middle
        // slot (index 2 of 5 items); after one drag per item it gives up and confirms whatever is
        // in the middle.
        for (int k = 0; k < items.size() && !item.equals(picker.getmDataList().get(items.size() / 2)); k++) {
            picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
            picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y + step, 0));
            picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y + step, 0));
        }
        // The dialog's confirm button hands the middle item to the screen.
        dialog.findViewById(R.id.tvFunction2).performClick();
        settle();
        return items;
    }

    /**
     * Depth first: returns the first view of the type, the root included, or null when there is
     * none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int k = 0; root instanceof ViewGroup && k < ((ViewGroup) root).getChildCount(); k++) {
            T found = find(((ViewGroup) root).getChildAt(k), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the latest toast, plain or the app's own view. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        // The app's own toast has a custom view with txtToastContent; a plain toast has no view,
        // so its text comes from the shadow.
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(R.id.txtToastContent)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // J16: a coupon of the first page is chosen after a pull up has found no further page; answers
    // that arrive after the coupon screen has closed change nothing
    @Test
    public void couponAfterPullUpAndScreenClosedEarly() {
        MainActivity main = login("13814000001");
        main.findViewById(R.id.rl_discount_coupon).performClick();
        MyCouponActivity coupons = next(main, MyCouponActivity.class);
        PullToRefreshListView unused = page(coupons, UnUsedFragment.class).getView().findViewById(R.id.plv_coupon);
        // A drag upward of 300 px at the list's end asks for the next page.
        drag(unused, -300);
        settle();
        ListView list = unused.getRefreshableView();
        // Only the two coupons of the first page: the pull up found nothing more.
        assertEquals(2, list.getAdapter().getCount());
        // Lays the list out so its rows exist as children and can be clicked.
        layOut(unused);
        list.getChildAt(1).performClick();
        // Choosing a coupon sets result 2, with the coupon's systemid as couponid.
        assertEquals(2, shadowOf(coupons).getResultCode());
        assertEquals(((CouponInfo) list.getAdapter().getItem(1)).getSystemid(),
                shadowOf(coupons).getResultIntent().getStringExtra("couponid"));

        main.findViewById(R.id.rl_discount_coupon).performClick();
        coupons = next(main, MyCouponActivity.class);
        // Starts loads on two tabs and selects the third, then destroys the screen before settle,
        // so their answers arrive after it has closed; the test passes if nothing throws.
        drag(page(coupons, UnUsedFragment.class).getView().findViewById(R.id.plv_coupon), -300);
        drag(page(coupons, UsedFragment.class).getView().findViewById(R.id.plv_coupon), 300);
        ((TabLayout) coupons.findViewById(R.id.tab_coupon)).getTabAt(2).select();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(coupons);
        settle();
    }

    /** Drags a list laid out on a full screen by dy pixels from its middle, as a finger would. */
    private static void drag(View plv, int dy) {
        // Full-screen layout so that y 960 is the list's middle; the move goes half way, and the
        // release lands at the full dy.
        layOut(plv);
        plv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 960, 0));
        plv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 960 + dy / 2, 0));
        plv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 960 + dy, 0));
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    // J14, J15: with the network down, the top-up and withdrawal requests fail and their loading dialog closes
    @Test
    public void failedRequestsCloseTheLoading() throws Exception {
        login(RICH);
        // The block runs with the network down.
        TestSupport.offline(() -> {
            AddMoneyActivity add = Robolectric.buildActivity(AddMoneyActivity.class).setup().get();
            for (int way : new int[]{R.id.rb_weixin_addMoney, R.id.rb_zhifubao_addMoney}) {
                add.findViewById(way).performClick();
                add.findViewById(R.id.tv_addMoney).performClick();
                settle();
                // loadingDialog is static and shared by all screens, so each failed request must
                // have closed it.
                assertFalse(BaseActivity.loadingDialog.isShowing());
            }
            ToMoneyActivity withdraw = Robolectric.buildActivity(ToMoneyActivity.class).setup().get();
            ((EditText) withdraw.findViewById(R.id.etv_user_tomoney)).setText("zhangsan@example.com");
            ((EditText) withdraw.findViewById(R.id.etv_money_tomoney)).setText("1");
            withdraw.findViewById(R.id.tv_btn_tomoney).performClick();
            settle();
            assertFalse(BaseActivity.loadingDialog.isShowing());
        });
    }
}
