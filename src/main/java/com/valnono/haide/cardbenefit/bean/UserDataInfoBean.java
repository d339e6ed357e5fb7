/*
 * Holds one user's verification flags and merchant query results as a plain data object. Three
 * flags are named for the photo, debit card and credit card checks, and a fourth, needVerifyTip,
 * is separate from them. Four nested result types hold a photo list, a single debit card record, a
 * list of credit card records and merchant profile data. Every class here has only fields with
 * getters and setters, so no call order is needed and nothing is validated. Values stay at Java
 * defaults (false, 0, null) until a setter or a deserializer fills them.
 */
package com.valnono.haide.cardbenefit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The nested result classes are static and also implement Serializable, so the whole object can be
 * written with Java serialization. The List fields also need a serializable list implementation at
 * runtime. No serialVersionUID is declared, so Java computes one from the class shape, and it
 * changes whenever fields are added or removed.
 */
public class UserDataInfoBean implements Serializable {
    /**
     * The explicit false is the same as Java's default for boolean fields, so a new instance
     * starts with this flag off with or without the initializer.
     */
    private boolean needVerifyTip = false; // 是否显示按钮已提示
    /**
     * These three flags default to false, so a new bean reads as not verified until the matching
     * setIs... setter is called.
     */
    private boolean isPhotoVerified; // 拍照是否验证
    private boolean isDebitVerified; // 储蓄卡是否验证
    private boolean isCreditVerified; // 信用卡是否验证
    /**
     * The four result references start as null and this class never creates them, so any reader
     * must null-check each one before calling its getters.
     */
    private MerchantPhotoQueryResultBean merchantPhotoQueryResult;
    private MerchantDebitQueryResultBean merchantDebitQueryResult;
    private MerchantCreditQueryResultBean merchantCreditQueryResult;
    private MerchantInfoQueryResultBean merchantInfoQueryResult;

    /**
     * Returns the stored reference itself, so changes made through the returned bean show up in
     * this object too; the other three result getters work the same way.
     */
    public MerchantCreditQueryResultBean getMerchantCreditQueryResult() {
        return merchantCreditQueryResult;
    }

    public MerchantDebitQueryResultBean getMerchantDebitQueryResult() {
        return merchantDebitQueryResult;
    }

    public MerchantInfoQueryResultBean getMerchantInfoQueryResult() {
        return merchantInfoQueryResult;
    }

    public MerchantPhotoQueryResultBean getMerchantPhotoQueryResult() {
        return merchantPhotoQueryResult;
    }

    /**
     * The getter adds a second is to the field name, giving isIsCreditVerified; under JavaBeans
     * introspection this getter and setIsCreditVerified form one property named isCreditVerified,
     * so renaming only one of them splits it.
     */
    public boolean isIsCreditVerified() {
        return isCreditVerified;
    }

    public boolean isIsDebitVerified() {
        return isDebitVerified;
    }

    public boolean isIsPhotoVerified() {
        return isPhotoVerified;
    }

    /**
     * The setter overwrites the flag with no check, so a later call with false clears a true set
     * earlier.
     */
    public void setIsCreditVerified(boolean isCreditVerified) {
        this.isCreditVerified = isCreditVerified;
    }

    public void setIsDebitVerified(boolean isDebitVerified) {
        this.isDebitVerified = isDebitVerified;
    }

    public void setIsPhotoVerified(boolean isPhotoVerified) {
        this.isPhotoVerified = isPhotoVerified;
    }

    /**
     * Accepts null, which returns the field to its unset state; the bean is stored by reference
     * and not copied.
     */
    public void setMerchantCreditQueryResult(MerchantCreditQueryResultBean merchantCreditQueryResult) {
        this.merchantCreditQueryResult = merchantCreditQueryResult;
    }

    public void setMerchantDebitQueryResult(MerchantDebitQueryResultBean merchantDebitQueryResult) {
        this.merchantDebitQueryResult = merchantDebitQueryResult;
    }

    public void setMerchantInfoQueryResult(MerchantInfoQueryResultBean merchantInfoQueryResult) {
        this.merchantInfoQueryResult = merchantInfoQueryResult;
    }

    public void setMerchantPhotoQueryResult(MerchantPhotoQueryResultBean merchantPhotoQueryResult) {
        this.merchantPhotoQueryResult = merchantPhotoQueryResult;
    }

    /**
     * Unlike the three verification getters, this one uses the plain is-plus-name form because the
     * field itself has no is prefix.
     */
    public boolean isNeedVerifyTip() {
        return needVerifyTip;
    }

    public void setNeedVerifyTip(boolean needVerifyTip) {
        this.needVerifyTip = needVerifyTip;
    }

    /**
     * Wraps the photo query result as one list; a null list means it was never set, and callers
     * must tell that apart from an empty list.
     */
    public static class MerchantPhotoQueryResultBean implements Serializable{
        private List<MerchantPhotoListBean> merchantPhotoList;

        /**
         * Returns the live list, so adding or removing entries through it changes this result
         * directly.
         */
        public List<MerchantPhotoListBean> getMerchantPhotoList() {
            return merchantPhotoList;
        }

        public void setMerchantPhotoList(List<MerchantPhotoListBean> merchantPhotoList) {
            this.merchantPhotoList = merchantPhotoList;
        }

        /**
         * One photo entry; id, status and type are plain ints with no range enforced, and each
         * reads 0 when never set, which looks the same as a real 0.
         */
        public static class MerchantPhotoListBean implements Serializable {
            /**
             * fullUrl and url are stored separately, and nothing here keeps them consistent with
             * each other.
             */
            private String fullUrl;
            private int id;
            private String merchantId;
            private int status;
            private int type;
            /**
             * updateTime is kept as raw text that this class never parses, so its format is
             * whatever the setter or deserializer supplied.
             */
            private String updateTime;
            private String url;

            public String getFullUrl() {
                return fullUrl;
            }

            public void setFullUrl(String fullUrl) {
                this.fullUrl = fullUrl;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMerchantId() {
                return merchantId;
            }

            public void setMerchantId(String merchantId) {
                this.merchantId = merchantId;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * The debit result holds one card's fields directly, while the credit result wraps a list, so
     * a bean carries at most one debit record.
     */
    public static class MerchantDebitQueryResultBean implements Serializable{
        private String alliedBankCode;
        private String bankAccountName;
        private String bankAddress;
        private String bankCardMobile;
        /**
         * The card number and mobile are strings, which keeps leading zeros and lengths that would
         * not fit a numeric type.
         */
        private String bankCardNo;
        private String bankName;
        private String branchBankName;
        private String identity;
        private String merchantId;

        public String getAlliedBankCode() {
            return alliedBankCode;
        }

        public void setAlliedBankCode(String alliedBankCode) {
            this.alliedBankCode = alliedBankCode;
        }

        public String getBankAccountName() {
            return bankAccountName;
        }

        public void setBankAccountName(String bankAccountName) {
            this.bankAccountName = bankAccountName;
        }

        public String getBankAddress() {
            return bankAddress;
        }

        public void setBankAddress(String bankAddress) {
            this.bankAddress = bankAddress;
        }

        public String getBankCardMobile() {
            return bankCardMobile;
        }

        public void setBankCardMobile(String bankCardMobile) {
            this.bankCardMobile = bankCardMobile;
        }

        public String getBankCardNo() {
            return bankCardNo;
        }

        public void setBankCardNo(String bankCardNo) {
            this.bankCardNo = bankCardNo;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBranchBankName() {
            return branchBankName;
        }

        public void setBranchBankName(String branchBankName) {
            this.branchBankName = branchBankName;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }
    }

    /**
     * Credit cards come as a list of entries, so there may be zero, one or many; the list is null
     * until set.
     */
    public static class MerchantCreditQueryResultBean implements Serializable {
        private List<MerchantCreditCardListBean> merchantCreditCardList;

        public List<MerchantCreditCardListBean> getMerchantCreditCardList() {
            return merchantCreditCardList;
        }

        public void setMerchantCreditCardList(List<MerchantCreditCardListBean> merchantCreditCardList) {
            this.merchantCreditCardList = merchantCreditCardList;
        }

        /**
         * Shares several field names with the debit bean but has no common supertype with it, so
         * code that handles both card kinds must read each class separately.
         */
        public static class MerchantCreditCardListBean implements Serializable {
            private String bankAccountName;
            private String bankAddress;
            private String bankCardMobile;
            private String bankCardNo;
            private String bankCode;
            private String bankName;
            /**
             * currentPlanStatus and f4BindResult are ints that default to 0; this class gives
             * their values no meaning.
             */
            private int currentPlanStatus;
            private int f4BindResult;
            private String merchantId;
            private String updateTime;

            public String getBankAccountName() {
                return bankAccountName;
            }

            public void setBankAccountName(String bankAccountName) {
                this.bankAccountName = bankAccountName;
            }

            public String getBankAddress() {
                return bankAddress;
            }

            public void setBankAddress(String bankAddress) {
                this.bankAddress = bankAddress;
            }

            public String getBankCardMobile() {
                return bankCardMobile;
            }

            public void setBankCardMobile(String bankCardMobile) {
                this.bankCardMobile = bankCardMobile;
            }

            public String getBankCardNo() {
                return bankCardNo;
            }

            public void setBankCardNo(String bankCardNo) {
                this.bankCardNo = bankCardNo;
            }

            public String getBankCode() {
                return bankCode;
            }

            public void setBankCode(String bankCode) {
                this.bankCode = bankCode;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public int getCurrentPlanStatus() {
                return currentPlanStatus;
            }

            public void setCurrentPlanStatus(int currentPlanStatus) {
                this.currentPlanStatus = currentPlanStatus;
            }

            public int getF4BindResult() {
                return f4BindResult;
            }

            public void setF4BindResult(int f4BindResult) {
                this.f4BindResult = f4BindResult;
            }

            public String getMerchantId() {
                return merchantId;
            }

            public void setMerchantId(String merchantId) {
                this.merchantId = merchantId;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }

    /**
     * Merchant profile data, declared in two groups: the four int fields with their accessors come
     * first and the rest follow. Field order here has no effect on getter or setter behaviour.
     */
    public static class MerchantInfoQueryResultBean implements Serializable{
        /**
         * These four ints default to 0, and this class gives them no unit or scale.
         */
        private int quickPer;
        private int repayPer;
        private int quickRate;
        private int repayRate;

        public int getQuickPer() {
            return quickPer;
        }

        public void setQuickPer(int quickPer) {
            this.quickPer = quickPer;
        }

        public int getRepayPer() {
            return repayPer;
        }

        public void setRepayPer(int repayPer) {
            this.repayPer = repayPer;
        }

        public int getQuickRate() {
            return quickRate;
        }

        public void setQuickRate(int quickRate) {
            this.quickRate = quickRate;
        }

        public int getRepayRate() {
            return repayRate;
        }

        public void setRepayRate(int repayRate) {
            this.repayRate = repayRate;
        }

        /**
         * accountStatus and auditStatus are ints while ocrStatus below is a boolean, so the three
         * statuses cannot share one common check.
         */
        private int accountStatus;
        private int auditStatus;
        private String cityName;
        private String createTime;
        private String merchantId;
        private String mobile;
        private boolean ocrStatus;
        private String provinceName;
        /**
         * rejectReason is an ordinary string, null unless set, and nothing here links it to
         * auditStatus.
         */
        private String rejectReason;
        private String updateTime;
        private String userName;

        public int getAccountStatus() {
            return accountStatus;
        }

        public void setAccountStatus(int accountStatus) {
            this.accountStatus = accountStatus;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public boolean isOcrStatus() {
            return ocrStatus;
        }

        public void setOcrStatus(boolean ocrStatus) {
            this.ocrStatus = ocrStatus;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
