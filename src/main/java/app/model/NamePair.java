/*
 * Mutable holder for a label and a title. The fields are public, so callers may bypass these
 * accessors.
 */
package app.model;

public class NamePair {

    public String getTitle() {
        return title;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public String label;
    public String title;
}
