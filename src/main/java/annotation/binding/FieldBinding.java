/*
 * Field annotation kept at run time, so reflection can read both values it pairs: an integer vid
 * and an EventType vt.
 */
package annotation.binding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import track.EventType;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FieldBinding {
    int vid();

    EventType vt();
}
