package com.common.entity;

/**
 * A banner of the service home page: its image, and the resource (ownerResource, url, title) a
 * tap opens.
 */
public class BannerEntity {
    private String title;
    private String image;
    private String url;
    private String ownerResource;

    public String getImage() {
        return image;
    }

    public String getOwnerResource() {
        return ownerResource;
    }
}
