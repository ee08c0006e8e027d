/*
 * Tests of push messages. Launching the start screen with message extras stores a message, the
 * notifications screen lists the stored ones, and a detail screen opens one and deletes it. The
 * empty check runs before any push is made. The second test works on the message database alone:
 * keys 1 and 2 in insertion order, lookup by key, and the results of deletion.
 */
package com.garreza.perfectlookz;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.TextView;

import com.garreza.perfectlookz.activity.HomeActivityNew;
import com.garreza.perfectlookz.activity.StartActivityNew;
import com.garreza.perfectlookz.database.DBHandler;
import com.garreza.perfectlookz.database.PerfectzMesseage;
import com.garreza.perfectlookz.fcm.activity.FcmPushActivity;
import com.garreza.perfectlookz.fcm.activity.ShowNotificationActivity;

import org.junit.Test;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PushMessagesTest extends AppTestBase {

    /**
     * Opens the list the way the menu does, then builds a fully set-up controller from that exact
     * started intent so the test can drive its lifecycle.
     */
    private ActivityController<FcmPushActivity> openNotifications() {
        HomeActivityNew home = launch(HomeActivityNew.class);
        shadowOf(home).clickMenuItem(R.id.action_notifications);
        return Robolectric.buildActivity(FcmPushActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    /**
     * Joins the text of each view by id, each followed by '|', so several fields compare as one
     * string.
     */
    private static String texts(View view, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) out.append(((TextView) view.findViewById(id)).getText()).append('|');
        return out.toString();
    }

    private void push(String key, String title, String desc) {
        // Each extra supplies one field of the message; the icon and banner URLs point at the test
        // server.
        Intent intent = new Intent(context, StartActivityNew.class).putExtra("titleData", title).putExtra("descData", desc)
                .putExtra("iconUrl", server.baseUrl() + "icon.png").putExtra("bannerUrl", server.baseUrl() + "banner.png")
                .putExtra("notificationKey", key);
        Robolectric.buildActivity(StartActivityNew.class, intent).setup();
    }

    // Pushes from the launch extras are listed, the second one opens and is deleted.
    @Test
    public void pushMessagesAreListedOpenedAndDeleted() {
        FcmPushActivity empty = openNotifications().get();
        // With nothing stored, the no-messages text must be visible.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txt_push_message).getVisibility());

        push("7", "Monsoon offer", "20% off on spa");
        push("8", "New service", "Threading at home");
        ActivityController<FcmPushActivity> controller = openNotifications();
        FcmPushActivity list = controller.get();
        RecyclerView rows = list.findViewById(R.id.msg_recycler_view);
        // Idling lets the RecyclerView lay out its rows before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.findViewById(R.id.txt_push_message).getVisibility());
        assertEquals(2, rows.getChildCount());
        // Rows must appear in the order the pushes were made.
        assertEquals("Monsoon offer|20% off on spa|", texts(rows.getChildAt(0), R.id.txt_primary, R.id.txt_secondary));
        assertEquals("New service|Threading at home|", texts(rows.getChildAt(1), R.id.txt_primary, R.id.txt_secondary));

        // The tap goes through the RecyclerView as touch events, so it reaches whichever listener
        // the list uses for row taps.
        tap(rows, rows.getChildAt(1));
        ShowNotificationActivity shown = next(list, ShowNotificationActivity.class);
        assertEquals("New service|Threading at home|", texts(shown.getWindow().getDecorView(), R.id.tv_title, R.id.tv_desc));
        // The deletion from the detail screen must show up once the list comes back.
        shown.findViewById(R.id.rl_delete_notification_item).performClick();

        // Pause then resume stands for returning to the list; only the first message may remain.
        controller.pause().resume();
        assertEquals(1, rows.getChildCount());
        assertEquals("Monsoon offer|", texts(rows.getChildAt(0), R.id.txt_primary));
        // After coming back, one tap opens one detail screen.
        tap(rows, rows.getChildAt(0));
        next(list, ShowNotificationActivity.class);
        // After one detail start the queue must be empty; a second intent would mean a single tap
        // opened the screen twice.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    private static void tap(RecyclerView rows, View row) {
        // Aims at the row's centre in the RecyclerView's own coordinates: the row's left and top
        // plus half its width and height.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, at the same point, so the gesture is a short,
        // still tap.
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    // Rules: row ids in order, deleting an unknown id, reading a missing row.
    @Test
    public void messageStoreAssignsIdsAndRefusesUnknownRows() {
        // Two messages are stored in turn; their keys are expected to be 1 and 2 in that order.
        DBHandler db = new DBHandler(context);
        for (String title : new String[]{"a", "b"}) {
            PerfectzMesseage message = new PerfectzMesseage();
            message.setMessageTile(title);
            db.addPerfectzMesseage(message);
        }
        List<PerfectzMesseage> all = db.getAllPerfectzMesseage();
        assertEquals(1, all.get(0).getKey());
        assertEquals(2, all.get(1).getKey());
        assertEquals("b", db.getMessage(2).getMessageTile());
        assertEquals(2, db.getMessage(2).getKey());
        // Deleting an unknown key must return false and a known one true; the deleted key then
        // reads back as null.
        assertFalse(db.deleteMessage(99));
        assertTrue(db.deleteMessage(1));
        assertNull(db.getMessage(1));
    }
}
