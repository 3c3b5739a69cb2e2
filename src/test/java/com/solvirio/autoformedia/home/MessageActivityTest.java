/*
 * Robolectric test for the message list of logged-in member 1. It waits for the first page of 10
 * messages, taps one, and checks that the server records it as read and that the detail page shows
 * its title. It then uses the clear menu item to mark all 10 as read and checks that another row's
 * unread marker is hidden. Finally it loads the remaining messages after one offline attempt.
 */
package com.solvirio.autoformedia.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.autoformedia.AppTestSupport;
import com.solvirio.autoformedia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StubServer;

import static com.solvirio.autoformedia.AppTestSupport.loginMember1;
import static com.solvirio.autoformedia.AppTestSupport.server;
import static com.solvirio.autoformedia.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void tapReadsAndOpensTheMessageAndMarkAllReadClearsTheRest() {
        StubServer server = server();
        loginMember1(RuntimeEnvironment.getApplication());
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, new Intent()).setup().get();
        XRecyclerView list = activity.findViewById(R.id.message_recycler_list);
        // 10 messages plus the XRecyclerView header and footer rows.
        waitFor(() -> list.getAdapter().getItemCount() == 10 + 2);
        // The server's shared map of member id to read message ids; the test polls it while the
        // app updates it.
        Map<String, Set<String>> reads = server.state("messageReads", ConcurrentHashMap::new);

        AppTestSupport.row(list, 1).performClick();
        // The key is member "1" and the value is message "1", the one tapped at row 1.
        waitFor(() -> reads.containsKey("1") && reads.get("1").contains("1"));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The intent the tap started is launched here by hand, because Robolectric records started
        // activities without creating them.
        MessageDetailActivity shown = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        TextView title = shown.findViewById(R.id.message_title);
        waitFor(() -> StubServer.str(server.find("messages", "messageId", "1"), "title").equals(title.getText().toString()));

        // Row 2 still shows its unread marker before the clear.
        assertEquals(View.VISIBLE, AppTestSupport.row(list, 2).findViewById(R.id.message_unread).getVisibility());
        shadowOf(activity).clickMenuItem(R.id.action_message_clear);
        // After the clear, all 10 messages on the first page are recorded as read for member 1.
        waitFor(() -> reads.get("1").size() == 10);
        assertEquals("1", server.last("user/readMessage").param("memberId"));
        assertEquals(View.INVISIBLE, AppTestSupport.row(list, 2).findViewById(R.id.message_unread).getVisibility());

        AppTestSupport.offline(() -> Rows.loadMore(list));   // ends at once, so the next try asks
        Rows.loadMore(list);
        // Every message in the server data plus the header and footer rows means the second page
        // was loaded.
        waitFor(() -> list.getAdapter().getItemCount() == server.list("messages").size() + 2);
    }
}
