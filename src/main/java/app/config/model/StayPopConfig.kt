package app.config.model

import com.google.gson.annotations.SerializedName

/**
停留页配置
 */

class StayPopConfig {
    //    新用户不展示停留页的时间
    @SerializedName("new_unshow_time")
    var newUnshowTime: String = ""
}
