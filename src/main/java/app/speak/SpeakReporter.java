/*
 * Reports a text by making it the message of a new SpeakMonitorException and handing that
 * exception to the Kibanaer held by SdkRegistry.
 */
package app.speak;

import com.quarinex.pushspeak.SpeakMonitorException;
import com.quarinex.pushspeak.base.ISpeakReportListener;

import app.account.SdkRegistry;

public final class SpeakReporter {

    public static void reportResult(final ISpeakReportListener reportListener, String text) {
        SpeakMonitorException exp = new SpeakMonitorException();
        exp.setMessage(text);
        SdkRegistry.getInstance().getKibanaer().logThrowable(exp);
    }

}
