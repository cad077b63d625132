package app.keyboard.ime.input.model;

/**
 * A candidate the input engine offers, with its place in the engine's list.
 */
public class CandidateWord {
    private final int index;
    private final String word;

    public CandidateWord(int index, String word) {
        this.index = index;
        this.word = word;
    }

    public int getIndex() {
        return index;
    }

    public String getWord() {
        return word;
    }
}
