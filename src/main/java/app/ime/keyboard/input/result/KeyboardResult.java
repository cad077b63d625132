package app.ime.keyboard.input.result;

/**
 * One key press on its way from a panel to the editor. Type 1 is text to commit as it is; type 2 is
 * a key for the input engine. Negative codes are the function keys of {@link keyboard.input.KeyboardMode}.
 */
public class KeyboardResult {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_ENGINE = 2;

    private final int type;
    private int code;
    /** The text to send; null means the character of the code. */
    public String key;
    /** For recognized voice text: append to the text before it. */
    public boolean pressed;

    private KeyboardResult(int type, int code) {
        this.type = type;
        this.code = code;
    }

    public static KeyboardResult create(int type, int code) {
        return new KeyboardResult(type, code);
    }

    /** An engine key whose text is its own character. */
    public static KeyboardResult fromCode(int code) {
        KeyboardResult result = new KeyboardResult(TYPE_ENGINE, code);
        result.key = String.valueOf((char) code);
        return result;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getText() {
        return key;
    }

    public void setText(String text) {
        this.key = text;
    }
}
