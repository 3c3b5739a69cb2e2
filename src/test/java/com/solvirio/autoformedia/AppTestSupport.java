package com.solvirio.autoformedia;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.solvirio.autoformedia.find.FindCarFragment;
import com.solvirio.autoformedia.manger.LoginInfoManager;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.ui.RangeSeekbar;
import com.solvirio.autoformedia.util.DataUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.functions.Action0;

import stubserver.StubServer;

/** What the screen tests share: the replacement server, waiting for its answers, a logged-in member. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    static {
        // As in a new process per test, an answer that comes after its test has ended reaches no later test.
        // Robolectric runs such a late delivery, and the relayout it asks for, while it sets up the next test,
        // when there is no app, and that test fails with a NullPointerException that is not its own.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Action0 onSchedule(Action0 action) {
                Object app = RuntimeEnvironment.getActivityThread();
                return () -> {
                    if (app != null && RuntimeEnvironment.getActivityThread() == app) {
                        action.call();
                    }
                };
            }
        });
    }

    public static StubServer server() {
        try {
            return StubServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds: answers arrive on a worker thread first. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            nap();
        }
    }

    /** Runs the main looper for millis: answers that may still come are taken meanwhile. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void nap() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next request to path after before, waited for without running the main looper: no answer is taken meanwhile. */
    public static StubServer.Request next(StubServer server, String path, StubServer.Request before) {
        long end = System.currentTimeMillis() + 10000;
        while (server.last(path) == before) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no request to " + path + " within 10 s");
            }
            nap();
        }
        return server.last(path);
    }

    /** Drags the bar's right cursor from the top step to step, as a finger does; the bar is laid out with steps 100 px apart. */
    public static void dragRightCursor(RangeSeekbar bar, int step) {
        float radius = 12 * bar.getResources().getDisplayMetrics().density;
        bar.layout(0, 0, (int) (1000 + 2 * radius), (int) (2 * radius));
        touch(bar, MotionEvent.ACTION_DOWN, 1000 + radius);
        touch(bar, MotionEvent.ACTION_MOVE, radius + 100 * step);
        touch(bar, MotionEvent.ACTION_UP, radius + 100 * step);
    }

    private static void touch(RangeSeekbar bar, int action, float x) {
        long now = SystemClock.uptimeMillis();
        bar.onTouchEvent(MotionEvent.obtain(now, now, action, x, 12, 0));
    }

    /** Runs action while the device reports no network, then back online. */
    public static void offline(Runnable action) {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        Shadows.shadowOf(network).setActiveNetworkInfo(null);
        action.run();
        Shadows.shadowOf(network).setActiveNetworkInfo(online);
    }

    /** Logs in member 1 of data.json (13800000001 / 123456) and stores it as LoginActivity does. */
    public static void loginMember1(Context context) {
        server();
        LoginInfoManager.saveLoginInfoToPreference(context,
                LocalService.getApi().login("13800000001", "123456").toBlocking().single());
    }

    /** MainActivity as the launcher starts it, set up. */
    public static ActivityController<MainActivity> launch() {
        // as in a new process, no screen left by an earlier test hears this one's events
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        Context context = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
    }

    /** The page of type under tab of 找车, opened as a user does: MainActivity from the launcher, 找车, the tab. */
    public static <T extends Fragment> T findPage(int tab, Class<T> type) {
        return findPage(launch(), tab, type);
    }

    /** The page of type under tab of 找车 in app's MainActivity. */
    public static <T extends Fragment> T findPage(ActivityController<MainActivity> app, int tab, Class<T> type) {
        Context context = RuntimeEnvironment.getApplication();
        MainActivity main = app.get();
        waitFor(() -> DataUtil.getConfigBean(context) != null);   // the start's config, which the pages read
        main.findViewById(R.id.tab_find).performClick();
        waitFor(() -> main.tabLayout.getTabCount() == 4);
        main.tabLayout.getTabAt(tab).select();
        waitFor(() -> page(main, type) != null && page(main, type).getView() != null);
        return page(main, type);
    }

    private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment find : main.getSupportFragmentManager().getFragments()) {
            if (find instanceof FindCarFragment) {
                for (Fragment page : find.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(page)) {
                        return type.cast(page);
                    }
                }
            }
        }
        return null;
    }

    /**
     * What action let reach the main thread's uncaught-exception handler, where RxAndroid hands an
     * exception thrown by a callback: on a device the app would crash.
     */
    public static List<Throwable> crashes(Runnable action) {
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            action.run();
        } finally {
            main.setUncaughtExceptionHandler(handler);
        }
        return crashes;
    }

    /** The row view at the list's adapter position (an XRecyclerView's rows start at 1), laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
