package device;

/** 灯颜色类型 */
public enum LedColor {
  /** 蓝色 */
  BLUE((byte) 0x01),
  /** 绿色 */
  GREEN((byte) 0x04),
  /** 黄色 */
  YELLOW((byte) 0x02),
  /** 红色 */
  RED((byte) 0x08),
  /** 全部颜色 */
  ALL((byte) 0x0F);
  public byte value;

  private LedColor(byte value) {
    this.value = value;
  }

  /**
   * 获取字节值
   *
   * @return byte byte
   */
  public byte getClor() {
    return this.value;
  }
}
