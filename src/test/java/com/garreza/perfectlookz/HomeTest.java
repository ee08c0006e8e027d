/*
 * Robolectric tests of the home screen. The first test checks that the category adapter rebinds a
 * recycled row. The second signs in and waits for the eight category cards and the stored user
 * info, then checks the two-page category pager and a tap on page 1. It then opens every toolbar
 * menu entry, checks the saved customer string, and logs out. Order matters: logout runs last
 * because it clears the preferences the earlier asserts read, and the static ApplicationDefine
 * fields the asserts read are the shared state between screen and test.
 */
package com.garreza.perfectlookz;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreza.perfectlookz.activity.*;
import com.garreza.perfectlookz.adapter.SubStyleAdapter;
import com.garreza.perfectlookz.been.HomeStyleBeen;
import com.garreza.perfectlookz.fcm.activity.FcmPushActivity;
import com.garreza.perfectlookz.receivers.LogOutReceiver;
import com.garreza.perfectlookz.utils.PrefenceUtility;
import com.garreza.perfectlookz.viewholder.HomeListViewHolder;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    // Rule: a recycled category row shows, and opens, the category of its new position.
    @Test
    public void recycledCategoryRowShowsItsNewCategory() {
        HomeActivityNew home = launch(HomeActivityNew.class);
        SubStyleAdapter adapter = new SubStyleAdapter(home, List.of(new HomeStyleBeen("Hair", R.drawable.cat_hair), new HomeStyleBeen("Spa", R.drawable.cat_spa)));
        // Passing null as convertView makes the adapter inflate a fresh row for position 0; that
        // same row is then handed back as convertView for position 1.
        View row = adapter.getView(0, null, null);
        // assertSame shows the adapter reuses the view it is given, so both the label and the
        // click target must be rebound for the new position.
        assertSame(row, adapter.getView(1, row, null));
        assertEquals("Spa", ((TextView) row.findViewById(R.id.tv_plan_name)).getText().toString());
        // The click on the recycled row must record index 1, not the 0 the row was first built
        // for.
        row.performClick();
        assertEquals(1, ApplicationDefine.CURRENT_CATEGORY_INDEX);
    }

    // Categories in pager and cards, a page-1 tap, every menu screen, customer saved, logout.
    @Test
    public void homeShowsCategoriesOpensEveryScreenAndLogsOut() throws Exception {
        signedIn("5550001234", "secret1");
        HomeActivityNew home = launch(HomeActivityNew.class);
        LinearLayout cards = home.findViewById(R.id.ll_home_cards);
        // Both conditions are awaited because the cards and the saved USER_INFO arrive
        // asynchronously, and the later preference asserts need USER_INFO present.
        waitFor(() -> cards.getChildCount() == 8 && !PrefenceUtility.getString(context, ApplicationDefine.USER_INFO, "").isEmpty());
        String[] names = {"Hair", "Facial", "Spa", "Makeup", "Nails", "Waxing", "Threading", "Massage"};
        for (int i = 0; i < 8; i++) assertEquals(names[i], ((HomeListViewHolder) cards.getChildAt(i)).textViewName.getText().toString());
        ViewPager pager = home.findViewById(R.id.view_pager);
        // Eight categories in pages of six give two pages: six on page 0 and two on page 1, as the
        // next asserts check.
        assertEquals(2, ApplicationDefine.NUM_PAGES);
        GridView first = (GridView) pager.getChildAt(0), second = (GridView) pager.getChildAt(1);
        assertEquals(6, first.getAdapter().getCount());
        assertEquals(2, second.getAdapter().getCount());
        // Turning to page 1 must update CURRENT_PAGE and hide the grid that is now off-screen.
        pager.setCurrentItem(1);
        assertEquals(1, ApplicationDefine.CURRENT_PAGE);
        assertEquals(View.GONE, first.getVisibility());
        // Idling the main looper runs pending layout so the page-1 grid has child views to click.
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 on page 1 is overall index 6 + 1 = 7, the eighth name in the list, which is what
        // the category index and the sub-style title must show.
        second.getChildAt(1).performClick();
        assertEquals(7, ApplicationDefine.CURRENT_CATEGORY_INDEX);
        assertEquals("Massage", next(home, SubStyleActivityNew.class).tv_title.getText().toString());

        // items and screens are parallel arrays: menu entry i must start screens[i], so both must
        // keep the same length and order.
        int[] items = {R.id.action_my_cart, R.id.action_order_history, R.id.action_notifications, R.id.action_profile,
                R.id.action_wallet, R.id.action_offers, R.id.action_share, R.id.action_reset_password, R.id.action_feedback,
                R.id.action_contact_us, R.id.action_about_us, R.id.action_terms, R.id.action_acknowledgement};
        Class<?>[] screens = {SubStyleActivityNew.class, OrderHistory.class, FcmPushActivity.class, ProfileActivity.class,
                WalletActivity.class, OffersActivity.class, ShareWithFriendrs.class, ResetPassword.class, FeedbackActivity.class,
                ContactUsActivity.class, AboutUsActivity.class, TermsActivity.class, AcknowledgementActivity.class};
        android.widget.Toolbar toolbar = home.findViewById(R.id.my_child_toolbar);
        for (int i = 0; i < items.length; i++) {
            assertNotNull(toolbar.getMenu().findItem(items[i]));
            // The click must report the item as handled, and getNextStartedActivity consumes that
            // intent so each pass of the loop sees only its own start.
            assertTrue(shadowOf(home).clickMenuItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        // The referral code is read back from the server rather than hard-coded, since it is
        // assigned there.
        String code = server.referralCodeOf("5550001234");
        // USER_INFO holds '##'-separated fields: name, mobile, email, two address lines, pin,
        // referral code, and a final 0.
        assertEquals("Asha Rao##5550001234##asha@example.com##12 Lake Road##Near Park##560001##" + code + "##0",
                PrefenceUtility.getString(context, ApplicationDefine.USER_INFO, ""));
        assertEquals(code, PrefenceUtility.getString(context, ApplicationDefine.referralCoupoon, ""));

        // Logout must clear both stored values, send a broadcast, and start the start screen.
        shadowOf(home).clickMenuItem(R.id.action_logout);
        assertEquals("", PrefenceUtility.getString(context, ApplicationDefine.USER_INFO, ""));
        assertEquals("", PrefenceUtility.getString(context, ApplicationDefine.MOBILE_NO, ""));
        // The first broadcast sent is resolved through the package manager to check that
        // LogOutReceiver is the receiver registered for it.
        Intent logout = shadowOf(home.getApplication()).getBroadcastIntents().get(0);
        assertEquals(LogOutReceiver.class.getName(),
                context.getPackageManager().queryBroadcastReceivers(logout, 0).get(0).activityInfo.name);
        assertEquals(StartActivityNew.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
