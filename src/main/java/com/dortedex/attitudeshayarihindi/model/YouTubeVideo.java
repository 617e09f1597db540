package com.dortedex.attitudeshayarihindi.model;

/**
 * A video, read from videos.json. url is the video's id.
 */
public class YouTubeVideo {

    private String title, image, url;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
