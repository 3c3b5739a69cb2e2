/*
 * Checks the my-threads and my-replies screens against the server's own records. After member 1
 * logs in and forum uid 5 is stored, the expected row counts are read from the server's
 * forumThreads and forumReplies records for that uid. Each screen must then show that many rows
 * and send uid 5 to its endpoint.
 */
package com.solvirio.autoformedia.person;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solvirio.autoformedia.AppTestSupport;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.manger.LoginInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.solvirio.autoformedia.AppTestSupport.server;
import static com.solvirio.autoformedia.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** My threads and my replies: the forum's count, then the rows, for the stored forum uid. */
@RunWith(RobolectricTestRunner.class)
public class ForumPostsTest {
    private final StubServer server = server();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void threadsAndRepliesOfTheStoredForumUid() {
        AppTestSupport.loginMember1(context);
        // The forum uid is set directly, so both lists depend on this stored value.
        LoginInfoManager.setBBSUid(context, 5);
        // Expected counts are read before the screens open, from the same records the server
        // answers from.
        int threads = server.where("forumThreads", "uid", "5").size();
        int replies = server.where("forumReplies", "uid", "5").size();

        MyThemeActivity theme = Robolectric.buildActivity(MyThemeActivity.class, new Intent(context, MyThemeActivity.class)).setup().get();
        RecyclerView themeList = theme.findViewById(R.id.recycleview_theme);
        waitFor(() -> themeList.getAdapter().getItemCount() == threads);
        assertEquals("5", server.last("get_subs_by_uid.php").param("uid"));
        // Row 0 must show the subject of the first thread the server returns for uid 5, so the
        // screen keeps the server's order.
        assertEquals(StubServer.str(server.where("forumThreads", "uid", "5").get(0), "subject"),
                ((TextView) AppTestSupport.row(themeList, 0).findViewById(R.id.tv_subject)).getText().toString());

        MyReplyActivity reply = Robolectric.buildActivity(MyReplyActivity.class, new Intent(context, MyReplyActivity.class)).setup().get();
        RecyclerView replyList = reply.findViewById(R.id.recycleview_reply);
        waitFor(() -> replyList.getAdapter().getItemCount() == replies);
        assertEquals("5", server.last("get_res_subs_by_uid_2.php").param("uid"));
    }
}
