/*
 * Lists the personal-center entries, each with a numeric id passed between screens plus a string
 * and an image resource for display. MineEntranceActivity compares incoming ids with getTypeId, so
 * the ids must stay unique.
 */
package com.valnono.haide.cardbenefit.pager.mine;

import com.valnono.haide.cardbenefit.R;

public enum MineEntranceType {

    User_Info(1, R.string.user_info, R.mipmap.icon_user_info),//个人信息
    Pay_Card(2, R.string.pay_card, R.mipmap.icon_pay_card),//代付卡管理
    Trans_Info(3, R.string.trans_info, R.mipmap.icon_trans_info), //交易明细
    Replace_History(4, R.string.replacement_history, R.mipmap.icon_replacement_history),//更换记录
    Modify_Password(5, R.string.modify_password, R.mipmap.icon_modify_password), //修改密码
    Contact_Service(6, R.string.contact_service, R.mipmap.icon_contact_service), //联系客服
    Feed_Back(7, R.string.feed_back, R.mipmap.icon_feedback), //意见反馈
    About_Us(8, R.string.about_us, R.mipmap.icon_about_us), //关于信息
    Share_Have(9, R.string.share_have, R.mipmap.icon_share_select); //分享有礼

    private MineEntranceType(int typeId, int nameSrc, int imgSrc) {
        this.typeId = typeId;
        this.nameSrc = nameSrc;
        this.imgSrc = imgSrc;
    }

    int typeId;
    int nameSrc;
    int imgSrc;

    public int getTypeId() {
        return typeId;
    }

    public int getNameSrc() {
        return nameSrc;
    }

    public int getImgSrc() {
        return imgSrc;
    }

    /**
     * These setters change the shared enum constant itself. A new value is then seen everywhere
     * that constant is used for the rest of the process, including the id matching in
     * MineEntranceActivity.
     */
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setNameSrc(int nameSrc) {
        this.nameSrc = nameSrc;
    }

    public void setImgSrc(int imgSrc) {
        this.imgSrc = imgSrc;
    }
}
