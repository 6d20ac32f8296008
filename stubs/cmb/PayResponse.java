package cmb;

/** Stands in for the China Merchants Bank pay SDK's answer: status 0 is paid (see AppController). */
public class PayResponse {
    public int status;
    public String message;
}
