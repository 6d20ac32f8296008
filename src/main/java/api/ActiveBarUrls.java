package api;

import app.config.Urls;

/** Endpoints of the activity bar. */
public class ActiveBarUrls {
    // 活动模板列表
    public static final String ACTIVE_LIST = Urls.Endpoints.marketingUrl + "marketing/activity/template/list";
    // 模板筛选标签
    public static final String TAG_LIST = Urls.Endpoints.marketingUrl + "marketing/activity/template/tags";
    // 模板使用次数加一 (the list bumps the row's copy count when this succeeds)
    public static final String ACTIVE_DELETE = Urls.Endpoints.marketingUrl + "marketing/activity/template/copy";
    // 手动创建菜单
    public static final String MENU_LIST = Urls.Endpoints.marketingUrl + "marketing/activity/menu/list";
}
