package com.solvirio.autoformedia.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.find.PageHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialDialogFragmentTest {

    /** Shown as the used-car page and the guide do: the number under NUMBER, show(fm, ""). */
    @Test
    public void showsTheNumberDialHandsItToTheDialerCancelCloses() {
        PageHost host = Robolectric.buildActivity(PageHost.class).setup().get();
        DialDialogFragment dialog = new DialDialogFragment();
        Bundle args = new Bundle();
        args.putString(DialDialogFragment.NUMBER, "400-000-0000");
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "");
        ShadowLooper.idleMainLooper();
        assertEquals("400-000-0000", ((TextView) dialog.getView().findViewById(R.id.dialog_number)).getText().toString());

        dialog.getView().findViewById(R.id.dialog_dial).performClick();
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        ShadowLooper.idleMainLooper();   // ButterKnife takes the next click after this one is handled
        dialog.getView().findViewById(R.id.dialog_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(host.getSupportFragmentManager().findFragmentByTag(""));
    }
}
