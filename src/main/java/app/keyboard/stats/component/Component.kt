package app.keyboard.stats.component

/** A part started by SdkInitializer.initComponent. */
interface Component {
    fun start()
}
