package com.lanravan.devcld.api.task;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanravan.devcld.common.Result;
import com.lanravan.devcld.constants.OpenApiUrl;
import com.lanravan.devcld.dto.task.Task;
import com.lanravan.devcld.dto.task.Tasks;
import com.lanravan.devcld.utils.HttpUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Static wrappers for device task CRUD. All four share one endpoint path and differ by HTTP
 * method: GET, POST, PATCH and DELETE.
 */
public class DeviceTaskApi {

    /**
     * 获取指定设备的任务列表。
     * @param appId 应用ID
     * @param appKey 应用密钥
     * @param deviceId 设备ID
     * @return 任务列表的Result对象
     */
    public static Result<Tasks> getTask(String appId, String appKey, Integer deviceId) {
        HttpUtil httpUtil = HttpUtil.getInstance();
        httpUtil.setBasicAuth(appId, appKey);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");

        String postResult;
        try {
            // The double-brace initializer creates an anonymous HashMap subclass that captures
            // deviceId, so the parameters are sent as a map.
            postResult = httpUtil.get(OpenApiUrl.DEVICE_TASK, headers, new HashMap<String, Object>() {{
                put("deviceId", deviceId);
            }});
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return JSON.parseObject(postResult, new TypeReference<Result<Tasks>>(){});
    }

    /**
     * 向指定设备添加任务。
     * @param appId 应用ID
     * @param appKey 应用密钥
     * @param deviceId 设备ID
     * @param addr 任务执行的地址
     * @param enable 是否启用任务
     * @param name 任务名称
     * @param startHour 任务开始时间的小时
     * @param startMinute 任务开始时间的分钟
     * @param startValue 任务开始时写入的值
     * @param stopHour 任务结束时间的小时
     * @param stopMinute 任务结束时间的分钟
     * @param stopValue 任务结束时写入的值
     * @param taskId 任务ID
     * @param type 任务类型
     * @param week 任务执行的星期列表
     * @return 添加任务的Result对象
     */
    public static Result<?> addTask(String appId, String appKey, Integer deviceId, Integer addr, Boolean enable, String name, Integer startHour, Integer startMinute, String startValue, Integer stopHour, Integer stopMinute, String stopValue, Integer taskId, String type, List<Integer> week) {
        HttpUtil httpUtil = HttpUtil.getInstance();
        httpUtil.setBasicAuth(appId, appKey);
        HashMap<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        // The task is nested under the "task" key, beside deviceId, in the JSON body. Field values
        // are not range-checked here; hours and minutes go out exactly as given.
        body.put("task", new Task(addr, enable, name, startHour, startMinute, startValue, stopHour, stopMinute, stopValue, taskId, type, week));

        String postResult;
        try {
            postResult = httpUtil.postJson(OpenApiUrl.DEVICE_TASK, JSON.toJSONString(body));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return JSON.parseObject(postResult, new TypeReference<Result<?>>(){});
    }

    /**
     * 从指定设备删除任务。
     * @param appId 应用ID
     * @param appKey 应用密钥
     * @param deviceId 设备ID
     * @param taskId 任务ID
     * @return 删除任务的Result对象
     */
    public static Result<?> deleteTask(String appId, String appKey, Integer deviceId, Integer taskId) {
        HttpUtil httpUtil = HttpUtil.getInstance();
        httpUtil.setBasicAuth(appId, appKey);
        String postResult;
        try {
            // Both ids are concatenated into the query string, and a null id is sent as the text
            // "null".
            postResult = httpUtil.delete(OpenApiUrl.DEVICE_TASK + "?deviceId=" + deviceId + "&taskId=" + taskId);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return JSON.parseObject(postResult, new TypeReference<Result<?>>(){});
    }

    /**
     * 更新指定设备上的任务信息。
     * @param appId 应用ID
     * @param appKey 应用密钥
     * @param deviceId 设备ID
     * @param addr 任务执行的地址
     * @param enable 是否启用任务
     * @param name 任务名称
     * @param startHour 任务开始时间的小时
     * @param startMinute 任务开始时间的分钟
     * @param startValue 任务开始时写入的值
     * @param stopHour 任务结束时间的小时
     * @param stopMinute 任务结束时间的分钟
     * @param stopValue 任务结束时写入的值
     * @param taskId 任务ID
     * @param type 任务类型
     * @param week 任务执行的星期列表
     * @return 更新任务的Result对象
     */
    public static Result<?> updateTask(String appId, String appKey, Integer deviceId, Integer addr, Boolean enable, String name, Integer startHour, Integer startMinute, String startValue, Integer stopHour, Integer stopMinute, String stopValue, Integer taskId, String type, List<Integer> week) {
        HttpUtil httpUtil = HttpUtil.getInstance();
        httpUtil.setBasicAuth(appId, appKey);
        HashMap<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        // Builds the same body shape as addTask. taskId identifies which task the PATCH updates.
        body.put("task", new Task(addr, enable, name, startHour, startMinute, startValue, stopHour, stopMinute, stopValue, taskId, type, week));

        String postResult;
        try {
            // Uses PATCH where addTask uses POST on the same path, which distinguishes an update
            // from a create.
            postResult = httpUtil.patchJson(OpenApiUrl.DEVICE_TASK, JSON.toJSONString(body));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return JSON.parseObject(postResult, new TypeReference<Result<?>>(){});
    }
}
