/*
 * Declares a destroyable requester with one sendRequest call, which takes a name and request bytes
 * and returns an int. The String constants are key names. The int constants split into result
 * codes (-1 and 0) and statuses (1 to 6).
 */
package device.api;

public  interface TransactionRequester extends Destroyable{
	public static final String SD_CODE_KEY = "sdCode";
    public static final String BP_ID_KEY = "bpId";
    public static final String REQUEST_TOKEN_KEY = "requestToken";
    public static final String REQUEST_PARAMS_KEY = "requestParams";
    public static final String SEQ_NO_KEY = "seqNo";
	public static final int RESULT_FAILED = -1;
    public static final int RESULT_SUCCESS = 0;

    /**
     * Statuses start at 1, above both result codes, so no status shares a value with RESULT_FAILED
     * or RESULT_SUCCESS.
     */
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_SENT = 2;
    public static final int STATUS_RECEIVED = 3;
    public static final int STATUS_CONFIRMED = 4;
    public static final int STATUS_CLOSED = 5;
    public static final int STATUS_ERROR_FINAL = 6;

    public int sendRequest(String name, byte[] request);
}
