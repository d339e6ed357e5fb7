/*
 * Holds the keys for the shared preferences store and for result bundles, plus two result codes.
 * Interface fields are implicitly public static final. CommonBottomDialog, for one, reads
 * SHP_KEY_USER_MOBILE through SharedPreferencesUtil.
 */
package com.valnono.haide.lib_common.base;

/**
 * 常量类
 */

public interface BaseConst {
    String SHP_ROOT_USER_INFO = "settingInfo";//全局sharedPreferences标识
    String SHP_KEY_USER_LOGIN_PWD = "userLoginPwd";//登录密码
    String SHP_KEY_USER_LOGIN_MOBILE = "userLoginMobile";//登录手机号
    String SHP_KEY_USER_LOGIN_NAME = "userLoginName";//登录账号名称
    String SHP_KEY_USER_LOGIN_SIGN = "userLoginSign";//登录标识

    String SHP_KEY_USER_TOKEN = "login_token";//用户token
    String SHP_KEY_USER_MOBILE = "user_mobile";//用户手机号
    String SHP_KEY_USER_MERCHANTID = "merchantId";//商户号
    String SHP_KEY_USER_WX = "user_wx";//用户微信
    String SHP_KEY_USER_STATE = "user_state";//用户状态
    String SHP_KEY_FIRST_BINDCARD = "bindCard";//绑定信用卡首次标识
    String SHP_KEY_SHOW_QUICK_NOTICE = "quickNotice";//快捷公告标识
    String SHP_KEY_SHOW_GUIDE = "showGuide";//显示引导标识
    String SHP_KEY_RED_AGENT = "red_agent";//是否显示红色代理标识
    String SHP_KEY_REPORT = "report";

    //回调时的结果信息、结果码、失败码、正在处理码
    public static final String RESULT_MSG = "RESULT_MSG";
    public static final String RESULT_CODE = "RESULT_CODE";
    public static final int RESULT_FAIL = 0x1f4;//500
    public static final int RESULT_WATING = 0x1f5;//501
}
