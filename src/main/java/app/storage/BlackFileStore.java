package app.storage;

import com.landicorp.android.eptapi.file.IBlackFile;

public class BlackFileStore {
    public static final int MIN_RECORD_SIZE = 1;
    public static final int MAX_RECORD_SIZE = 512;
    public static final int MIN_COUNT = 1;

    /** 一个IBlackFile对象. */
    public IBlackFile blackFile;

    /**
     * @param filename 文件名
     */
    public BlackFileStore(String filename) {
        // Each store wraps one IBlackFile bound to the given file name.
        this.blackFile = new IBlackFile(filename);
    }

    /** 检查一下是否大于等于min */
    public static void checkAtLeast(int min, int val) {
        // A value equal to min passes; only values strictly below min throw.
        if (val < min) {
            throw new IllegalArgumentException("Actua: " + val + " under limit: " + min);
        }
    }

    /** 检查是否在区间上 */
    public static void checkInRange(int min, int max, int val) {
        // Both bounds are inclusive: with min 1 and max 512, the values 1 and 512 pass while 0 and
        // 513 throw.
        if (val < min || val > max) {
            throw new IllegalArgumentException("Actua: " + val + " out of range[" + min + " - " + max
                    + "]");
        }
    }

    /**
     * 添加一条记录
     * @param data 记录内容
     * @param len 要添加的长度
     * @return 返回添加结果
     */
    public int addRecord(byte[] data, int len) {
        return this.blackFile.add(data, len);
    }

    /**
     * 追加数据
     * @param data 数据
     * @param len 数据长度
     * @return 返回追加结果
     */
    public int appendData(byte[] data, int len) {
        return this.blackFile.appendBase(data, len);
    }

    /**
     * 删除所有数据。
     * @return
     * <ul>
     * <li>true:成功</li>
     * <li>false:失败</li>
     * </ul>
     */
    public boolean clean() {
        return this.blackFile.cleanFile();
    }

    /**
     * 创建文件.
     * @param recordCount 最大串联数(1 - 512)
     * @param recordSize 每个串联的长度(至少为1)
     * @return
     * <ul>
     * <li>true:创建成功</li>
     * <li>false:创建失败</li>
     * </ul>
     */
    public boolean create(int recordCount, int recordSize) {
        // recordCount must lie in 1..MAX_RECORD_SIZE, that is 1 to 512 inclusive, so 0 or 513
        // throws IllegalArgumentException before any file is created.
        checkInRange(BlackFileStore.MIN_COUNT, BlackFileStore.MAX_RECORD_SIZE, recordCount);
        // recordSize has only a lower bound of 1, so zero or negative sizes throw.
        checkAtLeast(BlackFileStore.MIN_RECORD_SIZE, recordSize);
        return this.blackFile.createFile(recordCount, recordSize);
    }

    /**
     * 删除一条记录
     * @param key 要删除的记录的关键字
     * @param klen 关键字的长度
     * @return
     * <ul>
     * <li>true:删除成功</li>
     * <li>false:删除失败</li>
     * </ul>
     */
    public boolean removeRecord(byte[] key, int klen) {
        return this.blackFile.delete(key, klen);
    }

    /**
     * 删除文件
     * @return
     * <ul>
     * <li>true:删除成功</li>
     * <li>false:删除失败</li>
     * </ul>
     */
    public boolean removeFile() {
        return this.blackFile.deleteFile();
    }

    /**
     * 判断是否存在
     * @param key 关键字
     * @return
     * <ul>
     * <li>true:存在</li>
     * <li>false:不存在</li>
     * </ul>
     */
    public boolean exists(byte[] key) {
        return this.blackFile.isExists(key);
    }

}
