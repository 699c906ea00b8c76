/*
 * Shared fixture for the API tests. The server is started with APP_ID and APP_KEY, so calls that
 * use them pass authorization. Its state lasts for one test class, so devices bound by earlier
 * tests in a class are still there in later ones. The helpers build request items and bind devices
 * for the subclasses.
 */
package com.lanravan.devcld;

import com.lanravan.devcld.api.device.DeviceApi;
import com.lanravan.devcld.dto.device.BindDeviceParam;
import com.lanravan.devcld.dto.device.Reg;
import com.lanravan.devcld.utils.HttpUtil;
import com.sun.net.httpserver.HttpServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import stub.DeviceCloudStub;

import java.io.IOException;
import java.util.Collections;

/**
 * Starts the in-memory stand-in once per test class and points the library at it.
 */
public abstract class StubCloudTestBase {
    protected static final String APP_ID = "test-app";
    protected static final String APP_KEY = "test-key";
    /**
     * Kept so that a test pointing HttpUtil elsewhere can restore it.
     */
    protected static String baseUrl;
    private static HttpServer server;

    @BeforeClass
    public static void startStub() throws IOException {
        // Port 0 lets the system choose a free port; the chosen one is read back from the server
        // address.
        server = DeviceCloudStub.start(0, APP_ID, APP_KEY);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        HttpUtil.getInstance().setBaseUrl(baseUrl);
    }

    @AfterClass
    public static void stopStub() {
        // A delay of 0 stops the server at once, without waiting for exchanges still running.
        server.stop(0);
    }

    protected static BindDeviceParam param(String sn, String name) {
        BindDeviceParam param = new BindDeviceParam();
        param.setSn(sn);
        param.setName(name);
        return param;
    }

    protected static Integer bind(String sn) {
        // Uses the serial as the name too and returns the id the server assigned.
        return DeviceApi.bindDevice(APP_ID, APP_KEY, Collections.singletonList(param(sn, sn))).getData().getId();
    }

    /**
     * Passing null as value builds an address-only entry for reads.
     */
    protected static Reg reg(Integer addr, String value) {
        Reg reg = new Reg();
        reg.setAddr(addr);
        reg.setValue(value);
        return reg;
    }
}
