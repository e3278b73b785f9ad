/*
 * Carousel item holding only an image address.
 */
package cn.obnolor.bean;

/**
 * 发现页轮播图。
 */
public class BannerInfo {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
