/*
 * Flattens one payment option into display fields: plain booleans stand in for the int flags that
 * CashierRespModel's PayTypeModel tests against 1, amount is text, and card fields match those of
 * its DetailModel rows. It implements OrderProvider with a fixed order of 3, between
 * OrderAmountModel's 2 and CashierSpaceModel's 8.
 */
package com.quarinex.appcashier.model;

import app.base.OrderProvider;

public class NormalPayModel implements OrderProvider {
    public String name;
    /**
     * An int, while PayTypeModel.type is a String; nothing in this class converts between them.
     */
    public int payType;
    public String icon;
    /**
     * An int kept next to the icon String; both can be set, and this class does not choose between
     * them.
     */
    public int iconResource;
    public String left;
    public String discount;
    public boolean selected;//选择框是选中
    public boolean enable;//状态是可用
    /**
     * A field named isOpen whose accessors are isOpen() and setOpen(boolean), so tools that follow
     * JavaBeans naming call the property open, while tools that read fields directly see isOpen.
     */
    public boolean isOpen;
    public boolean hasDetail;
    public String addUrl;
    /**
     * Kept as a raw int, unlike selected and enable, which are booleans.
     */
    public int checkBox;
    /**
     * Text, not a number; PayTypeModel.amount is an int, so a mapping has to format it, for
     * example 100 to "100".
     */
    public String amount;
    public String listUrl;
    public String iconUnable;
    public String cardId;
    /**
     * An int, like the balance fields of PayTypeModel and DetailModel.
     */
    public int balance;
    public String cardNo;
    public int paid;
    public String adDesc;
    public String activateUrl;
    public String buttonName;
    public String buttonUrl;
    public int authFlag;

    public String getActivateUrl() {
        return activateUrl;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public String getAddUrl() {
        return addUrl;
    }

    public String getAmount() {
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

    public String getCardId() {
        return cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getCheckBox() {
        return checkBox;
    }

    public String getDiscount() {
        return discount;
    }

    public String getIcon() {
        return icon;
    }

    public int getIconResource() {
        return iconResource;
    }

    public String getIconUnable() {
        return iconUnable;
    }

    public String getLeft() {
        return left;
    }

    public String getListUrl() {
        return listUrl;
    }

    public String getName() {
        return name;
    }

    public int getPaid() {
        return paid;
    }

    public int getPayType() {
        return payType;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isHasDetail() {
        return hasDetail;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setActivateUrl(String activateUrl) {
        this.activateUrl = activateUrl;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public void setAddUrl(String addUrl) {
        this.addUrl = addUrl;
    }

    public void setAmount(String amount) {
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

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCheckBox(int checkBox) {
        this.checkBox = checkBox;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setHasDetail(boolean hasDetail) {
        this.hasDetail = hasDetail;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

    public void setIconUnable(String iconUnable) {
        this.iconUnable = iconUnable;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public void setListUrl(String listUrl) {
        this.listUrl = listUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Writes the isOpen field; the setter's name follows the property name open, not the field
     * name.
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The same rank 3 for every instance, whatever its fields hold, so this value alone cannot
     * tell two payment entries apart.
     */
    @Override
    public int getOrder() {
        return 3;
    }
}
