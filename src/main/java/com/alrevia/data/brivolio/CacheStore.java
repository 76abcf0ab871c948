/*
 * Room generates these queries. markOutdated flags all of a station's rows in one update,
 * deleteByRemoteIds removes rows by url, and upsertAll inserts new rows and updates those whose
 * primary key already exists.
 */
package com.alrevia.data.brivolio;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Upsert;

import java.util.List;

import app.model.CachedTimetable;

/** The sync's view of table Urnik: a station's rows are keyed by their url (remoteId). */
@Dao
public interface CacheStore {
    @Query("UPDATE Urnik SET outdated = 1 WHERE station = :station")
    void markOutdated(String station);

    @Query("SELECT * FROM Urnik WHERE station = :station")
    List<CachedTimetable> getByKey(String station);

    @Query("DELETE FROM Urnik WHERE url IN (:urls)")
    void deleteByRemoteIds(List<String> urls);

    @Upsert
    void upsertAll(List<CachedTimetable> timetables);
}
