package com.solvirio.autoformedia;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvirio.autoformedia.manger.LoginInfoManager;
import com.solvirio.autoformedia.net.LocalService;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** What the screen tests share: the replacement server, waiting for its answers, a logged-in member. */
public final class AppTestSupport {

    private AppTestSupport() {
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
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Logs in member 1 of data.json (13800000001 / 123456) and stores it as LoginActivity does. */
    public static void loginMember1(Context context) {
        server();
        LoginInfoManager.saveLoginInfoToPreference(context,
                LocalService.getApi().login("13800000001", "123456").toBlocking().single());
    }

    /** The row view at the list's adapter position (an XRecyclerView's rows start at 1), laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
