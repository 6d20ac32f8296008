/*
 * Groups shared constants by type: four integer codes and three string codes, each set in its own
 * nested interface.
 */
package app.constants2;

public interface AppCodes {

    interface IntCodes{
        int FIRST_CODE = 0x29;
        int SECOND_CODE = 0x2c;
        int THIRD_CODE = 0x2d;
        int FOURTH_CODE = 0x3f;
    }

    interface StringCodes{
        String CODE_ONE = "1";
        String CODE_TWO = "2";
        String CODE_THREE = "3";
    }

}
