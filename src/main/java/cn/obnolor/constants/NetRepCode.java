/*
 * Server response code constants, held as boxed Integer. Compare them with equals, because == on
 * Integer values outside the small cached range compares object references, and codes such as
 * 20000 and 80005 fall outside that range. The quoted message beside a code is its meaning.
 */
package cn.obnolor.constants;

/** 这里是服务器返回内容的code
 */

public class NetRepCode {

    //成功返回
    public static final Integer RESPONSE_SUCCESS = 20000;

     // 错误:
    public static final Integer RESPONSE_LOGIN_FAILED = 80005;//"用户名或密码错误"
    public static final Integer RESPONSE_USERNAME_NOEXIST = 80033;
    public static final Integer RESPONSE_VERYCODE_FAILED = 12003;//"验证码不正确";
    public static final Integer RESPONSE_GET_VERYCODE_FAILED = 12005;//"不合法的验证码";
    public static final Integer RESPONSE_TOKEN_OUTDATE = 10011;//"登录已过期，请重新登录接口";
    public static final Integer RESPONSE_VERYCODE_OFFTEN = 12001;//"验证码已发送，请注意查收";
    public static final Integer RESPONSE_AGAIN_VERYCODE_OFFTEN = 22001;//"请稍后再次发送验证码";
    public static final Integer RESPONSE_VERYCODE_TIP = 80019;//"验证码已经发送";
    public static final Integer RESPONSE_MOBILE_EXIST = 80008;
    public static final Integer RESPONSE_EMAIL_EXIST = 80007;
    public static final Integer TEACHER_CAN_NOT_LOGIN = 80036;// 不能登录教师端
}
