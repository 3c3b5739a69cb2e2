/*
 * Seeds data through the API or the stored login, builds each screen, and then checks what it sent
 * through the server's last request for a path. It also checks what it kept, through
 * LoginInfoManager. Reviews are uploaded one call per score and must come back in the member's
 * list. Feedback must be refused while its text is empty. The profile edits and a picked avatar
 * must reach both the server and the stored login.
 */
package com.solvirio.autoformedia.person;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvirio.autoformedia.AppTestSupport;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.LoginInBean;
import com.solvirio.autoformedia.manger.LoginInfoManager;
import com.solvirio.autoformedia.net.LocalService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import stubserver.StubServer;

import static com.solvirio.autoformedia.AppTestSupport.server;
import static com.solvirio.autoformedia.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My reviews, feedback and my profile, each started as PersonFragment starts it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {
    private final StubServer server = server();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void myReviewsListWhatTheMemberPublished() throws IOException {
        String memberId = PersonTestSupport.newMember(context, "13700000801").getMemberId();
        MediaType text = MediaType.parse("text/plain");
        // One upload per score, sending only the member id, the id 1012 and a JSON map holding the
        // score; every other part is null.
        for (String score : new String[]{"5.0", "2.0"}) {
            LocalService.getApi().upload(null, RequestBody.create(text, memberId), RequestBody.create(text, "1012"),
                    null, null, null, null, null, null, null, null, null, null, null, null, null,
                    RequestBody.create(text, "{\"1\":{\"score\":\"" + score + "\",\"content\":\"省油\"}}"), null).execute();
        }
        MyMouthActivity a = Robolectric.buildActivity(MyMouthActivity.class, new Intent(context, MyMouthActivity.class)).setup().get();
        RecyclerView list = a.findViewById(R.id.recycleview_mouth);
        // Two reviews plus the header and footer rows.
        waitFor(() -> list.getAdapter().getItemCount() - 2 == 2);
        StubServer.Request r = server.last("reputation/mineList");
        assertEquals(memberId, r.param("userId"));
        assertEquals("1", r.param("current"));
        assertTrue(((TextView) AppTestSupport.row(list, 1).findViewById(R.id.tv_desc)).getText().toString().startsWith("速腾 "));
        // The holder bound to the 5.0 review is rebound to position 2, the 2.0 review; its fifth
        // star must go back to ic_score_normal, so a reused holder keeps no lit star from before.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1); // five stars
        list.getAdapter().onBindViewHolder(row, 2); // reused for the 2.0 review
        ImageView star5 = row.itemView.findViewById(R.id.iv_star5);
        assertEquals(R.mipmap.ic_score_normal, shadowOf(star5.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void feedbackNeedsATextThenReachesTheServer() {
        // Member 1 is logged in, so its id and stored nickname go with the feedback.
        AppTestSupport.loginMember1(context);
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class, new Intent(context, FeedbackActivity.class)).setup().get();
        a.findViewById(R.id.btn_submit).performClick();
        // An empty content field is refused by a toast before any request.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_content)).setText("希望增加二手车对比");
        ((EditText) a.findViewById(R.id.et_contact)).setText("13800000001");
        a.findViewById(R.id.btn_submit).performClick();
        waitFor(a::isFinishing);
        StubServer.Request r = server.last("user/feedback");
        assertEquals("1", r.param("memberId"));
        assertEquals("车友小王", r.param("nickName"));
        assertEquals("希望增加二手车对比", r.param("content"));
        assertEquals("13800000001", r.param("mobile"));
    }

    @Test
    public void profileEditsAndAvatarAreSavedAndStored() throws IOException {
        LoginInBean member = PersonTestSupport.newMember(context, "13700001001");
        Intent fromPersonFragment = new Intent(context, MyInformationActivity.class);
        MyInformationActivity a = Robolectric.buildActivity(MyInformationActivity.class, fromPersonFragment).setup().get();
        EditText nickName = a.findViewById(R.id.et_nick_name);
        assertEquals(member.getUsername(), nickName.getText().toString());

        nickName.setText("小李");
        // Choosing rb_female is stored as gender "2".
        a.findViewById(R.id.rb_female).performClick();
        ((EditText) a.findViewById(R.id.et_city)).setText("上海");
        a.findViewById(R.id.tv_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 4 is May and the field reads 1995-05-06.
        picker.updateDate(1995, 4, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the date callback update tv_birthday before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("1995-05-06", ((TextView) a.findViewById(R.id.tv_birthday)).getText().toString());
        a.findViewById(R.id.btn_save).performClick();
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        LoginInBean stored = LoginInfoManager.getLoginInfoFromPreference(context);
        assertEquals("小李", stored.getUsername());
        assertEquals("2", stored.getGender());
        assertEquals("上海", stored.getCity());
        assertEquals("1995-05-06", stored.getBirthday());
        // The member id goes out under the menberId parameter.
        assertEquals(member.getMemberId(), server.last("user/modifyMemInfo").param("menberId"));

        MyInformationActivity again = Robolectric.buildActivity(MyInformationActivity.class, fromPersonFragment).setup().get();
        again.findViewById(R.id.iv_head).performClick();
        Intent pick = shadowOf(again).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A five-byte file is written, and the imgData part checked below must be exactly 5 bytes,
        // so the file is uploaded as read.
        File picture = new File(context.getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        shadowOf(again).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Waits until the stored icon differs from the headPic stored after the save;
        // String.valueOf lets a null on either side compare as "null".
        waitFor(() -> !String.valueOf(LoginInfoManager.getUserIcon(context)).equals(String.valueOf(stored.getHeadPic())));
        assertTrue(LoginInfoManager.getUserIcon(context).startsWith("head/" + member.getMemberId()));
        assertEquals(5, server.last("user/modifyMemInfo").part("imgData").bytes.length);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }
}
