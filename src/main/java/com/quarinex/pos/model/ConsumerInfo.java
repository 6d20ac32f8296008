/*
 * Holds one customer archive record: tenant and platform numbers, codes and names for the
 * customer, company and category, bank and tax details, contact phones, address parts, the
 * responsible employee, and creator and updater. Fields are public with plain getters and setters
 * named after the snake_case fields, which store and return values unchanged. The nested
 * GetConsumerRequest carries the customer code and platform number used to ask for such a record.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

import base.BaseModel;

/**
 * 客户信息
 */
public class ConsumerInfo implements BaseModel, Serializable {

    public String mtenant_id;                       //租户id
    public String cust_code;                        //客户档案编码
    public String build_dept_code;                  //建档公司编码
    public String build_dept_name;                  //建档公司名称
    /**
     * An int, so it reads 0 when never set; the existing comment gives 1 as distributor, and this
     * class handles no value specially.
     */
    public int cust_relegat;                        //客户成员属性(1: 分销商）
    public String customer_symbol;                  //客户标识
    public String cust_name;                        //客户档案名称
    /**
     * Bank account number kept as a string, so leading zeros are preserved exactly as given.
     */
    public String bank_account;                     //银行账号
    public String bank_account_name;                //银行账户名
    public String category_code;                    //客户档案名分类编码
    public String category_name;                    //客户档案名分类名称
    public String taxpayer_num;                     //纳税人识别码
    public String link_man_name;                    //联系人名称
    /**
     * Phone numbers are strings, so leading zeros and symbols such as '+' are kept as entered.
     */
    public String link_man_phone;                   //电话
    public String link_man_sp_phone;                //手机
    public String postal_code;                      //邮编
    /**
     * Address parts are separate fields; nothing here joins county, city, province and address
     * into one string.
     */
    public String county_name;                      //县(区)名称
    public String city_name;                        //市名称
    public String province_name;                    //省名称
    public String address;                          //地址
    public String ibps_code;                        //申办员工编码
    public String ibps_name;                        //申办员工名
    public String remark;                           //备注
    /**
     * Same value as GetConsumerRequest._platform_num under a different field name, so code copying
     * between the two must map the field by hand.
     */
    public String platform_num;                     //平台编号
    /**
     * An int with no documented values; it is only stored and returned, and reads 0 when never
     * set.
     */
    public int location_state;
    public String create_user_id;                    //创建人id
    public String create_user_name;                  //创建人
    public String update_user_id;                   //更新人id
    public String update_user_name;                 //更新人

    /**
     * Getters return the stored value with no defaulting, so an unset string comes back null.
     */
    public String getAddress() {
        return address;
    }

    public String getBank_account() {
        return bank_account;
    }

    public String getBank_account_name() {
        return bank_account_name;
    }

    public String getBuild_dept_code() {
        return build_dept_code;
    }

    public String getBuild_dept_name() {
        return build_dept_name;
    }

    public String getCategory_code() {
        return category_code;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCounty_name() {
        return county_name;
    }

    public String getCreate_user_id() {
        return create_user_id;
    }

    public String getCreate_user_name() {
        return create_user_name;
    }

    public String getCust_code() {
        return cust_code;
    }

    public String getCust_name() {
        return cust_name;
    }

    public int getCust_relegat() {
        return cust_relegat;
    }

    public String getCustomer_symbol() {
        return customer_symbol;
    }

    public String getIbps_code() {
        return ibps_code;
    }

    public String getIbps_name() {
        return ibps_name;
    }

    public String getLink_man_name() {
        return link_man_name;
    }

    public String getLink_man_phone() {
        return link_man_phone;
    }

    public String getLink_man_sp_phone() {
        return link_man_sp_phone;
    }

    public int getLocation_state() {
        return location_state;
    }

    public String getMtenant_id() {
        return mtenant_id;
    }

    public String getPlatform_num() {
        return platform_num;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getRemark() {
        return remark;
    }

    public String getTaxpayer_num() {
        return taxpayer_num;
    }

    public String getUpdate_user_id() {
        return update_user_id;
    }

    public String getUpdate_user_name() {
        return update_user_name;
    }

    /**
     * Setters store the argument as is, with no trimming or null check.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public void setBank_account_name(String bank_account_name) {
        this.bank_account_name = bank_account_name;
    }

    public void setBuild_dept_code(String build_dept_code) {
        this.build_dept_code = build_dept_code;
    }

    public void setBuild_dept_name(String build_dept_name) {
        this.build_dept_name = build_dept_name;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setCounty_name(String county_name) {
        this.county_name = county_name;
    }

    public void setCreate_user_id(String create_user_id) {
        this.create_user_id = create_user_id;
    }

    public void setCreate_user_name(String create_user_name) {
        this.create_user_name = create_user_name;
    }

    public void setCust_code(String cust_code) {
        this.cust_code = cust_code;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public void setCust_relegat(int cust_relegat) {
        this.cust_relegat = cust_relegat;
    }

    public void setCustomer_symbol(String customer_symbol) {
        this.customer_symbol = customer_symbol;
    }

    public void setIbps_code(String ibps_code) {
        this.ibps_code = ibps_code;
    }

    public void setIbps_name(String ibps_name) {
        this.ibps_name = ibps_name;
    }

    public void setLink_man_name(String link_man_name) {
        this.link_man_name = link_man_name;
    }

    public void setLink_man_phone(String link_man_phone) {
        this.link_man_phone = link_man_phone;
    }

    public void setLink_man_sp_phone(String link_man_sp_phone) {
        this.link_man_sp_phone = link_man_sp_phone;
    }

    public void setLocation_state(int location_state) {
        this.location_state = location_state;
    }

    public void setMtenant_id(String mtenant_id) {
        this.mtenant_id = mtenant_id;
    }

    public void setPlatform_num(String platform_num) {
        this.platform_num = platform_num;
    }

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTaxpayer_num(String taxpayer_num) {
        this.taxpayer_num = taxpayer_num;
    }

    public void setUpdate_user_id(String update_user_id) {
        this.update_user_id = update_user_id;
    }

    public void setUpdate_user_name(String update_user_name) {
        this.update_user_name = update_user_name;
    }

    /**
     * Request for one customer: cust_code names the record and _platform_num the platform, both
     * plain strings with no validation.
     */
    public static class GetConsumerRequest implements BaseModel, Serializable {
        public String cust_code;
        public String _platform_num;  //平台编号

        public String getCust_code() {
            return cust_code;
        }

        /**
         * The accessor keeps the field's leading underscore, so it is get_platform_num rather than
         * getPlatform_num.
         */
        public String get_platform_num() {
            return _platform_num;
        }

        public void setCust_code(String cust_code) {
            this.cust_code = cust_code;
        }

        public void set_platform_num(String _platform_num) {
            this._platform_num = _platform_num;
        }

    }
}
