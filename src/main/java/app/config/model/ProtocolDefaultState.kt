/*
 * Gson model whose default_state falls back to "1" when the key is absent.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

class ProtocolDefaultState {

    @SerializedName("default_state")
    var defaultState: String = "1"
}
