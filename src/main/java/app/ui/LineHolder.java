/*
 * Wraps a non-null Line together with a mutable active flag, which starts false.
 */
package app.ui;

import lines.Line;
import kotlin.jvm.internal.Intrinsics;

public final class LineHolder {

    public final Line line;
    public boolean active;

    public LineHolder(Line line) {
        Intrinsics.checkNotNullParameter(line, "linija");
        this.line = line;
    }

}
