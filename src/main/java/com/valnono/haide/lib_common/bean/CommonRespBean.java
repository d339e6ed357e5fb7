/*
 * Generic server reply: on top of the code and message from BaseBean it carries a typed data
 * payload, and toString prints all three for logging.
 */
package com.valnono.haide.lib_common.bean;

import java.io.Serializable;

/**
 * 通用返回数据：code、message 之外带一个 data
 * <p>
 * {"code":"0","message":"...","data":...}
 */
public class CommonRespBean<T> extends BaseBean implements Serializable {

    public T data;

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CommonRespBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
