/*
 * Room database for the favoritelist table at schema version 1, handing out its one DAO.
 */
package com.dortedex.attitudeshayarihindi.favorites;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {FavoriteList.class}, version = 1, exportSchema = false)
public abstract class FavoriteDatabase extends RoomDatabase {

    public abstract FavoriteDao favoriteDao();
}
