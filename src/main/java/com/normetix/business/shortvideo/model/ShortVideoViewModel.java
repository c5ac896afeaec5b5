package com.normetix.business.shortvideo.model;

/**
 * A posted short video (a video thread): what the upload screen posts and the user's short video
 * list shows.
 */
public class ShortVideoViewModel {
    public int userId;
    public String title;
    public String province;
    public String city;
    public String region;
    public String videoUrl;
    public String videoImage;
}
