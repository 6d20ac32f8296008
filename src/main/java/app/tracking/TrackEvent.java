/*
 * A plain holder of a tracked event's ids and page context, filled only through Builder setters
 * and read through the getters; fields never set stay null. StatsModuleTracker builds a click this
 * way from the business id, the page name and the event id.
 */
package app.tracking;

/**
 * One tracked event of a page: its business, page and event ids, where on the page it happened
 * and where the user came from. Made through Builder.
 */
public class TrackEvent {

    /** What kind of event a TrackEvent reports. */
    public enum EventType {
        START, CLICK, PAGE
    }

    public String bussinessType;
    public String clickId;
    public String clickParam;
    public String pageparam;
    /**
     * The page id or name, set by setPageName.
     */
    public String curpageurl;
    public String positionid;
    public String positionparam;
    public String hserecomKey;
    public String referurl;

    public String getBussinessType() {
        return bussinessType;
    }

    public String getClickId() {
        return clickId;
    }

    public String getClickParam() {
        return clickParam;
    }

    public String getPageparam() {
        return pageparam;
    }

    public String getCurpageurl() {
        return curpageurl;
    }

    public String getPositionid() {
        return positionid;
    }

    public String getPositionparam() {
        return positionparam;
    }

    public String getHserecomKey() {
        return hserecomKey;
    }

    public String getReferurl() {
        return referurl;
    }

    public static class Builder {
        /**
         * One instance per builder: build hands out this same object each time, so setters called
         * after build also change events already returned.
         */
        private final TrackEvent event = new TrackEvent();

        public Builder setBusinessId(String businessId) {
            // Read back through getBussinessType.
            event.bussinessType = businessId;
            return this;
        }

        /** The event of a click. */
        public Builder setEventId(String eventId) {
            // Shares clickId with setPageEventId, so the later call wins: setEventId("a") then
            // setPageEventId("b") leaves clickId "b".
            event.clickId = eventId;
            return this;
        }

        /** The event of a page visit. */
        public Builder setPageEventId(String pageEventId) {
            event.clickId = pageEventId;
            return this;
        }

        public Builder setPageParam(String pageParam) {
            event.pageparam = pageParam;
            return this;
        }

        public Builder setPageName(String pageName) {
            event.curpageurl = pageName;
            return this;
        }

        public Builder setPositionId(String positionId) {
            event.positionid = positionId;
            return this;
        }

        public Builder setPositionParam(String positionParam) {
            event.positionparam = positionParam;
            return this;
        }

        public Builder setRecommendKey(String recommendKey) {
            event.hserecomKey = recommendKey;
            return this;
        }

        public Builder setReferUrl(String referUrl) {
            event.referurl = referUrl;
            return this;
        }

        /**
         * Makes no copy and checks nothing, so an event built with no setters called has every
         * field null.
         */
        public TrackEvent build() {
            return event;
        }
    }
}
