/*
 * Holds the app-wide keys, codes and service settings as static fields of one class that has no
 * methods or instance state. The String keys mostly equal their field name or its lower-case form,
 * the int and byte codes form small numbered sets, and a few values configure cloud services.
 * Other code reads them by class name, so two places agree on a key only by naming the same field.
 * Application.initFeedback reads the feedback app key and secret from here. Most fields are final,
 * but thirteen String keys are not and can be reassigned at run time.
 */
package cn.obnolor.app;

/**
 * 全局静态变量类
 */
public class AppConstant {

    /**
     * Keys are compared as exact strings, so a new key needs a value that no other field here
     * already holds, or the two would name the same slot.
     */
    public static final String POS_DISCOVERY_CURRENT_TAB = "pos_discovery_current_tab";
    /**
     * 导航栏选择
     */
    public static final String SELECTION_POS_EVENT = "SELECTION_POS_EVENT";
    /**
     * Menu positions are byte codes, HOME 0 and MINE 1; a byte compared with an int literal is
     * widened, so checks such as pos == 0 still match.
     */
    public static final byte POS_MENU_HOME = 0;
    public static final byte POS_MENU_MINE = 1;


    /**
     * The keys from here down to ADD_MODE follow the same pattern: the value repeats the name, in
     * upper or lower case.
     */
    public static final String COMMIT_ANSWER_BEAN = "commit_answer_bean";
    public static final String BROADCAST_ACTION_DOWNLOAD = "broadcast_action_download";
    public static final String USER_TOKEN = "user_token";


    public static final String ALL_CHAPTER_LIST = "ALL_CHAPTER_LIST";

    public static final String EXAM_LIST_BEAN = "EXAM_LIST_BEAN";

    public static final String FINISH_EXAM = "FINISH_EXAM";

    public static final String NOTE_ID = "NOTE_ID";

    public static final String UPDATE_BEAN = "UPDATE_BEAN";

    public static final String STANDARD_LIST = "STANDARD_LIST";

    public static final String BBS_ID = "BBS_ID";

    public static final String FORUM_LIST_BEAN = "FORUM_LIST_BEAN";

    public static final String PIC_CHANGE = "PIC_CHANGE";

    public static final String TOPIC_BEAN = "TOPIC_BEAN";

    public static final String TOPIC_REPLY_BEAN = "TOPIC_REPLY_BEAN";

    public static final String ANNOUNCEMENT_BEAN = "ANNOUNCEMENT_BEAN";

    public static final String QUESTION_BEAN = "QUESTION_BEAN";

    public static final String ADD_MODE = "ADD_MODE";

    /**
     * 头像问题
     */
    public static final int CONST_PROFILE_FEMALE = 0;   //女
    /**
     * The three profile codes are consecutive, 0 to 2, so any other int matches none of them.
     */
    public static final int CONST_PROFILE_MALE = 1;     //男
    public static final int CONST_FROFILE_SECRET = 2;    //保密

    public static final String NOTE_EDIT_BEAN = "NOTE_EDIT_BEAN";
    /**
     * This key is not final, so it is not a compile-time constant and cannot serve as a switch
     * case label; any assignment changes it for every later reader.
     */
    public static String USER_PROFILE = "user_profile";
    public static final String FORUM_CHANGE = "FORUM_CHANGE";
    public static final String TOPICBEAN_CHANGE = "TOPICBEAN_CHANGE";
    public static final String POSITION = "POSITION";
    public static final String TOPIC_ID = "TOPIC_ID";
    /**
     * These event keys hold their own names, so a sender and a receiver match only when both use
     * the same field or the identical text.
     */
    public static final String ADD_NOTE_EVENT = "ADD_NOTE_EVENT";
    public static final String NOTEBEAN_CHANGE = "NOTEBEAN_CHANGE";
    public static final String NOTEBEAN_UPDATE = "NOTEBEAN_UPDATE";
    public static final String TOPICBEAN_UPDATE = "TOPICBEAN_UPDATE";
    public static final String CHAPTER_ID = "CHAPTER_ID";
    public static final String CHOOSEALL_BEAN = "CHOOSEALL_BEAN";
    public static final String JX_SPILIT = "JX_SPILIT";
    public static final String PRE_KEY_IS_CONTINUE = "pre_key_is_continue";

    public static final String CHAPTER_DANYUAN_BEAN = "CHAPTER_DANYUAN_BEAN";
    public static final String ACTIVATE_REAL_NAME = "ACTIVATE_REAL_NAME";

    /**
     * 章节层级
     */
    public static final int CHAPTER_ZHANG = 1;
    /**
     * Levels run 1 to 3 and CHAPTER_ALL takes the next value, 4, so it never equals a single
     * level.
     */
    public static final int CHAPTER_JIE = 2;
    public static final int CHAPTER_DANYUAN = 3;
    public static final int CHAPTER_ALL = 4;

    /**
     * 章节列表类型
     */
    public static final int CHAPTER_TYPE_JXJH = 0;
    /**
     * List types use their own 0 to 2 range, which overlaps the levels: CHAPTER_TYPE_ZJ (1) equals
     * CHAPTER_ZHANG (1), so a variable must be known to hold a type or a level before it is
     * compared.
     */
    public static final int CHAPTER_TYPE_ZJ = 1;
    public static final int CHAPTER_TYPE_DOWNLOAD = 2;


    /**
     * 当前课程编号
     */
    public static final String COURSE_ID = "COURSE_ID";
    public static final String COURSE_SETTIING = "COURSE_SETTIING";
    public static final String COURSE_NAME = "COURSE_NAME";
    public static final String COURSE_ACODE = "COURSE_ACODE";
    public static final String ARTICLE_TITLE = "ARTICLE_TITLE";
    public static final String ARTICLE_CONTENT = "ARTICLE_CONTENT";
    public static final String COURSE_PLAN = "COURSE_PLAN";
    public static final String COURSE_BEAN = "COURSE_BEAN";
    /**
     * TOPIC_ALL is 99, set apart from the 0 and 1 filters, so further filters can take 2 upward
     * without colliding with it.
     */
    public static final int TOPIC_ALL = 99;
    public static final int TOPIC_MY_PUBLISH = 0;
    public static final int TOPIC_MY_JOIN = 1;
    public static final String COURSE_LEARN_EVENT = "COURSE_LEARN_EVENT";
    public static final String SECTION_ID = "SECTION_ID";
    public static final String ACTION_DIANZAN = "ACTION_DIANZAN";
    public static final String VIDEO_ID = "VIDEO_ID";
    public static final String FORCE_WATCH = "FORCE_WATCH";
    public static final String TRANSITION_ANIMATION_COURSE_BACK = "transition_animation_course_back";
    /**
     * Intent keys for course downloads
     */
    public static final String INTENT_COURSE_DOWNLOAD_DETAIL = "intent_course_download_detail";
    /**
     * Download keys are lower case with an intent_key_ prefix, unlike the upper-case course keys
     * above.
     */
    public static final String INTENT_KEY_DOWNLOAD_TITLE = "intent_key_download_title";
    public static final String INTENT_KEY_DOWNLOAD_STATE = "intent_key_download_state";
    public static final String INTENT_KEY_DOWNLOAD_VIDEO_ID = "intent_key_download_video_id";
    public static final String INTENT_KEY_DOWNLOAD_ERROR_CODE = "intent_key_download_error_code";
    /**
     * Preference Key
     */
    public static final String PRE_KEY_SHOW_UPDATE = "pre_key_show_update";
    /**
     * Preference Key
     */
    public static final String PRE_KEY_PREUSERID = "pre_key_preuserId";
    /**
     * Matching is case-sensitive, so pre_key_userId and a pre_key_userid would be two different
     * entries; the mixed case must be kept exactly.
     */
    public static final String PRE_KEY_USERID = "pre_key_userId";
    public static final String PRE_KEY_TENANTID = "pre_key_tenantid";
    public static final String PRE_KEY_REALNAME = "pre_key_realname";
    public static final String PRE_KEY_USERNAME = "pre_key_userName";
    public static final String PRE_KEY_USERTOKEN = "pre_key_userToken";
    public static final String PRE_KEY_PUSH_MESSAGE = "pre_key_push_message";
    public static final String PRE_KEY_IS_SRT_ON = "pre_key_is_srt_on";
    public static final String EXAM_USERPROFILE_BEAN = "exam_userprofile_bean";

    public static final String PRE_KEY_APP_INIT = "pre_key_app_init";

    /**
     * 是否始终在wifi情况下播放视频
     */
    public static final String PRE_KEY_WIFI_PLAY_VIDEO = "pre_key_wifi_play_video";
    /**
     * 是否始终在wifi情况下下载视频
     */
    public static final String PRE_KEY_WIFI_DOWNLOAD_VIDEO = "pre_key_wifi_download_video";
    /**
     * 热更新
     */
    public static final String PRE_KEY_PATCH_ID = "pre_key_patch_id";

    /**
     * 分类,标准化或者课程课程、正卡课程
     */
    public static final String DEGREE = "DEGREE";
    /**
     * These category keys carry values whose meanings are given by the int codes below: degree
     * types 1 and 2, category types 0 and 1.
     */
    public static final String COURSE_CATEGORY_TYPE = "COURSE_CATEGORY_TYPE";
    public static final String COURSE_CATEGORY_ID = "COURSE_CATEGORY_ID";
    public static final String COURSE_CATEGORY_NAME = "COURSE_CATEGORY_NAME";
    /**
     * 学历类型
     */
    public static final int DREGREE_TYPE_UNDERGRADUATE = 1;//标准本科
    /**
     * Degree codes start at 1, so 0 is no degree type, although 0 is a valid category code below.
     */
    public static final int DREGREE_TYPE_HIGHER_VOCATIONAL = 2;//标准高职
    public static final String UUID = "uuid";


    /**
     * 课程类型
     */
    public static final int CATEGORY_BENKE = 0;//标准化课程
    /**
     * Category codes are 0 and 1; any other int matches neither.
     */
    public static final int CATEGORY_ZHUANKE = 1;//正卡课程


    /**
     * 资料类型
     */
    public static final int COURSEWARE_AUDIO = 2;
    /**
     * Courseware codes are declared out of numeric order: VIDEO 1, AUDIO 2, PDF 3, RICHTEXT 4; a
     * value outside 1 to 4 matches none.
     */
    public static final int COURSEWARE_VIDEO = 1;
    public static final int COURSEWARE_PDF = 3;
    public static final int COURSEWARE_RICHTEXT = 4;
    /**
     * CC 视屏
     */
    public static final String CC_USERID = "YOUR_CC_USERID";
    public static final String CC_API_KEY = "YOUR_CC_API_KEY";

    /**
     * This int sits among String settings and shares no range with the other code sets.
     */
    public static final int CC_NORMAL_DEF = 10;//流畅

    /**
     * Intent key for course detail
     */
    public static final String INTENT_COURSE_DETAIL = "intent_course_detail";
    /**
     * Intent key for topic detail
     */
    public static final String INTENT_TOPPIC_DETAIL = "intent_toppic_detail";

    /**
     * The camera-permission code 9 and the local-picture code 10 differ from each other and from
     * the 1000 to 1002 codes below.
     */
    public static final int REQUEST_CODE_CAMERA_PERMISSION = 9;
    /**
     * Request code for local picture.
     */
    public static final int REQUEST_CODE_LOCAL_PICTURE = 10;

    /**
     * Request codes for picking and cropping the avatar image
     */
    public static final int INTENT_KEY_FOR_RESULT_CROP_IMAGE = 1000;
    /**
     * The three codes are consecutive, 1000 to 1002; Android hands the request code back with each
     * result, so distinct values let one handler tell crop, camera and photo results apart.
     */
    public static final int INTENT_KEY_FOR_RESULT_CAMERA = 1001;
    public static final int INTENT_KEY_FOR_RESULT_PHOTO = 1002;
    /**
     * The base name has no extension and PNG and JPG include the dot, so appending one gives a
     * full name: "sampleCropImage" + ".png" = "sampleCropImage.png".
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "sampleCropImage";

    public static final String PNG = ".png";
    public static final String JPG = ".jpg";

    /**
     * Like USER_PROFILE, most password and binding keys here are not final, while MODIFY_PSD_FLAG
     * and FLAGS are.
     */
    public static String SET_PSD_FLAG = "set_psd_flag";
    public static final String MODIFY_PSD_FLAG = "MODIFY_PSD_FLAG";
    public static final String FLAGS = "FLAGS";
    public static String FORGET_PSD = "forget_psd";
    public static String BIND_MOBILE = "bind_mobile";
    public static String BIND_EMAIL = "bind_email";
    public static String MODIFY_PSD = "modify_psd";
    public static String REVISE_PSD = "revise_psd";
    public static final String VERY_CODE = "VERY_CODE";
    public static final String PHONE_NUM = "PHONE_NUM";
    public static final String COURSE_STATUS = "COURSE_STATUS";
    public static final String COURSE_ENTER = "COURSE_ENTER";

    /**
     * 班级获取的相关内容
     */
    public static final String COURSE_LECTURER_COMPANY = "COURSE_LECTURER_COMPANY";
    public static final String VIDEO_PATH = "VIDEO_PATH";
    public static final String VIDEO_NAME = "VIDEO_NAME";
    public static final String BIND_MOBILE_OR_EMAIL = "BIND_MOBILE_OR_EMAIL";
    public static final String COURSE_IMG_URL = "COURSE_IMG_URL";
    /**
     * Phone number and email keys are not final and hold lower-case values, unlike PHONE_NUM
     * beside them.
     */
    public static String USER_PHONENUM = "user_phonenum";
    public static String USER_EMAIL = "user_email";
    public static final String DIALOG_TITLE = "DIALOG_TITLE";

    /**
     * 版本更新的相关参数
     */
    public static final String DOWNLOAD_URL = "DOWNLOAD_URL";
    /**
     * The two update keys follow the upper-case pattern, equal to their names.
     */
    public static final String DOWNLOAD_VERSION = "DOWNLOAD_VERSION";
    /**
     *  登录成功的接受刷新
     */
    public static String COLLEGE_LOGIN_SUCCESS = "college_login_success";
    /**
     * The login and logout keys are not final, so both sides of a match depend on neither being
     * reassigned.
     */
    public static String COLLEGE_LOGINOUT_SUCCESS = "college_loginout_success";
    /**
     *  登录成功的接受刷新
     */
    public static String NORMAL_LOGIN_SUCCESS = "normal_login_success";
    /**
     * 选课页面点击的接收
     */
    public static String CHOOSE_CHOOSE = "choose_choose";

    /**
     *  阿里云的对象存储
     */
    public static final String OSS_END_POINT = "https://oss-cn-hangzhou.aliyuncs.com";
    /**
     * OSS_FILE_PATH ends with a slash, so an object key is formed by appending a file name
     * directly, e.g. "mobile/android/" + "a.png" gives "mobile/android/a.png".
     */
    public static final String OSS_BUCKET_NAME = "mycloudedu-image-center";
    public static final String OSS_FILE_PATH = "mobile/android/";
    public static final String OSS_PRIVATE_BUCKET_NAME = "mycloudedu-file-private";
    /**
     * aliyun  appkey
     *
     */
    public static final String ALIYUN_APPKEY = "YOUR_ALIYUN_APPKEY";
    /**
     * Application.initFeedback passes ALIYUN_APPKEY and ALIYUN_APPSECRET to FeedbackAPI.init.
     */
    public static final String ALIYUN_APPSECRET = "YOUR_ALIYUN_APPSECRET";

}
