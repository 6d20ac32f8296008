/*
 * Holds a paged order-list result as a three-level tree: the response wraps one ResultBean, whose
 * list holds ListBean orders, each carrying FSkuItemsBean item lines. At every level, each field
 * is public and has a matching getter and setter that read and write it with no checks. Callers
 * can therefore use either path interchangeably. Nothing here computes or validates anything:
 * paging counters, totals and lists are stored exactly as set, with ints defaulting to 0 and
 * references to null.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

import base.BaseModel;

public class OrderListIndexResponse implements Serializable, BaseModel {

    /**
     * Null until set, so callers reading result.list must check both levels for null.
     */
    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * A static nested type, so it can be built without an OrderListIndexResponse instance.
     */
    public static class ResultBean implements Serializable, BaseModel {

        /**
         * Typed Object, so it holds whatever value the caller or deserializer supplies. Callers
         * must check its type before casting.
         */
        public Object group;
        /**
         * The paging counters are stored as given. Nothing here checks that start, limit, total
         * and realTotal agree with each other or with the size of list.
         */
        public int limit;
        public int realTotal;
        /**
         * Also an untyped Object, null by default and stored exactly as given.
         */
        public Object scrollId;
        public int start;
        public int total;
        /**
         * Null until set, unlike OrderModel's saleList, which has an empty default.
         */
        public List<ListBean> list;

        public Object getGroup() {
            return group;
        }

        public void setGroup(Object group) {
            this.group = group;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getRealTotal() {
            return realTotal;
        }

        public void setRealTotal(int realTotal) {
            this.realTotal = realTotal;
        }

        public Object getScrollId() {
            return scrollId;
        }

        public void setScrollId(Object scrollId) {
            this.scrollId = scrollId;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored reference, not a copy, so callers can change the list in place.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the passed list reference, so later changes the caller makes to that list appear
         * here.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One order record. Each field is public and has a getter and setter spelled the same way,
         * including the leading F and any underscores.
         */
        public static class ListBean implements Serializable, BaseModel{

            /**
             * The int time and id fields hold at most 2147483647 and default to 0, so an absent
             * value reads the same as 0.
             */
            public int FLastUpdateTime;
            /**
             * Fbdeal_id, Fdeal_id and Fdeal_code are independent fields, and nothing keeps them
             * consistent with each other.
             */
            public int Fbdeal_id;
            public int Fbdeal_type;
            public int Fbuyer_id;
            public String Fcasher_id;
            public int Fchannel_id;
            /**
             * Two 32-bit ints stored whole. This class applies no masks, so any meaning of the
             * individual bits is left to callers.
             */
            public int Fdeal_bit_property1;
            public int Fdeal_bit_property2;
            public int Fdeal_cancel_time;
            public String Fdeal_code;
            public int Fdeal_consign_time;
            public int Fdeal_delivery_type;
            /**
             * The extension data stays one raw string, so any structure inside it must be parsed
             * by callers.
             */
            public String Fdeal_ext_data;
            public int Fdeal_gen_time;
            public int Fdeal_id;
            public int Fdeal_pack_time;
            public int Fdeal_pay_suss_time;
            public int Fdeal_pay_type;
            public int Fdeal_produce_state;
            /**
             * As ints, these receiving codes cannot keep leading zeros, unlike the String
             * Fstore_code.
             */
            public int Fdeal_recv_city_code;
            public int Fdeal_recv_confirm_time;
            public int Fdeal_recv_province_code;
            public int Fdeal_recv_region_code;
            public int Fdeal_sale_mode;
            public int Fdeal_source;
            public int Fdeal_state;
            public int Fdeal_storage_from;
            /**
             * Total fee and total payment are separate ints. Neither is derived from the other or
             * from FSkuItems, and neither can hold a fraction.
             */
            public int Fdeal_total_fee;
            public int Fdeal_total_payment;
            public int Fdeal_type;
            public int Fdeal_verify_time;
            public int Fdelivery_end_time;
            public int Fdelivery_start_time;
            /**
             * The device source is text, while the channel and platform ids beside it are ints.
             */
            public String Fdevice_source;
            public int Fentity_id;
            public int FeventId;
            /**
             * These flag-like fields are ints, not booleans, so any value is accepted and callers
             * compare numbers.
             */
            public int FisAutoSend;
            public int FisGroupLadderOrder;
            public int FisGroupOrder;
            public int Fis_visible;
            public int Fplatform_id;
            /**
             * The receiver's address, mobile and name are plain strings, stored with no format
             * check.
             */
            public String Frecv_address;
            public int Frecv_area_code;
            public String Frecv_mobile;
            public String Frecv_name;
            public int Fseller_id;
            public String Fstore_code;
            /**
             * Fstore_io is an int beside the String store code and name, and no mapping between
             * them is kept here.
             */
            public int Fstore_io;
            public String Fstore_name;
            public String Fthird_order_id;
            /**
             * The double-underscore names carry into the accessor names, giving get__eagleType and
             * get__tenantId.
             */
            public String __eagleType;
            /**
             * The only long field in this class, so it alone can hold values above 2147483647.
             */
            public long __indexTime;
            public String __tenantId;
            /**
             * The accessor pair is get_id and set_id, matching the field's spelling.
             */
            public String _id;
            /**
             * Item lines for this order. The field is null until set and has no empty default.
             */
            public List<FSkuItemsBean> FSkuItems;

            public int getFLastUpdateTime() {
                return FLastUpdateTime;
            }

            /**
             * The capital L after F gives setFLastUpdateTime, unlike the underscore style of most
             * neighbouring accessors.
             */
            public void setFLastUpdateTime(int FLastUpdateTime) {
                this.FLastUpdateTime = FLastUpdateTime;
            }

            public int getFbdeal_id() {
                return Fbdeal_id;
            }

            public void setFbdeal_id(int Fbdeal_id) {
                this.Fbdeal_id = Fbdeal_id;
            }

            public int getFbdeal_type() {
                return Fbdeal_type;
            }

            public void setFbdeal_type(int Fbdeal_type) {
                this.Fbdeal_type = Fbdeal_type;
            }

            public int getFbuyer_id() {
                return Fbuyer_id;
            }

            public void setFbuyer_id(int Fbuyer_id) {
                this.Fbuyer_id = Fbuyer_id;
            }

            public String getFcasher_id() {
                return Fcasher_id;
            }

            public void setFcasher_id(String Fcasher_id) {
                this.Fcasher_id = Fcasher_id;
            }

            public int getFchannel_id() {
                return Fchannel_id;
            }

            public void setFchannel_id(int Fchannel_id) {
                this.Fchannel_id = Fchannel_id;
            }

            public int getFdeal_bit_property1() {
                return Fdeal_bit_property1;
            }

            public void setFdeal_bit_property1(int Fdeal_bit_property1) {
                this.Fdeal_bit_property1 = Fdeal_bit_property1;
            }

            public int getFdeal_bit_property2() {
                return Fdeal_bit_property2;
            }

            public void setFdeal_bit_property2(int Fdeal_bit_property2) {
                this.Fdeal_bit_property2 = Fdeal_bit_property2;
            }

            public int getFdeal_cancel_time() {
                return Fdeal_cancel_time;
            }

            public void setFdeal_cancel_time(int Fdeal_cancel_time) {
                this.Fdeal_cancel_time = Fdeal_cancel_time;
            }

            public String getFdeal_code() {
                return Fdeal_code;
            }

            public void setFdeal_code(String Fdeal_code) {
                this.Fdeal_code = Fdeal_code;
            }

            public int getFdeal_consign_time() {
                return Fdeal_consign_time;
            }

            public void setFdeal_consign_time(int Fdeal_consign_time) {
                this.Fdeal_consign_time = Fdeal_consign_time;
            }

            public int getFdeal_delivery_type() {
                return Fdeal_delivery_type;
            }

            public void setFdeal_delivery_type(int Fdeal_delivery_type) {
                this.Fdeal_delivery_type = Fdeal_delivery_type;
            }

            public String getFdeal_ext_data() {
                return Fdeal_ext_data;
            }

            public void setFdeal_ext_data(String Fdeal_ext_data) {
                this.Fdeal_ext_data = Fdeal_ext_data;
            }

            public int getFdeal_gen_time() {
                return Fdeal_gen_time;
            }

            public void setFdeal_gen_time(int Fdeal_gen_time) {
                this.Fdeal_gen_time = Fdeal_gen_time;
            }

            public int getFdeal_id() {
                return Fdeal_id;
            }

            public void setFdeal_id(int Fdeal_id) {
                this.Fdeal_id = Fdeal_id;
            }

            public int getFdeal_pack_time() {
                return Fdeal_pack_time;
            }

            public void setFdeal_pack_time(int Fdeal_pack_time) {
                this.Fdeal_pack_time = Fdeal_pack_time;
            }

            public int getFdeal_pay_suss_time() {
                return Fdeal_pay_suss_time;
            }

            public void setFdeal_pay_suss_time(int Fdeal_pay_suss_time) {
                this.Fdeal_pay_suss_time = Fdeal_pay_suss_time;
            }

            public int getFdeal_pay_type() {
                return Fdeal_pay_type;
            }

            public void setFdeal_pay_type(int Fdeal_pay_type) {
                this.Fdeal_pay_type = Fdeal_pay_type;
            }

            public int getFdeal_produce_state() {
                return Fdeal_produce_state;
            }

            public void setFdeal_produce_state(int Fdeal_produce_state) {
                this.Fdeal_produce_state = Fdeal_produce_state;
            }

            public int getFdeal_recv_city_code() {
                return Fdeal_recv_city_code;
            }

            public void setFdeal_recv_city_code(int Fdeal_recv_city_code) {
                this.Fdeal_recv_city_code = Fdeal_recv_city_code;
            }

            public int getFdeal_recv_confirm_time() {
                return Fdeal_recv_confirm_time;
            }

            public void setFdeal_recv_confirm_time(int Fdeal_recv_confirm_time) {
                this.Fdeal_recv_confirm_time = Fdeal_recv_confirm_time;
            }

            public int getFdeal_recv_province_code() {
                return Fdeal_recv_province_code;
            }

            public void setFdeal_recv_province_code(int Fdeal_recv_province_code) {
                this.Fdeal_recv_province_code = Fdeal_recv_province_code;
            }

            public int getFdeal_recv_region_code() {
                return Fdeal_recv_region_code;
            }

            public void setFdeal_recv_region_code(int Fdeal_recv_region_code) {
                this.Fdeal_recv_region_code = Fdeal_recv_region_code;
            }

            public int getFdeal_sale_mode() {
                return Fdeal_sale_mode;
            }

            public void setFdeal_sale_mode(int Fdeal_sale_mode) {
                this.Fdeal_sale_mode = Fdeal_sale_mode;
            }

            public int getFdeal_source() {
                return Fdeal_source;
            }

            public void setFdeal_source(int Fdeal_source) {
                this.Fdeal_source = Fdeal_source;
            }

            public int getFdeal_state() {
                return Fdeal_state;
            }

            public void setFdeal_state(int Fdeal_state) {
                this.Fdeal_state = Fdeal_state;
            }

            public int getFdeal_storage_from() {
                return Fdeal_storage_from;
            }

            public void setFdeal_storage_from(int Fdeal_storage_from) {
                this.Fdeal_storage_from = Fdeal_storage_from;
            }

            public int getFdeal_total_fee() {
                return Fdeal_total_fee;
            }

            public void setFdeal_total_fee(int Fdeal_total_fee) {
                this.Fdeal_total_fee = Fdeal_total_fee;
            }

            public int getFdeal_total_payment() {
                return Fdeal_total_payment;
            }

            public void setFdeal_total_payment(int Fdeal_total_payment) {
                this.Fdeal_total_payment = Fdeal_total_payment;
            }

            public int getFdeal_type() {
                return Fdeal_type;
            }

            public void setFdeal_type(int Fdeal_type) {
                this.Fdeal_type = Fdeal_type;
            }

            public int getFdeal_verify_time() {
                return Fdeal_verify_time;
            }

            public void setFdeal_verify_time(int Fdeal_verify_time) {
                this.Fdeal_verify_time = Fdeal_verify_time;
            }

            public int getFdelivery_end_time() {
                return Fdelivery_end_time;
            }

            public void setFdelivery_end_time(int Fdelivery_end_time) {
                this.Fdelivery_end_time = Fdelivery_end_time;
            }

            public int getFdelivery_start_time() {
                return Fdelivery_start_time;
            }

            public void setFdelivery_start_time(int Fdelivery_start_time) {
                this.Fdelivery_start_time = Fdelivery_start_time;
            }

            public String getFdevice_source() {
                return Fdevice_source;
            }

            public void setFdevice_source(String Fdevice_source) {
                this.Fdevice_source = Fdevice_source;
            }

            public int getFentity_id() {
                return Fentity_id;
            }

            public void setFentity_id(int Fentity_id) {
                this.Fentity_id = Fentity_id;
            }

            public int getFeventId() {
                return FeventId;
            }

            public void setFeventId(int FeventId) {
                this.FeventId = FeventId;
            }

            public int getFisAutoSend() {
                return FisAutoSend;
            }

            public void setFisAutoSend(int FisAutoSend) {
                this.FisAutoSend = FisAutoSend;
            }

            public int getFisGroupLadderOrder() {
                return FisGroupLadderOrder;
            }

            public void setFisGroupLadderOrder(int FisGroupLadderOrder) {
                this.FisGroupLadderOrder = FisGroupLadderOrder;
            }

            public int getFisGroupOrder() {
                return FisGroupOrder;
            }

            public void setFisGroupOrder(int FisGroupOrder) {
                this.FisGroupOrder = FisGroupOrder;
            }

            public int getFis_visible() {
                return Fis_visible;
            }

            public void setFis_visible(int Fis_visible) {
                this.Fis_visible = Fis_visible;
            }

            public int getFplatform_id() {
                return Fplatform_id;
            }

            public void setFplatform_id(int Fplatform_id) {
                this.Fplatform_id = Fplatform_id;
            }

            public String getFrecv_address() {
                return Frecv_address;
            }

            public void setFrecv_address(String Frecv_address) {
                this.Frecv_address = Frecv_address;
            }

            public int getFrecv_area_code() {
                return Frecv_area_code;
            }

            public void setFrecv_area_code(int Frecv_area_code) {
                this.Frecv_area_code = Frecv_area_code;
            }

            public String getFrecv_mobile() {
                return Frecv_mobile;
            }

            public void setFrecv_mobile(String Frecv_mobile) {
                this.Frecv_mobile = Frecv_mobile;
            }

            public String getFrecv_name() {
                return Frecv_name;
            }

            public void setFrecv_name(String Frecv_name) {
                this.Frecv_name = Frecv_name;
            }

            public int getFseller_id() {
                return Fseller_id;
            }

            public void setFseller_id(int Fseller_id) {
                this.Fseller_id = Fseller_id;
            }

            public String getFstore_code() {
                return Fstore_code;
            }

            public void setFstore_code(String Fstore_code) {
                this.Fstore_code = Fstore_code;
            }

            public int getFstore_io() {
                return Fstore_io;
            }

            public void setFstore_io(int Fstore_io) {
                this.Fstore_io = Fstore_io;
            }

            public String getFstore_name() {
                return Fstore_name;
            }

            public void setFstore_name(String Fstore_name) {
                this.Fstore_name = Fstore_name;
            }

            public String getFthird_order_id() {
                return Fthird_order_id;
            }

            public void setFthird_order_id(String Fthird_order_id) {
                this.Fthird_order_id = Fthird_order_id;
            }

            public String get__eagleType() {
                return __eagleType;
            }

            public void set__eagleType(String __eagleType) {
                this.__eagleType = __eagleType;
            }

            public long get__indexTime() {
                return __indexTime;
            }

            /**
             * Takes a long, so such values pass in directly, whereas the int setters above would
             * need an explicit narrowing cast for them.
             */
            public void set__indexTime(long __indexTime) {
                this.__indexTime = __indexTime;
            }

            public String get__tenantId() {
                return __tenantId;
            }

            public void set__tenantId(String __tenantId) {
                this.__tenantId = __tenantId;
            }

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public List<FSkuItemsBean> getFSkuItems() {
                return FSkuItems;
            }

            /**
             * Stores the given list reference with no copy and no null check.
             */
            public void setFSkuItems(List<FSkuItemsBean> FSkuItems) {
                this.FSkuItems = FSkuItems;
            }

            /**
             * Implements only BaseModel, unlike the Serializable ListBean that holds it. Java
             * serialization of a ListBean with items in FSkuItems therefore throws
             * NotSerializableException.
             */
            public static class FSkuItemsBean implements BaseModel {

                /**
                 * A weighing marker stored as an int. Nothing here ties it to Fweight or
                 * Fweight_code.
                 */
                public int Fis_weighing;
                public String Fitem_ext_data;
                public String Fitem_local_product_code;
                /**
                 * Item count and sell price are ints, so a fractional count or price cannot be
                 * stored, and no line total is computed.
                 */
                public int Fitem_num;
                public int Fitem_sell_price;
                /**
                 * The sku id is an int while the local product code is a String, and the two are
                 * kept separately.
                 */
                public int Fitem_sku_id;
                public String Fitem_title;
                public int Fmeasure_attr;
                /**
                 * The trade id is an int that defaults to 0. Nothing links it to the enclosing
                 * ListBean's ids.
                 */
                public int Ftrade_id;
                /**
                 * The weight is text, unlike the numeric count, so arithmetic on it needs parsing
                 * first. It is null if never set.
                 */
                public String Fweight;
                public String Fweight_code;

                public int getFis_weighing() {
                    return Fis_weighing;
                }

                public void setFis_weighing(int Fis_weighing) {
                    this.Fis_weighing = Fis_weighing;
                }

                public String getFitem_ext_data() {
                    return Fitem_ext_data;
                }

                public void setFitem_ext_data(String Fitem_ext_data) {
                    this.Fitem_ext_data = Fitem_ext_data;
                }

                public String getFitem_local_product_code() {
                    return Fitem_local_product_code;
                }

                public void setFitem_local_product_code(String Fitem_local_product_code) {
                    this.Fitem_local_product_code = Fitem_local_product_code;
                }

                public int getFitem_num() {
                    return Fitem_num;
                }

                public void setFitem_num(int Fitem_num) {
                    this.Fitem_num = Fitem_num;
                }

                public int getFitem_sell_price() {
                    return Fitem_sell_price;
                }

                public void setFitem_sell_price(int Fitem_sell_price) {
                    this.Fitem_sell_price = Fitem_sell_price;
                }

                public int getFitem_sku_id() {
                    return Fitem_sku_id;
                }

                public void setFitem_sku_id(int Fitem_sku_id) {
                    this.Fitem_sku_id = Fitem_sku_id;
                }

                public String getFitem_title() {
                    return Fitem_title;
                }

                public void setFitem_title(String Fitem_title) {
                    this.Fitem_title = Fitem_title;
                }

                public int getFmeasure_attr() {
                    return Fmeasure_attr;
                }

                public void setFmeasure_attr(int Fmeasure_attr) {
                    this.Fmeasure_attr = Fmeasure_attr;
                }

                public int getFtrade_id() {
                    return Ftrade_id;
                }

                public void setFtrade_id(int Ftrade_id) {
                    this.Ftrade_id = Ftrade_id;
                }

                public String getFweight() {
                    return Fweight;
                }

                /**
                 * Stores the string as given, with no numeric check, so any text is accepted.
                 */
                public void setFweight(String Fweight) {
                    this.Fweight = Fweight;
                }

                public String getFweight_code() {
                    return Fweight_code;
                }

                public void setFweight_code(String Fweight_code) {
                    this.Fweight_code = Fweight_code;
                }
            }
        }
    }
}
