/*
 * Holds base addresses for the ad services as pairs, each production constant beside a test
 * constant whose name adds the test prefix. Callers choose one of each pair themselves;
 * DeviceInfoImpl, for example, returns the test history address while AdConfigManager.debugMode is
 * set. Because the values are const, they are inlined where used, so a changed value reaches
 * callers only when they are recompiled.
 */
package ad.popup

object ApiUrls {
    const val urecUrl = "https://rec.alpha.example"
    const val testUrecUrl = "http://test-rec.alpha.example"

    const val hisposUrl = "https://history.alpha.example"
    const val testHisposUrl = "http://test-history.alpha.example"

    const val appListUrl = "https://applist.beta.example"
    const val testAppListUrl = "http://test-applist.delta.example"

    const val userPortraitUrl = "https://portrait.beta.example"
    const val testUserPortraitUrl = "http://test-portrait.beta.example"

    const val adCtrlPreUrl = "https://ctrl-pre.alpha.example"
    const val testAdCtrlPreUrl = "http://test-ctrl-pre.alpha.example"

    const val adCtrlExtUrl = "https://ctrl-ext.gamma.example"
    const val testAdCtrlExtUrl = "http://test-ctrl-ext.gamma.example"

    const val adCtrlBscUrl = "https://ctrl-bsc.alpha.example"
    const val testAdCtrlBscUrl = "http://test-ctrl-bsc.alpha.example"

    const val advSdkReportUrl = "https://sdk-report.alpha.example"
    const val testAdvSdkReportUrl = "http://test-sdk-report.alpha.example"

    const val nativeSdkUrl = "https://native-sdk.beta.example"
    const val testNativeSdkUrl = "https://test-native-sdk.beta.example"

    const val exterLogUrl = "https://ext-log.gamma.example"
    const val testExterLogUrl = "http://test-ext-log.gamma.example"
}
