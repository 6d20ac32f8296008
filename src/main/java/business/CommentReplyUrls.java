package business;

import app.config.Urls;

/** Endpoints of comment replies. */
public class CommentReplyUrls {
    // 待回复评价列表
    public static final String URL_PENDING_REPLY_LIST = Urls.Endpoints.cmtUrl + "cmt/comment/pending/list";
    // 回复评价
    public static final String STORE_COMMENT_REPLAY = Urls.Endpoints.cmtUrl + "cmt/comment/reply";
}
