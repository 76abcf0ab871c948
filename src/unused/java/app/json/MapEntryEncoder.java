/*
 * Encoder whose behaviour depends on n. With 1, it writes a Map.Entry as two fields, key then
 * value, through the context's d method using descriptors N2.e_2.g and N2.e_2.h. Any other value
 * throws K2.b_2 naming the object's class.
 */
package app.json;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements K2.d_2 {
    public final int n;

    public MapEntryEncoder(int n) {
        this.n = n;
    }

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        switch (n) {
            case 0:
                throw new K2.b_2("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                // The second argument must be an encoder context, which encodes the key and value
                // as values in their own right.
                K2.e_2 objectEncoderContext = (K2.e_2) obj2;
                objectEncoderContext.d(N2.e_2.g, entry.getKey());
                objectEncoderContext.d(N2.e_2.h, entry.getValue());
                return;
            default:
                throw new K2.b_2("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
