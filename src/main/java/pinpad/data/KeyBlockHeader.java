/*
 * Describes a key block header as five fields: a usage code, an algorithm letter, a mode-of-use
 * letter, a version byte and an exportability byte. Lookup tables turn these codes into readable
 * text for logging. The short constructor fills in TDES ('T'), version 0 and exportability 78,
 * which is the char 'N' (EXPORT_NONE); the four TEMPLATE constants are built with it. getBytes
 * serialises the five fields in a fixed order and then adds three zero bytes.
 */
package pinpad.data;

import android.util.Log;

import com.landicorp.pinpad.Utils;

import java.util.ArrayList;

public class KeyBlockHeader {

   /**
    * Usage codes are stored in keyUsage, and 24 to 31 have no constant. keyUsageName names every
    * constant except RESERVED_F and RESERVED_G.
    */
   public static final byte KEY_USAGE_BDK = 0;
   public static final byte KEY_USAGE_DUKPT_INIT = 1;
   public static final byte KEY_USAGE_CARD_VERIFY = 2;
   public static final byte KEY_USAGE_DATA_ENC = 3;
   public static final byte KEY_USAGE_IMK_APP_CRYPTO = 4;
   public static final byte KEY_USAGE_IMK_SMC = 5;
   public static final byte KEY_USAGE_IMK_SMI = 6;
   public static final byte KEY_USAGE_IMK_DAC = 7;
   public static final byte KEY_USAGE_IMK_DYN = 8;
   public static final byte KEY_USAGE_IMK_PERSO = 9;
   public static final byte KEY_USAGE_IMK_OTHER = 10;
   public static final byte KEY_USAGE_IV = 11;
   public static final byte KEY_USAGE_KEK = 12;
   public static final byte KEY_USAGE_TR31_KBPK = 13;
   public static final byte KEY_USAGE_ISO16609_MAC1 = 14;
   public static final byte KEY_USAGE_ISO9797_MAC1 = 15;
   public static final byte KEY_USAGE_ISO9797_MAC2 = 16;
   public static final byte KEY_USAGE_ISO9797_MAC3 = 17;
   public static final byte KEY_USAGE_ISO9797_MAC4 = 18;
   public static final byte KEY_USAGE_ISO9797_MAC5 = 19;
   public static final byte KEY_USAGE_PIN_ENC = 20;
   public static final byte KEY_USAGE_PIN_VERIFY_OTHER = 21;
   public static final byte KEY_USAGE_PIN_VERIFY_IBM = 22;
   public static final byte KEY_USAGE_PIN_VERIFY_PVV = 23;
   public static final byte KEY_USAGE_TRACK_DATA = 32;
   public static final byte KEY_USAGE_LAKALA_TMK = 48;
   public static final byte KEY_USAGE_RESERVED_F = 49;
   public static final byte KEY_USAGE_RESERVED_G = 50;
   /**
    * The algorithm, mode and export letters reuse characters across groups: 'E' means ECC,
    * encrypt-only and trusted export. A letter's meaning therefore depends on the field it is
    * stored in.
    */
   public static final char KEY_ALG_AES = 'A';
   public static final char KEY_ALG_DES = 'D';
   public static final char KEY_ALG_TDES = 'T';
   public static final char KEY_ALG_ECC = 'E';
   public static final char KEY_ALG_RSA = 'R';
   public static final char KEY_ALG_DSA = 'S';
   public static final char KEY_ALG_HMAC = 'H';
   public static final char KEY_ALG_RESERVED_M = 'M';
   public static final char KEY_MODE_ENC_ONLY = 'E';
   public static final char KEY_MODE_DEC_ONLY = 'D';
   public static final char KEY_MODE_BOTH = 'B';
   public static final char KEY_MODE_SIG_ONLY = 'S';
   public static final char KEY_MODE_VERIFY_ONLY = 'V';
   public static final char KEY_MODE_GEN_ONLY = 'G';
   public static final char KEY_MODE_GEN_VERIFY = 'C';
   public static final char KEY_MODE_NO_RESTRICT = 'N';
   public static final char KEY_MODE_DERIVE = 'X';
   public static final byte KEY_VERSION_NOT_USED = 0;
   public static final char EXPORT_TRUSTED = 'E';
   public static final char EXPORT_SENSITIVE = 'S';
   public static final char EXPORT_NONE = 'N';
   public byte keyUsage;
   public char keyAlgorithm;
   public char modeOfUse;
   public byte versionNumber;
   /**
    * Held as a byte although the EXPORT constants are chars; dump casts it back to char, so 78
    * prints as N.
    */
   public byte exportability;
   /**
    * KEK is usage 12 with decrypt-only mode, and PIN_ENC is usage 20 with encrypt-only mode. MAC
    * is usage 17 (ISO 9797-1 algorithm 3) with generate-and-verify, and TRACK_DATA is usage 32
    * with encrypt-only. All four are TDES, version 0 and not exportable.
    */
   public static final KeyBlockHeader TEMPLATE_KEK = new KeyBlockHeader((byte)12, 'D');
   public static final KeyBlockHeader TEMPLATE_PIN_ENC = new KeyBlockHeader((byte)20, 'E');
   public static final KeyBlockHeader TEMPLATE_MAC = new KeyBlockHeader((byte)17, 'C');
   public static final KeyBlockHeader TEMPLATE_TRACK_DATA = new KeyBlockHeader((byte)32, 'E');


   public KeyBlockHeader(byte usage, char modeOfUse) {
      this.keyUsage = usage;
      this.keyAlgorithm = 'T';
      this.modeOfUse = modeOfUse;
      this.versionNumber = 0;
      this.exportability = 78;
   }

   /**
    * Stores every field as given, with no range or letter check; unknown values only show up as
    * "unknown" in dump.
    */
   public KeyBlockHeader(byte keyUsage, char keyAlgorithm, char modeOfUse, byte versionNumber, byte exportability) {
      this.keyUsage = keyUsage;
      this.keyAlgorithm = keyAlgorithm;
      this.modeOfUse = modeOfUse;
      this.versionNumber = versionNumber;
      this.exportability = exportability;
   }

   public void dump(String tag, int base) {
      String leading = Utils.w(base);
      Log.d(tag, leading + "mKeyUsage : " + keyUsageName(this.keyUsage));
      // The algorithm is logged as the raw letter because it has no name table.
      Log.d(tag, leading + "mKeyAlgorithm : " + this.keyAlgorithm);
      Log.d(tag, leading + "mModeOfUse : " + modeOfUseName(this.modeOfUse));
      Log.d(tag, leading + "mVersionNumber : " + versionName(this.versionNumber));
      Log.d(tag, leading + "mExportability : " + (char)this.exportability);
   }

   /**
    * Maps the usage byte through a switch over the constants above; an unlisted code, such as 49,
    * returns "unknown".
    */
   public static String keyUsageName(byte usage) {
      switch(usage) {
      case KEY_USAGE_BDK:
         return "BDK";
      case KEY_USAGE_DUKPT_INIT:
         return "DUKPT init key";
      case KEY_USAGE_CARD_VERIFY:
         return "card verification key";
      case KEY_USAGE_DATA_ENC:
         return "data encryption";
      case KEY_USAGE_IMK_APP_CRYPTO:
         return "IMK : app cryptograms";
      case KEY_USAGE_IMK_SMC:
         return "IMK : secure msg for confidentiality";
      case KEY_USAGE_IMK_SMI:
         return "IMK : secure msg for intefrity";
      case KEY_USAGE_IMK_DAC:
         return "IMK : data authentication code";
      case KEY_USAGE_IMK_DYN:
         return "IMK : dynamic num";
      case KEY_USAGE_IMK_PERSO:
         return "IMK : card personalization";
      case KEY_USAGE_IMK_OTHER:
         return "IMK : other";
      case KEY_USAGE_IV:
         return "IV";
      case KEY_USAGE_KEK:
         return "key enc or wrap";
      case KEY_USAGE_TR31_KBPK:
         return "TR-31 Key Block Protection Key";
      case KEY_USAGE_ISO16609_MAC1:
         return "iso 16609 mac algorithm 1";
      case KEY_USAGE_ISO9797_MAC1:
         return "iso 9797_1 mac algorithm 1";
      case KEY_USAGE_ISO9797_MAC2:
         return "iso 9797_1 mac algorithm 2";
      case KEY_USAGE_ISO9797_MAC3:
         return "iso 9797_1 mac algorithm 3";
      case KEY_USAGE_ISO9797_MAC4:
         return "iso 9797_1 mac algorithm 4";
      case KEY_USAGE_ISO9797_MAC5:
         return "iso 9797_1 mac algorithm 5";
      case KEY_USAGE_PIN_ENC:
         return "PIN encryption";
      case KEY_USAGE_PIN_VERIFY_OTHER:
         return "PIN verification, other algorithm";
      case KEY_USAGE_PIN_VERIFY_IBM:
         return "PIN verification, IBM 3624";
      case KEY_USAGE_PIN_VERIFY_PVV:
         return "PIN verification, VISA PVV";
      case KEY_USAGE_TRACK_DATA:
         return "track data encryption";
      case KEY_USAGE_LAKALA_TMK:
         return "LAKALA TMK";
      default:
         return "unknown";
      }
   }

   public static String modeOfUseName(char k) {
      switch(k) {
      case KEY_MODE_ENC_ONLY:
         return "enc/wrap only";
      case KEY_MODE_DEC_ONLY:
         return "dec/unwrap only";
      case KEY_MODE_BOTH:
         return "both enc, dec; wrap, unwrap";
      case KEY_MODE_SIG_ONLY:
         return "signature only";
      case KEY_MODE_VERIFY_ONLY:
         return "verify only";
      case KEY_MODE_GEN_ONLY:
         return "generate only";
      case KEY_MODE_GEN_VERIFY:
         return "both generate and verify";
      case KEY_MODE_NO_RESTRICT:
         return "no restrictions";
      case KEY_MODE_DERIVE:
         return "derive keys";
      default:
         return "unknown";
      }
   }

   /**
    * Only version 0 has a name; every other version byte logs as "unknown".
    */
   public static String versionName(byte v) {
      switch(v) {
      case KEY_VERSION_NOT_USED:
         return "not used";
      default:
         return "unknown";
      }
   }

   /**
    * Leaves every field at its Java default: usage, version and exportability are 0, and both
    * letters are the zero char.
    */
   public KeyBlockHeader() {}

   /**
    * Bytes are converted with Utils.k and chars with Utils.l, in the order usage, algorithm, mode,
    * version, exportability. A three-byte zero array is appended last. Utils.F receives the list
    * in that order, so moving any add changes what is returned.
    */
   public byte[] getBytes() {
      ArrayList args = new ArrayList();
      args.add(Utils.k(this.keyUsage));
      args.add(Utils.l(this.keyAlgorithm));
      args.add(Utils.l(this.modeOfUse));
      args.add(Utils.k(this.versionNumber));
      args.add(Utils.k(this.exportability));
      args.add(new byte[3]);
      return Utils.F(args);
   }
}
