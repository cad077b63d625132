package com.dwengine.hw;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the maker's native input engine SDK (com.dwengine.hw.IXVAREXCore, a JNI library that
 * cannot be had). It behaves as engine version 1, whose dictionaries come through dataAdd as plain
 * UTF-8 text, one "key TAB words" entry a line ('#' lines are comments):
 * slot 1 pinyin (syllable, then its characters; most used first), slot 2 strokes (stroke digits
 * 1 heng 2 shu 3 pie 4 dian 5 zhe, then the character; most used first), slot 6 the user
 * dictionary as userDBCopy writes it. Input modes 1 (pinyin, 26 or 9 keys) and 2 (strokes) work;
 * wubi, cangjie, the localized languages and handwriting have no data here, so their init fails.
 * Keys: letters (pinyin 26), digits 2-9 (pinyin 9; 1 is the separator there), digits 1-5 and '?'
 * as wildcard (strokes), the apostrophe as separator, 8 deletes the last key. Codes from 128 up
 * (options, paging) are taken and change nothing.
 */
public final class IXVAREXCore {
    public static final int KEY_BACKSPACE = 8;

    private static final int SLOT_HANDWRITING = 0;
    private static final int SLOT_PINYIN = 1;
    private static final int SLOT_STROKE = 2;
    private static final int SLOT_USER = 6;
    private static final int MAX_CANDIDATES = 64;
    /** The 9-key digit of each letter a..z. */
    private static final String T9 = "22233344455566677778889999";

    private static final Map<Integer, byte[]> data = new HashMap<>();
    private static LinkedHashMap<String, String> pinyin;
    private static List<String[]> strokes;
    /** key -> words, the latest first; keys are pinyin letters or stroke digits. */
    private static final LinkedHashMap<String, List<String>> userWords = new LinkedHashMap<>();
    private static IXVAREXListener listener;

    private static int inputMode;
    private static boolean nineKeys;
    private static final StringBuilder input = new StringBuilder();
    private static final List<String> chosenWords = new ArrayList<>();
    private static final List<String> chosenKeys = new ArrayList<>();
    private static final List<Integer> chosenLengths = new ArrayList<>();
    private static final List<String> candidates = new ArrayList<>();
    private static final List<String> candidateKeys = new ArrayList<>();
    private static final List<Integer> candidateLengths = new ArrayList<>();
    private static String commit;
    private static short[] lastInk;

    private IXVAREXCore() {
    }

    public static int getEngineVersion() {
        return 1;
    }

    public static void setListener(IXVAREXListener engineListener) {
        listener = engineListener;
    }

    public static int appBinding(Context context) {
        return 0;
    }

    public static void dataAdd(int slot, byte[] bytes) {
        if (bytes == null) {
            data.remove(slot);
        } else {
            data.put(slot, bytes);
        }
        if (slot == SLOT_PINYIN) {
            pinyin = null;
        } else if (slot == SLOT_STROKE) {
            strokes = null;
        } else if (slot == SLOT_USER) {
            userWords.clear();
            for (String[] entry : entries(bytes)) {
                learn(entry[0], entry[1]);
            }
        }
    }

    /** Clears the input; the dictionaries stay. */
    public static void dataClear() {
        clearInput();
    }

    public static int init(int imeType, int keyCount, int mode) {
        clearInput();
        nineKeys = keyCount == 9;
        boolean hasData = (mode == 1 && pinyin() != null) || (mode == 2 && strokes() != null);
        inputMode = hasData ? mode : 0;
        return hasData ? 0 : -1;
    }

    public static int deinit() {
        inputMode = 0;
        clearInput();
        return 0;
    }

    public static void reset() {
        clearInput();
    }

    public static int setOption(int option, int value) {
        return 0;
    }

    public static int setPYFuzzy(int flags) {
        return 0;
    }

    public static int processKey(int code, int param1, int param2) {
        if (code >= 128) {
            return 0;
        }
        if (inputMode == 0) {
            return -1;
        }
        if (commit != null) {
            clearInput();
        }
        if (code == KEY_BACKSPACE) {
            if (!backspace()) {
                return -1;
            }
        } else if (code == '\'' || (inputMode == 1 && nineKeys && code == '1')) {
            if (remaining().isEmpty()) {
                return -1;
            }
            input.append('\'');
        } else if (isInputKey(code)) {
            input.append((char) code);
        } else {
            return -1;
        }
        update();
        return 0;
    }

    public static int getCandCount() {
        return candidates.size();
    }

    public static char[] getCandString(int index) {
        return index >= 0 && index < candidates.size() ? candidates.get(index).toCharArray() : null;
    }

    public static int getCandAttr(int index, int attr) {
        return 0;
    }

    /** Chooses a candidate for the start of the keys left; once all keys are covered the words are ready to commit. */
    public static int setCandSelect(int index) {
        if (index < 0 || index >= candidates.size()) {
            return -1;
        }
        chosenWords.add(candidates.get(index));
        chosenKeys.add(candidateKeys.get(index));
        chosenLengths.add(candidateLengths.get(index));
        if (remaining().replace("'", "").isEmpty()) {
            commit = String.join("", chosenWords);
            learn(String.join("", chosenKeys), commit);
            candidates.clear();
            candidateKeys.clear();
            candidateLengths.clear();
        } else {
            update();
        }
        return 0;
    }

    public static char[] getInputString() {
        return remaining().toCharArray();
    }

    public static char[] getCompString() {
        if (commit != null || (input.length() == 0 && chosenWords.isEmpty())) {
            return null;
        }
        return (String.join("", chosenWords) + remaining()).toCharArray();
    }

    /** The pinyin of the keys left, split into syllables. */
    public static char[] getFormatPinyin(int priority) {
        if (inputMode != 1 || getCompString() == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(String.join("", chosenWords));
        String left = remaining();
        int i = 0;
        while (i < left.length()) {
            if (left.charAt(i) == '\'') {
                i++;
                continue;
            }
            String best = null;
            int bestLength = 0;
            for (String syllable : pinyin().keySet()) {
                String key = nineKeys ? digits(syllable) : syllable;
                if (key.length() > bestLength && left.startsWith(key, i)) {
                    best = syllable;
                    bestLength = key.length();
                }
            }
            if (out.length() > chosenWordsLength()) {
                out.append('\'');
            }
            if (best == null) {
                out.append(left.charAt(i));
                i++;
            } else {
                out.append(best);
                i += bestLength;
            }
        }
        return out.toString().toCharArray();
    }

    public static int isCanCommit() {
        return commit != null ? 1 : 0;
    }

    public static char[] getCommitString() {
        return commit != null ? commit.toCharArray() : new char[0];
    }

    public static int getSyllableCount() {
        return 0;
    }

    public static char[] getSyllableString(int index) {
        return null;
    }

    public static int setSyllableSelect(int index) {
        return -1;
    }

    public static int getSyllableSelectedInfo() {
        return 0;
    }

    public static int getCompCorrectCount(int priority) {
        return 0;
    }

    public static int getCompCorrectInfo(int priority, int index) {
        return 0;
    }

    /** The user dictionary as "key TAB word" lines, or null when it is empty. */
    public static byte[] userDBCopy() {
        if (userWords.isEmpty()) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : userWords.entrySet()) {
            List<String> words = entry.getValue();
            for (int i = words.size() - 1; i >= 0; i--) {
                out.append(entry.getKey()).append('\t').append(words.get(i)).append('\n');
            }
        }
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static int userDBAdd(int type, char[] word, char[] key) {
        learn(new String(key), new String(word));
        return 0;
    }

    public static int userDBItemExisted(int type, char[] word, char[] key) {
        List<String> words = userWords.get(new String(key));
        return words != null && words.contains(new String(word)) ? 1 : 0;
    }

    /** Adds each name under the pinyin of its characters; returns how many were added. */
    public static int userDBImportContacts(char[] names, char[] delimiter) {
        int count = 0;
        for (String name : new String(names).split(java.util.regex.Pattern.quote(new String(delimiter)))) {
            StringBuilder key = new StringBuilder();
            for (char c : name.trim().toCharArray()) {
                String syllable = syllableOf(c);
                if (syllable == null) {
                    key = null;
                    break;
                }
                key.append(syllable);
            }
            if (key != null && key.length() > 0) {
                learn(key.toString(), name.trim());
                count++;
            }
        }
        return count;
    }

    public static int hwInit(int layout) {
        return data.containsKey(SLOT_HANDWRITING) ? 0 : -1;
    }

    public static int hwDeinit() {
        return 0;
    }

    public static int hwSetOption(int option, int value) {
        return 0;
    }

    /** No recognizer ships with the stand-in: no candidates. It keeps the last ink it was given. */
    public static int hwRecognize(short[] points) {
        lastInk = points;
        return 0;
    }

    public static short[] getLastInk() {
        return lastInk;
    }

    private static boolean isInputKey(int code) {
        if (inputMode == 2) {
            return (code >= '1' && code <= '5') || code == '?';
        }
        return nineKeys ? code >= '2' && code <= '9' : code >= 'a' && code <= 'z';
    }

    private static boolean backspace() {
        if (!remaining().isEmpty()) {
            input.setLength(input.length() - 1);
        } else if (!chosenWords.isEmpty()) {
            int last = chosenWords.size() - 1;
            chosenWords.remove(last);
            chosenKeys.remove(last);
            chosenLengths.remove(last);
        } else {
            return false;
        }
        if (input.length() == 0) {
            clearInput();
        }
        return true;
    }

    private static void clearInput() {
        input.setLength(0);
        chosenWords.clear();
        chosenKeys.clear();
        chosenLengths.clear();
        candidates.clear();
        candidateKeys.clear();
        candidateLengths.clear();
        commit = null;
    }

    private static String remaining() {
        int consumed = 0;
        for (int length : chosenLengths) {
            consumed += length;
        }
        return input.substring(Math.min(consumed, input.length()));
    }

    private static int chosenWordsLength() {
        return String.join("", chosenWords).length();
    }

    private static void update() {
        candidates.clear();
        candidateKeys.clear();
        candidateLengths.clear();
        String left = remaining();
        if (left.isEmpty()) {
            return;
        }
        if (inputMode == 1) {
            pinyinCandidates(left);
        } else if (inputMode == 2) {
            strokeCandidates(left);
        }
    }

    /**
     * Words for the longest start of the keys left first; for the whole first syllable group also
     * the characters of longer syllables it begins (an unfinished syllable).
     */
    private static void pinyinCandidates(String left) {
        int lead = 0;
        while (lead < left.length() && left.charAt(lead) == '\'') {
            lead++;
        }
        String rest = left.substring(lead);
        int separator = rest.indexOf('\'');
        String group = separator < 0 ? rest : rest.substring(0, separator);
        Set<String> seen = new LinkedHashSet<>();
        for (int length = group.length(); length > 0; length--) {
            String part = group.substring(0, length);
            for (Map.Entry<String, List<String>> entry : userWords.entrySet()) {
                if (part.equals(nineKeys ? digits(entry.getKey()) : entry.getKey())) {
                    for (String word : entry.getValue()) {
                        addCandidate(seen, word, entry.getKey(), lead + length);
                    }
                }
            }
            List<String> exact = new ArrayList<>();
            List<String> longer = new ArrayList<>();
            for (String syllable : pinyin().keySet()) {
                String key = nineKeys ? digits(syllable) : syllable;
                if (key.equals(part)) {
                    exact.add(syllable);
                } else if (length == group.length() && key.startsWith(part)) {
                    longer.add(syllable);
                }
            }
            addInTurn(seen, exact, lead + length);
            addInTurn(seen, longer, lead + length);
        }
    }

    /** The characters of the syllables, first ones of each syllable first. */
    private static void addInTurn(Set<String> seen, List<String> syllables, int length) {
        for (int rank = 0; candidates.size() < MAX_CANDIDATES; rank++) {
            boolean any = false;
            for (String syllable : syllables) {
                String chars = pinyin().get(syllable);
                if (rank < chars.length()) {
                    any = true;
                    addCandidate(seen, String.valueOf(chars.charAt(rank)), syllable, length);
                }
            }
            if (!any) {
                return;
            }
        }
    }

    private static void strokeCandidates(String left) {
        String code = left.replace("'", "");
        Set<String> seen = new LinkedHashSet<>();
        for (Map.Entry<String, List<String>> entry : userWords.entrySet()) {
            if (strokesMatch(entry.getKey(), code)) {
                for (String word : entry.getValue()) {
                    addCandidate(seen, word, entry.getKey(), left.length());
                }
            }
        }
        for (String[] entry : strokes()) {
            if (strokesMatch(entry[0], code)) {
                addCandidate(seen, entry[1], entry[0], left.length());
            }
        }
    }

    private static boolean strokesMatch(String strokesOfWord, String typed) {
        if (typed.isEmpty() || strokesOfWord.length() < typed.length()) {
            return false;
        }
        for (int i = 0; i < typed.length(); i++) {
            char c = typed.charAt(i);
            if (c != '?' && c != strokesOfWord.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    private static void addCandidate(Set<String> seen, String word, String key, int length) {
        if (candidates.size() < MAX_CANDIDATES && seen.add(word)) {
            candidates.add(word);
            candidateKeys.add(key);
            candidateLengths.add(length);
        }
    }

    private static void learn(String key, String word) {
        if (key.isEmpty() || word.isEmpty()) {
            return;
        }
        List<String> words = userWords.computeIfAbsent(key, k -> new ArrayList<>());
        words.remove(word);
        words.add(0, word);
    }

    private static String digits(String letters) {
        StringBuilder out = new StringBuilder();
        for (char c : letters.toCharArray()) {
            out.append(c >= 'a' && c <= 'z' ? T9.charAt(c - 'a') : c);
        }
        return out.toString();
    }

    private static String syllableOf(char c) {
        if (pinyin() == null) {
            return null;
        }
        for (Map.Entry<String, String> entry : pinyin().entrySet()) {
            if (entry.getValue().indexOf(c) >= 0) {
                return entry.getKey();
            }
        }
        return null;
    }

    private static LinkedHashMap<String, String> pinyin() {
        if (pinyin == null && data.containsKey(SLOT_PINYIN)) {
            pinyin = new LinkedHashMap<>();
            for (String[] entry : entries(data.get(SLOT_PINYIN))) {
                pinyin.put(entry[0], entry[1]);
            }
        }
        return pinyin;
    }

    private static List<String[]> strokes() {
        if (strokes == null && data.containsKey(SLOT_STROKE)) {
            strokes = entries(data.get(SLOT_STROKE));
        }
        return strokes;
    }

    private static List<String[]> entries(byte[] bytes) {
        List<String[]> entries = new ArrayList<>();
        if (bytes == null) {
            return entries;
        }
        for (String line : new String(bytes, StandardCharsets.UTF_8).split("\n")) {
            int tab = line.indexOf('\t');
            if (!line.startsWith("#") && tab > 0) {
                entries.add(new String[]{line.substring(0, tab), line.substring(tab + 1).trim()});
            }
        }
        return entries;
    }
}
