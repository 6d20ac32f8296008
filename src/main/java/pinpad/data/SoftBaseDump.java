/*
 * Holds a DummyCfg and logs it under an "mBase" header, dumping it one level deeper or logging
 * "null" when base is null.
 */
package pinpad.data;

import android.util.Log;

import com.landicorp.pinpad.Utils;

public class SoftBaseDump {

    public SoftBaseDump() {
        this.base = new DummyCfg();
    }

    public DummyCfg base;

    public void dump(String tag, int level) {

        String prefix = Utils.w(level);
        Log.d(tag, prefix + "mBase : ");

        if (this.base == null) {
            Log.d(tag, prefix + "\t" + "null");
            return;
        }
        this.base.dump(tag, level + 1);
    }
}
