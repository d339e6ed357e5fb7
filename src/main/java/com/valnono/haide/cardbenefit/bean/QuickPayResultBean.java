/*
 * Holds the outcome of one quick payment as string properties, each with a getter and setter that
 * read or replace the field with no validation or conversion. Every field starts null and stays
 * null until its setter runs, so callers must check a value before using it.
 */
package com.valnono.haide.cardbenefit.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class shape;
 * adding, removing or retyping a field makes copies serialized before the change unreadable.
 */
public class QuickPayResultBean implements Serializable{



    private String payCardNo ;
    /**
     * Held as a String, unlike the int amount in the history beans, so moving a value between them
     * needs an explicit parse.
     */
    private String amount ;
    private String goodsName ;
    private String merchantId ;
    private String memo ;
    private String status ;
    private String id ;
    private String payType ;
    private String channelOrderId ;
    private String channelData ;
    private String comfirmType ;
    /**
     * The underscore carries into getCreate_time and setCreate_time, so bean-property tools see
     * the name create_time rather than createTime.
     */
    private String create_time ;

    public String getAmount() {
        return amount;
    }

    public String getChannelData() {
        return channelData;
    }

    public String getChannelOrderId() {
        return channelOrderId;
    }

    public String getComfirmType() {
        return comfirmType;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getId() {
        return id;
    }

    public String getMemo() {
        return memo;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getPayCardNo() {
        return payCardNo;
    }

    public String getPayType() {
        return payType;
    }

    public String getStatus() {
        return status;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChannelData(String channelData) {
        this.channelData = channelData;
    }

    public void setChannelOrderId(String channelOrderId) {
        this.channelOrderId = channelOrderId;
    }

    public void setComfirmType(String comfirmType) {
        this.comfirmType = comfirmType;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setPayCardNo(String payCardNo) {
        this.payCardNo = payCardNo;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
