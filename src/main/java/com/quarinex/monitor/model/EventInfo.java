/*
 * Holds the data for one event: page, event and business identifiers, the page class, and
 * pageMethodName, which holds either a bare method name or a "type:name" resource. It also holds
 * parameter keys and values as parallel arrays. getBusinessId and getEventId return "" in place of
 * null or empty. getParams pairs the arrays into a map, and getResourceType and getResourceName
 * split pageMethodName. trim strips whitespace from selected fields, and toString formats the
 * fields for logs.
 */
package com.quarinex.monitor.model;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;

public class EventInfo {
    public String pageDescription;
    public String pageparam;
    public String eventId;
    public String businessId;
    public String positionId;
    public String positionParam;
    public String hserecomKey;
    public String pageClassName;
    public String pageMethodName;
    /**
     * paramsKey[i] and paramsValue[i] form one pair; getParams uses them only when both arrays are
     * non-null and the same length.
     */
    public String[] paramsKey;
    public String[] paramsValue;
    public String[] rawParams;

    public String referUrl;

    public EventInfo() {
    }

    /**
     * No constructor sets positionId, positionParam, hserecomKey or referUrl; only their setters
     * do.
     */
    public EventInfo(String pageDescription, String pageparam, String eventId, String businessId,
                     String pageClassName, String pageMethodName, String[] paramsKey, String[] paramsValue,
                     String[] rawParams) {
        this.pageDescription = pageDescription;
        this.pageparam = pageparam;
        this.eventId = eventId;
        this.businessId = businessId;
        this.pageClassName = pageClassName;
        this.pageMethodName = pageMethodName;
        this.paramsKey = paramsKey;
        this.paramsValue = paramsValue;
        this.rawParams = rawParams;
    }

    /**
     * Leaves pageDescription, pageClassName and pageMethodName null.
     */
    public EventInfo(String pageparam, String eventId, String businessId, String[] paramsKey, String[] paramsValue,
                     String[] rawParams) {
        this(null, pageparam, eventId, businessId, null, null, paramsKey, paramsValue, rawParams);
    }

    /**
     * Also leaves rawParams null.
     */
    public EventInfo(String pageparam, String eventId, String businessId, String[] paramsKey, String[] paramsValue) {
        this(null, pageparam, eventId, businessId, null, null, paramsKey, paramsValue, null);
    }

    /**
     * Both null and "" come back as "", so the result is never null.
     */
    public String getBusinessId() {
        return TextUtils.isEmpty(businessId) ? "" : businessId;
    }

    public String getEventId() {
        return TextUtils.isEmpty(eventId) ? "" : eventId;
    }

    public String getHserecomKey() {
        return hserecomKey;
    }

    public String getPageClassName() {
        return pageClassName;
    }

    public String getPageDescription() {
        return pageDescription;
    }

    public String getPageMethodName() {
        return pageMethodName;
    }

    public String getPageparam() {
        return pageparam;
    }

    /**
     * Builds a new map on each call. If either array is null or the lengths differ, the result is
     * empty rather than partial. With duplicate keys the later index wins; for example, keys
     * {"a","a"} and values {"1","2"} give {a=2}.
     */
    public HashMap<String, String> getParams() {
        HashMap<String, String> p = new HashMap<>();
        if (paramsKey != null && paramsValue != null && paramsKey.length == paramsValue.length) {
            int length = paramsKey.length;
            for (int i = 0; i < length; i++) {
                p.put(paramsKey[i], paramsValue[i]);
            }
        }
        return p;
    }

    public String[] getParamsKey() {
        return paramsKey;
    }

    public String[] getParamsValue() {
        return paramsValue;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getPositionParam() {
        return positionParam;
    }

    public String[] getRawParams() {
        return rawParams;
    }

    public String getReferUrl() {
        return referUrl;
    }

    /**
     * Examples: "id:btn_ok" gives "btn_ok" and "onClick" gives "onClick". "a:b:c" splits into
     * three parts and gives "". "id:" gives "", because split drops the trailing empty part and
     * leaves one element.
     */
    public String getResourceName() {
        if (TextUtils.isEmpty(pageMethodName)) {
            return "";
        }
        if (!pageMethodName.contains(":")) {
            return pageMethodName;
        }
        String[] pmName = pageMethodName.split(":");
        if (pmName.length == 2) {
            return pmName[1];
        }
        return "";
    }

    /**
     * Counterpart of getResourceName: "id:btn_ok" gives "id", a name without a colon gives
     * "method", and ":x" gives "", the empty first part.
     */
    public String getResourceType() {
        if (TextUtils.isEmpty(pageMethodName)) {
            return "";
        }
        if (!pageMethodName.contains(":")) {
            return "method";
        }
        String[] pmName = pageMethodName.split(":");
        if (pmName.length == 2) {
            return pmName[0];
        }
        return "";
    }

    /**
     * True for a name without a colon or one starting "method:".
     */
    public boolean isMethod() {
        return "method".equals(getResourceType());
    }

    /**
     * True only when pageMethodName has the form "id:name".
     */
    public boolean isViewId() {
        return "id".equals(getResourceType());
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setHserecomKey(String hserecomKey) {
        this.hserecomKey = hserecomKey;
    }

    public void setPageClassName(String pageClassName) {
        this.pageClassName = pageClassName;
    }

    public void setPageDescription(String pageDescription) {
        this.pageDescription = pageDescription;
    }

    public void setPageMethodName(String pageMethodName) {
        this.pageMethodName = pageMethodName;
    }

    public void setPageparam(String pageparam) {
        this.pageparam = pageparam;
    }

    public void setParamsKey(String[] paramsKey) {
        this.paramsKey = paramsKey;
    }

    public void setParamsValue(String[] paramsValue) {
        this.paramsValue = paramsValue;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPositionParam(String positionParam) {
        this.positionParam = positionParam;
    }

    public void setReferUrl(String referUrl) {
        this.referUrl = referUrl;
    }

    /**
     * Leaves out positionId, positionParam, hserecomKey, referUrl and rawParams.
     */
    @Override
    public String toString() {
        return "EventInfo = " + "{" + "\n       pageDescription='" + pageDescription + '\'' + ",\n       pageparam='" + pageparam + '\'' + ",\n       eventId='" + eventId + '\'' + ",\n       businessId='" + businessId + '\'' + ",\n       pageClassName='" + pageClassName + '\'' + ",\n       pageMethodName='" + pageMethodName + '\''
                + ",\n       paramsKey='" + Arrays.toString(paramsKey) + '\'' + ",\n       paramsValue='" + Arrays.toString(paramsValue) + '\'' + "\n" + "  }";
    }

    /**
     * Null or empty fields are skipped, so trim() is never called on null. pageparam and the
     * position fields are not trimmed.
     */
    public void trim() {
        if (!TextUtils.isEmpty(pageDescription)) {
            pageDescription = pageDescription.trim();
        }
        if (!TextUtils.isEmpty(eventId)) {
            eventId = eventId.trim();
        }
        if (!TextUtils.isEmpty(businessId)) {
            businessId = businessId.trim();
        }
        if (!TextUtils.isEmpty(pageClassName)) {
            pageClassName = pageClassName.trim();
        }
        if (!TextUtils.isEmpty(pageMethodName)) {
            pageMethodName = pageMethodName.trim();
        }
    }
}
