package app.common;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The order numbers the auto-print service has printed for the logged-in user, in the order
 * printed, so later fetches skip them until the server has been told.
 */
public class PrintedMsgRegistry {

    private static final PrintedMsgRegistry INSTANCE = new PrintedMsgRegistry();

    private final Set<String> printedMsg = new LinkedHashSet<>();

    public static PrintedMsgRegistry getInstance() {
        return INSTANCE;
    }

    public Set<String> getPrintedMsg() {
        return printedMsg;
    }
}
