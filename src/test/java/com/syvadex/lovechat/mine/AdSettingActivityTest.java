package com.syvadex.lovechat.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.util2.MmkvStore;
import com.bykv.vk.openvk.TTVfSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.syvadex.lovechat.R;
import com.syvadex.lovechat.mine.activity.AdSettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdSettingActivityTest {
    @Test
    public void switchingPersonalisedAdsOffStoresItAndTellsTheAdSdks() {
        MmkvStore.INSTANCE.remove("AD_SETTING");
        AdSettingActivity activity = MineRoutes.open("/mine/AdSettingActivity", AdSettingActivity.class);
        View state = activity.findViewById(R.id.ad_switch_item).findViewById(R.id.switch_state);
        assertTrue(state.isSelected());

        state.performClick();

        assertFalse(state.isSelected());
        assertFalse(MmkvStore.INSTANCE.getBoolean("AD_SETTING", true));
        assertFalse(GlobalSetting.isAgreePrivacyStrategy());
        assertFalse(KsAdSDK.isPersonalRecommend());
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"0\"}]", TTVfSdk.getAdConfig().getData());
    }
}
