/*
 * Builds raw printer command bytes. buildTextCommand emits one command that places GBK text at a
 * column, font and row after range checks. buildBarcodeCommand emits setup commands followed by a
 * barcode command whose payload comes from encodeCompactDigits. That encoder rewrites content into
 * a stream that switches between a {B state, one byte per character, and a {C state that packs
 * each pair of decimal digits into one byte.
 */
package printer5;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class PrinterCommands {
    /**
     * Output always opens in the {C state, which asciiMode tracks as true, and a switch marker is
     * written only when the needed state differs. Example: "12A" gives '{','C',12,'{','B','A', and
     * "123" gives '{','C',12,'{','B','3'.
     */
    public static byte[] encodeCompactDigits(byte[] raw) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('{');
        out.write('C');

        boolean asciiMode = true;
        int i = 0;
        while (i < raw.length) {
            // 控制码转义字符{
            if (raw[i] == '{' && i + 1 != raw.length) {
                switch (raw[i + 1]) {
                case 'A':
                case 'B':
                    if (asciiMode) {
                        out.write(raw[i++]);
                        out.write(raw[i++]);
                        asciiMode = false;
                        continue;
                    }
                    break;
                case 'C':
                    if (!asciiMode) {
                        out.write(raw[i++]);
                        out.write(raw[i++]);
                        asciiMode = true;
                        continue;
                    }
                    break;
                default:
                    if (asciiMode) {
                        out.write('{');
                        out.write('B');
                        asciiMode = false;
                    }
                    out.write(raw[i++]);
                    continue;
                }
                // 不切换模式的转义符直接跳过
                i += 2;
                continue;
            }

            // A lone final byte cannot form a pair, so it is written in the byte state even when
            // it is a digit.
            if (i + 1 == raw.length) {
                if (asciiMode) {
                    out.write('{');
                    out.write('B');
                    asciiMode = false;
                }
                out.write(raw[i++]);
                continue;
            }

            if (raw[i] < '0' || raw[i] > '9') {
                if (asciiMode) {
                    out.write('{');
                    out.write('B');
                    asciiMode = false;
                }
                out.write(raw[i++]);
                continue;
            }
            // A digit followed by a non-digit is written together with that next byte, both
            // unpacked.
            if (raw[i + 1] < '0' || raw[i + 1] > '9') {
                if (asciiMode) {
                    out.write('{');
                    out.write('B');
                    asciiMode = false;
                }
                // 单独输出一个0~9
                out.write(raw[i++]);
                out.write(raw[i++]);
                continue;
            }

            if (!asciiMode) {
                out.write('{');
                out.write('C');
                asciiMode = true;
            }
            // 两个0~9之间
            int code = 10 * (raw[i] - '0') + (raw[i + 1] - '0');
            if (code < 0 || code > 99) {
                return null;
            }
            out.write(code);
            i += 2;
        }
        return out.toByteArray();
    }

    /**
     * 打印文字
     * 
     * @param txt
     *            要打印的文字
     * @param x
     *            横向：0-19，
     * @param s
     *            字体：0-3
     * @param y
     *            纵向：1-8
     */
    public static byte[] buildTextCommand(String txt, int x, int s, int y) {
        // 转义字符ESC
        byte dollar = 0x1B;
        byte ESC_CHAR = 0x5A;

        // 横坐标0-19
        byte x_ = (byte) x;
        // Each argument outside its range makes the method return null rather than clamping,
        // unlike buildBarcodeCommand.
        if ((x < 0) | (x > 19)) {
            return null;
        }

        // 字体0-3
        byte s_ = (byte) s;
        if ((s < 0) | (s > 3)) {
            return null;
        }

        // 纵坐标1-8
        byte y_ = (byte) y;
        if ((y < 1) | (y > 8)) {
            return null;
        }

        byte txtBytes[] = null;

        try {
            txtBytes = txt.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        // Layout is 0x1B, 0x5A, x, font, y, then the text length low byte and high byte, then the
        // GBK text; "AB" gives a 9-byte command ending 2, 0, 'A', 'B'. Only the low 16 bits of the
        // length are stored.
        byte command[] = new byte[7 + txtBytes.length];
        command[0] = dollar;// ESC
        command[1] = ESC_CHAR;// Z
        command[2] = x_;
        command[3] = s_;
        command[4] = y_;
        command[5] = (byte) (txtBytes.length & 0xff);// l低位
        command[6] = (byte) ((txtBytes.length & 0xff00) >> 8);// h高位

        System.arraycopy(txtBytes, 0, command, 7, txtBytes.length);// 拷贝打印内容

        return command;
    }

    /**
     * 打印条码 通用
     * 
     * @param content
     *            条码内容
     * @param size
     *            条码高度1-255
     * @param x
     *            宽度1-6单位点
     * @param y
     *            显示字符位置0-3
     */
    public static byte[] buildBarcodeCommand(String content, int size, int x, int y) {
        // Out-of-range values fall back to defaults instead of failing: x to 2, y to 0 and size to
        // 162.
        if ((x < 1) | (x > 6)) {
            x = 2;
        }
        if ((y < 0) | (y > 3)) {
            y = 0;
        }
        if ((size < 1) | (size > 255)) {
            size = 162;
        }
        // 查看sdk中指令定义
        byte BAR_CODE_PRINTCTRL[] = new byte[] { (byte) 0x1D, (byte) 0x66, (byte) 0x01 };
        // GS H n 设置可读标记字符的位置
        byte BAR_CODE_PRINTTEXT[] = new byte[] { (byte) 0x1D, (byte) 0x48, (byte) y };
        // GS w 模块宽度
        byte BAR_CODE_PRINTHEIGHT[] = new byte[] { (byte) 0x1D, (byte) 0x77, (byte) x };
        // BAR_CODE_PRINTHEIGHT carries x and BAR_CODE_PRINTWIDTH carries size.
        byte BAR_CODE_PRINTWIDTH[] = new byte[] { (byte) 0x1D, (byte) 0x68, (byte) size };
        // GS k
        byte BAR_CODE_PRINT2D[] = new byte[] { (byte) 0x1D, (byte) 0x6B, (byte) 0x49 };
        byte NEWLINE[] = new byte[] { 0x0A };
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        try {
            os.write(BAR_CODE_PRINTCTRL);
            os.write(BAR_CODE_PRINTTEXT);
            os.write(BAR_CODE_PRINTHEIGHT);
            os.write(BAR_CODE_PRINTWIDTH);
            os.write(NEWLINE);
            // getBytes uses the platform default charset before the digit packing.
            byte contentBytes[] = encodeCompactDigits(content.getBytes());
            int contentLength = contentBytes.length;
            os.write(BAR_CODE_PRINT2D);
            // Writes a single length byte; ByteArrayOutputStream.write(int) keeps only the low 8
            // bits, so payloads over 255 bytes wrap.
            os.write(contentLength);
            os.write(contentBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return os.toByteArray();
    }

}
