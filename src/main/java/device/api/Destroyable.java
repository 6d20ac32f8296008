/*
 * Base contract that most interfaces in this package extend, giving each of them the single
 * cleanup method below.
 */
package device.api;

public abstract interface Destroyable {
	/**
	 * 销毁接口：调用此接口清理资源
	 */
	public abstract void destory();
}
