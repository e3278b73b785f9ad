package cn.obnolor.db;

/**
 * usage：类似内容提供器的ContentAuthority，作为数据库存在的标识
 */

public class MsvAuthority {
    /**
     * The authority for the database provider.
     */
    public static final String CONTENT_AUTHORITY = "cn.obnolor.database";

}
