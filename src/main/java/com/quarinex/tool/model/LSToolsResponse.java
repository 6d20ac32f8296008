/*
 * Models the daily-tools menu response as a list of DailyToolMenu groups, each holding
 * DailyToolItem entries. It also defines three OrderProvider row kinds (header, items, divider),
 * which LSToolsContract.View.showMenu receives in one mixed list. Getters and setters for list
 * fields turn null into an empty list, so callers can iterate without null checks. The presenters
 * read getFunctions and getItems and turn each DailyToolItem into a menu entry.
 */
package com.quarinex.tool.model;

import app.base.OrderProvider;
import base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class LSToolsResponse implements BaseModel {

    /**
     * The field is public, so it can be set to null directly; getFunctions still copes with that.
     */
    public List<DailyToolMenu> functions;

    /**
     * Returns a new empty list when the field is null but does not store it, so adding to that
     * returned list leaves this object unchanged.
     */
    public List<DailyToolMenu> getFunctions() {
        return functions == null ? new ArrayList<>() : functions;
    }

    /**
     * Null is replaced by an empty list, so the field stays non-null until it is next assigned
     * directly.
     */
    public void setFunctions(List<DailyToolMenu> functions) {
        this.functions = functions == null ? new ArrayList<>() : functions;
    }

    /**
     * Header row carrying a color value and a title; its order value is 0.
     */
    public static class HeaderEntity implements OrderProvider, BaseModel {

        public int ranColor;
        public String title;

        public HeaderEntity(int ranColor, String title) {
            this.ranColor = ranColor;
            this.title = title;
        }

        public int getRanColor() {
            return ranColor;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Each class returns a fixed value (header 0, items 1, divider 2), so the value alone
         * tells the three row kinds apart.
         */
        @Override
        public int getOrder() {
            return 0;
        }
    }

    /**
     * Row holding a batch of tools; the constructor stores the list as given, including null, and
     * the getter hides a null.
     */
    public static class ItemsEntity implements OrderProvider {

        public List<DailyToolItem> items;

        public ItemsEntity(List<DailyToolItem> items) {
            this.items = items;
        }

        public List<DailyToolItem> getItems() {
            return items == null ? new ArrayList<>() : items;
        }

        @Override
        public int getOrder() {
            return 1;
        }
    }

    /**
     * Row that carries no data; its order value is 2.
     */
    public static class DividerEntity implements OrderProvider {
        @Override
        public int getOrder() {
            return 2;
        }
    }

    /**
     * One function group made of a tag, a title and its tools; buildMenuModel turns each non-empty
     * group into a menu and a tab with the same tag and title.
     */
    public static class DailyToolMenu implements BaseModel {
        public String functionTag;
        public List<DailyToolItem> items;
        public String title;

        public String getFunctionTag() {
            return functionTag;
        }

        /**
         * Never null for callers, because a missing list reads as a fresh empty list.
         */
        public List<DailyToolItem> getItems() {
            return items == null ? new ArrayList<>() : items;
        }

        public String getTitle() {
            return title;
        }

        public void setFunctionTag(String functionTag) {
            this.functionTag = functionTag;
        }

        public void setItems(List<DailyToolItem> items) {
            this.items = items == null ? new ArrayList<>() : items;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    /**
     * One tool entry; buildMenuModel copies its image URL, link, name, selected value, resource id
     * and limit id into an ELSARIOToolsBaseModel, and the resource id is what the save requests
     * send as a menu id.
     */
    public static class DailyToolItem implements BaseModel {
        public String appId;
        public String imageUrl;
        public int isDefault;
        public String itemTag;
        public String limitId;
        public String link;
        public String parentResourceId;
        public int privilegeType;
        public String resName;
        public String resourceId;
        /**
         * Kept as an int; isSelected defines which values count as selected.
         */
        public int selected;
        public int status;
        public String templateId;
        public String type;

        public String getAppId() {
            return appId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public String getItemTag() {
            return itemTag;
        }

        public String getLimitId() {
            return limitId;
        }

        public String getLink() {
            return link;
        }

        public String getParentResourceId() {
            return parentResourceId;
        }

        public int getPrivilegeType() {
            return privilegeType;
        }

        public String getResName() {
            return resName;
        }

        public String getResourceId() {
            return resourceId;
        }

        public int getSelected() {
            return selected;
        }

        public int getStatus() {
            return status;
        }

        public String getTemplateId() {
            return templateId;
        }

        public String getType() {
            return type;
        }

        /**
         * Only the value 1 counts as selected, so 0, 2 or -1 all read as false, and buildMenuModel
         * puts only items with value 1 into the custom menu.
         */
        public boolean isSelected() {
            return selected == 1;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public void setItemTag(String itemTag) {
            this.itemTag = itemTag;
        }

        public void setLimitId(String limitId) {
            this.limitId = limitId;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setParentResourceId(String parentResourceId) {
            this.parentResourceId = parentResourceId;
        }

        public void setPrivilegeType(int privilegeType) {
            this.privilegeType = privilegeType;
        }

        public void setResName(String resName) {
            this.resName = resName;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
