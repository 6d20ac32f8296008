/*
 * Holds one batch of materials plus a total count, where each material is a flat MaterialsBean of
 * ids, counters, text, a cover and an update time. total is a separate int, not tied to
 * materials.size(), so it can describe a larger set than the list in hand. No method derives or
 * checks any value.
 */
package com.quarinex.decoration.theme.model;

import app.base.PageModel;

import java.util.List;

public class DecorationCurrentTemplateList implements PageModel {


    /**
     * Null until set, and null and an empty list are distinct states that callers must handle
     * separately.
     */
    public List<MaterialsBean> materials;
    /**
     * Defaults to 0 and is changed only by setTotal or by direct assignment.
     */
    public int total;


    public List<MaterialsBean> getMaterials() {
        return materials;
    }

    public void setMaterials(List<MaterialsBean> materials) {
        this.materials = materials;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One material entry, with snake_case fields mirrored in accessor names such as getUse_count
     * and getMember_name.
     */
    public static class MaterialsBean implements PageModel {

        public String product_id;
        /**
         * use_count and browse_count are ints that default to 0, so a missing count reads as zero.
         */
        public int use_count;
        public String name;
        public String content;
        /**
         * status and showtap are int codes, and this class gives no meaning to any value.
         */
        public int status;
        public int browse_count;
        public String cover;
        /**
         * Kept as a string, and no date parsing happens here.
         */
        public String update_time;
        public String intro;
        public String member_name;
        public int showtap;
        /**
         * content_type is a free string stored beside content, and nothing here checks that the
         * two agree.
         */
        public String content_type;

        /**
         * Each accessor is a plain read or write of its field with no conversion, so whatever is
         * assigned is returned unchanged.
         */
        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public int getUse_count() {
            return use_count;
        }

        public void setUse_count(int use_count) {
            this.use_count = use_count;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getBrowse_count() {
            return browse_count;
        }

        public void setBrowse_count(int browse_count) {
            this.browse_count = browse_count;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public int getShowtap() {
            return showtap;
        }

        public void setShowtap(int showtap) {
            this.showtap = showtap;
        }

        public String getContent_type() {
            return content_type;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }
    }
}
