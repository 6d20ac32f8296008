package printer;

import printerapi.PrintCallback;

/**
 * The usual handling of PrintCallback calls a callback does not treat itself.
 */
public final class PrintCallbackDefaults {

    private PrintCallbackDefaults() {
    }

    /**
     * Ignores a refused command: the job's result still arrives through onSuccess or onFailure,
     * so reporting it here too would count the same failure twice.
     */
    public static void onCommandFailure(PrintCallback callback, int code, String msg) {
    }
}
