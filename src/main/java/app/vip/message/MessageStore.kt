/*
 * Keeps the message list as one JSON record in MmkvStore, mirrors it in an in-memory list and
 * keeps a boolean flag for unread messages. Each save first reloads the list from storage. It then
 * puts the new items at the front, rewrites the whole JSON and sets the flag, which only
 * clearNewFlag resets.
 */
package app.vip.message

import app.net.http.JsonUtils
import app.util2.MmkvStore
import com.velnofen.inputmethod.user.message.Mesage
import com.velnofen.inputmethod.user.message.Mesages

object MessageStore {

    /**
     * Only loadMessages refreshes this cache, and every save calls it. getMessages hands out this
     * same list object, so a caller sees it cleared and refilled by later loads.
     */
    private var messages = ArrayList<Mesage>()

    const val KEY_NEW_MSG_NAME = "KEY_NEW_MSG"
    const val KEY_MSGS_NAME = "KEY_MSGS"

    fun saveMessage(savedMessage: Mesage) {
        loadMessages()
        // Index 0 keeps the list newest first. saveMessages inserts its batch in its own order
        // ahead of the older items.
        messages.add(0, savedMessage)
        val mesages = Mesages(messages)
        MmkvStore.instance.put(KEY_MSGS_NAME, JsonUtils.toJson(mesages))
        MmkvStore.instance.put(KEY_NEW_MSG_NAME, true)
    }

    fun saveMessages(savedMessages: ArrayList<Mesage>) {
        loadMessages()
        messages.addAll(0, savedMessages)
        val mesages = Mesages(messages)
        MmkvStore.instance.put(KEY_MSGS_NAME, JsonUtils.toJson(mesages))
        MmkvStore.instance.put(KEY_NEW_MSG_NAME, true)
    }

    fun loadMessages(): ArrayList<Mesage> {
        messages.clear()
        val storedJson = MmkvStore.instance.getString(KEY_MSGS_NAME, "")

        if (storedJson.isNullOrEmpty())
            return messages

        val mesages = JsonUtils.fromJson(storedJson, Mesages::class.java)
        if (mesages != null && mesages.data.size > 0)
            messages.addAll(mesages.data)
        return messages
    }

    fun getMessages(): ArrayList<Mesage> {
        return messages
    }

    fun hasNewMessage(): Boolean {
        return MmkvStore.instance.getBoolean(KEY_NEW_MSG_NAME, false)
    }

    fun clearNewFlag() {
        MmkvStore.instance.put(KEY_NEW_MSG_NAME, false)
    }



}
