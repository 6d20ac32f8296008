/*
 * Wraps one class name string, set when constructed and readable afterward.
 */
package app.reflect;

public class ClassNameHolder {

    public  String className;

    public ClassNameHolder(String clzName){
        className=clzName;
    }

    public String getClassName() {
        return className;
    }
}
