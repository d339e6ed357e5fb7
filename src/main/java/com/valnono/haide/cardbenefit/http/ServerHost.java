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
        int flag=1;
        switch (flag){
            case 1:
                return pro;
            case 2:
                return test;
        }
        return pro;
    }
}
