/*
 * A Binder that, for transaction code 2, records the caller's pid on the AppController while the
 * task runs, then clears it. Every transaction, code 2 included, then goes on to Binder's default
 * handling.
 */
package app.core3;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public class PidCallbackBinder extends Binder {

    public Runnable                    task;

    public AppController                 host                        = null;

    public PidCallbackBinder(AppController host, Runnable task) {
        this.task = task;
        this.host = host;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 2) {
            // getCallingPid is only meaningful inside a transaction, so it is read here before
            // running the task.
            int pid = getCallingPid();
            host.setIPCInvokePid(pid);
            task.run();
            host.clearIPCInvokePid();
        }
        return super.onTransact(code, data, reply, flags);
    }
}
