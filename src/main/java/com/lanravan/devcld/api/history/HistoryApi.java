package com.lanravan.devcld.api.history;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanravan.devcld.common.Result;
import com.lanravan.devcld.constants.OpenApiUrl;
import com.lanravan.devcld.dto.history.DeviceOnlineStatusHistory;
import com.lanravan.devcld.dto.history.DeviceRegHistory;
import com.lanravan.devcld.utils.HttpUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Static wrappers over the history REST endpoints. All calls are GETs sent through sendGetRequest
 * with a parameter map.
 */
public class HistoryApi {

    /**
     * 使用指定的参数查询从设备读取的频繁记录。
     * @param appId 应用ID
     * @param appKey 应用密钥
     * @param addr 数据寄存器地址
     * @param deviceId 查询的设备ID
     * @param durationLiteral 查询的时间范围字面值
     * @param startTime 查询的开始时间
     * @param endTime 查询的结束时间
     * @param frequency 查询的频率
     * @param isBool 是否为布尔值类型查询
     * @param timeInterval 查询的时间间隔
     * @return 频繁读取记录的Result对象
     */
    public static Result<List<DeviceRegHistory>> queryFrequencyReg(String appId, String appKey, Integer addr, Integer deviceId, String durationLiteral, String startTime, String endTime, Integer frequency, Boolean isBool, Integer timeInterval) {
        // The parameter map and the steps are identical to reg; only the endpoint path differs.
        HashMap<String, Object> params = buildRegHashMap(addr, deviceId, durationLiteral, startTime, endTime, frequency, isBool, timeInterval);

        String postResult;
        try {
            postResult = sendGetRequest(appId, appKey, OpenApiUrl.QUERY_FREQUENCY_REG, params);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // A parse failure or an unexpected payload surfaces as a fastjson exception, not as a
        // Result.
        return JSON.parseObject(postResult, new TypeReference<Result<List<DeviceRegHistory>>>(){});
    }

    /**
     * 使用指定的参数查询从设备读取的记录。
     * @param appId 应用ID
     * @param appKey 应用密钥
     * @param addr 数据寄存器地址
     * @param deviceId 查询的设备ID
     * @param durationLiteral 查询的时间范围字面值
     * @param startTime 查询的开始时间
     * @param endTime 查询的结束时间
     * @param frequency 查询的频率
     * @param isBool 是否为布尔值类型查询
     * @param timeInterval 查询的时间间隔
     * @return 读取记录的Result对象
     */
    public static Result<List<DeviceRegHistory>> reg(String appId, String appKey, Integer addr, Integer deviceId, String durationLiteral, String startTime, String endTime, Integer frequency, Boolean isBool, Integer timeInterval) {
        HashMap<String, Object> params = buildRegHashMap(addr, deviceId, durationLiteral, startTime, endTime, frequency, isBool, timeInterval);

        String postResult;
        try {
            postResult = sendGetRequest(appId, appKey, OpenApiUrl.REG, params);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return JSON.parseObject(postResult, new TypeReference<Result<List<DeviceRegHistory>>>(){});
    }

    /**
     * 使用指定的参数查询设备的在线状态变化。
     * @param appId 应用ID
     * @param appKey 应用密钥
     * @param deviceId 查询的设备ID
     * @param startTime 查询的开始时间
     * @param endTime 查询的结束时间
     * @return 设备在线状态变化的Result对象
     */
    public static Result<List<DeviceOnlineStatusHistory>> status(String appId, String appKey, Integer deviceId, String startTime, String endTime) {
        // Only the time window and the device are sent; there is no register filter.
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);

        String postResult;
        try {
            postResult = sendGetRequest(appId, appKey, OpenApiUrl.STATUS, params);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return JSON.parseObject(postResult, new TypeReference<Result<List<DeviceOnlineStatusHistory>>>(){});
    }

    /**
     * 构建请求参数的HashMap。
     * @param addr 数据寄存器地址
     * @param deviceId 查询的设备ID
     * @param durationLiteral 查询的时间范围字面值
     * @param startTime 查询的开始时间
     * @param endTime 查询的结束时间
     * @param frequency 查询的频率
     * @param isBool 是否为布尔值类型查询
     * @param timeInterval 查询的时间间隔
     * @return 包含查询参数的HashMap对象
     */
    private static HashMap<String, Object> buildRegHashMap(Integer addr, Integer deviceId, String durationLiteral, String startTime, String endTime, Integer frequency, Boolean isBool, Integer timeInterval) {
        // All eight keys are always put, including null values. Whether nulls reach the query
        // string depends on HttpUtil.get.
        HashMap<String, Object> params = new HashMap<>();
        params.put("addr", addr);
        params.put("deviceId", deviceId);
        params.put("durationLiteral", durationLiteral);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("frequency", frequency);
        params.put("isBool", isBool);
        params.put("timeInterval", timeInterval);
        return params;
    }

    /**
     * 发送带有指定Basic验证的GET请求。
     * @param appId 应用程序ID
     * @param appKey 应用程序Key
     * @param url 请求的URL
     * @param params 查询参数的HashMap对象
     * @return 返回的响应字符串
     * @throws IOException 如果发生网络请求相关的异常
     */
    private static String sendGetRequest(String appId, String appKey, String url, HashMap<String, Object> params) throws IOException {
        // Sets the shared auth first, then sends Content-Type application/json even though this is
        // a GET with query parameters.
        HttpUtil httpUtil = HttpUtil.getInstance();
        httpUtil.setBasicAuth(appId, appKey);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return httpUtil.get(url, headers, params);
    }

}
