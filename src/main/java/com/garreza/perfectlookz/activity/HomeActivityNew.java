/*
 * Shows the home screen's service categories and routes the menu to the other screens. On creation
 * it reads the category reply from an internal file cache, or fetches and caches it when the file
 * is empty. It then parses the reply into the application-wide mStyleCategory and builds the two
 * pager pages and the card list from it. Separately, for a signed-in user, it fetches the
 * customer's details into preferences. The pager count and current page live in static
 * ApplicationDefine fields that other code reads.
 */
package com.garreza.perfectlookz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.garreza.perfectlookz.ApplicationDefine;
import com.garreza.perfectlookz.BaseActivity;
import com.garreza.perfectlookz.PerfectlookzConstants;
import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.StyleApplication;
import com.garreza.perfectlookz.adapter.HomePagerAdapter;
import com.garreza.perfectlookz.been.HomeStyleBeen;
import com.garreza.perfectlookz.been.StyleCategory;
import com.garreza.perfectlookz.fcm.activity.FcmPushActivity;
import com.garreza.perfectlookz.utils.GATrakingEvents;
import com.garreza.perfectlookz.utils.PrefenceUtility;
import com.garreza.perfectlookz.utils.StyleUtils;
import com.garreza.perfectlookz.utils.T;
import com.garreza.perfectlookz.utils.ViewUtils;
import com.garreza.perfectlookz.viewholder.HomeListViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The home screen: the service categories on two pager pages and as cards, and a menu to every
 * other screen.
 */
public class HomeActivityNew extends BaseActivity {

    /**
     * Used as the log tag and as the screen name sent to analytics in onStart.
     */
    private static final String TAG = "HomeActivityNew";
    /** Placeholder icons, one per category in turn. */
    private static final int[] CATEGORY_ICONS = {R.drawable.cat_hair, R.drawable.cat_facial, R.drawable.cat_spa,
            R.drawable.cat_makeup, R.drawable.cat_nails, R.drawable.cat_waxing, R.drawable.cat_threading, R.drawable.cat_massage};
    /**
     * Categories at indexes 0 to 5 go on the first pager page and the rest on the second; with 8
     * categories that is 6 and 2.
     */
    private static final int FIRST_PAGE_SIZE = 6;
    /**
     * The logout broadcast action, delivered only inside this app's package.
     */
    private static final String ACTION_LOGOUT = "com.garreza.perfectlookz.LOGOUT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_new);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_child_toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);

        // A cached reply wins, so once the file exists the categories are not fetched again here;
        // only an empty or missing cache triggers the network call.
        String savedCategories = StyleUtils.readInternalFile(ApplicationDefine.STYLE_CATEGORY, this);
        if (ViewUtils.isEmptyString(savedCategories)) {
            // fetchCategories shows the categories itself once the reply arrives, after writing it
            // to the same cache file.
            fetchCategories();
        } else {
            showCategories(savedCategories);
        }
        // Runs on every creation, whichever path the categories took.
        fetchCustomer();
    }

    /**
     * GETs the showCategory endpoint and saves the raw reply before showing it, so the next launch
     * reads it from the file. On failure it only shows a short error toast, and the screen stays
     * without categories.
     */
    private void fetchCategories() {
        StringRequest request = new StringRequest(Request.Method.GET, ApplicationDefine.BASE_URL + ApplicationDefine.showCategory,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        StyleUtils.saveInternalFile(ApplicationDefine.STYLE_CATEGORY, response, HomeActivityNew.this);
                        showCategories(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                T.showShort(HomeActivityNew.this, getResources().getString(R.string.error_msg));
            }
        });
        // The request goes on the application-wide Volley queue, so the listeners run later, after
        // onCreate has returned.
        StyleApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Parses the reply into the shared mStyleCategory before any view is touched. A reply that
     * fails to parse is only logged, so the earlier mStyleCategory and the current views stay as
     * they were.
     */
    private void showCategories(String json) {
        try {
            StyleApplication.getInstance().mStyleCategory = new Gson().fromJson(json, StyleCategory.class);
        } catch (Exception e) {
            Log.d(TAG, "showCategories: " + e);
            return;
        }
        List<StyleCategory.Category> categories = StyleApplication.getInstance().mStyleCategory.getCategory();
        List<HomeStyleBeen> firstPage = new ArrayList<>();
        List<HomeStyleBeen> secondPage = new ArrayList<>();
        LinearLayout cards = (LinearLayout) findViewById(R.id.ll_home_cards);
        // Cleared first so that a second call does not stack a second set of cards under the
        // first.
        cards.removeAllViews();
        for (int i = 0; i < categories.size(); i++) {
            // Icons repeat in turn: with 8 icons, category 8 gets icon 0 again and category 9 gets
            // icon 1.
            HomeStyleBeen homeStyleBeen = new HomeStyleBeen(categories.get(i).getName(), CATEGORY_ICONS[i % CATEGORY_ICONS.length]);
            (i < FIRST_PAGE_SIZE ? firstPage : secondPage).add(homeStyleBeen);
            // Every category gets a card as well as a pager tile, and its index i goes to the
            // card.
            cards.addView(new HomeListViewHolder(this, homeStyleBeen, i));
        }
        // The second page is needed only past six categories, so NUM_PAGES is 1 for six or fewer.
        // CURRENT_PAGE goes back to 0 because the new adapter starts on the first page.
        ApplicationDefine.NUM_PAGES = secondPage.isEmpty() ? 1 : 2;
        ApplicationDefine.CURRENT_PAGE = 0;
        ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        pager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), this, firstPage, secondPage));
        // Keeps the static CURRENT_PAGE equal to the page on screen, for code that reads it
        // outside this activity.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ApplicationDefine.CURRENT_PAGE = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * For a signed-in user, saves the customer's details as USER_INFO
     * (name##mobile##email##address1##address2##pin##referral##wallet), the referral code and the
     * wallet balance.
     */
    private void fetchCustomer() {
        // An empty saved mobile number means no one is signed in, so nothing is fetched.
        final String mobile = PrefenceUtility.getString(this, ApplicationDefine.MOBILE_NO, "");
        if (ViewUtils.isEmptyString(mobile)) {
            return;
        }
        // The customer-details URL ends with the mobile number itself.
        StringRequest request = new StringRequest(Request.Method.GET, ApplicationDefine.BASE_URL + ApplicationDefine.CUSTOMER_DETALS + mobile,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject customer = new JSONObject(response);
                            // Any status other than "200" leaves the saved values as they were.
                            // Every field is read before the first write, so a missing key throws
                            // here and is only logged, with nothing saved.
                            if (!customer.getString("status").equals("200")) {
                                return;
                            }
                            String referral = customer.getString(ApplicationDefine.referralCoupoon);
                            int wallet = customer.getInt(PerfectlookzConstants.WALLET_BALANCE);
                            String userInfo = customer.getString("firstName") + " " + customer.getString("lastName")
                                    + "##" + mobile + "##" + customer.getString("email")
                                    + "##" + customer.getString("addressLine1") + "##" + customer.getString("addressLine2")
                                    + "##" + customer.getString("pinCode") + "##" + referral + "##" + wallet;
                            PrefenceUtility.addString(HomeActivityNew.this, ApplicationDefine.USER_INFO, userInfo);
                            PrefenceUtility.addString(HomeActivityNew.this, ApplicationDefine.referralCoupoon, referral);
                            // The wallet is read as an int but stored as a long, under the same
                            // key the cart reads with getLong.
                            PrefenceUtility.addLong(HomeActivityNew.this, PerfectlookzConstants.WALLET_BALANCE, wallet);
                        } catch (Exception e) {
                            Log.d(TAG, "fetchCustomer: " + e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "fetchCustomer: " + error);
            }
        });
        StyleApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Cases that end in break share the single startActivity below; logout and unknown ids
        // return earlier.
        Class<?> screen;
        switch (item.getItemId()) {
            case R.id.action_my_cart:
                // The cart is SubStyleActivityNew, opened with the static HOME_ORDER_SUMMARY set
                // to its ORDER_SUMMARY value first; no intent extra carries it.
                ApplicationDefine.HOME_ORDER_SUMMARY = SubStyleActivityNew.ORDER_SUMMARY;
                screen = SubStyleActivityNew.class;
                break;
            case R.id.action_order_history:
                screen = OrderHistory.class;
                break;
            case R.id.action_notifications:
                screen = FcmPushActivity.class;
                break;
            case R.id.action_profile:
                screen = ProfileActivity.class;
                break;
            case R.id.action_wallet:
                screen = WalletActivity.class;
                break;
            case R.id.action_offers:
                screen = OffersActivity.class;
                break;
            case R.id.action_share:
                screen = ShareWithFriendrs.class;
                break;
            case R.id.action_reset_password:
                screen = ResetPassword.class;
                break;
            case R.id.action_feedback:
                screen = FeedbackActivity.class;
                break;
            case R.id.action_contact_us:
                screen = ContactUsActivity.class;
                break;
            case R.id.action_about_us:
                screen = AboutUsActivity.class;
                break;
            case R.id.action_terms:
                screen = TermsActivity.class;
                break;
            case R.id.action_acknowledgement:
                screen = AcknowledgementActivity.class;
                break;
            case R.id.action_logout:
                // Returns at once because logout starts its own screen and finishes this one.
                logout();
                return true;
            // Ids this switch does not know go to the superclass.
            default:
                return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(this, screen));
        return true;
    }

    /**
     * Clears all saved preferences and the application's mobile number, then broadcasts the logout
     * inside the app. It then opens StartActivityNew in a new, cleared task, so Back cannot return
     * to a signed-in screen, and finishes this activity.
     */
    private void logout() {
        PrefenceUtility.clearSharedPreference(this);
        StyleApplication.getInstance().setmMobile("");
        sendBroadcast(new Intent(ACTION_LOGOUT).setPackage(getPackageName()));
        Intent intent = new Intent(this, StartActivityNew.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sent in onStart, so each return to this screen is tracked, not only its creation.
        new GATrakingEvents().sendScreenName("screenName ", TAG);
    }
}
