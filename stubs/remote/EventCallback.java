// Stand-in for the secure-keyboard event callback of the UnionPay TSM service that the app's
// pay.encryption.MessageSender extends; the TSM add-on is not served by any registry. Written
// from that caller: the events it forwards.
package remote;

public abstract class EventCallback {
    public abstract void onBegin();

    public abstract void onFinished();

    public abstract void onIndexChanged(int index);

    public abstract void onPositionChanged(float x, float y);

    public abstract void onStarted();
}
