/*
 * String keys for three promotion kinds, plus a marker annotation with source retention that the
 * compiler discards and that lists no allowed values.
 */
package decoration.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PromotionTypes {
    public static final String GROUP = "group";
    public static final String BARGAIN = "bargain";
    public static final String SECKILL = "seckill";

    @Retention(RetentionPolicy.SOURCE)
    public @interface PromotionKind{}
}
