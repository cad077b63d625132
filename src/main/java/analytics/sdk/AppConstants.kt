/*
 * Holds the string values used as event and page identifiers for logging, split into general log
 * events and keyboard events. Every entry is a const val, so Kotlin copies the text into each call
 * site at compile time, and changing a value only takes effect in code compiled again. Several
 * names in the two groups share one string, and anything that keys on the text cannot tell those
 * names apart.
 */
package analytics.sdk

/**
 * 应用常量定义
 * 包含所有应用相关的常量定义
 */
object AppConstants {

    /**
     * 日志事件常量
     */
    object LogEventConstants {
        /**
         * Each value here is the exact text passed on, so renaming a constant is harmless but
         * editing its string changes what is recorded.
         */
        const val FREE_VIP = "FreeVIP"
        const val FREE_GET = "FreeGet"
        const val REBUY = "ReBuy"
        const val BUY = "Buy"
        /**
         * The string spells the word differently from the constant name; WRITE_ALL below does the
         * same, and the text is what is sent, not the name.
         */
        const val WRITE_HALF = "WritteHalf"
        const val WRITE_ALL = "WritteAll"
        const val SET = "Set"
        const val COPY = "Copy"
        const val UPDATE = "Update"
        const val FUN_TALK = "Fun_talk"
        const val TRANSLATION = "Translation"
        const val SEARCH = "Search"
        const val STROKE = "Stroke"
        const val PINYIN_26 = "Pinyin26"
        const val PINYIN_9 = "Pinyin9"
        /**
         * KEYBOARD_FUNTALK_ENTRY, KEYBOARD_FUNTALK_PAGE and KeyboardConstants.KEYBOARD_FUNTALK all
         * hold "Keyboard_Funtalk", so an entry event and a page event with these names produce the
         * same text.
         */
        const val KEYBOARD_FUNTALK_ENTRY = "Keyboard_Funtalk"
        const val KEYBOARD_FUNTALK_PAGE = "Keyboard_Funtalk"
        /**
         * Same string as KeyboardConstants.KEYBOARD_SET.
         */
        const val KEYBOARD_SET_PAGE = "Keyboard_Set"
        const val SKIN = "Skin"
        const val SOUND = "Sound"
        const val VIBRATION_SOUND = "Vibration_Sound"
        const val KEYBOARD_AD_FREE_GET = "Keyboard_Ad_FreeGet"
        const val KEYBOARD_AD_BUY = "Keyboard_Ad_Buy"
        const val VIP_PAGE_BACK_POP_OUT = "VipPage_BackPop_Out"
        const val VIP_PAGE_BACK_POP_LOOK = "VipPage_BackPop_Look"
        const val TEXT = "Text"
        const val PHOTO = "Photo"
        const val READ = "Read"
        const val INPUT_BOX = "InputBox"
        const val PICTURE = "Picture"
        const val PICK_UP_NOW = "Pick_Up_Now"
        const val COURSE = "Course"
        const val VOICE_READ = "VoiceRead"
        /**
         * The error codes run from 001 to 011, and 004, 007, 008, 010 and 011 end in an
         * underscore, so any text joined onto them follows directly after it.
         */
        const val ERROR_001 = "error_001"
        const val ERROR_002 = "error_002"
        const val ERROR_003 = "error_003"
        const val ERROR_004 = "error_004_"
        const val ERROR_005 = "error_005"
        const val ERROR_006 = "error_006"
        const val ERROR_007 = "error_007_"
        const val ERROR_008 = "error_008_"
        const val ERROR_009 = "error_009"
        const val ERROR_010 = "error_010_"
        const val ERROR_011 = "error_011_"
        /**
         * Same string as KeyboardConstants.SERVICE_NOVIP_POP, even though this name ends in PAGE.
         */
        const val SERVICE_NOVIP_POP_PAGE = "Service_Novip_Pop"
        const val KEYBOARD_READ_LOCK = "Keyboard_ReadLock"
        const val KEYBOARD_TALK_LOCK = "Keyboard_TalkLock"
        const val KEYBOARD_OCR_LOCK = "Keyboard_OcrLock"
        const val KEYBOARD_TTS_LOCK = "Keyboard_TtsLock"
        const val CLOSE = "Close"
    }

    /**
     * 键盘事件常量
     */
    object KeyboardConstants {
        /**
         * Keyboard-side identifiers; some differ only in case or suffix, such as
         * KEYBOARD_FUNTALK_VIP and FUNTALK_VIP, and these stay distinct strings.
         */
        const val KEYBOARD_RUN_VIP = "KeyboardRun_VIP"
        const val KEYBOARD_TALK = "Keyboard_Talk"
        const val KEYBOARD_AD = "Keyboard_Ad"
        const val KEYBOARD_INPUT_MODE = "Keyboard_InputMode"
        const val KEYBOARD_AD_TURNTABLE = "Keyboard_Ad_Turntable"
        const val LIMITED_TIME_POPUP = "Limited_Time_Popup"
        const val KEYBOARD_OCR_RESULTS = "Keyboard_OCR_Results"
        const val KEYBOARD_LOCK_OCR = "Keyboard_LockOCR"
        const val KEYBOARD_RESPEECH = "Keyboard_ReSpeech"
        const val KEYBOARD_FUNTALK = "Keyboard_Funtalk"
        const val KEYBOARD_FUNTALK_NOVIP = "Keyboard_Funtalk_novip"
        const val KEYBOARD_SET = "Keyboard_Set"
        const val KEYBOARD_LOCK_TTS = "Keyboard_LockTTS"
        const val KEYBOARD_USE_DURATION = "Keyboard_Use_Duration"
        const val SPEECH_FAILED = "SpeechFailed"
        const val KEYBOARD_READ = "Keyboard_Read"
        const val SERVICE_NOVIP_POP = "Service_Novip_Pop"
        const val KB_VIP = "Kb_VIP"
        const val KEYBOARD_FREE_VIP = "Keyboard_FreeVIP"
        const val VIP_PAGE_BACK_POP = "VipPage_BackPop"
        const val SPEECH_RELEASE_FAILED = "SpeechReleaseFailed"
        const val KEYBOARD_TRANSLATION = "Keyboard_Translation"
        const val FUNTALK_NOVIP = "Funtalk_novip"
        const val FUNTALK_VIP = "Funtalk_vip"
        const val KEYBOARD_OCR = "Keyboard_OCR"
        const val LANDSCAPE_KEYBOARD = "Landscape_keyboard"
        const val KEYBOARD_LOCK_TALK = "Keyboard_LockTalk"
        const val KEYBOARD_LOCK_READ = "Keyboard_LockRead"
        const val YOUTH_KEYBOARD = "Youth_keyboard"
        const val KEYBOARD_FUNTALK_VIP = "Keyboard_Funtalk_VIP"
        const val KEYBOARD_WELFARE_POP = "Keyboard_WelfarePop"
        const val KEYBOARD_READ_CLICK = "Keyboard_Read_Click"
        const val KEYBOARD_TTS = "Keyboard_TTS"
    }
}
