/*
 * Turns service, card and count type codes into Chinese display labels. Each lookup switches on a
 * string code and returns an empty string for unknown codes. A null code makes the switch throw
 * NullPointerException.
 */
package app.settings;

import android.text.TextUtils;

public class ServiceTypeUtils {
//    服务 0项目 1充值卡;2限次卡;3套餐;4不限次卡;5通用;6品类;7品牌;8商品;9通用计次;

    /**
     * 卡/项目类型
     */
    public static String getServiceTypeName(String serviceType){
        String typeName = "";
        switch (serviceType){
            case "0":
                typeName = "服务项目";
                break;
            case "1":
                typeName = "服务充值卡";
                break;
            case "2":
                typeName = "服务限次卡";
                break;
            case "3":
                typeName = "券套餐";
                break;
            case "4":
                typeName = "服务不限次卡";
                break;
            case "5":
                typeName = "通用充值卡";
                break;
            case "6":
                typeName = "品类充值卡";
                break;
            case "7":
                typeName = "品牌充值卡";
                break;
            case "8":
                typeName = "商品充值卡";
                break;
            case "9":
                typeName = "通用计次卡";
                break;
        }
        return typeName;
    }

    /**
     * Card type "2" always blanks the label. Otherwise, for service types "4" and "9" with a card
     * type other than "3", count type "1" replaces times with a fixed label. For example,
     * ("9","1","1","5") gives "通用次", while ("9","3","1","5") keeps "5". Every other combination
     * returns times unchanged.
     */
    public static String getTimesLabel(String serviceType, String cardType, String countType, String times) {
        if (TextUtils.equals(cardType, "2")) {
            times = "";
        } else {
            switch (serviceType) {
                case "4": //服务不限次卡
                    if (!TextUtils.equals(cardType, "3")) {
                        times = TextUtils.equals(countType, "1") ? "不计次" : times;
                    }
                    break;
                case "9": //通用计次卡
                    if (!TextUtils.equals(cardType, "3")) {
                        times = TextUtils.equals(countType, "1") ? "通用次" : times;
                    }
                    break;
            }
        }
        return times;
    }

    /**
     * Only "1" and "2" have units; any other code gives an empty string.
     */
    public static String getCountUnit(String countStyle){
        String unit = "";
        switch (countStyle){
            case "1":
                unit = "计次";
                break;
            case "2":
                unit = "计价";
                break;
        }
        return unit;
    }
}
