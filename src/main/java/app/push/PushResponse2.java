/*
 * Serializable response holding a list of PushRecord reminders and a cancel flag; data stays null
 * until set, so readers must check for null.
 */
package app.push;

import java.io.Serializable;
import java.util.List;

public class PushResponse2 implements Serializable {

    public List<PushRecord> data;
    public boolean cancel;

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public List<PushRecord> getData() {
        return data;
    }

    public void setData(List<PushRecord> data) {
        this.data = data;
    }
}
