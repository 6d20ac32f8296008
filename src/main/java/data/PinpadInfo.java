package data;

/**
 * Description of one attached pinpad, filled by the pinpad device when the app asks for it.
 */
public class PinpadInfo {

    public String name;
    public String serialNumber;
    public int type;
}
