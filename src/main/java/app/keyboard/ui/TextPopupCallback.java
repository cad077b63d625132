package app.keyboard.ui;

/** Marks a popup drawn over a key (the floating text of a key press). */
public interface TextPopupCallback {
}
