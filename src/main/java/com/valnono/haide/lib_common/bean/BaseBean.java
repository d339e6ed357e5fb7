/*
 * Holds the common status fields of a server response, code and message, and turns them into a
 * success flag and a display error text. It implements Serializable, so it can be passed through
 * Java serialization.
 */
package com.valnono.haide.lib_common.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * code	返回数据代码	String	"0"：成功  非"0"：失败，详情请看message
 * message	返回消息提示	String	返回成功或者失败的消息汇总
 */

public class BaseBean implements Serializable {

    public String code;
    public String message = "";
    public String success = "";


    public String getCode() {
        return code;
    }

    public String getErrorInfo() {
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        return "网络不给力，请稍后再试。";
    }

    public String getMsg() {
        return message;
    }

    /**
     * Only a code of exactly "0" counts as success. Null, empty or any other code, such as "00",
     * counts as failure.
     */
    public boolean isSucceed() {
        if (!TextUtils.isEmpty(code)) {
            return "0".equals(code);
        }
        return false;
    }


    public void setError_msg(String error_msg) {
        this.message = error_msg;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", success='" + success + '\'' +
                '}';
    }
}
