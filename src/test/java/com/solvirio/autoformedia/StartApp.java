/*
 * The first screen is only read after it has its data: the five request paths in the loop are all
 * awaited, and the reputation name must be drawn. print then walks the view tree parent first, and
 * the decor view is rendered into a bitmap at the configured screen size.
 */
package com.solvirio.autoformedia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import stubserver.StubServer;

import static com.solvirio.autoformedia.AppTestSupport.waitFor;

/**
 * The start command, not a test (surefire's default run leaves it out): `mvn -B test -Dtest=StartApp`
 * starts the replacement server, launches MainActivity under Robolectric as the launcher does, waits
 * for the start-up requests, prints the texts of the first screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws IOException {
        StubServer server = AppTestSupport.server();
        Context context = RuntimeEnvironment.getApplication();
        // Built from the package's launch intent, so the activity starts with the intent the
        // launcher would send.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Waits for each path in turn. server.last(path) stays null until that path has been
        // requested.
        for (String path : new String[]{"common/getConfig", "home/index", "home/reputationChose", "information/index", "home/moduleCarSource"}) {
            waitFor(() -> server.last(path) != null);
        }
        TextView reputation = main.findViewById(R.id.choice_praise_brand);
        // A non-empty reputation name is taken as the sign that the first screen has its data.
        waitFor(() -> reputation != null && reputation.length() > 0);

        View screen = main.getWindow().getDecorView();
        System.out.println("---- first screen ----");
        print(screen);
        // With NATIVE graphics mode, draw renders real pixels into a bitmap the size of the
        // laid-out decor view.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // try-with-resources closes the file even if compress fails. Under Maven the relative path
        // resolves against the module's base directory.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("---- screenshot: target/start.png ----");
    }

    private static void print(View view) {
        // Only non-empty TextViews with some part on screen are printed, which leaves out hidden
        // pages and collapsed views.
        if (view instanceof TextView && ((TextView) view).length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
