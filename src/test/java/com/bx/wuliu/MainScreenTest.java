/*
 * Drives the app's first screens in Robolectric, from the launcher's guide pages and the
 * logged-out main screen to logging in by SMS code, logging out and losing the session to another
 * device. It also checks the data the location sync puts on the main screen, the version update
 * and two widgets, the code countdown and the banner. Each test reaches the main screen through
 * start(), which waits for the location sync and empties the queue of activities started along the
 * way. All tests talk to the one server from TestSupport, so each uses its own phone number. Tests
 * that change JVM-wide or server-wide state put it back in a finally block.
 */
package com.bx.wuliu;

import static com.bx.wuliu.TestSupport.app;
import static com.bx.wuliu.TestSupport.idleUntil;
import static com.bx.wuliu.TestSupport.login;
import static com.bx.wuliu.TestSupport.next;
import static com.bx.wuliu.TestSupport.server;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.provider.Telephony;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bx.wuliu.activity.MainActivity;
import com.bx.wuliu.activity.MyGuidanceActivity;
import com.bx.wuliu.activity.SettingActivity;
import com.bx.wuliu.dialog.LoginDialog;
import com.bx.wuliu.dialog.RedPacketDialog;
import com.bx.wuliu.dialog.UpdateDialog;
import com.bx.wuliu.fragment.CarMainFragment;
import com.bx.wuliu.weight.MyBanner;
import com.bx.wuliu.widget.MyMarqueeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** The first screens, logging in and out, and the data of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    // J1: the launcher shows three guide pages; the enter button on the last one opens the main screen
    @Test
    public void guidePagesEnterTheMainScreen() {
        server();
        Context context = app();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher entry of the package must resolve to the guide screen, so a fresh install
        // opens on the guide and not on the main screen.
        assertEquals(MyGuidanceActivity.class.getName(), launch.getComponent().getClassName());
        MyGuidanceActivity guide = Robolectric.buildActivity(MyGuidanceActivity.class, launch).setup().get();
        ViewPager pages = guide.findViewById(R.id.vp_guidance);
        View enter = guide.findViewById(R.id.tv_btn_guidance);
        assertEquals(3, pages.getAdapter().getCount());
        // The enter button stays hidden until the last page is reached; with three pages that page
        // is index 2.
        assertEquals(View.GONE, enter.getVisibility());

        // Jumping without animation lets the page change, and the visibility change it causes,
        // happen at once, so the next line can check the button.
        pages.setCurrentItem(2, false);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertTrue(guide.isFinishing());
        MainActivity main = next(guide, MainActivity.class);
        // A tab count above zero means the car types of the location sync have arrived, so the
        // main screen got its data after the guide.
        idleUntil("the car types", () -> tabs(main).getTabCount() > 0);
    }

    // J2: code request (1100102), a wrong code refused with the server's message, the code filled in
    // from the SMS by SMSReceiver, login (1100101)
    @Test
    public void loginWithTheCodeFromTheSms() {
        String phone = "13700000001";
        MainActivity main = start();
        Dialog dialog = openLogin(main);
        ((EditText) dialog.findViewById(R.id.etv_phone_login)).setText(phone);
        dialog.findViewById(R.id.tv_code_login).performClick();
        // lastCode stays null until the server has issued a code for this phone, so this waits on
        // the request sent by the tap above.
        idleUntil("the SMS code", () -> server().lastCode(phone) != null);
        String code = server().lastCode(phone);

        EditText codeField = dialog.findViewById(R.id.etv_code_login);
        // Adding one modulo 10000 and padding to four digits always gives a different four-digit
        // code; for example 0123 becomes 0124 and 9999 becomes 0000.
        codeField.setText(String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        dialog.findViewById(R.id.tv_ok_login).performClick();
        // The refusal text is the server's own message, read from the app's custom toast view by
        // toast().
        idleUntil("the refusal", () -> "验证码错误或已过期".equals(toast()));
        assertFalse(dialog.isShowing());
        assertNull(app().getUserInfo());

        // Reopening must give back the same dialog, so codeField, taken from the first opening, is
        // still the field the SMS receiver fills.
        assertTrue(openLogin(main) == dialog);
        // The body carries the real code; SMSReceiver must take it out of the text and write it
        // into the code field without the user typing it.
        main.sendBroadcast(sms("1069000000", "您的验证码是" + code + "，5分钟内有效。"));
        idleUntil("the code from the SMS", () -> code.equals(codeField.getText().toString()));
        dialog.findViewById(R.id.tv_ok_login).performClick();
        idleUntil("the user's data", () -> app().getUserInfo() != null);
        assertEquals(phone, app().getUserInfo().getPhone());
        assertEquals("注册成功，20元红包已到账", toast());
        // A non-empty pncode shows that the login stored the session code in shared preferences,
        // beside the user data.
        assertFalse(app().sp.getStringToSp("pncode").isEmpty());
        // sentPlain reports whether the server saw the named action over plain http; neither the
        // code request nor the login may have gone that way.
        assertFalse("phone and code went over plain http", server().sentPlain("1100102") || server().sentPlain("1100101"));
    }

    // J2: a new user logs in through the red packet dialog shown after the first location sync (1100136)
    @Test
    public void firstLoginThroughTheRedPacketDialog() {
        String phone = "13700000002";
        MainActivity main = start();
        // For a new user the latest dialog after start() is the red packet offer that follows the
        // first location sync.
        Dialog red = ShadowDialog.getLatestDialog();
        assertTrue(red instanceof RedPacketDialog && red.isShowing());
        assertEquals("20元红包已到账", ((TextView) red.findViewById(R.id.tv_packet_money)).getText().toString());

        ((EditText) red.findViewById(R.id.et_packet_phone)).setText(phone);
        red.findViewById(R.id.tv_packet_code).performClick();
        // the code button is off once the code request is answered
        idleUntil("the code request's answer", () -> !red.findViewById(R.id.tv_packet_code).isEnabled());
        ((EditText) red.findViewById(R.id.et_packet_code)).setText(server().lastCode(phone));
        red.findViewById(R.id.tv_packet_get).performClick();
        idleUntil("the user's data", () -> app().getUserInfo() != null);
        assertFalse(red.isShowing());
        assertEquals(phone, app().getUserInfo().getPhone());
        assertEquals("注册成功，20元红包已到账", toast());
    }

    // J2: logout in SettingActivity forgets the session and returns to a logged-out main screen
    @Test
    public void logoutFromTheSettings() {
        MainActivity main = login("13700000003");
        main.findViewById(R.id.rl_setting_mainLeft).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        setting.findViewById(R.id.tv_logout_setting).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("the logout", () -> main.isFinishing() && setting.isFinishing());
        assertNull(app().getUserInfo());
        // Logout must clear the stored uid to an empty string, not only the user object held by
        // the app.
        assertEquals("", app().sp.getStringToSp("uid"));
        // After both screens finish, the settings screen starts a new main screen, which must be
        // logged out, so its back button opens the login dialog.
        MainActivity again = next(setting, MainActivity.class);
        assertTrue(openLogin(again).isShowing());
    }

    // 4000110: the same phone logs in elsewhere; the expired session here logs out (MainActivity.loginOut)
    @Test
    public void expiredSessionLogsOut() throws Exception {
        String phone = "13700000004";
        login(phone);
        // These two posts log the same phone in from another device ("other"), which replaces the
        // session this app holds.
        post("{\"action\":\"1100102\",\"phone\":\"" + phone + "\"}");
        post("{\"action\":\"1100101\",\"phone\":\"" + phone + "\",\"authCode\":\"" + server().lastCode(phone)
                + "\",\"type\":1,\"phonenum\":\"other\"}");

        // A fresh main screen checks the session on start; the test expects the server's
        // expired-session answer to finish it, clear uid and pncode, show the login dialog and
        // start a new MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil("the logout", main::isFinishing);
        assertEquals("", app().getUid());
        assertEquals("", app().sp.getStringToSp("pncode"));
        assertNull(app().getUserInfo());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // J21: logging in registers the phone as the push alias
    @Test
    public void loginRegistersThePushAlias() {
        login("13700000005");
        boolean registered = false;
        // The push library logs the alias under the tag JM; OR-ing over all items passes if any
        // entry is the alias, wherever it falls in the log.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JM")) {
            registered |= "bxc_13700000005".equals(item.msg);
        }
        assertTrue(registered);
    }

    // J3: location sync (1100112) in an open city fills the start, the car types in tabs and the notices
    @Test
    public void mainScreenDataInAnOpenCity() {
        MainActivity main = start();
        // The start address comes from the location sync answer for the default test location.
        assertEquals("东海西路五四广场", ((TextView) main.findViewById(R.id.tv_start_main)).getText().toString());
        TabLayout tabs = tabs(main);
        assertEquals(4, tabs.getTabCount());
        assertEquals("小面包车", tabs.getTabAt(0).getText().toString());
        assertEquals("摩托车", tabs.getTabAt(3).getText().toString());
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        // instantiateItem returns the fragment the adapter already holds for page 0, so its view
        // can be read without swiping.
        CarMainFragment first = (CarMainFragment) pager.getAdapter().instantiateItem(pager, 0);
        assertEquals("0.6吨", ((TextView) first.getView().findViewById(R.id.tv_zaizhong)).getText().toString());
        // The notice line stays hidden in an open city; cityNotOpen checks the opposite case.
        assertEquals(View.GONE, main.findViewById(R.id.tv_orderIng_main).getVisibility());

        MyMarqueeView marquee = main.findViewById(R.id.marqueeView);
        // Two children means two notices from the sync were added to the marquee, and it must be
        // flipping through them.
        assertEquals(2, marquee.getChildCount());
        assertEquals("【公告】", ((TextView) marquee.getChildAt(0).findViewById(R.id.tv_marquee_title)).getText().toString());
        assertTrue(marquee.isFlipping());
    }

    // J3: in a city the service has not opened the main screen says so and takes no order
    @Test
    public void cityNotOpen() {
        // System properties are JVM-wide, so these are set before start() and cleared in the
        // finally block; otherwise later tests would run in the closed city too.
        System.setProperty("location.province", "西藏自治区");
        System.setProperty("location.city", "拉萨市");
        try {
            MainActivity main = start();
            TextView notice = main.findViewById(R.id.tv_orderIng_main);
            assertEquals(View.VISIBLE, notice.getVisibility());
            assertEquals("当前城市暂未开通服务，敬请期待", notice.getText().toString());
            // The car types still load in a closed city; only taking orders is blocked.
            assertEquals(4, tabs(main).getTabCount());
            notice.performClick();
            main.findViewById(R.id.tv_release_main).performClick();
            // Neither the tap on the notice nor the release button may start a screen, so the
            // order flow stays shut.
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            System.clearProperty("location.province");
            System.clearProperty("location.city");
        }
    }

    // J3: version check (1100132): a newer published version is offered by UpdateDialog and UpData
    // downloads it and asks the system to install it
    @Test
    public void newerVersionIsDownloaded() throws Exception {
        byte[] apk = "PK-new-version".getBytes(StandardCharsets.UTF_8);
        // The published version is server-wide, so the finally block puts back version 1.0 with no
        // package; otherwise every later test would see the update dialog.
        server().publish("2.0", "修复了已知问题", apk);
        try {
            MainActivity main = start();
            // More than one dialog can be showing after start(), so the update dialog is looked up
            // by type instead of taken as the latest.
            Dialog update = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDialog)
                    .findFirst().orElse(null);
            assertNotNull(update);
            assertEquals("版本更新(2.0)", ((TextView) update.findViewById(R.id.tv_version)).getText().toString());
            assertEquals("修复了已知问题", ((TextView) update.findViewById(R.id.tv_content)).getText().toString());

            update.findViewById(R.id.tv_ok).performClick();
            // Before downloading, the app asks for permission to install unknown apps; the test
            // answers that request with RESULT_OK.
            Intent allow = shadowOf(main).getNextStartedActivity();
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, allow.getAction());
            shadowOf(main).receiveResult(allow, Activity.RESULT_OK, null);
            // The download runs in the background, so the test waits until the install request is
            // queued, then checks that it carries the package archive type.
            idleUntil("the install request", () -> shadowOf(main).peekNextStartedActivity() != null);
            assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());
            assertFalse(update.isShowing());
            File file = new File(main.getExternalFilesDir("Download"), "wuliu.apk");
            // The saved file must match the published bytes exactly, showing the download wrote
            // the whole body.
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        } finally {
            server().publish("1.0", "当前版本", null);
        }
    }

    private static MainActivity start() {
        MainActivity main = TestSupport.mainScreen();
        // Finishing also ends the wait, because a screen whose session has expired logs out before
        // any tabs arrive.
        idleUntil("the location sync", () -> tabs(main).getTabCount() > 0 || main.isFinishing());
        TestSupport.settle();
        // getNextStartedActivity removes the head of the queue, so this loop empties it; later
        // checks then see only activities started after start() returns.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission requests of the start
        }
        return main;
    }

    private static TabLayout tabs(MainActivity main) {
        return main.findViewById(R.id.tabLayout);
    }

    private static Dialog openLogin(MainActivity main) {
        // While logged out, the back button at the top of the main screen opens the login dialog.
        main.findViewById(R.id.img_back).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
        return dialog;
    }

    /** The text of the latest toast, shown through the app's own toast view. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown, so idleUntil can poll before the first one
        // appears.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.txtToastContent)).getText().toString();
    }

    /** An SMS_RECEIVED broadcast carrying one 3GPP SMS-DELIVER PDU with a UCS-2 body. */
    private static Intent sms(String from, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER
        // The address length is counted in digits, not bytes: 10 for "1069000000".
        pdu.write(from.length());
        pdu.write(0x81); // national number
        // Digits are packed two to a byte with the two swapped, so "10" becomes 0x01 and "69"
        // becomes 0x96; an odd count is padded with F to fill the last byte.
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00); // protocol
        pdu.write(0x08); // UCS-2
        pdu.writeBytes(new byte[]{0x42, 0x50, 0x10, 0x21, 0x00, 0x00, 0x23}); // 2024-05-01 12:00 +8h
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        // The length byte counts UCS-2 bytes, two per character, so the 18-character body in the
        // login test gives 36.
        pdu.write(text.length);
        pdu.writeBytes(text);
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp");
    }

    /** A request from another device, straight to the API server. */
    private static void post(String json) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("https://api.example/customerAction/service.do").openConnection();
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            // The server takes the JSON form-encoded in a single bxjson field, the same shape the
            // app sends.
            out.write(("bxjson=" + URLEncoder.encode(json, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, conn.getResponseCode());
        // Reading the whole answer completes the exchange, so the server has applied the request
        // before the next call.
        conn.getInputStream().readAllBytes();
    }

    // J2: asking for the code again restarts the countdown, instead of running a second one beside it
    @Test
    public void secondCodeRequestRestartsTheCountdown() {
        String phone = "13700000006";
        Dialog dialog = openLogin(start());
        ((EditText) dialog.findViewById(R.id.etv_phone_login)).setText(phone);
        TextView code = dialog.findViewById(R.id.tv_code_login);
        code.performClick();
        idleUntil("the SMS code", () -> server().lastCode(phone) != null);
        // The second tap comes after the first code was issued, so the countdown started by the
        // first tap is already running.
        code.performClick();
        TestSupport.settle();
        TestSupport.settle();
        // The text must parse as a number, so the button still shows a count; at least 57 after
        // two settles means the count started again from the second tap.
        assertTrue(code.getText().toString(), Integer.parseInt(code.getText().toString()) >= 57);
    }

    // J2: a code tap before the phone number is whole leaves the code button to be tapped again
    @Test
    public void codeButtonWaitsForAWholePhoneNumber() {
        Dialog dialog = openLogin(start());
        ((EditText) dialog.findViewById(R.id.etv_phone_login)).setText("1371400");
        dialog.findViewById(R.id.tv_code_login).performClick();
        assertTrue(dialog.findViewById(R.id.tv_code_login).isClickable());
    }

    // J1: a banner turning on its own stops with the screen that shows it
    @Test
    public void bannerStopsWithItsScreen() {
        // A plain Activity hosts the banner, so only the banner's own reaction to the screen's end
        // is tested, not the main screen's.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        ViewPager pages = new ViewPager(screen.get());
        new MyBanner(pages, new RadioGroup(screen.get()), Arrays.asList(R.drawable.point_selector, R.drawable.point_selector),
                screen.get(), 0, 1).initMyBanner();
        // The host screen goes through pause, stop and destroy before the settle; the page must
        // still be 1 afterwards, so no turn ran after the screen ended.
        screen.pause().stop().destroy();
        TestSupport.settle();
        assertEquals(1, pages.getCurrentItem());
    }
}
