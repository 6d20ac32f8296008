/*
 * Holds a pair of integer aspect components in public fields with plain getters and setters, doing
 * no validation or reduction.
 */
package app.aspect;

public class AspectRatio {
    public int aspectX;
    public int aspectY;

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public void setAspectX(int aspectX) {
        this.aspectX = aspectX;
    }

    public void setAspectY(int aspectY) {
        this.aspectY = aspectY;
    }
}
