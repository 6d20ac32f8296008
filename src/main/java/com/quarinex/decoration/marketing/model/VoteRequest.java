/*
 * Holds the fields of a vote request as public mutable fields, each with a getter and a setter.
 * The constructor creates cover_img, extend, config_group, rewards and options, so none of them is
 * null on a new instance. grant_reward_type starts at 2 and every other numeric field at 0. extend
 * is a VoteExtend whose store and coupon lists are also created empty, so a fresh request can be
 * filled in by adding to these lists without null checks.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;

import base.BaseModel;

public class VoteRequest implements BaseModel {

    /**
     * uuid and platform_uuid are plain long values, not java.util.UUID, and start at 0 until set.
     */
    public long uuid;
    public String organizer;
    public long platform_uuid;
    public String title;
    public ArrayList<CoverImgBean> cover_img;
    public VoteExtend extend;
    public int user_sign_flag;
    public int display;
    public int send_coupon_flag;
    public String desc;
    public int verify_flag;
    public int limit_chance_type;
    public int limit_chance_num;
    public int grant_reward_type=2;
    public int extra_chance;
    /**
     * Three start and end pairs are kept side by side: for the whole vote, for submission and for
     * granting. Nothing in this class checks their order, so an end before its start is stored as
     * it is.
     */
    public long start_time;
    public long end_time;
    public long submit_start_time;
    public long submit_end_time;
    public long grant_start_time;
    public long grant_end_time;
    public int limit_user_num;
    public ArrayList<AddRuleInfo.SingleRuleInfo> config_group;
    public ArrayList<PrizeInfo> rewards;
    public ArrayList<OptionInfo> options;





    /**
     * Creating these five objects here lets callers append to the lists, or to extend's lists,
     * straight away. A setter given null undoes this for its own field.
     */
    public VoteRequest() {
        cover_img=new ArrayList<>();
        extend=new VoteExtend();
        config_group=new ArrayList<>();
        rewards=new ArrayList<>();
        options=new ArrayList<>();
    }


    public int getSend_coupon_flag() {
        return send_coupon_flag;
    }

    public void setSend_coupon_flag(int send_coupon_flag) {
        this.send_coupon_flag = send_coupon_flag;
    }

    public long getUuid() {
        return uuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public String getOrganizer() {
        return organizer;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public long getPlatform_uuid() {
        return platform_uuid;
    }

    public void setPlatform_uuid(long platform_uuid) {
        this.platform_uuid = platform_uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public void setCover_img(ArrayList<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    /**
     * When the field is null, returns a new, empty VoteExtend but does not store it. Each such
     * call yields a different object, and edits made to it are lost unless it is passed to
     * setExtend. The field is non-null after construction, so this case only arises after
     * setExtend(null).
     */
    public VoteExtend getExtend() {

        return extend==null?new VoteExtend():extend;
    }

    public void setExtend(VoteExtend extend) {
        this.extend = extend;
    }

    public int getUser_sign_flag() {
        return user_sign_flag;
    }

    public void setUser_sign_flag(int user_sign_flag) {
        this.user_sign_flag = user_sign_flag;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getVerify_flag() {
        return verify_flag;
    }

    public void setVerify_flag(int verify_flag) {
        this.verify_flag = verify_flag;
    }

    public int getLimit_chance_type() {
        return limit_chance_type;
    }

    public void setLimit_chance_type(int limit_chance_type) {
        this.limit_chance_type = limit_chance_type;
    }

    public int getLimit_chance_num() {
        return limit_chance_num;
    }

    public void setLimit_chance_num(int limit_chance_num) {
        this.limit_chance_num = limit_chance_num;
    }

    public int getGrant_reward_type() {
        return grant_reward_type;
    }

    public void setGrant_reward_type(int grant_reward_type) {
        this.grant_reward_type = grant_reward_type;
    }

    public int getExtra_chance() {
        return extra_chance;
    }

    public void setExtra_chance(int extra_chance) {
        this.extra_chance = extra_chance;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public long getSubmit_start_time() {
        return submit_start_time;
    }

    public void setSubmit_start_time(long submit_start_time) {
        this.submit_start_time = submit_start_time;
    }

    public long getSubmit_end_time() {
        return submit_end_time;
    }

    public void setSubmit_end_time(long submit_end_time) {
        this.submit_end_time = submit_end_time;
    }

    public long getGrant_start_time() {
        return grant_start_time;
    }

    public void setGrant_start_time(long grant_start_time) {
        this.grant_start_time = grant_start_time;
    }

    public long getGrant_end_time() {
        return grant_end_time;
    }

    public void setGrant_end_time(long grant_end_time) {
        this.grant_end_time = grant_end_time;
    }

    public int getLimit_user_num() {
        return limit_user_num;
    }

    public void setLimit_user_num(int limit_user_num) {
        this.limit_user_num = limit_user_num;
    }

    public ArrayList<AddRuleInfo.SingleRuleInfo> getConfig_group() {
        return config_group;
    }

    public void setConfig_group(ArrayList<AddRuleInfo.SingleRuleInfo> config_group) {
        this.config_group = config_group;
    }

    /**
     * Returns the live list, so adding a PrizeInfo here changes this request directly.
     */
    public ArrayList<PrizeInfo> getRewards() {
        return rewards;
    }

    public void setRewards(ArrayList<PrizeInfo> rewards) {
        this.rewards = rewards;
    }

    public ArrayList<OptionInfo> getOptions() {
        return options;
    }

    /**
     * Replaces the list reference itself, so the caller's list is then shared with this request,
     * not copied.
     */
    public void setOptions(ArrayList<OptionInfo> options) {
        this.options = options;
    }


}
