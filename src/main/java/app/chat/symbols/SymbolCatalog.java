/*
 * Supplies keyboard symbol sets: three fixed arrays that getSymbols returns by key type, and a
 * list of named symbol categories parsed once from an embedded JSON string when the class loads.
 * All state is static, so every caller shares the same arrays and list. getSymbols hands out the
 * arrays themselves rather than copies.
 */
package app.chat.symbols;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import keyboard.input.KeyboardMode;
import app.ime.keyboard.core.model.SymbolCategory;

public class SymbolCatalog {
    // 数字键盘
    public static String[] operatorSymbols = new String[]{
            "=", "-", "*", "+", ".", "%", "/"};
    // 笔画键盘
    public static String[] inputSymbols = new String[]{
            "?", "/", "-", "*"};
    // 中文 9键
    public static String[] fullWidthSymbols = new String[]{
            "，", "。", "?", "！", "/", "-", "*"};
    /**
     * Starts empty and is replaced by the static initializer below, so by the time any static
     * method runs it holds the four parsed categories.
     */
    public static ArrayList<SymbolCategory> categories = new ArrayList<>();

    static {
        // 从内置 JSON 解析符号分类
        categories = new Gson().fromJson("[{\n" +
                "\t\"name\": \"常用\",\n" +
                "\t\"children\": [\"、\", \"，\", \"。\", \"！\", \"？\", \":\", \"@\", \"#\", \"+\", \"-\", \"=\", \"（\", \"）\", \"℃\", \"*\", \"%\"]\n" +
                "}, {\n" +
                "\t\"name\": \"标点\",\n" +
                "\t\"children\": [\"。\", \"，\", \"、\", \"！\", \"@\", \"：\", \"；\", \"?\", \"'\", \"'\", \"\\\"\", \"\\\"\", \"〝\", \"〞\", \"^\", \"ˇ\", \"﹑\", \"o\", \"¨\", \"…\", \".\", \",\", \";\", \"～\", \"—\", \"ˉ\", \"｜\", \"‖\", \"﹏\", \"﹋\", \"﹌\", \"︴\", \"々\", \"#\", \"﹩\", \"&\", \"﹪\", \"﹡\", \"﹢\", \"﹦\", \"﹤\", \"‐\", \"￣\", \"―\", \"﹨\", \"^\", \"~\", \"（\", \"）\", \"〈\", \"〉\", \"<\", \">\", \"﹛\", \"﹜\", \"『\", \"』\", \"〖\", \"〗\", \"［\", \"］\", \"《\", \"》\", \"〔\", \"〕\", \"{\", \"}\", \"「\", \"」\", \"【\", \"】\", \"︵\", \"︷\", \"︿\", \"︹\", \"︽\", \"_\", \"﹁\", \"﹃\", \"︻\", \"︶\", \"︸\", \"﹀\", \"︺\", \"︾\", \"ˉ\", \"﹂\", \"﹄\", \"︼\"]\n" +
                "}, {\n" +
                "\t\"name\": \"编号\",\n" +
                "\t\"children\": [\"(0)\", \"①\", \"②\", \"③\", \"④\", \"⑤\", \"⑥\", \"⑦\", \"⑧\", \"⑨\", \"⑩\", \"⑴\", \"⑵\", \"⑶\", \"⑷\", \"⑸\", \"⑹\", \"⑺\", \"⑻\", \"⑼\", \"⑽\", \"㈠\", \"㈡\", \"㈢\", \"㈣\", \"㈤\", \"㈥\", \"㈦\", \"㈧\", \"㈨\", \"㈩\", \"(一)\", \"(二)\", \"(三)\", \"(四)\", \"(五)\", \"(六)\", \"(七)\", \"(八)\", \"(九)\", \"(十)\", \"Ⅰ\", \"Ⅱ\", \"Ⅲ\", \"Ⅳ\", \"Ⅴ\", \"Ⅵ\", \"Ⅶ\", \"Ⅷ\", \"Ⅸ\", \"Ⅹ\", \"Ⅺ\", \"Ⅻ\", \"ⅰ\", \"ⅱ\", \"ⅲ\", \"ⅳ\", \"ⅴ\", \"ⅵ\", \"ⅶ\", \"ⅷ\", \"ⅸ\", \"ⅹ\", \"xi\", \"xii\"]\n" +
                "}, {\n" +
                "\t\"name\": \"特殊\",\n" +
                "\t\"children\": [\"♀\", \"♂\", \"ヅ\", \"ツ\", \"(ツ)\", \"EUR\", \"TM\", \"∞\", \"√\", \"ㄨ\", \"♂\", \"♀\", \"卍\", \"卐\", \"√\", \"×\", \"■\", \"◆\", \"●\", \"○\", \"♂\", \"♀\", \"⊙\", \"◎\", \"<->\", \"◇\", \"の\", \"★\", \"☆\", \"→\", \"あ\", \"ぃ\", \"￡\", \"Ю\", \"〓\", \"§\", \"¤\", \"∧\", \"∠\", \"∩\", \"∪\", \"°\u00a0‰\", \"⊥\", \"π\", \"±\"]\n" +
                "}]", new TypeToken<ArrayList<SymbolCategory>>(){}.getType());
    }

    /**
     * Picks the array by comparing the key type with ==. DIGIT, BH and PY9 each have an array; any
     * other type, including null, yields null, so callers must check the result.
     */
    public static String[] getSymbols(KeyboardMode.KeyType type) {
        if(type == KeyboardMode.KeyType.DIGIT) {
            return operatorSymbols;
        }
        if(type == KeyboardMode.KeyType.BH) {
            return inputSymbols;
        }
        if(type == KeyboardMode.KeyType.PY9) {
            return fullWidthSymbols;
        }
        return null;
    }

    /**
     * Returns the shared list itself, so changes made through it are seen by every later caller.
     */
    public static ArrayList<SymbolCategory> getCategories() {
        return categories;
    }
}
