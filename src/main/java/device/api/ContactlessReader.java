package device.api;

import picc.IPiccCallback;

/**
 * Card events come through IPiccCallback as well as the blocking waitForCard, whose timeout is a
 * long.
 */
public interface ContactlessReader extends Destroyable{
	// 打开非接模块电源
	public void powerOnPicc();

	// 关闭非接模块电源
	public void powerOffPicc();

	// 等待卡片放入非接模块
	public boolean waitForCard(long timeout);

	// 验证非接模块中的卡
	public int authenticateBlock(int type, byte[] pwd, int[] blockSector);

	// 读取非接模块中的卡
	public byte[] readCardBlock(int blockSector, int[] block);

	// 判断卡片是否存在
	public boolean isCardExist();

	// 传送APDU报文
	public int transmitApdu(int cardType, byte[] apduCommand);
	
    //设置回调接口
	public void setPiccCallback(IPiccCallback cb);
}
