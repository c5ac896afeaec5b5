/*
 * Declares the string tags that name events passed over the app's event bus, one constant per
 * event, grouped under comment headings by feature area. Senders and receivers connect only
 * through these values: a sender attaches a tag, and a receiver reacts when its tag compares
 * equal, so equality of the full string is the whole contract. Every field of an interface is
 * implicitly public, static and final, and each one here is set from a string literal. That makes
 * them compile-time constants, which the compiler copies into the classes that use them and which
 * can serve as switch case labels.
 */
package com.normetix.common;

/**
 * 项目统一的 Rxbus 事件（活动）Id
 */

public interface RxBusEventTag {
    //--------------- for test
    String RX_BUS_HELLO = "HELLO NJB";

    /**
     * Because the compiler inlines these constants into callers, a changed value here only takes
     * effect in classes recompiled with this interface. A class that is not recompiled keeps
     * posting or expecting the old text.
     */
    String ACCOUNT_RELEASE_FINISH = "account_release_finish";
    String ACCOUNT_RELEASE_BACK = "account_release_back";

    //login
    String USER_LOGIN_SEND_AUTH_CODE = "user_login_send_auth_code";
    /**
     * Success and failure of the same query are two separate tags rather than one tag with a flag.
     * A screen that must react to either outcome therefore has to listen for both values.
     */
    String USER_INFO_QUERY_SUCCESS = "user_info_query_success";
    String USER_INFO_QUERY_FAILED = "user_info_query_failed";

    //user
    String USER_REGISTER_SUCCESS = "user_register_success";
    String USER_EXTEND_INFO_QUERY = "user_extend_info_query";
    String USER_CANCLE_OPEN_OTHER_APP = "user_cancle_open_other_app";
    String USER_SET_PASSWORD = "user_set_password";
    String USER_INFO_UPDATE = "user_info_update";
    String USER_AVATAR_UPDATE = "user_avatar_update";
    /**
     * Values carry no namespace, so the only thing keeping two features apart is that no new value
     * repeats an existing one. Two tags with equal text could not be told apart by any receiver.
     */
    String UPDATE_USER_BASE_INFO = "update_user_base_info";
    //声明流程相关RxBus
    String UPDATE_USER_DECLARE_INFO_SUCCESS = "update_user_declare_info_success";
    String UPDATE_USER_NEW_PASSWORD_SUCCESS = "update_user_new_password_success";
    String PASSPORT_AUTH_SUCCESS = "passport_auth_success";
    String USER_UPDATE_LOGIN_PHONE = "user_update_login_phone";
    String EXAM_RESULT_CHANGE_QUESTION = "exam_result_change_question"; //考试结果页面切换试题
    String EXAM_RESULT_ANSWER_CARD_SCROLL = "exam_result_answer_card_scroll"; //考试结果页面 考试卡滚动
    //学习相关--练习
    String EXAM_FINISH = "exam_finish";
    String TO_EXAM_PAGE = "to_exam_page";
    String COURSE_COURSE_CATEGORY_SELECTED = "course_course_category_selected";
    String CONFIRM_DETAIL_INFO = "confirm_detail_info"; //用户确认身份信息页面

    String ANSWER_COMMENT_DETAIL_SHARE = "answer_comment_detail_share";
    String APP_SHOW_ZHINONGDOU_CONFIG = "app_show_zhinongdou_config";

    //app 公用剪切图片
    String COMMON_SELECT_PIC = "common_select_pic";
    String COMMON_CHECK_PIC = "common_check_pic";
    String POST_ARTICLE_DELETE_IMAGE = "post_article_delete_image";
    /**
     * This value, like the next one, ends with a space, and equality checks include it. Code must
     * refer to the constant rather than retype the text, or it will not match.
     */
    String COURSE_IMAGE_CHANGE = "course_image_change ";
    String COURSE_EVALUTION_REFRESH = "course_evalution_refresh ";
    String POST_COMMENT_CHECK_IMAGE = "post_comment_check_image";

    String HAND_IN_AND_CHECK = "hand_in_and_check";
    //新闻华丽的分割线
    String NEWS_SHARE_RESULT = "news_share_result";

    String SELECT_IMAGE = "select_image";
    String COURSE_TOPIC_VIDEO_PREPARE_PLAY = "course_topic_video_prepare_play";


    /**
     * The value is shorter than the constant name and lacks the article part. The string therefore
     * cannot be rebuilt from the name by lower-casing it.
     */
    String AGRICULTURAL_ARTICLE_SHARE = "agricultural_share"; //农技文章分享


    String DIALOG_DISMISS = "dialog_dismiss";


    // 云农场
    String UPDATE_LIST_COMMENT_COUNT = "update_list_comment_count";
    String BACK_REFRESH_CLASS_DYNAMIC = "back_refresh_class_dynamic";

    // 服务日志
    String SERVICE_LOG_EVALUATE = "service_log_evaluate";
    String SERVICE_LOG_ADD = "service_log_add";
    String SERVICE_LOG_DELETE = "service_log_delete";
    String SERVICE_CONDITION_ADD = "service_condition_add";

    //重置密码成功，关闭相关的页面
    String RESET_PWD_SUCCESS_AND_FINISH = "reset_pwd_success_and_finish";

    // 农技
    String NEWS_CLICK_LIKE = "news_click_like";
    String NEWS_SECTION_SWITCH = "news_section_switch";
    String NEWS_INDEX_SCROLL = "news_index_scroll";
    String RX_LOGIN_STATE_CHANGE = "rx_login_state_change";
    String RX_LOGIN_CANCEL = "rx_login_cancel";
    String RX_ACTION_COMMIT = "rx_action_commit";
    /**
     * The text does not mirror the name letter for letter, since its second word is spelled
     * differently. This is another reason to use the constant instead of a literal.
     */
    String RX_ACTION_CANCEL = "rx_acton_cancel";
    String NEWS_ITEM_CLICK = "news_item_click";
    String SCROLL_TO_COMMENT_VIEW = "scroll_to_comment_view";

    //定位
    String RX_GET_LOCATION_SUCCESS = "rx_get_location_success";
    String RX_LOCATION_INFO = "rx_location_info";
    String RX_LOCATION_SELECTED = "rx_location_selected";

    //企业
    String WITHDRAW_SUCCESS = "withdraw_success";
    String COURSE_LIST_CLICK = "course_list_click";
    String COURSE_DETAIL_2020_BOTTOM_SHARE = "course_detail_2020_bottom_share";//2020新版课程详情页面底部分享按钮
    /**
     * Orientation has two distinct tags, this one and ORIENTATION_CHANGED below. A receiver
     * registered for one is not notified when the other is posted.
     */
    String ORIENTATION_LANDSCAPE_STATUS = "orientation_landscape_status";
    String RX_NETWORK_CHANGE = "rx_network_change";
    String INPUT_EMAIL_ADDRESS = "input_email_address";
    String COUNTRY_CODE_SELECTED = "country_code_selected";
    String APP_UPDATE_ACTION = "app_update_action";
    String ORIENTATION_CHANGED = "orientation_changed";
    String RX_PHONE_CALL_STATE = "rx_phone_call_state";
    String TRANSACTION_INDEX_CHANGE = "transaction_index_change";
    String CLICK_VIDEO_TO_LIST = "click_video_to_list";
    String VIDEO_SHARE = "video_share";
    String VIDEO_FAVORITE = "video_favorite";
    String VIDEO_POST_COMMENT = "video_post_comment";
    String VIDEO_SEND_COMMENT_SUCCESS = "video_send_comment_success";
    String NOTIFY_PRIVACY_IS_CONFIG = "notify_privacy_is_config";
    String NOTIFICATION_CLEAR_MAIL_BOX = "notification_clear_mail_box";
    String CHANGE_EXAM_QUESTION = "change_exam_question";

    String COMMUNITY_SEARCH = "community_search";
    String COMMUNITY_SEARCH_SELECTED_CROP = "community_search_selected_crop";
    String COMMUNITY_SEARCH_DELETE_CROP = "community_search_delete_crop";
    String COMMUNITY_CANCEL_SEARCH = "community_cancel_search";
    String COMMUNITY_SEARCH_SELECTED_USER = "community_search_selected_user";
    String BLOCK_USER_SUCCESS = "block_user_success";
    String BLOCK_ARTICLE_SUCCESS = "block_article_success";
    String COMMUNITY_ARTICLE_PRAISE = "community_article_praise"; //文章点赞
    String COMMUNITY_ARTICLE_TRANSMIT_SUCCESS = "community_article_transmit_success";
    String COMMUNITY_ARTICLE_COMMENT_SUCCESS = "community_article_comment_success"; //文章评论到详情页
    String COMMUNITY_ARTICLE_CLICK_LIKE = "community_article_click_like";//详情页点赞成功返回首页
    String COMMUNITY_ARTICLE_COMMENT_PRAISE = "community_article_comment_praise"; //评论点赞
    String REFRESH_COMMUNITY_PAGE = "refresh_community_page";
    String COMMUNITY_ARTICLE_COMMENT_COMMENT = "community_article_comment_comment"; //文章评论评论
    String COMMUNITY_ARTICLE_INFO_CHANGE = "community_article_info_change";
    String COMMUNITY_ARTICLE_ADD_LINK = "community_article_add_link"; //文章插入链接
    String COMMUNITY_ARTICLE_CLICK_SHARE = "community_article_click_share"; //文章分享
    String BOTTOM_DIALOG_COMMENT_REPLY = "bottom_dialog_comment_reply";

    String CLASS_DETAIL_VERIFY_CLICK_PLAY_BTN = "class_detail_verify_click_play_btn";

    //学习中心
    String ADVICE_SUBMIT_SUCCESS = "advice_submit_success";

    String FACE_VERIFY_LESSON_RESULT = "face_verify_lesson_result";
    String FACE_VERIFY_CONFIRM = "face_verify_confirm";
    String FACE_VERIFY_ENTER_CLASS_RESULT = "face_verify_enter_class_result";
    String APPLY_JOIN_DECLARE_CLASS_SUCCESS = "apply_join_declare_class_success";
    String DELETE_COMMENT_SUCCESS = "delete_comment_success";
    String JUMP_TO_CLASS_DETAIL_SUCCESS = "jump_to_class_detail_success";
    String COURSE_LESSON_CHANGE = "course_lesson_change";
    String CLASS_EVALUATED = "class_evaluated";
    String CLASS_SHARE_TO_WECHAT = "class_share_to_wechat";
    String COURSE_INSTEREST_SELECTOR_DIALOG_SHOW = "course_insterest_selector_dialog_show";

    String DECLARE_STATUS_SUBMIT_SUCCESS = "declare_status_submit_success";
    String CLASS_VERIFY_VIEW_ORIENTATION_CHANGE = "class_verify_view_orientation_change";

    String UPDATE_EXPERT_ANNOUNCEMENT = "update_expert_announcement";
    String SNS_SUBSCRIBE_STATUS_CHANGE = "sns_subscribe_status_change";
    String MULTI_EVALUATION_COMMIT_SUCCESS = "multi_evaluation_commit_success";
    String TO_MULTI_EVALUATE = "to_multi_evaluate";
    String DECLARE_SCAN_CODE_JOIN_CLASS_SUCCESS = "declare_scan_code_join_class_success";
    /**
     * The value says recharge where the name says recharging. Only the literal text is ever
     * compared, so the name's wording has no effect on matching.
     */
    String PHONE_RECHARGING_FAILED = "phone_recharge_failed";
    String DELETE_ARTICLE_COMMENT_SUCCESS = "delete_article_comment_success";
    String WECHAT_BIND_SUCCESS = "wechat_bind_success";
    /**
     * The value's last word differs from the name's last word, so search for uses by the constant,
     * not by a guessed string.
     */
    String REFRESH_COMMUNITY_REGION_DYMATIC = "refresh_community_region_dymaic";

    //农事服务台
    String SERVICE_LOG_LOCATION = "service_log_location";

    //云农场
    String CLASS_DYNAMIC_CLICK_LIKE = "class_dynamic_click_like";
    String CLASS_DYNAMIC_COMMENT_LIKE = "class_dynamic_comment_like";
    String CLASS_DYNAMIC_COMMENT_REMOVE = "class_dynamic_comment_remove";
    String CLASS_DYNAMIC_REMOVE = "class_dynamic_remove";
    String CLASS_DYNAMIC_POST_SUCCESS = "class_dynamic_post_success";
    String SHORT_VIDEO_PLAY_END = "short_video_play_end";
    String SHORT_VIDEO_PLAYING = "short_video_playing";
    //农事服务台
    String CHECK_THREAD_TYPE = "check_thread_type";
    String MAIN_TAB_BAR_SHOW = "main_tab_bar_show";
    String USER_LOCATION_CHANGED = "user_location_changed";
    String LIVE_TYPE_SELECTED = "live_type_selected";
    String REFRESH_HOME_PAGE = "refresh_home_page";
    String RX_USER_INFO_CHANGE = "rx_user_info_change";
    /**
     * The value splits id and card with an underscore that the name does not have.
     */
    String USER_COMFIRM_IDCARD = "user_comfirm_id_card";

    /**
     * The name has no underscores but the value does, so names do not map to values mechanically
     * anywhere in this interface.
     */
    String UPLOADCOMMENTIMAGE = "upload_comment_image";

    //全域农事
    String LIVE_INFO_CHANGE = "live_info_change";
    String LIVE_TIME_CHANGE = "live_time_change";

    //全域农事服务区
    String PUSH_NEED_LOGIN = "push_need_login";
    String COMMUNITY_MAILBOX_READ = "community_mailbox_read";
    String COMMUNITY_MAILBOX_TYPE_SELECT = "community_mailbox_type_select";
    String REFRESH_MESSAGE_BOX = "refresh_message_box";
    String COMMUNITY_MAILBOX_READ_SYSTEM_MAIL = "community_mailbox_read_system_mail";
    String COMMUNITY_ADD_ARTICLE_SUCCESS = "community_add_article_success";
    String CLEAR_ONE_ITEM_MESSAGE_COUNT = "clear_one_item_message_count";
    String REFRESH_ALL_CLASS_ITEM = "refresh_all_class_item";
    /**
     * The value puts the verb first, the reverse of the name's word order, and so does the next
     * tag.
     */
    String VERIFICATION_CODE_VERIFY = "verify_verification_code"; // 验证手机验证码
    String VERIFICATION_CODE_SEND = "send_verification_code"; // 发送手机验证码
    String RANDOM_TEST_LIST_STATUS_CHANGE = "random_test_list_status_change";
    String QUESTION_ITEM_CLICK = "question_item_click"; //首页问答点击
    String EXPERT_PICK_CALLBACK = "expert_pick_callback";// 选择采纳
    String DELETE_SERVICE_ANSWER = "delete_service_answer";

    //农事学习
    String TRAIN_CLASS_CHANGE_PAGE = "train_class_change_page";
    /**
     * This value also ends with a space. It differs from COURSE_EVALUTION_REFRESH, so the course
     * refresh and the training-class refresh are separate events that do not trigger each other's
     * receivers.
     */
    String TRAIN_CLASS_EVALUTION_REFRESH = "train_class_evalution_refresh ";

    //问答
    String SKILL_SERVICE_SELECT_TARGET = "skill_service_select_target";
    String SKILL_SERVICE_ADD_TARGET = "skill_service_add_target";
    String SKILL_SERVICE_ADD_SERVICE_USER = "skill_service_add_service_user";

    //开课流程
    String USER_NOT_JOIN_TRAINING_CLASS = "user_not_join_training_class";

    //专家群
    String EXPERT_ITEM_CLICK = "expert_item_click";

    String ONLY_SCAN_MODE_BACK = "only_scan_mode_back";
    String EDU_USER_SAVE_SUCCESS = "edu_user_save_success";

    //云服务厅
    String SIMPLE_EDIT_INFO = "simple_edit_info";
    String UPDATE_EXPERT_GROUP_INTRODUCTION = "update_expert_group_introduction";
    //云服务id扫码
    String SCAN_CODE_JOIN_CLASS_SUCCESS = "scan_code_join_class_success";

    //云服务兑换商品
    String EXCHANGE_BEAN_SUCCESS = "exchange_bean_success";
    String MALL_PRODUCTS_DAIL_PHONE = "mall_products_dail_phone";
    String MALL_PRODUCTS_EXCHANGE_SUCCESS = "mall_products_exchange_success";
    String USER_SAVE_FEEDBACK_CONTENT = "user_save_feedback_content";
    String USER_SAVE_FEEDBACK_SUCCESS = "user_save_feedback_success";

    String COURSE_COURSE_CATEGORY_CHANGE = "course_course_category_change";

    // 云服务
    String WEB_SUBMIT_FIRST_LEVEL_SUCCESS = "web_submit_first_level_success";

    //视频播放页暂停事件
    String VIDEO_SCAN_COUNTER_START = "video_scan_counter_start"; //播放视频
    /**
     * Start and end of the viewing counter are two separate tags, so a receiver that follows the
     * counter has to listen for both.
     */
    String VIDEO_SCAN_COUNTER_END = "video_scan_counter_end"; //暂停播放视频

    String OPEN_COURSE_DETAIL_INFORMATION = "open_course_detail_information";


    String NG_LOAD_NERCITA_USER_SUCCESS = "ng_load_nercita_user_success";

    String ONE_KEY_GET_VERIFY_TOKEN = "one_key_get_verify_token";
    String ONE_KEY_INIT_FAILED = "one_key_init_failed";
    String ONE_KEY_GET_MOBILE = "one_key_get_mobile";

    String CLOUD_SERVICE_UPLOAD_PARAMS_FAILED = "cloud_service_upload_params_failed";
    String ONE_KEY_MODIFY_USER_PASSWORD = "one_key_modify_user_password";
    String ONE_KEY_MODIFY_TO_UPDATE_PWD = "one_key_modify_to_update_pwd";

    String ONE_KEY_VERIFY_WHEN_IN_IDCARD_PAGE = "one_key_verify_when_in_idcard_page";


    /**
     * Each group below has a pair of tags, one ending in entry and one ending in list. Moving in
     * each direction is a separate event, and a receiver for one direction does not see the other.
     */
    String STARTUP_AND_POVERTY_TO_ENTRY = "startup_and_poverty_to_entry";
    String STARTUP_AND_POVERTY_TO_LIST = "startup_and_poverty_to_list";
    String YOUNG_FARMER_TO_ENTRY = "young_farmer_to_entry";
    String YOUNG_FARMER_TO_LIST = "young_farmer_to_list";
    String PROFESSIONAL_TO_ENTRY = "professional_to_entry";
    String PROFESSIONAL_TO_LIST = "professional_to_list";
    String STATEMENT_TO_ENTRY = "statement_to_entry";
    String LIST_TO_ENTRY = "list_to_entry";
    String LIST_TO_STATEMENT = "list_to_statement";
    String TRAIN_EXPERIENCE = "train_experience";
    String EXPORT_PERSONAL_INFO_SUCCESS = "export_personal_info_success";

    String HUNAN_TRAINING_APPLY_SUCCESS = "hunan_training_apply_success";

    String CAN_EXAM_COUNT_REDUCE = "can_exam_count_reduce";

    String TAB_SERVICE_SHRINK_OR_EXTEND = "tab_service_shrink_or_extend";


    //农技话题
    String TOPIC_DETAIL_SCROLL_TO_ITEM = "topic_detail_scroll_to_item";
    String FARM_EXAMPLE_REFRESH_LIST_COMMENT_COUNT = "farm_example_refresh_list_comment_count";
    String FARM_EXAMPLE_REFRESH_LIST_PRAISE_STATUS = "farm_example_refresh_list_praise_status";
    String FARM_EXAMPLE_REFRESH_LIST_DELETE = "farm_example_refresh_list_delete";
    String COMMUNITY_ADD_SPECIAL_COLUMN_SUCCESS = "community_add_special_column_success";

    String REFRESH_CLASS_COURSE_DATA = "refresh_class_course_data";

    String COMMUNITY_EDIT_COLUMN_NAME = "community_edit_column_name";

    //签到
    String FACE_VERIFY_ED_RESULT = "face_verify_ed_result";
    String USER_EXTEND_INFO_SAVE_SUCCESS = "user_extend_info_save_success";
    String USER_EXTEND_INFO_SAVE_FAILED = "user_extend_info_save_failed";


    String FARM_EXAMPLE_SELECTED_TOPIC = "farm_example_selected_topic"; //选择话题
    String FARM_EXAMPLE_SUBSCRIBE_TOPIC = "farm_example_subscribe_topic"; //订阅话题
    String COMMUNITY_USER_SUBSCRIBE = "community_user_subscribe"; //订阅作者
    String COMMUNITY_USER_SUBCRIBE_STATE_CHANGE = "community_user_subcribe_state_change"; //订阅作者状态改变
    String COMPANY_VIDEO_SHARE = "company_video_share";
    String COMMUNITY_ADD_SPECIAL_COLUMN = "community_add_special_column";
    String COMMUNITY_SPECIAL_COLUMN_BACK = "community_special_column_back";
    String HOT_VIDEO_LIST_PLAY_COMPLETE = "hot_video_list_play_complete";


    /**
     * The extra spaces between the type and the name on this and the next three declarations have
     * no effect on the constants.
     */
    String  NG_LESSON_ITEM_TAP = "ng_lesson_item_tap";
    // 农管通课程有无学习权限返回
    String  NG_LESSON_ISLOCKED = "ng_lesson_islocked";
    // 农管通课程收藏/取消收藏返回
    String  NG_COURSE_LESSON_COLLECTION_OPERATION = "ng_course_lesson_collection_operation";
    // 农管通课程提交评价返回
    String  NG_COURSE_LESSON_EVALUATE_SUCCESS = "ng_course_lesson_evaluate_success";
    String REFRESH_NG_HOME_PAGE = "refresh_ng_home_page";
    String REFRESH_NG_COURSE_MAIN = "refresh_ng_course_main";
    String NG_LESSON_CHANGE = "ng_lesson_change";
    String NG_FRAGMENT_LESSON_CHANGE = "ng_fragment_lesson_change";

    String AUDIO_STATE_CHANGED = "audio_state_changed";
    String BLUETOOTH_CLOSE_AUDIO = "bluetooth_close_audio";
    String CLOSE_MIDDLEWARE = "close_middleware";

    String GREY_UI_CONFIG_EVENT = "grey_ui_config_event";
    /**
     * The value's letters after the underscore are in a different order from the name's. Searching
     * in lower case for the name's spelling will not find code that compares against the literal.
     */
    String UPDATE_ACACHE = "update_achace";

    /**
     * Adding an event only needs a new constant with a unique value. Existing values should stay
     * unchanged, because receivers match on the exact text.
     */
    String NG_LESSON_UNLOCK_OPERATION = "ng_lesson_unlock_operation";
}
