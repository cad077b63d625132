/*
 * On show, runs the base class's onShow, then builds a chain from SkinCompatManager.eeQE on the
 * application, adding the AppCompat, Material and ConstraintLayout view inflaters through qewqwqq.
 * When the accessibility settings report vipSkin as false, it passes an empty string to qWEQEeQW
 * on the SkinPreference instance. Only after that does it call eqeWEq on the chain.
 */
package keyboard.guide

import app.base.config.AdConfigBase
import app.ime.guide.AccessibilitySettingManager
import skin.support.SkinCompatManager
import skin.support.app.SkinAppCompatViewInflater
import skin.support.constraint.app.SkinConstraintViewInflater
import skin.support.design.app.SkinMaterialViewInflater
import skin.support.utils.SkinPreference

class SkinVipGuide : AdConfigBase() {

    override fun onShow() {
        super.onShow()
        val chain = SkinCompatManager.eeQE(getApplication())
            .qewqwqq(SkinAppCompatViewInflater())
            .qewqwqq(SkinMaterialViewInflater())
            .qewqwqq(SkinConstraintViewInflater())

        // 非VIP皮肤时清空已保存的皮肤
        val settings = AccessibilitySettingManager.getSettings()
        if (!settings.vipSkin) {
            val skinPreference = SkinPreference.getInstance()
            skinPreference.qWEQEeQW("")
        }
        chain.eqeWEq()
    }
}
