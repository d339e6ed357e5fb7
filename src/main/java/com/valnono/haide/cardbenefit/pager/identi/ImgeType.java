/*
 * Lists the four capture kinds, each with a file name, a request code and a type number; the type
 * numbers match CameraActivity's take_type cases (1 bank card front, 2 ID back, 3 ID front, 4 ID
 * in hand).
 */
package com.valnono.haide.cardbenefit.pager.identi;

public enum  ImgeType {
    Card_Front("bankCardFront", 1, 1),
    Id_Back("identityInBack", 2, 2),
    Id_Front("identityFront", 3, 3),
    Id_Hand("identityInHand", 4, 4);

    ImgeType(String fileName, int reQuestCode, int type) {
        this.fileName = fileName;
        this.reQuestCode = reQuestCode;
        this.type = type;
    }

    /**
     * 文件名
     */
    String fileName;
    /**
     * 启动activity 标识
     */
     int reQuestCode;

    /**
     类型
     */
    int type ;

    public String getFileName() {
        return fileName;
    }

    public int getReQuestCode() {
        return reQuestCode;
    }

    public int getType() {
        return type;
    }

    /**
     * Enum constants are single shared instances, so these setters change the value for every user
     * in the process.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setReQuestCode(int reQuestCode) {
        this.reQuestCode = reQuestCode;
    }

    public void setType(int type) {
        this.type = type;
    }

}
