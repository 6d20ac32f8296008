/*
 * Declares string page identifiers as constants, grouping login and main pages in nested
 * interfaces.
 */
package app.page;

public interface PageNames {
    String KWH5 = "kwh5";
    String COMMENT = "comment";
    String RICH_TEXT_EDITOR = "decoration_rich_text_editor"; //图文编辑器

    interface LoginPages {
        String LOGIN = "login";
    }

    interface MainPages {
        String MAIN = "main";
        String ONLINE_BUSINESS = "onlinebusiness";
        String SHARE_POST_PAGE = "sharepostpage";
    }
}
