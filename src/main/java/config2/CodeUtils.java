/*
 * Builds a twelve-character string of random decimal digits. Each digit is
 * (int)(10*Math.random()), so 0 to 9, and the result may start with 0.
 */
package config2;

public class CodeUtils {

    public static String getRandom12Code(){
        String code = "";
        for(int i=0;i<12;i++){
            code+=(String.valueOf((int)(10*Math.random())));
        }
        return code;
    }

}
