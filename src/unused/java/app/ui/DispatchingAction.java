// Kept out of the build: the library branches of app.ui.DispatchingAction (Google datatransport
// event store and uploader, Firebase component tracing and deferred handler), moved here unchanged;
// no app path reaches them.
import app.callback.CallbackResult;
import app.callback.ResultListener;
import builders.EventBuilder;
import components.Component;
import components.ComponentFactory;
import drops.DropReason;
import persistence.event.CursorFunction;
import persistence.event.EventStore;
import persistence.event.MetadataEntry;
import persistence.event.StoreConfig;
import persistence.event.StoredEvent;
import priority.Priority;
import sync.GuardedBlock;
import transport.Event;
import transport.EventContext;
import upload.Uploader;
import version.VersionInfo;
import version.VersionSource;
    @Override
    public Object loadEventsWithMetadata(Object o) {
        SQLiteDatabase db = (SQLiteDatabase) o;
        EventStore eventStore = (EventStore) this.arg;
        StoreConfig config = eventStore.config;
        EventContext context = (EventContext) this.owner;
        ArrayList arrayList = eventStore.loadEvents(db, context, config.loadBatchSize);
        // Fill the remaining batch with events of the other priorities.
        for (Priority priority : Priority.values()) {
            if (priority != context.priority) {
                int size = arrayList.size();
                // Example: a batch size of 10 with 4 events found leaves 6 to ask of the next
                // priority; once the batch is full, the loop stops before querying any further
                // priority.
                int remaining = config.loadBatchSize - size;
                if (remaining <= 0) {
                    break;
                }
                arrayList.addAll(eventStore.loadEvents(db, context.withPriority(priority), remaining));
            }
        }
        HashMap hashMap = new HashMap();
        // All metadata comes from one query over the collected ids, e.g. "event_id IN (3,7,9)". A
        // comma goes between ids but not after the last one.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int index = 0; index < arrayList.size(); index++) {
            sb.append(((StoredEvent) arrayList.get(index)).id);
            if (index < arrayList.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // The columns come back in the listed order, matching getLong(0) for the id and
        // getString(1) and getString(2) for name and value.
        Cursor cursor = db.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        // The cursor is closed in finally even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Rows are grouped by event id, however they are ordered in the cursor.
                Set set = (Set) hashMap.get(eventId);
                // The set for an event id is created on its first metadata row.
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(eventId, set);
                }
                set.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        // Events without metadata keep their original object. The others are rebuilt and replaced
        // in place, so batch order is kept.
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            StoredEvent storedEvent = (StoredEvent) listIterator.next();
            if (!hashMap.containsKey(storedEvent.id)) {
                continue;
            }
            // toBuilder copies the stored event, so the metadata goes onto the copy and the new
            // StoredEvent keeps the old id and context.
            EventBuilder eventBuilder = storedEvent.event.toBuilder();
            long id = storedEvent.id;
            for (MetadataEntry entry : (Set<MetadataEntry>) hashMap.get(id)) {
                eventBuilder.addMetadata(entry.name, entry.value);
            }
            Event event = eventBuilder.build();
            // set replaces the element last returned by next, which is the event just read.
            listIterator.set(new StoredEvent(id, storedEvent.context, event));
        }
        return arrayList;
    }

    @Override
    public Object invokeTraced(Container container) {
        switch (this.kind) {
            case 6:
                return new VersionInfo((String) this.arg, ((VersionSource) this.owner).read((Context) container.get(Context.class)));
            default:
                String str = (String) this.arg;
                Component component = (Component) this.owner;
                try {
                    Trace.beginSection(str);
                    return component.factory.invokeTraced(container);
                } finally {
                    Trace.endSection();
                }
        }
    }

    @Override
    public Object clearCachedStates() {
        switch (this.kind) {
            case 3:
                EventStore eventStore = (EventStore) ((Uploader) this.arg).eventStore;
                // Throws NullPointerException here, before any statement runs, if the uploader's
                // store is null.
                eventStore.getClass();
                Iterable iterable = (Iterable) this.owner;
                // No statement is compiled for an empty id collection, so the delete runs only
                // when there is at least one id.
                if (iterable.iterator().hasNext()) {
                    eventStore.getDatabase().compileStatement("DELETE FROM events WHERE _id in " + EventStore.toIdList(iterable)).execute();
                }
                return null;
            default:
                Uploader uploader = (Uploader) this.arg;
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.owner).entrySet()) {
                    // The Integer count is widened to long for the store call.
                    long intValue = ((Integer) entry.getValue()).intValue();
                    DropReason reason = DropReason.INVALID_PAYLOD;
                    String str = (String) entry.getKey();
                    ((EventStore) uploader.metricsStore).recordDroppedEvent(intValue, reason, str);
                }
                return null;
        }
    }

    @Override
    public void onResult(CallbackResult result) {
        ((ResultListener) this.arg).onResult(result);
        ((ResultListener) this.owner).onResult(result);
    }

