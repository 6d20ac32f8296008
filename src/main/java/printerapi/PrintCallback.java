package printerapi;

/**
 * Progress of one print job.
 */
public interface PrintCallback {

    void onPrinting();

    void onSuccess();

    void onFailure(int code, String msg);

    /**
     * The printer refused a command of the job. The job's own result still follows through
     * onSuccess or onFailure; see printer.PrintCallbackDefaults for the usual handling.
     */
    void onCommandFailure(int code, String msg);
}
