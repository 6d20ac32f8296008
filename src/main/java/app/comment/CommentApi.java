package app.comment;

import app.config.Urls;

public class CommentApi {
    public static final String COMMENT_API_URL = Urls.Endpoints.hostUrl + "cmt/v1/module/emp/comment";
}
