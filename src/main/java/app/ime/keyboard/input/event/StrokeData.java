package app.ime.keyboard.input.event;

/**
 * Handwriting strokes as the recognizer takes them: x,y pairs, each stroke ended by (-1, 0) and the
 * whole ended by (-1, -1).
 */
public class StrokeData {
    private final short[] points;
    private final int strokeCount;

    public StrokeData(short[] points, int strokeCount) {
        this.points = points;
        this.strokeCount = strokeCount;
    }

    public short[] getPoints() {
        return points;
    }

    /** The number of x,y pairs, end marks included. */
    public int getPointCount() {
        return points.length / 2;
    }

    public int getStrokeCount() {
        return strokeCount;
    }
}
