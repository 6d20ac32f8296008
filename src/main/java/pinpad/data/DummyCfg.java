/*
 * Wraps one int, zero by default, and logs it as a single "mdummy" line prefixed with the Utils.w
 * string for the given base.
 */
package pinpad.data;

import android.util.Log;

import com.landicorp.pinpad.Utils;

public class DummyCfg {

   public int dummy;


   public DummyCfg(int dummy) {
      this.dummy = dummy;
   }

   public void dump(String tag, int base) {
      String leading = Utils.w(base);
      Log.d(tag, leading + "mdummy : " + this.dummy);
   }

   public DummyCfg() {
      this.dummy = 0;
   }
}
