package app.business;

/**
 * Declaration order fixes ordinal values, so reordering changes ordinal().
 */
public enum CommentFilter {
    KEY_IS_TIME_ASC,//是否按时间升序
    KEY_IS_NO_COMMENT,//是否只看 未回复
    KEY_IS_NEGATIVE_COMMENT;
}
