/*
 * Calls each API family once against a running server and prints every Result through the DTOs'
 * toString. The base URL must be set before the first call, and fewer than three arguments end it
 * with ArrayIndexOutOfBoundsException.
 */
package com.lanravan.devcld;

import com.lanravan.devcld.api.device.DeviceApi;
import com.lanravan.devcld.api.history.HistoryApi;
import com.lanravan.devcld.api.task.DeviceTaskApi;
import com.lanravan.devcld.common.Result;
import com.lanravan.devcld.dto.device.BindDeviceParam;
import com.lanravan.devcld.dto.device.Device;
import com.lanravan.devcld.dto.device.Reg;
import com.lanravan.devcld.utils.HttpUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 示例：绑定设备、读写寄存器、添加任务、查询历史。参数：baseUrl appId appKey
 */
public class Example {
    /**
     * The app id and key are passed to every API call rather than stored.
     */
    public static void main(String[] args) {
        String appId = args[1];
        String appKey = args[2];
        HttpUtil.getInstance().setBaseUrl(args[0]);

        System.out.println(DeviceApi.bindDevice(appId, appKey, Arrays.asList(param("SN-0001", "pump"), param("SN-0002", "fan"))));
        Result<List<Device>> devices = DeviceApi.getAllDevice(appId, appKey);
        System.out.println(devices);
        // Uses the first listed device, whichever it is; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        Integer deviceId = devices.getData().get(0).getId();

        System.out.println(DeviceApi.writeReg(appId, appKey, deviceId, false, "User", Arrays.asList(reg(1, "25"), reg(2, "1"))));
        // Null values mark the addresses to read.
        System.out.println(DeviceApi.readReg(appId, appKey, deviceId, false, "User", Arrays.asList(reg(1, null), reg(2, null))));

        System.out.println(DeviceTaskApi.addTask(appId, appKey, deviceId, 2, true, "night", 22, 0, "0", 6, 30, "1", 1, "timer", Arrays.asList(1, 2, 3, 4, 5)));
        System.out.println(DeviceTaskApi.getTask(appId, appKey, deviceId));

        // Passes null for every optional argument after deviceId, so no time window or address
        // filter is given.
        System.out.println(HistoryApi.reg(appId, appKey, 1, deviceId, null, null, null, null, null, null));
    }

    /**
     * Example does not extend StubCloudTestBase, so it keeps its own copy of this helper and of
     * reg below.
     */
    private static BindDeviceParam param(String sn, String name) {
        BindDeviceParam param = new BindDeviceParam();
        param.setSn(sn);
        param.setName(name);
        return param;
    }

    private static Reg reg(Integer addr, String value) {
        Reg reg = new Reg();
        reg.setAddr(addr);
        reg.setValue(value);
        return reg;
    }
}
