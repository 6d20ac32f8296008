/*
 * Static registry that maps component type keys to ILogic classes, titles, edit page names, size
 * hints and enable or highlight flags, all filled once in the static initializer. registerLogic
 * fills logicClasses and titles together, while the other maps, including a separate marketing
 * class table, are filled directly. createLogic and createMarketingLogic turn a key into a fresh
 * ILogic by reflection and fall back to UnSupportLogic when nothing can be built. The int-based
 * lookups turn the type into a string, so only numeric keys can be reached that way.
 * currentStoreId is separate shared state.
 */
package decoration;

import android.text.TextUtils;

import com.quarinex.decoration.logic.AddLinkLogic;
import com.quarinex.decoration.logic.Cms1000000Logic;
import com.quarinex.decoration.logic.Cms1000001Logic;
import com.quarinex.decoration.logic.Cms20001Logic;
import com.quarinex.decoration.logic.Cms20003Logic;
import com.quarinex.decoration.logic.Cms20004Logic;
import com.quarinex.decoration.logic.Cms20005Logic;
import com.quarinex.decoration.logic.Cms20006Logic;
import com.quarinex.decoration.logic.Cms20010Logic;
import com.quarinex.decoration.logic.Cms20012Logic;
import com.quarinex.decoration.logic.Cms20013Logic;
import com.quarinex.decoration.logic.Cms31001Logic;
import com.quarinex.decoration.logic.Cms31031Logic;
import com.quarinex.decoration.logic.Cms31032Logic;
import com.quarinex.decoration.logic.Cms31033Logic;
import com.quarinex.decoration.logic.Cms31035Logic;
import com.quarinex.decoration.logic.Cms31200BannerLogic;
import com.quarinex.decoration.logic.Cms31200BroadcastLogic;
import com.quarinex.decoration.logic.Cms31200Logic;
import com.quarinex.decoration.logic.Cms31200TagLogic;
import com.quarinex.decoration.logic.Cms31201Logic;
import com.quarinex.decoration.logic.Cms31202Logic;
import com.quarinex.decoration.logic.Cms31203Logic;
import com.quarinex.decoration.logic.Cms31205Logic;
import com.quarinex.decoration.logic.Cms31206Logic;
import com.quarinex.decoration.logic.Cms31207Logic;
import com.quarinex.decoration.logic.Cms36008Logic;
import com.quarinex.decoration.logic.Cms36020Logic;
import com.quarinex.decoration.logic.Cms36021Logic;
import com.quarinex.decoration.logic.CmsEdit31202Logic;
import com.quarinex.decoration.logic.ILogic;
import com.quarinex.decoration.logic.UnSupportLogic;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class DecorationLogicRegistry {

    /**
     * Static initializers run in text order, so these maps exist before the static block uses
     * them; moving the block above them would make registerLogic hit null maps.
     */
    public static Map<String, Class<? extends ILogic>> logicClasses = new HashMap<>();
    /**
     * Separate from logicClasses: 36008, 36020 and 36021 have only a title there, so createLogic
     * gives UnSupportLogic for them while createMarketingLogic builds their classes.
     */
    public static Map<String, Class<? extends ILogic>> marketingLogicClasses = new HashMap<>();
    public static Map<String, String> titles = new HashMap<>();
    /**
     * Holds only overrides; isEnabled treats a missing key as true.
     */
    public static Map<String, Boolean> enabledFlags = new HashMap<>();
    public static Map<String, Boolean> highlightFlags = new HashMap<>();
    public static Map<String, String> editPageNames = new HashMap<>();
    public static Map<String, String> marketingEditNames = new HashMap<>();
    public static Map<String, String> sizeHints = new HashMap<>();
    /**
     * Process-wide value shared by every caller; setCurrentStoreId replaces it.
     */
    public static String currentStoreId = "";

    static {
        // An entry with a null class, such as "31034", gets only a title: hasLogic(31034) is false
        // and createLogic("31034") returns UnSupportLogic, while getTitle(31034) still returns the
        // title.
        registerLogic("20001", "图片列表", Cms20001Logic.class);
        registerLogic("20003", "轮播banner", Cms20003Logic.class);
        registerLogic("20006", "广播", Cms20006Logic.class);
        registerLogic("20013", "快捷入口(ICON)", Cms20013Logic.class);
        registerLogic("AddLink", "添加跳转", AddLinkLogic.class);
        registerLogic("31032", "个人中心-订单入口(标准)", Cms31032Logic.class);
        registerLogic("31033", "个人中心-底部导航", Cms31033Logic.class);
        registerLogic("31034", "个人中心-头部", null);
        registerLogic("31035", "到店页-头部", Cms31035Logic.class);
        registerLogic("31045", "收费会员", null);
        registerLogic("1000000", "到店页-标题栏", Cms1000000Logic.class);
        registerLogic("1000001", "页面背景", Cms1000001Logic.class);
        registerLogic("36002", "营销工具-砍价", null);
        registerLogic("36003", "营销工具-拼团", null);
        registerLogic("36005", "营销工具-抽奖", null);
        registerLogic("36006", "营销工具-报名", null);
        registerLogic("36007", "营销工具-优惠券", null);
        registerLogic("36008", "营销工具-秒杀", null);
        registerLogic("36009", "服务卡券", null);
        registerLogic("36020", "营销工具-特卖", null);
        registerLogic("36021", "营销工具-预售", null);
        registerLogic("31031", "个人中心-订单入口(自定义)", Cms31031Logic.class);
        registerLogic("30002", "优惠券", null);
        registerLogic("31001", "商品池", Cms31001Logic.class);
        registerLogic("20008", "富文本", null);
        registerLogic("20004", "浮标", Cms20004Logic.class);
        registerLogic("20005", "倒计时", Cms20005Logic.class);
        registerLogic("20010", "辅助线", Cms20010Logic.class);
        registerLogic("20012", "底部消息", Cms20012Logic.class);
        registerLogic("20007", "浮动导航", null);
        registerLogic("31039", "用户信息", null);
        registerLogic("31040", "店长在线", null);
        registerLogic("31041", "门店信息", null);
        registerLogic("31036", "到店页-小导航", null);
        registerLogic("31200", "顶部卡片", Cms31200Logic.class);
        registerLogic("31200-broadcast", "公告", Cms31200BroadcastLogic.class);
        registerLogic("31200-banner", "轮播banner", Cms31200BannerLogic.class);
        registerLogic("31200-tag", "门店介绍", Cms31200TagLogic.class);
        registerLogic("31203", "图片栏目", Cms31203Logic.class);
        registerLogic("31205", "分类", Cms31205Logic.class);
        registerLogic("31206", "底部浮动导航", Cms31206Logic.class);
        registerLogic("31201", "聚合栏目", Cms31201Logic.class);
        registerLogic("31202", "聚合商品池", Cms31202Logic.class);
        registerLogic("edit-31202", "聚合商品池", CmsEdit31202Logic.class);
        registerLogic("31207", "购物车", Cms31207Logic.class);
        // Only these two types report disabled; every other type, registered or not, counts as
        // enabled.
        enabledFlags.put("31041", false);
        enabledFlags.put("1000000", false);
        // "edit-31202" is not numeric, so only getEditPageForKey can reach its page.
        editPageNames.put("31001", "decoration_product_pool_edit");
        editPageNames.put("31202", "decoration_product_pool_edit_31202");
        editPageNames.put("edit-31202", "decoration_product_pool_edit_31202_content");
        editPageNames.put("1000000", "instoretitle");
        // getSizeHint returns null for any type without an entry here.
        sizeHints.put("20001", "（参考尺寸750x300）");
        sizeHints.put("20004", "（参考尺寸128x128 居页面左下方）");
        sizeHints.put("20003", "（参考尺寸750x300）");
        sizeHints.put("20013", "（参考尺寸90x90）");
        sizeHints.put("31035", "（参考尺寸1125x545）");

        // 营销组件
        marketingEditNames.put("36008", "decoration_marketing_edit");
        marketingEditNames.put("36020", "decoration_marketing_edit");
        marketingEditNames.put("36021", "decoration_marketing_edit");
        marketingEditNames.put("31001", "decoration_marketing_edit");
        marketingEditNames.put("31202", "decoration_marketing_edit");

        // 营销组件
        marketingLogicClasses.put("36008", Cms36008Logic.class);
        marketingLogicClasses.put("36020", Cms36020Logic.class);
        marketingLogicClasses.put("36021", Cms36021Logic.class);
        // 31001 and 31202 map to the same classes as in logicClasses, so both factories build the
        // same type for them.
        marketingLogicClasses.put("31001", Cms31001Logic.class);
        marketingLogicClasses.put("31202", Cms31202Logic.class);
        // Only 31202 is highlighted; isHighlighted returns false for every other type.
        highlightFlags.put("31202", true);
    }


    /**
     * The int becomes its decimal string, so 20001 matches "20001", and keys with letters or
     * dashes never match. The result is true only for types registered with a non-null class.
     */
    public static boolean hasLogic(int type) {
        return logicClasses.containsKey(type + "");
    }

    public static boolean hasMarketingLogic(int type) {
        return marketingLogicClasses.containsKey(type + "");
    }

    /**
     * Returns an empty string, not null, for unknown types.
     */
    public static String getTitle(int type) {
        String key = type + "";
        return titles.containsKey(key) ? titles.get(key) : "";
    }

    public static ILogic createMarketingLogic(String type) {
        // Appending "" leaves a String unchanged, except that null becomes "null", which has no
        // entry, so a null type also yields UnSupportLogic.
        Class clazz = marketingLogicClasses.get(type + "");
        if (clazz == null) {
            return new UnSupportLogic();
        }

        try {
            // Needs a public no-argument constructor. A missing one, or any exception during
            // construction, is printed and replaced by UnSupportLogic, so the result is never
            // null.
            Constructor c = clazz.getConstructor();
            return (ILogic) c.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return new UnSupportLogic();
        }
    }

    /**
     * Types without their own page, such as 20001, get "decoration_edit".
     */
    public static String getEditPage(int type) {
        String key = type + "";
        if (editPageNames.containsKey(key)) {
            return editPageNames.get(key);
        }
        return "decoration_edit";

    }

    /**
     * Same lookup as getEditPage but by raw key, which also reaches non-numeric keys like
     * "edit-31202".
     */
    public static String getEditPageForKey(String key) {
        if (editPageNames.containsKey(key)) {
            return editPageNames.get(key);
        }
        return "decoration_edit";
    }

    public static String getMarketingEditPage(int type) {
        String key = type + "";
        return marketingEditNames.containsKey(key) ? marketingEditNames.get(key) : "";
    }

    public static String getCurrentStoreId() {
        return currentStoreId;
    }

    /**
     * Builds a new instance on every call, with the same null and failure handling as
     * createMarketingLogic but against logicClasses.
     */
    public static ILogic createLogic(String type) {
        Class clazz = logicClasses.get(type + "");
        if (clazz == null) {
            return new UnSupportLogic();
        }

        try {
            Constructor c = clazz.getConstructor();
            return (ILogic) c.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return new UnSupportLogic();
        }
    }


    //小提示语句
    public static String getSizeHint(int type) {
        // Returns null rather than an empty string when a type has no hint, so the result needs a
        // null check before use.
        String key = type + "";
        if (sizeHints.containsKey(key)) {
            return sizeHints.get(key);
        } else {
            return null;
        }
    }

    public static boolean isHighlighted(int type) {
        String key = type + "";
        if (highlightFlags.containsKey(key)) {
            return highlightFlags.get(key);
        } else {
            return false;
        }
    }

    public static boolean isEnabled(int type) {
        String key = type + "";
        if (enabledFlags.containsKey(key)) {
            return enabledFlags.get(key);
        }
        return true;
    }

    /**
     * A repeated type overwrites its class and title, but a null class or an empty title leaves
     * any earlier value in place.
     */
    public static void registerLogic(String type, String title, Class clazz) {
        if (clazz != null) {
            logicClasses.put(type, clazz);
        }

        if (!TextUtils.isEmpty(title)) {
            titles.put(type, title);
        }
    }

    public static void setCurrentStoreId(String storeId) {
        DecorationLogicRegistry.currentStoreId = storeId;
    }
}
