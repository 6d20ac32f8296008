/*
 * Contract for objects that serialize to bytes and fill themselves back from bytes.
 */
package app.util4;

public interface ByteStruct {

	/**
	 * 得到对象的二进制
	 */
	byte[] toBytes();

	/**
	 * 从字节数组中填充类的成员变量
	 */
	boolean fromBytes(byte[] bytes);

}
