/*
 * Integer push codes 0 through 4, shared as interface constants.
 */
package push.prefs;

public interface PushCode {
    int CODE_0 = 0;
    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_3 = 3;
    int CODE_4 = 4;
}
