/*
 * Robolectric tests cover the second review step, which setUp builds for each test with a
 * logged-in member and the extras the first step sends, against the stub server. They check that
 * empty texts and unrated bars are refused one at a time. They also follow photos picked from the
 * album or taken with the camera through the grid, the viewer's deletions and the uploaded zip. A
 * permanently denied camera must lead to the settings dialog, and publishing must close both steps
 * on success but keep them open on a refused or failed request. Helpers pick album photos, fill
 * and submit the form, and list the zip entries of a recorded request.
 */
package com.solvirio.autoformedia.praise;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.solvirio.autoformedia.AppTestSupport;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.DealerBean;
import com.solvirio.autoformedia.praise.brand.BrandPraise;
import com.solvirio.autoformedia.praise.photo.photo.Item;
import com.solvirio.autoformedia.praise.photo.photo.PhotoAlbumActivity;
import com.solvirio.autoformedia.praise.photo.photoviewer.photoviewerinterface.ViewPagerDeleteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import stubserver.StubServer;

import static com.solvirio.autoformedia.AppTestSupport.loginMember1;
import static com.solvirio.autoformedia.AppTestSupport.server;
import static com.solvirio.autoformedia.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeelActivityTest {
    /**
     * Rating bars in the order the screen checks them after the texts; the refusal toasts in the
     * first test follow this order.
     */
    private static final int[] BARS = {R.id.praise_space_bar, R.id.praise_power_bar, R.id.praise_control_bar,
            R.id.praise_oil_wear_bar, R.id.praise_comfort_bar, R.id.praise_appearance_bar, R.id.praise_trim_bar,
            R.id.praise_performance_bar};
    /**
     * Text fields in the order the screen checks them; indexes below TEXTS.length address texts
     * and the rest address bars.
     */
    private static final int[] TEXTS = {R.id.praise_the_car_feel, R.id.praise_satisfaction, R.id.praise_yawp, R.id.praise_reason};

    private StubServer server;
    private PraiseActivity praise;
    /**
     * Kept so a test can recreate this same screen, as after the camera, and then reassign feel
     * from it.
     */
    private ActivityController<FeelActivity> feelScreen;
    private FeelActivity feel;

    @Before
    public void setUp() {
        server = server();
        loginMember1(RuntimeEnvironment.getApplication());
        // Storage permission is granted before the screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The first step is started so that tests can check it finishes together with the second
        // after a publish.
        praise = Robolectric.buildActivity(PraiseActivity.class).setup().get();
        // the extras PraiseActivity's next button sends
        BrandPraise data = new BrandPraise();
        data.setNakedCar("12.5");
        data.setBuyTime("2018-03-08");
        data.setBuySite("北京");
        data.setCarsAim("上下班,自驾游");
        data.setKm("8000");
        data.setDealerSatisfaction(4);
        data.setUseGasoline("6.8");
        // Built through Gson from JSON with dealerId 201, which the publish request must carry as
        // buyDealerId.
        DealerBean dealer = StubServer.GSON.fromJson("{\"dealerId\":201,\"shortName\":\"金港大众\"}", DealerBean.class);
        Intent intent = new Intent(praise, FeelActivity.class).putExtra("praisData", data).putExtra("dealerId", dealer)
                .putExtra("modelId", "1011").putExtra("code", "110100");
        feelScreen = Robolectric.buildActivity(FeelActivity.class, intent).setup();
        feel = feelScreen.get();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void emptyTextsAndUnratedBarsAreRefusedInTurn() {
        RatingBar space = feel.findViewById(BARS[0]);
        // measure(0, 0) gives the bar's unconstrained width; matching the laid-out width at 360dp
        // means no star is cut off.
        int shown = space.getWidth();
        space.measure(0, 0);
        assertEquals("five whole stars at 360dp", space.getMeasuredWidth(), shown);
        String[] refusals = {"用车感受不能为空", "最满意不能为空", "最不满意不能为空", "选择这款车的理由不能为空",
                "空间必须评价", "动力必须评价", "操控必须评价", "油耗必须评价", "舒适性必须评价", "外观必须评价", "内饰必须评价", "性价比必须评价"};
        // There are twelve taps, and TEXTS.length is 4. Taps 1 to 4 each refuse a text, which is
        // then filled with one character. Taps 5 to 12 refuse bar i - 4, which is then rated 3, so
        // each tap reaches the next check.
        for (int i = 0; i < refusals.length; i++) {
            feel.findViewById(R.id.feel_bt).performClick();
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            if (i < TEXTS.length) {
                ((EditText) feel.findViewById(TEXTS[i])).setText("好");
            } else {
                ((RatingBar) feel.findViewById(BARS[i - TEXTS.length])).setRating(3);
            }
        }
    }

    @Test
    public void albumPhotosAreAddedAndTheViewerDeletesThem() throws Exception {
        pick("a.jpg", "b.jpg", "c.jpg");
        // Three picked photos plus the add cell, which stays last, make four cells.
        assertEquals(4, grid().getAdapter().getCount());

        // Cell 1 is b.jpg, so the viewer opens on the second photo.
        tapCell(1);
        Intent viewerIntent = shadowOf(feel).getNextStartedActivity();
        ViewPagerDeleteActivity viewer = Robolectric.buildActivity(ViewPagerDeleteActivity.class, viewerIntent).setup().get();
        viewer.findViewById(R.id.photo_delete).performClick(); // b.jpg
        ShadowLooper.idleMainLooper();
        viewer.findViewById(R.id.photo_delete).performClick(); // then c.jpg, shown in its place
        ShadowLooper.idleMainLooper(); // reopens ButterKnife's click gate, shared by every later test
        viewer.finish();
        // Indexes refer to the photo list as it was before deletion, so deleting b then c gives 1
        // and 2.
        assertEquals(Arrays.asList(1, 2), shadowOf(viewer).getResultIntent().getIntegerArrayListExtra("deleteIndexs"));
        shadowOf(feel).receiveResult(viewerIntent, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());
        // The one kept photo plus the add cell.
        assertEquals(2, grid().getAdapter().getCount());

        // the zip holds the kept photo alone, under the name sent for it
        publish();
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        StubServer.Request sent = server.last("reputation/publish");
        assertEquals("a.jpg", sent.param("picNameList"));
        assertEquals(Arrays.asList("a.jpg"), entries(sent));
        // the next review, without photos, uploads none of this one's
        feel = Robolectric.buildActivity(FeelActivity.class, feel.getIntent()).setup().get();
        publish();
        // The request checked is the publish recorded after sent, so the earlier one cannot
        // satisfy the check.
        assertEquals(Arrays.asList(), entries(AppTestSupport.next(server, "reputation/publish", sent)));
        // Finishing follows success, so this also waits for the second publish to complete.
        waitFor(feel::isFinishing);
    }

    @Test
    public void permanentlyDeniedCameraLeadsToTheSettingsDialog() {
        // With no photos the add cell is the only cell, at position 0.
        tapCell(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(feel).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is delivered by hand with request code 1. It leads the screen to start the
        // settings dialog holder, the path for a permission that cannot be asked for again.
        feel.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        Intent settings = shadowOf(feel).getNextStartedActivity();
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), settings.getComponent().getClassName());
        // Setting up the holder shows the dialog, which is then read back as the latest dialog.
        Robolectric.buildActivity(AppSettingsDialogHolderActivity.class, settings).setup();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(feel.getString(R.string.permission_camera_warning),
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void publishSendsTheReviewWithItsZippedPhotoAndClosesBothSteps() throws Exception {
        // Registers MediaScanner under the media store authority before the camera is started.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        pick("a.jpg");
        // After one photo, cell 1 is the add cell.
        tapCell(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        Intent camera = shadowOf(feel).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a 40 by 30 JPEG where the camera would have put its picture.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        feel = feelScreen.recreate().get();   // while the camera was open; the picked photo is gone with the old screen
        // The camera result carries an empty intent, so the photo can only come from the output
        // file named when the camera started.
        shadowOf(feel).receiveResult(camera, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();
        // Two cells: the camera photo and the add cell; the album photo was lost in the recreate.
        assertEquals(2, grid().getAdapter().getCount());

        publish();
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(feel.isFinishing() && praise.isFinishing());

        StubServer.Request sent = server.last("reputation/publish");
        // A single string compares the fields built from the extras: member 1, model 1011, mileage
        // 8000, place, city code 110100, dealer 201 and satisfaction 4 as a float.
        assertEquals("1 1011 8000 北京 110100 201 4.0", sent.param("id") + " " + sent.param("model") + " "
                + sent.param("usedMileage") + " " + sent.param("buyAreaName") + " " + sent.param("buyAreaCode") + " "
                + sent.param("buyDealerId") + " " + sent.param("satisfaction"));
        assertEquals(Arrays.asList(new File(output.getPath()).getName()), entries(sent));
        assertEquals(new File(output.getPath()).getName(), sent.param("picNameList"));
        // Reads the list of reviews the stub keeps, with ArrayList::new as the supplier for an
        // empty one; the last entry is this publish.
        List<JsonObject> reviews = server.state("reviews", ArrayList::new);
        JsonObject review = reviews.get(reviews.size() - 1);
        // Score 4.5 equals the mean of the eight ratings that publish sets: (4 × 4 + 4 × 5) / 8 =
        // 36 / 8 = 4.5.
        assertEquals("1 速腾 2018款 1.2T 自动舒适型 4.5", StubServer.str(review, "memberId") + " "
                + StubServer.str(review, "modelInfo") + " " + StubServer.str(review, "score"));
        assertNotNull(StubServer.str(review, "picUrl"));
    }

    @Test
    public void aRefusedOrLostPublishSaysSoAndKeepsTheScreen() {
        // a model the server does not know: it refuses the review
        feel = Robolectric.buildActivity(FeelActivity.class, new Intent(feel.getIntent()).putExtra("modelId", "9999")).setup().get();
        publish();
        waitFor(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feel.isFinishing() || praise.isFinishing());
        ShadowToast.reset();
        server.stop();   // no network
        try {
            // Tapping publish again resends the form filled in before, now with no server to
            // answer it.
            feel.findViewById(R.id.feel_bt).performClick();
            waitFor(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(feel.isFinishing() || praise.isFinishing());
        } finally {
            // Called again so that a running stub server is in place afterwards, as setUp provides
            // for each test.
            server();
        }
    }

    /** The device's media store: starting the camera has it scan the output file; the camera then writes that file. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Answers any call with the file named by arg, as a file URI under EXTRA_STREAM; the
            // other operations return null, 0 or true and store nothing.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Picks the photos of these names in the album, through the add cell. */
    private void pick(String... names) {
        // The add cell is last, so tapping it opens the dialog for choosing the photo source.
        tapCell(grid().getAdapter().getCount() - 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_img).performClick();
        Intent album = shadowOf(feel).getNextStartedActivity();
        assertEquals(PhotoAlbumActivity.class.getName(), album.getComponent().getClassName());
        ArrayList<Item> picked = new ArrayList<>();
        for (String name : names) {
            Item item = new Item();
            // The last part of each path is the name the zip entries and picNameList are later
            // checked against.
            item.setPhotoPath("/sdcard/DCIM/" + name);
            picked.add(item);
        }
        // fileNames is the extra under which the album returns its picks.
        shadowOf(feel).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("fileNames", picked));
    }

    /** Fills every text and rating and taps publish. */
    private void publish() {
        for (int i = 0; i < TEXTS.length; i++) {
            ((EditText) feel.findViewById(TEXTS[i])).setText("文字" + i);
        }
        for (int i = 0; i < BARS.length; i++) {
            ((RatingBar) feel.findViewById(BARS[i])).setRating(i < 4 ? 4 : 5);
        }
        feel.findViewById(R.id.feel_bt).performClick();
    }

    /** The names of the files in the request's zip. */
    private static List<String> entries(StubServer.Request sent) throws IOException {
        List<String> names = new ArrayList<>();
        // Reads the zipFile part from the recorded multipart request.
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(sent.part("zipFile").bytes));
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            names.add(entry.getName());
        }
        return names;
    }

    private GridView grid() {
        return (GridView) feel.findViewById(R.id.allPic);
    }

    private void tapCell(int position) {
        // The view is null, and the position and the id both take the cell index.
        grid().performItemClick(null, position, position);
    }
}
