/*
 * Names the card and device slot identifiers as strings and collects all thirteen of them in
 * ALL_SLOTS, in a fixed order. excludeSlots builds a slot array from that master array, minus the
 * names a caller passes in.
 */
package app.reader2;

import java.util.ArrayList;
import java.util.Arrays;

public class DeviceSlots {


    /**
     * 读取刷卡磁条信息的卡槽
     */
    public static final String SLOT_MAG = "MAG";

    /**
     * 打印的卡槽
     */
    public static final String SLOT_PRT = "PRT";

    /**
     * 射频卡卡槽
     */
    public static final String SLOT_RF0 = "RF0";

    /**
     * 另外一个射频卡卡槽
     *
     * @see #SLOT_RF0
     */
    public static final String SLOT_RF1 = "RF1";


    /**
     * 接触卡卡槽
     */
    public static final String SLOT_ICC0 = "ICC0";


    /**
     * 另外一个接触卡卡槽
     *
     * @see #SLOT_ICC0
     */
    public static final String SLOT_ICC1 = "ICC1";


    /**
     * 基于IC卡机制的SAM卡卡座1
     */
    public static final String SLOT_SAM1 = "SAM1";

    /**
     * 基于IC卡机制的SAM卡卡座2
     *
     * @see #SLOT_SAM1
     */
    public static final String SLOT_SAM2 = "SAM2";

    /**
     * 基于IC卡机制的SAM卡卡座3
     *
     * @see #SLOT_SAM1
     */
    public static final String SLOT_SAM3 = "SAM3";

    /**
     * 基于IC卡机制的SAM卡卡座4
     *
     * @see #SLOT_SAM1
     */
    public static final String SLOT_SAM4 = "SAM4";

    /**
     * 级联的IC/SAM卡
     */
    public static final String SLOT_CBX = "CBX";

    /**
     * 基于IC卡机制的ISCR引擎
     */
    public static final String SLOT_ISCR = "ISCR";

    /**
     * 内置的安全模块卡座
     */
    public static final String SLOT_IDC = "IDC";

    /**
     * 全部卡槽
     */
    public static final String[] ALL_SLOTS = {
            DeviceSlots.SLOT_MAG,// 读取刷卡磁条信息的卡槽
            DeviceSlots.SLOT_PRT,// 打印的卡槽
            DeviceSlots.SLOT_RF0,// 射频卡卡槽
            DeviceSlots.SLOT_RF1,// 另外一个射频卡卡槽
            DeviceSlots.SLOT_ICC0,// 接触卡卡槽
            DeviceSlots.SLOT_ICC1,// 另外一个接触卡卡槽
            DeviceSlots.SLOT_SAM1,//基于IC卡机制的SAM卡卡座1
            DeviceSlots.SLOT_SAM2,//基于IC卡机制的SAM卡卡座2
            DeviceSlots.SLOT_SAM3,//基于IC卡机制的SAM卡卡座3
            DeviceSlots.SLOT_SAM4,//基于IC卡机制的SAM卡卡座4
            DeviceSlots.SLOT_CBX,//级联的IC/SAM卡
            DeviceSlots.SLOT_ISCR,//基于IC卡机制的ISCR引擎
            DeviceSlots.SLOT_IDC,//内置的安全模块卡座
    };

    /**
     * 根据不需要的卡槽过滤掉
     */
    public static String[] excludeSlots(String[] filters) {
        // A null or empty filter returns the shared ALL_SLOTS array itself rather than a copy, so
        // writing into that result changes the master list for every caller.
        if (filters == null || filters.length == 0) {
            return DeviceSlots.ALL_SLOTS;
        }

        // The entries are copied into an ArrayList because the fixed-size list from Arrays.asList
        // does not support remove.
        ArrayList<String> list = new ArrayList<String>();
        list.addAll(Arrays.asList(ALL_SLOTS));

        for (String slot : filters) {
            // remove(Object) drops the first equal entry, and matching is case-sensitive; unknown
            // names are ignored and repeated names do nothing more. Example: filters {"PRT",
            // "MAG"} yields the other 11 slots in master order, starting with RF0.
            list.remove(slot);
        }

        String[] result = new String[list.size()];
        list.toArray(result);
        return result;
    }

}
