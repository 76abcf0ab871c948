/*
 * Writes objects as JSON through an Android JsonWriter, choosing the form by runtime type. Numbers
 * are written directly, byte arrays as Base64 text, other arrays and collections as JSON arrays,
 * and maps as objects. Anything else goes to a registered object encoder, then a registered value
 * encoder, then the enum rules, then the fallback encoder. The field methods write a descriptor's
 * name followed by a value. Encoders receive this context and call back into it, so nesting
 * recurses through encodeValue, and every method returns this for chaining.
 */
package app.json;

import K2.g_2;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonEncoderContext implements K2.e_2, g_2 {
    public final JsonWriter writer;
    /**
     * Keyed by exact runtime class; a match writes a JSON object around that encoder's output.
     */
    public final Map objectEncoders;
    /**
     * Also keyed by exact class, but the encoder writes its own value with no surrounding object.
     */
    public final Map valueEncoders;
    /**
     * Used for any non-enum object with no registered encoder, and its output is wrapped in a JSON
     * object.
     */
    public final K2.d_2 fallbackEncoder;
    /**
     * When true, null fields are dropped along with their name; when false, they are written as
     * the name followed by null.
     */
    public final boolean ignoreNullValues;
    public final boolean open;

    public JsonEncoderContext(Writer writer, HashMap hashMap, HashMap hashMap2, MapEntryEncoder mapEntryEncoder, boolean z) {
        this.open = true;
        this.writer = new JsonWriter(writer);
        this.objectEncoders = hashMap;
        this.valueEncoders = hashMap2;
        this.fallbackEncoder = mapEntryEncoder;
        this.ignoreNullValues = z;
    }

    @Override // K2.g_2
    public final g_2 a(String str) throws IOException {
        ensureOpen();
        writer.value(str);
        return this;
    }

    @Override // K2.g_2
    public final g_2 c(boolean z) throws IOException {
        ensureOpen();
        writer.value(z);
        return this;
    }

    @Override // K2.e_2
    public final K2.e_2 g(K2.c_2 fieldDescriptor, double d) throws IOException {
        // The descriptor's a value becomes the JSON name. Each field method writes the name before
        // the value, as JsonWriter requires inside an object.
        String str = fieldDescriptor.a;
        ensureOpen();
        JsonWriter jsonWriter = writer;
        jsonWriter.name(str);
        ensureOpen();
        jsonWriter.value(d);
        return this;
    }

    @Override // K2.e_2
    public final K2.e_2 f(K2.c_2 fieldDescriptor, int i) throws IOException {
        String str = fieldDescriptor.a;
        ensureOpen();
        JsonWriter jsonWriter = writer;
        jsonWriter.name(str);
        ensureOpen();
        jsonWriter.value(i);
        return this;
    }

    @Override // K2.e_2
    public final K2.e_2 e(K2.c_2 fieldDescriptor, long j) throws IOException {
        String str = fieldDescriptor.a;
        ensureOpen();
        JsonWriter jsonWriter = writer;
        jsonWriter.name(str);
        ensureOpen();
        jsonWriter.value(j);
        return this;
    }

    @Override // K2.e_2
    public final K2.e_2 b(K2.c_2 fieldDescriptor, boolean z) throws IOException {
        String str = fieldDescriptor.a;
        ensureOpen();
        JsonWriter jsonWriter = writer;
        jsonWriter.name(str);
        ensureOpen();
        jsonWriter.value(z);
        return this;
    }

    @Override // K2.e_2
    public final K2.e_2 d(K2.c_2 fieldDescriptor, Object obj) throws IOException {
        encodeField(obj, fieldDescriptor.a);
        return this;
    }

    /**
     * Checks run in a fixed order. Number comes before the array test, so boxed numbers are
     * written directly. Registered encoders are tried before the Enum test, so an encoder
     * registered for an enum class wins.
     */
    public final JsonEncoderContext encodeValue(Object obj) throws IOException {
        JsonWriter jsonWriter = writer;
        if (obj == null) {
            jsonWriter.nullValue();
        } else if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
        } else if (obj.getClass().isArray()) {
            if (obj instanceof byte[]) {
                byte[] bArr = (byte[]) obj;
                ensureOpen();
                // Flag 2 is Base64.NO_WRAP, so the text has no line breaks; for example, bytes {1,
                // 2, 3} become "AQID".
                jsonWriter.value(Base64.encodeToString(bArr, 2));
            } else {
                jsonWriter.beginArray();
                if (obj instanceof int[]) {
                    for (int i : (int[]) obj) {
                        jsonWriter.value(i);
                    }
                } else if (obj instanceof long[]) {
                    for (long j : (long[]) obj) {
                        ensureOpen();
                        jsonWriter.value(j);
                    }
                } else if (obj instanceof double[]) {
                    for (double d : (double[]) obj) {
                        jsonWriter.value(d);
                    }
                } else if (obj instanceof boolean[]) {
                    for (boolean z : (boolean[]) obj) {
                        jsonWriter.value(z);
                    }
                } else if (obj instanceof Number[]) {
                    // Boxed elements go through encodeValue, so a null element becomes JSON null.
                    for (Number number : (Number[]) obj) {
                        encodeValue(number);
                    }
                } else {
                    // Other object arrays recurse element by element, so nested arrays and
                    // collections become nested JSON arrays.
                    for (Object obj2 : (Object[]) obj) {
                        encodeValue(obj2);
                    }
                }
                jsonWriter.endArray();
            }
        } else if (obj instanceof Collection) {
            jsonWriter.beginArray();
            for (Object obj3 : (Collection) obj) {
                encodeValue(obj3);
            }
            jsonWriter.endArray();
        } else if (obj instanceof Map) {
            jsonWriter.beginObject();
            // Each entry is written through encodeField, so ignoreNullValues also drops map
            // entries whose value is null.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                Object key = entry.getKey();
                try {
                    // Keys are cast to String. For example, a map with key 1 throws
                    // ClassCastException, which is rethrown as K2.b_2 naming the key and its
                    // class.
                    encodeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    throw new K2.b_2(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            jsonWriter.endObject();
        } else {
            Class<?> cls = obj.getClass();
            // Lookup uses the exact class, so an instance of a subclass of a registered class does
            // not match and falls through.
            K2.a_2 objectEncoder = (K2.d_2) this.objectEncoders.get(cls);
            if (objectEncoder != null) {
                jsonWriter.beginObject();
                objectEncoder.a(obj, this);
                jsonWriter.endObject();
            } else {
                Class<?> cls2 = obj.getClass();
                K2.a_2 valueEncoder = (K2.f_2) this.valueEncoders.get(cls2);
                if (valueEncoder != null) {
                    valueEncoder.a(obj, this);
                } else if (obj instanceof Enum) {
                    // Enums implementing M2.f_2 are written as the int returned by a(); other
                    // enums are written as their constant name.
                    if (obj instanceof M2.f_2) {
                        int a = ((M2.f_2) obj).a();
                        ensureOpen();
                        jsonWriter.value(a);
                    } else {
                        String name = ((Enum) obj).name();
                        ensureOpen();
                        jsonWriter.value(name);
                    }
                } else {
                    jsonWriter.beginObject();
                    this.fallbackEncoder.a(obj, this);
                    jsonWriter.endObject();
                }
            }
        }
        return this;
    }

    public final JsonEncoderContext encodeField(Object obj, String str) throws IOException {
        // With ignoreNullValues true, a null value writes nothing, not even the name. With it
        // false, the name is written and then null.
        if (this.ignoreNullValues) {
            if (obj != null) {
                ensureOpen();
                JsonWriter jsonWriter = writer;
                jsonWriter.name(str);
                encodeValue(obj);
            }
        } else {
            ensureOpen();
            JsonWriter jsonWriter2 = writer;
            jsonWriter2.name(str);
            if (obj == null) {
                jsonWriter2.nullValue();
            } else {
                encodeValue(obj);
            }
        }
        return this;
    }

    public final void ensureOpen() {
        if (!open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
