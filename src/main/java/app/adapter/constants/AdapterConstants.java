/*
 * Four integer mode values, numbered one to four.
 */
package app.adapter.constants;

public interface AdapterConstants {

    int MODE_ONE = 1;
    int MODE_TWO = 2;
    int MODE_THREE = 3;
    int MODE_FOUR = 4;
}
