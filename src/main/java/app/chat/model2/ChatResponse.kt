/*
 * Holds the Gson-mapped reply that lists cases, talk scripts and emoji sets. Each nested item
 * class maps its JSON keys through @SerializedName. The list fields start empty, so a missing key
 * leaves an empty list, while an explicit JSON null can still set the nullable lists to null.
 */
package app.chat.model2

import com.google.gson.annotations.SerializedName

class ChatResponse {

    @SerializedName("case")
    var cases: MutableList<CaseItem>? = ArrayList()

    @SerializedName("talk")
    var talks: MutableList<TalkItem>? = ArrayList()

    @SerializedName("emoji")
    var emojis: MutableList<EmojiItem>? = ArrayList()

    class CaseItem {
        @SerializedName("id")
        val id: String = ""
        @SerializedName("cover_url")
        var coverUrl: String = ""
        @SerializedName("title")
        var title: String = ""
    }

    class EmojiItem {
        @SerializedName("id")
        var id: String = ""
        @SerializedName("cover_url")
        var coverUrls: MutableList<String>? = ArrayList()
        @SerializedName("title")
        var title: String = ""
    }

    class TalkItem {
        @SerializedName("content")
        var contents: MutableList<TalkLine> = ArrayList()
        @SerializedName("title")
        var title: String = ""
    }

    class TalkLine {
        @SerializedName("gender")
        var gender: Int = 0
        @SerializedName("content")
        var content: String = ""
    }

    /**
     * These numbers match the request type strings "1" and "2" that ChatRepository sends for
     * prompts and chats.
     */
    companion object {
        const val TYPE_PROMPT = 1
        const val TYPE_CHAT = 2
    }
}
