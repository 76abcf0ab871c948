/*
 * A Room database over the single CachedTimetable entity, at schema version 1; UrnikDao and
 * CacheStore both query its Urnik table.
 */
package com.alrevia.data.brivolio;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.model.CachedTimetable;

/** The timetable cache (file "brivolio"). */
@Database(entities = {CachedTimetable.class}, version = 1, exportSchema = false)
public abstract class BrivolioDB extends RoomDatabase {
    public abstract UrnikDao urnikDao();

    public abstract CacheStore cacheStore();
}
