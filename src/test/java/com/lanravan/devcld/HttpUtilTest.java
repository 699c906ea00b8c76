/*
 * Tests the two failure paths a caller sees: a wrong key comes back as code 401 inside the Result,
 * while an unreachable server surfaces as a RuntimeException whose cause is an IOException.
 */
package com.lanravan.devcld;

import com.lanravan.devcld.api.device.DeviceApi;
import com.lanravan.devcld.utils.HttpUtil;
import org.junit.Test;

import java.io.IOException;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class HttpUtilTest extends StubCloudTestBase {

    @Test
    public void wrongAppKeyGets401() {
        assertEquals(Integer.valueOf(401), DeviceApi.getAllDevice(APP_ID, "wrong-key").getCode());
    }

    @Test
    public void serverNotThereThrowsRuntimeExceptionCausedByIOException() throws IOException {
        // Binding a ServerSocket to port 0 takes a free port, and closing it at once leaves that
        // port with nothing listening.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        HttpUtil.getInstance().setBaseUrl("http://127.0.0.1:" + closedPort);
        try {
            DeviceApi.getAllDevice(APP_ID, APP_KEY);
            fail("expected a RuntimeException");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof IOException);
        } finally {
            // The HttpUtil singleton shares the base URL, so it is restored for the other tests in
            // the class.
            HttpUtil.getInstance().setBaseUrl(baseUrl);
        }
    }
}
