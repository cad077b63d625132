/*
 * Turns a progress value into label text, with an optional placeholder string that is empty by
 * default.
 */
package app.build

interface ProgressLabel {
    fun formatProgress(progressValue: Float): String

    /**
     * 根据文本内容设置 进度占位的 代表字符串，默认空字符不占用
     */
    fun getPlaceholder(): String {
        return ""
    }
}
