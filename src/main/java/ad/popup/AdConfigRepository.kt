/*
 * Supplies the ad config list from three places in turn: an in-memory copy, a copy saved in
 * MmkvStore under one key, and a JSON file bundled in the app assets. A saved copy is kept only
 * when its update field equals configVersion. Otherwise the asset is read, parsed with Gson and
 * saved back, so changing configVersion makes the next load with an empty cache reread the asset.
 */
package ad.popup

import android.content.Context
import app.util2.MmkvStore
import app.util2.orNewList
import app.net.http.ServiceLocator as DataX
import com.google.gson.Gson
import com.velnofen.ad.AdDefaultConfigBean
import java.io.BufferedReader
import java.io.InputStreamReader

internal object AdConfigRepository {
    var configVersion = "20230308"
    private val prefKey = "sp_ad_config"

    private var cachedConfig: AdDefaultConfigBean? = null

    /**
     * Picks the asset subfolder: "market/" when channel exactly equals one entry of the
     * comma-separated marketChannel, e.g. "x,y" with channel "y". Entries are not trimmed, so "x,
     * y" would not match "y". In every other case the asset root is used.
     */
    private fun getChannelAssetDir(): String {
        val marketChannel = AdConfigManager.marketChannel
        val channel = AdConfigManager.channel
        if (!marketChannel.isNullOrEmpty() && !channel.isNullOrEmpty()) {
            val channels = marketChannel.split(",".toRegex()).toTypedArray()
            for (cl in channels) {
                if (channel == cl) {
                    return "market/"
                }
            }
        }
        return ""
    }

    fun loadConfigs(): List<AdDefaultConfigBean.NewConfig> {
        // Reloads only when nothing is cached or the cached list is empty; a non-empty list is
        // reused without touching storage.
        if (cachedConfig?.configs?.isEmpty() ?: true) {
            cachedConfig = MmkvStore.instance.getObject(prefKey, AdDefaultConfigBean::class.java)
            if (cachedConfig == null || (cachedConfig ?: AdDefaultConfigBean::class.java.newInstance()).update != configVersion) {
                val jsonStr = StringBuilder()
                try {
                    val context: Context = DataX.getApplicationContext()
                    val assetManager = context.assets
                    BufferedReader(InputStreamReader(assetManager.open(getChannelAssetDir() + "adConfig.json"))).use { reader ->
                        reader.forEachLine {
                            if (it.isNotEmpty()) {
                                jsonStr.append(it)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any read failure empties the buffer, so a partly read file is never parsed.
                    jsonStr.delete(0, jsonStr.length)
                }

                try {
                    // If parsing throws, cachedConfig keeps whatever MmkvStore returned, which may
                    // be null or an object with another update value.
                    if (jsonStr.toString().trim().isNotEmpty()) {
                        cachedConfig = Gson().fromJson<AdDefaultConfigBean?>(jsonStr.toString(), AdDefaultConfigBean::class.java)
                        MmkvStore.instance.putObject(prefKey, cachedConfig)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return (cachedConfig ?: AdDefaultConfigBean::class.java.newInstance()).configs.orNewList()
    }
}
