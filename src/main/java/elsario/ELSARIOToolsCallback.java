/*
 * Callback contract taking an index and a TextCallback for report clicks.
 */
package elsario;

import app.retry.TextCallback;

public interface ELSARIOToolsCallback {

    void setIndex(int index);

    void setELSARIOToolsFragmentReportClick(TextCallback callback);
}
