/*
 * Turns a printer status code into a Chinese description through a switch over fixed codes; any
 * code not listed, for example 1 or 250, yields "UNKNOWN ERROR".
 */
package app.printer.error;

public class PrinterErrorMessages {

    public static String getErrorMessage(int code) {
        // Starting with the fallback means unmatched codes need no default branch; every case ends
        // with break, so each code sets exactly one message, e.g. 240 gives the out-of-paper text
        // and 0 the success text.
        String result = "UNKNOWN ERROR";
        switch (code) {
            case 0:
                result = "操作成功";
                break;

            case 251:
                result = "打印机芯故障(过快或者过慢)";
                break;

            case 252:
                result = "自动定位没有找到对齐位置,纸张回到原来位置)";
                break;

            case 225:
                result = "低压保护";
                break;
            case 229:
                result = "手座机状态正常，但通讯失败(520针打特有返回值)";
                break;
            case 230:
                result = "打印机电源处于打开状态";
                break;
            case 238:
                result = "卡纸";
                break;
            case 240:
                result = "缺纸，不能打印";
                break;
            case 242:
                result = "硬件错误";
                break;
            case 243:
                result = "打印头过热";
                break;
            case 244:
                result = "纸张将要用尽，还允许打印(单步进针打特有返回值)";
                break;
            case 245:
                result = "缓冲模式下所操作的位置超出范围";
                break;

            case 246:
                result = "没有找到黑标";
                break;
            case 247:
                result = "打印机处于忙状态";
                break;
            case 248:
                result = "黑标探测器检测到黑色信号";
                break;

            case 224:
                result = "打印头抬起(自助热敏打印机特有返回值)";
                break;
            case 226:
                result = "切纸刀不在原位(自助热敏打印机特有返回值)";
                break;
            case 227:
                result = "低温保护或AD出错(自助热敏打印机特有返回值)";
                break;
        }
        return result;
    }
}
