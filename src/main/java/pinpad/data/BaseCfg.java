/*
 * Holds one DummyCfg, created by the constructor, and logs it: dump writes an "mBase" heading,
 * then either "null" or the nested dump with base raised by one.
 */
package pinpad.data;

import android.util.Log;

import com.landicorp.pinpad.Utils;

public class BaseCfg {
    public DummyCfg dummyCfg;

    public void dump(String tag, int base) {
        String leading = Utils.w(base);
        Log.d(tag, leading + "mBase : ");
        DummyCfg dummyCfg = this.dummyCfg;
        if (dummyCfg == null) {
            Log.d(tag, leading + "\t" + "null");
            return;
        }
        dummyCfg.dump(tag, base + 1);
    }

    public BaseCfg() {
        this.dummyCfg = new DummyCfg();
    }
}
