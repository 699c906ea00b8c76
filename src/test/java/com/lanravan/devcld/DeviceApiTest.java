/*
 * JUnit tests that drive each DeviceApi call against the in-memory server started by
 * StubCloudTestBase, asserting on the Result code and payload. The server's state lasts for the
 * whole class, so each test binds its own serial (BIND-, REG-, KICK- and so on) and checks only
 * what it bound. Most tests bind first, then write or act, then read back through a second call to
 * see the effect.
 */
package com.lanravan.devcld;

import com.alibaba.fastjson.JSONArray;
import com.lanravan.devcld.api.device.DeviceApi;
import com.lanravan.devcld.common.Result;
import com.lanravan.devcld.dto.device.BindDeviceVO;
import com.lanravan.devcld.dto.device.Device;
import com.lanravan.devcld.dto.device.DeviceData;
import com.lanravan.devcld.dto.device.DeviceInfo;
import com.lanravan.devcld.dto.device.Item;
import com.lanravan.devcld.dto.device.Reg;
import com.lanravan.devcld.dto.device.Warn;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DeviceApiTest extends StubCloudTestBase {

    /**
     * Serial numbers of every device still bound to the app; the unbind and kick tests use it to
     * see a device leave the list.
     */
    private static List<String> boundSns() {
        return DeviceApi.getAllDevice(APP_ID, APP_KEY).getData().stream().map(Device::getSn).collect(Collectors.toList());
    }

    /**
     * Reads the given addresses by sending Reg entries whose values are null, so only the
     * addresses matter; the false and "User" arguments match the ones the write calls use.
     */
    private static DeviceData read(Integer deviceId, Integer... addrs) {
        // For example, read(id, 1, 2, 3) sends addresses 1, 2 and 3, and the callers expect three
        // entries back in that order.
        List<Reg> regs = Arrays.stream(addrs).map(addr -> reg(addr, null)).collect(Collectors.toList());
        return DeviceApi.readReg(APP_ID, APP_KEY, deviceId, false, "User", regs).getData();
    }

    @Test
    public void bindDeviceThenGetAllDevice() {
        // Binds two serials in one call; the single BindDeviceVO returned is expected to describe
        // the last one, BIND-2.
        Result<BindDeviceVO> bound = DeviceApi.bindDevice(APP_ID, APP_KEY, Arrays.asList(param("BIND-1", "pump"), param("BIND-2", "fan")));
        assertEquals(Integer.valueOf(0), bound.getCode());
        assertEquals("BIND-2", bound.getData().getSn());

        // Filtering by prefix drops devices that other tests in this class bound on the same
        // server.
        List<Device> devices = DeviceApi.getAllDevice(APP_ID, APP_KEY).getData().stream()
                .filter(device -> device.getSn().startsWith("BIND-")).collect(Collectors.toList());
        assertEquals(2, devices.size());
        // The list is expected to follow bind order, so pump comes before fan.
        assertEquals("pump", devices.get(0).getName());
        assertEquals("fan", devices.get(1).getName());
        // The id bindDevice returned for BIND-2 must equal the id listed for it.
        assertEquals(bound.getData().getId(), devices.get(1).getId());
        assertTrue(devices.get(0).getPermissions().getOwner());
    }

    @Test
    public void filteredTellsBoundFromUnbound() {
        Integer id = bind("ONLINE-1");
        // 9999 is never bound, so its entry must report online false; the payload is cast to
        // fastjson's JSONArray and read by key rather than through a DTO.
        JSONArray online = (JSONArray) DeviceApi.filtered(APP_ID, APP_KEY, Arrays.asList(id, 9999)).getData();
        // Entries are expected in the order the ids were sent.
        assertEquals(id, online.getJSONObject(0).getInteger("id"));
        assertTrue(online.getJSONObject(0).getBoolean("online"));
        assertFalse(online.getJSONObject(1).getBoolean("online"));
    }

    @Test
    public void writeRegThenReadReg() {
        Integer id = bind("REG-1");
        Item item = new Item();
        item.setName("high");
        item.setValue("80");
        Warn warn = new Warn();
        warn.setMode(1);
        warn.setItems(Collections.singletonList(item));
        // Register 1 carries a Warn with mode 1 and one item, so the test checks that the alarm
        // setting survives the write and read round trip.
        Reg alarmed = reg(1, "25");
        alarmed.setWarn(warn);

        // Writes registers 1 and 2 in one call; register 3 is never written.
        assertEquals(Integer.valueOf(0), DeviceApi.writeReg(APP_ID, APP_KEY, id, false, "User", Arrays.asList(alarmed, reg(2, "1"))).getCode());

        DeviceData data = read(id, 1, 2, 3);
        assertEquals(id, data.getDeviceId());
        assertEquals("25", data.getRegs().get(0).getValue());
        assertEquals(Integer.valueOf(1), data.getRegs().get(0).getWarn().getMode());
        assertEquals("80", data.getRegs().get(0).getWarn().getItems().get(0).getValue());
        assertEquals("1", data.getRegs().get(1).getValue());
        // An address never written still gets an entry, with a null value, so index 2 exists.
        assertNull(data.getRegs().get(2).getValue());
    }

    @Test
    public void regAllSwitchesEveryRegister() {
        Integer id = bind("ALL-1");
        // Both registers start at "0", so the switch to "1" is visible.
        DeviceApi.writeReg(APP_ID, APP_KEY, id, false, "User", Arrays.asList(reg(1, "0"), reg(2, "0")));
        // With true, regAll is expected to set every written register of the device to "1".
        assertEquals(Integer.valueOf(0), DeviceApi.regAll(APP_ID, APP_KEY, id, "User", true).getCode());
        List<Reg> regs = read(id, 1, 2).getRegs();
        assertEquals("1", regs.get(0).getValue());
        assertEquals("1", regs.get(1).getValue());
    }

    @Test
    public void refreshBoundDevice() {
        // A bound id must answer code 0; the kick test covers the 404 for an id that is no longer
        // known.
        assertEquals(Integer.valueOf(0), DeviceApi.refresh(APP_ID, APP_KEY, bind("REFRESH-1")).getCode());
    }

    @Test
    public void templateListsRegistersOfEachDevice() {
        Integer id = bind("TEMPLATE-1");
        // Register 7 is the only one written, so template lists it first and alone.
        DeviceApi.writeReg(APP_ID, APP_KEY, id, false, "User", Collections.singletonList(reg(7, "3")));
        DeviceInfo info = DeviceApi.template(APP_ID, APP_KEY, Collections.singletonList(id)).getData();
        assertEquals(1, info.getDevices().size());
        assertEquals(id, info.getDevices().get(0).getDeviceId());
        assertEquals(Integer.valueOf(7), info.getDevices().get(0).getRegs().get(0).getAddr());
    }

    @Test
    public void unbindDeviceRemovesIt() {
        Integer id = bind("UNBIND-1");
        // The answer gives the id and serial of each device removed.
        List<BindDeviceVO> removed = DeviceApi.unbindDevice(APP_ID, APP_KEY, Collections.singletonList(id)).getData();
        assertEquals(id, removed.get(0).getId());
        assertEquals("UNBIND-1", removed.get(0).getSn());
        assertFalse(boundSns().contains("UNBIND-1"));
    }

    @Test
    public void kickDeviceThenItsIdIsUnknown() {
        Integer id = bind("KICK-1");
        // After a kick the device leaves the list, and any further call with its id is expected to
        // answer 404.
        assertEquals(Integer.valueOf(0), DeviceApi.kickDevice(APP_ID, APP_KEY, id).getCode());
        assertFalse(boundSns().contains("KICK-1"));
        assertEquals(Integer.valueOf(404), DeviceApi.refresh(APP_ID, APP_KEY, id).getCode());
    }
}
