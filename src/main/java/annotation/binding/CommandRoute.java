/*
 * Annotation for types, kept at run time so reflection can read its cmd string, which defaults to
 * empty.
 */
package annotation.binding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface CommandRoute {

    String cmd() default "";
}
