/*
 * Holds a category tree as a list of root nodes, each node nesting its children in subNavList, and
 * picks a default category only when the tree never branches. getDefaultCategory checks the root
 * list, then getDefaultSubCategory walks down chains of single children, using isFinalLevel to
 * stop at a node with no children. Any level that offers more than one choice yields null. Nodes
 * compare equal on id, pPubNavId, pubNavId and pubNavName, ignoring order and children.
 */
package com.quarinex.decoration.marketing.model;

import java.util.List;

import base.BaseModel;

public class GoodsCategoryTreeModel implements BaseModel {
    /**
     * result
     */
    public List<ResultBean> result;

    /**
     * Returns null when there are no roots or more than one; with exactly one root, returns the
     * leaf reached by following the only child at each level. Example: roots [A], A has [B], B has
     * none gives B; roots [A, C] gives null, and roots [A] with A having [B, C] also gives null.
     */
    public ResultBean getDefaultCategory(){
        if(result == null || result.isEmpty()){
            return null;
        }
        if(result.size() >1){
            //有两组，不能
            return null;
        }else if(result.size() == 1){
            return getDefaultSubCategory(result.get(0));
        }else{
            return null;
        }
    }

    /**
     * Recursive descent that returns the node itself once it has no children, returns null as soon
     * as a node has two or more children, and otherwise recurses into the single child; the
     * category argument is dereferenced, so it must not be null.
     */
    public ResultBean getDefaultSubCategory(ResultBean category){
        if(isFinalLevel(category)){
            return category;
        }else if(category.getSubNavList().size() > 1){
            //有两组，不能
            return null;
        }else {
            return getDefaultSubCategory(category.getSubNavList().get(0));
        }
    }

    /**
     * A null child list and an empty one both count as a leaf, so subNavList = [] stops the
     * descent just as a missing list does.
     */
    public boolean isFinalLevel(ResultBean category){
        return category.getSubNavList() == null || category.getSubNavList().isEmpty();
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements BaseModel {

        /**
         * subNavList
         */
        public List<ResultBean> subNavList;

        /**
         * id
         */
        public int id;
        /**
         * order
         */
        public int order;
        /**
         * pPubNavId
         */
        public int pPubNavId;
        /**
         * pubNavId
         */
        public String pubNavId;
        /**
         * pubNavName
         */
        public String pubNavName;


        public int getId() {
            return id;
        }

        public int getOrder() {
            return order;
        }

        public int getPPubNavId() {
            return pPubNavId;
        }

        public String getPubNavId() {
            return pubNavId;
        }

        public String getPubNavName() {
            return pubNavName;
        }

        public List<ResultBean> getSubNavList() {
            return subNavList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setPPubNavId(int pPubNavId) {
            this.pPubNavId = pPubNavId;
        }

        public void setPubNavId(String pubNavId) {
            this.pubNavId = pubNavId;
        }

        public void setPubNavName(String pubNavName) {
            this.pubNavName = pubNavName;
        }

        public void setSubNavList(List<ResultBean> subNavList) {
            this.subNavList = subNavList;
        }

        /**
         * Equality uses id, pPubNavId, pubNavId and pubNavName; order and subNavList are left out,
         * so two nodes with different children or positions can be equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ResultBean)) return false;

            ResultBean that = (ResultBean) o;

            if (id != that.id) return false;
            if (pPubNavId != that.pPubNavId) return false;
            if (pubNavId != null ? !pubNavId.equals(that.pubNavId) : that.pubNavId != null)
                return false;
            return pubNavName != null ? pubNavName.equals(that.pubNavName) : that.pubNavName == null;

        }

        @Override
        public int hashCode() {
            // Combines the same four fields as equals with the usual multiply-by-31 scheme, with
            // null strings adding 0, so nodes that are equal always hash the same.
            int result = id;
            result = 31 * result + (pubNavId != null ? pubNavId.hashCode() : 0);
            result = 31 * result + pPubNavId;
            result = 31 * result + (pubNavName != null ? pubNavName.hashCode() : 0);
            return result;
        }
    }
}
