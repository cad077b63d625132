/*
 * Computes pixel sizes for keyboard panels from the screen width and fixed dp heights, with
 * separate figures for tablets and phones as decided by AppUtils. getKeyLayoutSizes is the base:
 * its width is always the full screen width and its height comes from getKeyHeight per KeyType.
 * The half-handwriting key size, the padding and the gap are then fractions of that base. Nothing
 * is cached; every call re-reads the screen width and the tablet check.
 */
package keyboard.input;

import android.content.Context;

import app.ime.common.util.DensityUtils;
import keyboard.popup.AppUtils;

/**
 * 键盘的高度和宽度
 */
public class KeyboardSizeUtils {

    /**
     * 获取键盘的尺寸
     * @param context 上下文对象
     * @return 包含键盘宽度和高度的数组  [宽度,高度]
     */
    public static int[] getKeyboardSize(Context context) {
        int screenWidth = DensityUtils.getScreenWidth(context);
        int keyboardHeight;

        if(AppUtils.instance.isTablet(context)){
            keyboardHeight = DensityUtils.dpToPx(context, 310); //键盘的高度
        }else {
            keyboardHeight = DensityUtils.dpToPx(context, 200);
        }

        return new int[]{screenWidth, keyboardHeight};
    }


    /**
     * 获取手写半部分区域的按键宽高 [宽度,高度]
     * @param context 上下文对象
     * @return 按键的宽度和高度的数组
     */
    public static int[] getHalfKeySize(Context context) {
        int[] keyLayoutSizes = getKeyLayoutSizes(context, KeyboardMode.KeyType.HW_HALF);
        int width;
        int height;
        if(AppUtils.instance.isTablet(context)){
             // Example on a tablet 1600px wide where 310dp is 930px: width round(1600 × 0.833333)
             // = 1333, height round(930 × 0.790322) = 735.
             width = (int) Math.round(keyLayoutSizes[0] * 0.833333); // 0.833333  这个是比例
             height =  (int) Math.round(keyLayoutSizes[1] * 0.790322); //比例是 0.790322
        }else {
             // Example on a phone 1080px wide where 200dp is 600px: width round(1080 × 0.6866668)
             // = 742, height round(600 × 0.7524194) = 451.
             width = (int) Math.round(keyLayoutSizes[0] * 0.6866668); // 0.6866668  这个是比例
             height =  (int) Math.round(keyLayoutSizes[1] * 0.7524194); //比例是 0.7524194
        }
        return new int[]{width, height};
    }

    /**
     * 键盘手写全部区域的按键尺寸
     */
    public static int[] getFullKeySize(Context context) {
        // Same shape as getKeyboardSize but 50dp taller; it does not go through getKeyHeight,
        // whose HW_FULL heights are 130dp and 100dp instead.
        int screenWidth = DensityUtils.getScreenWidth(context);
        int keyboardHeight;

        if(AppUtils.instance.isTablet(context)){
            keyboardHeight = DensityUtils.dpToPx(context, 360); //键盘的高度
        }else {
            keyboardHeight = DensityUtils.dpToPx(context, 250);
        }

        return new int[]{screenWidth, keyboardHeight};
    }


    /**
     * Horizontal padding is about a sixth of the screen width on tablets and about 14.7% on
     * phones; vertical padding is three quarters of the type's height either way. Example: a phone
     * 1080px wide with EN26 at 200dp = 600px gives {round(1080 × 0.1466666) = 158, 450}.
     */
    public static int[] getKeyPadding(Context context,KeyboardMode.KeyType keyType) {
        int[] keyLayoutSizes = getKeyLayoutSizes(context, keyType);
        int width;
        int height;
        if(AppUtils.instance.isTablet(context)){
            width =   (int) Math.round(keyLayoutSizes[0] * 0.1666666);
            height = (int) Math.round(keyLayoutSizes[1] * 0.75);
        }else {
            width =  (int) Math.round(keyLayoutSizes[0] * 0.1466666);
            height = (int) Math.round(keyLayoutSizes[1] * 0.75);
        }
        return new int[]{width, height};
    }



    /**
     * Only the width is used, so keyType has no effect on the result: tablets get 0 and phones get
     * 2% of the screen width, e.g. 1080px gives 22px.
     */
    public static int getKeyGap(Context context,KeyboardMode.KeyType keyType) {
       int[] keyLayoutSizes = getKeyLayoutSizes(context, keyType);
       if(AppUtils.instance.isTablet(context)){
           return 0;
       }else {
           return (int) Math.round(keyLayoutSizes[0] * 0.02);
       }

    }

    private static int getKeyHeight(Context context, KeyboardMode.KeyType keyType) {
        // This base height, 310dp on tablets and 200dp on phones, is what is returned for types
        // neither branch names, such as TTSSETTING, VOICESETTING, SHAKESETTING and YOUTHSETTING.
        int keyHeight = getKeyboardSize(context)[1]; //按键的高度
        if(AppUtils.instance.isTablet(context)){
            // The seven types listed here share one height, 260dp on tablets, while each other
            // type gets its own; a null keyType passes every inequality, matches no case and keeps
            // the base height.
            if(keyType != KeyboardMode.KeyType.PY26 && keyType != KeyboardMode.KeyType.BH && keyType != KeyboardMode.KeyType.PY9
                    && keyType != KeyboardMode.KeyType.EN26 && keyType != KeyboardMode.KeyType.DIGIT
                    && keyType != KeyboardMode.KeyType.VOICEINPUT && keyType != KeyboardMode.KeyType.AIINPUT ) {
                if (keyType == KeyboardMode.KeyType.HW_FULL) {
                    keyHeight = DensityUtils.dpToPx(context, 130);
                } else if (keyType == KeyboardMode.KeyType.HW_HALF) {
                    keyHeight = DensityUtils.dpToPx(context, 310);
                } else if (keyType == KeyboardMode.KeyType.SYMBOL) {
                    keyHeight = DensityUtils.dpToPx(context, 290);
                } else if (keyType == KeyboardMode.KeyType.INPUTMODEL) {
                    keyHeight = DensityUtils.dpToPx(context, 260);
                } else if (keyType == KeyboardMode.KeyType.SETTING) {
                    keyHeight = DensityUtils.dpToPx(context, 360);
                } else if (keyType == KeyboardMode.KeyType.PROLOGUE) {
                    keyHeight = DensityUtils.dpToPx(context, 266);
                }
            }else {
                keyHeight = DensityUtils.dpToPx(context, 260);
            }
        }else {
            //不是平板的时候
            if(keyType != KeyboardMode.KeyType.PY26 && keyType != KeyboardMode.KeyType.BH && keyType != KeyboardMode.KeyType.PY9
                    && keyType != KeyboardMode.KeyType.EN26 && keyType != KeyboardMode.KeyType.DIGIT
                    && keyType != KeyboardMode.KeyType.VOICEINPUT && keyType != KeyboardMode.KeyType.AIINPUT ) {
                if (keyType == KeyboardMode.KeyType.HW_FULL) {
                    keyHeight = DensityUtils.dpToPx(context, 100);
                } else if (keyType == KeyboardMode.KeyType.HW_HALF) {
                    keyHeight = DensityUtils.dpToPx(context, 200);
                } else if (keyType == KeyboardMode.KeyType.SYMBOL) {
                    keyHeight = DensityUtils.dpToPx(context, 200);
                } else if (keyType == KeyboardMode.KeyType.INPUTMODEL) {
                    keyHeight = DensityUtils.dpToPx(context, 200);
                } else if (keyType == KeyboardMode.KeyType.SETTING) {
                    keyHeight = DensityUtils.dpToPx(context, 250);
                } else if (keyType == KeyboardMode.KeyType.PROLOGUE) {
                    keyHeight = DensityUtils.dpToPx(context, 250);
                }
            }else {
                keyHeight = DensityUtils.dpToPx(context, 200);
            }
        }
        return keyHeight;
    }


    /**
     * Width is the full screen width regardless of type, so KeyTypes differ only in height.
     */
    public static int[] getKeyLayoutSizes(Context context, KeyboardMode.KeyType keyType) {
        int keyWidth = DensityUtils.getScreenWidth(context); //按键的宽度
        int keyHeight = getKeyHeight(context, keyType);

        return new int[]{keyWidth, keyHeight};
    }

}
