package cn.obnolor.bean;

import java.io.Serializable;

/**
 * Holds a course's permission flags and optional password, with plain getters and setters. It
 * implements Serializable, so it can be written with Java serialization.
 */
public class CourseSettingBean implements Serializable{

    /**
     * need_password : false
     * copy : false
     * course_id : false
     * download : true
     * quote : false
     * password : null
     * open : false
     * watch : true
     */

    private boolean copy;
    /**
     * courseId is a boolean, matching the sample course_id : false, not a numeric id.
     */
    private boolean courseId;
    /**
     * download and watch start true while the other flags start false and password null, so an
     * instance whose setters are never called permits download and watching and needs no password.
     */
    private boolean download =true;
    private boolean needPassword;
    private boolean open;
    private String password;
    private boolean quote;
    private boolean watch=true;


    public boolean isCopy() {
        return copy;
    }

    public void setCopy(boolean copy) {
        this.copy = copy;
    }

    public boolean isCourseId() {
        return courseId;
    }

    public void setCourseId(boolean courseId) {
        this.courseId = courseId;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public boolean isNeedPassword() {
        return needPassword;
    }

    public void setNeedPassword(boolean needPassword) {
        this.needPassword = needPassword;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isQuote() {
        return quote;
    }

    public void setQuote(boolean quote) {
        this.quote = quote;
    }

    public boolean isWatch() {
        return watch;
    }

    public void setWatch(boolean watch) {
        this.watch = watch;
    }
}
