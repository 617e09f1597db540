package com.dortedex.attitudeshayarihindi.favorites;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A saved quote. The id is the quote's own, not generated. Room reads the fields directly.
 */
@Entity(tableName = "favoritelist")
public class FavoriteList {

    @PrimaryKey
    int id;
    String name, cname, type, bgcolor, text;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public void setText(String text) {
        this.text = text;
    }
}
