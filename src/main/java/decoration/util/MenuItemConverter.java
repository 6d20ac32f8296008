/*
 * Maps coupon types, plain strings and share types into menu entries for list menus, and maps a
 * chosen menu entry back into a coupon type. A coupon type becomes an entry named by its tag, with
 * the tag number as a string id that toCouponType parses back. A share type becomes an entry named
 * by its description. Each list method returns a new list.
 */
package decoration.util;

import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.decoration.marketing.model.SendCouponTypeInfo;

import decoration.common.StaffShareType;

import java.util.ArrayList;

/**
 * 类型转换工具类
 * 基础类映射 BaseMenuInfo <->   SendCouponTypeInfo
 */
public class MenuItemConverter {

    /**
     * 将优惠券类型列表转为 BaseMenuInfo 列表
     */
    public static ArrayList<BaseMenuInfo> toCouponTypeMenu(ArrayList<SendCouponTypeInfo> couponTypeInfoList) {
        ArrayList<BaseMenuInfo> list = new ArrayList<>();
        for (SendCouponTypeInfo info : couponTypeInfoList) {
            BaseMenuInfo menuInfo = new BaseMenuInfo();
            menuInfo.setName(info.getTag());
            // Concatenating with an empty string gives the decimal form, so tag number 3 becomes
            // id "3".
            menuInfo.setId(info.getTagnum() + "");
            list.add(menuInfo);
        }
        return list;
    }

    /**
     * 字符串转BaseMenuInfo
     */
    public static ArrayList<BaseMenuInfo> fromStrings(ArrayList<String> list) {
        ArrayList<BaseMenuInfo> baseMenuInfos = new ArrayList<>();
        for (String str : list) {
            BaseMenuInfo menuInfo = new BaseMenuInfo();
            menuInfo.setName(str);
            baseMenuInfos.add(menuInfo);
        }
        return baseMenuInfos;
    }

    /**
     * 菜单类型数据转换，与 shareType 描述相同的项标记为选中
     */
    public static ArrayList<BaseMenuInfo> toMenuItemsWithSelection(ArrayList<StaffShareType> list, StaffShareType shareType) {
        ArrayList<BaseMenuInfo> baseMenuInfos = new ArrayList<>();
        for (StaffShareType item : list) {
            BaseMenuInfo menuInfo = new BaseMenuInfo();
            menuInfo.setName(item.getDesc());
            // With a null shareType nothing is selected; matching is by description, so every item
            // that shares that description is selected.
            if (shareType != null && item.getDesc().equals(shareType.getDesc())) {
                menuInfo.setSelect(true);
            }
            baseMenuInfos.add(menuInfo);
        }
        return baseMenuInfos;
    }

    public static SendCouponTypeInfo toCouponType(BaseMenuInfo info) {
        SendCouponTypeInfo result = new SendCouponTypeInfo();
        // A null entry yields a coupon type with no fields set rather than null; otherwise an id
        // that is not numeric makes Integer.valueOf throw NumberFormatException.
        if (info != null) {
            result.setTag(info.getName());
            result.setTagnum(Integer.valueOf(info.getId()));
        }
        return result;
    }

    public static String nameOf(BaseMenuInfo info) {
        return info != null ? info.getName() : "";
    }
}
