/*
 * Holds one application code constant; interface fields are implicitly public, static and final.
 */
package app.constants4;

public interface AppConstants {
  String appCode = "100100";
}
