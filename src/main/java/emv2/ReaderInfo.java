/*
 * Plain holder for a reader's card type, protocol and device name, which can be copied through
 * clone.
 */
package emv2;

/**
 * Reader information
 */
public class ReaderInfo implements Cloneable {
    /**
     * These two values are only declared here, and nothing in this class checks cardType or
     * protocol against them.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ALTERNATE = 1;
    /**
     * Card type
     */
    public int cardType;
    /**
     * Used protocol
     */
    public int protocol;
    /**
     * Device name
     */
    public String deviceName;

    /**
     * Object.clone copies each field, so deviceName is shared, which is harmless for an immutable
     * String. Because the class is Cloneable, the null branch is not reached here.
     */
    @Override
    public ReaderInfo clone() {
        try {
            return (ReaderInfo) super.clone();
        } catch (CloneNotSupportedException ignored) {
            ignored.printStackTrace();
            return null;
        }
    }

    public int getCardType() {
        return cardType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }
}
