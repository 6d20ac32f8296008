package app.module.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a feature module by its id.
 */
@Target(value = {ElementType.TYPE})
@Retention(value = RetentionPolicy.CLASS)
public @interface FeatureModule {

    // CLASS retention keeps this id in the class file, but reflection cannot read it at runtime.
    String  moduleId();

}
