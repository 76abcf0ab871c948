package app.timetable;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Reads every file under the assets folder attributions and publishes the parsed list to
 * owner.attributions.
 */
public final class AttributionsLoader extends q4.h implements x4.p_2 {

    public Object scope;
    public final AttributionsState owner;
    public final Context context;

    public AttributionsLoader(AttributionsState owner, Context context, o4.d_2 continuation) {
        super(2, continuation);
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final o4.d_2 o(Object obj, o4.d_2 continuation) {
        AttributionsLoader loader = new AttributionsLoader(this.owner, this.context, continuation);
        loader.scope = obj;
        return loader;
    }

    @Override
    public final Object l(Object obj, Object continuation) {
        return ((AttributionsLoader) o((G4.x_2) obj, (o4.d_2) continuation)).s(k4.j_2.a);
    }

    @Override
    public final Object s(Object obj) {
        try {
            a.a_2.v(obj);
            G4.x_2 coroutineScope = (G4.x_2) this.scope;
            AttributionsState attributionsState = this.owner;
            // getAndSet makes the load run at most once per AttributionsState; a later or
            // concurrent run returns at once.
            if (attributionsState.started.getAndSet(true)) {
                return k4.j_2.a;
            }
            AssetManager assets = this.context.getResources().getAssets();
            // An empty folder yields an empty list, which is still published.
            String[] list = assets.list("attributions");
            y4.g_2.b(list);
            ArrayList arrayList = new ArrayList(list.length);
            for (String fileName : list) {
                G4.A_2.f(coroutineScope.n());
                InputStream open = assets.open("attributions/" + fileName);
                y4.g_2.d(open, "open(...)");
                Charset charset = E4.a_2.a;
                InputStreamReader inputStreamReader = new InputStreamReader(open, charset);
                // InputStreamReader is never a BufferedReader, so this always wraps it in an
                // 8192-char buffered reader.
                BufferedReader bufferedReaderDefaultBufferSize = (Object) inputStreamReader instanceof BufferedReader
                        ? (BufferedReader) (Object) inputStreamReader
                        : new BufferedReader(inputStreamReader, 8192);

                // Each file holds the name, url and license lines, followed by the body text.
                Attribution element;
                try {
                    String line = bufferedReaderDefaultBufferSize.readLine();
                    String line2 = bufferedReaderDefaultBufferSize.readLine();
                    String line3 = bufferedReaderDefaultBufferSize.readLine();
                    StringBuilder builder = new StringBuilder();
                    String bodyLine;
                    while ((bodyLine = bufferedReaderDefaultBufferSize.readLine()) != null) {
                        builder.append(bodyLine);
                        builder.append('\n');
                    }
                    // Drops the final newline. A file needs at least one body line; with none, the
                    // length is 0 and setLength(-1) throws.
                    builder.setLength(builder.length() - 1);
                    y4.g_2.b(line);
                    String lines = builder.toString();
                    y4.g_2.d(lines, "toString(...)");
                    y4.g_2.b(line3);
                    y4.g_2.b(line2);
                    // The constructor order is name, body, license, url, so the second and third
                    // file lines swap places here.
                    element = new Attribution(line, lines, line3, line2);
                } catch (Throwable error) {
                    try {
                        throw error;
                    } finally {
                        Y4.d_2.g(bufferedReaderDefaultBufferSize, error);
                    }
                }
                Y4.d_2.g(bufferedReaderDefaultBufferSize, null);
                arrayList.add(element);
            }
            // The list is published only after every file parsed, in the order assets.list
            // returned them.
            attributionsState.attributions.l(arrayList);
            return k4.j_2.a;
        } catch (Throwable thrown) {
            // Any exception, checked IOException included, leaves this method unchecked.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
