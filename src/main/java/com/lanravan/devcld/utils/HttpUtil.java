package com.lanravan.devcld.utils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/**
 * One shared HTTP client over the JDK's HttpClient. Every path is joined to the base address set
 * with setBaseUrl, and every request carries the Basic auth of the last setBasicAuth call. Each
 * call returns the response body whatever the HTTP status.
 */
public class HttpUtil {
    /**
     * A single instance for the whole process. One caller's setBaseUrl or setBasicAuth changes
     * what every later request uses.
     */
    private static final HttpUtil INSTANCE = new HttpUtil();

    private final HttpClient client = HttpClient.newHttpClient();
    private String baseUrl = "";
    /**
     * Null until setBasicAuth is called, and until then requests go out with no Authorization
     * header.
     */
    private String authorization;

    private HttpUtil() {
    }

    public static HttpUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 设置服务器基础地址，如 http://host:port
     * @param baseUrl 基础地址
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * 设置Basic认证信息，之后的每个请求都会带上它
     * @param appId 应用ID
     * @param appKey 应用密钥
     */
    public void setBasicAuth(String appId, String appKey) {
        // Example: appId "a" and appKey "b" become "a:b", which encodes to "Basic YTpi".
        authorization = "Basic " + Base64.getEncoder().encodeToString((appId + ":" + appKey).getBytes(StandardCharsets.UTF_8));
    }

    public String get(String url) throws IOException {
        return send(request(url).GET());
    }

    /**
     * 发送GET请求，参数经URL编码后拼成查询字符串，值为null的参数不发送
     * @param url 请求路径
     * @param headers 请求头
     * @param params 查询参数
     * @return 响应字符串
     * @throws IOException 网络异常
     */
    public String get(String url, Map<String, String> headers, Map<String, Object> params) throws IOException {
        // Only the first parameter that is sent gets '?', and each later one gets '&'. The order
        // follows the iteration order of params, so a HashMap gives no fixed order.
        StringBuilder query = new StringBuilder(url);
        char separator = '?';
        for (Map.Entry<String, Object> param : params.entrySet()) {
            // Null values are left out entirely, so the server sees the parameter as absent rather
            // than empty.
            if (param.getValue() != null) {
                // This is form encoding, where a space becomes '+' and ':' becomes %3A. For
                // example "2000-01-01 00:00:00" is sent as 2000-01-01+00%3A00%3A00.
                query.append(separator).append(encode(param.getKey())).append('=').append(encode(param.getValue().toString()));
                separator = '&';
            }
        }
        HttpRequest.Builder builder = request(query.toString()).GET();
        // header adds rather than replaces, so an Authorization entry here goes out beside the
        // Basic one. Null headers or params throw NullPointerException.
        headers.forEach(builder::header);
        return send(builder);
    }

    public String postJson(String url, String json) throws IOException {
        return send(jsonRequest(url, "POST", json));
    }

    public String patchJson(String url, String json) throws IOException {
        return send(jsonRequest(url, "PATCH", json));
    }

    public String delete(String url) throws IOException {
        return send(request(url).DELETE());
    }

    private HttpRequest.Builder jsonRequest(String url, String method, String json) {
        return request(url).header("Content-Type", "application/json")
                .method(method, HttpRequest.BodyPublishers.ofString(json, StandardCharsets.UTF_8));
    }

    private HttpRequest.Builder request(String url) {
        // A malformed address makes URI.create throw IllegalArgumentException, which is unchecked,
        // not IOException.
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(baseUrl + url));
        if (authorization != null) {
            builder.header("Authorization", authorization);
        }
        return builder;
    }

    private String send(HttpRequest.Builder builder) throws IOException {
        try {
            return client.send(builder.build(), HttpResponse.BodyHandlers.ofString()).body();
        } catch (InterruptedException e) {
            // The interrupt flag is set again before converting, so callers further up still see
            // that the thread was interrupted.
            Thread.currentThread().interrupt();
            throw new InterruptedIOException(e.getMessage());
        }
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
