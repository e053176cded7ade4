/*
 * Tests the sign-in and sign-up screens against a ProductService started for each test. A plain
 * login must store the token, user name, user type 0 and full name in PreferenceManager, after
 * which MainActivity's drawer shows that user. A GS1 login must store user type 1, which
 * SplashActivity then replays. An empty or refused login must show a dialog message and store
 * nothing, and an account created through sign-up must then be able to log in. The signIn helper
 * fills the form and clicks, and message and awaitMessage read the text of the latest dialog that
 * is showing.
 */
package com.fensavio.scanandcheck.main.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fensavio.scanandcheck.R;
import com.fensavio.scanandcheck.TestSupport;
import com.fensavio.scanandcheck.core.localstorage.PreferenceManager;
import com.fensavio.scanandcheck.main.SplashActivity;
import com.fensavio.scanandcheck.main.aboutapp.TermOfUseActivity;
import com.fensavio.scanandcheck.main.auth.signin.SignInActivity;
import com.fensavio.scanandcheck.main.auth.signup.SignUpActivity;
import com.fensavio.scanandcheck.main.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import productservice.ProductService;

@RunWith(RobolectricTestRunner.class)
public class SignInSignUpTest {
    private ProductService service;

    @Before
    public void setUp() throws Exception {
        service = TestSupport.start();
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void plainSignInStoresLoginAndDrawerShowsUser() throws Exception {
        SignInActivity a = signIn("0900000001", "123456", false);
        // A successful login finishes the sign-in screen, so waiting for isFinishing is how the
        // test knows the preferences have been written.
        TestSupport.waitFor(a::isFinishing);
        PreferenceManager p = PreferenceManager.getInstances();
        assertFalse(p.getDeviceToken().isEmpty());
        assertEquals("0900000001", p.getUserName());
        assertEquals(0, p.getUserType());
        // The full name is not typed on the form; it must come from the service's account for this
        // phone number.
        assertEquals("Nguyễn Văn A", p.getFullName());

        MainActivity main = open(MainActivity.class, MainActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        assertEquals("Nguyễn Văn A", text(main, R.id.tv_name_user));
        assertEquals("0900000001", text(main, R.id.tv_phone_user));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_logout).getVisibility());
    }

    @Test
    public void gs1SignInSetsUserTypeThatSplashReplays() throws Exception {
        SignInActivity a = signIn("gs1member", "123456", true);
        TestSupport.waitFor(a::isFinishing);
        assertEquals(1, PreferenceManager.getInstances().getUserType());
        // The token stored by this sign-in; the splash must replace it with a new one.
        String token = PreferenceManager.getInstances().getDeviceToken();

        // Only the GS1 login accepts this user, so a new token means Splash replayed loginGS1.
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestSupport.waitFor(() -> !token.equals(PreferenceManager.getInstances().getDeviceToken()));
    }

    @Test
    public void emptyOrRefusedSignInShowsMessageAndStoresNothing() throws Exception {
        SignInActivity a = signIn("0900000001", "", false);
        // An empty password must be caught on the form, with the message shown before any request
        // is sent.
        assertEquals("Vui lòng nhập đầy đủ thông tin !", message());
        assertEquals(1, ShadowDialog.getShownDialogs().size()); // no loading dialog: no call

        // A new sign-in screen is opened for the wrong password, and awaitMessage waits past the
        // loading dialog for the service's refusal.
        a = signIn("0900000001", "wrong", false);
        assertEquals("Sai số điện thoại hoặc mật khẩu", awaitMessage());
        // After a refusal the screen stays open, and neither a user name nor a token has been
        // stored.
        assertFalse(a.isFinishing());
        assertNull(PreferenceManager.getInstances().getUserName());
        assertNull(PreferenceManager.getInstances().getDeviceToken());
    }

    @Test
    public void signUpFromSignInThenSignInWithNewPhone() throws Exception {
        SignInActivity signIn = open(SignInActivity.class, SignInActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        signIn.findViewById(R.id.tv_sign_up).performClick();
        SignUpActivity up = open(SignUpActivity.class, shadowOf(signIn).getNextStartedActivity());

        fill(up, R.id.et_name, "Trần Thị B");
        // This phone number is already registered on the service, so the first attempt must be
        // refused with a message.
        fill(up, R.id.et_phone, "0900000001");
        fill(up, R.id.et_password, "abcdef");
        up.findViewById(R.id.btn_sign_up).performClick();
        assertEquals("Số điện thoại đã được đăng ký", awaitMessage());

        fill(up, R.id.et_phone, "0911222333");
        // Runs work left on the main looper by the first attempt before the retry with a new phone
        // number.
        shadowOf(Looper.getMainLooper()).idle();
        up.findViewById(R.id.btn_sign_up).performClick();
        assertEquals("Đăng ký thành công, vui lòng đăng nhập !", awaitMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After OK is pressed on the success dialog, running the looper lets the click take
        // effect, and the sign-up screen must be finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(up.isFinishing());

        // The new phone and password log in, and the stored full name must be the one entered at
        // sign-up.
        SignInActivity again = signIn("0911222333", "abcdef", false);
        TestSupport.waitFor(again::isFinishing);
        assertEquals("Trần Thị B", PreferenceManager.getInstances().getFullName());
    }

    @Test
    public void termsOfUseOpensFromSignUp() {
        SignUpActivity up = open(SignUpActivity.class, SignUpActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        up.findViewById(R.id.tv_term_of_use).performClick();
        Intent next = shadowOf(up).getNextStartedActivity();
        assertEquals(TermOfUseActivity.class.getName(), next.getComponent().getClassName());
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static SignInActivity signIn(String user, String password, boolean gs1) {
        // Each call opens a new SignInActivity, fills phone and password, sets the GS1 box, clicks
        // sign in and runs the main looper once; callers then wait for any network answer
        // themselves.
        SignInActivity a = open(SignInActivity.class, SignInActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        fill(a, R.id.et_phone, user);
        fill(a, R.id.et_password, password);
        ((CheckBox) a.findViewById(R.id.cb_gs1)).setChecked(gs1);
        a.findViewById(R.id.btn_sign_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void fill(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The message of the latest showing dialog, "" for none (the loading dialog has none). */
    private static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A missing or no-longer-showing latest dialog counts as no message, and so does a dialog
        // without the standard message view, which is how the loading dialog reads as "".
        TextView t = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
        return t == null ? "" : t.getText().toString();
    }

    private static String awaitMessage() throws InterruptedException {
        // Because the loading dialog reads as "", this waits past it until a dialog with real text
        // is showing.
        TestSupport.waitFor(() -> !message().isEmpty());
        return message();
    }
}
