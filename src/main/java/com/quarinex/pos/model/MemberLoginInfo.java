/*
 * Carries one member's profile record: card number lists, level and tier labels, contact and
 * referral text, balance, growth and expiry figures. Each value is a public field with a getter
 * and setter that read and write it directly, with no checks or conversion, so direct field access
 * and accessor calls see the same data. Field declarations sit between accessor pairs, which has
 * no effect on behaviour. Ints start at 0, and strings and lists start at null until set.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

import base.BaseModel;

public class MemberLoginInfo implements Serializable, BaseModel{
    /**
     * Three separate card-number lists, each null until set. Nothing ties them together or removes
     * a number that appears in more than one of them.
     */
    public List<String> card_num_list;
    public List<String> pub_card_num_list;
    public List<String> bc_card_num_list;
    /**
     * Kept as a plain int with no range check, so an unset value reads as 0, the same as an
     * explicit 0.
     */
    public int sex;

    public int getIdentity_type() {
        return identity_type;
    }

    public void setIdentity_type(int identity_type) {
        this.identity_type = identity_type;
    }

    /**
     * Declared after the accessors that use it. Java allows a field to be used before its
     * declaration inside a class, so where it is placed makes no difference.
     */
    public int identity_type;
    public String level_name;//  会员等级名称
    public String tier_level; //  分销等级
    public String mobile_num; //  手机号码
    public String real_name; //  真实名称
    public String recommend_words; //  推荐语
    public String recruiter; //  招募商
    public String referrer; //  推荐人
    public String tierN_nme;
    public String manager;
    /**
     * Held as text rather than a boolean, so callers compare string contents. Null means the value
     * was never set.
     */
    public String is_set_tradepassword;
    public String creatordepartment;
    /**
     * The balance stays a String, so arithmetic needs parsing first. A null or non-numeric value
     * fails at that parsing step, not here.
     */
    public String pt_balance; // PT余额

    public String identity_num;
    /**
     * An int counter with no bounds, so negatives and values up to 2147483647 are stored
     * unchanged.
     */
    public int growth_val;

    public String getIdentity_num() {
        return identity_num;
    }

    public void setIdentity_num(String identity_num) {
        this.identity_num = identity_num;
    }

    public int getGrowth_val() {
        return growth_val;
    }

    public void setGrowth_val(int growth_val) {
        this.growth_val = growth_val;
    }

    public int getBirth_day() {
        return birth_day;
    }

    public void setBirth_day(int birth_day) {
        this.birth_day = birth_day;
    }

    public List<String> getCard_num_list() {
        return card_num_list;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list show
     * through getCard_num_list.
     */
    public void setCard_num_list(List<String> card_num_list) {
        this.card_num_list = card_num_list;
    }

    public List<String> getPub_card_num_list() {
        return pub_card_num_list;
    }

    public void setPub_card_num_list(List<String> pub_card_num_list) {
        this.pub_card_num_list = pub_card_num_list;
    }

    public List<String> getBc_card_num_list() {
        return bc_card_num_list;
    }

    public void setBc_card_num_list(List<String> bc_card_num_list) {
        this.bc_card_num_list = bc_card_num_list;
    }

    public int getGrowth_level() {
        return growth_level;
    }

    public void setGrowth_level(int growth_level) {
        this.growth_level = growth_level;
    }

    /**
     * The birthday is kept as a single int, not a date type, and this class enforces no format on
     * it.
     */
    public int birth_day; //生日
    public int growth_level; //成长等级

    public String getPt_balance() {
        return pt_balance;
    }

    public void setPt_balance(String pt_balance) {
        this.pt_balance = pt_balance;
    }

    public String getCreatordepartment() {
        return creatordepartment;
    }

    public void setCreatordepartment(String creatordepartment) {
        this.creatordepartment = creatordepartment;
    }

    public String getIs_set_tradepassword() {
        return is_set_tradepassword;
    }

    public void setIs_set_tradepassword(String is_set_tradepassword) {
        this.is_set_tradepassword = is_set_tradepassword;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    /**
     * The accessor names repeat the field name tierN_nme exactly, case and underscore included.
     */
    public String getTierN_nme() {
        return tierN_nme;
    }

    public void setTierN_nme(String tierN_nme) {
        this.tierN_nme = tierN_nme;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String uid;
    public String nick_name;
    /**
     * The expiring value is text while expiring_time is an int, so callers handle the two
     * differently.
     */
    public String expiring_val;
    public int expiring_time;//  距离到期时间

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getTier_level() {
        return tier_level;
    }

    public void setTier_level(String tier_level) {
        this.tier_level = tier_level;
    }

    public String getMobile_num() {
        return mobile_num;
    }

    public void setMobile_num(String mobile_num) {
        this.mobile_num = mobile_num;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getRecommend_words() {
        return recommend_words;
    }

    public void setRecommend_words(String recommend_words) {
        this.recommend_words = recommend_words;
    }

    public String getRecruiter() {
        return recruiter;
    }

    public void setRecruiter(String recruiter) {
        this.recruiter = recruiter;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getExpiring_val() {
        return expiring_val;
    }

    public void setExpiring_val(String expiring_val) {
        this.expiring_val = expiring_val;
    }

    public int getExpiring_time() {
        return expiring_time;
    }

    public void setExpiring_time(int expiring_time) {
        this.expiring_time = expiring_time;
    }

}
