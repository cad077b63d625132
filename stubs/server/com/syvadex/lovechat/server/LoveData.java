package com.syvadex.lovechat.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The love-content services (App.Lover.*) of the local server over a small seed: the search over
 * talks, cases and emoji packs, the case categories, lists and details, the emoji pack list and
 * details, and the method and cheesy-love chat lists. Lists are paged by "page" (PAGE_SIZE a page).
 */
final class LoveData {
    static final int PAGE_SIZE = 4;

    /** id, category code, title, gender, search words, article text. */
    private static final String[][] CASES = {
            {"c1", "chat", "她生气了，三句话哄好她", "1", "生气 哄 道歉", "先认错，再共情，最后给台阶。"},
            {"c2", "chat", "好久不见，怎么自然地开场", "1", "好久不见 开场", "从对方的近况聊起，别一上来就问在干嘛。"},
            {"c3", "chat", "约她看电影的三个技巧", "1", "看电影 约会", "给出两个具体选项，让她挑一个。"},
            {"c4", "chat", "她说我们不合适，还能挽回吗", "0", "不合适 挽回", "先接受她的感受，再约一次轻松的见面。"},
            {"c5", "chat", "他说我好讨厌，其实是在撒娇", "0", "讨厌 撒娇", "顺着玩笑接下去，别当真。"},
            {"c6", "skill", "第一次表白说「我爱你」的时机", "1", "我爱你 表白", "在两人都放松的时候，简短真诚。"},
            {"c7", "skill", "异地恋保持热度的五个习惯", "1", "异地 热度", "固定的视频时间和小惊喜。"},
            {"c8", "skill", "冷淡期怎么破冰", "0", "冷淡 破冰", "聊共同的回忆，少追问。"},
    };

    /** title, search words, then lines "gender:content" (0 = him, 1 = her). */
    private static final String[][] TALKS = {
            {"她生气了", "生气 哄", "1:你怎么又迟到了", "0:对不起，是我不好，奶茶我已经买好了"},
            {"好久不见", "好久不见 开场", "0:好久不见，最近过得怎么样", "1:还不错呀，你呢"},
            {"约看电影", "看电影 约会", "0:周六有部新片，想和你一起看", "1:好呀，几点"},
            {"表白", "我爱你 表白", "0:我爱你", "1:我也是"},
            {"互相调侃", "讨厌 骚 撒娇", "1:你好讨厌", "0:讨厌你还跟我聊这么久"},
    };

    /** id, title, search words, number of pictures. */
    private static final String[][] EMOJIS = {
            {"e1", "生气气表情包", "生气 哼", "6"},
            {"e2", "我爱你表情包", "我爱你 表白 爱心", "5"},
            {"e3", "好久不见表情包", "好久不见 想你", "4"},
            {"e4", "看电影表情包", "看电影 爆米花", "4"},
            {"e5", "撒娇表情包", "撒娇 讨厌", "3"},
    };

    private static final String[][] METHODS = {
            {"1", "聊天开场", "第一句话怎么说"}, {"2", "约会邀约", "约出来的技巧"}, {"3", "化解矛盾", "吵架后的和好"},
    };

    private LoveData() {
    }

    /** The data of a service's answer, or null when there is no such service; throws on a bad request. */
    static JsonElement answer(String service, Map<String, String> params) {
        switch (service) {
            case "App.Lover.Search":
                return search(required(params, "keyword"));
            case "App.Lover.GetCaseCategory":
                return caseCategories();
            case "App.Lover.GetCaseList":
                return caseList(required(params, "code"), page(params));
            case "App.Lover.GetCaseDetail":
                return caseDetail(required(params, "id"));
            case "App.Lover.GetEmojiList":
                return emojiList(page(params));
            case "App.Lover.GetEmojiDetail":
                return emojiDetail(required(params, "id"));
            case "App.Lover.GetMethodList":
                return methodList();
            case "App.Lover.GetMethodInfo":
                return methodInfo(required(params, "id"));
            case "App.Lover.GetChatList":
                return chatList(page(params));
            default:
                return null;
        }
    }

    private static String required(Map<String, String> params, String name) {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) throw new IllegalArgumentException(name + " 不能为空");
        return value.trim();
    }

    private static int page(Map<String, String> params) {
        try {
            return Math.max(1, Integer.parseInt(params.getOrDefault("page", "1").trim()));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("page 不是数字");
        }
    }

    /** True when the keyword holds one of the item's search words, or the title holds the keyword. */
    private static boolean matches(String keyword, String title, String words) {
        if (title.contains(keyword)) return true;
        for (String word : words.split(" ")) {
            if (keyword.contains(word)) return true;
        }
        return false;
    }

    private static JsonObject search(String keyword) {
        JsonArray cases = new JsonArray();
        for (String[] c : CASES) {
            if (matches(keyword, c[2], c[4])) cases.add(caseItem(c));
        }
        JsonArray talks = new JsonArray();
        for (String[] t : TALKS) {
            if (!matches(keyword, t[0], t[1])) continue;
            JsonObject talk = new JsonObject();
            talk.addProperty("title", t[0]);
            JsonArray lines = new JsonArray();
            for (int i = 2; i < t.length; i++) {
                JsonObject line = new JsonObject();
                line.addProperty("gender", Integer.parseInt(t[i].substring(0, 1)));
                line.addProperty("content", t[i].substring(2));
                lines.add(line);
            }
            talk.add("content", lines);
            talks.add(talk);
        }
        JsonArray emojis = new JsonArray();
        for (String[] e : EMOJIS) {
            if (matches(keyword, e[1], e[2])) emojis.add(emojiItem(e));
        }
        JsonObject data = new JsonObject();
        data.add("case", cases);
        data.add("talk", talks);
        data.add("emoji", emojis);
        return data;
    }

    private static JsonObject caseItem(String[] c) {
        JsonObject item = new JsonObject();
        item.addProperty("id", c[0]);
        item.addProperty("title", c[2]);
        item.addProperty("cover_url", "https://api-app.service-a.example/cover/" + c[0] + ".png");
        return item;
    }

    private static JsonArray pictures(String[] e) {
        JsonArray urls = new JsonArray();
        for (int i = 1; i <= Integer.parseInt(e[3]); i++) urls.add("https://api-app.service-a.example/emoji/" + e[0] + "/" + i + ".png");
        return urls;
    }

    private static JsonObject emojiItem(String[] e) {
        JsonObject item = new JsonObject();
        item.addProperty("id", e[0]);
        item.addProperty("title", e[1]);
        item.add("cover_url", pictures(e));
        return item;
    }

    private static JsonObject caseCategories() {
        JsonArray list = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (String[] c : CASES) {
            if (seen.contains(c[1])) continue;
            seen.add(c[1]);
            JsonObject category = new JsonObject();
            category.addProperty("code", c[1]);
            category.addProperty("title", c[1].equals("chat") ? "聊天案例" : "恋爱技巧");
            list.add(category);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** One page of a list, with its page info. */
    private static JsonObject paged(List<JsonObject> all, int page) {
        int total = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) list.add(all.get(i));
        JsonObject info = new JsonObject();
        info.addProperty("total", total);
        info.addProperty("curPage", page);
        info.addProperty("nextPage", Math.min(page + 1, total));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("page", info);
        data.addProperty("pageNumber", page);
        return data;
    }

    private static JsonObject caseList(String code, int page) {
        List<JsonObject> all = new ArrayList<>();
        for (String[] c : CASES) {
            if (c[1].equals(code)) all.add(caseItem(c));
        }
        if (all.isEmpty()) throw new IllegalArgumentException("没有这个分类：" + code);
        JsonObject data = paged(all, page);
        data.addProperty("code", code);
        return data;
    }

    /** A case's article; nextId is the next case of its category ("" after the last). */
    private static JsonObject caseDetail(String id) {
        for (int i = 0; i < CASES.length; i++) {
            String[] c = CASES[i];
            if (!c[0].equals(id)) continue;
            String next = "";
            for (int j = i + 1; j < CASES.length; j++) {
                if (CASES[j][1].equals(c[1])) {
                    next = CASES[j][0];
                    break;
                }
            }
            JsonObject data = caseItem(c);
            data.addProperty("content", "<h3>" + c[2] + "</h3><p>" + c[5] + "</p>");
            data.addProperty("gender", c[3]);
            data.addProperty("nextId", next);
            return data;
        }
        throw new IllegalArgumentException("没有这个案例：" + id);
    }

    private static JsonObject emojiList(int page) {
        List<JsonObject> all = new ArrayList<>();
        for (String[] e : EMOJIS) all.add(emojiItem(e));
        return paged(all, page);
    }

    private static JsonObject emojiDetail(String id) {
        for (String[] e : EMOJIS) {
            if (!e[0].equals(id)) continue;
            JsonObject data = new JsonObject();
            data.addProperty("id", e[0]);
            data.addProperty("title", e[1]);
            data.addProperty("cover_url", "https://api-app.service-a.example/emoji/" + e[0] + "/1.png");
            data.addProperty("descriptionDetail", e[3] + " 张 · " + e[2]);
            JsonArray emoticons = new JsonArray();
            for (JsonElement url : pictures(e)) {
                JsonObject pic = new JsonObject();
                pic.addProperty("thumb_url", url.getAsString());
                pic.addProperty("original_url", url.getAsString().replace(".png", "_big.png"));
                emoticons.add(pic);
            }
            data.add("emoticons", emoticons);
            return data;
        }
        throw new IllegalArgumentException("没有这个表情包：" + id);
    }

    private static JsonObject method(String[] m) {
        JsonObject item = new JsonObject();
        item.addProperty("id", m[0]);
        item.addProperty("title", m[1]);
        item.addProperty("sub_title", m[2]);
        return item;
    }

    /** The methods, each with the case titles of a category as its second level. */
    private static JsonObject methodList() {
        JsonArray list = new JsonArray();
        for (String[] m : METHODS) {
            JsonObject item = method(m);
            JsonArray second = new JsonArray();
            for (String[] c : CASES) {
                if (c[1].equals(m[0].equals("1") ? "chat" : "skill")) second.add(caseItem(c));
            }
            item.add("list", second);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private static JsonObject methodInfo(String id) {
        for (String[] m : METHODS) {
            if (!m[0].equals(id)) continue;
            JsonObject data = method(m);
            data.addProperty("content", m[1] + "：" + m[2]);
            return data;
        }
        throw new IllegalArgumentException("没有这个方法：" + id);
    }

    /** The talks' lines as one paged chat. */
    private static JsonObject chatList(int page) {
        List<JsonObject> all = new ArrayList<>();
        for (String[] t : TALKS) {
            for (int i = 2; i < t.length; i++) {
                JsonObject line = new JsonObject();
                line.addProperty("gender", Integer.parseInt(t[i].substring(0, 1)));
                line.addProperty("content", t[i].substring(2));
                all.add(line);
            }
        }
        return paged(all, page);
    }
}
