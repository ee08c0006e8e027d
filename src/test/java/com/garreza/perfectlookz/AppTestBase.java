package com.garreza.perfectlookz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.garreza.perfectlookz.backend.BackendServer;
import com.garreza.perfectlookz.fragment.OrderSummaryFragment;
import com.garreza.perfectlookz.utils.PrefenceUtility;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against one backend stand-in per JVM (reset before each test), with the app's
 * static state put back as a fresh start leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static BackendServer server;
    protected Context context;

    @Before
    public void startBackend() {
        // The server lives for the whole JVM. Starting it once keeps one port and one base_url for
        // every test.
        if (server == null) {
            server = BackendServer.start();
            // This is set only together with the first start, so the URL never changes between
            // tests.
            System.setProperty("base_url", server.baseUrl());
        }
        // This clears whatever the previous test left on the server.
        server.reset();
        context = RuntimeEnvironment.getApplication();
        // These statics outlive activities. Without resetting them, one test's guest flag, page,
        // coupon or wallet choice would leak into the next.
        ApplicationDefine.IS_SIGNIN_OR_SIGN_UP_OR_GUEST = 0;
        ApplicationDefine.HOME_ORDER_SUMMARY = 1002;
        ApplicationDefine.CURRENT_CATEGORY_INDEX = 0;
        ApplicationDefine.CURRENT_PAGE = 0;
        ApplicationDefine.discountCouponCode = "";
        OrderSummaryFragment.isWalletUsed = false;
        OrderSummaryFragment.roundUpAmount = 0;
    }

    /** Runs the main looper until the condition holds (Volley replies arrive there), at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        // 10 s in nanoseconds. nanoTime is used because, unlike the wall clock, it cannot jump.
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            // Volley replies are posted to the main looper and only run when it is idled.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // This gives network threads time to deliver without spinning the CPU.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Rethrowing stops the test instead of letting it carry on after an unfinished
                // wait.
                throw new RuntimeException(e);
            }
        }
        // The condition is checked once more so that one met on the last pass still passes.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        // setup() creates, starts and resumes the activity and lays out its views, so clicks work.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The activity that `from` started last, which must be `screen`, launched as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Relaunching with the same intent carries its extras into the new screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Registers a customer with the stand-in directly, as set-up for jobs that need one. */
    protected static void register(String mobile, String password, String referredCoupon) throws Exception {
        // The JSON is built by hand with the values inserted unescaped, so the mobile, password
        // and code must not contain quotes.
        String body = "{\"firstName\":\"Asha\",\"lastName\":\"Rao\",\"contactNumber\":\"" + mobile
                + "\",\"email\":\"asha@example.com\",\"addressLine1\":\"12 Lake Road\",\"addressLine2\":\"Near Park\","
                + "\"pinCode\":\"560001\",\"password\":\"" + password + "\",\"referredCoupon\":\"" + referredCoupon + "\"}";
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "addCustomer").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        // Anything other than 200 fails during set-up, not later in the test.
        assertEquals(200, connection.getResponseCode());
        // Closing the reply stream finishes the exchange before the test goes on.
        connection.getInputStream().close();
    }

    /** A registered customer whose credentials the app has saved, as after a sign-in. */
    protected void signedIn(String mobile, String password) throws Exception {
        register(mobile, password, "");
        PrefenceUtility.addString(context, ApplicationDefine.MOBILE_NO, mobile);
        PrefenceUtility.addString(context, ApplicationDefine.MOBILE_KEY, password);
        // The app's in-memory mobile must match the saved one, as after a real sign-in.
        StyleApplication.getInstance().setmMobile(mobile);
    }
}
