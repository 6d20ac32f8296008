package printer;

/**
 * Parameter codes shared by the ESC/POS commands of printer.EscCommandBuilder.
 */
public class EscCodes {

    /**
     * Connector pin of ESC p, the pulse that also drives a cash drawer: F2 is pin 2, F5 is pin 5.
     */
    public enum CutMode {
        F2(0), F5(1);

        public final byte value;

        CutMode(int value) {
            this.value = (byte) value;
        }
    }
}
