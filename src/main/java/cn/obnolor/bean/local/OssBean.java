/*
 * Holds the three values of a temporary OSS credential. The class has only getters and no setters
 * or constructor, so nothing in it ever assigns these fields.
 */
package cn.obnolor.bean.local;

/**
 * OSS 临时授权（STS）。
 */
public class OssBean {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
