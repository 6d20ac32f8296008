package printer;

import java.io.IOException;
import java.io.OutputStream;

public class PrinterCommands {
    public final static byte[] initBytes =
            new byte[]{0x1F, 0x1B, 0x1F, (byte) 0x93, 0x10, 0x11, 0x12, 0x15, 0x16, 0x17, 0x10, 0x00};

    public final static byte[] selfTestBytes = "SELFTEST\n".getBytes();

    public final static byte[] emptyBytes = new byte[]{};

    public static byte[] getInitOrSelfTestBytes(int type){
        if(type > 1 || type < 0){
            return null;
        }

        return type == 0 ? initBytes : selfTestBytes;
    }

    public static byte[] getEmptyBytes(int type){
        if(type != 0){
            return null;
        }

        return emptyBytes;
    }

    public static byte[] buildLabelCommand(String code){
        if(code.length() > 9){
            return null;
        }

        byte[] res = new byte[code.length() + 8];
        res[0] = 0x1F;
        res[1] = 0x1B;
        res[2] = 0x1F;
        res[3] = (byte)0xB0;
        res[4] = 0x02;
        res[5] = 0x03;
        res[6] = 0x04;
        res[7] = (byte)code.length();
        for (int i = 0; i < code.length(); i++){
            res[i + 8] = (byte)code.charAt(i);
        }

        return res;
    }

    public static byte[] buildShortTextCommand(String shortText){
        if(shortText.length() > 4){
            return null;
        }

        // fixed-size block; unused text slots stay zero
        byte[] res = new byte[11];
        res[0] = 0x1F;
        res[1] = 0x1B;
        res[2] = 0x1F;
        res[3] = (byte)0xB1;
        res[4] = 0x02;
        res[5] = 0x03;
        res[6] = 0x04;
        for (int i = 0; i < shortText.length(); i++){
            res[i + 7] = (byte)shortText.charAt(i);
        }

        return res;
    }

    public static byte[] buildStatusCommand(int statusType){
        if(statusType > 2 || statusType < 0){
            return null;
        }

        byte[] res = new byte[8];
        res[0] = 0x1F;
        res[1] = 0x1B;
        res[2] = 0x1F;
        res[3] = (byte)0xFC;
        res[4] = 0x01;
        res[5] = 0x02;
        res[6] = 0x03;
        if(statusType == 0){
            res[7] = 0x55;
        }else if(statusType == 1){
            res[7] = 0x33;
        }else{
            res[7] = 0x44;
        }

        return res;
    }

    /**
     * ESC ! n: selects the print mode bits (font, emphasis, double size) used for the following
     * text and barcode digits. A write error is only logged, like the other stream helpers here.
     */
    public static void setBarcodeMode(OutputStream os, int mode) {
        write(os, new byte[]{0x1B, 0x21, (byte) mode});
    }

    /**
     * ESC d n: prints the buffer and feeds n lines.
     */
    public static void feedLines(OutputStream os, int lines) {
        write(os, new byte[]{0x1B, 0x64, (byte) lines});
    }

    /**
     * ESC 3 n with n = lines x 30 dots: the spacing of a normal line (1/6 inch) times lines.
     */
    public static void setLineSpacing(OutputStream os, int lines) {
        write(os, new byte[]{0x1B, 0x33, (byte) Math.min(255, lines * 30)});
    }

    private static void write(OutputStream os, byte[] command) {
        try {
            os.write(command);
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
