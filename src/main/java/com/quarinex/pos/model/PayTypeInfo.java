/*
 * Describes one payment type entry: text codes, a name, an icon string and a set of int flags,
 * plus two fields that hold extra per-instance state, select and posPayHeadModel. Every member is
 * a public field with a plain getter and setter, so reads and writes bypass any checks and the
 * class keeps no invariants between fields.
 */
package com.quarinex.pos.model;

import base.BaseModel;

public class PayTypeInfo implements BaseModel {

    /**
     * The is_ flags are ints, not booleans, so callers compare them against numbers; no range is
     * enforced, and each defaults to 0 when unset.
     */
    public int is_change;
    public String interface_code;
    public String payment_name;
    public int is_wallet_rec;
    public int apply_terminal;
    /**
     * Only stored here; no sorting by this value happens inside this class, so any ordering of a
     * list is up to the code that uses it.
     */
    public int show_sequence;
    public int is_service_sale;
    public String payment_code;
    public String mtenant_id;
    public String icon;
    public int is_score;
    public int is_payin;
    public int is_grant;
    public int is_refund;
    public int is_remark;

    /**
     * The getter is declared above the field it returns; Java permits this, and it reads
     * posPayHeadModel declared further down.
     */
    public PosPayHeadModel getPosPayHeadModel() {
        return posPayHeadModel;
    }

    public void setPosPayHeadModel(PosPayHeadModel posPayHeadModel) {
        this.posPayHeadModel = posPayHeadModel;
    }

    /**
     * Null until setPosPayHeadModel or a direct write assigns it; callers must handle the null
     * case.
     */
    public PosPayHeadModel posPayHeadModel;
    /**
     * Defaults to false for every new instance; isSelect follows the boolean getter naming instead
     * of get.
     */
    public boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getIs_change() {
        return is_change;
    }

    public void setIs_change(int is_change) {
        this.is_change = is_change;
    }

    public String getInterface_code() {
        return interface_code;
    }

    public void setInterface_code(String interface_code) {
        this.interface_code = interface_code;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public int getIs_wallet_rec() {
        return is_wallet_rec;
    }

    public void setIs_wallet_rec(int is_wallet_rec) {
        this.is_wallet_rec = is_wallet_rec;
    }

    public int getApply_terminal() {
        return apply_terminal;
    }

    public void setApply_terminal(int apply_terminal) {
        this.apply_terminal = apply_terminal;
    }

    public int getShow_sequence() {
        return show_sequence;
    }

    public void setShow_sequence(int show_sequence) {
        this.show_sequence = show_sequence;
    }

    public int getIs_service_sale() {
        return is_service_sale;
    }

    public void setIs_service_sale(int is_service_sale) {
        this.is_service_sale = is_service_sale;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public String getMtenant_id() {
        return mtenant_id;
    }

    public void setMtenant_id(String mtenant_id) {
        this.mtenant_id = mtenant_id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIs_score() {
        return is_score;
    }

    public void setIs_score(int is_score) {
        this.is_score = is_score;
    }

    public int getIs_payin() {
        return is_payin;
    }

    public void setIs_payin(int is_payin) {
        this.is_payin = is_payin;
    }

    public int getIs_grant() {
        return is_grant;
    }

    public void setIs_grant(int is_grant) {
        this.is_grant = is_grant;
    }

    public int getIs_refund() {
        return is_refund;
    }

    public void setIs_refund(int is_refund) {
        this.is_refund = is_refund;
    }

    public int getIs_remark() {
        return is_remark;
    }

    public void setIs_remark(int is_remark) {
        this.is_remark = is_remark;
    }

}
