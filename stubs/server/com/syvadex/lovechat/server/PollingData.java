package com.syvadex.lovechat.server;

import java.util.List;
import java.util.Map;

/** What the local server holds: the central config items, the ad cloud-control config and the notices. */
final class PollingData {
    /** Per ad type (placement): its switch, its plans (network, app id, ad unit, order, daily limits), the popup's slots. */
    static final String AD_CLOUD = """
            {
              "feed": {"onoff": true, "plan": [
                {"adtype": "ykysdk", "appid": "klevin-app", "tagid": "9070001", "content": {"on": 1, "oj": 0}},
                {"adtype": "gdtsdk", "appid": "gdt-app", "tagid": "feed-gdt", "content": {"on": 2, "oj": 0, "clicklimit": 5, "showlimit": 20}}]},
              "cp": {"onoff": true, "plan": []},
              "banner": {"onoff": false, "plan": []},
              "showPopAd": {"feed": "feed", "plan": []}
            }
            """;
    static final String ITEMS = """
            {
              "app_audit": [{"onoff": "false"}],
              "home_page": [{"is_show": "1", "show_type": "1", "payment": "1", "title": "AI 回复"}],
              "keyboard_ad": [{"switch_time": "5", "vip_url": "https://h5.example/vip", "free_url": "https://h5.example/free"}],
              "stay_pop": [{"new_unshow_time": "5"}],
              "lock_pop": [{"switch_time": "3"}],
              "protocol_default_state": [{"default_state": "0"}],
              "inter_pop_time": [{"pop_time": "1"}],
              "trial_product_rule": [{"is_show": "1"}],
              "new_try_time": [{"title": "免费试用", "try_hours": "2"}],
              "new_free_pop": [{"interval_times": "2", "everyday_times": "3"}],
              "user_set": [{"adv_pop": "1", "self_adv_boot": "0"}],
              "menu_manage": [{"membership_up": {"commodityId": "vip_month", "commodityName": "月度会员", "price": "25.00",
                                                 "cPrice": "30.00", "dPrice": "18.00", "firstDiscountPrice": "9.90"},
                               "one_menu": {"commodityId": "vip_auto_month", "commodityName": "连续包月", "price": "30.00", "cPrice": "18.00",
                                            "firstDiscountPrice": "9.90", "custom": {"sub_type": "2", "pay_type": "1"},
                                            "vip": {"check_type": "2", "normal_price_content": "每月自动续费，可随时取消", "top_discount_content": "首月仅需9.9元"}},
                               "two_menu": {"commodityId": "vip_quarter", "commodityName": "季度会员", "price": "90.00", "cPrice": "45.00",
                                            "custom": {"pay_type": "2"}, "vip": {"check_type": "2", "normal_price_content": "一次购买三个月"}},
                               "three_menu": {"commodityId": "vip_year", "commodityName": "年度会员", "price": "360.00", "cPrice": "128.00",
                                              "custom": {"pay_type": "3"}, "vip": {"check_type": "3", "normal_price_content": "一次购买十二个月"},
                                              "PayCommodityId": {"wechat": "vip_year_wx"}},
                               "low_price_membership": {"commodityId": "vip_low_year", "commodityName": "年度会员特惠", "price": "12.9",
                                                        "vip": {"check_type": "2", "name": "年", "original_price": "30"},
                                                        "PayCommodityId": {"wechat": "vip_low_year_wx"}}}],
              "android_software_update": [{"update2v": "1.0", "update_type": 1, "url": "https://console-sdk-api.service-b.example/apk/lovechat.apk"}]
            }
            """;

    static final List<Map<String, Object>> NOTICES = List.of(
            Map.of("id", 101, "index", 1, "title", "隐私政策更新", "content", "我们更新了隐私政策，请查看。"),
            Map.of("id", 102, "index", 2, "title", "新功能", "content", "AI 回复支持更多语气。"));

    /** An APK file of the console's store: a zip whose one entry names the path asked for. */
    static byte[] apk(String path) throws java.io.IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("assets/source.txt"));
            zip.write(path.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private PollingData() {
    }
}
