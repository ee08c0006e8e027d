/*
 * Robolectric tests of the screens behind the home menu or launched on their own: profile and
 * wallet details, referral sharing, calling and mailing from contact us and feedback, the bundled
 * web pages, and the offers and acknowledgement titles. Small helpers read TextViews by id, unwrap
 * chooser intents, and fill and submit the shared mail form. assertMailFlow first checks the
 * empty-message refusal and then a full send against the same screen. Started intents are taken in
 * order with getNextStartedActivity, so each step expects the next intent to be the one it just
 * caused.
 */
package com.garreza.perfectlookz;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import com.garreza.perfectlookz.activity.*;
import com.garreza.perfectlookz.utils.PrefenceUtility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

public class InfoScreensTest extends AppTestBase {
    /**
     * ADDRESS is the two address fields joined by a space, then a newline and the pin line, as the
     * detail screens render it.
     */
    private static final String CALL = android.Manifest.permission.CALL_PHONE, ADDRESS = "12 Lake Road Near Park\nPin Code : 560001";

    /**
     * Waits for USER_INFO before clicking, since the opened screens read it; the started intent is
     * left queued for the caller to take.
     */
    private HomeActivityNew home(int menuItem) {
        HomeActivityNew home = launch(HomeActivityNew.class);
        waitFor(() -> !PrefenceUtility.getString(context, ApplicationDefine.USER_INFO, "").isEmpty());
        shadowOf(home).clickMenuItem(menuItem);
        return home;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Expected values must be passed in the same order the ids are read below: mobile, email,
     * address, first name, last name.
     */
    private static void assertDetails(Activity screen, String mobile, String email, String address, String first, String last) {
        assertArrayEquals(new String[]{mobile, email, address, first, last}, new String[]{text(screen, R.id.txt_mobile_no),
                text(screen, R.id.txt_email_id), text(screen, R.id.txt_address), text(screen, R.id.txt_first_name), text(screen, R.id.txt_last_name)});
    }

    /**
     * Checks both the outer ACTION_CHOOSER and the wrapped action, then returns the wrapped intent
     * so callers can read its extras directly.
     */
    private static Intent chosen(Activity screen, String action) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, inner.getAction());
        return inner;
    }

    /** Typed message, with a mail app on the device or not. */
    private static void typeMail(Activity screen, boolean mailApp) {
        // With mailApp true, a handler for ACTION_SEND of type message/rfc822 is registered so the
        // screen finds a mail client; with false none is added, which drives the no-client path.
        if (mailApp) {
            ResolveInfo app = new ResolveInfo();
            app.activityInfo = new ActivityInfo();
            app.activityInfo.packageName = "com.example.mail";
            app.activityInfo.name = "com.example.mail.Compose";
            shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("message/rfc822"), app);
        }
        ((TextView) screen.findViewById(R.id.email_subject_et)).setText("Late visit");
        ((TextView) screen.findViewById(R.id.email_message_et)).setText("The stylist was late.");
        // Submit comes last so the screen reads the subject and message just typed.
        screen.findViewById(R.id.email_submit_bt).performClick();
    }

    private static void assertMailFlow(Activity screen) {
        // Idling first lets the mail form finish appearing before the empty submit.
        shadowOf(Looper.getMainLooper()).idle();
        // With the message still empty, submit must only show the toast and start nothing.
        screen.findViewById(R.id.email_submit_bt).performClick();
        assertEquals("Please Enter Massage", getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The second pass fills the form with a mail app present, so the chooser must wrap a send
        // carrying recipient, subject and text.
        typeMail(screen, true);
        Intent mail = chosen(screen, Intent.ACTION_SEND);
        assertArrayEquals(new String[]{"contact@salon-support.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Late visit", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("The stylist was late.", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    // The profile of the signed-in customer, and of a guest from its booking details.
    @Test
    public void profileShowsSignedInAndGuestDetails() throws Exception {
        signedIn("5550002001", "secret1");
        HomeActivityNew home = home(R.id.action_profile);
        assertDetails(next(home, ProfileActivity.class), "5550002001", "asha@example.com", ADDRESS, "Asha", "Rao");
        // Switching this flag to the guest value makes the profile read GUEST_USER_INFO instead of
        // the signed-in user.
        ApplicationDefine.IS_SIGNIN_OR_SIGN_UP_OR_GUEST = -1;
        // The guest string uses the same '##' layout; its '.' second address line appears joined
        // by a space, and the fields after the pin are not among those checked.
        PrefenceUtility.addString(context, ApplicationDefine.GUEST_USER_INFO,
                "Ravi Kumar##5550009999##ravi@example.com##4 Hill Street##.##560002##2026-09-01##10:30");
        // The full-name field is expected to split at the space into first and last name.
        assertDetails(launch(ProfileActivity.class), "5550009999", "ravi@example.com",
                "4 Hill Street .\nPin Code : 560002", "Ravi", "Kumar");
    }

    // The wallet shows the referral credit; its link opens sharing of the referral code.
    @Test
    public void walletShowsBalanceAndItsLinkSharesTheReferralCode() throws Exception {
        signedIn("5550003002", "secret1");
        String code = server.referralCodeOf("5550003002");
        // Registering a second customer with the first one's referral code gives the credit that
        // the wallet balance below shows.
        register("5550003003", "secret3", code);
        WalletActivity wallet = next(home(R.id.action_wallet), WalletActivity.class);
        // The balance text is the rupee sign, a space, then the amount.
        assertEquals("\u20B9 50", text(wallet, R.id.txt_wallet_balance));
        assertDetails(wallet, "5550003002", "asha@example.com", ADDRESS, "Asha", "Rao");

        wallet.findViewById(R.id.txt_refer).performClick();
        ShareWithFriendrs share = next(wallet, ShareWithFriendrs.class);
        // Both the on-screen message and the shared text end with a newline followed by the
        // app_link string.
        String link = "\n" + context.getString(R.string.app_link);
        assertEquals(" Referral code : " + code + "\nAsha Rao, " + context.getString(R.string.refer_show_msg1) + " "
                + context.getString(R.string.refer_show_msg2) + link, text(share, R.id.txt_share_with_frnd_msg));
        // The shared text differs from the on-screen message: the code sits between the send_msg1
        // and send_msg2 strings.
        share.findViewById(R.id.btn_share_with_friend).performClick();
        assertEquals(context.getString(R.string.send_msg1) + " " + code + " " + context.getString(R.string.send_msg2) + link,
                chosen(share, Intent.ACTION_SEND).getStringExtra(Intent.EXTRA_TEXT));
    }

    // Contact us calls both numbers when allowed, reports a refused permission, and mails.
    @Test
    public void contactUsCallsAndMails() {
        ContactUsActivity contact = launch(ContactUsActivity.class);
        // With CALL_PHONE granted, each call row starts ACTION_CALL at once, with a tel: URI built
        // from its configured number.
        shadowOf(contact.getApplication()).grantPermissions(CALL);
        contact.findViewById(R.id.ll_call_us).performClick();
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:" + ApplicationDefine.CALL_US), call.getData());
        contact.findViewById(R.id.ll_call_us_alternet).performClick();
        assertEquals(Uri.parse("tel:" + ApplicationDefine.CALL_US_ALTERNET), shadowOf(contact).getNextStartedActivity().getData());

        // After denial the same tap must request the permission instead of calling.
        shadowOf(contact.getApplication()).denyPermissions(CALL);
        contact.findViewById(R.id.ll_call_us).performClick();
        assertArrayEquals(new String[]{CALL}, shadowOf(contact).getLastRequestedPermission().requestedPermissions);
        shadowOf(contact).getNextStartedActivity(); // the permission request itself
        // Nothing else may be queued, which shows no call was started.
        assertNull(shadowOf(contact).getNextStartedActivity());
        // The denial result is passed in directly, since no dialog answers the request in this
        // test; the screen must then toast the denied-permission string.
        contact.onRequestPermissionsResult(contact.MY_PERMISSIONS_REQUEST_CALL_PHONE, new String[]{CALL}, new int[]{PERMISSION_DENIED});
        assertEquals(context.getString(R.string.denide_permission), getTextOfLatestToast());

        contact.findViewById(R.id.ll_email_us).performClick();
        assertMailFlow(contact);
        // Back from the mail form, then mail again: one form in its container, not a second on top.
        Toolbar bar = contact.findViewById(R.id.my_child_toolbar);
        // The toolbar's navigation button is its ImageButton child, so clicking it acts as back
        // from the mail form.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        }
        assertEquals(View.VISIBLE, contact.findViewById(R.id.ll_main_contant).getVisibility());
        contact.findViewById(R.id.ll_email_us).performClick();
        // A single child means reopening the form reused its container rather than stacking a
        // second form.
        assertEquals(1, ((ViewGroup) contact.findViewById(R.id.ll_email_contant)).getChildCount());
    }

    // Feedback goes through the same mail flow; with no mail app it says so and stays;
    // after a rotation it still holds one form.
    @Test
    public void feedbackMails() {
        // The controller is kept so the lifecycle can be driven by pause and resume below.
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
        FeedbackActivity screen = controller.get();
        // With no mail app registered, submit must warn, and the screen must stay open with the
        // typed text intact across pause and resume.
        typeMail(screen, false);
        assertEquals("There are no email clients installed.", getTextOfLatestToast());
        controller.pause().resume();
        assertFalse(screen.isFinishing());
        assertEquals("The stylist was late.", text(screen, R.id.email_message_et));
        ((TextView) screen.findViewById(R.id.email_message_et)).setText("");
        assertMailFlow(screen);
        // recreate() acts like a configuration change such as rotation; the container must still
        // hold exactly one form afterwards.
        FeedbackActivity turned = Robolectric.buildActivity(FeedbackActivity.class).setup().recreate().get();
        assertEquals(1, ((ViewGroup) turned.findViewById(R.id.ll_feedback_contant)).getChildCount());
    }

    // About us and terms load their bundled pages.
    @Test
    public void aboutUsAndTermsLoadTheirAssetPages() throws Exception {
        WebView about = launch(AboutUsActivity.class).findViewById(R.id.webview);
        WebView terms = launch(TermsActivity.class).findViewById(R.id.webview);
        assertEquals("file:///android_asset/about.html", shadowOf(about).getLastLoadedUrl());
        assertEquals("file:///android_asset/terms_and_condition.html", shadowOf(terms).getLastLoadedUrl());
        // The loaded URLs alone don't show that the pages exist, so each asset is opened and must
        // yield at least one byte.
        for (String page : new String[]{"about.html", "terms_and_condition.html"}) {
            try (InputStream in = context.getAssets().open(page)) {
                assertTrue(in.read() != -1);
            }
        }
    }

    // Offers and acknowledgement open with their titles.
    @Test
    public void offersAndAcknowledgementShowTheirTitles() {
        Toolbar offers = launch(OffersActivity.class).findViewById(R.id.my_child_toolbar);
        Toolbar thanks = launch(AcknowledgementActivity.class).findViewById(R.id.my_child_toolbar);
        // Both titles must come from their string resources.
        assertEquals(context.getString(R.string.nav_offers), offers.getTitle().toString());
        assertEquals(context.getString(R.string.nav_acknowledgement), thanks.getTitle().toString());
    }
}
