/*
 * Runs NotifyListActivity under Robolectric on messages served through Backend, with user code 248
 * stored first. Rows are read through row(), which scrolls a position into view so that a holder
 * exists for it. Pages arrive in tens, so the tests wait on the adapter count with Backend.await.
 * Between them they cover newest-first order, tap to expand, the link and image rows and the back
 * button. They also cover a reload that replaces the list, a failed page being asked for again,
 * and a fast scroll that must request the next page only once.
 */
package com.mitano.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.mitano.base.databinding.ItemNotifyListBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotifyListActivityTest {

    /**
     * scrollToPosition only takes effect on the next layout pass, so the main looper is idled
     * before the holder is looked up. A position that is still not laid out gives a null holder,
     * and the call fails.
     */
    static ItemNotifyListBinding row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ItemNotifyListBinding.bind(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Messages are numbered 1 to count, with types cycling 2, 3, 1 by recordId % 3 + 1. So number
     * 10 is type 2, number 11 is type 3 and number 12 is type 1.
     */
    private static String messages(int count) {
        StringBuilder messages = new StringBuilder();
        for (int recordId = 1; recordId <= count; recordId++) {
            messages.append(recordId == 1 ? "" : ",").append(Backend.message(recordId, recordId % 3 + 1));
        }
        return messages.toString();
    }

    /** Opens the list of user 248, as IndexActivity saved it, on count messages: the first page shows ten. */
    private static NotifyListActivity openOn(int count) {
        MainActivity.saveInt(RuntimeEnvironment.getApplication(), "user_code", 248);
        Backend.serve("", messages(count));
        NotifyListActivity activity = Robolectric.buildActivity(NotifyListActivity.class).setup().get();
        // Waiting on the adapter count lets the first page arrive after setup() without the tests
        // racing it.
        Backend.await(() -> activity.activityNotifylistBinding.recyclerNofity.getAdapter().getItemCount() == 10);
        return activity;
    }

    @Test
    public void listsMessagesNewestFirstPageByPage() {
        NotifyListActivity activity = openOn(12);
        RecyclerView list = activity.activityNotifylistBinding.recyclerNofity;
        // Newest first means the highest number, m12, heads the list.
        assertEquals("m12", row(list, 0).tvMsgTitle.getText().toString());
        row(list, 0).getRoot().performClick();
        assertEquals(View.VISIBLE, row(list, 0).layoutMore.getVisibility());
        row(list, 0).getRoot().performClick();
        assertEquals(View.GONE, row(list, 0).layoutMore.getVisibility());
        // Row 1 is message 11, of type 3, whose link button is expected to start an ACTION_VIEW
        // intent for that message's address.
        row(list, 1).ivNotifyjumpclick.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://site.test/11", intent.getDataString());
        // Row 2 is message 10, of type 2. Glide is expected to have tagged its image view with the
        // Request loading the picture.
        assertTrue(row(list, 2).ivNotifyimage.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) instanceof Request);
        // Bringing row 9, the last of page one, into view is expected to request page two, which
        // adds the remaining two messages.
        row(list, 9);
        Backend.await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("m1", row(list, 11).tvMsgTitle.getText().toString());
        activity.activityNotifylistBinding.backIv.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageOneReplacesLaterPagesAppendAndAFailedPageIsAskedAgain() {
        NotifyListActivity activity = openOn(12);
        RecyclerView list = activity.activityNotifylistBinding.recyclerNofity;
        // Serving eleven messages and calling getNotifyList again is expected to reload page one
        // and replace the rows. The list stays at ten rows but now starts with m11.
        Backend.serve("", messages(11));
        activity.getNotifyList();
        Backend.await(() -> "m11".equals(row(list, 0).tvMsgTitle.getText().toString()));
        assertEquals(10, list.getAdapter().getItemCount());
        // After Backend.write("{}"), reaching the end of the list is expected to fail and leave
        // the activity's error entry in the log under the mitano tag.
        Backend.write("{}");
        row(list, 9);
        Backend.await(() -> ShadowLog.getLogsForTag("mitano").stream().anyMatch(log -> log.msg.startsWith("获取的结果error")));
        Backend.serve("", messages(11));
        // Scrolling away and back to row 9 is expected to request page two again after the
        // failure. With eleven messages, that page adds only m1.
        row(list, 0);
        row(list, 9);
        Backend.await(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("m1", row(list, 10).tvMsgTitle.getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void scrollsBeforeAPageArrivesAskForItOnce() throws Exception {
        // Twenty-five messages make three pages of 10, 10 and 5.
        NotifyListActivity activity = openOn(25);
        RecyclerView list = activity.activityNotifylistBinding.recyclerNofity;
        list.scrollToPosition(9);
        // Measure and layout are forced so the list has row 9 laid out as its last visible row
        // before the listener is called by hand.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // The list's own scroll listener, fired twice at the end as a fling does before the page comes.
        Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        RecyclerView.OnScrollListener atTheEnd = ((List<RecyclerView.OnScrollListener>) listeners.get(list)).get(0);
        atTheEnd.onScrolled(list, 0, 1);
        atTheEnd.onScrolled(list, 0, 1);
        // The pause gives a duplicate request for page two time to land, so a second request would
        // push the count past 20.
        Thread.sleep(500);
        Backend.await(() -> list.getAdapter().getItemCount() >= 20);
        assertEquals(20, list.getAdapter().getItemCount());
        // Reaching row 19 then asks for page three. Counting newest first, its five messages start
        // with m5 at position 20.
        row(list, 19);
        Backend.await(() -> list.getAdapter().getItemCount() == 25);
        assertEquals("m5", row(list, 20).tvMsgTitle.getText().toString());
    }
}
