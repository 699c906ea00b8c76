/*
 * Holds the relative REST endpoint paths as string constants, grouped into a history service and a
 * device service. Each path starts with a slash and carries a rest/1.0 segment.
 */
package com.lanravan.devcld.constants;

public class OpenApiUrl {

    //历史数据
    public static final String QUERY_FREQUENCY_REG ="/history/rest/1.0/queryFrequencyReg";
    public static final String REG ="/history/rest/1.0/reg";
    public static final String STATUS="/history/rest/1.0/status";

    //设备数据
    public static final String DEVICE_TASK="/device/rest/1.0/device/task";
    public static final String DEVICE_ALL="/device/rest/1.0/device/deviceAll";
    /**
     * Unlike the other device paths, this one ends in two segments, online/filtered, rather than a
     * single action name.
     */
    public static final String DEVICE_ONLINE="/device/rest/1.0/device/online/filtered";
    public static final String DEVICE_READ="/device/rest/1.0/device/readReg";
    public static final String DEVICE_REFRESH="/device/rest/1.0/device/refresh";
    public static final String DEVICE_ALL_ON_OFF="/device/rest/1.0/device/reg/all";
    //获取设备的物模型
    public static final String DEVICE_TEMPLATE="/device/rest/1.0/device/template";
    // 控制设备
    public static final String DEVICE_CONTROL="/device/rest/1.0/device/writeReg";
    //绑定设备
    public static final String DEVICE_BIND="/device/rest/1.0/device/bind";
    //解绑设备
    public static final String DEVICE_UNBIND="/device/rest/1.0/device/unbind";
    //踢设备出用户设备管家
    public static final String DEVICE_KICK="/device/rest/1.0/device";

}
