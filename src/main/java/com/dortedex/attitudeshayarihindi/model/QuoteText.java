package com.dortedex.attitudeshayarihindi.model;

/**
 * A quote, read from text_quotes.json (type "text") or image_quotes.json (an image link).
 */
public class QuoteText {

    private int id;
    private String name, cname, type, bgcolor, text, image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCname() {
        return cname;
    }

    public String getType() {
        return type;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }
}
