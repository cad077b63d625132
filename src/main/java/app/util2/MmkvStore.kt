/*
 * Keeps one shared multi-process MMKV instance that every read and write goes through; the init
 * block initializes MMKV with the context from ServiceLocator when no root directory is set yet,
 * then opens the default instance. Typed getters pass straight to MMKV decode calls with their
 * defaults. put chooses the encode call by runtime type and sends any other value through
 * JsonUtils as a JSON string. Lists are stored either as JSON (putList, read back by
 * getObjectList) or as '#'-joined text (putJoinedList, read back by getStringList). setMmkv swaps
 * the instance all later calls use.
 */
package app.util2

import android.os.Parcelable
import android.text.TextUtils
import app.net.http.JsonUtils
import app.net.http.ServiceLocator
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

/**
 * 基于 MMKV 的键值存储，可存取基本类型、字符串、Parcelable 以及 JSON 序列化的对象
 */
object MmkvStore {

    private var mmkv: MMKV? = null

    val instance: MmkvStore get() = this

    /**
     * Reopens the default multi-process instance whenever mmkv is null, for example after
     * setMmkv(null), so later calls still reach a store.
     */
    private val store: MMKV
        get() {
            if (mmkv == null)
                mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, "")
            return mmkv ?: MMKV::class.java.newInstance()
        }

    fun clearAll2() {
        store.clearAll()
    }

    fun getMmkv(): MMKV? {
        return mmkv
    }

    fun setMmkv(mmkv: MMKV?) {
        MmkvStore.mmkv = mmkv
    }

    init {
        if (MMKV.getRootDir().isNullOrEmpty()) {
            MMKV.initialize(ServiceLocator.getContext())
        }
        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, "")
    }


    private object JsonObjectListToken : TypeToken<ArrayList<JsonObject>>()


    fun remove(key: String) {
        store.removeValueForKey(key)
    }


    /**
     * A null value falls to putObject, which returns without writing, so put(key, null) neither
     * stores nor removes the key; types not listed here, such as Short or Char, are saved as JSON.
     */
    fun put(key: String, value: Any?) {
        when (value) {
            is String -> store.encode(key, value)
            is Float -> store.encode(key, value)
            is Boolean -> store.encode(key, value)
            is Int -> store.encode(key, value)
            is Long -> store.encode(key, value)
            is Double -> store.encode(key, value)
            is ByteArray -> store.encode(key, value)
            else -> putObject(key, value)
        }
    }

    fun putString(key: String, value: String?) = put(key, value)
    fun putInt(key: String, value: Int) = put(key, value)

    fun getString(key: String, default: String = ""): String {
        // Returns "" instead of null when MMKV yields no string.
        return store.decodeString(key, default) ?: ""
    }

    fun getFloat(key: String, defValue: Float = 0f): Float {
        return store.decodeFloat(key, defValue)
    }

    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        return store.decodeBool(key, defValue)
    }

    /**
     * The default here is -1, while the other numeric getters default to 0.
     */
    fun getInt(key: String, defValue: Int = -1): Int {
        return store.decodeInt(key, defValue)
    }

    fun getDouble(key: String, defValue: Double = 0.0): Double {
        return this.store.decodeDouble(key, defValue)
    }

    fun getLong(key: String, defValue: Long = 0): Long {
        return this.store.decodeLong(key, defValue)
    }

    fun <T> putList(name: String, data: ArrayList<T>) {
        put(name, JsonUtils.toJson(data))
    }


    fun getStringList(key: String): ArrayList<String> {
        val data = getString(key, "")
        val stringArrayList = ArrayList<String>()
        if (!TextUtils.isEmpty(data)) {
            // "a#b" becomes ["a", "b"]; an item that itself contained '#' comes back as several
            // items.
            stringArrayList.addAll(data.split("#".toRegex()))
        }
        return stringArrayList
    }

    fun <T> getObjectList(key: String, clazz: Class<T>): ArrayList<T> {
        val json = getString(key, "")
        var data = ArrayList<T>()
        if (json.isNullOrEmpty()) {
            data = ArrayList<T>()
        } else {
            try {
                // The JSON is first read as a list of JsonObject, and each element is then mapped
                // to clazz; any failure returns an empty list instead of a partial one.
                var list = Gson().fromJson<ArrayList<JsonObject>>(
                    json,
                    JsonObjectListToken.type
                )
                list.forEach {
                    data.add(Gson().fromJson(it, clazz))
                }

            } catch (exc: Exception) {
                data = ArrayList()
            }

        }
        return data
    }


    fun <T : Parcelable>getParcelable(name: String, clazz: Class<T>) : T?{
        return store.decodeParcelable(name, clazz)
    }


    fun <T> getObject(name: String, clazz: Class<T>): T? {
        var obj: T? = null
        try {
            // An empty stored string counts as absent; a parse error also returns null.
            if (getString(name).length > 0)
                obj = JsonUtils.fromJson(getString(name), clazz)
        } catch (exc: Exception) {

        }
        return obj
    }

    fun <T> putObject(key: String, obj : T?) {
        if (obj == null) return
        put(key, JsonUtils.toJson(obj))
    }

    fun <T : Parcelable> putParcelable(key: String, obj: T?) {
        if (obj == null) return
        store.encode(key, obj);
    }

    /**
     * 存入 join 拼#号数据
     */
    fun <T> putJoinedList(name: String, data: ArrayList<T>) {
        var dataStr = StringBuffer()
        if (data.size > 0){
            for (b in data) {
                dataStr.append(b)
                dataStr.append("#")
            }
            // Drops the trailing '#': [1, 2] builds "1#2#" and stores "1#2"; an empty list stores
            // "".
            dataStr.deleteCharAt(dataStr.length - 1)
        }
        put(name, dataStr.toString())
    }
}
