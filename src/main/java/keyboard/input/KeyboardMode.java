/*
 * Holds integer mode codes and the KeyType enum of keyboard layouts and panels. Some codes are
 * final constants, but the rest are plain public static fields, so any code can reassign them at
 * runtime and every comparison reads whatever value is current at that moment. KeyType values are
 * what KeyboardSizeUtils branches on when choosing panel heights.
 */
package keyboard.input;


public class KeyboardMode {

    public static int modeUnspecified = -1;

    public static final int modeCodeMinus11 = -11;
    public static int modeCodeMinus4 = -4;
    public static int modeCodeMinus9 = -9;
    public static int modeCodeMinus3 = -3;

    public static final int modeCode3 = 3;
    public static final int modeCode5 = 5;

    public static int modeCodeMinus2 = -2;
    public static int modeCodeMinus6 = -6;
    public static final int modeCodeMinus14 = -14;
    public static final int modeCodeMinus15 = -15;
    public static int modeCodeMinus100 = -100;
    public static int modeCodeMinus5 = -5;
    public static int modeCodeMinus10010 = -10010;

    public static final int modeCode2 = 2;
    public static final int modeCode1 = 1;

    public static int modeCodeMinus101 = -101;
    public static int modeCodeMinus7 = -7;
    public static int modeCodeMinus8 = -8;

    public static final int modeCodeMinus13 = -13;

    public static final int modeCode4 = 4;



    public static final int modeCodeMinus12 =  -12;
    public static int modeCodeMinus10 =  -10;

    /**
     * Ordinals follow declaration order, so inserting a constant shifts the ordinal of every
     * constant after it.
     */
    public enum KeyType {
        HW_HALF, // 手写半区
        HW_FULL, // 手写全区
        BH,      // 笔画
        PY9,     // 中文九宫格
        PY26,    // 中文26键盘
        EN26,    // 英文26键盘
        DIGIT,   // 数字键盘
        SYMBOL,  // 符号键盘
        INPUTMODEL,
        VOICEINPUT, // 语音输入
        SETTING,
        TTSSETTING,
        VOICESETTING,
        SHAKESETTING,//振动设置
        YOUTHSETTING,//青少年模式
        AIINPUT, //Ai输入
        PROLOGUE,
    }




}
