/*
 * Turns each row of an event query cursor into a TransportEvent and appends it, with its row id
 * and a captured transport context, to a caller-supplied list. The store, list and context are
 * captured at construction; apply receives the Cursor, walks it to the end and returns null, so
 * results come back only through the list. A payload is read from the row itself, or, when the
 * row's inline flag is zero, from event_payloads rows queried through the store's database.
 */
package app.callbacks2;

import android.database.Cursor;

import app.callbacks.DispatchCallback;

import encoding.Encoding;

import transport.Payload;
import transport.TransportContext;
import transport.TransportEvent;
import transport.TransportEventData;

import java.util.List;
import java.util.Objects;

/**
 * Captures everything apply needs so the row mapping can be handed over as a one-argument
 * DbFunction.
 */
public final /* synthetic */ class EventRowReader implements EventStore.DbFunction {
    public final /* synthetic */ EventStore dbHelper;

    /**
     * Receives one JsConfirmOkListener per row; apply only appends and never clears it, so rows
     * are added after any entries already present.
     */
    public final /* synthetic */ List results;

    public final /* synthetic */ TransportContext transportContext;

    public /* synthetic */ EventRowReader(EventStore store, List list, TransportContext context) {
        this.dbHelper = store;
        this.results = list;
        this.transportContext = context;
    }

    @Override
    public final Object apply(Object obj) {
        EventStore store = this.dbHelper;
        List list = this.results;
        TransportContext context = this.transportContext;
        // The cast fails if obj is not a Cursor. Columns used: 0 row id, 1 transport name, 2 event
        // millis, 3 uptime millis, 4 encoding name, 5 inline payload, 6 optional code, 7 inline
        // flag.
        Cursor cursor = (Cursor) obj;
        // Fails before any row is read if the store is null, since the non-inline branch queries
        // its database.
        Objects.requireNonNull(store);
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            // Any nonzero flag means inline: 1 takes the payload from column 5, while 0 loads it
            // from event_payloads ordered by sequence_num.
            boolean inline = cursor.getInt(7) != 0;
            TransportEvent.Builder builder = TransportEvent.builder();
            builder.setTransportName(cursor.getString(1));
            builder.setEventMillis(cursor.getLong(2));
            builder.setUptimeMillis(cursor.getLong(3));
            if (inline) {
                // A null encoding name falls back to EventStore.DEFAULT_ENCODING.
                String string = cursor.getString(4);
                ((TransportEventData.Builder) builder).encodedPayload = new Payload(string == null ? EventStore.DEFAULT_ENCODING : new Encoding(string), cursor.getBlob(5));
            } else {
                // Payloads that are not stored inline are split into rows of event_payloads
                String string = cursor.getString(4);
                ((TransportEventData.Builder) builder).encodedPayload = new Payload(string == null ? EventStore.DEFAULT_ENCODING : new Encoding(string), (byte[]) EventStore.withCursor(store.getDb().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(id)}, null, null, "sequence_num"), DispatchCallback.slot2));
            }
            // Testing for null first leaves the code unset for rows without one, since getInt
            // alone cannot tell null apart from a stored number.
            if (!cursor.isNull(6)) {
                Integer valueOf = Integer.valueOf(cursor.getInt(6));
                ((TransportEventData.Builder) builder).code = valueOf;
            }
            TransportEvent event = builder.build();
            list.add(new JsConfirmOkListener(id, context, event));
        }
        // The return value carries nothing; callers read the results list.
        return null;
    }
}
