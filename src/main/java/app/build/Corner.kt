/*
 * Four corners in clockwise order, starting at the top left.
 */
package app.build

enum class Corner {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_RIGHT,
    BOTTOM_LEFT
}
