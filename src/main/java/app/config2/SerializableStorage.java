/*
 * Stores one Serializable object per caller-named file in the app's private files directory with
 * Java object streams, and reads, deletes or checks it by the same name. Failures come back as
 * false or null rather than as exceptions.
 */
package app.config2;

import android.content.Context;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 功能：序列化存取工具类
 * 
 */
public class SerializableStorage {

	/**
	 * 说明：存储对象到fileName文件
	 * 
	 * @param ser
	 *            待序列化对象
	 * @param fileName
	 *            文件名
	 * @return 存储成功，返回true，否则false
	 */
	public static boolean writeSerializable(Context context,
			Serializable ser, String fileName) {
		// A null object or an empty name returns false before any file is opened.
		if (ser == null) {
			return false;
		}

		if (TextUtils.isEmpty(fileName)) {
			return false;
		}

		boolean success = true;
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			// MODE_PRIVATE replaces any existing file with this name rather than appending to it.
			fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(ser);
			oos.flush();
		} catch (Exception e) {
			success = false;
			e.printStackTrace();
		}

		// Both closes run even after a failed write, and exceptions they throw, including on a
		// stream that was never opened, are ignored, so success reflects only the write and flush.
		try {
			oos.close();
		} catch (Exception e) {
		}

		try {
			fos.close();
		} catch (Exception e) {
		}

		return success;
	}

	/**
	 * 说明：从pathName文件读取对象
	 * 
	 * @param pathName
	 *            文件名
	 * @return 返回读取的对象
	 */
	public static Serializable readSerializable(Context context,String pathName) {
		if (TextUtils.isEmpty(pathName)) {
			return null;
		}

		// An empty name and a missing file both give null, the same result as a failed read, so
		// callers cannot tell these cases apart.
		if (!fileExists(context,pathName)) {
			return null;
		}

		Serializable ser = null;
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			fis = context.openFileInput(pathName);
			ois = new ObjectInputStream(fis);
			ser = (Serializable) ois.readObject();
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();
			// After the file is deleted, the next read finds no file and returns null without
			// deserializing again.
			if(e instanceof InvalidClassException){//如果出现类不匹配异常，则删除，防止反复异常
				context.getFileStreamPath(pathName).delete();
			}
		}

		try {
			ois.close();
		} catch (Exception e) {
		}

		try {
			fis.close();
		} catch (Exception e) {
		}

		return ser;
	}



	
	/**
	 * 说明：删除序列化文件
	 * 
	 * @param fileName
	 *            文件名
	 * @return 删除成功，返回true，否则false
	 */
	public static boolean deleteSerializable(Context context,String fileName) {
		// Returns false both when the file is absent and when deleteFile fails.
		if (fileExists(context,fileName)) {
			return context.deleteFile(fileName);
		}
		return false;
	}

	public static boolean fileExists(Context context,String fileName) {
		// A null context counts as no file instead of throwing.
		if(context==null){
			return false;
		}
		return context.getFileStreamPath(fileName).exists();
	}
}
