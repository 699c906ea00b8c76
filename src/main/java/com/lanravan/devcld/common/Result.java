/*
 * Generic response envelope holding a numeric status code, a message and a typed payload; the
 * tests treat code 0 as success and read 401 or 404 from rejected calls.
 */
package com.lanravan.devcld.common;

public class Result<T> {
    /**
     * Boxed Integer, so a response without a code leaves this null rather than 0.
     */
    private Integer code;
    private String msg;
    private T data;

    @Override
    public String toString() {
        return "Result{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
