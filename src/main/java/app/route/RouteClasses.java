/*
 * Supplies a target class and a fallback class for a route.
 */
package app.route;

public interface RouteClasses {

    Class getTargetClass();

    Class getFallbackClass();

}
