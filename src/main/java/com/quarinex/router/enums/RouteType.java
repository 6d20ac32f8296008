package com.quarinex.router.enums;

/**
 * What a route's target class is, and so what navigation does with it: an Activity is started,
 * a Fragment is created with the extras as arguments, a provider is created once and handed out.
 */
public enum RouteType {
    ACTIVITY,
    FRAGMENT,
    PROVIDER
}
