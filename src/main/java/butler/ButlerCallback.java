/*
 * Receives completion messages, failures and integer status updates.
 */
package butler;

public interface ButlerCallback {

    void onComplete(String type,String msg,boolean isShow);

    void onFailure(Throwable throwable);

    void onStatus(int status);
}
