/*
 * Mirrors a cashier response as plain nested beans: an envelope with an error number and message
 * wraps an order payment payload, which holds a list of pay types and a security block. Each pay
 * type carries detail rows and a promotion whose entries sit in two separate lists. Every field is
 * public and also has a getter and setter, so code can reach the same state either way. Setters
 * store the given reference as is, and no field has an initializer except level. The is-methods
 * turn int flags into booleans, and each is true only when its flag equals exactly 1.
 */
package com.quarinex.appcashier.model;

import java.util.List;

/**
 * Envelope for one response; no code here ties errno to data, so data stays null unless setData is
 * called or the field is assigned.
 */
public class CashierRespModel {
    /**
     * An int, so a value never assigned reads as 0, the same as an explicit 0.
     */
    public int errno;
    public String errmsg;
    /**
     * Holds the reference passed to setData without copying it, so later changes to that object
     * show up here.
     */
    public OrderPayModel data;

    /**
     * Returns the stored payload reference, or null if none was set.
     */
    public OrderPayModel getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public void setData(OrderPayModel data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * Order payment payload; fee fields are ints and time fields longs, and no method here derives
     * one from another, so needPayFee is not computed from totalFee or in any other way.
     */
    public static class OrderPayModel {
        public String orderId;
        public String uid;
        public long dealGenTime;
        /**
         * An int here, while JumpUrlModel.DetailInfo and PartnerType keep partner values as
         * Strings, so matching them needs a conversion such as String.valueOf(partnerId), which
         * turns 6 into "6".
         */
        public int partnerId;
        /**
         * A long with the same type as OrderAmountModel.timeLeft, so the value can be copied
         * across without a cast.
         */
        public long timeLeft;
        /**
         * An int, so the largest amount it can hold is 2147483647; no scaling or rounding happens
         * in this class.
         */
        public int totalFee;
        public String orderNoticeDesc;
        public String pictUrl;
        public int needPayFee;
        public String adsInfo;
        /**
         * Stays null until assigned; null and an empty list are distinct states, so callers check
         * for null before iterating.
         */
        public List<PayTypeModel> payTypeList;
        /**
         * Null until assigned, like every reference field here.
         */
        public SecInfo secInfo;

        public String getAdsInfo() {
            return adsInfo;
        }

        public long getDealGenTime() {
            return dealGenTime;
        }

        public int getNeedPayFee() {
            return needPayFee;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNoticeDesc() {
            return orderNoticeDesc;
        }

        public int getPartnerId() {
            return partnerId;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * payload.
         */
        public List<PayTypeModel> getPayTypeList() {
            return payTypeList;
        }

        public String getPictUrl() {
            return pictUrl;
        }

        public SecInfo getSecInfo() {
            return secInfo;
        }

        public long getTimeLeft() {
            return timeLeft;
        }

        public int getTotalFee() {
            return totalFee;
        }

        public String getUid() {
            return uid;
        }

        public void setAdsInfo(String adsInfo) {
            this.adsInfo = adsInfo;
        }

        public void setDealGenTime(long dealGenTime) {
            this.dealGenTime = dealGenTime;
        }

        public void setNeedPayFee(int needPayFee) {
            this.needPayFee = needPayFee;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderNoticeDesc(String orderNoticeDesc) {
            this.orderNoticeDesc = orderNoticeDesc;
        }

        public void setPartnerId(int partnerId) {
            this.partnerId = partnerId;
        }

        public void setPayTypeList(List<PayTypeModel> payTypeList) {
            this.payTypeList = payTypeList;
        }

        public void setPictUrl(String pictUrl) {
            this.pictUrl = pictUrl;
        }

        public void setSecInfo(SecInfo secInfo) {
            this.secInfo = secInfo;
        }

        public void setTimeLeft(long timeLeft) {
            this.timeLeft = timeLeft;
        }

        public void setTotalFee(int totalFee) {
            this.totalFee = totalFee;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * One payment option; the int flags status, selected, isOpen and level are read through
         * the boolean methods below, while checkBox, authFlag and verifyMode are exposed only as
         * raw ints.
         */
        public static class PayTypeModel {
            public int id;
            public String type;
            /**
             * Defaults to 2, so isLevelOne is false until level is set to exactly 1; the
             * initializer runs at construction, before any setter.
             */
            public int level = 2;
            public String name;
            /**
             * An int here, whereas NormalPayModel.amount is a String, so mapping between them
             * needs formatting, for example 100 to "100".
             */
            public int amount;
            public String icon;
            public String iconUnable;
            public int status;
            public int selected;
            public int isOpen;
            /**
             * Holds a single String despite its name; the rows of this option are in detail.
             */
            public String list;
            public String addCard;
            public String activateUrl;
            public int balance;
            public int paid;
            public String alertMsg;
            public String buttonName;
            public String buttonUrl;
            public String adDesc;
            public int discountId;
            public String seType;
            /**
             * Null until assigned; each entry is a DetailModel row belonging to this option.
             */
            public List<DetailModel> detail;
            public int authFlag;
            /**
             * Null until assigned; holds the enabled and unavailable promotion lists for this
             * option.
             */
            public BxhPromotion promotion;
            public int checkBox;
            public int verifyMode;
            public String accountInfo;
            public String discountInfo;

            public String getAccountInfo() {
                return accountInfo;
            }

            public String getActivateUrl() {
                return activateUrl;
            }

            public String getAdDesc() {
                return adDesc;
            }

            public String getAddCard() {
                return addCard;
            }

            public String getAlertMsg() {
                return alertMsg;
            }

            public int getAmount() {
                return amount;
            }

            public int getAuthFlag() {
                return authFlag;
            }

            public int getBalance() {
                return balance;
            }

            public String getButtonName() {
                return buttonName;
            }

            public String getButtonUrl() {
                return buttonUrl;
            }

            public int getCheckBox() {
                return checkBox;
            }

            /**
             * Returns the stored list reference, so changes through it change this option.
             */
            public List<DetailModel> getDetail() {
                return detail;
            }

            public int getDiscountId() {
                return discountId;
            }

            public String getDiscountInfo() {
                return discountInfo;
            }

            public String getIcon() {
                return icon;
            }

            public String getIconUnable() {
                return iconUnable;
            }

            public int getId() {
                return id;
            }

            public int getIsOpen() {
                return isOpen;
            }

            public int getLevel() {
                return level;
            }

            public String getList() {
                return list;
            }

            public String getName() {
                return name;
            }

            public int getPaid() {
                return paid;
            }

            public BxhPromotion getPromotion() {
                return promotion;
            }

            public String getSeType() {
                return seType;
            }

            public int getSelected() {
                return selected;
            }

            public int getStatus() {
                return status;
            }

            public String getType() {
                return type;
            }

            public int getVerifyMode() {
                return verifyMode;
            }

            /**
             * True only for status 1; 0, 2 or any other value, including the default 0, gives
             * false.
             */
            public boolean isEnable() {
                return 1 == status;
            }

            /**
             * With the default level of 2 this returns false; after setLevel(1) it returns true,
             * and any other value keeps it false.
             */
            public boolean isLevelOne() {
                return 1 == level;
            }

            /**
             * Tests the int field isOpen; the method and the field share a name, which Java allows
             * because fields and methods use separate namespaces. Under JavaBeans naming this
             * boolean reader defines a read-only property called open, separate from the int
             * property isOpen that getIsOpen and setIsOpen define.
             */
            public boolean isOpen() {
                return 1 == isOpen;
            }

            /**
             * True only when selected equals 1; the int itself stays available through
             * getSelected.
             */
            public boolean isSelected() {
                return 1 == selected;
            }

            public void setAccountInfo(String accountInfo) {
                this.accountInfo = accountInfo;
            }

            public void setActivateUrl(String activateUrl) {
                this.activateUrl = activateUrl;
            }

            public void setAdDesc(String adDesc) {
                this.adDesc = adDesc;
            }

            public void setAddCard(String addCard) {
                this.addCard = addCard;
            }

            public void setAlertMsg(String alertMsg) {
                this.alertMsg = alertMsg;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public void setAuthFlag(int authFlag) {
                this.authFlag = authFlag;
            }

            public void setBalance(int balance) {
                this.balance = balance;
            }

            public void setButtonName(String buttonName) {
                this.buttonName = buttonName;
            }

            public void setButtonUrl(String buttonUrl) {
                this.buttonUrl = buttonUrl;
            }

            public void setCheckBox(int checkBox) {
                this.checkBox = checkBox;
            }

            public void setDetail(List<DetailModel> detail) {
                this.detail = detail;
            }

            public void setDiscountId(int discountId) {
                this.discountId = discountId;
            }

            public void setDiscountInfo(String discountInfo) {
                this.discountInfo = discountInfo;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setIconUnable(String iconUnable) {
                this.iconUnable = iconUnable;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsOpen(int isOpen) {
                this.isOpen = isOpen;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setList(String list) {
                this.list = list;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPaid(int paid) {
                this.paid = paid;
            }

            public void setPromotion(BxhPromotion promotion) {
                this.promotion = promotion;
            }

            public void setSeType(String seType) {
                this.seType = seType;
            }

            public void setSelected(int selected) {
                this.selected = selected;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setVerifyMode(int verifyMode) {
                this.verifyMode = verifyMode;
            }

            /**
             * One row under a pay type, carrying card, balance, instalment, interest and selection
             * fields; the boolean methods read only selected and availableFlag.
             */
            public static class DetailModel {
                public String name;
                public String cardNo;
                public int balance;
                public String pieceLine1;
                public String pieceLine2;
                public int selected;
                /**
                 * Separate from selected; none of the boolean methods in this class reads it.
                 */
                public int select;
                public String activity;
                public int money;
                public int amount;
                public int key;
                public int interest;
                public int totalInterest;
                /**
                 * A String, while the interest and amount fields beside it are ints.
                 */
                public String rate;
                public int num;
                public String cardId;
                public int instalmentTotal;
                public int orderAmount;
                public int totalAmount;
                /**
                 * Not consulted by isBxhDetailEnable, which reads availableFlag alone.
                 */
                public int canSelect;
                /**
                 * Unlike PayTypeModel.status, no method in this class tests this value.
                 */
                public int status;
                public int sku;
                public String context;

                public int visibleFlag;//是否可见
                public int availableFlag; //是否可选

                public String getActivity() {
                    return activity;
                }

                public int getAmount() {
                    return amount;
                }

                public int getAvailableFlag() {
                    return availableFlag;
                }

                public int getBalance() {
                    return balance;
                }

                public int getCanSelect() {
                    return canSelect;
                }

                public String getCardId() {
                    return cardId;
                }

                public String getCardNo() {
                    return cardNo;
                }

                public String getContext() {
                    return context;
                }

                public int getInstalmentTotal() {
                    return instalmentTotal;
                }

                public int getInterest() {
                    return interest;
                }

                public int getKey() {
                    return key;
                }

                public int getMoney() {
                    return money;
                }

                public String getName() {
                    return name;
                }

                public int getNum() {
                    return num;
                }

                public int getOrderAmount() {
                    return orderAmount;
                }

                public String getPieceLine1() {
                    return pieceLine1;
                }

                public String getPieceLine2() {
                    return pieceLine2;
                }

                public String getRate() {
                    return rate;
                }

                public int getSelect() {
                    return select;
                }

                public int getSelected() {
                    return selected;
                }

                public int getSku() {
                    return sku;
                }

                public int getStatus() {
                    return status;
                }

                public int getTotalAmount() {
                    return totalAmount;
                }

                public int getTotalInterest() {
                    return totalInterest;
                }

                public int getVisibleFlag() {
                    return visibleFlag;
                }

                /**
                 * True only when availableFlag is 1; the default 0 reads as unavailable, and
                 * status and canSelect do not affect the result.
                 */
                public boolean isBxhDetailEnable() {
                    return 1 == availableFlag;
                }

                /**
                 * Performs the same test as isSelected: both return true only when selected equals
                 * 1, so the two always agree.
                 */
                public boolean isBxhDetailSelected() {
                    return 1 == selected;
                }

                public boolean isSelected() {
                    return 1 == selected;
                }

                public void setActivity(String activity) {
                    this.activity = activity;
                }

                public void setAmount(int amount) {
                    this.amount = amount;
                }

                public void setAvailableFlag(int availableFlag) {
                    this.availableFlag = availableFlag;
                }

                public void setBalance(int balance) {
                    this.balance = balance;
                }

                public void setCanSelect(int canSelect) {
                    this.canSelect = canSelect;
                }

                public void setCardId(String cardId) {
                    this.cardId = cardId;
                }

                public void setCardNo(String cardNo) {
                    this.cardNo = cardNo;
                }

                public void setContext(String context) {
                    this.context = context;
                }

                public void setInstalmentTotal(int instalmentTotal) {
                    this.instalmentTotal = instalmentTotal;
                }

                public void setInterest(int interest) {
                    this.interest = interest;
                }

                public void setKey(int key) {
                    this.key = key;
                }

                public void setMoney(int money) {
                    this.money = money;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public void setOrderAmount(int orderAmount) {
                    this.orderAmount = orderAmount;
                }

                public void setPieceLine1(String pieceLine1) {
                    this.pieceLine1 = pieceLine1;
                }

                public void setPieceLine2(String pieceLine2) {
                    this.pieceLine2 = pieceLine2;
                }

                public void setRate(String rate) {
                    this.rate = rate;
                }

                public void setSelect(int select) {
                    this.select = select;
                }

                public void setSelected(int selected) {
                    this.selected = selected;
                }

                public void setSku(int sku) {
                    this.sku = sku;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setTotalAmount(int totalAmount) {
                    this.totalAmount = totalAmount;
                }

                public void setTotalInterest(int totalInterest) {
                    this.totalInterest = totalInterest;
                }

                public void setVisibleFlag(int visibleFlag) {
                    this.visibleFlag = visibleFlag;
                }
            }

            /**
             * Groups promotions into two separate lists; nothing here moves an entry between them
             * or checks that an entry appears in only one.
             */
            public static class BxhPromotion {
                /**
                 * Null until assigned, independent of unableList.
                 */
                public List<PromotionModel> enableList;
                public List<PromotionModel> unableList;

                public List<PromotionModel> getEnableList() {
                    return enableList;
                }

                public List<PromotionModel> getUnableList() {
                    return unableList;
                }

                public void setEnableList(List<PromotionModel> enableList) {
                    this.enableList = enableList;
                }

                public void setUnableList(List<PromotionModel> unableList) {
                    this.unableList = unableList;
                }

                /**
                 * One promotion entry; unableReason is a plain field with no link to the list the
                 * entry sits in.
                 */
                public static class PromotionModel {
                    public String type;
                    public String promotionCode;
                    public String promotionDescLabel;
                    /**
                     * Read as a boolean by isBxhPromotionSelected; any value other than 1 counts
                     * as not selected.
                     */
                    public int selected;
                    public String titleLabel;
                    public String timeLabel;
                    public String unableReason;

                    public String getPromotionCode() {
                        return promotionCode;
                    }

                    public String getPromotionDescLabel() {
                        return promotionDescLabel;
                    }

                    public int getSelected() {
                        return selected;
                    }

                    public String getTimeLabel() {
                        return timeLabel;
                    }

                    public String getTitleLabel() {
                        return titleLabel;
                    }

                    public String getType() {
                        return type;
                    }

                    public String getUnableReason() {
                        return unableReason;
                    }

                    /**
                     * True only for selected 1; other entries are not checked, so several entries
                     * in one list can each report true.
                     */
                    public boolean isBxhPromotionSelected() {
                        return 1 == selected;
                    }

                    public void setPromotionCode(String promotionCode) {
                        this.promotionCode = promotionCode;
                    }

                    public void setPromotionDescLabel(String promotionDescLabel) {
                        this.promotionDescLabel = promotionDescLabel;
                    }

                    public void setSelected(int selected) {
                        this.selected = selected;
                    }

                    public void setTimeLabel(String timeLabel) {
                        this.timeLabel = timeLabel;
                    }

                    public void setTitleLabel(String titleLabel) {
                        this.titleLabel = titleLabel;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public void setUnableReason(String unableReason) {
                        this.unableReason = unableReason;
                    }
                }

            }

        }

        /**
         * Groups two Strings with an int flag; no method interprets flag, so callers compare its
         * value themselves.
         */
        public static class SecInfo {
            public String passwdSetUrl;
            public String dialogMsg;
            /**
             * Defaults to 0 when never assigned, the same as an explicit 0.
             */
            public int flag;

            public String getDialogMsg() {
                return dialogMsg;
            }

            public int getFlag() {
                return flag;
            }

            public String getPasswdSetUrl() {
                return passwdSetUrl;
            }

            public void setDialogMsg(String dialogMsg) {
                this.dialogMsg = dialogMsg;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            public void setPasswdSetUrl(String passwdSetUrl) {
                this.passwdSetUrl = passwdSetUrl;
            }
        }

    }

}
