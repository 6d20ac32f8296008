package tracking;

import expose.ExposeDataItem;

/**
 * One exposure record as ExposureTracker caches and uploads it: the data fields, the end time a
 * later record merges in, and the layout of a list of SKUs (start index, max number, row, column,
 * topic id and tab name) that splitBySku turns into one record per SKU.
 */
public class ExposureItem extends ExposeDataItem implements Cloneable {

    public String endtime;
    public Integer startIndex;
    public Integer maxnum;
    public Integer row;
    public Integer column;
    public String msgId;
    public String tabName;

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public Integer getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(Integer startIndex) {
        this.startIndex = startIndex;
    }

    public Integer getMaxnum() {
        return maxnum;
    }

    public void setMaxnum(Integer maxnum) {
        this.maxnum = maxnum;
    }

    public Integer getRow() {
        return row;
    }

    public void setRow(Integer row) {
        this.row = row;
    }

    public Integer getColumn() {
        return column;
    }

    public void setColumn(Integer column) {
        this.column = column;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    /**
     * A shallow copy, or null when it cannot be made.
     */
    @Override
    public ExposureItem clone() {
        try {
            return (ExposureItem) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
