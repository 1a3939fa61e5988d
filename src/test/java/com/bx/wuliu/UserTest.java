/*
 * Drives the user-facing screens end to end against the HTTP server that TestSupport starts once
 * per JVM. Most tests log in through the main screen's dialog with their own phone number, so the
 * server's per-user state, which outlives each test, does not leak between them. From there each
 * step taps a view, opens whatever screen that tap started with next(), and waits for server
 * answers on the main looper with idleUntil or settle. The private helpers below find views by
 * type, reach fragment lists and their rows, and read the text of the latest custom toast.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bx.wuliu.activity.APKVersionCodeUtils;
import com.bx.wuliu.activity.AccountActivity;
import com.bx.wuliu.activity.AuditActivity;
import com.bx.wuliu.activity.AuditOkActivity;
import com.bx.wuliu.activity.BackIdeaActivity;
import com.bx.wuliu.activity.ChangeUserInfoActivity;
import com.bx.wuliu.activity.MainActivity;
import com.bx.wuliu.activity.MessageActivity;
import com.bx.wuliu.activity.MessageMoreActivity;
import com.bx.wuliu.activity.PhoneNumberActivity;
import com.bx.wuliu.activity.SettingActivity;
import com.bx.wuliu.activity.UpdataNameActivity;
import com.bx.wuliu.activity.UpdataPhoneActivity;
import com.bx.wuliu.activity.UserActivity;
import com.bx.wuliu.activity.WebViewActivity;
import com.bx.wuliu.activity.ZiFeiShuoMing;
import com.bx.wuliu.dialog.AgeDialog;
import com.bx.wuliu.dialog.PickerView;
import com.bx.wuliu.entry.CustomerSyncInfo;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;

/** Messages, profile, account and settings (J17 to J20), each from the screen that opens it. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

    /** A 2x2 red PNG for the head image. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg==";

    // J17: the title's message icon opens the system and service tabs; a message opens and is read; delete
    @Test
    public void messages() {
        MainActivity main = login("13300000001");
        main.findViewById(R.id.img_search).performClick();
        MessageActivity messages = next(main, MessageActivity.class);
        // Fragment 0 of the message screen holds the system list and fragment 1 the service list,
        // in the fragment manager's order.
        ListView system = list(messages, 0);
        assertEquals(1, system.getAdapter().getCount());
        View row = row(system, 0);
        assertEquals("欢迎使用", text(row, R.id.tv_title_item_message));

        // The tap goes to the content text inside the row; the test relies on that view opening
        // the message.
        row.findViewById(R.id.tv_content_item_message).performClick();
        MessageMoreActivity more = next(messages, MessageMoreActivity.class);
        assertEquals("欢迎使用", text(more.getWindow().getDecorView(), R.id.tv_title_messagemore));
        // Switching tabs starts a load of the other list, so settle lets its answer arrive before
        // the empty state is checked.
        messages.findViewById(R.id.rb_message_service).performClick();
        settle();
        assertEquals(0, list(messages, 1).getAdapter().getCount());
        assertEquals("暂无数据", text(fragment(messages, 1).getView(), R.id.message_text_tip));
        // Coming back reloads the system list, which now carries the read state set by opening the
        // message.
        messages.findViewById(R.id.rb_message_system).performClick();
        settle();
        // read on the server (1100109): the row turns gray
        assertEquals(messages.getResources().getColor(R.color.gray),
                ((TextView) row(system, 0).findViewById(R.id.tv_title_item_message)).getCurrentTextColor());

        // The delete view sits inside the row and is tapped directly.
        row(system, 0).findViewById(R.id.rl_delete).performClick();
        settle();
        assertEquals("删除成功", toast());
        // Switching away and back forces a fresh load; the ListView taken before must be the same
        // one still shown, and an empty adapter shows the server really dropped the message.
        messages.findViewById(R.id.rb_message_service).performClick();
        messages.findViewById(R.id.rb_message_system).performClick();
        settle();
        assertEquals(0, system.getAdapter().getCount());
    }

    // J18: the left menu's profile: sex, age, industry, name and head image, saved and shown again
    @Test
    public void profile() throws Exception {
        MainActivity main = login("13300000002");
        main.findViewById(R.id.rl_user_mainLeft).performClick();
        UserActivity user = next(main, UserActivity.class);
        ((EditText) user.findViewById(R.id.etv_name_user)).setText("王小明");
        // Each pick opens a one-column wheel, drags it until the wanted text is in the middle and
        // confirms it.
        pick(user, R.id.rl_sex_user, "女");
        pick(user, R.id.rl_age_user, "80后");
        // The industry is read from the resource array by index, so the test follows the app's own
        // text.
        String industry = user.getResources().getStringArray(R.array.array_user_industry)[2];
        pick(user, R.id.rl_industry_user, industry);

        // The PNG is written to the public pictures folder so the image selector has exactly this
        // file to list.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, "head.png").toPath(), Base64.getDecoder().decode(PNG));
        // Robolectric shows no permission prompt, so the test grants the permission and calls
        // onRequestPermissionsResult itself with the request the screen made.
        user.findViewById(R.id.rl_icon_user).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(user).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(app()).grantPermissions(asked.requestedPermissions);
        user.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        MultiImageSelectorActivity picker = next(user, MultiImageSelectorActivity.class);
        // The first ListView in the selector's window is taken as the image list, and its first
        // row is tapped.
        ListView images = find(picker.getWindow().getDecorView(), ListView.class);
        images.performItemClick(row(images, 0), 0, 0);
        // The selector has finished with its result; answer hands it back to the profile screen,
        // which starts the upload.
        TestSupport.answer(user, picker);
        // The upload is done once the user's head image address has become an upload address on
        // the server.
        idleUntil("the upload", () -> app().getUserInfo().getHeadimg().startsWith("http://api.example/upload/"));
        assertEquals("上传成功", toast());

        // The profile screen finishes only after the save is answered, so isFinishing marks the
        // end of the save.
        user.findViewById(R.id.tv_ok).performClick();
        idleUntil("the save", user::isFinishing);
        assertFalse("the profile went over plain http", server().sentPlain("1100130"));

        // a new start of the app reads the profile back from the server
        CustomerSyncInfo before = app().getUserInfo();
        // The main screen started here reloads the user's data; before is the object from earlier,
        // so the wait ends when a different object has replaced it.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil("the user's data", () -> app().getUserInfo() != before);
        again.findViewById(R.id.rl_user_mainLeft).performClick();
        UserActivity reopened = next(again, UserActivity.class);
        View root = reopened.getWindow().getDecorView();
        // Every field is read from a newly opened profile screen, so the values come from the
        // server and not from the screen that saved them.
        assertEquals("王小明", ((EditText) root.findViewById(R.id.etv_name_user)).getText().toString());
        assertEquals("女", text(root, R.id.tv_sex_user));
        assertEquals("80后", text(root, R.id.tv_age_user));
        assertEquals(industry, text(root, R.id.tv_industry_user));
        assertTrue(app().getUserInfo().getHeadimg().startsWith("http://api.example/upload/"));
    }

    // J18: ChangeUserInfoActivity, which nothing starts, edits a name and hands it back; empty text stays
    @Test
    public void changeUserInfo() {
        // No login happens here, but the server is started for any request the screen makes.
        server();
        Intent intent = new Intent(app(), ChangeUserInfoActivity.class)
                .putExtra(ChangeUserInfoActivity.KEY_TITLE, app().getString(R.string.activity_name_title))
                .putExtra(ChangeUserInfoActivity.KEY_CONTENT, "张三");
        ChangeUserInfoActivity change = Robolectric.buildActivity(ChangeUserInfoActivity.class, intent).setup().get();
        EditText content = change.findViewById(R.id.etv_name_content_userinfo);
        assertEquals("张三", content.getText().toString());
        // An empty name keeps the screen open; only non-empty text finishes it with a result.
        content.setText("");
        change.findViewById(R.id.tv_ok).performClick();
        assertFalse(change.isFinishing());
        content.setText("李四");
        change.findViewById(R.id.tv_ok).performClick();
        assertTrue(change.isFinishing());
        assertEquals(ChangeUserInfoActivity.NAME_ACTIVITY_RESULT, shadowOf(change).getResultCode());
        // The new text comes back under the KEY_TITLE extra, with the code NAME_ACTIVITY_RESULT.
        assertEquals("李四", shadowOf(change).getResultIntent().getStringExtra(ChangeUserInfoActivity.KEY_TITLE));
    }

    // J19: account: real-name check waits for the audit, then shows the passed check
    @Test
    public void realName() {
        MainActivity main = login("13300000003");
        AccountActivity account = account(main);
        // A user who never sent the check sees the account's not-verified text.
        assertEquals(account.getString(R.string.activity_account_realNameNo), text(account.getWindow().getDecorView(),
                R.id.tv_real_account));
        account.findViewById(R.id.rl_realName_account).performClick();
        UpdataNameActivity name = next(account, UpdataNameActivity.class);
        ((EditText) name.findViewById(R.id.etv_name_updataName)).setText("赵六");
        ((EditText) name.findViewById(R.id.etv_idNumber_updataName)).setText("110105194912310021");
        // Earlier starts are cleared so that the null check below sees only what the refused tap
        // started.
        shadowOf(name).clearNextStartedActivities();
        name.findViewById(R.id.tv_examine_updataName).performClick();
        idleUntil("the refusal", () -> "请输入正确的姓名和身份证号码".equals(toast()));
        assertEquals(null, shadowOf(name).getNextStartedActivity());
        ((EditText) name.findViewById(R.id.etv_idNumber_updataName)).setText("11010519491231002X");
        name.findViewById(R.id.tv_examine_updataName).performClick();
        // A passed check finishes the name screen and starts the audit screen.
        idleUntil("the check", name::isFinishing);
        assertFalse("the ID number went over plain http", server().sentPlain("1100111"));
        next(name, AuditActivity.class);
        // While the audit is pending, the account row also opens the audit screen.
        account.findViewById(R.id.rl_realName_account).performClick();
        next(account, AuditActivity.class);

        // The server marks this user's check as passed; a new account screen is then opened so the
        // state is loaded again.
        assertTrue(server().audit("13300000003"));
        account = account(main);
        account.findViewById(R.id.rl_realName_account).performClick();
        AuditOkActivity ok = next(account, AuditOkActivity.class);
        assertEquals("赵六", text(ok.getWindow().getDecorView(), R.id.tv_name_auditOk));
        assertEquals("11010519491231002X", text(ok.getWindow().getDecorView(), R.id.tv_id_auditOk));
    }

    // J19: account: a new phone number with its SMS code; a wrong code is refused
    @Test
    public void changePhone() {
        MainActivity main = login("13300000004");
        AccountActivity account = account(main);
        account.findViewById(R.id.rl_phone_account).performClick();
        PhoneNumberActivity phone = next(account, PhoneNumberActivity.class);
        // The number is shown masked, with only its first three and last four digits visible.
        assertTrue(text(phone.getWindow().getDecorView(), R.id.tv_phone_phoneNumber).endsWith("133****0004"));
        phone.findViewById(R.id.tv_phoneNumber).performClick();
        UpdataPhoneActivity update = next(phone, UpdataPhoneActivity.class);
        ((EditText) update.findViewById(R.id.etv_phone_upDataPhone)).setText("23300000014");
        update.findViewById(R.id.tv_code_updataPhone).performClick();
        idleUntil("the refusal", () -> "请输入正确的手机号".equals(toast()));
        assertTrue(update.findViewById(R.id.tv_code_updataPhone).isClickable());
        ((EditText) update.findViewById(R.id.etv_phone_upDataPhone)).setText("13300000014");
        update.findViewById(R.id.tv_code_updataPhone).performClick();
        // The code is taken from the server once it has one stored for the new number.
        idleUntil("the SMS code", () -> server().lastCode("13300000014") != null);
        String code = server().lastCode("13300000014");
        EditText codeText = update.findViewById(R.id.etv_code_updataPhone);
        // A code that is surely wrong: the real one plus one, wrapped into four digits, so 9999
        // gives 0000 and 0420 gives 0421.
        codeText.setText(String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        update.findViewById(R.id.btn_updataPhone).performClick();
        idleUntil("the refusal", () -> "验证码错误或已过期".equals(toast()));

        codeText.setText(code);
        update.findViewById(R.id.btn_updataPhone).performClick();
        idleUntil("the change", () -> "更换手机号成功!".equals(toast()));
        // A successful change starts the main screen; the test goes on with the main screen it
        // already has.
        next(update, MainActivity.class);
        account = account(main);
        account.findViewById(R.id.rl_phone_account).performClick();
        phone = next(account, PhoneNumberActivity.class);
        assertTrue(text(phone.getWindow().getDecorView(), R.id.tv_phone_phoneNumber).endsWith("133****0014"));
    }

    // J20: settings: about, user rules and the service page in WebViewActivity, feedback, fees, version check
    @Test
    public void settings() {
        MainActivity main = login("13300000005");
        main.findViewById(R.id.rl_setting_mainLeft).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        page(setting, R.id.rl_aboutMIne_setting, R.string.activity_setting_aboutMine, "abountus");
        page(setting, R.id.rl_user_setting, R.string.activity_setting_user, "userrule");
        // The service page is opened from the main screen's left menu, not from settings.
        page(main, R.id.rl_service_mainLeft, R.string.activity_mainLeft_customerService, "onlineservice");

        setting.findViewById(R.id.rl_backIdea_setting).performClick();
        BackIdeaActivity idea = next(setting, BackIdeaActivity.class);
        assertEquals(setting.getString(R.string.activity_setting_backIdea), idea.tvTitle.getText().toString());
        // Feedback with no text is refused and the screen stays open.
        idea.tvOk.performClick();
        settle();
        assertFalse(idea.isFinishing());
        ((EditText) idea.findViewById(R.id.etv_feedback_feedback)).setText("司机很准时");
        idea.tvOk.performClick();
        idleUntil("the feedback", idea::isFinishing);

        setting.findViewById(R.id.rl_money_setting).performClick();
        ZiFeiShuoMing fees = next(setting, ZiFeiShuoMing.class);
        TabLayout tabs = fees.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("小面包车", tabs.getTabAt(0).getText().toString());

        // The server publishes the app's own version, so the check from the left menu finds
        // nothing newer.
        server().publish(APKVersionCodeUtils.getVersion(main), "当前版本", null);
        main.findViewById(R.id.tv_companyHint2_mainLeft).performClick();
        idleUntil("the version check", () -> "当前版本是最新版本".equals(toast()));
    }

    /**
     * Opens the account screen through settings; each call builds new screens, so the account
     * state is read again.
     */
    private static AccountActivity account(MainActivity main) {
        main.findViewById(R.id.rl_setting_mainLeft).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        setting.findViewById(R.id.rl_account_setting).performClick();
        return next(setting, AccountActivity.class);
    }

    /** Opens a web page from a row and checks its title and the server's page address. */
    private static void page(Activity from, int row, int title, String page) {
        from.findViewById(row).performClick();
        WebViewActivity web = next(from, WebViewActivity.class);
        assertEquals(from.getString(title), web.tvTitle.getText().toString());
        WebView view = web.findViewById(R.id.wv_webView);
        assertEquals("http://api.example/page/" + page, shadowOf(view).getLastLoadedUrl());
    }

    /** Opens a row's one-column picker, turns the wheel by touch until value is in the middle, confirms. */
    private static void pick(Activity screen, int row, String value) {
        screen.findViewById(row).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        PickerView wheel = find(dialog.getWindow().getDecorView(), PickerView.class);
        // Each turn drags the wheel up by a fifth of its height, from its middle; with a height of
        // 500 that is from y 250 to y 200.
        float step = wheel.getHeight() / 5f, y = wheel.getHeight() / 2f;
        // The middle of the data list is the shown value (index 2 of 5 items); the loop stops
        // there or after 20 turns, then confirms whatever is shown.
        for (int turn = 0; turn < 20 && !value.equals(wheel.getmDataList().get(wheel.getmDataList().size() / 2)); turn++) {
            long t = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y - step, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y - step, 0));
        }
        // The dialog's tvFunction2 view is the confirm button used by both pickers tested here.
        dialog.findViewById(R.id.tvFunction2).performClick();
        settle();
    }

    /**
     * Depth-first search in child order; answers the first view of that type, root included, or
     * null if there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The index follows the fragment manager's list of added fragments.
     */
    private static Fragment fragment(FragmentActivity screen, int index) {
        return screen.getSupportFragmentManager().getFragments().get(index);
    }

    private static ListView list(FragmentActivity screen, int index) {
        // The list has the platform id android.R.id.list inside the fragment's view.
        return fragment(screen, index).getView().findViewById(android.R.id.list);
    }

    private static View row(ListView list, int index) {
        // Robolectric does not lay out list rows by itself; populateItems creates them so
        // getChildAt can return the row.
        shadowOf(list).populateItems();
        return list.getChildAt(index);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // The app's toasts use a custom view, so the text is read from that view; null means no
        // toast has been shown yet.
        return ShadowToast.getLatestToast() == null ? null
                : text(ShadowToast.getLatestToast().getView(), R.id.txtToastContent);
    }

    // J17: the answers of a refresh that arrive after the messages screen has closed change nothing
    @Test
    public void messagesClosedBeforeTheirAnswers() {
        MainActivity main = login("13314000001");
        main.findViewById(R.id.img_search).performClick();
        MessageActivity messages = next(main, MessageActivity.class);
        // The only message is deleted first, then a tab switch back and forth starts a refresh.
        row(list(messages, 0), 0).findViewById(R.id.rl_delete).performClick();
        settle();
        messages.findViewById(R.id.rb_message_service).performClick();
        messages.findViewById(R.id.rb_message_system).performClick();
        // The screen is destroyed before settle delivers the refresh answers; the test passes if
        // nothing fails while they arrive.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(messages);
        settle();
    }

    // J18: the age dialog, confirmed as it opens, answers the date its wheels show: today in 1970 (the
    // dialog's package is instrumented to read the test's clock)
    @Test
    @Config(instrumentedPackages = "com.bx.wuliu.dialog")
    public void ageDialogAnswersTheDateItShows() {
        Calendar now = Calendar.getInstance();
        // clear zeroes the seconds and milliseconds, so the clock is set to exactly 10:40 local
        // time.
        now.clear();
        now.set(1970, Calendar.JANUARY, 2, 10, 40);
        SystemClock.setCurrentTimeMillis(now.getTimeInMillis());
        // A one-element array carries the answer out of the callback, which can only capture
        // effectively final variables.
        String[] date = new String[1];
        new AgeDialog(Robolectric.buildActivity(Activity.class).setup().get(), d -> date[0] = d).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder shown = new StringBuilder();
        // The text in the middle of the year, month and day wheels is joined with hyphens, in the
        // same shape as the dialog's answer.
        for (int id : new int[]{R.id.pvYear, R.id.pvMouth, R.id.pvDay}) {
            List<String> wheel = ((PickerView) dialog.findViewById(id)).getmDataList();
            shown.append(shown.length() == 0 ? "" : "-").append(wheel.get(wheel.size() / 2));
        }
        dialog.findViewById(R.id.tvFunction2).performClick();
        // Month and day come without leading zeros.
        assertEquals("1970-1-2", date[0]);
        assertEquals(shown.toString(), date[0]);
    }
}
