/*
 * Integer host identifiers; TYPE_COUNT equals the largest identifier plus one.
 */
package cn.obnolor.api.base;

/**
 * 存储不同Host的标识常量
 */
public class HostType {

    public static final int SPT_HOST = 1;
    public static final int SPT_LOGIN = 2;

    public static final int TYPE_COUNT = 3;
}
