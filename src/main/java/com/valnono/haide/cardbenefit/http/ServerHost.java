/*
 * Each constant holds two server addresses, pro and test. getHost chooses between them, and
 * server() lets a system property override WEB_HOST.
 */
package com.valnono.haide.cardbenefit.http;

public enum  ServerHost {
    WEB_HOST("http://app.paydemo.example","http://gateway.paydemo.example"),
    MAIN_HOST("ypapp","ypapptest");
    String pro;
    String test;

    ServerHost(String pro,String test) {
       this.pro = pro;
       this.test =test;
    }
    public String getHost(){
        // flag is fixed at 1, so pro is returned. A value of 2 would give test, and any other
        // value falls back to pro.
        int flag=1;
        switch (flag){
            case 1:
                return pro;
            case 2:
                return test;
        }
        return pro;
    }

    /**
     * The app's one server address: the "cardbenefit.server" system property when set, else
     * WEB_HOST's address.
     */
    public static String server() {
        String server = System.getProperty("cardbenefit.server");
        if (server == null || server.isEmpty()) {
            return WEB_HOST.getHost();
        }
        return server;
    }
}
