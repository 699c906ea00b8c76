/*
 * Tests the HistoryApi queries: register history inside a time window, the frequency query and
 * online status. Each test binds or writes first, then reads the history back, using time strings
 * built with TIME.
 */
package com.lanravan.devcld;

import com.lanravan.devcld.api.device.DeviceApi;
import com.lanravan.devcld.api.history.HistoryApi;
import com.lanravan.devcld.dto.history.DeviceOnlineStatusHistory;
import com.lanravan.devcld.dto.history.DeviceRegHistory;
import org.junit.Test;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HistoryApiTest extends StubCloudTestBase {
    /**
     * Every field is fixed width and zero padded, so these strings sort in time order when
     * compared as text.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Binds sn and writes value to register 1, which leaves one history entry for that register.
     */
    private static Integer bindAndWrite(String sn, String value) {
        Integer id = bind(sn);
        DeviceApi.writeReg(APP_ID, APP_KEY, id, false, "User", Collections.singletonList(reg(1, value)));
        return id;
    }

    @Test
    public void regReturnsWrittenValuesInTheWindowOnly() {
        Integer id = bindAndWrite("HISTORY-1", "7");
        // The times hold a space and colons, so this also needs HttpUtil.get to URL-encode them.
        String start = LocalDateTime.now().minusMinutes(1).format(TIME);
        // The window spans one minute on each side of now, so a write made at 10:15:05 falls
        // inside 10:14:05 to 10:16:05.
        String end = LocalDateTime.now().plusMinutes(1).format(TIME);
        List<DeviceRegHistory> inside = HistoryApi.reg(APP_ID, APP_KEY, 1, id, null, start, end, null, null, null).getData();
        assertEquals(1, inside.size());
        assertEquals("7", inside.get(0).getValue());
        assertEquals(Integer.valueOf(1), inside.get(0).getAddr());

        // A window long past holds nothing, showing that the bounds are applied and not ignored.
        assertTrue(HistoryApi.reg(APP_ID, APP_KEY, 1, id, null, "2000-01-01 00:00:00", "2000-01-02 00:00:00", null, null, null).getData().isEmpty());
    }

    @Test
    public void queryFrequencyRegReturnsWrittenValues() {
        Integer id = bindAndWrite("HISTORY-2", "9");
        // With every filter null, the device's whole history comes back, and its first entry is
        // the write of "9".
        List<DeviceRegHistory> history = HistoryApi.queryFrequencyReg(APP_ID, APP_KEY, 1, id, null, null, null, null, null, null).getData();
        assertEquals("9", history.get(0).getValue());
    }

    @Test
    public void statusWithNullTimesAnswersTheBindEntry() {
        // With null start and end the window is open, so the single entry made when the device was
        // bound comes back, marked online.
        List<DeviceOnlineStatusHistory> history = HistoryApi.status(APP_ID, APP_KEY, bind("STATUS-1"), null, null).getData();
        assertEquals(1, history.size());
        assertTrue(history.get(0).getOnline());
    }
}
