package com.dortedex.attitudeshayarihindi.favorites;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

@Dao
public interface FavoriteDao {

    @Insert
    void addData(FavoriteList favoriteList);

    @Delete
    void delete(FavoriteList favoriteList);

    /**
     * 1 when the quote with this id is saved, else 0.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM favoritelist WHERE id = :id)")
    int isFavorite(int id);
}
