package br.com.elrorex;

public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f050000;
        public static final int ga_reportUncaughtExceptions=0x7f050001;
    }
    public static final class color {
        public static final int black_transparent=0x7f060001;
        public static final int logo_text_color=0x7f060002;
        public static final int text_gray=0x7f060000;
    }
    public static final class dimen {
        public static final int padding_large=0x7f070002;
        public static final int padding_medium=0x7f070001;
        public static final int padding_small=0x7f070000;
    }
    public static final class drawable {
        public static final int bg_first_screen=0x7f020000;
        public static final int bg_loading_screen=0x7f020001;
        public static final int bg_news_latino=0x7f020002;
        public static final int bg_player_screen=0x7f020003;
        public static final int bg_screen_news=0x7f020004;
        public static final int box_bg=0x7f020005;
        public static final int box_player=0x7f020006;
        public static final int btn_jera=0x7f020007;
        public static final int btn_play=0x7f020008;
        public static final int btn_stop=0x7f020009;
        public static final int clip_icon=0x7f02000a;
        public static final int clip_icon_white=0x7f02000b;
        public static final int envelop_icon=0x7f02000c;
        public static final int envelop_icon_white=0x7f02000d;
        public static final int footer_bg=0x7f02000e;
        public static final int footer_logo_arysta=0x7f02000f;
        public static final int footer_logo_http=0x7f020010;
        public static final int headset_icon=0x7f020011;
        public static final int headset_icon_white=0x7f020012;
        public static final int ic_arysta_logo_social_options=0x7f020013;
        public static final int ic_arysta_social_options=0x7f020014;
        public static final int ic_email_share_small=0x7f020015;
        public static final int ic_facebook_share_small=0x7f020016;
        public static final int ic_facebook_social_options=0x7f020017;
        public static final int ic_launcher=0x7f020018;
        public static final int ic_loading=0x7f020019;
        public static final int ic_news_consult_argentina=0x7f02001a;
        public static final int ic_news_consult_brasil=0x7f02001b;
        public static final int ic_news_consult_chile=0x7f02001c;
        public static final int ic_news_consult_colombia=0x7f02001d;
        public static final int ic_news_consult_mexico=0x7f02001e;
        public static final int ic_options_brazil=0x7f02001f;
        public static final int ic_options_latino=0x7f020020;
        public static final int ic_player_play=0x7f020021;
        public static final int ic_player_stop=0x7f020022;
        public static final int ic_radio_brasil=0x7f020023;
        public static final int ic_radio_brasil_choice=0x7f020024;
        public static final int ic_radio_latina=0x7f020025;
        public static final int ic_radio_latina_choice=0x7f020026;
        public static final int ic_twitter_share_small=0x7f020027;
        public static final int ic_twitter_social_options=0x7f020028;
        public static final int icon_menu_contact=0x7f020029;
        public static final int icon_menu_news=0x7f02002a;
        public static final int icon_menu_podcasts=0x7f02002b;
        public static final int icon_menu_radio=0x7f02002c;
        public static final int icon_menu_social=0x7f02002d;
        public static final int logo_arysta=0x7f02002e;
        public static final int logo_first_screen=0x7f02002f;
        public static final int logo_somsa=0x7f020030;
        public static final int logo_somsa_contact=0x7f020031;
        public static final int menu_bg_black=0x7f020032;
        public static final int menu_bg_blue=0x7f020033;
        public static final int player_bg=0x7f020034;
        public static final int player_pause_active=0x7f020035;
        public static final int player_pause_inactive=0x7f020036;
        public static final int player_play_active=0x7f020037;
        public static final int player_play_inactive=0x7f020038;
        public static final int player_slider=0x7f020039;
        public static final int player_slider_fill=0x7f02003a;
        public static final int player_slider_handle=0x7f02003b;
        public static final int podcasts_ico_play_active=0x7f02003c;
        public static final int podcasts_ico_play_inactive=0x7f02003d;
        public static final int slider_news_disabled=0x7f02003e;
        public static final int slider_news_normal=0x7f02003f;
        public static final int social_icon=0x7f020040;
        public static final int social_icon_white=0x7f020041;
        public static final int sound_icon=0x7f020042;
        public static final int sound_icon_white=0x7f020043;
        public static final int tab_background=0x7f020044;
        public static final int tab_selected=0x7f020045;
        public static final int tab_unselected=0x7f020046;
        public static final int text_box_bg=0x7f020047;
    }
    public static final class id {
        public static final int actions=0x7f0a002c;
        public static final int bg=0x7f0a000b;
        public static final int btPlay=0x7f0a0020;
        public static final int btSend=0x7f0a0004;
        public static final int btStop=0x7f0a0021;
        public static final int btn_arysta=0x7f0a0023;
        public static final int btn_facebook=0x7f0a0024;
        public static final int btn_facebook_mexican=0x7f0a0027;
        public static final int btn_jera=0x7f0a0008;
        public static final int btn_somsa=0x7f0a0007;
        public static final int btn_twitter=0x7f0a0026;
        public static final int contato_frame=0x7f0a0005;
        public static final int edMessage=0x7f0a0003;
        public static final int edSubject=0x7f0a0002;
        public static final int image_portuguese=0x7f0a0000;
        public static final int image_spanish=0x7f0a0001;
        public static final int imgTab=0x7f0a0030;
        public static final int img_language=0x7f0a001c;
        public static final int latin_news_container_1=0x7f0a0010;
        public static final int latin_news_container_2=0x7f0a0011;
        public static final int loading=0x7f0a0017;
        public static final int logo_image=0x7f0a000d;
        public static final int lvPrograms=0x7f0a0013;
        public static final int main_layout=0x7f0a000a;
        public static final int menu_settings=0x7f0a0032;
        public static final int player=0x7f0a001f;
        public static final int playerProgram=0x7f0a0018;
        public static final int progress=0x7f0a0022;
        public static final int radio_content=0x7f0a0019;
        public static final int show_news=0x7f0a000f;
        public static final int social_article_email=0x7f0a002d;
        public static final int social_article_facebook=0x7f0a002e;
        public static final int social_article_twitter=0x7f0a002f;
        public static final int social_list=0x7f0a0028;
        public static final int switch_language_container=0x7f0a001a;
        public static final int txtDate=0x7f0a0029;
        public static final int txtDescription=0x7f0a0016;
        public static final int txtLoading=0x7f0a0014;
        public static final int txtPlaying=0x7f0a001e;
        public static final int txtPodcast=0x7f0a0012;
        public static final int txtProgram=0x7f0a0015;
        public static final int txtStatus=0x7f0a001d;
        public static final int txtTab=0x7f0a0031;
        public static final int txtTitle=0x7f0a002a;
        public static final int txtUrl=0x7f0a002b;
        public static final int txt_language=0x7f0a001b;
        public static final int txt_logo=0x7f0a000e;
        public static final int tHost=0x7f0a000c;
        public static final int text_brazilian_facebook=0x7f0a0025;
        public static final int web_contacts=0x7f0a0006;
        public static final int weblink_container=0x7f0a0009;
    }
    public static final class layout {
        public static final int activity_language=0x7f030000;
        public static final int contato=0x7f030001;
        public static final int contato_txt=0x7f030002;
        public static final int footer=0x7f030003;
        public static final int main=0x7f030004;
        public static final int news=0x7f030005;
        public static final int noticias=0x7f030006;
        public static final int podcast_item=0x7f030007;
        public static final int podcasts=0x7f030008;
        public static final int program_item=0x7f030009;
        public static final int radio=0x7f03000a;
        public static final int social=0x7f03000b;
        public static final int social_item=0x7f03000c;
        public static final int tab_item=0x7f03000d;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int activity_language_portuguese=0x7f040024;
        public static final int activity_language_spanish=0x7f040025;
        public static final int activity_main_logo=0x7f040023;
        public static final int app_name=0x7f040002;
        public static final int apps_not_installed=0x7f040009;
        public static final int cisco_news=0x7f040017;
        public static final int com_crashlytics_android_build_id=0x7f040001;
        public static final int contact_title=0x7f04000e;
        public static final int contato_p1=0x7f040005;
        public static final int contato_p2=0x7f040006;
        public static final int contato_p3=0x7f040007;
        public static final int error_load_feed=0x7f04000f;
        public static final int error_loading_news=0x7f040019;
        public static final int error_loading_podcasts=0x7f040015;
        public static final int error_network=0x7f040010;
        public static final int error_playing_podcast=0x7f04001a;
        public static final int fragment_news_argentina=0x7f04002a;
        public static final int fragment_news_brazil=0x7f040026;
        public static final int fragment_news_chile=0x7f040029;
        public static final int fragment_news_colombia=0x7f040028;
        public static final int fragment_news_mexico=0x7f040027;
        public static final int fragment_radio_switch_language=0x7f040022;
        public static final int ga_trackingId=0x7f040000;
        public static final int listen_on_your_phone=0x7f040016;
        public static final int load_error=0x7f04000c;
        public static final int loading=0x7f040021;
        public static final int menu_settings=0x7f040003;
        public static final int more_information=0x7f040014;
        public static final int news_empty=0x7f040018;
        public static final int news_title=0x7f04001e;
        public static final int now_on_cisco=0x7f040013;
        public static final int play_radio=0x7f040012;
        public static final int posted_at=0x7f040008;
        public static final int read_more=0x7f04000a;
        public static final int share_through=0x7f04000b;
        public static final int share_title=0x7f04000d;
        public static final int tab_contato=0x7f040020;
        public static final int tab_news=0x7f04001b;
        public static final int tab_podcasts=0x7f04001d;
        public static final int tab_radio=0x7f04001c;
        public static final int tab_social=0x7f04001f;
        public static final int the_best_of_brazilian_music=0x7f040011;
        public static final int title_activity_main=0x7f040004;
    }
    public static final class style {
        public static final int AppTheme=0x7f080000;
        public static final int text_news_country=0x7f080001;
    }
}
