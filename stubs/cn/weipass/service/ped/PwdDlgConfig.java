// Stand-in for PwdDlgConfig of the WeiPOS terminal SDK (cn.weipass), which ships with the terminal and no registry serves.
// Written from the app's caller (device.service.PedImp): the settings of the terminal's custom
// password dialog, read and filled in field by field.
package cn.weipass.service.ped;

public class PwdDlgConfig {
    /** Package name of the target app. */
    public String b;
    /** Id of the OK button. */
    public int e;
    /** Id of the Cancel button. */
    public int f;
    /** Title of the OK button. */
    public String h;
    /** Title of the Cancel button. */
    public String i;
    /** Ids of all the buttons. */
    public int[] k;
}
