package com.dortedex.attitudeshayarihindi.model;

/**
 * Another app, read from apps.json. app_url is the app's package name.
 */
public class MoreApps {

    private String name, description, icon_url, app_url;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getApp_url() {
        return app_url;
    }
}
