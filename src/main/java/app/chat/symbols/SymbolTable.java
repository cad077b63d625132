/*
 * Maps key codes to the symbol or digit a key produces. Two static tables are filled when the
 * class loads, and lookup picks a table by key type, normalizing the code first for some types.
 */
package app.chat.symbols;

import java.util.HashMap;

import keyboard.input.KeyboardMode;

public class SymbolTable {
    /**
     * Keyed by lowercase letter codes 'a' to 'z'. Some letters share a value: 'a' and 'x' both
     * give "~", and 'k' and 'l' both give a double quote. Uppercase codes have no entry.
     */
    public static HashMap<Integer, String> symbolsByCode = new HashMap<>();
    /**
     * Covers '1' to '9' only, each mapping to the same digit as a string; '0' has no entry, so it
     * looks up as null.
     */
    public static HashMap<Integer, String> digitsByCode = new HashMap<>();

    static {
        symbolsByCode.put((int)'a', "~");
        symbolsByCode.put((int)'b', "!");
        symbolsByCode.put((int)'c', "#");
        symbolsByCode.put((int)'d', ":");
        symbolsByCode.put((int)'e', "3");
        symbolsByCode.put((int)'f', ";");
        symbolsByCode.put((int)'g', "(");
        symbolsByCode.put((int)'h', ")");
        symbolsByCode.put((int)'i', "8");
        symbolsByCode.put((int)'j', "@");
        symbolsByCode.put((int)'k', "\"");
        symbolsByCode.put((int)'l', "\"");
        symbolsByCode.put((int)'m', ".");
        symbolsByCode.put((int)'n', "'");
        symbolsByCode.put((int)'o', "9");
        symbolsByCode.put((int)'p', "0");
        symbolsByCode.put((int)'q', "1");
        symbolsByCode.put((int)'r', "4");
        symbolsByCode.put((int)'s', "/");
        symbolsByCode.put((int)'t', "5");
        symbolsByCode.put((int)'u', "7");
        symbolsByCode.put((int)'v', "?");
        symbolsByCode.put((int)'w', "2");
        symbolsByCode.put((int)'x', "~");
        symbolsByCode.put((int)'y', "6");
        symbolsByCode.put((int)'z', "-");

        digitsByCode.put((int)'1', "1");
        digitsByCode.put((int)'2', "2");
        digitsByCode.put((int)'3', "3");
        digitsByCode.put((int)'4', "4");
        digitsByCode.put((int)'5', "5");
        digitsByCode.put((int)'6', "6");
        digitsByCode.put((int)'7', "7");
        digitsByCode.put((int)'8', "8");
        digitsByCode.put((int)'9', "9");
    }

    // EN26 and BH look the key code up in lower case; unknown types give null.
    public static String lookup(KeyboardMode.KeyType type, int i) {
        // PY26 uses the code unchanged, so lookup(PY26, 'A') finds no entry and returns null,
        // while lookup(PY26, 'a') gives "~".
        if(type == KeyboardMode.KeyType.PY26) {
            return symbolsByCode.get(i);
        } else if(type == KeyboardMode.KeyType.PY9) {
            return digitsByCode.get(i);
        } else if(type == KeyboardMode.KeyType.EN26) {
            // For example, 'Q' (81) becomes 'q', which maps to "1". The cast to char keeps only
            // the low 16 bits of the code.
            char charAt = String.valueOf((char) i).toLowerCase().charAt(0);
            return symbolsByCode.get((int)charAt);
        } else if(type == KeyboardMode.KeyType.BH) {
            // Lower-casing leaves digit codes unchanged, so BH gives the same result as PY9 for
            // '1' to '9'.
            char charAt = String.valueOf((char) i).toLowerCase().charAt(0);
            return digitsByCode.get((int)charAt);
        }
        return null;
    }
}
