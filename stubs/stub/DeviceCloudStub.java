// A plain in-memory stand-in for the device cloud's open API, for the example and the tests;
// no real devices behind it. It keeps what the requests it received set, and forgets it on exit.
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.lanravan.devcld.constants.OpenApiUrl.*;

public class DeviceCloudStub {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final String authorization;
    private final Map<Integer, Device> devices = new LinkedHashMap<>();
    private int nextId = 1;

    private static class Device {
        final JSONObject info = new JSONObject(true);
        final Map<Integer, JSONObject> regs = new TreeMap<>();
        final List<JSONObject> regHistory = new ArrayList<>();
        final List<JSONObject> statusHistory = new ArrayList<>();
        final Map<Integer, JSONObject> tasks = new TreeMap<>();
    }

    private static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private DeviceCloudStub(String appId, String appKey) {
        authorization = "Basic " + Base64.getEncoder().encodeToString((appId + ":" + appKey).getBytes(StandardCharsets.UTF_8));
    }

    public static HttpServer start(int port, String appId, String appKey) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new DeviceCloudStub(appId, appKey)::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("Device cloud stand-in listening on http://127.0.0.1:" + server.getAddress().getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject result = new JSONObject(true);
        try {
            if (!authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                throw new Failure(401, "unauthorized");
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object data = answer(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(),
                    query(exchange.getRequestURI().getRawQuery()), body);
            result.put("code", 0);
            result.put("msg", "success");
            result.put("data", data);
        } catch (Failure failure) {
            result.put("code", failure.code);
            result.put("msg", failure.getMessage());
        }
        byte[] bytes = result.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private synchronized Object answer(String route, Map<String, String> query, String body) {
        JSONObject json = body.startsWith("{") ? JSON.parseObject(body) : new JSONObject();
        switch (route) {
            case "POST " + DEVICE_BIND:
                return bind(JSON.parseArray(body, JSONObject.class));
            case "GET " + DEVICE_ALL:
                List<JSONObject> all = new ArrayList<>();
                devices.values().forEach(device -> all.add(device.info));
                return all;
            case "GET " + DEVICE_ONLINE:
                List<JSONObject> online = new ArrayList<>();
                for (Integer id : ids(query)) {
                    online.add(new JSONObject(true).fluentPut("id", id).fluentPut("online", devices.containsKey(id)));
                }
                return online;
            case "POST " + DEVICE_CONTROL:
                Device written = device(json.getInteger("deviceId"));
                for (JSONObject reg : json.getJSONArray("regs").toJavaList(JSONObject.class)) {
                    written.regs.put(reg.getInteger("addr"), reg);
                    record(written, reg);
                }
                return null;
            case "POST " + DEVICE_READ:
                Device read = device(json.getInteger("deviceId"));
                JSONArray regs = new JSONArray();
                for (JSONObject reg : json.getJSONArray("regs").toJavaList(JSONObject.class)) {
                    regs.add(read.regs.getOrDefault(reg.getInteger("addr"), new JSONObject().fluentPut("addr", reg.get("addr"))));
                }
                return new JSONObject(true).fluentPut("deviceId", json.get("deviceId")).fluentPut("regs", regs);
            case "POST " + DEVICE_ALL_ON_OFF:
                Device switched = device(json.getInteger("deviceId"));
                for (JSONObject reg : switched.regs.values()) {
                    reg.put("value", json.getBooleanValue("status") ? "1" : "0");
                    record(switched, reg);
                }
                return null;
            case "GET " + DEVICE_REFRESH:
                device(Integer.valueOf(query.get("deviceId")));
                return null;
            case "GET " + DEVICE_TEMPLATE:
                JSONArray templates = new JSONArray();
                for (Integer id : ids(query)) {
                    if (devices.containsKey(id)) {
                        templates.add(new JSONObject(true).fluentPut("deviceId", id).fluentPut("regs", devices.get(id).regs.values()));
                    }
                }
                return new JSONObject().fluentPut("devices", templates);
            case "POST " + DEVICE_UNBIND:
                JSONArray removed = new JSONArray();
                for (JSONObject param : JSON.parseArray(body, JSONObject.class)) {
                    Device device = devices.remove(param.getInteger("id"));
                    if (device != null) {
                        removed.add(new JSONObject(true).fluentPut("id", device.info.get("id")).fluentPut("sn", device.info.get("sn")));
                    }
                }
                return removed;
            case "DELETE " + DEVICE_KICK:
                devices.remove(device(Integer.valueOf(query.get("deviceId"))).info.getInteger("id"));
                return null;
            case "GET " + DEVICE_TASK:
                Integer deviceId = Integer.valueOf(query.get("deviceId"));
                return new JSONObject(true).fluentPut("deviceId", deviceId).fluentPut("tasks", device(deviceId).tasks.values());
            case "POST " + DEVICE_TASK:
                JSONObject task = json.getJSONObject("task");
                device(json.getInteger("deviceId")).tasks.put(task.getInteger("taskId"), task);
                return null;
            case "PATCH " + DEVICE_TASK:
                JSONObject update = json.getJSONObject("task");
                if (device(json.getInteger("deviceId")).tasks.replace(update.getInteger("taskId"), update) == null) {
                    throw new Failure(404, "task not found");
                }
                return null;
            case "DELETE " + DEVICE_TASK:
                if (device(Integer.valueOf(query.get("deviceId"))).tasks.remove(Integer.valueOf(query.get("taskId"))) == null) {
                    throw new Failure(404, "task not found");
                }
                return null;
            case "GET " + REG:
            case "GET " + QUERY_FREQUENCY_REG:
                return window(device(Integer.valueOf(query.get("deviceId"))).regHistory, query, query.get("addr"));
            case "GET " + STATUS:
                return window(device(Integer.valueOf(query.get("deviceId"))).statusHistory, query, null);
            default:
                throw new Failure(404, "no such path");
        }
    }

    private JSONObject bind(List<JSONObject> params) {
        JSONObject bound = null;
        for (JSONObject param : params) {
            String sn = param.getString("sn");
            if (devices.values().stream().anyMatch(device -> sn.equals(device.info.getString("sn")))) {
                continue;
            }
            Device device = new Device();
            JSONObject permissions = new JSONObject(true).fluentPut("conf", true).fluentPut("dev", true).fluentPut("owner", true).fluentPut("run", true);
            device.info.fluentPut("id", nextId).fluentPut("sn", sn).fluentPut("name", param.getString("name"))
                    .fluentPut("online", true).fluentPut("permissions", permissions);
            device.statusHistory.add(new JSONObject(true).fluentPut("online", true).fluentPut("time", now()));
            devices.put(nextId, device);
            bound = new JSONObject(true).fluentPut("id", nextId++).fluentPut("sn", sn);
        }
        return bound;
    }

    private Device device(Integer id) {
        Device device = devices.get(id);
        if (device == null) {
            throw new Failure(404, "device not bound");
        }
        return device;
    }

    private static void record(Device device, JSONObject reg) {
        device.regHistory.add(new JSONObject(true).fluentPut("addr", reg.get("addr")).fluentPut("value", reg.get("value")).fluentPut("time", now()));
    }

    private static List<JSONObject> window(List<JSONObject> history, Map<String, String> query, String addr) {
        String start = query.get("startTime");
        String end = query.get("endTime");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject entry : history) {
            String time = entry.getString("time");
            if ((addr == null || addr.equals(entry.getString("addr")))
                    && (start == null || time.compareTo(start) >= 0) && (end == null || time.compareTo(end) <= 0)) {
                found.add(entry);
            }
        }
        return found;
    }

    private static List<Integer> ids(Map<String, String> query) {
        List<Integer> ids = new ArrayList<>();
        for (String id : query.get("ids").split(",")) {
            ids.add(Integer.valueOf(id));
        }
        return ids;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
