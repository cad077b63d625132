package sdk.model.touch;

/** Where an ad was touched, and the size of the touched view. */
public class TouchInfo {
    private int x;
    private int y;
    private int rawX;
    private int rawY;
    private int width;
    private int height;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getRawX() {
        return rawX;
    }

    public void setRawX(int rawX) {
        this.rawX = rawX;
    }

    public int getRawY() {
        return rawY;
    }

    public void setRawY(int rawY) {
        this.rawY = rawY;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    private int downX;
    private int downY;

    public int getDownX() {
        return downX;
    }

    public void setDownX(int downX) {
        this.downX = downX;
    }

    public int getDownY() {
        return downY;
    }

    public void setDownY(int downY) {
        this.downY = downY;
    }
}
