/*
 * Drives the account screens end to end with the Ui helpers. open starts a screen, type and click
 * act on its views, follow picks up the screen a tap started, and waitUntil or waitForToast wait
 * for asynchronous answers. Each test starts from Backend.reset. Backend.garbleNext(name) makes
 * the app treat the next request of that name as failed, so most flows check the failure toast and
 * then repeat the same tap expecting success. A toast read right after a click, with no wait,
 * comes from a check made before any request.
 */
package com.galtatra.tongtaidai;

import static com.galtatra.tongtaidai.Ui.app;
import static com.galtatra.tongtaidai.Ui.click;
import static com.galtatra.tongtaidai.Ui.follow;
import static com.galtatra.tongtaidai.Ui.form;
import static com.galtatra.tongtaidai.Ui.logIn;
import static com.galtatra.tongtaidai.Ui.open;
import static com.galtatra.tongtaidai.Ui.rows;
import static com.galtatra.tongtaidai.Ui.text;
import static com.galtatra.tongtaidai.Ui.type;
import static com.galtatra.tongtaidai.Ui.waitForToast;
import static com.galtatra.tongtaidai.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galtatra.common.CyptoUtils;
import com.galtatra.common.HttpHelper;
import com.galtatra.tongtaidai.activity.AccountBasicInfoActivity;
import com.galtatra.tongtaidai.activity.AccountManageActivity;
import com.galtatra.tongtaidai.activity.BankCardAddActivity;
import com.galtatra.tongtaidai.activity.LoginActivity;
import com.galtatra.tongtaidai.activity.MainActivity;
import com.galtatra.tongtaidai.activity.MoneyRecordActivity;
import com.galtatra.tongtaidai.activity.RegisterActivity;
import com.galtatra.tongtaidai.activity.SettingsActivity;
import com.galtatra.tongtaidai.activity.WebViewActivity;

import com.loopj.android.http.AsyncHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import stub.Backend;

/** The account jobs, through the app's screens and the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Resetting before every test keeps data changed by an earlier test, such as a registered
     * user, an added card or a pending garble, from reaching the next one.
     */
    @Before
    public void backend() {
        Backend.reset();
    }

    /**
     * The empty-username toast is read at once because it is raised before any request, while the
     * wrong-password and garbled-login toasts need a wait. After the garbled attempt the form
     * still holds the correct password, so the bare second click logs in and finishes the screen.
     */
    @Test
    public void logsIn() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_ok);
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_username, "investor");
        type(login, R.id.login_password, "wrong_1");
        click(login, R.id.login_ok);
        waitForToast("用户名或密码错误");
        assertFalse(app().isLogin());

        Backend.garbleNext("login");
        type(login, R.id.login_password, "invest_123");
        click(login, R.id.login_ok);
        waitForToast("登录失败");
        assertFalse(app().isLogin());
        click(login, R.id.login_ok);
        waitForToast("登录成功");
        assertTrue(login.isFinishing());

        // The name is checked at once, but the balances only after waiting for the available
        // amount; the frozen amount is read once that has appeared.
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tab_four);
        assertEquals("investor", text(main, R.id.person_username));
        waitUntil("balances", () -> text(main, R.id.avlbMoney).equals("50000.00"));
        assertEquals("8000.00", text(main, R.id.fraMoney));
    }

    @Test
    public void logsInAgainAtStart() {
        // Seeds the stored login the way the app reads it: the username under custNmae as spelled,
        // and the password encoded with CyptoUtils. Rerunning onCreate then lets start-up log in
        // by itself, and the investor account gets uid 1.
        app().getPreferences().edit().putString("custNmae", "investor")
                .putString("custPwd", CyptoUtils.encode("CRYPTO_KEY_PLACEHOLDER", "invest_123")).commit();
        app().onCreate();
        waitUntil("auto-login", () -> app().isLogin());
        assertEquals("1", app().getLoginUid());
    }

    @Test
    public void registers() {
        RegisterActivity register = open(RegisterActivity.class);
        click(register, R.id.register_agreement);
        Activity agreement = follow(register);
        assertTrue(agreement instanceof WebViewActivity);
        assertEquals("https://www.lending-app.example/mobile/agreement.html", agreement.getIntent().getStringExtra("url"));

        // A taken name is refused and the screen stays open. A free name finishes this screen and
        // opens the phone step, which needs the code Backend.smsCode reports for that number.
        type(register, R.id.register_username, "investor");
        type(register, R.id.register_password, "new_pass1");
        type(register, R.id.register_password_again, "new_pass1");
        click(register, R.id.register_ok);
        waitForToast("该用户名已被注册");
        assertFalse(register.isFinishing());

        type(register, R.id.register_username, "newcomer");
        click(register, R.id.register_ok);
        waitUntil("phone step", register::isFinishing);
        Activity phone = follow(register);
        type(phone, R.id.phone_attestation_input_number, "13900000099");
        // The garbled code request and the garbled registration each fail once and leave the phone
        // step open. Logging in with the new name afterwards proves the account exists.
        Backend.garbleNext("mobile_is_exist");
        click(phone, R.id.phone_attestation_get_code);
        waitForToast("获取验证码失败");
        click(phone, R.id.phone_attestation_get_code);
        waitForToast("获取验证码成功!");
        type(phone, R.id.phone_attestation_input_code, Backend.smsCode("13900000099"));
        Backend.garbleNext("register");
        click(phone, R.id.phone_attestation_ok);
        waitForToast("注册失败");
        assertFalse(phone.isFinishing());
        click(phone, R.id.phone_attestation_ok);
        waitForToast("注册成功");

        logIn("newcomer", "new_pass1");
        assertEquals("newcomer", app().getOperator().getOperatorName());
    }

    @Test
    public void logsOutAndExits() {
        logIn("investor", "invest_123");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tab_four);
        // Logging out shows the login hint and sets the stored password to an empty string rather
        // than removing the key, which the null default would reveal.
        click(main, R.id.person_logout);
        waitUntil("logged out", () -> main.findViewById(R.id.person_login_hint).getVisibility() == View.VISIBLE);
        assertFalse(app().isLogin());
        assertEquals("", app().getPreferences().getString("custPwd", null));

        // The first back press only raises the press-again toast and keeps the screen; the second
        // press finishes it.
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void showsTheAccountStateAndWhereItLeads() {
        // Each row holds a username, a password and the status line that account should show on
        // the record screen. The rows run from no real-name check through an opened account
        // without transfer authorization.
        String[][] states = {
                {"newuser", "newuser_1", "您还没有实名认证,点击实名认证"},
                {"pending", "pending_1", "实名认证还未审核哦，请等待吧"},
                {"rejected", "rejected_1", "实名认证未通过，请重新认证"},
                {"verified", "verified_1", "您还未开户,点击开户"},
                {"opened", "opened_1", "您还未自动转账授权,点击授权"}};
        for (String[] state : states) {
            logIn(state[0], state[1]);
            MoneyRecordActivity record = open(MoneyRecordActivity.class);
            waitUntil(state[0] + "'s state", () -> state[2].equals(text(record, R.id.account_status)));
            // Only the not-yet-verified and rejected lines are tapped here, and both lead to the
            // basic-info form.
            if (state[2].startsWith("您还没有") || state[2].startsWith("实名认证未通过")) {
                click(record, R.id.account_status);
                assertTrue(follow(record) instanceof AccountBasicInfoActivity);
            }
        }
        // A fully set-up account hides the status layout and shows its balance with the ￥ prefix.
        logIn("investor", "invest_123");
        MoneyRecordActivity record = open(MoneyRecordActivity.class);
        waitUntil("balances", () -> text(record, R.id.account_avlmoney).equals("￥50000.00"));
        assertEquals(View.GONE, record.findViewById(R.id.account_status_layout).getVisibility());
    }

    /**
     * A ten-digit ID number is refused locally, so its toast is read without waiting, while the
     * eighteen-character form ending in X passes. A successful save moves the account to the
     * pending-review status on the record screen.
     */
    @Test
    public void savesRealNameDetails() {
        logIn("newuser", "newuser_1");
        Activity info = fromAccountManage(R.id.account_manage_basic_info);
        type(info, R.id.basicinfor_real_name, "张三丰");
        type(info, R.id.basicinfor_identity_number, "1101051949");
        type(info, R.id.basicinfor_user_email, "zhang@example.com");
        click(info, R.id.basicinfor_ok);
        assertEquals("身份证号不合法", ShadowToast.getTextOfLatestToast());

        type(info, R.id.basicinfor_identity_number, "11010519491231002X");
        Backend.garbleNext("save_information");
        click(info, R.id.basicinfor_ok);
        waitForToast("保存失败");
        click(info, R.id.basicinfor_ok);
        waitForToast("保存成功");
        MoneyRecordActivity record = open(MoneyRecordActivity.class);
        waitUntil("pending state", () -> "实名认证还未审核哦，请等待吧".equals(text(record, R.id.account_status)));
    }

    /**
     * The investor starts with one card, so a successful add must bring the list to two and
     * include the new number.
     */
    @Test
    public void addsABankCard() {
        logIn("investor", "invest_123");
        Activity cards = fromAccountManage(R.id.account_manage_bankcards);
        waitUntil("card list", () -> rows(cards, R.id.bankcard_list).size() == 1);

        click(cards, R.id.bankcard_add);
        Activity add = follow(cards);
        type(add, R.id.account_bank_cardno, "6228480012345678901");
        type(add, R.id.account_subbranch_name, "西湖支行");
        // Bank name and card type come from list dialogs, picked by position.
        click(add, R.id.account_bank_nametype);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(add, R.id.account_card_type);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The test waits for the dbsuccess preference before opening the city chooser. Picking
        // item 1 brings up a second list, and after item 0 there the field shows both names
        // joined.
        waitUntil("city list stored", () -> android.preference.PreferenceManager.getDefaultSharedPreferences(add).getBoolean("dbsuccess", false));
        click(add, R.id.account_bank_city);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("上海黄浦区", text(add, R.id.account_bank_city));
        // The garbled save fails and keeps the form open, so the second tap resubmits the same
        // details.
        Backend.garbleNext("bankcard_add");
        click(add, R.id.loanapply_ok);
        waitForToast("添加失败");
        assertFalse(add.isFinishing());
        click(add, R.id.loanapply_ok);
        waitForToast("添加成功");

        Activity again = fromAccountManage(R.id.account_manage_bankcards);
        waitUntil("two cards", () -> rows(again, R.id.bankcard_list).size() == 2);
        assertTrue(rows(again, R.id.bankcard_list).toString().contains("6228480012345678901"));
    }

    /**
     * Each refusal pairs a toast with a redirect. An account not yet opened goes to the record
     * screen, one with no card goes to adding a card, and one not authorized goes back to the
     * record screen.
     */
    @Test
    public void rechargesAndWithdraws() {
        logIn("verified", "verified_1");
        Activity refused = fromAccountManage(R.id.account_manage_account_recharge);
        waitForToast("请先开户");
        assertTrue(follow(refused) instanceof MoneyRecordActivity);
        logIn("opened", "opened_1");
        refused = fromAccountManage(R.id.account_manage_account_withdraw);
        waitForToast("请先绑卡");
        assertTrue(follow(refused) instanceof BankCardAddActivity);
        logIn("unauthorized", "unauth_123");
        refused = fromAccountManage(R.id.account_manage_account_withdraw);
        waitForToast("请先授权");
        assertTrue(follow(refused) instanceof MoneyRecordActivity);

        logIn("investor", "invest_123");
        Activity recharge = fromAccountManage(R.id.account_manage_account_recharge);
        waitUntil("balance", () -> text(recharge, R.id.account_recharge_cust_avl).equals("50000.00"));
        // An empty amount is refused before any request. A valid one starts the payment page,
        // whose postData form carries the amount with two decimals (500 becomes 500.00) and a
        // ReturnURL that differs per flow.
        click(recharge, R.id.account_recharge_ok);
        assertEquals("充值金额不能为空", ShadowToast.getTextOfLatestToast());
        type(recharge, R.id.account_recharge_money, "500");
        click(recharge, R.id.account_recharge_ok);
        waitUntil("payment page", () -> shadowOf(recharge).peekNextStartedActivity() != null);
        Map<String, String> paid = form(follow(recharge).getIntent().getStringExtra("postData"));
        assertEquals("500.00", paid.get("Amount"));
        assertEquals("https://www.lending-app.example/payment/return?flow=recharge&via=mobile", paid.get("ReturnURL"));

        Activity withdraw = fromAccountManage(R.id.account_manage_account_withdraw);
        waitUntil("balance", () -> text(withdraw, R.id.account_withdraw_cust_avl).equals("50000.00"));
        click(withdraw, R.id.account_bank_name);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // 60000 exceeds the 50000.00 available and is refused locally; 1000 passes once a bank
        // card has been picked from the dialog.
        type(withdraw, R.id.account_withdraw_money, "60000");
        click(withdraw, R.id.account_withdraw_ok);
        assertEquals("提现金额不能大于可用余额", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.account_withdraw_money, "1000");
        click(withdraw, R.id.account_withdraw_ok);
        waitUntil("payment page", () -> shadowOf(withdraw).peekNextStartedActivity() != null);
        Activity page = follow(withdraw);
        Map<String, String> withdrawn = form(page.getIntent().getStringExtra("postData"));
        assertEquals("1000.00", withdrawn.get("Amount"));
        assertEquals("https://www.lending-app.example/payment/return?flow=withdraw&via=mobile", withdrawn.get("ReturnURL"));
        assertTrue(page.getIntent().getStringExtra("url").startsWith("https://www.lending-app.example/payment/"));

        // The transaction list already holds older rows, hence more than two. The newest come
        // first: the in-progress 1000.00 withdrawal sits above the 500.00 recharge.
        Activity records = fromAccountManage(R.id.account_manage_account_Transaction);
        waitUntil("records", () -> rows(records, R.id.account_transaction_list).size() > 2);
        assertTrue(rows(records, R.id.account_transaction_list).get(0).contains("交易进行中"));
        assertTrue(rows(records, R.id.account_transaction_list).get(0).contains("1000.00"));
        assertTrue(rows(records, R.id.account_transaction_list).get(1).contains("500.00"));
    }

    /**
     * Opening the custody account posts the operator's real name, and authorizing posts
     * AuthorizeTypeOpen as 1,2,3. Each first fails once through a garbled request and then
     * succeeds when the status line is tapped again.
     */
    @Test
    public void opensTheCustodyAccountAndAuthorizes() {
        logIn("verified", "verified_1");
        MoneyRecordActivity record = open(MoneyRecordActivity.class);
        waitUntil("not opened", () -> "您还未开户,点击开户".equals(text(record, R.id.account_status)));
        Backend.garbleNext("openacct_add");
        click(record, R.id.account_status);
        waitForToast("开户失败");
        click(record, R.id.account_status);
        waitUntil("open-account page", () -> shadowOf(record).peekNextStartedActivity() != null);
        Map<String, String> opening = form(follow(record).getIntent().getStringExtra("postData"));
        assertEquals(app().getOperator().getRealName(), opening.get("RealName"));
        assertEquals("https://www.lending-app.example/payment/return?flow=register&via=mobile", opening.get("ReturnURL"));

        logIn("opened", "opened_1");
        MoneyRecordActivity authorize = open(MoneyRecordActivity.class);
        waitUntil("not authorized", () -> "您还未自动转账授权,点击授权".equals(text(authorize, R.id.account_status)));
        Backend.garbleNext("authorize");
        click(authorize, R.id.account_status);
        waitForToast("授权失败");
        click(authorize, R.id.account_status);
        waitUntil("authorize page", () -> shadowOf(authorize).peekNextStartedActivity() != null);
        Activity page = follow(authorize);
        assertTrue(page instanceof WebViewActivity);
        assertEquals("1,2,3", form(page.getIntent().getStringExtra("postData")).get("AuthorizeTypeOpen"));
    }

    /**
     * Reaches HttpHelper's static client by reflection to watch its thread pool. Once completed
     * tasks equal submitted tasks and the main looper has been idled, every start-up answer has
     * been handled, so a missing dialog means no update was offered.
     */
    @Test
    public void checksForUpdates() throws Exception {
        Field client = HttpHelper.class.getDeclaredField("client");
        client.setAccessible(true);
        ThreadPoolExecutor requests = (ThreadPoolExecutor) ((AsyncHttpClient) client.get(null)).getThreadPool();
        open(MainActivity.class);
        waitUntil("the start's requests answered", () -> requests.getCompletedTaskCount() == requests.getTaskCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // With version 2 offered, start-up shows an update dialog without any tap.
        Backend.setAppVersion(2, "1.1");
        open(MainActivity.class);
        waitUntil("update offered at start", () -> ShadowAlertDialog.getLatestAlertDialog() != null);

        SettingsActivity settings = open(SettingsActivity.class);
        // Off Wi-Fi the update button shows the WLAN advice toast. After a connected Wi-Fi network
        // is set on the shadow, the same tap offers the update.
        click(settings, R.id.settings_update);
        assertEquals("建议在WLAN/WIFI环境下下载", ShadowToast.getTextOfLatestToast());
        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        click(settings, R.id.settings_update);
        waitUntil("update offered", () -> "软件版本更新".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        // Accepting switches to the download dialog. By the time the installer is started, its
        // progress text reads 100% and the intent carries the package-archive MIME type.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("download", () -> "正在下载新版本".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        TextView progress = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.update_progress_text);
        waitUntil("installer", () -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals("100%", progress.getText().toString());
        assertEquals("application/vnd.android.package-archive", shadowOf(settings).getNextStartedActivity().getType());

        // Back at version 1, the check reports the installed version as the latest.
        Backend.setAppVersion(1, "1.0");
        click(settings, R.id.settings_update);
        waitUntil("told it is current", () -> "您当前已经是最新版本".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    /**
     * Opens the account manage screen, taps the given row and returns the screen that tap started.
     */
    private static Activity fromAccountManage(int row) {
        AccountManageActivity manage = open(AccountManageActivity.class);
        click(manage, row);
        return follow(manage);
    }
}
