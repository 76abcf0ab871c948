/*
 * Reads the first column of the cursor's next row as an event id and pairs it with the context id
 * fixed at construction.
 */
package persistence.event;

import android.database.Cursor;

import model.IdPair;

public final class CursorEventIdMapper implements CursorFunction {

    public final long contextId;

    public CursorEventIdMapper(long contextId) {
        this.contextId = contextId;
    }

    @Override
    public final Object readEvent(Object object) {
        Cursor cursor = (Cursor) object;
        cursor.moveToNext();
        // The id is the first column of the row.
        long eventId = cursor.getLong(0);
        return new IdPair(eventId, contextId);
    }
}
