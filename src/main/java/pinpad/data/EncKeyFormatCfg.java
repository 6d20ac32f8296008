/*
 * Records which encrypted-key format is in use as one int code and names that code for logging.
 * Both constructors build fresh BaseCfg, SoftBaseDump and PinpadBaseDump members. The no-argument
 * constructor starts the format at -1 (invalid), while the shared DEFAULT starts at 0 (normal).
 */
package pinpad.data;

import android.util.Log;

import com.landicorp.pinpad.Utils;

public class EncKeyFormatCfg {

   public static final int FORMAT_INVALID = -1;
   public static final int FORMAT_NORMAL = 0;
   public static final int FORMAT_ICBC = 1;
   public static final int FORMAT_TR31 = 3;
   public static final int FORMAT_RESERVED = 4;
   public int format;
   public BaseCfg baseCfg;
   public SoftBaseDump keyCheckCfg;
   public PinpadBaseDump keyAttrCfg;
   public static final EncKeyFormatCfg DEFAULT = new EncKeyFormatCfg(0);


   public EncKeyFormatCfg(int format) {
      this.format = format;
      this.baseCfg = new BaseCfg();
      this.keyCheckCfg = new SoftBaseDump();
      this.keyAttrCfg = new PinpadBaseDump();
   }

   /**
    * Logs only the format name; none of the three nested config objects is dumped.
    */
   public void dump(String tag, int base) {
      String leading = Utils.w(base);
      Log.d(tag, leading + "mSimplestEncKeyFmt : " + formatName(this.format));
   }

   /**
    * Only -1, 0, 1 and 3 have names, so any other code gives "unknown". For example,
    * FORMAT_RESERVED (4) logs as "unknown".
    */
   public static String formatName(int id) {
      switch(id) {
      case EncKeyFormatCfg.FORMAT_NORMAL:
         return "normal";
      case FORMAT_ICBC:
         return "ICBC";
      case FORMAT_TR31:
         return "TR-31";
      case -1:
         return "invalid";
      default:
         return "unknown";
      }
   }

   public EncKeyFormatCfg() {
      this.format = -1;
      this.baseCfg = new BaseCfg();
      this.keyCheckCfg = new SoftBaseDump();
      this.keyAttrCfg = new PinpadBaseDump();
   }
}
