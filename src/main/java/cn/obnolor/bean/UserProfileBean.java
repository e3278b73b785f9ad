/*
 * User profile, Serializable for passing to the edit screen. The setters cover only the editable
 * fields; username and introduction stay as received.
 */
package cn.obnolor.bean;

import java.io.Serializable;

/**
 * 用户个人信息（user/get/profile 的 data）；sex：0、1、2
 */
public class UserProfileBean implements Serializable {

    private String avatar;
    private String birthday;
    private String email;
    private String mobile;
    private String introduction;
    private String username;
    /**
     * Kept as a number code (0, 1 or 2) rather than text. It is sent back as the same number.
     */
    private int sex;

    public String getAvatar() {
        return avatar;
    }

    /**
     * These setters change only the local copy. Saving the edit needs a separate request.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getUsername() {
        return username;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
