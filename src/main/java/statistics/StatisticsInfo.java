/*
 * Abstract source of uid and location, shared through the static mutable instance field.
 */
package statistics;


public abstract  class StatisticsInfo {

    public static StatisticsInfo instance;

    public abstract String getUid();

    public abstract String getLocation();
}
