package cmb;

/** Stands in for the China Merchants Bank pay SDK's answer handler (see AppController). */
public interface AudioRecorder {

    void onResp(PayResponse response);
}
