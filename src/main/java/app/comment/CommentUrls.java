/*
 * Address of the comment API, built on the shared host address.
 */
package app.comment;

import app.config.Urls;

public class CommentUrls {
    public static final String COMMENT_API_URL = Urls.Endpoints.hostUrl + "cmt/v1/module/emp/comment";
}
