/*
 * Pairs a text string with a boolean tag; both fields are public and mutable.
 */
package app.chat.model;

import app.chat.common.model.Displayable;

public class TaggedText implements Displayable {
    public String text;
    public boolean tagged;

    public TaggedText(String text, boolean tagged) {
        this.text = text;
        this.tagged = tagged;
    }
}
