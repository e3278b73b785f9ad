/*
 * Supplies the one base URL for every service request; getHost ignores its hostType argument.
 */
package cn.obnolor.api.base;

/**
 * 静态代码类，存放接口前缀常量
 */
public class ApiConstants {

    public static final String SPT_BASE = "http://api.edu-portal.example:80/teaching_app/";

    // 所有Host类型都使用同一个接口前缀
    public static String getHost(int hostType) {
        return SPT_BASE;
    }
}
