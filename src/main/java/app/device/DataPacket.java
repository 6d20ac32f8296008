/*
 * A mutable packet that holds a short tag, an integer version and type, two reserved integers and
 * a string message. Each value is reachable both as a public field and through a getter and
 * setter, and copy() builds an independent duplicate one field at a time.
 */
package app.device;

/**
 * 数据包
 */
public class DataPacket implements PushPayload {

    /**
     * 标签
     */
    public short tag;

    /**
     * 版本
     */
    public int version;

    /**
     * 类型
     */
    public int type;

    /**
     * 保留字段
     */
    public int standby1;
    /**
     * Second reserved value, which copy() carries over together with standby1.
     */
    public int standby2;

    /**
     * 消息内容
     */
    public String dataMessage;

    public DataPacket() {
    }

    /**
     * Sets only the type; the tag, version and both reserved values stay 0 and dataMessage stays
     * null.
     */
    public DataPacket(int type) {
        this.type = type;
    }

    /**
     * copy
     * 
     * @return DataPacket
     */
    public DataPacket copy() {
        // The copy shares the dataMessage reference, but String is immutable, so later setter
        // calls on either packet never affect the other.
        DataPacket copy = new DataPacket();
        copy.setDataMessage(this.dataMessage);
        copy.setStandby1(this.standby1);
        copy.setStandby2(this.standby2);
        copy.setTag(this.tag);
        copy.setType(this.type);
        copy.setVersion(this.version);
        return copy;
    }

    public String getDataMessage() {
        return dataMessage;
    }

    public int getStandby1() {
        return standby1;
    }

    public int getStandby2() {
        return standby2;
    }

    public short getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public void setDataMessage(String dataMessage) {
        this.dataMessage = dataMessage;
    }

    public void setStandby1(int standby1) {
        this.standby1 = standby1;
    }

    public void setStandby2(int standby2) {
        this.standby2 = standby2;
    }

    public void setTag(short tag) {
        this.tag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }

}
