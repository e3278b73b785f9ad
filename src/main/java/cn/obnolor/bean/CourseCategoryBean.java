/*
 * Category pairing a code used in requests with a display name.
 */
package cn.obnolor.bean;

/**
 * 课程分类；code 为分类编码。
 */
public class CourseCategoryBean {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
