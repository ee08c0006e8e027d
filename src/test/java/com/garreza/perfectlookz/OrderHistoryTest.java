/*
 * Tests of the order history screen and of the expandable list adapter behind it. Orders are
 * posted over HTTP before the screen launches. history() then waits until the list shows the
 * expected row count and the empty message is visible only for zero rows. The rule test uses a
 * minimal adapter subclass whose view-holder methods do nothing, so expand and collapse can be
 * checked on the flat item list alone.
 */
package com.garreza.perfectlookz;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.*;

import com.garreza.perfectlookz.activity.*;
import com.garreza.perfectlookz.adapter.*;
import com.garreza.perfectlookz.listeners.ParentWrapper;
import com.garreza.perfectlookz.utils.ParentListItem;
import com.garreza.perfectlookz.viewholder.*;

import org.junit.Test;

import java.net.*;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class OrderHistoryTest extends AppTestBase {

    /** Places an order of catalogue services for `mobile` with the stand-in, as set-up. */
    private static void order(String mobile, String serviceIds) throws Exception {
        // Posts JSON with the contact number and a subCategoryList; serviceIds is inserted raw, so
        // callers pass ready-made objects such as {"id":101}. Anything but a 200 reply fails the
        // test before the screen opens.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "addOrder").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"contactNumber\":\"" + mobile + "\",\"subCategoryList\":[" + serviceIds + "]}").getBytes());
        assertEquals(200, c.getResponseCode());
    }

    private static OrderHistory history(int rows) {
        OrderHistory history = launch(OrderHistory.class);
        // Advancing the main looper by 100 ms lets delayed work run before polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Waiting on both the row count and the visibility of the empty message stops a list that
        // is still loading from passing as an empty history.
        waitFor(() -> list(history).getChildCount() == rows && history.findViewById(R.id.txt_order_no).isShown() == (rows == 0));
        return history;
    }

    private static ViewGroup list(OrderHistory h) { return h.findViewById(R.id.my_recycler_view); }
    private static String text(ViewGroup list, int row, int id) { return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString(); }

    /**
     * Taps the first row's order-number area, then checks the new row count and the arrow drawable
     * the header now shows.
     */
    private static void tapHeader(ViewGroup list, int rowsAfter, int arrow) {
        list.getChildAt(0).findViewById(R.id.ll_order_no).performClick();
        assertEquals(rowsAfter, list.getChildCount());
        assertEquals(arrow, shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.img_arrow)).getDrawable()).getCreatedFromResId());
    }

    // The customer's orders, newest first; one expands and collapses; none gives the message; back goes home.
    @Test
    public void historyListsOrdersNewestFirstAndExpands() throws Exception {
        signedIn("9000000003", "pw3");
        // A customer with no orders gets zero rows and the order_msg text.
        TextView none = history(0).findViewById(R.id.txt_order_no);
        assertEquals(context.getString(R.string.order_msg), none.getText().toString());

        signedIn("9000000001", "pw1");
        order("9000000001", "{\"id\":101}");
        order("9000000001", "{\"id\":202},{\"id\":501}");
        // Two orders give two collapsed header rows, with the later order, PL00002, first.
        OrderHistory screen = history(2);
        ViewGroup list = list(screen);
        assertTrue(text(list, 0, R.id.lblListHeader).endsWith("PL00002"));
        assertEquals("\u20b9 1900", text(list, 0, R.id.lblListItem_amount));
        assertTrue(text(list, 1, R.id.lblListHeader).endsWith("PL00001"));
        // Only the first ten characters, the date, are kept, since the child rows show date and
        // time separately.
        String date = text(list, 0, R.id.lblListItem_date).substring(0, 10);

        // Expanding the newest order inserts its two items after the header: 2 headers + 2 items =
        // 4 rows, and the arrow turns up.
        tapHeader(list, 4, R.drawable.arrow_up);
        assertEquals("Gold Facial", text(list, 1, R.id.lblListItem));
        assertEquals("\u20b91500", text(list, 1, R.id.lblListItem_price));
        assertEquals(date, text(list, 1, R.id.lblListItem_date));
        // The time is matched only by pattern, down to tenths of a second, because its value
        // depends on when the order was placed.
        assertTrue(text(list, 1, R.id.lblListItem_time).matches("\\d\\d:\\d\\d:\\d\\d\\.\\d"));
        assertEquals("Manicure", text(list, 2, R.id.lblListItem));
        // The older order's header moves down to row 3, behind the inserted children.
        assertTrue(text(list, 3, R.id.lblListHeader).endsWith("PL00001"));
        // Collapsing removes just those two rows, leaving 2, and the arrow turns back down.
        tapHeader(list, 2, R.drawable.arrow_down);

        // Back must start the home screen, not merely close this one.
        screen.onBackPressed();
        assertEquals(HomeActivityNew.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds a parent with fixed children and a given initial expanded state, so the helper and
     * adapter can be fed without real data.
     */
    private static ParentListItem parent(boolean expanded, String... children) {
        return new ParentListItem() {
            public List<?> getChildItemList() { return List.of(children); }
            public boolean isInitiallyExpanded() { return expanded; }
        };
    }

    /** Parents as "P", children as themselves. */
    private static List<Object> shape(List<Object> items) {
        // Keeping children as they are and reducing parents to "P" lets a whole flattened list be
        // compared with List.of.
        return items.stream().map(o -> o instanceof ParentWrapper ? "P" : o).collect(Collectors.toList());
    }

    /**
     * Its view-holder methods are empty because only the item list and the expand and collapse
     * callbacks are exercised; items() exposes mItemList in shape form.
     */
    private static class Flat extends ExpandableRecyclerAdapter<ParentViewHolder, ChildViewHolder> {
        Flat(List<ParentListItem> parents) { super(parents); }
        public ParentViewHolder onCreateParentViewHolder(ViewGroup g) { return null; }
        public ChildViewHolder onCreateChildViewHolder(ViewGroup g) { return null; }
        public void onBindParentViewHolder(ParentViewHolder h, int p, ParentListItem i) { }
        public void onBindChildViewHolder(ChildViewHolder h, int p, Object c) { }
        List<Object> items() { return shape(mItemList); }
    }

    // Flattening modes 0 and 1; expanding inserts the children after their parent once, collapsing removes exactly them.
    @Test
    public void expandAndCollapseRules() {
        List<ParentListItem> two = List.of(parent(true, "a", "b"), parent(true, "c"));
        // Mode 1 lists every child right after its parent; mode 0 with the same two parents lists
        // the parents only.
        assertEquals(List.of("P", "a", "b", "P", "c"), shape(ExpandableRecyclerAdapterHelper.generateParentChildItemList(two, 1)));
        assertEquals(List.of("P", "P"), shape(ExpandableRecyclerAdapterHelper.generateParentChildItemList(two, 0)));
        // With a single parent, mode 0 still lists that parent's children.
        assertEquals(List.of("P", "a", "b"), shape(ExpandableRecyclerAdapterHelper.generateParentChildItemList(two.subList(0, 1), 0)));

        // Both parents start collapsed, so only the two parent entries exist at first.
        Flat adapter = new Flat(List.of(parent(false, "a", "b"), parent(false, "c")));
        assertEquals(List.of("P", "P"), adapter.items());
        // Parent 1 is expanded first, then parent 0 twice: the repeat must not duplicate a and b,
        // and c must stay after the second parent.
        adapter.onParentListItemExpanded(1);
        adapter.onParentListItemExpanded(0);
        adapter.onParentListItemExpanded(0);
        assertEquals(List.of("P", "a", "b", "P", "c"), adapter.items());
        // Collapsing parent 0 twice removes a and b once; the repeat must not remove c, leaving 3
        // items, which getItemCount must match.
        adapter.onParentListItemCollapsed(0);
        adapter.onParentListItemCollapsed(0);
        assertEquals(List.of("P", "P", "c"), adapter.items());
        assertEquals(3, adapter.getItemCount());
    }
}
