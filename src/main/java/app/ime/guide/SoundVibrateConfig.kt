/*
 * Sound and vibration settings mapped by Gson. Fields absent from the JSON keep these defaults,
 * with both enabled.
 */
package app.ime.guide

import com.google.gson.annotations.SerializedName

class SoundVibrateConfig {
    @SerializedName("sound")
    var sound: Int = 0

    @SerializedName("vibrate")
    var vibrate: Int = 0

    @SerializedName("soundEnable")
    var soundEnable: Boolean = true

    @SerializedName("vibrateEnable")
    var vibrateEnable: Boolean = true

}
