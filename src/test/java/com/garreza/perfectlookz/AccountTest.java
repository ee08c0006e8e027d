/*
 * Drives the account screens through Robolectric against the backend server, which AppTestBase
 * resets before each test. The screens covered are start, login, sign-up, forgot and reset
 * password, and the old-app prompt. Each test performs clicks and typing as a user would, waits on
 * the main looper for the asynchronous replies, and then checks three things: what the server
 * stored, what the app saved in preferences, and which toast, field error, dialog or next activity
 * appeared. The helpers share the fixed MOBILE number and build each screen from the intent the
 * previous one started.
 */
package com.garreza.perfectlookz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.garreza.perfectlookz.activity.HomeActivityNew;
import com.garreza.perfectlookz.activity.LoginActivity;
import com.garreza.perfectlookz.activity.ResetPassword;
import com.garreza.perfectlookz.activity.StartActivityNew;
import com.garreza.perfectlookz.utils.PrefenceUtility;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {

    /**
     * Ten digits, which passes the app's mobile check; the five-digit prefix used in
     * signInSavesCredentialsAndOpensHome does not.
     */
    private static final String MOBILE = "9876543210";

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * String.valueOf turns a missing error into the text "null" instead of throwing, so a field
     * with no error simply fails the equality check.
     */
    private static String error(View root, int id) {
        return String.valueOf(((EditText) root.findViewById(id)).getError());
    }

    /**
     * next asserts that the start screen's last started activity is LoginActivity and builds it
     * from that same intent. Any extras the chosen button puts on the intent therefore reach the
     * login screen.
     */
    private static LoginActivity openLogin(int button) {
        StartActivityNew start = launch(StartActivityNew.class);
        start.findViewById(button).performClick();
        return next(start, LoginActivity.class);
    }

    /** The screen `from` starts next, once the reply it waits for has come. */
    private static String startedBy(Activity from) {
        // Peeking leaves the queued start in place until the wait ends; the next line then
        // consumes it. If no start appears within ten seconds, waitFor fails the test.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static void signIn(View root, String mobile, String password) {
        type(root, R.id.input_mobile, mobile);
        type(root, R.id.input_password, password);
        // Clicking only sends the request. Callers must wait for the reply on the main looper
        // before checking its effects.
        root.findViewById(R.id.btn_log_in).performClick();
    }

    private static void fillSignUp(View form, String mobile, String email) {
        type(form, R.id.input_first_name, "Asha");
        type(form, R.id.input_last_name, "Rao");
        type(form, R.id.input_email, email);
        type(form, R.id.input_mobile, mobile);
        type(form, R.id.input_password, "secret1");
        type(form, R.id.input_address, "12 Lake Road");
        type(form, R.id.input_land_mark, "Near Park");
        type(form, R.id.input_pin_code, "560001");
    }

    // Sign up from the start screen; the referral code given credits the referrer's wallet.
    @Test
    public void signUpRegistersAndCreditsTheReferrer() throws Exception {
        // The referrer is registered over HTTP before the UI opens, so the server already has a
        // referral code to hand out on the next line.
        register("9000000001", "pw1", "");
        View form = openLogin(R.id.btn_sign_up).ll_sign_in_up;
        fillSignUp(form, MOBILE, "asha@example.com");
        type(form, R.id.input_referred_coupon, server.referralCodeOf("9000000001"));
        form.findViewById(R.id.btn_submit).performClick();
        // The success dialog appears only after the reply reaches the main looper, so the test
        // waits for it instead of checking at once.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Registration successful".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals("secret1", server.passwordOf(MOBILE));
        // The server credits 50 to the referrer's wallet because the new customer gave its
        // referral code.
        assertEquals(50, server.walletOf("9000000001"));
    }

    // A malformed e-mail is refused on its field and sends nothing; a registered mobile gets the server's refusal.
    @Test
    public void signUpRefusesBadEmailAndRegisteredMobile() throws Exception {
        register("9000000001", "pw1", "");
        View form = openLogin(R.id.btn_sign_up).ll_sign_in_up;
        // An address without "@" is refused by the form itself.
        fillSignUp(form, MOBILE, "asha.example.com");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(context.getString(R.string.err_msg_email), error(form, R.id.input_email));
        // No dialog exists at all, which shows no progress dialog was opened and no request left
        // the form.
        assertNull(ShadowDialog.getLatestDialog());
        // A valid e-mail with an already registered number passes the form but is refused by the
        // server.
        fillSignUp(form, "9000000001", "asha@example.com");
        form.findViewById(R.id.btn_submit).performClick();
        waitForToast("Mobile number already registered");
        // The refused sign-up left MOBILE unregistered.
        assertNull(server.passwordOf(MOBILE));
        // With no network the form says so and leaves no progress dialog up.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // The latest dialog on the next lines is the progress dialog from the second submission.
        // Offline, no new dialog opens, and that earlier one must have been dismissed when its
        // reply came.
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(context.getString(R.string.inter_error_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The refusals did not touch the existing customer's password.
        assertEquals("pw1", server.passwordOf("9000000001"));
    }

    // Sign in from the start screen after a short mobile and a wrong password are refused.
    @Test
    public void signInSavesCredentialsAndOpensHome() throws Exception {
        register(MOBILE, "secret1", "");
        LoginActivity login = openLogin(R.id.btn_sign_in);
        View root = login.rl_main_contant;
        // A five-digit mobile is refused on its field before any request, so no dialog appears.
        signIn(root, "98765", "secret1");
        assertEquals(context.getString(R.string.err_msg_mobile_number), error(root, R.id.input_mobile));
        assertNull(ShadowDialog.getLatestDialog());
        signIn(root, MOBILE, "wrong");
        // A well-formed but wrong password does reach the server, and the toast carries its
        // refusal.
        waitForToast(context.getString(R.string.invalid_credentials));
        signIn(root, MOBILE, "secret1");
        assertEquals(HomeActivityNew.class.getName(), startedBy(login));
        // A successful sign-in saves the mobile under MOBILE_NO and the password exactly as typed
        // under MOBILE_KEY.
        assertEquals(MOBILE, PrefenceUtility.getString(context, ApplicationDefine.MOBILE_NO, ""));
        assertEquals("secret1", PrefenceUtility.getString(context, ApplicationDefine.MOBILE_KEY, ""));
    }

    // Saved credentials sign in by themselves when the app starts.
    @Test
    public void savedCredentialsSignInOnLaunch() throws Exception {
        // signedIn registers the customer and writes the same preference keys a sign-in does. On
        // launch, the start screen can therefore sign in without any typing.
        signedIn(MOBILE, "secret1");
        assertEquals(HomeActivityNew.class.getName(), startedBy(launch(StartActivityNew.class)));
    }

    // The guest button forgets the saved user and opens home.
    @Test
    public void guestClearsSavedUserAndOpensHome() {
        // USER_INFO holds fields joined by "##"; here that is a name, then the mobile.
        PrefenceUtility.addString(context, ApplicationDefine.USER_INFO, "Asha##" + MOBILE);
        PrefenceUtility.addString(context, ApplicationDefine.MOBILE_NO, MOBILE);
        StartActivityNew start = launch(StartActivityNew.class);
        start.findViewById(R.id.btn_gest_user).performClick();
        // No waitFor is used here, so the guest path must start home during the click itself,
        // without a server reply.
        assertEquals(HomeActivityNew.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", PrefenceUtility.getString(context, ApplicationDefine.USER_INFO, ""));
        assertEquals("", PrefenceUtility.getString(context, ApplicationDefine.MOBILE_NO, ""));
    }

    // Forgot password refuses an unknown mobile; the new password it sends then signs in.
    @Test
    public void forgotPasswordGivesANewOneThatSignsIn() throws Exception {
        register(MOBILE, "secret1", "");
        LoginActivity login = openLogin(R.id.btn_sign_in);
        // The forgot-password link shows the ll_forget_password form inside the same activity.
        login.forgot_password.performClick();
        View form = login.ll_forget_password;
        // This number was never registered, so the server refuses it.
        type(form, R.id.input_forgot_mobile, "9000000009");
        form.findViewById(R.id.btn_forgot_submit).performClick();
        waitForToast("Mobile number not registered");
        type(form, R.id.input_forgot_mobile, MOBILE);
        form.findViewById(R.id.btn_forgot_submit).performClick();
        waitForToast("A new password has been sent to your registered e-mail");
        List<String> log = server.log();
        // The server logs the new password as the last word of its latest log line. For example, a
        // line ending in " Ab12" gives "Ab12" after the last space.
        String line = log.get(log.size() - 1);
        signIn(login.rl_main_contant, MOBILE, line.substring(line.lastIndexOf(' ') + 1));
        assertEquals(HomeActivityNew.class.getName(), startedBy(login));

        // A login screen launched directly, without the start screen's intent, still has the
        // forgot form's mobile field after btn_login is clicked.
        LoginActivity other = launch(LoginActivity.class);
        other.findViewById(R.id.btn_login).performClick();
        assertNotNull(other.ll_forget_password.findViewById(R.id.input_forgot_mobile));
    }

    // Reset password refuses a mismatch and a wrong old password, then changes it on both sides.
    @Test
    public void resetPasswordChangesServerAndSavedPassword() throws Exception {
        signedIn(MOBILE, "secret1");
        View form = launch(ResetPassword.class).ll_reset_password;
        // The reset form is prefilled with the mobile that signedIn saved.
        assertEquals(MOBILE, ((EditText) form.findViewById(R.id.input_reset_mobile)).getText().toString());
        type(form, R.id.input_old_password, "secret1");
        type(form, R.id.input_new_password, "new1");
        type(form, R.id.input_confirm_password, "new2");
        form.findViewById(R.id.btn_reset_password).performClick();
        // A confirmation that differs from the new password is caught on its field, and nothing is
        // sent.
        assertEquals(context.getString(R.string.err_msg_password_match), error(form, R.id.input_confirm_password));
        assertNull(ShadowDialog.getLatestDialog());
        type(form, R.id.input_old_password, "wrong");
        // With the confirmation now matching, only the wrong old password remains for the server
        // to refuse.
        type(form, R.id.input_confirm_password, "new1");
        form.findViewById(R.id.btn_reset_password).performClick();
        waitForToast("Old password is incorrect");
        // The refusal left the server's password unchanged.
        assertEquals("secret1", server.passwordOf(MOBILE));
        type(form, R.id.input_old_password, "secret1");
        form.findViewById(R.id.btn_reset_password).performClick();
        waitForToast("Password updated");
        assertEquals("new1", server.passwordOf(MOBILE));
        // On success the saved MOBILE_KEY is updated too, so a later automatic sign-in uses the
        // new password.
        assertEquals("new1", PrefenceUtility.getString(context, ApplicationDefine.MOBILE_KEY, ""));
    }

    // With the old app installed, the prompt's OK starts its uninstall through RemoveOldApkReceiver.
    @Test
    public void oldAppPromptStartsItsUninstall() {
        PackageInfo old = new PackageInfo();
        old.packageName = "com.style.perfectlookz";
        old.applicationInfo = new ApplicationInfo();
        old.applicationInfo.packageName = old.packageName;
        // This makes the shadow package manager report that package as installed before
        // LoginActivity starts.
        shadowOf(context.getPackageManager()).installPackage(old);
        launch(LoginActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.uninstall_msg), String.valueOf(shadowOf(dialog).getMessage()));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work queued by the OK click run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The uninstall intent is started from the application context, not from the login
        // activity.
        Intent uninstall = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.style.perfectlookz", uninstall.getDataString());
    }

    // Signing in sends the login screen view and the login event to analytics.
    @Test
    public void signInReachesAnalytics() throws Exception {
        register(MOBILE, "secret1", "");
        LoginActivity login = openLogin(R.id.btn_sign_in);
        signIn(login.rl_main_contant, MOBILE, "secret1");
        // The started screen is ignored; the call only waits until the sign-in reply has been
        // handled.
        startedBy(login);
        // Each hit maps analytics parameters: "&t" is the hit type, "&cd" the screen name, and
        // "&ec", "&ea" and "&el" the event category, action and label.
        List<Map<String, String>> hits = StyleApplication.getInstance().getDefaultTracker().hits;
        assertTrue(hits.stream().anyMatch(h -> "screenview".equals(h.get("&t"))
                && "screenName  : StartScreen".equals(h.get("&cd"))));
        // The event category is "id" followed by the signed-in mobile.
        assertTrue(hits.stream().anyMatch(h -> ("id" + MOBILE).equals(h.get("&ec"))
                && "login_successfully".equals(h.get("&ea")) && "btn_login".equals(h.get("&el"))));
    }
}
