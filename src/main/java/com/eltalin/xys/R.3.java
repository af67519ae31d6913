package com.eltalin.xys;

public final class R {

    public static final class raw {
        public static final int avchat_connecting=0x7f050000;
        public static final int avchat_no_response=0x7f050001;
        public static final int avchat_peer_busy=0x7f050002;
        public static final int avchat_peer_reject=0x7f050003;
        public static final int avchat_ring=0x7f050004;
        public static final int guide_voice=0x7f050005;
        public static final int img=0x7f050006;
    }
    public static final class string {
	    public static final int UMAppUpdate=0x7f080053;
        public static final int UMBreak_Network=0x7f08004b;
        public static final int UMDialog_InstallAPK=0x7f080057;
        public static final int UMGprsCondition=0x7f080051;
        public static final int UMIgnore=0x7f080055;
        public static final int UMNewVersion=0x7f08004d;
        public static final int UMNotNow=0x7f080054;
        public static final int UMTargetSize=0x7f080050;
        public static final int UMToast_IsUpdating=0x7f080056;
        public static final int UMUpdateCheck=0x7f080058;
        public static final int UMUpdateContent=0x7f08004e;
        public static final int UMUpdateNow=0x7f080052;
        public static final int UMUpdateSize=0x7f08004f;
        public static final int UMUpdateTitle=0x7f08004c;
        public static final int app_name=0x7f080062;
        public static final int community_class_game_award=0x7f08005f;
        /**资料详细奖励*/
        public static final int community_class_personinfo_award=0x7f08005d;
        public static final int community_class_post_award=0x7f08005b;
        /**分享奖励*/
        public static final int community_class_share_award=0x7f08005c;
        /*建议奖励*/
        public static final int community_class_suggest_award=0x7f08005e;
        public static final int desc_shrinkup=0x7f080068;
        public static final int desc_spread=0x7f080069;
        public static final int pull_to_refresh_pull_label=0x7f080010;
        public static final int pull_to_refresh_refreshing_label=0x7f080012;
        public static final int pull_to_refresh_release_label=0x7f080011;
	    /*单击即可刷新*/
	     public static final int pull_to_refresh_tap_label=0x7f080013;
        public static final int readme_bestvoicer_bottom_str=0x7f08006b;
        public static final int readme_bestvoicer_top_str=0x7f08006a;
        public static final int readme_post_bottom=0x7f08005a;
        public static final int readme_post_top=0x7f080059;
        public static final int service_name=0x7f08006c;
        public static final int tab_menu1_name=0x7f080063;
        public static final int tab_menu2_name=0x7f080064;
        public static final int tab_menu3_name=0x7f080065;
        public static final int tab_menu4_name=0x7f080066;
        public static final int tab_menu_plus_name=0x7f080067;
        public static final int tb_munion_tip_download_prefix=0x7f080000;
        public static final int umeng_common_action_cancel=0x7f080005;
        public static final int umeng_common_action_continue=0x7f080004;
        public static final int umeng_common_action_info_exist=0x7f080001;
        public static final int umeng_common_action_pause=0x7f080003;
        public static final int umeng_common_download_failed=0x7f08000b;
        public static final int umeng_common_download_finish=0x7f08000c;
        public static final int umeng_common_download_notification_prefix=0x7f080006;
        public static final int umeng_common_icon=0x7f08000f;
        public static final int umeng_common_info_interrupt=0x7f080002;
        public static final int umeng_common_network_break_alert=0x7f08000a;
        public static final int umeng_common_patch_finish=0x7f08000d;
        public static final int umeng_common_pause_notification_prefix=0x7f080007;
        public static final int umeng_common_silent_download_finish=0x7f08000e;
        public static final int umeng_common_start_download_notification=0x7f080008;
        public static final int umeng_common_start_patch_notification=0x7f080009;
        public static final int umeng_example_home_btn_plus=0x7f080044;
        public static final int umeng_socialize_back=0x7f080017;
        public static final int umeng_socialize_cancel_btn_str=0x7f080047;
        public static final int umeng_socialize_comment=0x7f080015;
        public static final int umeng_socialize_comment_detail=0x7f080016;
        public static final int umeng_socialize_content_hint=0x7f080046;
        public static final int umeng_socialize_friends=0x7f080019;
        public static final int umeng_socialize_img_des=0x7f080049;
        public static final int umeng_socialize_login=0x7f080024;
        public static final int umeng_socialize_login_qq=0x7f080023;
        public static final int umeng_socialize_msg_hor=0x7f08001f;
        public static final int umeng_socialize_msg_min=0x7f08001e;
        public static final int umeng_socialize_msg_sec=0x7f08001d;
        public static final int umeng_socialize_near_At=0x7f080018;
        public static final int umeng_socialize_network_break_alert=0x7f080014;
        public static final int umeng_socialize_send=0x7f08001a;
        public static final int umeng_socialize_send_btn_str=0x7f080048;
        public static final int umeng_socialize_share=0x7f08004a;
        public static final int umeng_socialize_share_content=0x7f080022;
        /*+新增平台*/
        public static final int umeng_socialize_text_add_custom_platform=0x7f080043;
        public static final int umeng_socialize_text_authorize=0x7f080026;
        public static final int umeng_socialize_text_choose_account=0x7f080025;
        public static final int umeng_socialize_text_comment_hint=0x7f08002a;
        public static final int umeng_socialize_text_douban_key=0x7f080040;
        public static final int umeng_socialize_text_friend_list=0x7f08002b;
        public static final int umeng_socialize_text_loading_message=0x7f08003a;
        public static final int umeng_socialize_text_login_fail=0x7f080029;
        public static final int umeng_socialize_text_qq_key=0x7f08003d;
        public static final int umeng_socialize_text_qq_zone_key=0x7f08003e;
        public static final int umeng_socialize_text_renren_key=0x7f08003f;
        public static final int umeng_socialize_text_sina_key=0x7f08003c;
        public static final int umeng_socialize_text_tencent_key=0x7f08003b;
        public static final int umeng_socialize_text_tencent_no_connection=0x7f08002d;
        public static final int umeng_socialize_text_tencent_no_install=0x7f080030;
        public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f08002e;
        public static final int umeng_socialize_text_tencent_version_no_match=0x7f08002f;
        public static final int umeng_socialize_text_ucenter=0x7f080028;
        public static final int umeng_socialize_text_unauthorize=0x7f080027;
        public static final int umeng_socialize_text_visitor=0x7f08002c;
        public static final int umeng_socialize_text_waitting=0x7f080031;
        public static final int umeng_socialize_text_waitting_message=0x7f080039;
        public static final int umeng_socialize_text_waitting_qq=0x7f080036;
        public static final int umeng_socialize_text_waitting_qzone=0x7f080037;
        public static final int umeng_socialize_text_waitting_redirect=0x7f080038;
        public static final int umeng_socialize_text_waitting_share=0x7f080045;
        public static final int umeng_socialize_text_waitting_weixin=0x7f080032;
        public static final int umeng_socialize_text_waitting_weixin_circle=0x7f080033;
        public static final int umeng_socialize_text_waitting_yixin=0x7f080034;
        public static final int umeng_socialize_text_waitting_yixin_circle=0x7f080035;
        public static final int umeng_socialize_text_weixin_circle_key=0x7f080042;
        public static final int umeng_socialize_text_weixin_key=0x7f080041;
        public static final int umeng_socialize_tip_blacklist=0x7f08001b;
        public static final int umeng_socialize_tip_loginfailed=0x7f08001c;
        public static final int umeng_socialize_ucenter_login_title_guide=0x7f080020;
        public static final int umeng_socialize_ucenter_login_title_platform=0x7f080021;
        public static final int vip_class_gold_standard=0x7f080061;
        public static final int vip_class_standard=0x7f080060;
    }
    public static final class style {
	    public static final int AnimDrop=0x7f090010;
	    public static final int AnimHead=0x7f09000e;
	    public static final int AnimSlide=0x7f09000f;
        public static final int AppBaseTheme=0x7f090012;
	public static final int ImageScale=0x7f090011;
	public static final int DialogCustomeStyle=0x7f090013;
	public static final int DialogCenterStyle=0x7f090014;
	public static final int ImageloadingDialogStyle=0x7f090015;
	public static final int DialogLoadingStyle=0x7f090016;
	public static final int DialogDropFlowers=0x7f090017;
	public static final int DialogActivityTheme=0x7f090018;
	public static final int DialogPostDetailMenu=0x7f090019;
	public static final int ChatSecretImageProgressStyle=0x7f09001a;
	public static final int SendFlowerToastAnim=0x7f09001b;
	public static final int toMarkRatingBar=0x7f09001c;
	public static final int myratingbar=0x7f09001d;
	public static final int PopupAnimation=0x7f09000d;

	public static final int Theme_UMDefault=0x7f090009;
        public static final int Theme_UMDialog=0x7f090008;
        public static final int umeng_socialize_action_bar_item_im=0x7f090001;
        public static final int umeng_socialize_action_bar_item_tv=0x7f090002;
        public static final int umeng_socialize_action_bar_itemlayout=0x7f090000;
        public static final int umeng_socialize_dialog_anim_fade=0x7f090006;
        public static final int umeng_socialize_dialog_animations=0x7f090005;
        public static final int umeng_socialize_divider=0x7f09000a;
        public static final int umeng_socialize_edit_padding=0x7f09000c;
        public static final int umeng_socialize_list_item=0x7f09000b;
        public static final int umeng_socialize_popup_dialog=0x7f090004;
        public static final int umeng_socialize_popup_dialog_anim=0x7f090003;
        public static final int umeng_socialize_shareboard_animation=0x7f090007;
    }

    public static final class styleable {

		public static final int[] ArcLayout={
			    0x7f010002,
			    0x7f010003,
			    0x7f010004
		};
		public static final int ArcLayout_childSize=2;
		public static final int ArcLayout_fromDegrees=0;
		public static final int ArcLayout_toDegrees=1;
	    
	   public static final int[] ArcMenu={
		        0x7f010002,
		        0x7f010003,
		        0x7f010004
	    };
	   public static final int ArcMenu_childSize=2;
	   public static final int ArcMenu_fromDegrees=0;
	   public static final int ArcMenu_toDegrees=1;
	   
        public static final int[] ChatRoundImageView={
        0x7f010000,
        0x7f010001
        };
        public static final int ChatRoundImageView_leftDirection=0;
        public static final int ChatRoundImageView_roundSize=1;
        /**评论照片视图属性*/
        public static final int[] EvaluationPhotoView={
        0x7f010019,
        0x7f01001a,
        0x7f01001b,
        0x7f01001c,
        0x7f01001d
        };
        public static final int EvaluationPhotoView_imageheight=1;
        public static final int EvaluationPhotoView_imagewidth=0;
        public static final int EvaluationPhotoView_margin_right=2;
        public static final int EvaluationPhotoView_max_cols=3;
        public static final int EvaluationPhotoView_radius=4;
        public static final int[] RoundedCornerImage={
		    android.R.attr.scaleType,
		    0x7f01000d,
		    0x7f01000e,
		    0x7f01000f,
		    0x7f010010,
		    0x7f010011,
		    0x7f010012,
		    0x7f010013,
		    0x7f010014,
		    0x7f010015,
		    0x7f010016,
		    0x7f010017,
		    0x7f010018
		};
		public static final int RoundedCornerImage_android_scaleType=0;
		public static final int RoundedCornerImage_riv_border_color=7;
		public static final int RoundedCornerImage_riv_border_width=6;
		public static final int RoundedCornerImage_riv_corner_radius=1;
		public static final int RoundedCornerImage_riv_corner_radius_bottom_left=4;
		public static final int RoundedCornerImage_riv_corner_radius_bottom_right=5;
		public static final int RoundedCornerImage_riv_corner_radius_top_left=2;
		public static final int RoundedCornerImage_riv_corner_radius_top_right=3;
		public static final int RoundedCornerImage_riv_mutate_background=8;
		public static final int RoundedCornerImage_riv_oval=9;
		public static final int RoundedCornerImage_riv_tile_mode=10;
		public static final int RoundedCornerImage_riv_tile_mode_x=11;
		public static final int RoundedCornerImage_riv_tile_mode_y=12;
		/**标签导航项*/
		public static final int[] TabBarItem={
		    0x7f010005,
		    0x7f010006,
		    0x7f010007,
		    0x7f010008,
		    0x7f010009,
		    0x7f01000a,
		    0x7f01000b
		};
		public static final int TabBarItem_check_color=6;
		public static final int TabBarItem_check_icon=2;
		public static final int TabBarItem_checked_item=0;
		public static final int TabBarItem_nomal_color=5;
		public static final int TabBarItem_nomal_icon=1;
		public static final int TabBarItem_text=3;
		public static final int TabBarItem_text_size=4;
		/**viewpager标签属性*/
		public static final int[] ViewPagerTab={
		      0x7f01000c
		};
		 public static final int ViewPagerTab_tab_num=0;
    }
}
