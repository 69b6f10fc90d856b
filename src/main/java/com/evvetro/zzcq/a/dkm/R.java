package com.evvetro.zzcq.a.dkm;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int dialog_corner_bg=0x7f020000;
        public static final int dkm_wifi=0x7f020001;
        public static final int dkmproxy_pay_icon_close=0x7f020002;
        public static final int raltato_icon=0x7f020003;
        public static final int icon=0x7f020004;
    }
    public static final class id {
        public static final int CloseFloat=0x7f060011;
        public static final int ShowFloat=0x7f060010;
        public static final int ShowLogo=0x7f06000f;
        public static final int createRole=0x7f06000c;
        public static final int dkm_online_error_retry=0x7f060005;
        public static final int dkmproxy_pay_iv_question=0x7f060019;
        public static final int dkmproxy_pay_webview=0x7f06001a;
        public static final int dkmproxy_simple_password=0x7f060013;
        public static final int dkmproxy_simple_user=0x7f060012;
        public static final int raltato_notificationImage=0x7f060014;
        public static final int raltato_notificationPercent=0x7f060016;
        public static final int raltato_notificationProgress=0x7f060017;
        public static final int raltato_notificationTitle=0x7f060015;
        public static final int dkmweb_act=0x7f060000;
        public static final int enterGame=0x7f06000d;
        public static final int full_web_webview=0x7f060001;
        public static final int getPkg=0x7f06000b;
        public static final int imageView2=0x7f060006;
        public static final int intiBtn=0x7f060007;
        public static final int iv_logo=0x7f060018;
        public static final int levelUpdate=0x7f06000e;
        public static final int login=0x7f060008;
        public static final int logout=0x7f060009;
        public static final int pay=0x7f06000a;
        public static final int text1=0x7f060003;
        public static final int text2=0x7f060004;
        public static final int webTips=0x7f060002;
    }
    public static final class layout {
        public static final int akweb_fullscreen=0x7f030000;
        public static final int akweb_neterror=0x7f030001;
        public static final int dkmproxy_demo_main=0x7f030002;
        public static final int dkmproxy_login_dialog=0x7f030003;
        public static final int dkmproxy_notification_item=0x7f030004;
        public static final int dkmproxy_pay_website=0x7f030005;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f040000;
        public static final int AppTheme=0x7f040001;
        public static final int myCorDialog=0x7f040002;
        public static final int webAlertDialogCustom=0x7f040003;
        public static final int webdialog=0x7f040004;
    }
}
