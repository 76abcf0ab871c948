/*
 * A Room DAO over table Urnik, for single timetables and for a station's list. A station's rows
 * come ordered by idx, both as a list and as a Flow that Room emits again whenever the table
 * changes.
 */
package com.alrevia.data.brivolio;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import androidx.room.Update;

import java.util.List;

import app.cache.UrnikEntry;
import app.model.CachedTimetable;
import kotlinx.coroutines.flow.Flow;

@Dao
public abstract class UrnikDao {
    public final RoomDatabase db;

    public UrnikDao(RoomDatabase db) {
        this.db = db;
    }

    /**
     * Room returns null here when no row has that url.
     */
    @Query("SELECT * FROM Urnik WHERE url = :url")
    public abstract CachedTimetable getTimetableByUrl(String url);

    @Query("SELECT * FROM Urnik WHERE station = :station ORDER BY idx")
    public abstract Flow<List<CachedTimetable>> observeTimetables(String station);

    @Query("SELECT * FROM Urnik WHERE station = :station ORDER BY idx")
    public abstract List<CachedTimetable> getTimetables(String station);

    @Query("SELECT * FROM Urnik")
    public abstract List<CachedTimetable> getAll();

    /**
     * Reads only the filename and eTag columns into UrnikEntry instead of whole rows.
     */
    @Query("SELECT filename, eTag FROM Urnik WHERE url = :url")
    public abstract UrnikEntry getEntry(String url);

    @Query("SELECT COUNT(*) FROM Urnik")
    public abstract int count();

    /**
     * Returns the number of rows updated, which is 0 when no row has that id.
     */
    @Query("UPDATE Urnik SET lastSeen = :time WHERE id = :id")
    public abstract int updateLastSeen(long time, long id);

    /**
     * Returns the row id of the inserted row.
     */
    @Insert
    public abstract long insertTimetable(CachedTimetable timetable);

    @Update
    public abstract int updateTimetable(CachedTimetable timetable);

    @Delete
    public abstract void deleteTimetable(CachedTimetable timetable);
}
