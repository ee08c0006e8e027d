/*
 * Tests the booking path against the backend server. It opens a category card on home, uses the
 * service list to fill the cart, goes through the order summary (OrderSummaryFragment) and
 * personal details (PersonalDetailFragment), and books an order that then appears in the order
 * history. tapCategory and cartOfTwo set the home and screen fields, which later next calls start
 * from. Click helpers idle the main looper after each click, so state changed by posted work can
 * be asserted at once. Only replies from the server need waitFor.
 */
package com.garreza.perfectlookz;

import android.app.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.garreza.perfectlookz.activity.*;
import com.garreza.perfectlookz.been.SubCategory;
import com.garreza.perfectlookz.fragment.*;
import com.garreza.perfectlookz.utils.PrefenceUtility;
import com.garreza.perfectlookz.viewholder.SubStyleViewHolderNew;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;
import java.util.stream.Collectors;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CartAndBookingTest extends AppTestBase {

    /**
     * tapCategory sets this field; next(home, ...) needs it afterwards.
     */
    private HomeActivityNew home;
    /**
     * cartOfTwo sets this field, so booking tests can follow what this screen starts next.
     */
    private SubStyleActivityNew screen;

    private void tapCategory(int index) {
        home = launch(HomeActivityNew.class);
        StyleApplication app = StyleApplication.getInstance();
        // Waits until the categories are loaded. A signed-in customer also waits for the wallet
        // balance to be saved, where -1 means not yet. With an empty mobile, only the categories
        // are awaited.
        waitFor(() -> app.mStyleCategory != null && (app.getmMobile().isEmpty()
                || PrefenceUtility.getLong(home, PerfectlookzConstants.WALLET_BALANCE, -1) >= 0));
        ((ViewGroup) home.findViewById(R.id.ll_home_cards)).getChildAt(index).performClick();
    }

    /**
     * This is the i-th laid-out child of the recycler view, which matches adapter position only
     * while every row fits on screen.
     */
    private static View row(View v, int i) { return ((ViewGroup) v.findViewById(R.id.my_recycler_view)).getChildAt(i); }
    /**
     * Idling after the click runs any work posted to the main looper, so asserts see its results.
     */
    private static void press(View b) { b.performClick(); shadowOf(Looper.getMainLooper()).idle(); }
    private static void click(View v, int id) { press(v.findViewById(id)); }
    private static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }
    private static void type(View v, int id, String s) { ((EditText) v.findViewById(id)).setText(s); }
    private String str(int id) { return context.getString(id); }
    private String pref(String key) { return PrefenceUtility.getString(context, key, ""); }

    /**
     * The list holds one entry per unit ordered, so a quantity of two shows the name twice.
     */
    private static List<String> cart() {
        return StyleApplication.getInstance().mOrederList.stream().map(s -> s.getName()).collect(Collectors.toList());
    }

    /**
     * Trace: checking row 0 adds the first service. Tapping row 1's content adds the second, and
     * plus adds another, giving [first, second, second]. Unchecking row 0 then leaves [second,
     * second], and the badge shows 2.
     */
    private static void fillCart(Activity a, String first, String second) {
        View v = a.getWindow().getDecorView();
        click(row(v, 0), R.id.checkbox_item);
        click(row(v, 1), R.id.ll_content);
        click(row(v, 1), R.id.btn_plus);
        assertEquals(List.of(first, second, second), cart());
        click(row(v, 0), R.id.checkbox_item);
        assertEquals(List.of(second, second), cart());
        assertEquals("2", text(v, R.id.tv_card));
        // tv_more_less toggles the row's extra details from shown back to hidden.
        click(row(v, 1), R.id.tv_more_less);
        assertEquals(View.VISIBLE, row(v, 1).findViewById(R.id.ll_sub_category_more).getVisibility());
        click(row(v, 1), R.id.tv_more_less);
        assertEquals(View.GONE, row(v, 1).findViewById(R.id.ll_sub_category_more).getVisibility());
        click(v, R.id.btn_proceed_order);
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_order_contant).getVisibility());
        assertTrue(a.getFragmentManager().findFragmentById(R.id.ll_order_contant) instanceof OrderSummaryFragment);
    }

    /** Hair Cut (300) and Hair Colour (1200) in the cart; signed in: a customer with 50 in the wallet. */
    private View cartOfTwo(boolean signedIn) throws Exception {
        // Registering 9000000002 with 9000000001's referral code credits the signed-in customer's
        // wallet with 50.
        if (signedIn) {
            signedIn("9000000001", "pw1");
            register("9000000002", "pw2", server.referralCodeOf("9000000001"));
        }
        tapCategory(0);
        screen = next(home, SubStyleActivityNew.class);
        View v = screen.getWindow().getDecorView();
        click(row(v, 0), R.id.checkbox_item);
        click(row(v, 1), R.id.checkbox_item);
        click(v, R.id.btn_proceed_order);
        return v;
    }

    private void applyCoupon(View v, String code, String reply) {
        type(v, R.id.input_coupon_code, code);
        click(v, R.id.btn_apply_coupon);
        waitForToast(reply);
    }

    /**
     * For example, total(1500) joins the total label, the rupee sign string and 1500 with single
     * spaces.
     */
    private String total(int amount) { return str(R.string.total) + " " + ApplicationDefine.RS + " " + amount; }

    private static Dialog touch(View v, int id) {
        // The date and time fields open their pickers on a touch-down, not a click, so a raw
        // ACTION_DOWN is sent. The picker is read back as the latest dialog.
        v.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        return ShadowDialog.getLatestDialog();
    }

    private static void pickDate(View v, int daysAfterToday) {
        DatePickerDialog d = (DatePickerDialog) touch(v, R.id.input_date);
        DatePicker p = d.getDatePicker();
        // The calculation starts from the date the picker shows, which is today. Calendar.add then
        // rolls over month and year ends.
        Calendar c = new GregorianCalendar(p.getYear(), p.getMonth(), p.getDayOfMonth());
        c.add(Calendar.DATE, daysAfterToday);
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        press(d.getButton(BUTTON_POSITIVE));
    }

    private static void pickTime(View v, int hour, int minute) {
        TimePickerDialog d = (TimePickerDialog) touch(v, R.id.input_time);
        d.updateTime(hour, minute);
        press(d.getButton(BUTTON_POSITIVE));
    }

    private static AlertDialog orderPlaced() {
        // The class must equal AlertDialog exactly, so the date and time pickers, which subclass
        // AlertDialog, are not mistaken for the order-placed dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getClass() == AlertDialog.class);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    // A category's services into the cart (SubStyleActivityNew, opened from a home card).
    @Test
    public void servicesOfACategoryGoIntoTheCart() {
        tapCategory(0);
        fillCart(next(home, SubStyleActivityNew.class), "Hair Cut", "Hair Colour");
    }

    // Rule: a service put in above a checked row takes its own unchecked box; the check moves down.
    @Test
    public void addedServiceKeepsTheChecksInStep() {
        tapCategory(0);
        View v = next(home, SubStyleActivityNew.class).getWindow().getDecorView();
        click(row(v, 0), R.id.checkbox_item);
        SubStyleViewHolderNew adapter = (SubStyleViewHolderNew) ((android.support.v7.widget.RecyclerView) v.findViewById(R.id.my_recycler_view)).getAdapter();
        // A new service inserted at position 0 pushes the checked service down to row 1.
        adapter.addItem(new Gson().fromJson("{\"id\":99,\"name\":\"Beard Trim\",\"price\":150,\"disc\":\"\"}", SubCategory.class), 0);
        adapter.notifyDataSetChanged();
        assertFalse(((CheckBox) row(v, 0).findViewById(R.id.checkbox_item)).isChecked());
        assertTrue(((CheckBox) row(v, 1).findViewById(R.id.checkbox_item)).isChecked());
    }

    // The same in SubStyleActivity, on the category that home set.
    @Test
    public void oldServiceScreenFillsTheCart() {
        // Index 1 sets the current category on home; SubStyleActivity, launched directly, then
        // lists that category's services.
        tapCategory(1);
        fillCart(launch(SubStyleActivity.class), "Fruit Facial", "Gold Facial");
    }

    // Cart rows, removal, unknown and valid coupon, wallet, proceed to personal details.
    @Test
    public void cartTotalFollowsRemovalCouponAndWallet() throws Exception {
        View v = cartOfTwo(true);
        // 300 + 1200 = 1500.
        assertEquals(total(1500), text(v, R.id.txt_total_price));
        // Minus on the first order row removes Hair Cut, leaving 1200.
        click(row(v.findViewById(R.id.ll_order_contant), 0), R.id.btn_minus);
        assertEquals(total(1200), text(v, R.id.txt_total_price));
        applyCoupon(v, "NOPE", "Invalid coupon code");
        assertEquals(total(1200), text(v, R.id.txt_total_price));
        applyCoupon(v, "FIRST10", "Coupon applied");
        // FIRST10 takes 10% off: 1200 - 120 = 1080.
        assertEquals(total(1080), text(v, R.id.txt_total_price));
        assertEquals("FIRST10", ApplicationDefine.discountCouponCode);
        click(v, R.id.checkbox_wallet);
        // The wallet's 50 comes off next: 1080 - 50 = 1030.
        assertEquals(total(1030), text(v, R.id.txt_total_price));
        click(v, R.id.btn_proceed);
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_personal_contant).getVisibility());
        assertTrue(screen.getFragmentManager().findFragmentById(R.id.ll_personal_contant) instanceof PersonalDetailFragment);
    }

    // A customer books two services with a coupon and the wallet, then finds the order in the history.
    @Test
    public void bookedOrderShowsInHistory() throws Exception {
        View v = cartOfTwo(true);
        applyCoupon(v, "FIRST10", "Coupon applied");
        click(v, R.id.checkbox_wallet);
        click(v, R.id.btn_proceed);
        pickDate(v, 1);
        pickTime(v, 10, 30);
        click(v, R.id.btn_book_now);
        AlertDialog done = orderPlaced();
        // The server numbers orders from PL00001 after each reset, so this is the first order of
        // the test.
        String message = "Order placed successfully\n" + str(R.string.service_id_is) + " PL00001";
        assertEquals(message, shadowOf(done).getMessage().toString());
        assertEquals(message, pref(ApplicationDefine.ORDER_NO));
        // OK empties the cart and starts OrderHistory, which next(screen, ...) then picks up.
        press(done.getButton(BUTTON_POSITIVE));
        assertTrue(cart().isEmpty());

        View list = next(screen, OrderHistory.class).findViewById(R.id.my_recycler_view);
        // Idling for 100 ms runs work posted with a delay before waiting on the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> ((ViewGroup) list).getChildCount() == 1);
        assertTrue(text(list, R.id.lblListHeader).endsWith("PL00001"));
        // 1500 less 10% (150) gives 1350, and less the wallet's 50 gives 1300.
        assertEquals("\u20b9 1300", text(list, R.id.lblListItem_amount));
    }

    // The form refuses an empty field (in check order), today's date and a time outside 9 AM-6 PM; a guest's details are kept.
    @Test
    public void bookingFormRefusesIncompleteInput() throws Exception {
        // -1 marks the user as a guest, and cartOfTwo(false) signs no one in, so the details form
        // starts empty.
        ApplicationDefine.IS_SIGNIN_OR_SIGN_UP_OR_GUEST = -1;
        View v = cartOfTwo(false);
        click(v, R.id.btn_proceed);
        String[] typed = {"Ravi Kumar", "ravi@example.com", "9000000007", "4 Hill Street"};
        int[][] checks = {{R.id.input_name, R.string.err_msg_name}, {R.id.input_email, R.string.err_msg_email},
                {R.id.input_mobile, R.string.err_msg_mobile_number}, {R.id.input_address, R.string.err_msg_address}};
        // Each field is refused while empty and then filled, which also proves the check order:
        // name, e-mail, mobile, address.
        for (int i = 0; i < 4; i++) {
            assertRefused(v, checks[i][0], checks[i][1]);
            type(v, checks[i][0], typed[i]);
        }
        assertRefused(v, R.id.input_date, R.string.err_msg_date);
        // Today's date is refused with a toast and leaves the field empty, so it is still refused.
        pickDate(v, 0);
        assertEquals(str(R.string.order_date), ShadowToast.getTextOfLatestToast());
        assertRefused(v, R.id.input_date, R.string.err_msg_date);
        pickDate(v, 1);
        assertRefused(v, R.id.input_time, R.string.err_msg_time);
        // 8:59, 18:01 and 0:30 all fall outside 9:00–18:00, and each must raise exactly one new
        // toast.
        for (int[] time : new int[][]{{8, 59}, {18, 1}, {0, 30}}) {
            int toasts = ShadowToast.shownToastCount();
            pickTime(v, time[0], time[1]);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals(str(R.string.order_timing), ShadowToast.getTextOfLatestToast());
        }
        assertRefused(v, R.id.input_time, R.string.err_msg_time);
        // 18:00 is accepted as the edge of the window. The minute is not zero-padded, so it shows
        // as "6:0 PM".
        pickTime(v, 18, 0);
        assertEquals("6:0 PM", text(v, R.id.input_time));
        assertRefused(v, R.id.input_pin_code, R.string.err_pin_code);

        type(v, R.id.input_pin_code, "560002");
        click(v, R.id.btn_book_now);
        // The guest's details are saved joined by "##", with an empty field between the address
        // and the pin code, hence "####".
        assertTrue(pref(ApplicationDefine.GUEST_USER_INFO).startsWith("Ravi Kumar##9000000007##ravi@example.com##4 Hill Street####560002##"));
        orderPlaced();
    }

    /** Book now shows the field's error and sends nothing. */
    private void assertRefused(View v, int field, int error) {
        click(v, R.id.btn_book_now);
        assertEquals(str(error), String.valueOf(((EditText) v.findViewById(field)).getError()));
        // An empty NO_OF_ORDERS preference shows that no order was placed.
        assertEquals("", pref(ApplicationDefine.NO_OF_ORDERS));
    }
}
