/*
 * Collects app-wide string keys and small int codes in one class with no behaviour of its own.
 * Top-level fields hold single keys, and nested interfaces group related keys, whose fields are
 * implicitly public static final. Code that reads or writes by these keys depends on the string
 * values, not on the field names.
 */
package app.common3;

/**
 * 与应用架构相关常量
 */
public class AppConstants {
    // 第一次启动应用的标记
    public final static String firstRun = "first_run";

    // 用户信息
    public final static String userInfo = "userInfo";

    // user account
    public final static String userAccount = "user_account";

    // login phone
    public final static String loginPhone = "login_phone";

    public final static String comKey = "com";

    public final static String provideId = "provideId";
    public final static String eventCode = "eventCode";

    public final static String domains = "domains";
    public final static String upkey = "upkey";
    public final static String upval = "upval";
    public final static String titleName = "titlename";
    public final static String memberId = "memberid";
    //页面id
    public final static String pageId = "pageid";

    public final static String sdeerWorkbench = "sdeer_workbench";
    public final static String sdeerTools = "sdeer_tools";

    public final static String keyBusinessTag = "key_business_tag";

    public static final String onlineMall = "online_mall";

    public static final String tabName = "tab_name";
    // 栏目id
    public final static String columnId = "column_id";

    public static final String supportMaterialShare = "support_material_share";

    public interface TabKeys {
        String appTabCodesKey = "key_appTabCodes";
    }

    /**
     * Keys for one SKU's name, id, price and picture URL, each value being the field name without
     * the Key suffix.
     */
    public interface SkuKeys {
        String skuNameKey = "skuName";
        String skuIdKey = "skuId";
        String skuPriceKey = "skuPrice";
        String skuPicUrlKey = "skuPicUrl";
    }

    /**
     * Plain integers 0 to 7 under names; each codeN equals N.
     */
    public interface CodeConstants {
        int codeZero = 0;
        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
        int codeFive = 5;
        int codeSix = 6;
        int codeSeven = 7;
    }

    /**
     * Keys for share data, where field name and value can differ: source maps to "src", and
     * materialId, materialType and entityId use snake_case values while the rest are camelCase.
     */
    public interface ShareKeys {
        String source = "src";
        String shareType = "shareType";
        String picUrl = "picUrl";
        String desc = "desc";
        String headPicUrl = "headPicUrl";
        String articleId = "articleId";
        String name = "name";
        /**
         * Same field name as the outer columnId but a different value ("columnId" versus
         * "column_id"), so the two are not interchangeable.
         */
        String columnId = "columnId";
        String trackClickId = "trackClickId";
        String trackParam = "trackParam";
        String activeId = "activeId";
        String token = "token";
        String time = "time";
        String startTime = "startTime";
        String originalPrice = "originalPrice";
        String price = "price";
        String skuid = "skuid";
        String spuid = "spuid";
        String stkid = "stkid";
        String activeUrl = "activeUrl";
        String kwproduct = "kwproduct";
        String seckillDetail = "seckillDetail";
        String h5page = "h5page";
        String activity = "activity";
        String materialId = "material_id";       // 素材ID
        String materialType = "material_type";   // 素材类型
        String entityId = "entity_id";   // 素材entityId
    }

    public final static String keyAutoPrint = "key_auto_print";
}
