package com.dortedex.attitudeshayarihindi.model;

/**
 * One of today's quote images, read from today.json.
 */
public class Quotes {

    private String url;

    public String getUrl() {
        return url;
    }
}
