/*
 * Robolectric test for the brand page. It starts the activity with a brand id and a brand name as
 * extras and checks that the action bar title is the name. It then waits for the list to show one
 * header per manufacturer plus every series the test server holds for that brand, and checks that
 * the series request carried the brand id.
 */
package com.solvirio.autoformedia.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.solvirio.autoformedia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.solvirio.autoformedia.AppTestSupport.server;
import static com.solvirio.autoformedia.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChoiceBrandActivityTest {

    @Test
    public void brandSeriesAreGroupedByManufacturerUnderTheBrandName() {
        StubServer server = server();
        // a header brand logo: the brand id as text, and the name
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoiceBrandActivity.class);
        // The brand id is passed as a String extra, not an int.
        intent.putExtra(ChoiceBrandActivity.BRAND_ID, "7");
        intent.putExtra(ChoiceBrandActivity.BRAND_NAME, "大众");
        ChoiceBrandActivity activity = Robolectric.buildActivity(ChoiceBrandActivity.class, intent).setup().get();
        assertEquals("大众", activity.getSupportActionBar().getTitle());
        RecyclerView list = activity.findViewById(R.id.choice_brand_recycler_view);
        // The expected row count comes from the server's own data rather than a literal. For
        // example, 9 series for brand 7 would give 2 + 9 = 11 rows.
        int series = server.where("series", "brandId", "7").size();
        // two manufacturers (一汽-大众, 上汽大众), each a header over its series
        waitFor(() -> list.getAdapter().getItemCount() == 2 + series);
        assertEquals("7", server.last("model/getSeries").param("brandId"));
    }
}
