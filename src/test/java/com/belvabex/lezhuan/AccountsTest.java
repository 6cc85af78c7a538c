/*
 * Robolectric tests that drive the account screens through their views, against the Store returned
 * by Backend.start, which runs before each test. Helpers reach each screen the way a user would.
 * next then follows the Intent the current screen started into a newly built activity, and each
 * test checks both what the screen shows and what the Store and SafePreference hold afterwards.
 * SMS codes are read from the Store, and the main looper's clock is advanced so that delayed
 * requests and countdowns run without real waiting.
 */
package com.belvabex.lezhuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belvabex.lezhuan.ui.login.FindPwdActivity;
import com.belvabex.lezhuan.ui.login.LoginActivity;
import com.belvabex.lezhuan.ui.login.RegisterActivity;
import com.belvabex.lezhuan.ui.my.BindmobileActivity;
import com.belvabex.lezhuan.ui.my.BindphoneActivity;
import com.belvabex.lezhuan.utils.SafePreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Sign;
import server.Store;

import static com.belvabex.lezhuan.Backend.click;
import static com.belvabex.lezhuan.Backend.launch;
import static com.belvabex.lezhuan.Backend.my;
import static com.belvabex.lezhuan.Backend.signIn;
import static com.belvabex.lezhuan.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accounts, from the "My" tab's sign-in row: sign in (password, SMS code, WeChat), register, forgotten password, bind a phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    private Store store;
    private Context context;

    @Before
    public void setUp() throws Exception {
        store = Backend.start();
        context = RuntimeEnvironment.getApplication();
        SafePreference.save(context, "First", false);
    }

    /** The sign-in screen, reached as a user reaches it: the "My" tab's sign-in row. */
    private BindmobileActivity signInScreen() throws Exception {
        MainFragmentActivity main = launch("");
        click(my(main, R.id.ll_login));
        return next(main, BindmobileActivity.class);
    }

    /** The password sign-in screen, from the sign-in screen's "密码登录". */
    private LoginActivity passwordScreen() throws Exception {
        BindmobileActivity screen = signInScreen();
        click(screen.findViewById(R.id.btn_reg));
        return next(screen, LoginActivity.class);
    }

    /** The screen the activity started, opened with the intent it sent. */
    private static <T extends Activity> T next(Activity from, Class<T> c) throws Exception {
        // peek leaves the intent queued, so the get on the next line returns the same intent. The
        // test fails here if idleUntil gives up before anything starts.
        assertTrue(Backend.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent i = shadowOf(from).getNextStartedActivity();
        // buildActivity would build c whatever the intent names, so this is the only check that
        // the app really started that screen.
        assertEquals(c.getName(), i.getComponent().getClassName());
        // setup takes the activity through its lifecycle to resumed and visible, with the extras
        // the sender put in the intent.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** A finger's tap: unlike performClick, it does nothing on a view that is not clickable. */
    private static void tap(View v) {
        // Both events share down time t and the point (1,1) inside the view. The up event comes 10
        // ms later, so it counts as a tap rather than a long press.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        // A View performs its click from a runnable it posts on ACTION_UP, so the looper must run
        // for the click to happen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast fails if the view with this id is not a TextView.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Only the most recent toast is compared, so a later toast with other text hides this one.
     * idleUntil gives background replies time to arrive first.
     */
    private static boolean toasted(String text) throws Exception {
        return Backend.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps "send code" (captcha, then the SMS request a second later) and returns the code the stand-in made. */
    private String sendCode(Activity a, String tel) throws Exception {
        // The code held before the tap, kept so the tap can be shown to create a new one.
        String before = store.smsCode(tel);
        type(a, R.id.et_tel, tel);
        tap(a.findViewById(R.id.tv_send_pwd));
        assertTrue(toasted("正在发送验证码"));
        // idleFor moves the looper's clock forward, so the delayed request runs without the test
        // sleeping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(toasted("验证码已发送"));
        assertNotEquals(before, store.smsCode(tel));
        return store.smsCode(tel);
    }

    /**
     * Clicks the agreement view before confirming. Tests that check the agreement prompt click
     * confirm themselves instead.
     */
    private void signInWithCode(Activity a, String code) {
        type(a, R.id.et_yzm, code);
        click(a.findViewById(R.id.tv_agree));
        click(a.findViewById(R.id.btn_confirm));
    }

    /** The "My" tab shows this name. */
    private static boolean showsName(MainFragmentActivity main, String name) throws Exception {
        // After clicking setting_layout, polls the My tab's tv_name until it equals name or
        // idleUntil stops.
        click(main.findViewById(R.id.setting_layout));
        return Backend.idleUntil(() -> name.equals(((TextView) my(main, R.id.tv_name)).getText().toString()));
    }

    @Test
    public void passwordSignInOpensTheHomeWithThatUser() throws Exception {
        LoginActivity login = passwordScreen();
        type(login, R.id.et_tel, "13800138000");
        type(login, R.id.et_pwd, "123456");
        click(login.findViewById(R.id.btn_login));
        MainFragmentActivity main = next(login, MainFragmentActivity.class);
        // The login screen finishes itself after starting the home screen.
        assertTrue(login.isFinishing());
        assertEquals("1001", SafePreference.getStr(context, "UID"));
        assertEquals("13800138000", SafePreference.getStr(context, "tel"));
        assertTrue(showsName(main, "乐赚用户"));
    }

    @Test
    public void wrongPasswordOrUnknownPhoneIsRefusedWithTheServersMessage() throws Exception {
        // Built directly instead of through the My tab, because only the refusal messages are
        // checked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_tel, "13800138000");
        type(login, R.id.et_pwd, "654321");
        click(login.findViewById(R.id.btn_login));
        assertTrue(toasted("密码错误"));
        // Only the phone number changes, and the wrong password stays typed. The refusal names the
        // unregistered phone.
        type(login, R.id.et_tel, "13700000009");
        click(login.findViewById(R.id.btn_login));
        assertTrue(toasted("该手机号未注册"));
        // After both refusals, UID is still empty and no screen has started.
        assertEquals("", SafePreference.getStr(context, "UID"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void smsCodeSignInOfANewPhoneMakesItsAccount() throws Exception {
        BindmobileActivity screen = signInScreen();
        signInWithCode(screen, sendCode(screen, "13700000001"));
        MainFragmentActivity main = next(screen, MainFragmentActivity.class);
        Store.User u = store.userByTel("13700000001");
        assertEquals(String.valueOf(u.id), SafePreference.getStr(context, "UID"));
        // The expected name 乐赚0001 ends in the last four digits of 13700000001.
        assertTrue(showsName(main, "乐赚0001"));

        // a 19x number is a mobile number too
        BindmobileActivity again = Robolectric.buildActivity(BindmobileActivity.class).setup().get();
        // A new screen is needed because the first one has finished and its send button is still
        // counting down.
        signInWithCode(again, sendCode(again, "19900000001"));
        next(again, MainFragmentActivity.class);
        assertNotNull(store.userByTel("19900000001"));
    }

    @Test
    public void wrongOrUsedSmsCodeIsRefused() throws Exception {
        BindmobileActivity screen = Robolectric.buildActivity(BindmobileActivity.class).setup().get();
        String code = sendCode(screen, "13700000002");
        // Picks a code that is sure to differ from the one that was sent.
        signInWithCode(screen, code.equals("000000") ? "111111" : "000000");
        assertTrue(toasted("验证码错误或已失效"));
        // The agreement view is already clicked, so typing the right code and pressing confirm is
        // enough to succeed.
        type(screen, R.id.et_yzm, code);
        click(screen.findViewById(R.id.btn_confirm));
        next(screen, MainFragmentActivity.class);

        // used, and replaced by a newer code
        BindmobileActivity again = Robolectric.buildActivity(BindmobileActivity.class).setup().get();
        // Sending again to the same phone replaces its code, and the old code was already used
        // above, so it is refused for either reason.
        sendCode(again, "13700000002");
        signInWithCode(again, code);
        assertTrue(toasted("验证码错误或已失效"));
    }

    @Test
    public void wechatSignInMakesThenFindsTheUserOfThisDevice() throws Exception {
        BindmobileActivity screen = signInScreen();
        click(screen.findViewById(R.id.ligin_wx));
        MainFragmentActivity main = next(screen, MainFragmentActivity.class);
        String uid = SafePreference.getStr(context, "UID");
        // The store finds the WeChat user by "wx_" followed by the device's ANDROID_ID, so a
        // second sign-in on this device finds the same user.
        String openid = "wx_" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        assertEquals(uid, String.valueOf(store.userByWechat(openid).id));
        assertTrue(showsName(main, "微信用户"));

        BindmobileActivity again = Robolectric.buildActivity(BindmobileActivity.class).setup().get();
        click(again.findViewById(R.id.ligin_wx));
        next(again, MainFragmentActivity.class);
        // No new account is made: the second WeChat sign-in stores the same UID.
        assertEquals(uid, SafePreference.getStr(context, "UID"));
    }

    @Test
    public void registerThenSignInWithTheNewPassword() throws Exception {
        LoginActivity login = passwordScreen();
        // On the password screen, btn_reg opens registration, while on the sign-in screen the same
        // id opens the password screen.
        click(login.findViewById(R.id.btn_reg));
        RegisterActivity reg = next(login, RegisterActivity.class);
        String code = sendCode(reg, "13700000003");
        type(reg, R.id.et_yzm, code);
        type(reg, R.id.et_login_pwd, "abc123");
        click(reg.findViewById(R.id.tv_agree));
        click(reg.findViewById(R.id.btn_confirm));
        // Registration finishes its own screen instead of signing in, which leaves the login
        // screen from before open for the next step.
        assertTrue(Backend.idleUntil(reg::isFinishing));
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        // The store keeps the MD5 of the password as Sign.md5 computes it, not the plain text.
        assertEquals(Sign.md5("abc123"), store.userByTel("13700000003").password);

        type(login, R.id.et_tel, "13700000003");
        type(login, R.id.et_pwd, "abc123");
        click(login.findViewById(R.id.btn_login));
        next(login, MainFragmentActivity.class);
        assertEquals(String.valueOf(store.userByTel("13700000003").id), SafePreference.getStr(context, "UID"));
    }

    @Test
    public void registeringAPhoneAlreadyRegisteredIsRefused() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String code = sendCode(reg, "13900139000");
        type(reg, R.id.et_yzm, code);
        type(reg, R.id.et_login_pwd, "abc123");
        click(reg.findViewById(R.id.tv_agree));
        click(reg.findViewById(R.id.btn_confirm));
        assertTrue(toasted("该手机号已注册"));
        assertFalse(reg.isFinishing());
        // The user who already had this phone keeps the old password, so the refused registration
        // changed nothing.
        assertEquals(Sign.md5("123456"), store.userByTel("13900139000").password);
    }

    @Test
    public void forgottenPasswordSignsInWithAnSmsCode() throws Exception {
        LoginActivity login = passwordScreen();
        click(login.findViewById(R.id.tv_find_pwd));
        FindPwdActivity find = next(login, FindPwdActivity.class);
        assertEquals("找回密码", text(find, R.id.common_title));
        signInWithCode(find, sendCode(find, "13900139000"));
        next(find, MainFragmentActivity.class);
        // 13900139000 belongs to user 1002, and the code signs that user in without setting a new
        // password.
        assertEquals("1002", SafePreference.getStr(context, "UID"));
    }

    @Test
    public void bindPhoneFromTheBalanceRow() throws Exception {
        // A user with no phone and no password, whose id is passed to launch.
        Store.User u = store.addUser("", "", "微信用户");
        MainFragmentActivity main = launch(String.valueOf(u.id));
        click(my(main, R.id.tv_money));
        // Tapping the balance without a bound phone shows this toast and starts the bind screen.
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());
        BindphoneActivity bind = next(main, BindphoneActivity.class);
        type(bind, R.id.et_tel, "13700000004");
        // Driven with click and checked only for the sent toast, not the two-step flow that
        // sendCode expects.
        click(bind.findViewById(R.id.tv_send_pwd));
        assertTrue(toasted("验证码已发送"));
        type(bind, R.id.et_yzm, store.smsCode("13700000004"));
        click(bind.findViewById(R.id.btn_confirm));
        assertTrue(Backend.idleUntil(bind::isFinishing));
        assertEquals("新手任务：绑定手机已完成", ShadowToast.getTextOfLatestToast());
        // u is the store's own object, so its tel shows the change the bind made in the store.
        assertTrue(SafePreference.getBoolean(context, "zfbBind"));
        assertEquals("13700000004", u.tel);
    }

    @Test
    public void bindingAnotherAccountsPhoneOrWithAWrongCodeIsRefused() throws Exception {
        Store.User u = store.addUser("", "", "微信用户");
        signIn(u);
        BindphoneActivity bind = Robolectric.buildActivity(BindphoneActivity.class).setup().get();
        type(bind, R.id.et_tel, "13800138000");
        click(bind.findViewById(R.id.tv_send_pwd));
        assertTrue(toasted("验证码已发送"));
        type(bind, R.id.et_yzm, store.smsCode("13800138000"));
        click(bind.findViewById(R.id.btn_confirm));
        // 13800138000 already belongs to user 1001.
        assertTrue(toasted("该手机号已绑定其他账号"));

        type(bind, R.id.et_tel, "13700000005");
        // No code was sent to this phone, so any code typed for it is refused.
        type(bind, R.id.et_yzm, "123456");
        click(bind.findViewById(R.id.btn_confirm));
        assertTrue(toasted("验证码错误或已失效"));
        assertFalse(bind.isFinishing());
        assertEquals("", u.tel);
    }

    @Test
    public void formChecksShowTheirMessageAndSendNothing() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ten digits fail the format check.
        type(login, R.id.et_tel, "1380013800");
        click(login.findViewById(R.id.btn_login));
        assertEquals("手机号格式错误！", ShadowToast.getTextOfLatestToast());
        // Eleven digits starting with 12 also fail the format check.
        type(login, R.id.et_tel, "12800138000");
        click(login.findViewById(R.id.btn_login));
        assertEquals("手机号格式错误！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_tel, "13800138000");
        click(login.findViewById(R.id.btn_login));
        // A valid phone with an empty password stops at the password check.
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());

        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String regCode = sendCode(reg, "13700000007");
        type(reg, R.id.et_yzm, regCode);
        click(reg.findViewById(R.id.tv_agree));
        click(reg.findViewById(R.id.btn_confirm));
        // Registration with a valid code but no password stops at the same password message.
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());

        BindmobileActivity screen = Robolectric.buildActivity(BindmobileActivity.class).setup().get();
        // Too short, so it is refused before any code is requested.
        type(screen, R.id.et_tel, "1370000000");
        click(screen.findViewById(R.id.tv_send_pwd));
        assertEquals("手机号格式错误！", ShadowToast.getTextOfLatestToast());
        String code = sendCode(screen, "13700000006");
        // Confirming with an empty code field.
        click(screen.findViewById(R.id.btn_confirm));
        assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_yzm, code);
        click(screen.findViewById(R.id.btn_confirm));
        assertEquals("请同意用户协议！", ShadowToast.getTextOfLatestToast());
        // a second tap within the 60 s countdown sends no new code
        assertTrue(text(screen, R.id.tv_send_pwd).matches("[0-9]+"));
        // While counting down, the button shows only digits. tap does nothing on a view that is
        // not clickable, and the two seconds of looper time that follow let any delayed send run.
        tap(screen.findViewById(R.id.tv_send_pwd));
        Backend.idleFor(300);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Backend.idleFor(300);
        // The latest toast is still the agreement prompt, so no sending message appeared.
        assertEquals("请同意用户协议！", ShadowToast.getTextOfLatestToast());
        // Unchanged codes and no new accounts show that none of the refused forms reached the
        // store.
        assertEquals(code, store.smsCode("13700000006"));
        assertEquals(regCode, store.smsCode("13700000007"));
        assertNull(store.userByTel("13700000006"));
        assertNull(store.userByTel("13700000007"));
        // Neither form started a screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
