/*
 * Holds one plan record as a tree of mutable objects. The top level carries plan-wide values and
 * one PlanDetailBean, which holds a RepayPlanOrderBean and a list of KhRecordListBean entries, and
 * each of those holds a list of TradeListBean entries with their own channel and plan objects. No
 * method computes, validates or converts anything: every getter returns its field as stored and
 * every setter overwrites it, so the order of calls does not matter. Unset fields keep Java
 * defaults (0, false or null), so a reader walking down the tree must null-check each level.
 */
package com.valnono.haide.cardbenefit.bean;

import java.util.List;

/**
 * Outermost type of the tree and the only non-nested class here. Its flat fields sit next to
 * planDetail, which leads to all nested data. Reading a trade's pay rate takes this path:
 * getPlanDetail().getKhRecordList().get(i).getTradeList().get(j).getChannel().getCostFeeRateInfo().getPayRate().
 * Any of the five object links in that chain can be null, and the two get calls throw
 * IndexOutOfBoundsException when the index is past the list size.
 */
public class PlanHistoryItemBean {

    private String agentId;
    /**
     * Any int is accepted, including negatives. Nothing ties this value to totalAmount or to the
     * amounts in the nested detail, and an unset balance reads as 0, the same as a real zero.
     */
    private int balance;
    private String bankCardBindOrderId;
    private String bankCardNo;
    /**
     * Unlike PlanDetailBean, where bankCardNo, bankCode and bankName are typed Object, these three
     * are Strings here. Copying between the two levels therefore needs an explicit conversion or
     * cast.
     */
    private String bankCode;
    private String bankName;
    private String channelId;
    private String channelPlanId;
    private String cityName;
    /**
     * Kept as a plain String with no parsing or format check. Comparing two such strings with
     * compareTo gives chronological order only if both use the same fixed-width,
     * most-significant-first layout.
     */
    private String createTime;
    private String deviceId;
    /**
     * Stored as text, like the other time fields. No date type is built here, so parsing and time
     * zones are up to whoever reads it.
     */
    private String dueDate;
    /**
     * Stored separately from totalItemCount, and nothing keeps it at or below that value. A caller
     * showing progress must guard a total of 0, because int division by zero throws. It must also
     * multiply before dividing: 3 / 12 * 100 gives 0, while 3 * 100 / 12 gives 25.
     */
    private int finishItemCount;
    private String id;
    private String merchantId;
    /**
     * Entry point to all nested data. It stays null until setPlanDetail is called, and the object
     * is held by reference, not copied.
     */
    private PlanDetailBean planDetail;
    private String provinceName;
    /**
     * Any int value is stored as given. No constants or checks for this code exist in the class.
     */
    private int repayMode;
    /**
     * Declared as Object, so any runtime type can be stored here. A reader must test the type with
     * instanceof before casting, or a ClassCastException follows.
     */
    private Object repayPer;
    /**
     * Same Object typing as repayPer, with no shared type between the two. A numeric reading needs
     * a type check before use.
     */
    private Object repayRate;
    /**
     * Plain int with no allowed range. An unset status reads as 0, which cannot be told apart from
     * a status that was set to 0.
     */
    private int status;
    private int totalAmount;
    /**
     * Counterpart of finishItemCount, with no link to PlanDetailBean.totalCount. The two counts
     * are stored independently and can disagree.
     */
    private int totalItemCount;
    private String updateTime;

    /**
     * Every getter in this class returns its field directly, with no defaulting or copying.
     * Object-typed results are the live stored instances.
     */
    public String getAgentId() {
        return agentId;
    }

    public int getBalance() {
        return balance;
    }

    public String getBankCardBindOrderId() {
        return bankCardBindOrderId;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelPlanId() {
        return channelPlanId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDueDate() {
        return dueDate;
    }

    public int getFinishItemCount() {
        return finishItemCount;
    }

    public String getId() {
        return id;
    }

    public String getMerchantId() {
        return merchantId;
    }

    /**
     * Returns the same PlanDetailBean instance that was set. Edits made through it change this
     * record, and the result is null if nothing was set.
     */
    public PlanDetailBean getPlanDetail() {
        return planDetail;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getRepayMode() {
        return repayMode;
    }

    /**
     * Returns the raw Object. The caller decides how to interpret it after checking its runtime
     * type.
     */
    public Object getRepayPer() {
        return repayPer;
    }

    public Object getRepayRate() {
        return repayRate;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public int getTotalItemCount() {
        return totalItemCount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Setters assign with no checks, so null, negative or inconsistent values replace the old
     * value as they are. Calling one twice keeps only the last value.
     */
    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setBankCardBindOrderId(String bankCardBindOrderId) {
        this.bankCardBindOrderId = bankCardBindOrderId;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelPlanId(String channelPlanId) {
        this.channelPlanId = channelPlanId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setFinishItemCount(int finishItemCount) {
        this.finishItemCount = finishItemCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Stores the caller's reference. Later changes the caller makes to that PlanDetailBean are
     * visible through getPlanDetail.
     */
    public void setPlanDetail(PlanDetailBean planDetail) {
        this.planDetail = planDetail;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRepayMode(int repayMode) {
        this.repayMode = repayMode;
    }

    /**
     * Accepts any object or null, because the field is typed Object. No conversion happens on the
     * way in.
     */
    public void setRepayPer(Object repayPer) {
        this.repayPer = repayPer;
    }

    public void setRepayRate(Object repayRate) {
        this.repayRate = repayRate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalItemCount(int totalItemCount) {
        this.totalItemCount = totalItemCount;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Static nested class, so it can be created without an outer instance as new
     * PlanHistoryItemBean.PlanDetailBean(). It groups counters, one RepayPlanOrderBean and the
     * list of KhRecordListBean entries.
     */
    public static class PlanDetailBean {

        /**
         * Typed Object, while the top-level fields of the same name are Strings. Values read here
         * must be checked and cast before string use.
         */
        private Object bankCardNo;
        private Object bankCode;
        private Object bankName;
        /**
         * currentCount, finishCount and totalCount are three independent ints. No method keeps
         * currentCount within totalCount or finishCount below it.
         */
        private int currentCount;
        /**
         * Plain int amount, with no link enforced to the top-level totalAmount or balance. Summing
         * many such ints in int arithmetic wraps past 2147483647.
         */
        private int finishAmount;
        private int finishCount;
        /**
         * May be null, or an empty list, when unset. The element order is whatever order the
         * setter's list has, since nothing here sorts it.
         */
        private List<KhRecordListBean> khRecordList;
        /**
         * Held as text, with no parsing, like the other time fields in this tree.
         */
        private String maxTransferTime;
        /**
         * A single order object directly under the detail, unlike PlanBean, which appears once per
         * trade entry. It has the same field names as PlanBean.
         */
        private RepayPlanOrderBean repayPlanOrder;
        /**
         * Free text stored as given. It can be null.
         */
        private String tip;
        private int totalCount;

        public Object getBankCardNo() {
            return bankCardNo;
        }

        public Object getBankCode() {
            return bankCode;
        }

        public Object getBankName() {
            return bankName;
        }

        public int getCurrentCount() {
            return currentCount;
        }

        public int getFinishAmount() {
            return finishAmount;
        }

        public int getFinishCount() {
            return finishCount;
        }

        /**
         * Returns the stored list itself, so adding or removing elements through the result
         * changes this bean. A null result must be handled before iterating.
         */
        public List<KhRecordListBean> getKhRecordList() {
            return khRecordList;
        }

        public String getMaxTransferTime() {
            return maxTransferTime;
        }

        public RepayPlanOrderBean getRepayPlanOrder() {
            return repayPlanOrder;
        }

        public String getTip() {
            return tip;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setBankCardNo(Object bankCardNo) {
            this.bankCardNo = bankCardNo;
        }

        public void setBankCode(Object bankCode) {
            this.bankCode = bankCode;
        }

        public void setBankName(Object bankName) {
            this.bankName = bankName;
        }

        public void setCurrentCount(int currentCount) {
            this.currentCount = currentCount;
        }

        public void setFinishAmount(int finishAmount) {
            this.finishAmount = finishAmount;
        }

        public void setFinishCount(int finishCount) {
            this.finishCount = finishCount;
        }

        /**
         * Keeps the caller's list reference without copying it. Later changes to that list show up
         * here, and an immutable list stays immutable.
         */
        public void setKhRecordList(List<KhRecordListBean> khRecordList) {
            this.khRecordList = khRecordList;
        }

        public void setMaxTransferTime(String maxTransferTime) {
            this.maxTransferTime = maxTransferTime;
        }

        public void setRepayPlanOrder(RepayPlanOrderBean repayPlanOrder) {
            this.repayPlanOrder = repayPlanOrder;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * One entry of the detail's record list. It holds a fee, an amount, a time, a status, an
         * executing flag and its own list of trades.
         */
        public static class KhRecordListBean {

            /**
             * fee and transformAmount are independent ints. Nothing here adds, subtracts or checks
             * one against the other.
             */
            private int fee;
            /**
             * The boolean field name starts with "is", so its accessors are isIsCurrentExecuting
             * and setIsCurrentExecuting. Under the JavaBeans naming convention, the property they
             * expose is named isCurrentExecuting. Renaming the field or either accessor changes
             * the property name seen by tools that rely on that convention.
             */
            private boolean isCurrentExecuting;
            private int status;
            /**
             * Second list level in the tree. It can be null or empty, and it holds TradeListBean
             * objects by reference.
             */
            private List<TradeListBean> tradeList;
            private int transformAmount;
            /**
             * Text time with no parsing, set and read as is.
             */
            private String transformTime;

            public int getFee() {
                return fee;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Returns the live list, so edits through it affect this entry. It can return null.
             */
            public List<TradeListBean> getTradeList() {
                return tradeList;
            }

            public int getTransformAmount() {
                return transformAmount;
            }

            public String getTransformTime() {
                return transformTime;
            }

            /**
             * Returns the flag as stored. It is false until the setter runs.
             */
            public boolean isIsCurrentExecuting() {
                return isCurrentExecuting;
            }

            public void setFee(int fee) {
                this.fee = fee;
            }

            public void setIsCurrentExecuting(boolean isCurrentExecuting) {
                this.isCurrentExecuting = isCurrentExecuting;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Stores the reference given, with no copy or null check.
             */
            public void setTradeList(List<TradeListBean> tradeList) {
                this.tradeList = tradeList;
            }

            public void setTransformAmount(int transformAmount) {
                this.transformAmount = transformAmount;
            }

            public void setTransformTime(String transformTime) {
                this.transformTime = transformTime;
            }

            /**
             * A single trade under a record entry. It carries three int amounts, a channel of type
             * ChannelBeanXX and a plan of type PlanBean, along with ids, times and status codes.
             */
            public static class TradeListBean {

                /**
                 * The channel class here is ChannelBeanXX, a distinct type from the ChannelBeanX
                 * and ChannelBean used elsewhere in this tree, even though their fields match. An
                 * instance of one cannot be assigned to a field of another.
                 */
                private ChannelBeanXX channel;
                /**
                 * Typed Object, unlike the int status next to it. A reader must check its runtime
                 * type before use.
                 */
                private Object channelStatus;
                private String channelTip;
                private String createTime;
                /**
                 * fee, tradeAmount and transferAmount are separate ints. No method derives one
                 * from the others or checks that they balance.
                 */
                private int fee;
                private String id;
                /**
                 * String code stored as given. No lookup or validation is done here.
                 */
                private String mccClassId;
                /**
                 * A nested plan object whose fields share names with the top-level record. Nothing
                 * here copies or syncs values between them, so the two can hold different data.
                 */
                private PlanBean plan;
                /**
                 * Plain int code with no defined constants in this file.
                 */
                private int repayItemType;
                private int status;
                private int tradeAmount;
                /**
                 * Trade time, transfer time, create time and update time are four separate
                 * strings. No ordering among them is enforced.
                 */
                private String tradeTime;
                private int transferAmount;
                private String transferItemId;
                private String transferTime;
                private String updateTime;

                /**
                 * Returns the stored channel instance or null. Chained reads of its fee-rate
                 * objects need a null check at each step.
                 */
                public ChannelBeanXX getChannel() {
                    return channel;
                }

                public Object getChannelStatus() {
                    return channelStatus;
                }

                public String getChannelTip() {
                    return channelTip;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public int getFee() {
                    return fee;
                }

                public String getId() {
                    return id;
                }

                public String getMccClassId() {
                    return mccClassId;
                }

                /**
                 * Returns the nested PlanBean by reference, or null when unset.
                 */
                public PlanBean getPlan() {
                    return plan;
                }

                public int getRepayItemType() {
                    return repayItemType;
                }

                public int getStatus() {
                    return status;
                }

                public int getTradeAmount() {
                    return tradeAmount;
                }

                public String getTradeTime() {
                    return tradeTime;
                }

                public int getTransferAmount() {
                    return transferAmount;
                }

                public String getTransferItemId() {
                    return transferItemId;
                }

                public String getTransferTime() {
                    return transferTime;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                /**
                 * Stores the reference. Replacing it later does not change any ChannelBeanX or
                 * ChannelBean elsewhere in the tree.
                 */
                public void setChannel(ChannelBeanXX channel) {
                    this.channel = channel;
                }

                public void setChannelStatus(Object channelStatus) {
                    this.channelStatus = channelStatus;
                }

                public void setChannelTip(String channelTip) {
                    this.channelTip = channelTip;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setFee(int fee) {
                    this.fee = fee;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setMccClassId(String mccClassId) {
                    this.mccClassId = mccClassId;
                }

                public void setPlan(PlanBean plan) {
                    this.plan = plan;
                }

                public void setRepayItemType(int repayItemType) {
                    this.repayItemType = repayItemType;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setTradeAmount(int tradeAmount) {
                    this.tradeAmount = tradeAmount;
                }

                public void setTradeTime(String tradeTime) {
                    this.tradeTime = tradeTime;
                }

                public void setTransferAmount(int transferAmount) {
                    this.transferAmount = transferAmount;
                }

                public void setTransferItemId(String transferItemId) {
                    this.transferItemId = transferItemId;
                }

                public void setTransferTime(String transferTime) {
                    this.transferTime = transferTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                /**
                 * Channel data for a trade. It has the same fifteen fields as ChannelBeanX and
                 * ChannelBean, but shares no type with them beyond Object, so code that handles
                 * all three must be written once per type or copy fields one by one.
                 */
                public static class ChannelBeanXX {

                    /**
                     * areaSelectable and mccSelectable are plain booleans that default to false
                     * when unset.
                     */
                    private boolean areaSelectable;
                    /**
                     * Typed Object, so a reader must check its runtime type before using it.
                     */
                    private Object config;
                    private CostFeeRateInfoBeanXX costFeeRateInfo;
                    private String desc;
                    /**
                     * Unlike the String ids on the plan and trade objects, this id is an int. An
                     * unset id reads as 0.
                     */
                    private int id;
                    /**
                     * The field name starts with "is", which is why the getter below is isIsHot
                     * and the setter is setIsHot. Renaming any of the three changes the JavaBeans
                     * property name.
                     */
                    private boolean isHot;
                    private String mapId;
                    private boolean mccSelectable;
                    private MerchantDefaultFeeRateInfoBeanXX merchantDefaultFeeRateInfo;
                    private String name;
                    /**
                     * perMaxAmount and perMinAmount are independent ints, and nothing checks that
                     * the minimum is at most the maximum. When both are unset, each reads 0.
                     */
                    private int perMaxAmount;
                    private int perMinAmount;
                    /**
                     * Held as a String here, while trade and plan status fields are int. Comparing
                     * statuses across levels needs a conversion.
                     */
                    private String status;
                    private String type;
                    private String updateTime;

                    public Object getConfig() {
                        return config;
                    }

                    public CostFeeRateInfoBeanXX getCostFeeRateInfo() {
                        return costFeeRateInfo;
                    }

                    public String getDesc() {
                        return desc;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getMapId() {
                        return mapId;
                    }

                    public MerchantDefaultFeeRateInfoBeanXX getMerchantDefaultFeeRateInfo() {
                        return merchantDefaultFeeRateInfo;
                    }

                    public String getName() {
                        return name;
                    }

                    public int getPerMaxAmount() {
                        return perMaxAmount;
                    }

                    public int getPerMinAmount() {
                        return perMinAmount;
                    }

                    public String getStatus() {
                        return status;
                    }

                    public String getType() {
                        return type;
                    }

                    public String getUpdateTime() {
                        return updateTime;
                    }

                    public boolean isAreaSelectable() {
                        return areaSelectable;
                    }

                    /**
                     * Getter for the isHot field. The doubled prefix comes from the field name, so
                     * the JavaBeans property it exposes is isHot.
                     */
                    public boolean isIsHot() {
                        return isHot;
                    }

                    public boolean isMccSelectable() {
                        return mccSelectable;
                    }

                    public void setAreaSelectable(boolean areaSelectable) {
                        this.areaSelectable = areaSelectable;
                    }

                    public void setConfig(Object config) {
                        this.config = config;
                    }

                    public void setCostFeeRateInfo(CostFeeRateInfoBeanXX costFeeRateInfo) {
                        this.costFeeRateInfo = costFeeRateInfo;
                    }

                    public void setDesc(String desc) {
                        this.desc = desc;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setIsHot(boolean isHot) {
                        this.isHot = isHot;
                    }

                    public void setMapId(String mapId) {
                        this.mapId = mapId;
                    }

                    public void setMccSelectable(boolean mccSelectable) {
                        this.mccSelectable = mccSelectable;
                    }

                    /**
                     * Stores the given object, or null, without copying.
                     */
                    public void setMerchantDefaultFeeRateInfo(MerchantDefaultFeeRateInfoBeanXX merchantDefaultFeeRateInfo) {
                        this.merchantDefaultFeeRateInfo = merchantDefaultFeeRateInfo;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setPerMaxAmount(int perMaxAmount) {
                        this.perMaxAmount = perMaxAmount;
                    }

                    public void setPerMinAmount(int perMinAmount) {
                        this.perMinAmount = perMinAmount;
                    }

                    public void setStatus(String status) {
                        this.status = status;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public void setUpdateTime(String updateTime) {
                        this.updateTime = updateTime;
                    }

                    /**
                     * Four int fields with no behaviour. It has the same shape as
                     * MerchantDefaultFeeRateInfoBeanXX and the other fee-rate classes in this
                     * file, but is a separate type. A rate stored here can only be a whole number,
                     * so any fractional rate needs a scale applied outside this class.
                     */
                    public static class CostFeeRateInfoBeanXX {

                        /**
                         * daifuFee and daifuRate pair up with payFee and payRate in name only. No
                         * method combines them or checks a rate against a fee.
                         */
                        private int daifuFee;
                        private int daifuRate;
                        private int payFee;
                        private int payRate;

                        public int getDaifuFee() {
                            return daifuFee;
                        }

                        public int getDaifuRate() {
                            return daifuRate;
                        }

                        public int getPayFee() {
                            return payFee;
                        }

                        public int getPayRate() {
                            return payRate;
                        }

                        public void setDaifuFee(int daifuFee) {
                            this.daifuFee = daifuFee;
                        }

                        public void setDaifuRate(int daifuRate) {
                            this.daifuRate = daifuRate;
                        }

                        public void setPayFee(int payFee) {
                            this.payFee = payFee;
                        }

                        public void setPayRate(int payRate) {
                            this.payRate = payRate;
                        }
                    }

                    /**
                     * Same four int fields as CostFeeRateInfoBeanXX, held as a separate object
                     * under the channel. Nothing here compares the two sets or copies one into the
                     * other.
                     */
                    public static class MerchantDefaultFeeRateInfoBeanXX {

                        /**
                         * Defaults to 0 when unset, which cannot be told apart from a stored 0.
                         */
                        private int daifuFee;
                        private int daifuRate;
                        private int payFee;
                        private int payRate;

                        public int getDaifuFee() {
                            return daifuFee;
                        }

                        public int getDaifuRate() {
                            return daifuRate;
                        }

                        public int getPayFee() {
                            return payFee;
                        }

                        public int getPayRate() {
                            return payRate;
                        }

                        public void setDaifuFee(int daifuFee) {
                            this.daifuFee = daifuFee;
                        }

                        public void setDaifuRate(int daifuRate) {
                            this.daifuRate = daifuRate;
                        }

                        public void setPayFee(int payFee) {
                            this.payFee = payFee;
                        }

                        public void setPayRate(int payRate) {
                            this.payRate = payRate;
                        }
                    }
                }

                /**
                 * Plan data attached to one trade. Its nineteen fields have the same names and
                 * types as RepayPlanOrderBean, except that channel and feeRateInfo use the
                 * X-suffixed classes. Compared with the top-level class, it adds appName, channel
                 * and feeRateInfo but has no planDetail or item counts.
                 */
                public static class PlanBean {

                    private String agentId;
                    /**
                     * Plain text field stored as given. It exists here and in RepayPlanOrderBean
                     * but not at the top level.
                     */
                    private String appName;
                    /**
                     * Int balance for this plan object. Nothing relates it to the top-level
                     * balance.
                     */
                    private int balance;
                    private String bankCardBindOrderId;
                    private String bankCardNo;
                    /**
                     * Typed ChannelBeanX, not the ChannelBeanXX used by the surrounding trade. The
                     * trade's channel and this plan's channel are therefore separate objects of
                     * separate types.
                     */
                    private ChannelBeanX channel;
                    private String channelPlanId;
                    private String cityName;
                    private String createTime;
                    private String deviceId;
                    private String dueDate;
                    /**
                     * Fee-rate block owned by the plan itself, separate from the two rate blocks
                     * inside its channel. It may be null when unset.
                     */
                    private FeeRateInfoBeanX feeRateInfo;
                    private String id;
                    private String merchantId;
                    private String provinceName;
                    private int repayMode;
                    /**
                     * Int code stored without checks. It defaults to 0.
                     */
                    private int status;
                    private int totalAmount;
                    private String updateTime;

                    public String getAgentId() {
                        return agentId;
                    }

                    public String getAppName() {
                        return appName;
                    }

                    public int getBalance() {
                        return balance;
                    }

                    public String getBankCardBindOrderId() {
                        return bankCardBindOrderId;
                    }

                    public String getBankCardNo() {
                        return bankCardNo;
                    }

                    /**
                     * Returns the ChannelBeanX reference or null.
                     */
                    public ChannelBeanX getChannel() {
                        return channel;
                    }

                    public String getChannelPlanId() {
                        return channelPlanId;
                    }

                    public String getCityName() {
                        return cityName;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }

                    public String getDeviceId() {
                        return deviceId;
                    }

                    public String getDueDate() {
                        return dueDate;
                    }

                    /**
                     * Returns the plan's own FeeRateInfoBeanX, not the rate objects reached
                     * through getChannel.
                     */
                    public FeeRateInfoBeanX getFeeRateInfo() {
                        return feeRateInfo;
                    }

                    public String getId() {
                        return id;
                    }

                    public String getMerchantId() {
                        return merchantId;
                    }

                    public String getProvinceName() {
                        return provinceName;
                    }

                    public int getRepayMode() {
                        return repayMode;
                    }

                    public int getStatus() {
                        return status;
                    }

                    public int getTotalAmount() {
                        return totalAmount;
                    }

                    public String getUpdateTime() {
                        return updateTime;
                    }

                    public void setAgentId(String agentId) {
                        this.agentId = agentId;
                    }

                    public void setAppName(String appName) {
                        this.appName = appName;
                    }

                    public void setBalance(int balance) {
                        this.balance = balance;
                    }

                    public void setBankCardBindOrderId(String bankCardBindOrderId) {
                        this.bankCardBindOrderId = bankCardBindOrderId;
                    }

                    public void setBankCardNo(String bankCardNo) {
                        this.bankCardNo = bankCardNo;
                    }

                    /**
                     * Stores the reference. Passing null clears the link.
                     */
                    public void setChannel(ChannelBeanX channel) {
                        this.channel = channel;
                    }

                    public void setChannelPlanId(String channelPlanId) {
                        this.channelPlanId = channelPlanId;
                    }

                    public void setCityName(String cityName) {
                        this.cityName = cityName;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public void setDeviceId(String deviceId) {
                        this.deviceId = deviceId;
                    }

                    public void setDueDate(String dueDate) {
                        this.dueDate = dueDate;
                    }

                    /**
                     * Assigns without copying, so a FeeRateInfoBeanX shared by two plans would
                     * show edits in both.
                     */
                    public void setFeeRateInfo(FeeRateInfoBeanX feeRateInfo) {
                        this.feeRateInfo = feeRateInfo;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setMerchantId(String merchantId) {
                        this.merchantId = merchantId;
                    }

                    public void setProvinceName(String provinceName) {
                        this.provinceName = provinceName;
                    }

                    public void setRepayMode(int repayMode) {
                        this.repayMode = repayMode;
                    }

                    public void setStatus(int status) {
                        this.status = status;
                    }

                    public void setTotalAmount(int totalAmount) {
                        this.totalAmount = totalAmount;
                    }

                    public void setUpdateTime(String updateTime) {
                        this.updateTime = updateTime;
                    }

                    /**
                     * Channel data for a nested plan, with the same fields as ChannelBeanXX and
                     * ChannelBean. Its two fee-rate members use the X-suffixed rate classes.
                     */
                    public static class ChannelBeanX {

                        private boolean areaSelectable;
                        private Object config;
                        private CostFeeRateInfoBeanX costFeeRateInfo;
                        private String desc;
                        /**
                         * Int id that defaults to 0, unlike the String ids on plan objects.
                         */
                        private int id;
                        private boolean isHot;
                        private String mapId;
                        private boolean mccSelectable;
                        private MerchantDefaultFeeRateInfoBeanX merchantDefaultFeeRateInfo;
                        private String name;
                        /**
                         * No check that perMinAmount does not exceed perMaxAmount. Both read 0 if
                         * never set.
                         */
                        private int perMaxAmount;
                        private int perMinAmount;
                        /**
                         * String-typed status, matching the other channel classes but not the int
                         * status on plans.
                         */
                        private String status;
                        private String type;
                        private String updateTime;

                        public Object getConfig() {
                            return config;
                        }

                        public CostFeeRateInfoBeanX getCostFeeRateInfo() {
                            return costFeeRateInfo;
                        }

                        public String getDesc() {
                            return desc;
                        }

                        public int getId() {
                            return id;
                        }

                        public String getMapId() {
                            return mapId;
                        }

                        public MerchantDefaultFeeRateInfoBeanX getMerchantDefaultFeeRateInfo() {
                            return merchantDefaultFeeRateInfo;
                        }

                        public String getName() {
                            return name;
                        }

                        public int getPerMaxAmount() {
                            return perMaxAmount;
                        }

                        public int getPerMinAmount() {
                            return perMinAmount;
                        }

                        public String getStatus() {
                            return status;
                        }

                        public String getType() {
                            return type;
                        }

                        public String getUpdateTime() {
                            return updateTime;
                        }

                        public boolean isAreaSelectable() {
                            return areaSelectable;
                        }

                        /**
                         * The getter is isIsHot because the field is named isHot. Its paired
                         * setter is setIsHot.
                         */
                        public boolean isIsHot() {
                            return isHot;
                        }

                        public boolean isMccSelectable() {
                            return mccSelectable;
                        }

                        public void setAreaSelectable(boolean areaSelectable) {
                            this.areaSelectable = areaSelectable;
                        }

                        public void setConfig(Object config) {
                            this.config = config;
                        }

                        /**
                         * Stores the reference to the cost rate block.
                         */
                        public void setCostFeeRateInfo(CostFeeRateInfoBeanX costFeeRateInfo) {
                            this.costFeeRateInfo = costFeeRateInfo;
                        }

                        public void setDesc(String desc) {
                            this.desc = desc;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public void setIsHot(boolean isHot) {
                            this.isHot = isHot;
                        }

                        public void setMapId(String mapId) {
                            this.mapId = mapId;
                        }

                        public void setMccSelectable(boolean mccSelectable) {
                            this.mccSelectable = mccSelectable;
                        }

                        public void setMerchantDefaultFeeRateInfo(MerchantDefaultFeeRateInfoBeanX merchantDefaultFeeRateInfo) {
                            this.merchantDefaultFeeRateInfo = merchantDefaultFeeRateInfo;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public void setPerMaxAmount(int perMaxAmount) {
                            this.perMaxAmount = perMaxAmount;
                        }

                        public void setPerMinAmount(int perMinAmount) {
                            this.perMinAmount = perMinAmount;
                        }

                        public void setStatus(String status) {
                            this.status = status;
                        }

                        public void setType(String type) {
                            this.type = type;
                        }

                        public void setUpdateTime(String updateTime) {
                            this.updateTime = updateTime;
                        }

                        /**
                         * Four-int rate block under ChannelBeanX, with a layout identical to the
                         * other rate classes but no shared type with them.
                         */
                        public static class CostFeeRateInfoBeanX {

                            /**
                             * Whole-number fee and rate fields with defaults of 0. No arithmetic
                             * on them exists in this class.
                             */
                            private int daifuFee;
                            private int daifuRate;
                            private int payFee;
                            private int payRate;

                            public int getDaifuFee() {
                                return daifuFee;
                            }

                            public int getDaifuRate() {
                                return daifuRate;
                            }

                            public int getPayFee() {
                                return payFee;
                            }

                            public int getPayRate() {
                                return payRate;
                            }

                            public void setDaifuFee(int daifuFee) {
                                this.daifuFee = daifuFee;
                            }

                            public void setDaifuRate(int daifuRate) {
                                this.daifuRate = daifuRate;
                            }

                            public void setPayFee(int payFee) {
                                this.payFee = payFee;
                            }

                            public void setPayRate(int payRate) {
                                this.payRate = payRate;
                            }
                        }

                        /**
                         * Second four-int rate block under ChannelBeanX. Its values are
                         * independent of CostFeeRateInfoBeanX.
                         */
                        public static class MerchantDefaultFeeRateInfoBeanX {

                            private int daifuFee;
                            private int daifuRate;
                            private int payFee;
                            private int payRate;

                            public int getDaifuFee() {
                                return daifuFee;
                            }

                            public int getDaifuRate() {
                                return daifuRate;
                            }

                            public int getPayFee() {
                                return payFee;
                            }

                            public int getPayRate() {
                                return payRate;
                            }

                            public void setDaifuFee(int daifuFee) {
                                this.daifuFee = daifuFee;
                            }

                            public void setDaifuRate(int daifuRate) {
                                this.daifuRate = daifuRate;
                            }

                            public void setPayFee(int payFee) {
                                this.payFee = payFee;
                            }

                            public void setPayRate(int payRate) {
                                this.payRate = payRate;
                            }
                        }
                    }

                    /**
                     * Rate block held directly by PlanBean rather than by a channel. Its four ints
                     * are set and read with no checks.
                     */
                    public static class FeeRateInfoBeanX {

                        /**
                         * Zero when unset. daifuFee and payFee are separate values.
                         */
                        private int daifuFee;
                        private int daifuRate;
                        private int payFee;
                        private int payRate;

                        public int getDaifuFee() {
                            return daifuFee;
                        }

                        public int getDaifuRate() {
                            return daifuRate;
                        }

                        public int getPayFee() {
                            return payFee;
                        }

                        public int getPayRate() {
                            return payRate;
                        }

                        public void setDaifuFee(int daifuFee) {
                            this.daifuFee = daifuFee;
                        }

                        public void setDaifuRate(int daifuRate) {
                            this.daifuRate = daifuRate;
                        }

                        public void setPayFee(int payFee) {
                            this.payFee = payFee;
                        }

                        public void setPayRate(int payRate) {
                            this.payRate = payRate;
                        }
                    }
                }
            }
        }

        /**
         * The single order object under PlanDetailBean. It has the same field names as PlanBean,
         * with ChannelBean and FeeRateInfoBean as its nested types, and is not the same object as
         * any trade's plan.
         */
        public static class RepayPlanOrderBean {

            /**
             * The id and location strings here are separate from those on the top-level record and
             * on each PlanBean. Nothing in this file syncs them.
             */
            private String agentId;
            private String appName;
            private int balance;
            private String bankCardBindOrderId;
            private String bankCardNo;
            /**
             * Typed ChannelBean, the third channel class in this tree. It has the same fields as
             * the others, but is not assignable to or from them.
             */
            private ChannelBean channel;
            private String channelPlanId;
            private String cityName;
            private String createTime;
            private String deviceId;
            private String dueDate;
            /**
             * Order-level rate block, independent of the rate blocks inside its channel.
             */
            private FeeRateInfoBean feeRateInfo;
            private String id;
            private String merchantId;
            private String provinceName;
            private int repayMode;
            private int status;
            /**
             * Int amount for the order, with no link enforced to the top-level totalAmount.
             */
            private int totalAmount;
            private String updateTime;

            public String getAgentId() {
                return agentId;
            }

            public String getAppName() {
                return appName;
            }

            public int getBalance() {
                return balance;
            }

            public String getBankCardBindOrderId() {
                return bankCardBindOrderId;
            }

            public String getBankCardNo() {
                return bankCardNo;
            }

            /**
             * Returns the ChannelBean reference or null.
             */
            public ChannelBean getChannel() {
                return channel;
            }

            public String getChannelPlanId() {
                return channelPlanId;
            }

            public String getCityName() {
                return cityName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public String getDueDate() {
                return dueDate;
            }

            /**
             * Returns the stored FeeRateInfoBean or null.
             */
            public FeeRateInfoBean getFeeRateInfo() {
                return feeRateInfo;
            }

            public String getId() {
                return id;
            }

            public String getMerchantId() {
                return merchantId;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public int getRepayMode() {
                return repayMode;
            }

            public int getStatus() {
                return status;
            }

            public int getTotalAmount() {
                return totalAmount;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setAgentId(String agentId) {
                this.agentId = agentId;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public void setBalance(int balance) {
                this.balance = balance;
            }

            public void setBankCardBindOrderId(String bankCardBindOrderId) {
                this.bankCardBindOrderId = bankCardBindOrderId;
            }

            public void setBankCardNo(String bankCardNo) {
                this.bankCardNo = bankCardNo;
            }

            /**
             * Stores the caller's ChannelBean by reference.
             */
            public void setChannel(ChannelBean channel) {
                this.channel = channel;
            }

            public void setChannelPlanId(String channelPlanId) {
                this.channelPlanId = channelPlanId;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public void setDueDate(String dueDate) {
                this.dueDate = dueDate;
            }

            public void setFeeRateInfo(FeeRateInfoBean feeRateInfo) {
                this.feeRateInfo = feeRateInfo;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMerchantId(String merchantId) {
                this.merchantId = merchantId;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public void setRepayMode(int repayMode) {
                this.repayMode = repayMode;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTotalAmount(int totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * Channel data under the repay order, with the same fields and behaviour as
             * ChannelBeanXX and ChannelBean X but its own rate block types.
             */
            public static class ChannelBean {

                private boolean areaSelectable;
                private Object config;
                private CostFeeRateInfoBean costFeeRateInfo;
                private String desc;
                /**
                 * Int id, 0 when unset.
                 */
                private int id;
                private boolean isHot;
                private String mapId;
                private boolean mccSelectable;
                private MerchantDefaultFeeRateInfoBean merchantDefaultFeeRateInfo;
                private String name;
                /**
                 * Independent bounds with no ordering check. Both default to 0.
                 */
                private int perMaxAmount;
                private int perMinAmount;
                private String status;
                private String type;
                private String updateTime;

                public Object getConfig() {
                    return config;
                }

                public CostFeeRateInfoBean getCostFeeRateInfo() {
                    return costFeeRateInfo;
                }

                public String getDesc() {
                    return desc;
                }

                public int getId() {
                    return id;
                }

                public String getMapId() {
                    return mapId;
                }

                public MerchantDefaultFeeRateInfoBean getMerchantDefaultFeeRateInfo() {
                    return merchantDefaultFeeRateInfo;
                }

                public String getName() {
                    return name;
                }

                public int getPerMaxAmount() {
                    return perMaxAmount;
                }

                public int getPerMinAmount() {
                    return perMinAmount;
                }

                public String getStatus() {
                    return status;
                }

                public String getType() {
                    return type;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public boolean isAreaSelectable() {
                    return areaSelectable;
                }

                /**
                 * Returns the isHot flag. The name is doubled because the field starts with "is".
                 */
                public boolean isIsHot() {
                    return isHot;
                }

                public boolean isMccSelectable() {
                    return mccSelectable;
                }

                public void setAreaSelectable(boolean areaSelectable) {
                    this.areaSelectable = areaSelectable;
                }

                public void setConfig(Object config) {
                    this.config = config;
                }

                /**
                 * Assigns the reference, or null, without validation.
                 */
                public void setCostFeeRateInfo(CostFeeRateInfoBean costFeeRateInfo) {
                    this.costFeeRateInfo = costFeeRateInfo;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setIsHot(boolean isHot) {
                    this.isHot = isHot;
                }

                public void setMapId(String mapId) {
                    this.mapId = mapId;
                }

                public void setMccSelectable(boolean mccSelectable) {
                    this.mccSelectable = mccSelectable;
                }

                public void setMerchantDefaultFeeRateInfo(MerchantDefaultFeeRateInfoBean merchantDefaultFeeRateInfo) {
                    this.merchantDefaultFeeRateInfo = merchantDefaultFeeRateInfo;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPerMaxAmount(int perMaxAmount) {
                    this.perMaxAmount = perMaxAmount;
                }

                public void setPerMinAmount(int perMinAmount) {
                    this.perMinAmount = perMinAmount;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                /**
                 * Four-int cost rate block under ChannelBean. Whole numbers only, with no derived
                 * values.
                 */
                public static class CostFeeRateInfoBean {

                    /**
                     * Unset fields read 0, the same as a stored zero.
                     */
                    private int daifuFee;
                    private int daifuRate;
                    private int payFee;
                    private int payRate;

                    public int getDaifuFee() {
                        return daifuFee;
                    }

                    public int getDaifuRate() {
                        return daifuRate;
                    }

                    public int getPayFee() {
                        return payFee;
                    }

                    public int getPayRate() {
                        return payRate;
                    }

                    public void setDaifuFee(int daifuFee) {
                        this.daifuFee = daifuFee;
                    }

                    public void setDaifuRate(int daifuRate) {
                        this.daifuRate = daifuRate;
                    }

                    public void setPayFee(int payFee) {
                        this.payFee = payFee;
                    }

                    public void setPayRate(int payRate) {
                        this.payRate = payRate;
                    }
                }

                /**
                 * Merchant default rate block under ChannelBean, held apart from
                 * CostFeeRateInfoBean with no comparison between them.
                 */
                public static class MerchantDefaultFeeRateInfoBean {

                    /**
                     * Plain ints with no range check, so negative values are stored as given.
                     */
                    private int daifuFee;
                    private int daifuRate;
                    private int payFee;
                    private int payRate;

                    public int getDaifuFee() {
                        return daifuFee;
                    }

                    public int getDaifuRate() {
                        return daifuRate;
                    }

                    public int getPayFee() {
                        return payFee;
                    }

                    public int getPayRate() {
                        return payRate;
                    }

                    public void setDaifuFee(int daifuFee) {
                        this.daifuFee = daifuFee;
                    }

                    public void setDaifuRate(int daifuRate) {
                        this.daifuRate = daifuRate;
                    }

                    public void setPayFee(int payFee) {
                        this.payFee = payFee;
                    }

                    public void setPayRate(int payRate) {
                        this.payRate = payRate;
                    }
                }
            }

            /**
             * Order-level rate block owned by RepayPlanOrderBean directly. Its shape matches the
             * channel's rate blocks, but it is a separate type.
             */
            public static class FeeRateInfoBean {

                /**
                 * daifuFee, daifuRate, payFee and payRate are stored independently and default to
                 * 0.
                 */
                private int daifuFee;
                private int daifuRate;
                private int payFee;
                private int payRate;

                public int getDaifuFee() {
                    return daifuFee;
                }

                public int getDaifuRate() {
                    return daifuRate;
                }

                public int getPayFee() {
                    return payFee;
                }

                public int getPayRate() {
                    return payRate;
                }

                /**
                 * Overwrites the previous value with no check. The same holds for the three
                 * setters that follow.
                 */
                public void setDaifuFee(int daifuFee) {
                    this.daifuFee = daifuFee;
                }

                public void setDaifuRate(int daifuRate) {
                    this.daifuRate = daifuRate;
                }

                public void setPayFee(int payFee) {
                    this.payFee = payFee;
                }

                public void setPayRate(int payRate) {
                    this.payRate = payRate;
                }
            }
        }
    }
}
