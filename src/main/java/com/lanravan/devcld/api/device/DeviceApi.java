package com.lanravan.devcld.api.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanravan.devcld.common.Result;
import com.lanravan.devcld.constants.OpenApiUrl;
import com.lanravan.devcld.dto.device.BindDeviceParam;
import com.lanravan.devcld.dto.device.BindDeviceVO;
import com.lanravan.devcld.dto.device.Device;
import com.lanravan.devcld.dto.device.DeviceData;
import com.lanravan.devcld.dto.device.DeviceInfo;
import com.lanravan.devcld.dto.device.Reg;
import com.lanravan.devcld.dto.device.UnbindDevice;
import com.lanravan.devcld.utils.HttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static wrappers over the device REST endpoints. Every method sets Basic auth on the shared
 * HttpUtil instance before its request, so credentials from one call stay on that instance until
 * the next call replaces them.
 */
public class DeviceApi {
    /**
     * 获取所有设备
     * @param appId 应用ID
     * @param appKey 应用密钥
     * @return 所有设备列表
     */
    public static Result<List<Device>> getAllDevice(String appId, String appKey) {
        // 获取HTTP请求单例对象
        HttpUtil httpUtil = HttpUtil.getInstance();
        // 设置基本的认证信息
        httpUtil.setBasicAuth(appId, appKey);

        // 发送GET请求获取所有设备信息
        String postResult;
        try {
            // Checked IOException from the transport is wrapped in an unchecked RuntimeException,
            // so callers see network failures as unchecked. Every method in these classes does the
            // same.
            postResult = httpUtil.get(OpenApiUrl.DEVICE_ALL);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // 将JSON字符串解析为特定类型的Bean对象
        return JSON.parseObject(postResult, new TypeReference<Result<List<Device>>>(){});
    }

    /**
     * 获取指定设备的在线状态
     * @param appId 应用ID
     * @param appKey 应用密钥
     * @param ids 设备ID列表
     * @return 在线状态查询结果
     */
    public static Result<?> filtered(String appId, String appKey, List<Integer> ids) {
        // 获取HTTP请求单例对象
        HttpUtil httpUtil = HttpUtil.getInstance();
        // 设置基本的认证信息
        httpUtil.setBasicAuth(appId, appKey);

        // 发送GET请求获取指定设备的在线状态
        String postResult;
        // Joins ids with commas and no trailing separator, so [3, 7, 9] becomes "3,7,9". An empty
        // list sends "ids=" with no value, and a null list throws before any request.
        StringBuilder idStr = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            idStr.append(ids.get(i));
            if (i < ids.size() - 1)
                idStr.append(",");
        }
        try {
            // The id string goes into the query as-is. Integer values need no escaping, but a null
            // element is appended as the text "null".
            postResult = httpUtil.get(OpenApiUrl.DEVICE_ONLINE + "?ids=" + idStr);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // 将JSON字符串解析为特定类型的Bean对象
        return JSON.parseObject(postResult, new TypeReference<Result<?>>(){});
    }

    /**
     * 读取寄存器从设备或平台
     * @param appId 应用ID
     * @param appKey 应用密钥
     * @param deviceId 设备ID
     * @param fromDevice 标识数据如何获取（设备或平台）
     * @param operationSource 操作来源（用户/设备）
     * @param regParams 包含要读取的数据的寄存器参数
     * @return 设备数据
     */
    public static Result<DeviceData> readReg(String appId, String appKey, Integer deviceId, Boolean fromDevice, String operationSource, List<Reg> regParams) {
        // 获取HTTP请求单例对象
        HttpUtil httpUtil = HttpUtil.getInstance();
        // 设置基本的认证信息
        httpUtil.setBasicAuth(appId, appKey);

        // 构造请求体
        HashMap<String, Object> body = new HashMap<>();
        // HashMap gives no key order, so fields in the JSON body may come out in any order. A null
        // value such as fromDevice is left out of the body by fastjson's default serialization.
        body.put("deviceId", deviceId);
        body.put("fromDevice", fromDevice);
        body.put("operationSource", operationSource);
        body.put("regs", regParams);

        // 发送POST请求读取寄存器
        String postResult;
        try {
            postResult = httpUtil.postJson(OpenApiUrl.DEVICE_READ, JSON.toJSONString(body));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // 将JSON字符串解析为特定类型的Bean对象
        return JSON.parseObject(postResult, new TypeReference<Result<DeviceData>>(){});
    }

    /**
     * 刷新标签
     * @param appId 应用ID
     * @param appKey 应用密钥
     * @param deviceId 设备ID
     * @return 刷新结果
     */
    public static Result<?> refresh(String appId, String appKey, Integer deviceId) {
        // 获取HTTP请求单例对象
        HttpUtil httpUtil = HttpUtil.getInstance();
        // 设置基本的认证信息
        httpUtil.setBasicAuth(appId, appKey);

        // 发送GET请求
        String getResult;
        try {
            // A null deviceId is concatenated as the text "null" into the query string.
            getResult = httpUtil.get(OpenApiUrl.DEVICE_REFRESH + "?deviceId=" + deviceId);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // 将JSON字符串解析为特定类型的Bean对象
        return JSON.parseObject(getResult, new TypeReference<Result<?>>(){});
    }

    /**
     * 上报所有寄存器
     * @param appId 应用ID
     * @param appKey 应用密钥
     * @param deviceId 设备ID
     * @param operationSource 操作来源
     * @param status 状态
     * @return 请求结果
     */
    public static Result<?> regAll(String appId, String appKey, Integer deviceId, String operationSource, Boolean status) {
        // 获取HTTP请求单例对象
        HttpUtil httpUtil = HttpUtil.getInstance();
        // 设置基本的认证信息
        httpUtil.setBasicAuth(appId, appKey);

        // 构造请求体
        HashMap<String, Object> body = new HashMap<>();
        // The body carries no register list, unlike readReg and writeReg.
        body.put("deviceId", deviceId);
        body.put("operationSource", operationSource);
        body.put("status", status);

        // 发送POST请求
        String postResult;
        try {
            postResult = httpUtil.postJson(OpenApiUrl.DEVICE_ALL_ON_OFF, JSON.toJSONString(body));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // 将JSON字符串解析为特定类型的Bean对象
        return JSON.parseObject(postResult, new TypeReference<Result<?>>(){});
    }

    /**
     * 根据项目ID List，来获取设备标签模板定义
     * @param appId 应用ID
     * @param appKey 应用密钥
     * @param ids ID列表
     * @return 设备标签模板定义
     */
    public static Result<DeviceInfo> template(String appId, String appKey, List<Integer> ids) {
        // 获取HTTP请求单例对象
        HttpUtil httpUtil = HttpUtil.getInstance();
        // 设置基本的认证信息
        httpUtil.setBasicAuth(appId, appKey);

        // 发送GET请求获取设备标签模板定义
        String postResult;
        // Same comma join as in filtered; [1, 2] yields "ids=1,2".
        StringBuilder idStr = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            idStr.append(ids.get(i));
            if (i < ids.size() - 1)
                idStr.append(",");
        }
        try {
            postResult = httpUtil.get(OpenApiUrl.DEVICE_TEMPLATE + "?ids=" + idStr);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // 将JSON字符串解析为特定类型的Bean对象
        return JSON.parseObject(postResult, new TypeReference<Result<DeviceInfo>>(){});
    }

    /**
     *  写寄存器
     * @param appId 应用ID
     * @param appKey 应用密钥
     * @param deviceId 设备ID
     * @param fromDevice 是否从设备读取，否则从平台读取
     * @param operationSource 操作来源（User/Device）
     * @param regs 寄存器参数
     * @return 寄存器写入结果
     */
    public static Result<?> writeReg(String appId, String appKey, Integer deviceId, Boolean fromDevice, String operationSource, List<Reg> regs) {
        // 获取HTTP请求单例对象
        HttpUtil httpUtil = HttpUtil.getInstance();
        // 设置基本的认证信息
        httpUtil.setBasicAuth(appId, appKey);

        // 构造请求体
        HashMap<String, Object> body = new HashMap<>();
        // The body has the same four keys as readReg; only the endpoint differs.
        body.put("deviceId", deviceId);
        body.put("fromDevice", fromDevice);
        body.put("operationSource", operationSource);
        body.put("regs", regs);

        // 发送POST请求写寄存器
        String postResult;
        try {
            postResult = httpUtil.postJson(OpenApiUrl.DEVICE_CONTROL, JSON.toJSONString(body));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // 将JSON字符串解析为特定类型的Bean对象
        return JSON.parseObject(postResult, new TypeReference<Result<?>>(){});
    }

    /**
     * 设备绑定
     * @param appId 应用ID
     * @param appKey 应用密钥
     * @param bindDeviceParams 设备绑定参数列表
     * @return 绑定设备的结果
     */
    public static Result<BindDeviceVO> bindDevice(String appId, String appKey, List<BindDeviceParam> bindDeviceParams) {
        // 获取HTTP请求单例对象
        HttpUtil httpUtil = HttpUtil.getInstance();
        // 设置基本的认证信息
        httpUtil.setBasicAuth(appId, appKey);
        // 发送POST请求
        String postResult;
        try {
            // The parameter list is serialized directly as a JSON array with no wrapping object.
            postResult = httpUtil.postJson(OpenApiUrl.DEVICE_BIND, JSON.toJSONString(bindDeviceParams));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // 将JSON字符串解析为特定类型的Bean对象
        return JSON.parseObject(postResult, new TypeReference<Result<BindDeviceVO>>(){});
    }

    /**
     * 设备解绑功能
     * @param appId 应用ID
     * @param appKey 应用密钥
     * @param ids 要解绑的设备ID列表
     * @return 解绑设备的结果
     */
    public static Result<List<BindDeviceVO>> unbindDevice(String appId, String appKey, List<Integer> ids) {
        // 获取HTTP请求单例对象
        HttpUtil httpUtil = HttpUtil.getInstance();
        // 设置基本的认证信息
        httpUtil.setBasicAuth(appId, appKey);

        // Each id is wrapped in an UnbindDevice object, so [5, 6] is sent as an array of two
        // objects, each holding one id. An empty list sends "[]".
        ArrayList<UnbindDevice> unbindDevices = new ArrayList<>();
        for (Integer id : ids) {
            UnbindDevice unbindDevice = new UnbindDevice();
            unbindDevice.setId(id);
            unbindDevices.add(unbindDevice);
        }

        // 发送POST请求
        String postResult;
        try {
            postResult = httpUtil.postJson(OpenApiUrl.DEVICE_UNBIND, JSON.toJSONString(unbindDevices));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // 将JSON字符串解析为特定类型的Bean对象
        return JSON.parseObject(postResult, new TypeReference<Result<List<BindDeviceVO>>>(){});
    }


    /**
     * 从远程删除设备
     * @param appId 应用ID
     * @param appKey 应用密钥
     * @param deviceId 设备ID
     * @return 删除设备的结果
     */
    public static Result<?> kickDevice(String appId, String appKey, Integer deviceId) {
        // 获取HTTP请求单例对象
        HttpUtil httpUtil = HttpUtil.getInstance();
        // 设置基本的认证信息
        httpUtil.setBasicAuth(appId, appKey);


        // 发送DELETE请求
        String postResult;
        try {
            // Removes the device with an HTTP DELETE, passing deviceId as a query parameter.
            postResult = httpUtil.delete(OpenApiUrl.DEVICE_KICK + "?deviceId=" + deviceId);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // 将JSON字符串解析为特定类型的Bean对象
        return JSON.parseObject(postResult, new TypeReference<Result<?>>(){});
    }


}
