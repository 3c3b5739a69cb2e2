/*
 * Calls LocalService's API directly against the stub server. This checks the query names sent by
 * two calls, and that an answer lacking the expected JSON envelope makes the call fail with an
 * IOException cause.
 */
package com.solvirio.autoformedia.net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import stubserver.StubServer;

import static com.solvirio.autoformedia.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The calls that no screen makes yet, and answers the replacement server never gives. */
@RunWith(RobolectricTestRunner.class)
public class LocalServiceTest {
    /**
     * JUnit builds a new instance for each test, so each test starts with a stub from server().
     */
    private final StubServer server = server();

    @Test
    public void callsSendTheirQueryNames() {
        // toBlocking().single() waits for the answer, so the request has reached the stub before
        // last() reads it.
        LocalService.getApi().getHomeModuleBrand("热门品牌", "2", "1").toBlocking().single();
        assertEquals("热门品牌", server.last("home/moduleBrand").param("title"));
        LocalService.getApi().getLine("", "", "", "SUV", "", "1", "10").toBlocking().single();
        assertEquals("SUV", server.last("model/getSeries").param("category"));
    }

    @Test
    public void anAnswerWithoutTheEnvelopeFailsTheCall() {
        // as a proxy's error page: no JSON, no success key
        server.route("activity/findHomeStartAdvertise", r -> "<html>502 Bad Gateway</html>");
        try {
            LocalService.getApi().getSplash().toBlocking().single();
            fail("no error");
        } catch (RuntimeException e) {
            // The parse failure surfaces as a RuntimeException that wraps an IOException.
            assertTrue(e.getCause() instanceof IOException);
        }
    }
}
