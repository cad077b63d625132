/*
 * Keeps the user's reply tone, emotion and gender in MmkvStore under fixed keys, and supplies the
 * option lists that these choices are picked from. The tone list depends on gender: getTones reads
 * the stored gender and returns either the male or the female list. Each list is built on first
 * request and cached, so later calls return the same mutable instance. setGender stores the new
 * gender and then checks the stored tone against the new list, clearing the tone when it is
 * missing, so getSelectedTone returns null until a new tone is chosen. The emotion and prologue
 * lists are built the same lazy way.
 */
package app.onboarding.dialog

import app.main.onboarding.dialog.model.AiReplyItem
import app.main.onboarding.dialog.model.EmotionItem
import app.util2.MmkvStore
import com.velnofen.inputmethod.user.R

object ToneManager {

    // 用户语气
    fun getUserTone(): String = MmkvStore.getString("key_user_tone", "高情商")

    fun setUserTone(tone: String) {
        MmkvStore.putString("key_user_tone", tone)
    }

    // 用户情感
    fun getUserEmotion(): String = MmkvStore.getString("key_user_emotion", "")

    fun setUserEmotion(emotion: String) {
        MmkvStore.putString("key_user_emotion", emotion)
    }

    // 性别 0=男 1=女
    const val GENDER_MALE = 0
    const val GENDER_FEMALE = 1

    /**
     * With nothing stored, the user counts as female, and any stored value other than 0 also
     * counts as female in isMale and the text helpers.
     */
    fun getGender(): Int = MmkvStore.getInt("key_user_gender", GENDER_FEMALE)

    // 切换性别后，若当前语气不在新列表中则清空
    fun setGender(gender: Int) {
        // This write must come before getTones, because getTones picks its list from the stored
        // gender.
        MmkvStore.putInt("key_user_gender", gender)
        val tones = getTones()
        val currentTone = getUserTone()
        val valid = tones.any { it.label == currentTone }
        // Example: a stored "撩女生" exists only in the female list, so switching to 0 clears it to
        // "", while "高情商" survives because both lists contain it.
        if (!valid) setUserTone("")
    }

    fun getGenderText(): String = if (getGender() == GENDER_MALE) "男性" else "女性"

    fun getOppositeGenderText(): String = if (getGender() == GENDER_MALE) "女性" else "男性"

    fun isMale(): Boolean = getGender() == GENDER_MALE

    // 当前选中的语气
    fun getSelectedTone(): AiReplyItem? {
        val currentTone = getUserTone()
        // The match is by label, so null comes back when the stored tone is empty or belongs to
        // the other gender's list.
        return getTones().firstOrNull { it.label == currentTone }
    }

    // 根据性别获取语气列表
    fun getTones(): MutableList<AiReplyItem> {
        // The cached list itself is returned, so a caller that changes it also changes what every
        // later call sees.
        return if (isMale()) {
            if (MALE_TONES == null) MALE_TONES = buildMaleTones()
            MALE_TONES!!
        } else {
            if (FEMALE_TONES == null) FEMALE_TONES = buildFemaleTones()
            FEMALE_TONES!!
        }
    }

    // 女性语气列表（23个）
    private var FEMALE_TONES: MutableList<AiReplyItem>? = null

    private fun buildFemaleTones(): MutableList<AiReplyItem> = mutableListOf(
        AiReplyItem("高情商", R.mipmap.icon_tone_gqs),
        AiReplyItem("撩女生", R.mipmap.icon_tone_lnvs),
        AiReplyItem("幽默", R.mipmap.icon_tone_ym),
        AiReplyItem("暖男", R.mipmap.icon_tone_nuann),
        AiReplyItem("情场高手", R.mipmap.icon_tone_qcgs),
        AiReplyItem("暧昧拉扯", R.mipmap.icon_tone_amlc),
        AiReplyItem("风流浪子", R.mipmap.icon_tone_fllz),
        AiReplyItem("温柔大叔", R.mipmap.icon_tone_wrds),
        AiReplyItem("霸道总裁", R.mipmap.icon_tone_bdzc),
        AiReplyItem("文艺青年", R.mipmap.icon_tone_wyqn),
        AiReplyItem("逗比", R.mipmap.icon_tone_doubi),
        AiReplyItem("小奶狗", R.mipmap.icon_tone_xng),
        AiReplyItem("怼一下", R.mipmap.icon_tone_dyx),
        AiReplyItem("安慰鼓励", R.mipmap.icon_tone_awgl),
        AiReplyItem("温柔贴心", R.mipmap.icon_tone_wrtx),
        AiReplyItem("成熟稳重", R.mipmap.icon_tone_cswz),
        AiReplyItem("夸夸她", R.mipmap.icon_tone_kkt),
        AiReplyItem("热烈深情", R.mipmap.icon_tone_rlsq),
        AiReplyItem("高情商拒绝", R.mipmap.icon_tone_gqsjj),
        AiReplyItem("初雪情话", R.mipmap.icon_tone_cxqh),
        AiReplyItem("土味情话", R.mipmap.icon_tone_twqh),
        AiReplyItem("花式道歉", R.mipmap.icon_tone_hsdq),
        AiReplyItem("开场问好", R.mipmap.icon_tone_kcwh),
    )

    // 男性语气列表（23个）
    private var MALE_TONES: MutableList<AiReplyItem>? = null

    private fun buildMaleTones(): MutableList<AiReplyItem> = mutableListOf(
        AiReplyItem("斩男绿茶", R.mipmap.icon_tone_znlc),
        AiReplyItem("高情商", R.mipmap.icon_tone_gqs),
        AiReplyItem("幽默", R.mipmap.icon_tone_ym),
        AiReplyItem("撩男生", R.mipmap.icon_tone_lnans),
        AiReplyItem("清纯女性", R.mipmap.icon_tone_qcnx),
        AiReplyItem("暧昧拉扯", R.mipmap.icon_tone_amlc),
        AiReplyItem("发疯文学", R.mipmap.icon_tone_ffwx),
        AiReplyItem("怼一下", R.mipmap.icon_tone_dyx),
        AiReplyItem("元气少女", R.mipmap.icon_tone_yqsn),
        AiReplyItem("高冷女王", R.mipmap.icon_tone_glnw),
        AiReplyItem("知心姐姐", R.mipmap.icon_tone_zxjj),
        AiReplyItem("甄嬛文学", R.mipmap.icon_tone_zhwx),
        AiReplyItem("初雪情话", R.mipmap.icon_tone_cxqh),
        AiReplyItem("林黛玉式", R.mipmap.icon_tone_ldys),
        AiReplyItem("撒娇", R.mipmap.icon_tone_shaj),
        AiReplyItem("温柔体贴", R.mipmap.icon_tone_wrtt),
        AiReplyItem("可爱", R.mipmap.icon_tone_keai),
        AiReplyItem("夸夸他", R.mipmap.icon_tone_kkt),
        AiReplyItem("安慰鼓励", R.mipmap.icon_tone_awgl),
        AiReplyItem("高情商拒绝", R.mipmap.icon_tone_gqsjj),
        AiReplyItem("花式道歉", R.mipmap.icon_tone_hsdq),
        AiReplyItem("土味情话", R.mipmap.icon_tone_twqh),
        AiReplyItem("欲情故纵", R.mipmap.icon_tone_yqgz),
    )

    // 情感列表（固定）
    private var EMOTIONS: MutableList<EmotionItem>? = null

    /**
     * This reads the same key as getUserEmotion but falls back to "有好感", the first entry of
     * getEmotions, instead of ""; once a value is stored, both methods return it.
     */
    fun getDefaultEmotion(): String = MmkvStore.getString("key_user_emotion", "有好感")

    /**
     * The first call builds four items in a fixed order, and every later call returns that same
     * list.
     */
    fun getEmotions(): MutableList<EmotionItem> {
        if (EMOTIONS == null) {
            EMOTIONS = mutableListOf(
                EmotionItem("有好感", "了解阶段试探中", R.mipmap.icon_emotion_1),
            )
            EMOTIONS!!.add(EmotionItem("暧昧期", "拉扯，寻求突破", R.mipmap.icon_emotion_2))
            EMOTIONS!!.add(EmotionItem("热恋期", "磨合中升温", R.mipmap.icon_emotion_3))
            EMOTIONS!!.add(EmotionItem("冷淡期", "热恋后降温冷却", R.mipmap.icon_emotion_4))
        }
        return EMOTIONS!!
    }

    // 开场白列表（固定）
    private var PROLOGUES: MutableList<AiReplyItem>? = null

    /**
     * The first call builds nine items with "推荐" first, and every later call returns that same
     * instance.
     */
    fun getPrologues(): MutableList<AiReplyItem> {
        if (PROLOGUES == null) {
            PROLOGUES = mutableListOf(AiReplyItem("推荐", R.mipmap.icon_prologue_tj))
            PROLOGUES!!.add(AiReplyItem("重新开场", R.mipmap.icon_prologue_cxkc))
            PROLOGUES!!.add(AiReplyItem("初识开场", R.mipmap.icon_prologue_cskc))
            PROLOGUES!!.add(AiReplyItem("悬念式开场", R.mipmap.icon_prologue_xnskc))
            PROLOGUES!!.add(AiReplyItem("时间开场", R.mipmap.icon_prologue_sjkc))
            PROLOGUES!!.add(AiReplyItem("搞笑幽默", R.mipmap.icon_prologue_gxym))
            PROLOGUES!!.add(AiReplyItem("俏皮可爱", R.mipmap.icon_prologue_qpka))
            PROLOGUES!!.add(AiReplyItem("兴趣日常", R.mipmap.icon_prologue_xqrc))
            PROLOGUES!!.add(AiReplyItem("万能开场", R.mipmap.icon_prologue_wnkc))
        }
        return PROLOGUES!!
    }
}
