/*
 * Holds one StringPair, either created fresh by the no-argument constructor or supplied by the
 * caller.
 */
package pinpad.data;

public class KeysNumCfgHolder {
   public StringPair keysNumCfg;


   public KeysNumCfgHolder(StringPair keysNumCfg) {
      this.keysNumCfg = keysNumCfg;
   }

   public KeysNumCfgHolder() {
      this.keysNumCfg = new StringPair();
   }
}
