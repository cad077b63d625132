/*
 * Names the game type strings and maps old names to current ones through a private alias table.
 */
package ad.popup

object GameTypes {
    const val typeOpen = "open"
    const val typeNewOpen = "newopen"
    const val typeSet = "set"
    const val typeCp = "cp"
    const val typeNewCp = "newcp"
    const val typeWelfare = "Welfare"
    const val typeClaimPrize = "ClaimPrize"
    const val typeGgVideo = "ggvideo"
    const val typeHomePhoto = "homephoto"
    const val typeVipSet = "vipset"
    private val aliasMap = HashMap<String, String>()

    init {
        aliasMap[typeClaimPrize] = typeGgVideo
    }

    /**
     * Uses exact matching with no alias lookup, so "ClaimPrize" gives false unless it is passed
     * through resolveAlias first.
     */
    fun isCpOrGgVideo(gameType: String): Boolean {
        return when (gameType) {
            typeCp,
            typeGgVideo,
                -> true

            else -> false
        }
    }

    fun resolveAlias(old: String): String {
        return aliasMap[old] ?: old
    }
}
