package app.ui;

import lines.Line;
import runtime.NullChecks;

public final class LineHolder {

    public final Line line;
    /**
     * Starts false; the constructor never sets it.
     */
    public boolean active;

    public LineHolder(Line line) {
        // A null line is rejected at construction.
        NullChecks.checkParameter(line, "linija");
        this.line = line;
    }

}
