package com.valnono.haide.cardbenefit.bean;

import java.io.Serializable;

/**
 * Payload of /account/regist.do and /account/resetPassword.do. The app reads only the reply's
 * code and message, so no field of it is used.
 */
public class RegisterSuccessBean implements Serializable {
}
