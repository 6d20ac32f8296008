// Stand-in for the Landi terminal SDK's IBackuper (com.landicorp.android.eptapi.file), which no
// registry serves. Written from the app's caller (app.storage.BackupManager): backup(pwd) opens a
// backup session and endBackup(pwd) closes it. This machine has no terminal backup area, so the
// stand-in only keeps whether a session is open (the password must match to end it).
package com.landicorp.android.eptapi.file;

public class IBackuper {
    private String session;

    public synchronized void backup(String pwd) {
        session = pwd == null ? "" : pwd;
    }

    public synchronized void endBackup(String pwd) {
        if (session != null && session.equals(pwd == null ? "" : pwd)) {
            session = null;
        }
    }
}
