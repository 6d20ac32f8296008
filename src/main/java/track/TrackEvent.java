/*
 * Holds one tracking event. The private constructor copies all thirteen builder fields, and
 * outside the track package the getters are the only way to read them. Builder setters return the
 * builder, so calls chain. Each build() takes a snapshot of the builder's current values, so one
 * builder can produce several events, and later setter calls leave events already built unchanged.
 */
package track;

/**
 * Instances are made only through Builder; any value not set on the builder stays 0 (or null).
 */
public class TrackEvent {
    /**
     * Fields are package-private and not final, so other classes in the track package can read or
     * overwrite them directly without going through the builder.
     */
    int vid;
    int vt;
    String systemId;
    String pageId;
    String data;
    String positionId;
    /**
     * Show and hide times are held as strings; nothing here parses or checks their format.
     */
    String showTime;
    String hideTime;
    String blockId;
    /**
     * An unset row or column reads as 0, the same as an explicit 0.
     */
    int row;
    int column;
    int sourceType;
    String msgId;

    public int getVid() {
        return vid;
    }

    public int getVt() {
        return vt;
    }

    public String getSystemId() {
        return systemId;
    }

    public String getPageId() {
        return pageId;
    }

    public String getData() {
        return data;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getHideTime() {
        return hideTime;
    }

    public String getBlockId() {
        return blockId;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getMsgId() {
        return msgId;
    }

    /**
     * Copies each value; strings are immutable and ints are copied, so later builder calls cannot
     * reach this event.
     */
    private TrackEvent(Builder builder) {
        vid = builder.vid;
        vt = builder.vt;
        systemId = builder.systemId;
        pageId = builder.pageId;
        data = builder.data;
        positionId = builder.positionId;
        showTime = builder.showTime;
        hideTime = builder.hideTime;
        blockId = builder.blockId;
        row = builder.row;
        column = builder.column;
        sourceType = builder.sourceType;
        msgId = builder.msgId;
    }


    /**
     * Static and nested, so callers create it directly with new TrackEvent.Builder(), without any
     * event.
     */
    public final static class Builder {

        private int vid;
        private int vt;
        private String systemId;
        private String pageId;
        private String data;
        private String positionId;
        private String showTime;
        private String hideTime;
        private String blockId;
        private int row;
        private int column;
        private int sourceType;
        private String msgId;

        /**
         * Can be called more than once; build(), setRow(2), build() gives two events, one with row
         * 0 and one with row 2.
         */
        public TrackEvent build() {
            return new TrackEvent(this);
        }

        /**
         * Every setter stores its argument unchecked, so null strings and negative numbers are
         * accepted, and each returns this for chaining.
         */
        public Builder setVid(int vid) {
            this.vid = vid;
            return this;
        }

        public Builder setVt(int vt) {
            this.vt = vt;
            return this;
        }

        public Builder setSystemId(String systemId) {
            this.systemId = systemId;
            return this;
        }

        public Builder setPageId(String pageId) {
            this.pageId = pageId;
            return this;
        }

        public Builder setData(String data) {
            this.data = data;
            return this;
        }

        public Builder setPositionId(String positionId) {
            this.positionId = positionId;
            return this;
        }

        public Builder setShowTime(String showTime) {
            this.showTime = showTime;
            return this;
        }

        public Builder setHideTime(String hideTime) {
            this.hideTime = hideTime;
            return this;
        }

        public Builder setBlockId(String blockId) {
            this.blockId = blockId;
            return this;
        }

        public Builder setRow(int row) {
            this.row = row;
            return this;
        }

        public Builder setColumn(int column) {
            this.column = column;
            return this;
        }

        public Builder setSourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder setMsgId(String msgId) {
            this.msgId = msgId;
            return this;
        }
    }
}
