/*
 * Holds a path of up to three levels, A, B and C, parsed from a "|"-separated string and joined
 * back by toString. Levels that are not supplied are empty strings rather than null. setPathAt
 * replaces one level and clears every deeper level, so a lower level never survives a change to
 * its parent.
 */
package app.route2;

import java.util.Arrays;
import java.util.List;

public class PathTriple {
    public String pathA;
    public String pathB;
    public String pathC;

    public PathTriple(String pathDefine) {
        // Null input is treated like "", which yields pathA "" and empty lower levels.
        pathDefine = pathDefine == null?"":pathDefine;
        // The pipe is escaped because split takes a regex. Trailing empty parts are dropped, so
        // "a|b|" gives two parts: pathA "a", pathB "b" and pathC "".
        String[] paths = pathDefine.split("\\|");
        List<String> list = Arrays.asList(paths);
        switch (list.size()){
            case 3:
                pathA = list.get(0);
                pathB = list.get(1);
                pathC = list.get(2);
                break;
            case 2:
                pathA = list.get(0);
                pathB = list.get(1);
                pathC = "";
                break;
            case 1:
                pathA = list.get(0);
                pathB = "";
                pathC = "";
                break;
            // More than three parts, as in "a|b|c|d", falls through to here and clears all three
            // levels.
            default:
                pathA = "";
                pathB = "";
                pathC = "";
        }
    }

    /**
     * at 1 sets A and clears B and C, at 2 sets B and clears C, at 3 sets only C, and any other
     * value changes nothing.
     */
    public void setPathAt(String path,int at){
        switch (at){
            case 1:
                pathA = path;
                pathB = "";//清空下一级
                pathC = "";
                break;
            case 2:
                pathB = path;
                pathC = "";//清空下一级
                break;
            case 3:
                pathC = path;
                break;
            default:
                break;
        }
    }

    public String getPathA() {
        return pathA;
    }

    public String getPathB() {
        return pathB;
    }

    public String getPathC() {
        return pathC;
    }

    public void setPathA(String pathA) {
        this.pathA = pathA;
    }

    public void setPathB(String pathB) {
        this.pathB = pathB;
    }

    public void setPathC(String pathC) {
        this.pathC = pathC;
    }

    @Override
    public String toString() {
        // StringBuilder(String) throws on a null pathA, while a null pathB or pathC is appended as
        // "null". Levels "a", "" and "" give "a||".
        return new StringBuilder(pathA).append("|").append(pathB).append("|").append(pathC).toString();
    }
}
