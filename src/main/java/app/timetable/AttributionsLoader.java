/*
 * Coroutine body that reads every file in the attributions asset folder into Attribution objects
 * and publishes the list through the owner's attributions flow. create copies the owner and
 * context into a fresh instance that holds the scope, and invoke runs that copy straight away.
 * invokeSuspend does all the work in one pass and never suspends. getAndSet on the owner's started
 * flag lets only a launch that finds the flag false do the load.
 */
package app.timetable;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

public final class AttributionsLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Scope passed to create; invokeSuspend reads its coroutine context to check for cancellation
     * between files.
     */
    public Object scope;
    public final AttributionsState owner;
    public final Context context;

    public AttributionsLoader(AttributionsState owner, Context context, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        AttributionsLoader loader = new AttributionsLoader(this.owner, this.context, continuation);
        loader.scope = obj;
        return loader;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Casts the arguments to a scope and a continuation, so arguments of other types throw
        // ClassCastException; the Unit passed on is the success value that throwOnFailure checks.
        return ((AttributionsLoader) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Rethrows at once if the resume value carries a failure instead of a result.
            kotlin.ResultKt.throwOnFailure(obj);
            kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
            AttributionsState attributionsState = this.owner;
            // getAndSet returns the old value and sets true atomically, so of two concurrent runs
            // only one sees false and loads; nothing here resets the flag, even when loading
            // throws.
            if (attributionsState.started.getAndSet(true)) {
                return kotlin.Unit.INSTANCE;
            }
            AssetManager assets = this.context.getResources().getAssets();
            String[] list = assets.list("attributions");
            // A null result from list throws here; an empty folder gives an empty array and later
            // an empty published list.
            kotlin.jvm.internal.Intrinsics.checkNotNull(list);
            ArrayList arrayList = new ArrayList(list.length);
            for (String fileName : list) {
                // Throws CancellationException once the job is cancelled; the check runs before
                // each file, so a cancelled load stops between files and publishes nothing.
                kotlinx.coroutines.JobKt.ensureActive(coroutineScope.getCoroutineContext());
                InputStream open = assets.open("attributions/" + fileName);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(open, "open(...)");
                Charset charset = kotlin.text.Charsets.UTF_8;
                InputStreamReader inputStreamReader = new InputStreamReader(open, charset);
                // An InputStreamReader is never a BufferedReader, so this always builds a new
                // BufferedReader with an 8192-char buffer.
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
                    // Drops the newline after the last body line: body lines a and b give a\nb\n,
                    // which becomes a\nb. A file with no body lines makes the length -1, and
                    // setLength throws.
                    builder.setLength(builder.length() - 1);
                    // A file with fewer than three header lines leaves a null here, and the checks
                    // throw, which fails the whole load.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(line);
                    String lines = builder.toString();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lines, "toString(...)");
                    kotlin.jvm.internal.Intrinsics.checkNotNull(line3);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(line2);
                    element = new Attribution(line, lines, line3, line2);
                } catch (Throwable error) {
                    // closeFinally closes the reader and attaches any failure from closing to the
                    // original error as suppressed, then the original error propagates.
                    try {
                        throw error;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(bufferedReaderDefaultBufferSize, error);
                    }
                }
                // On the normal path the reader is closed before the entry is added, so a file
                // that fails never reaches the list.
                kotlin.io.CloseableKt.closeFinally(bufferedReaderDefaultBufferSize, null);
                arrayList.add(element);
            }
            // Publishes once, after every file is read, in the order list returned; until then
            // collectors of the flow see null.
            attributionsState.attributions.setValue(arrayList);
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Lets any throwable, checked or not, pass out unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
