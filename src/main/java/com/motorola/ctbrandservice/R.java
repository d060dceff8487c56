package com.motorola.ctbrandservice;

public final class R {
    public static final class drawable {
        public static final int air_ticket_booking=0x7f020000;
        public static final int best_tone=0x7f020001;
        public static final int call118114=0x7f020002;
        public static final int calling_secretary=0x7f020003;
        public static final int customer_hotline=0x7f020004;
        public static final int customer_service=0x7f020005;
        public static final int email=0x7f020006;
        public static final int esurfing=0x7f020007;
        public static final int global_hotline=0x7f020008;
        public static final int haobuzhushou=0x7f020009;
        public static final int hotel_booking=0x7f02000a;
        public static final int ic_ct_189email=0x7f02000b;
        public static final int ic_launcher_browser=0x7f02000c;
        public static final int ic_shortcut_189email=0x7f02000d;
        public static final int ic_shortcut_imusic=0x7f02000e;
        public static final int ic_shortcut_video=0x7f02000f;
        public static final int imusic=0x7f020010;
        public static final int imusicclient=0x7f020011;
        public static final int lbs=0x7f020012;
        public static final int live_elive=0x7f020013;
        public static final int local_search=0x7f020014;
        public static final int mobile_e_hall=0x7f020015;
        public static final int my_subscription=0x7f020016;
        public static final int phone_service_guide=0x7f020017;
        public static final int pim=0x7f020018;
        public static final int prl_update=0x7f020019;
        public static final int restaurant_booking=0x7f02001a;
        public static final int switchboard_service=0x7f02001b;
        public static final int utk=0x7f02001c;
        public static final int video=0x7f02001d;
        public static final int vnet=0x7f02001e;
    }
    public static final class string {
        public static final int application_name=0x7f050000;
        public static final int esurfing_name=0x7f050001;
        public static final int vnet_name=0x7f050002;
        public static final int email189_name=0x7f050003;
        public static final int besttone_name=0x7f050004;
        public static final int msg_AirTicketh=0x7f050005;
        public static final int msg_Hotel=0x7f050006;
        public static final int msg_Restaurant=0x7f050007;
        public static final int msg_Switchboard=0x7f050009;
        public static final int msg_CallingSecretary=0x7f050008;
        public static final int msg_118114=0x7f05000a;
        public static final int alert_dialog_ok=0x7f05000b;
        public static final int alert_dialog_cancel=0x7f05000c;
        public static final int alert_dialog_call=0x7f05000d;
        public static final int alert_dialog_edit=0x7f05000e;
        public static final int switchboard_edit=0x7f05000f;
        public static final int switchboard_input=0x7f050010;
        public static final int customerservice_name=0x7f050011;
        public static final int app_chotline=0x7f050012;
        public static final int app_select_mode=0x7f050013;
        public static final int app_select_command=0x7f050014;
        public static final int app_phone_service_guide=0x7f050015;
        public static final int app_global_hotline=0x7f050016;
        public static final int menu_chotline_10000=0x7f050017;
        public static final int menu_chotline_10001=0x7f050018;
        public static final int phone_service_guide=0x7f050019;
        public static final int global_hotline=0x7f05001a;
        public static final int label_chotline_msg=0x7f05001b;
        public static final int msg_sms=0x7f05001c;
        public static final int failmsg_sms=0x7f05001d;
        public static final int notification_msg_connection_failed=0x7f05001e;
        public static final int notification_apn_not_available=0x7f05001f;
        public static final int title_imusic_shortcut=0x7f050020;
        public static final int title_video_shortcut=0x7f050021;
        public static final int title_haobuzhushou=0x7f050022;
        public static final int title_email_shortcut=0x7f050023;
        public static final int title_189email=0x7f050024;
        public static final int uri_email=0x7f050025;
        public static final int uri_imusic=0x7f050026;
        public static final int uri_vnet=0x7f050027;
        public static final int uri_video=0x7f050028;
        public static final int uri_localsearch=0x7f050029;
        public static final int uri_LSearch=0x7f05002a;
        public static final int uri_LBS=0x7f05002b;
        public static final int uri_AirTicketh=0x7f05002c;
        public static final int uri_Hotel=0x7f05002d;
        public static final int uri_Restaurant=0x7f05002e;
        public static final int uri_CallingSecretary=0x7f05002f;
        public static final int uri_Switchboard=0x7f050030;
        public static final int uri_118114=0x7f050031;
        public static final int uri_prl_number=0x7f050032;
        public static final int uri_prl_msg=0x7f050033;
        public static final int uri_chotline_10000=0x7f050034;
        public static final int uri_chotline_10001=0x7f050035;
        public static final int uri_ehall_number=0x7f050036;
        public static final int uri_ehall_msg=0x7f050037;
        public static final int uri_ehall_wap=0x7f050038;
        public static final int uri_subscribe_number=0x7f050039;
        public static final int uri_subscribe_check=0x7f05003a;
        public static final int uri_subscribe_undo=0x7f05003b;
    }
    
    public static final class id {
    	public static final int list_icon = 0x7f060000;
    	public static final int list_text = 0x7f060001;
    	public static final int tv_phone_guide = 0x7f060002;
    	public static final int num_edit = 0x7f060003;

    }
    
    public static final class layout {
    	public static final int global_hotline = 0x7f030000;
    	public static final int list_item = 0x7f030001;
    	public static final int phone_service_guide = 0x7f030002;
    	public static final int switchboard_text_entry = 0x7f030003;

    }
    
    public static final class attr {
    }
    
    public static final class array {
        public static final int menu_esurfing=0x7f040000;
        public static final int menu_besttone=0x7f040001;
        public static final int menu_customerservice=0x7f040002;
        public static final int menu_ehall=0x7f040003;
        public static final int menu_subscribe=0x7f040004;

    }
}
