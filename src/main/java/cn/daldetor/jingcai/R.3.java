package cn.daldetor.jingcai;

/** This file is an excerpt of the generated resource class R. */
public final class R {

    public static final class string {

        public static final int uc_tocash_tx2=				0x7f0a035b;

        public static final int uc_tocash_tx3=				0x7f0a035c;

        public static final int uc_tocash_tx4=				0x7f0a035d;

        public static final int uc_tocash_tx5=				0x7f0a035e;

        public static final int uc_tocash_tx6=				0x7f0a035f;

        public static final int uc_tocash_tx7=				0x7f0a0360;

        public static final int uc_tocash_tx8=				0x7f0a0361;

        public static final int uc_tocash_txa2=				0x7f0a0362;

        public static final int uc_tocash_txa3=				0x7f0a0363;

        public static final int uc_tocash_txa4=				0x7f0a0364;

        public static final int uc_tocash_txa5=				0x7f0a0365;

        public static final int ucnew_couponsitem_accountsTV=				0x7f0a0366;

        public static final int ucnew_couponsitem_attrTV=				0x7f0a0367;

        public static final int ucnew_couponsitem_datumTV=				0x7f0a0368;

        public static final int ucnew_couponsitem_recordTV=				0x7f0a0369;

        public static final int ucvisitor_text=				0x7f0a036a;

        public static final int ucvisitor_text10=				0x7f0a036b;

        public static final int ucvisitor_text11=				0x7f0a036c;

        public static final int ucvisitor_text12=				0x7f0a036d;

        public static final int ucvisitor_text13=				0x7f0a036e;

        public static final int ucvisitor_text14=				0x7f0a036f;

        public static final int ucvisitor_text15=				0x7f0a0370;

        public static final int ucvisitor_text16=				0x7f0a0371;

        public static final int ucvisitor_text17=				0x7f0a0372;

        public static final int ucvisitor_text2=				0x7f0a0373;

        public static final int ucvisitor_text3=				0x7f0a0374;

        public static final int ucvisitor_text4=				0x7f0a0375;

        public static final int ucvisitor_text5=				0x7f0a0376;

        public static final int ucvisitor_text6=				0x7f0a0377;

        public static final int ucvisitor_text7=				0x7f0a0378;

        public static final int ucvisitor_text8=				0x7f0a0379;

        public static final int ucvisitor_text9=				0x7f0a037a;

        public static final int ucvisitor_uc_findpassword=				0x7f0a037b;

        public static final int ucvisitor_uc_freeregistration=				0x7f0a037c;

        public static final int ucvisitor_uc_loginloginbtn=				0x7f0a037d;

        public static final int ucvisitor_uc_loginpsd=				0x7f0a037e;

        public static final int ucvisitor_uc_loginusername=				0x7f0a037f;

        public static final int ucvisitor_uc_loginusername02=				0x7f0a0380;

        public static final int ucvisitor_uc_loginusername03=				0x7f0a0381;

        public static final int ucvisitor_uc_rem=				0x7f0a0382;

        public static final int ucvisitor_ucbtn1_visitor=				0x7f0a0383;

        public static final int ucvisitor_ucbtn1_visitor1=				0x7f0a0384;

        public static final int ucvisitor_ucbtn2_visitor=				0x7f0a0385;

        public static final int ucvisitor_ucbtn2_visitor2=				0x7f0a0386;

        public static final int ucvisitor_ucbtn2_visitor3=				0x7f0a0387;

        public static final int ucvisitor_ucbtn3_visitor=				0x7f0a0388;

        public static final int ucvisitor_ucbtn4_visitor=				0x7f0a0389;

        public static final int ucvisitor_ucbtn5_visitor=				0x7f0a038a;

        public static final int ucvisitor_ucbtn6_visitor=				0x7f0a038b;

        public static final int umeng_common_action_cancel=				0x7f0a038c;

        public static final int umeng_common_action_continue=				0x7f0a038d;

        public static final int umeng_common_action_info_exist=				0x7f0a038e;

        public static final int umeng_common_action_pause=				0x7f0a038f;

        public static final int umeng_common_download_failed=				0x7f0a0390;

        public static final int umeng_common_download_finish=				0x7f0a0391;

        public static final int umeng_common_download_notification_prefix=				0x7f0a0392;

        public static final int umeng_common_icon=				0x7f0a0393;

        public static final int umeng_common_info_interrupt=				0x7f0a0394;

        public static final int umeng_common_network_break_alert=				0x7f0a0395;

        public static final int umeng_common_patch_finish=				0x7f0a0396;

        public static final int umeng_common_pause_notification_prefix=				0x7f0a0397;

        public static final int umeng_common_silent_download_finish=				0x7f0a0398;

        public static final int umeng_common_start_download_notification=				0x7f0a0399;

        public static final int umeng_common_start_patch_notification=				0x7f0a039a;

        public static final int umeng_example_home_btn_plus=				0x7f0a039b;

        public static final int umeng_socialize_back=				0x7f0a039c;

        public static final int umeng_socialize_cancel_btn_str=				0x7f0a039d;

        public static final int umeng_socialize_comment=				0x7f0a039e;

        public static final int umeng_socialize_comment_detail=				0x7f0a039f;

        public static final int umeng_socialize_content_hint=				0x7f0a03a0;

        public static final int umeng_socialize_friends=				0x7f0a03a1;

        public static final int umeng_socialize_img_des=				0x7f0a03a2;

        public static final int umeng_socialize_login=				0x7f0a03a3;

        public static final int umeng_socialize_login_qq=				0x7f0a03a4;

        public static final int umeng_socialize_msg_hor=				0x7f0a03a5;

        public static final int umeng_socialize_msg_min=				0x7f0a03a6;

        public static final int umeng_socialize_msg_sec=				0x7f0a03a7;

        public static final int umeng_socialize_near_At=				0x7f0a03a8;

        public static final int umeng_socialize_network_break_alert=				0x7f0a03a9;

        public static final int umeng_socialize_send=				0x7f0a03aa;

        public static final int umeng_socialize_send_btn_str=				0x7f0a03ab;

        public static final int umeng_socialize_share=				0x7f0a03ac;

        public static final int umeng_socialize_share_content=				0x7f0a03ad;

        public static final int umeng_socialize_text_add_custom_platform=				0x7f0a03ae;

        public static final int umeng_socialize_text_authorize=				0x7f0a03af;

        public static final int umeng_socialize_text_choose_account=				0x7f0a03b0;

        public static final int umeng_socialize_text_comment_hint=				0x7f0a03b1;

        public static final int umeng_socialize_text_douban_key=				0x7f0a03b2;

        public static final int umeng_socialize_text_friend_list=				0x7f0a03b3;

        public static final int umeng_socialize_text_loading_message=				0x7f0a03b4;

        public static final int umeng_socialize_text_login_fail=				0x7f0a03b5;

        public static final int umeng_socialize_text_qq_key=				0x7f0a03b6;

        public static final int umeng_socialize_text_qq_zone_key=				0x7f0a03b7;

        public static final int umeng_socialize_text_renren_key=				0x7f0a03b8;

        public static final int umeng_socialize_text_sina_key=				0x7f0a03b9;

        public static final int umeng_socialize_text_tencent_key=				0x7f0a03ba;

        public static final int umeng_socialize_text_tencent_no_connection=				0x7f0a03bb;

        public static final int umeng_socialize_text_tencent_no_install=				0x7f0a03bc;

        public static final int umeng_socialize_text_tencent_oauth_login_fail=				0x7f0a03bd;

        public static final int umeng_socialize_text_tencent_version_no_match=				0x7f0a03be;

        public static final int umeng_socialize_text_ucenter=				0x7f0a03bf;

        public static final int umeng_socialize_text_unauthorize=				0x7f0a03c0;

        public static final int umeng_socialize_text_visitor=				0x7f0a03c1;

        public static final int umeng_socialize_text_waitting=				0x7f0a03c2;

        public static final int umeng_socialize_text_waitting_message=				0x7f0a03c3;

        public static final int umeng_socialize_text_waitting_qq=				0x7f0a03c4;

        public static final int umeng_socialize_text_waitting_qzone=				0x7f0a03c5;

        public static final int umeng_socialize_text_waitting_redirect=				0x7f0a03c6;

        public static final int umeng_socialize_text_waitting_share=				0x7f0a03c7;

        public static final int umeng_socialize_text_waitting_weixin=				0x7f0a03c8;

        public static final int umeng_socialize_text_waitting_weixin_circle=				0x7f0a03c9;

        public static final int umeng_socialize_text_waitting_yixin=				0x7f0a03ca;

        public static final int umeng_socialize_text_waitting_yixin_circle=				0x7f0a03cb;

        public static final int umeng_socialize_text_weixin_circle_key=				0x7f0a03cc;

        public static final int umeng_socialize_text_weixin_key=				0x7f0a03cd;

        public static final int umeng_socialize_tip_blacklist=				0x7f0a03ce;

        public static final int umeng_socialize_tip_loginfailed=				0x7f0a03cf;

        public static final int umeng_socialize_ucenter_login_title_guide=				0x7f0a03d0;

        public static final int umeng_socialize_ucenter_login_title_platform=				0x7f0a03d1;

        public static final int umi_text1=				0x7f0a03d2;

        public static final int umi_text10=				0x7f0a03d3;

        public static final int umi_text11=				0x7f0a03d4;

        public static final int umi_text12=				0x7f0a03d5;

        public static final int umi_text13=				0x7f0a03d6;

        public static final int umi_text14=				0x7f0a03d7;

        public static final int umi_text15=				0x7f0a03d8;

        public static final int umi_text16=				0x7f0a03d9;

        public static final int umi_text17=				0x7f0a03da;

        public static final int umi_text2=				0x7f0a03db;

        public static final int umi_text3=				0x7f0a03dc;

        public static final int umi_text4=				0x7f0a03dd;

        public static final int umi_text5=				0x7f0a03de;

        public static final int umi_text6=				0x7f0a03df;

        public static final int umi_text7=				0x7f0a03e0;

        public static final int umi_text8=				0x7f0a03e1;

        public static final int umi_text9=				0x7f0a03e2;

        public static final int unifiedorder_v3_wx=				0x7f0a03e3;

        public static final int updated_at=				0x7f0a03e4;

        public static final int updated_just_now=				0x7f0a03e5;

        public static final int upsdk_app_dl_installing=				0x7f0a03e6;

        public static final int upsdk_app_download_info_new=				0x7f0a03e7;

        public static final int upsdk_app_size=				0x7f0a03e8;

        public static final int upsdk_app_version=				0x7f0a03e9;

        public static final int upsdk_cancel=				0x7f0a03ea;

        public static final int upsdk_checking_update_prompt=				0x7f0a03eb;

        public static final int upsdk_choice_update=				0x7f0a03ec;

        public static final int upsdk_connect_server_fail_prompt_toast=				0x7f0a03ed;

        public static final int upsdk_detail=				0x7f0a03ee;

        public static final int upsdk_getting_message_fail_prompt_toast=				0x7f0a03ef;

        public static final int upsdk_install=				0x7f0a03f0;

        public static final int upsdk_no_available_network_prompt_toast=				0x7f0a03f1;

        public static final int upsdk_ota_app_name=				0x7f0a03f2;

        public static final int upsdk_ota_cancel=				0x7f0a03f3;

        public static final int upsdk_ota_force_cancel_new=				0x7f0a03f4;

        public static final int upsdk_ota_notify_updatebtn=				0x7f0a03f5;

        public static final int upsdk_ota_title=				0x7f0a03f6;

        public static final int upsdk_storage_utils=				0x7f0a03f7;

        public static final int upsdk_third_app_dl_cancel_download_prompt_ex=				0x7f0a03f8;

        public static final int upsdk_third_app_dl_install_failed=				0x7f0a03f9;

        public static final int upsdk_third_app_dl_sure_cancel_download=				0x7f0a03fa;

        public static final int upsdk_update_check_no_new_version=				0x7f0a03fb;

        public static final int upsdk_updating=				0x7f0a03fc;

        public static final int user_libraryM_t1=				0x7f0a03fd;

        public static final int user_libraryM_t2=				0x7f0a03fe;

        public static final int user_libraryM_t3=				0x7f0a03ff;

        public static final int user_libraryM_t4=				0x7f0a0400;

        public static final int user_libraryM_t5=				0x7f0a0401;

        public static final int user_libraryM_t6=				0x7f0a0402;

        public static final int uurl=				0x7f0a0403;

        public static final int wl_pdcall=				0x7f0a0404;

        public static final int wl_pdeditinfo=				0x7f0a0405;

        public static final int wl_wllayout1=				0x7f0a0406;

        public static final int wl_wllayout2=				0x7f0a0407;

        public static final int wl_wllayout3=				0x7f0a0408;

        public static final int wl_wllayout4=				0x7f0a0409;

        public static final int wl_wllayoutp1=				0x7f0a040a;

        public static final int wl_wllayoutp10=				0x7f0a040b;

        public static final int wl_wllayoutp11=				0x7f0a040c;

        public static final int wl_wllayoutp12=				0x7f0a040d;

        public static final int wl_wllayoutp13=				0x7f0a040e;

        public static final int wl_wllayoutp14=				0x7f0a040f;

        public static final int wl_wllayoutp15=				0x7f0a0410;

        public static final int wl_wllayoutp17=				0x7f0a0411;

        public static final int wl_wllayoutp18=				0x7f0a0412;

        public static final int wl_wllayoutp19=				0x7f0a0413;

        public static final int wl_wllayoutp2=				0x7f0a0414;

        public static final int wl_wllayoutp20=				0x7f0a0415;

        public static final int wl_wllayoutp21=				0x7f0a0416;

        public static final int wl_wllayoutp3=				0x7f0a0417;

        public static final int wl_wllayoutp4=				0x7f0a0418;

        public static final int wl_wllayoutp5=				0x7f0a0419;

        public static final int wl_wllayoutp6=				0x7f0a041a;

        public static final int wl_wllayoutp7=				0x7f0a041b;

        public static final int wl_wllayoutp8=				0x7f0a041c;

        public static final int wl_wllayoutp9=				0x7f0a041d;

        public static final int wl_wllayoutpmsg=				0x7f0a041e;

        public static final int wl_wlsearch=				0x7f0a041f;

        public static final int wl_wltext=				0x7f0a0420;
    }
    public static final class raw {

        public static final int mc_message=				0x7f090000;

        public static final int ordernew=				0x7f090001;

        public static final int payorder=				0x7f090002;

        public static final int shake_sound=				0x7f090003;

        public static final int zhiling3=				0x7f090004;
    }
    public static final class menu {

        public static final int main=				0x7f080000;
    }

    public static final class layout {

        public static final int a=				0x7f070000;

        public static final int aboutus=				0x7f070001;

        public static final int accounts_item=				0x7f070002;

        public static final int accounts_m=				0x7f070003;

        public static final int activity_achieve=				0x7f070004;

        public static final int activity_execute_persion=				0x7f070005;

        public static final int activity_goods_add_choice=				0x7f070006;

        public static final int activity_goods_addgoods=				0x7f070007;

        public static final int activity_goods_addzuofa=				0x7f070008;

        public static final int activity_goods_dialog_goodmake_time=				0x7f070009;

        public static final int activity_goods_edit=				0x7f07000a;

        public static final int activity_goods_fragment_right_hot=				0x7f07000b;

        public static final int activity_goods_hot_biaoqian=				0x7f07000c;

        public static final int activity_goods_item_xungoal=				0x7f07000d;

        public static final int activity_goods_manage=				0x7f07000e;

        public static final int activity_goods_qingdan_manage_item=				0x7f07000f;

        public static final int activity_goods_ruler_show=				0x7f070010;

        public static final int activity_goods_zpc_item=				0x7f070011;

        public static final int activity_goods_zuofa_manage_item=				0x7f070012;

        public static final int activity_goods_zuofamanage=				0x7f070013;

        public static final int activity_instruct=				0x7f070014;

        public static final int activity_order_detail=				0x7f070015;

        public static final int activity_order_detail_editor=				0x7f070016;

        public static final int activity_order_detail_result=				0x7f070017;

        public static final int activity_order_detail_submit=				0x7f070018;

        public static final int activity_photo=				0x7f070019;

        public static final int activity_statistic_arrange=				0x7f07001a;

        public static final int activity_statistic_attend=				0x7f07001b;

        public static final int activity_statistic_attend_person=				0x7f07001c;

        public static final int activity_statistic_client=				0x7f07001d;

        public static final int activity_statistic_daily=				0x7f07001e;

        public static final int activity_statistic_daily_person=				0x7f07001f;

        public static final int activity_statistic_display=				0x7f070020;

        public static final int activity_statistic_goods=				0x7f070021;

        public static final int activity_statistic_order=				0x7f070022;

        public static final int activity_statistic_order_person=				0x7f070023;

        public static final int activity_statistic_salenum_person=				0x7f070024;

        public static final int activity_statistic_sales=				0x7f070025;

        public static final int activity_statistic_total=				0x7f070026;

        public static final int activity_statistic_visitor=				0x7f070027;

        public static final int activity_statistic_visitor_person=				0x7f070028;

        public static final int activity_xun_dian_goal=				0x7f070029;

        public static final int activity_zhi_ling_add=				0x7f07002a;

        public static final int activity_zhi_ling_search=				0x7f07002b;

        public static final int addaddress=				0x7f07002c;

        public static final int addresslist=				0x7f07002d;

        public static final int addresslistitem=				0x7f07002e;

        public static final int advertisement_board=				0x7f07002f;

        public static final int advertisement_board2=				0x7f070030;

        public static final int advertisement_board_dot=				0x7f070031;

        public static final int advertisement_edit=				0x7f070032;

        public static final int advertisement_item_fitcenter=				0x7f070033;

        public static final int advertisement_item_fitcenter2=				0x7f070034;

        public static final int advertisement_item_fitxy=				0x7f070035;

        public static final int advertisement_item_fitxy2=				0x7f070036;

        public static final int afreturn_item=				0x7f070037;

        public static final int apply_company_type_popupw=				0x7f070038;

        public static final int apply_htdz_login=				0x7f070039;

        public static final int apply_identity=				0x7f07003a;

        public static final int apply_registered_1=				0x7f07003b;

        public static final int apply_registered_shopbank_4=				0x7f07003c;

        public static final int apply_registeredshop_2=				0x7f07003d;

        public static final int apply_registeredshopphoto_3=				0x7f07003e;

        public static final int apply_shop_logoimg_item=				0x7f07003f;

        public static final int applyvip_yesor_no=				0x7f070040;

        public static final int bankinfo=				0x7f070041;

        public static final int cashlist=				0x7f070042;

        public static final int cashlistitem=				0x7f070043;

        public static final int catemoregoods=				0x7f070044;

        public static final int citylist=				0x7f070045;

        public static final int classification=				0x7f070046;

        public static final int classification_1=				0x7f070047;

        public static final int classificationcontent=				0x7f070048;

        public static final int classificationcontent_dianpu=				0x7f070049;

        public static final int classificationgoods=				0x7f07004a;

        public static final int classificationgoods_2=				0x7f07004b;

        public static final int classificationgoods_list2=				0x7f07004c;

        public static final int classificationgoodscart=				0x7f07004d;

        public static final int classificationgoodscart_2=				0x7f07004e;

        public static final int classificationgoodscart_3=				0x7f07004f;

        public static final int classificationgoodscart_3_1=				0x7f070050;

        public static final int classificationgoodscart_3_2=				0x7f070051;

        public static final int classificationgoodscart_3_3=				0x7f070052;

        public static final int classificationlable=				0x7f070053;

        public static final int classificationlable_item=				0x7f070054;

        public static final int classificationlable_item2=				0x7f070055;

        public static final int classificationsearch=				0x7f070056;

        public static final int classificationsearch2=				0x7f070057;

        public static final int collartask_center=				0x7f070058;

        public static final int collartask_detailed=				0x7f070059;

        public static final int collartask_detailed_2=				0x7f07005a;

        public static final int collartask_dotask=				0x7f07005b;

        public static final int collartask_exchange=				0x7f07005c;

        public static final int collartask_feedback=				0x7f07005d;

        public static final int collartask_feedback_item=				0x7f07005e;

        public static final int collartask_index=				0x7f07005f;

        public static final int collartask_index_item=				0x7f070060;

        public static final int collartask_nottask=				0x7f070061;

        public static final int collartask_settlement=				0x7f070062;

        public static final int collartask_settlement_item=				0x7f070063;

        public static final int collartask_taskbox_item=				0x7f070064;

        public static final int collartask_toexamine=				0x7f070065;

        public static final int collartask_toexamine_s=				0x7f070066;

        public static final int collartaskcenter_exchange_pay=				0x7f070067;

        public static final int collartaskcontent_s=				0x7f070068;

        public static final int comment_add=				0x7f070069;

        public static final int comment_item=				0x7f07006a;

        public static final int comment_list=				0x7f07006b;

        public static final int commentactivity=				0x7f07006c;

        public static final int consulting_list=				0x7f07006d;

        public static final int consulting_list2=				0x7f07006e;

        public static final int consulting_to=				0x7f07006f;

        public static final int custom_image_button=				0x7f070070;

        public static final int customer_2_1_list=				0x7f070071;

        public static final int customer_2_2_list=				0x7f070072;

        public static final int customer_phone=				0x7f070073;

        public static final int dailymanage_comment_item=				0x7f070074;

        public static final int dailymanage_item=				0x7f070075;

        public static final int dialog_login=				0x7f070076;

        public static final int dialog_main_info=				0x7f070077;

        public static final int dialog_misson_remind=				0x7f070078;

        public static final int dialog_normal_layout=				0x7f070079;

        public static final int dialog_writereason=				0x7f07007a;

        public static final int discountactivity=				0x7f07007b;

        public static final int discountactivity_details=				0x7f07007c;

        public static final int discountactivity_item=				0x7f07007d;

        public static final int distribution=				0x7f07007e;

        public static final int distribution_morecheck=				0x7f07007f;

        public static final int distribution_newcustomer=				0x7f070080;

        public static final int execute_persion=				0x7f070081;

        public static final int execute_persion_item=				0x7f070082;

        public static final int findworker_confirmproject=				0x7f070083;

        public static final int findworker_projectitem=				0x7f070084;

        public static final int footer_layout=				0x7f070085;

        public static final int fragment_achieve_business=				0x7f070086;

        public static final int fragment_bussiness=				0x7f070087;

        public static final int fragment_income=				0x7f070088;

        public static final int fragment_order_loadlistview=				0x7f070089;

        public static final int fragment_statistic_arrange=				0x7f07008a;

        public static final int fragment_statistic_sale1=				0x7f07008b;

        public static final int giftbag=				0x7f07008c;

        public static final int giftbaglist=				0x7f07008d;

        public static final int giftbaglist2=				0x7f07008e;

        public static final int giftcartlist_item=				0x7f07008f;

        public static final int goods3class_show=				0x7f070090;

        public static final int goods_bom=				0x7f070091;

        public static final int goods_manage=				0x7f070092;

        public static final int goods_manage_item=				0x7f070093;

        public static final int goods_product=				0x7f070094;

        public static final int goodsadd_attrs=				0x7f070095;

        public static final int goodsadd_attrs_add=				0x7f070096;

        public static final int goodsadd_attrs_add02=				0x7f070097;

        public static final int goodsadd_attrs_add03=				0x7f070098;

        public static final int goodsbomselect=				0x7f070099;

        public static final int goodsgift=				0x7f07009a;

        public static final int goodsgift_item=				0x7f07009b;

        public static final int goodsscreeningbrande=				0x7f07009c;

        public static final int goodsscreeningbrande_list=				0x7f07009d;

        public static final int goodsscreeningprice=				0x7f07009e;

        public static final int gratiscoun_item=				0x7f07009f;

        public static final int gratiscount=				0x7f0700a0;

        public static final int griditem=				0x7f0700a1;

        public static final int guarantee=				0x7f0700a2;

        public static final int hms_download_progress=				0x7f0700a3;

        public static final int homepage=				0x7f0700a4;

        public static final int hpmoregoods=				0x7f0700a5;

        public static final int hpsuplogo_item=				0x7f0700a6;

        public static final int hpsupplier_item=				0x7f0700a7;

        public static final int hwpush_buttons_layout=				0x7f0700a8;

        public static final int hwpush_icons_layout=				0x7f0700a9;

        public static final int hwpush_layout2=				0x7f0700aa;

        public static final int hwpush_layout4=				0x7f0700ab;

        public static final int hwpush_layout7=				0x7f0700ac;

        public static final int hwpush_layout8=				0x7f0700ad;

        public static final int imgfileadapter=				0x7f0700ae;

        public static final int imgfilelist=				0x7f0700af;

        public static final int imgsitem=				0x7f0700b0;

        public static final int include_choice_time=				0x7f0700b1;

        public static final int item_bussiness=				0x7f0700b2;

        public static final int item_get_order=				0x7f0700b3;

        public static final int item_person=				0x7f0700b4;

        public static final int item_popupwindows=				0x7f0700b5;

        public static final int item_published_grida=				0x7f0700b6;

        public static final int item_search=				0x7f0700b7;

        public static final int item_statistic_arrange=				0x7f0700b8;

        public static final int item_statistic_saler=				0x7f0700b9;

        public static final int jpush_popwin_layout=				0x7f0700ba;

        public static final int jpush_webview_layout=				0x7f0700bb;
    }

}
