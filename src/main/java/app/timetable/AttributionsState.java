package app.timetable;

import J4.i0_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AttributionsState extends androidx.lifecycle.W_2 {

    public final i0_2 attributions;
    public final AtomicBoolean started;

    public AttributionsState() {
        // attributions holds null until the loader publishes a list; started guards that single
        // load.
        i0_2 flow = J4.U_2.a(null);
        this.attributions = flow;
        this.started = new AtomicBoolean(false);
    }
}
