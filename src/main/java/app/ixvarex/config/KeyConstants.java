/*
 * An empty-string constant and four integer codes named for page and candidate navigation.
 */
package app.ixvarex.config;

public interface KeyConstants {
    String EMPTY = "";

    int KEY_PREV_PAGE = 0xB1;
    int KEY_NEXT_PAGE = 0xA2;
    int KEY_PREV_CAND = 0xA1;
    int KEY_NEXT_CAND = 0xB2;
}
