/*
 * Pairs a KeyBlockHeader with a createdByPinpad flag and logs both. The no-argument and
 * one-argument constructors create a fresh header. The two-argument constructor keeps the header
 * it is given, which may be null, and dump then logs "null" in its place.
 */
package pinpad.data;

import android.util.Log;

import com.landicorp.pinpad.Utils;

public class KeyBlockCfg {

   public KeyBlockHeader keyHeader;
   public boolean createdByPinpad;


   public KeyBlockCfg(boolean createdByPinpad) {
      this.createdByPinpad = createdByPinpad;
      this.keyHeader = new KeyBlockHeader();
   }

   public void dump(String tag, int base) {
      String leading = Utils.w(base);
      Log.d(tag, leading + "mCfg : ");
      if(this.keyHeader == null) {
         Log.d(tag, leading + "\t" + "null");
      } else {
         this.keyHeader.dump(tag, base + 1);
      }

      Log.d(tag, leading + "mCreatedByPinpad : " + this.createdByPinpad);
   }

   public KeyBlockCfg(KeyBlockHeader keyHeader, boolean createdByPinpad) {
      this.keyHeader = keyHeader;
      this.createdByPinpad = createdByPinpad;
   }

   public KeyBlockCfg() {
      this.keyHeader = new KeyBlockHeader();
      this.createdByPinpad = false;
   }
}
