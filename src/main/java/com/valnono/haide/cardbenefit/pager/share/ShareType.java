/*
 * Lists the channels a share link can come from. ShareHelper.buildShareUrl writes typeId as the
 * link's source parameter, and nameSrc holds a display label.
 */
package com.valnono.haide.cardbenefit.pager.share;

public enum  ShareType {
    ScanCode(0,"扫码"),
    CircleFriend(1,"朋友圈"),
    WxFriend(2,"微信好友"),
    QQFriend(3,"QQ好友");

    int typeId;
    String nameSrc;

    ShareType(int typeId, String nameSrc) {
        this.typeId = typeId;
        this.nameSrc = nameSrc;
    }

    public String getNameSrc() {
        return nameSrc;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setNameSrc(String nameSrc) {
        this.nameSrc = nameSrc;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
