/*
 * Passes backup start and end requests, each with a password, to one shared IBackuper that is
 * created when the class is initialized.
 */
package app.storage;

import com.landicorp.android.eptapi.file.IBackuper;

public class BackupManager {

    public static void startBackup(String pwd) {
        // Every call goes to the same static instance rather than creating a new backuper.
        BackupManager.backuper.backup(pwd);
    }

    /** 进行相关备份操作. */
    public static IBackuper backuper = BackupManager.createBackuper();

    public static IBackuper createBackuper() {
        return new IBackuper();
    }

    public static void endBackup(String pwd) {
        BackupManager.backuper.endBackup(pwd);
    }
}
