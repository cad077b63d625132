package app.onboarding.dialog

import com.google.gson.annotations.SerializedName

/**
 * Gson model of a user profile, with JSON keys mapped by SerializedName. Keys missing from the
 * JSON keep the initial values shown.
 */
class UserInfo {
    @SerializedName("usertype")
    var userType: Int = 0

    @SerializedName("nickname")
    var nickName: String = ""

    @SerializedName("sex")
    var sex : Int = 0

    @SerializedName("figureurl")
    var figureUrl: String? = ""

    @SerializedName("accountname")
    var accountName: String? = ""

    @SerializedName("createtime")
    var createTime: String? = ""
}
