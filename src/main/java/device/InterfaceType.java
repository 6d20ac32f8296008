/*
 * Enumerates three interface kinds, each carrying a byte code from 0x00 to 0x02, read through
 * getType.
 */
package device;

public enum InterfaceType {
    SPI((byte) 0x00),
    COM((byte) 0x01),
    BLUETOOTH((byte) 0x02);
    public byte type;

    private InterfaceType(byte type) {
      this.type = type;
    }

    /**
     * Get byte value
     *
     * <p>
     * 获取字节值
     */
    public byte getType() {
      return type;
    }

}
