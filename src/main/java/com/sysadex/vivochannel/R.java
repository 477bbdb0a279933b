package com.sysadex.vivochannel;

public final class R {
    private R() {
    }

    public static final class xml{
        private xml() {
        }

        public static final int bd_file_paths=0x7f090000;
        public static final int gdt_file_path=0x7f090001;
    }

    public static final class style{
        private style() {
        }

        public static final int Presage_Theme_Transparent=0x7f080000;
        public static final int TextAppearance_Compat_Notification=0x7f080001;
        public static final int TextAppearance_Compat_Notification_Info=0x7f080002;
        public static final int TextAppearance_Compat_Notification_Info_Media=0x7f080003;
        public static final int TextAppearance_Compat_Notification_Line2=0x7f080004;
        public static final int TextAppearance_Compat_Notification_Line2_Media=0x7f080005;
        public static final int TextAppearance_Compat_Notification_Media=0x7f080006;
        public static final int TextAppearance_Compat_Notification_Time=0x7f080007;
        public static final int TextAppearance_Compat_Notification_Time_Media=0x7f080008;
        public static final int TextAppearance_Compat_Notification_Title=0x7f080009;
        public static final int TextAppearance_Compat_Notification_Title_Media=0x7f08000a;
        public static final int Theme_IAPTheme=0x7f08000b;
        public static final int UnityThemeSelector=0x7f08000c;
        public static final int Widget_Compat_NotificationActionContainer=0x7f08000d;
        public static final int Widget_Compat_NotificationActionText=0x7f08000e;
    }

    public static final class string{
        private string() {
        }

        public static final int action_sign_in=0x7f070000;
        public static final int action_sign_in_short=0x7f070001;
        public static final int app_name=0x7f070002;
        public static final int dailyreward=0x7f070003;
        public static final int error_field_required=0x7f070004;
        public static final int error_incorrect_password=0x7f070005;
        public static final int error_invalid_email=0x7f070006;
        public static final int error_invalid_password=0x7f070007;
        public static final int gold_30=0x7f070008;
        public static final int permission_rationale=0x7f070009;
        public static final int prompt_email=0x7f07000a;
        public static final int prompt_password=0x7f07000b;
        public static final int title_activity_login=0x7f07000c;
        public static final int todo=0x7f07000d;
    }

    public static final class mipmap{
        private mipmap() {
        }

        public static final int ad_logo_img=0x7f060000;
        public static final int close_btn=0x7f060001;
        public static final int ic_launcher=0x7f060002;
        public static final int ic_launcher_round=0x7f060003;
        public static final int install_bn_normal_bg_img=0x7f060004;
        public static final int install_bn_pressed_bg_img=0x7f060005;
        public static final int vivo_module_biz_ui_interstitial_detail_bn_normal=0x7f060006;
        public static final int vivo_module_biz_ui_interstitial_detail_bn_pressed=0x7f060007;
    }

    public static final class layout{
        private layout() {
        }

        public static final int activity_confirm=0x7f050000;
        public static final int activity_native_ad=0x7f050002;
        public static final int activity_native_group_text_img_320_210=0x7f050003;
        public static final int activity_native_splash=0x7f050004;
        public static final int activity_shop=0x7f050005;
    }

    public static final class id{
        private id() {
        }

        public static final int adwebViewContainer=0x7f040003;
        public static final int app_ad_logo=0x7f040004;
        public static final int app_bg=0x7f040005;
        public static final int app_desc_view=0x7f040006;
        public static final int app_icon_view=0x7f040007;
        public static final int app_layout=0x7f040008;
        public static final int app_title_view=0x7f040009;
        public static final int banenr_desc_tv=0x7f04000a;
        public static final int banner_click_bn=0x7f04000b;
        public static final int banner_close_iv=0x7f04000c;
        public static final int banner_img_2_iv=0x7f04000d;
        public static final int banner_logo_iv=0x7f04000e;
        public static final int banner_title_tv=0x7f04000f;
        public static final int cancelBuy=0x7f040010;
        public static final int closeBuy=0x7f040011;
        public static final int close_iv=0x7f040012;
        public static final int closebutton=0x7f040013;
        public static final int confirmBuy=0x7f040014;
        public static final int install_btn=0x7f040015;
        public static final int native_ad_container=0x7f040016;
        public static final int native_banner_ad_container=0x7f040017;
        public static final int textView=0x7f040018;
        public static final int textView2=0x7f040019;
        public static final int timeTv=0x7f04001a;
        public static final int web_ad_logo=0x7f04001b;
    }

    public static final class drawable{
        private drawable() {
        }

        public static final int bg_detail_btn=0x7f030001;
        public static final int bg_install_btn=0x7f030002;
        public static final int buy_bg=0x7f030003;
        public static final int cancel=0x7f030004;
        public static final int confirm=0x7f030005;
        public static final int ic_launcher=0x7f030006;
        public static final int install_bn_normal_bg_img=0x7f030009;
        public static final int install_bn_pressed_bg_img=0x7f03000a;
        public static final int native_bg_splash_feed_ad_container=0x7f03000b;
        public static final int native_bg_splash_feed_ad_icon=0x7f03000c;
        public static final int native_bg_splash_feed_ad_skip=0x7f03000d;
        public static final int native_bg_splash_feed_ad_time=0x7f03000e;
        public static final int native_ic_splash_feed_ad_background=0x7f03000f;
        public static final int native_ic_splash_feed_ad_screen=0x7f030010;
        public static final int native_logo_vivo_img=0x7f030011;
        public static final int oppo_native_click_bn_normal_bg_img=0x7f030012;
        public static final int oppo_native_click_bn_pressed_bg_img=0x7f030013;
        public static final int oppo_native_click_bn_selector=0x7f030014;
        public static final int oppo_native_close_bn_bg_img=0x7f030015;
        public static final int oppo_native_logo_img=0x7f030016;
        public static final int vivo_module_biz_ui_interstitial_detail_bn_normal=0x7f030017;
        public static final int vivo_module_biz_ui_interstitial_detail_bn_pressed=0x7f030018;
        public static final int vivo_native_close_bn_bg_img=0x7f030019;
    }

    public static final class dimen{
        private dimen() {
        }

        public static final int activity_horizontal_margin=0x7f020000;
        public static final int activity_vertical_margin=0x7f020001;
    }

    public static final class color{
        private color() {
        }

        public static final int action_bn_text_color=0x7f010000;
        public static final int colorAccent=0x7f010001;
        public static final int colorPrimary=0x7f010002;
        public static final int colorPrimaryDark=0x7f010003;
        public static final int desc_color=0x7f010004;
        public static final int title_color=0x7f010005;
        public static final int white=0x7f010006;
    }
}
