package app.ime.keyboard.input.stroke;

import java.util.Arrays;

import app.ime.keyboard.input.event.StrokeData;

/** Reads the pad's recorded pairs up to the (-1, -1) end mark and counts the strokes. */
public final class StrokeParser {
    private StrokeParser() {
    }

    public static StrokeData parse(short[] data) {
        int strokes = 0;
        int end = data.length - data.length % 2;
        for (int i = 0; i + 1 < data.length; i += 2) {
            if (data[i] == -1 && data[i + 1] == -1) {
                end = i + 2;
                break;
            }
            if (data[i] == -1 && data[i + 1] == 0) {
                strokes++;
            }
        }
        return new StrokeData(Arrays.copyOf(data, end), strokes);
    }
}
