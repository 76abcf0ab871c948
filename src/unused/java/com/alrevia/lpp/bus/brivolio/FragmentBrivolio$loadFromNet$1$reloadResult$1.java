/*
 * Receives progress and results from a timetable reload and hands them to a FragmentBrivolio on
 * the thread of its root view. Each UrnikResponse becomes an Urnik marked as not outdated.
 * Progress and results are posted with View.post, so they are skipped if the fragment's binding is
 * already null. Results are also dropped when the fragment is no longer added.
 */
package com.alrevia.lpp.bus.brivolio;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import urnik.ProgressRunnable;
import urnik.ReloadCallback;
import urnik.ResultRunnable;
import urnik.Urnik;
import urnik.UrnikResponse;

import util.Checks;

public final class FragmentBrivolio$loadFromNet$1$reloadResult$1 implements ReloadCallback {
    /**
     * The fragment is read again on each callback, so its binding can have become null between
     * calls, for example after onDestroyView.
     */
    public final FragmentBrivolio brivolioFragment;

    public FragmentBrivolio$loadFromNet$1$reloadResult$1(FragmentBrivolio fragmentBrivolio) {
        this.brivolioFragment = fragmentBrivolio;
    }

    @Override
    public final void onProgress(int position, int changes) {
        // Unlike onResult, this path does not check isAdded; a non-null binding is the only
        // condition for posting progress.
        FragmentBrivolio fragment = this.brivolioFragment;
        ViewDataBinding binding = fragment.binding;
        if (binding == null) {
            return;
        }
        View rootView = binding.getRoot();
        if (rootView != null) {
            rootView.post(new ProgressRunnable(fragment, position, changes, 0));
        }
    }

    @Override
    public final void onResult(List brivolio) {
        Checks.checkParameterNotNull(brivolio, "brivolio");
        Iterable<UrnikResponse> iterable = (Iterable) brivolio;
        // Capacity comes from CollectionUtils.sizeHint on the incoming list, with one Urnik added
        // per response.
        ArrayList result = new ArrayList(CollectionUtils.sizeHint(iterable));
        for (UrnikResponse response : iterable) {
            String lineId = response.lineId;
            String workday = response.workday;
            String startTime = response.startTime;
            String endTime = response.endTime;
            // The constructor takes start and end time before workday, a different order from the
            // order the fields are read above. Swapping these arguments would still compile,
            // because all four are Strings.
            Urnik urnik = new Urnik(lineId, startTime, endTime, workday);
            // Entries built from a fresh network response are flagged as current.
            urnik.outdated = false;
            result.add(urnik);
        }
        FragmentBrivolio fragment = this.brivolioFragment;
        // The conversion above runs even when the fragment has been detached; only the post is
        // skipped.
        if (fragment.isAdded()) {
            ViewDataBinding binding = fragment.binding;
            if (binding == null) {
                return;
            }
            View rootView = binding.getRoot();
            if (rootView != null) {
                rootView.post(new ResultRunnable(fragment, result, 0));
            }
        }
    }
}
