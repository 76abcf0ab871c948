package app.timetable.adapter;

import app.timetable.UrnikEvent;

import android.widget.Toast;

import com.alrevia.lpp.bus.brivolio.FragmentUrnik;

import a.a_2;

import k4.j_2;

import coroutine.context.d_2;

import q4.h;

import x4.p_2;

import y4.g_2;

/**
 * Handles each emitted UrnikEvent. Only TOAST shows a message; every other event is ignored.
 */
public final class ErrorToastCollector extends h implements p_2 {
    public final FragmentUrnik fragment;
    public Object result;

    public ErrorToastCollector(FragmentUrnik fragmentUrnik, d_2 completion) {
        super(2, completion);
        this.fragment = fragmentUrnik;
    }

    @Override
    public final Object s(Object obj) {
        a_2.v(obj);
        if (g_2.a(this.result, UrnikEvent.TOAST)) {
            // Duration 0 is Toast.LENGTH_SHORT; the context comes from the fragment's T().
            Toast.makeText(this.fragment.T(), 2131820708, 0).show();
        }
        return j_2.a;
    }

    @Override
    public final d_2 o(Object obj, d_2 completion) {
        // A new instance is made per call, so each event value is stored apart from earlier ones.
        ErrorToastCollector collector = new ErrorToastCollector(this.fragment, completion);
        collector.result = obj;
        return collector;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        ErrorToastCollector collector = (ErrorToastCollector) o((UrnikEvent) obj, (d_2) obj2);
        j_2 unit = j_2.a;
        collector.s(unit);
        return unit;
    }
}
