/*
 * Login result. token is the value the network layer later adds to each request.
 */
package cn.obnolor.bean;

/**
 * 登录返回的用户信息；activate 为 1 表示账号已激活。
 */
public class LoginResBean {

    private int id;
    private String token;
    private String username;
    private String realname;
    /**
     * Compared with 1; any other value means the account still needs activation.
     */
    private int activate;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getRealname() {
        return realname;
    }

    public int getActivate() {
        return activate;
    }
}
