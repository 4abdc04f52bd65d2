/*
 * Exercises the notification list adapter without an activity. Rows are created once by
 * onCreateViewHolder on a RecyclerView that already has a layout manager and the adapter, and that
 * single holder is rebound to each position, as recycling would do. One test checks the colour,
 * label, icon and image or link visibility chosen from each message type. The other checks that a
 * pushed message's row starts expanded on its first bind and then flips on each tap.
 */
package com.mitano.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.base.databinding.ItemNotifyListBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyNotifyListAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final RecyclerView parent = new RecyclerView(context);

    /**
     * Parses one message per given type, passing positions counted from 1 as the first argument of
     * Backend.message. So messages(2, 3, 1, 5) yields four messages numbered 1 to 4 with those
     * types.
     */
    private static List<MessageInfo> messages(int... types) {
        List<MessageInfo> list = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            list.add(GsonUtils.getObjFromJSON(Backend.message(i + 1, types[i]), MessageInfo.class));
        }
        return list;
    }

    /**
     * The tests always ask for view type 0 and keep the one holder returned, so each bind
     * overwrites whatever the previous position set.
     */
    private MyNotifyListAdapter.ViewHolder holder(MyNotifyListAdapter adapter) {
        parent.setLayoutManager(new LinearLayoutManager(context));
        parent.setAdapter(adapter);
        return adapter.onCreateViewHolder(parent, 0);
    }

    @Test
    public void rendersEachTypeOnARecycledRow() {
        MyNotifyListAdapter adapter = new MyNotifyListAdapter(context, messages(2, 3, 1, 5), null);
        MyNotifyListAdapter.ViewHolder holder = holder(adapter);
        // Each row lists, in order: background colour, type label, icon, image visibility and link
        // button visibility. Type 5 is expected to look the same as type 1.
        int[][] expected = {
                {R.color.notify_imagecolor, R.string.image_title, R.mipmap.ic_notifylogo_img, View.VISIBLE, View.GONE},
                {R.color.notify_jumplinkcolor, R.string.link_title, R.mipmap.ic_notifylogo_link, View.GONE, View.VISIBLE},
                {R.color.notify_textcolor, R.string.text_title, R.mipmap.ic_notifylogo, View.GONE, View.GONE},
                {R.color.notify_textcolor, R.string.text_title, R.mipmap.ic_notifylogo, View.GONE, View.GONE},
        };
        // Binding the positions in turn on one holder checks that each bind resets what an earlier
        // type set. For example, the image shown for position 0 must be GONE again at position 1.
        // With no pushed message, layoutMore stays GONE throughout.
        for (int position = 0; position < expected.length; position++) {
            adapter.onBindViewHolder(holder, position);
            ItemNotifyListBinding row = holder.itemNotifyListBinding;
            int[] want = expected[position];
            assertEquals(context.getColor(want[0]), ((ColorDrawable) row.bigBg.getBackground()).getColor());
            assertEquals(context.getString(want[1]), row.tvMsgType.getText().toString());
            // Robolectric records which resource a drawable was created from, and that record is
            // how the icon's resource id is compared.
            assertEquals(want[2], shadowOf(row.ivIcon.getDrawable()).getCreatedFromResId());
            assertEquals(want[3], row.ivNotifyimage.getVisibility());
            assertEquals(want[4], row.ivNotifyjumpclick.getVisibility());
            assertEquals(View.GONE, row.layoutMore.getVisibility());
        }
    }

    @Test
    public void thePushedMessageOpensExpandedOnceAndATapToggles() {
        // Only pushId is set. The row at position 1, the message numbered 2, is the one expected
        // to open expanded.
        MessageInfo pushed = GsonUtils.getObjFromJSON("{\"pushId\":2}", MessageInfo.class);
        MyNotifyListAdapter adapter = new MyNotifyListAdapter(context, messages(1, 1), pushed);
        MyNotifyListAdapter.ViewHolder holder = holder(adapter);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemNotifyListBinding.layoutMore.getVisibility());
        // The pushed row is expected to be expanded with ic_notify_shangla as the pull icon's
        // background.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemNotifyListBinding.layoutMore.getVisibility());
        assertEquals(R.mipmap.ic_notify_shangla, shadowOf(holder.itemNotifyListBinding.icNotifyPull.getBackground()).getCreatedFromResId());
        // After each tap the test binds the position again and reads the toggled state from that
        // bind.
        holder.itemView.performClick();
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemNotifyListBinding.layoutMore.getVisibility());
        assertEquals(R.mipmap.ic_notify_xiala, shadowOf(holder.itemNotifyListBinding.icNotifyPull.getBackground()).getCreatedFromResId());
        // The second tap expanding the row again shows that the pushed row is forced open only on
        // its first bind, not on every bind.
        holder.itemView.performClick();
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemNotifyListBinding.layoutMore.getVisibility());
    }
}
