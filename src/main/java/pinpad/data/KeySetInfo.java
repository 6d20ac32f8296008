/*
 * Describes a key set: its label, encrypted-key format, KAP mode and key counts, plus three nested
 * configuration groups that each pair a KeysNumCfg with another config. dump logs the label, then
 * the format under an "mCfg" heading, then the mode name and the three counts. It does not dump
 * keysCfg, symKeyCfg or asymKeyCfg. Each nested class has its own dump that logs a heading and
 * then either "null" or the member's dump, one base level deeper.
 */
package pinpad.data;

import android.util.Log;

import com.landicorp.pinpad.Utils;

public class KeySetInfo {

   public static final int MODE_LPTKM = 0;
   public static final int MODE_WORK = 1;
   public static final int MODE_INVALID = -1;
   public static final int MAX_KEY_SLOTS = 15;
   public String label;
   public EncKeyFormatCfg encFormat;
   /**
    * Holds one of the MODE constants; the no-argument constructor starts it at MODE_INVALID.
    */
   public int kapMode;
   /**
    * 65535 is logged as "unknown" for keysNum and savedSymmetricKeysNum, while
    * savedAsymmetricKeysNum is always printed as a number.
    */
   public int keysNum;
   public int savedSymmetricKeysNum;
   public int savedAsymmetricKeysNum;
   public KeysCfg keysCfg;
   public SymKeyCfg symKeyCfg;
   public AsymKeyCfg asymKeyCfg;


   /**
    * Builds a default EncKeyFormatCfg, whose format is -1 (invalid), because no format is passed
    * in.
    */
   public KeySetInfo(String label, int kapMode, int keysNum, int savedSymmetricKeysNum, int savedAsymmetricKeysNum) {
      this.label = label;
      this.kapMode = kapMode;
      this.keysNum = keysNum;
      this.savedSymmetricKeysNum = savedSymmetricKeysNum;
      this.savedAsymmetricKeysNum = savedAsymmetricKeysNum;
      this.keysCfg = new KeysCfg();
      this.symKeyCfg = new SymKeyCfg();
      this.asymKeyCfg = new AsymKeyCfg();
      this.encFormat = new EncKeyFormatCfg();
   }

   public void dump(String tag, int base) {
      String leading = Utils.w(base);
      Log.d(tag, leading + "mLabel : " + this.label);
      Log.d(tag, leading + "mCfg : ");
      if(this.encFormat == null) {
         Log.d(tag, leading + "\t" + "null");
      } else {
         this.encFormat.dump(tag, base + 1);
      }

      Log.d(tag, leading + "mKapMode : " + kapModeName(this.kapMode));
      // For example, keysNum 65535 logs "mKeysNum : unknown", while 12 logs "mKeysNum : 12".
      Log.d(tag, leading + "mKeysNum : " + (65535 == this.keysNum?"unknown":Integer.valueOf(this.keysNum)));
      Log.d(tag, leading + "mSavedSymmetricKeysNum : " + (65535 == this.savedSymmetricKeysNum?"unknown":Integer.valueOf(this.savedSymmetricKeysNum)));
      Log.d(tag, leading + "mSavedAsymmetricKeysNum : " + this.savedAsymmetricKeysNum);
   }

   public static String kapModeName(int id) {
      switch(id) {
      case MODE_LPTKM:
         return "LPTKM";
      case MODE_WORK:
         return "Work Mode";
      case MODE_INVALID:
         return "invalie";
      default:
         return "unknown";
      }
   }

   /**
    * Keeps encFormat as given; if it is null, dump logs "null" under mCfg.
    */
   public KeySetInfo(String label, EncKeyFormatCfg encFormat, int kapMode, int keysNum, int savedSymmetricKeysNum, int savedAsymmetricKeysNum) {
      this.label = label;
      this.encFormat = encFormat;
      this.kapMode = kapMode;
      this.keysNum = keysNum;
      this.savedSymmetricKeysNum = savedSymmetricKeysNum;
      this.savedAsymmetricKeysNum = savedAsymmetricKeysNum;
      this.keysCfg = new KeysCfg();
      this.symKeyCfg = new SymKeyCfg();
      this.asymKeyCfg = new AsymKeyCfg();
   }

   public KeySetInfo() {
      this.label = null;
      this.encFormat = new EncKeyFormatCfg();
      this.kapMode = -1;
      this.keysNum = 0;
      this.savedSymmetricKeysNum = 0;
      this.savedAsymmetricKeysNum = 0;
      this.keysCfg = new KeysCfg();
      this.symKeyCfg = new SymKeyCfg();
      this.asymKeyCfg = new AsymKeyCfg();
   }

   /**
    * Pairs the symmetric key count with a SoftBaseDump config; both start as fresh objects.
    */
   public static class SymKeyCfg {

      public KeysNumCfg keysNumCfg = new KeysNumCfg();
      public SoftBaseDump checkCfg = new SoftBaseDump();


      public void dump(String tag, int base) {
         String leading = Utils.w(base);
         Log.d(tag, leading + "mBase : ");
         if(this.keysNumCfg == null) {
            Log.d(tag, leading + "\t" + "null");
         } else {
            this.keysNumCfg.dump(tag, base + 1);
         }

         Log.d(tag, leading + "mCfg : ");
         if(this.checkCfg == null) {
            Log.d(tag, leading + "\t" + "null");
         } else {
            this.checkCfg.dump(tag, base + 1);
         }

      }
   }

   /**
    * Asymmetric counterpart, pairing the key count with a PinpadBaseDump config.
    */
   public static class AsymKeyCfg {

      public KeysNumCfg keysNumCfg = new KeysNumCfg();
      public PinpadBaseDump attrCfg = new PinpadBaseDump();


      public void dump(String tag, int base) {
         String leading = Utils.w(base);
         Log.d(tag, leading + "mBase : ");
         if(this.keysNumCfg == null) {
            Log.d(tag, leading + "\t" + "null");
         } else {
            this.keysNumCfg.dump(tag, base + 1);
         }

         Log.d(tag, leading + "mCfg : ");
         if(this.attrCfg == null) {
            Log.d(tag, leading + "\t" + "null");
         } else {
            this.attrCfg.dump(tag, base + 1);
         }

      }
   }

   /**
    * Pairs the overall key count with a BaseCfg, whose own dump nests one level further.
    */
   public static class KeysCfg {

      public KeysNumCfg keysNumCfg = new KeysNumCfg();
      public BaseCfg baseCfg = new BaseCfg();


      public void dump(String tag, int base) {
         String leading = Utils.w(base);
         Log.d(tag, leading + "mBase : ");
         if(this.keysNumCfg == null) {
            Log.d(tag, leading + "\t" + "null");
         } else {
            this.keysNumCfg.dump(tag, base + 1);
         }

         Log.d(tag, leading + "mCfg : ");
         if(this.baseCfg == null) {
            Log.d(tag, leading + "\t" + "null");
         } else {
            this.baseCfg.dump(tag, base + 1);
         }

      }
   }

   /**
    * Wraps one key count. dump shows 65535 as unknown, and the no-argument constructor leaves the
    * count at 0.
    */
   public static class KeysNumCfg {

      public int keysNum;


      public void dump(String tag, int base) {
         String leading = Utils.w(base);
         Log.d(tag, leading + "mKeysNum : " + (65535 == this.keysNum?"unknown":Integer.valueOf(this.keysNum)));
      }

      public KeysNumCfg(int keysNum) {
         this.keysNum = keysNum;
      }

      public KeysNumCfg() {}
   }
}
