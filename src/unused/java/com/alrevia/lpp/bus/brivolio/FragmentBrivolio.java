/*
 * Shows the timetables of one station in a RecyclerView, with a full-screen message or a progress
 * view in place of the list when needed. onCreate takes the station, and onCreateView loads the
 * stored timetables from UrnikiRepository into a BrivolioAdapter. It then either restores a saved
 * message or calls refresh() when nothing is stored. refresh() checks connectivity, clears the
 * list and shows progress, then launches a BrivolioRefresher coroutine. showResult() chooses
 * between the fallback list and an error message by error ordinal. The message resource ids are
 * kept in fields so onSaveInstanceState can restore them; binding and adapter exist only between
 * onCreateView and onDestroyView.
 */
package com.alrevia.lpp.bus.brivolio;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import collections.CollectionUtils;
import collections.EmptyCollections;

import com.alrevia.lpp.R;

import core.BaseFragment;
import core.UrnikiRepository;

import databinding.FragmentUrnikiBinding;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import lambdas.GroupedRunnable;

import menu.MenuState;

import urnik.LoadError;
import urnik.Urnik;
import urnik.BrivolioRefresher;

import util.Checks;

/**
 * Lists one station's timetables. The station id arrives in the arguments or saved state under
 * "syvibex". A full-screen message replaces the list when there is nothing to show.
 */
public final class FragmentBrivolio extends BaseFragment implements OnApplyWindowInsetsListener {
    public static final Companion companion = new Companion(0);
    /**
     * binding and adapter are set in onCreateView and cleared in onDestroyView. Background
     * callbacks read binding directly and return when it is null, instead of calling getBinding().
     */
    public BrivolioAdapter adapter;
    public FragmentUrnikiBinding binding;
    /**
     * Set to true whenever showMessage starts a fade. From then on, every showMessage call first
     * cancels the container's running animation.
     */
    public boolean messageShown;
    public String station;
    /**
     * -1 means no message is shown. These two ids are saved as "fs_message" and "fs_drawable" and
     * read back in onCreateView.
     */
    public int messageResId = -1;
    public int drawableResId = -1;

    /** List item shown by the adapter; {@code type} tells the kinds apart. */
    public abstract static class BaseDataHolder {
        /**
         * RefreshDataHolder uses type 1 and UrnikDataHolder uses type 2.
         */
        public final int type;

        public BaseDataHolder(int type) {
            this.type = type;
        }
    }

    public static final class RefreshDataHolder extends BaseDataHolder {
        public final String stationId;

        public RefreshDataHolder(String stationId) {
            super(1);
            this.stationId = stationId;
        }
    }

    public static final class UrnikDataHolder extends BaseDataHolder {
        public final Urnik urnik;

        public UrnikDataHolder(Urnik urnik) {
            super(2);
            Checks.checkParameterNotNull(urnik, "urnik");
            this.urnik = urnik;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A first creation reads the station from the arguments. A recreation reads it from the
        // saved state, which onSaveInstanceState always writes under the same key, so both sources
        // must hold a non-null string.
        if (savedInstanceState == null) {
            Bundle arguments = requireArguments();
            String argStation = arguments.getString("syvibex");
            Checks.checkNotNull(argStation);
            this.station = argStation;
            return;
        }
        String savedStation = savedInstanceState.getString("syvibex");
        Checks.checkNotNull(savedStation);
        this.station = savedStation;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Checks.checkParameterNotNull(inflater, "inflater");
        // Inflating fragment_brivolio gives a FragmentUrnikiBinding, because the app's binding
        // mapper pairs that layout with that class.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_brivolio, viewGroup, false);
        Toolbar mainToolbar = getBinding().mainToolbar;
        Checks.checkValueNotNull(mainToolbar, "binding.mainToolbar");
        setupToolbar(mainToolbar);
        Toolbar toolbar = getBinding().mainToolbar;
        MenuState menuMode = new MenuState();
        toolbar.setOnMenuItemClickListener(new androidx.fragment.app.f_2(menuMode, 6, this));
        UrnikiRepository fotrUrnikLinij = UrnikiRepository.getInstance(requireContext());
        String stationName = this.station;
        if (stationName == null) {
            Checks.throwUninitialized("syvibex");
            throw null;
        }
        // The stored timetables decide the startup path: an empty array triggers refresh() unless
        // a saved message is being restored.
        Urnik[] brivolio = fotrUrnikLinij.getBrivolio(stationName);
        getBinding().urnikLinijeRecyclerview.setLayoutManager(new LinearLayoutManager(requireContext()));
        FragmentUrnikiBinding binding = getBinding();
        String adapterStation = this.station;
        if (adapterStation == null) {
            Checks.throwUninitialized("syvibex");
            throw null;
        }
        List data = CollectionUtils.toList(brivolio);
        this.adapter = new BrivolioAdapter(this, adapterStation, data);
        binding.urnikLinijeRecyclerview.setAdapter(this.adapter);
        binding.urnikLinijeRecyclerview.setHasFixedSize(true);
        // On recreation, a saved message is drawn again at once, at full alpha and with no
        // animation, and no refresh runs. Example: fs_message -1 and an empty stored array lead to
        // refresh(); a saved message id leads to that message even if the array is empty.
        if (savedInstanceState != null) {
            this.messageResId = savedInstanceState.getInt("fs_message", -1);
            this.drawableResId = savedInstanceState.getInt("fs_drawable", -1);
            int savedMessage = this.messageResId;
            if (savedMessage != -1) {
                int drawableResId = this.drawableResId;
                Resources resources = getResources();
                Drawable drawable = ResourcesCompat.getDrawable(resources, drawableResId, null);
                getBinding().messageText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, drawable, (Drawable) null, (Drawable) null);
                getBinding().messageText.setText(savedMessage);
                // Visibility 0 is View.VISIBLE. Because messageShown is not set here, a later
                // showMessage with a new id just swaps the text without fading in.
                getBinding().messageContainer.setVisibility(0);
                getBinding().messageContainer.setAlpha(1.0f);
            } else if (brivolio.length == 0) {
                refresh();
            }
        } else if (brivolio.length == 0) {
            refresh();
        }
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().getRoot(), this);
        View view = getBinding().getRoot();
        Checks.checkValueNotNull(view, "binding.root");
        return view;
    }

    /**
     * Acts only while the fragment is added. With a non-empty list, the list is shown with a short
     * error notice and the error kind is ignored. With an empty list, the error ordinal picks the
     * message: 0 throws IllegalArgumentException, 1 means the station does not exist, 2 and 4 both
     * fall through to the generic retrieval error, 3 asks for a hotspot login, and higher ordinals
     * show nothing. Example: ordinal 4 fails the test for 3, passes the test for 4 and reaches the
     * generic message.
     */
    public static final void showResult(FragmentBrivolio fragmentBrivolio, List list, LoadError error) {
        if (fragmentBrivolio.isAdded()) {
            if (!list.isEmpty()) {
                BrivolioAdapter brivolioAdapter = fragmentBrivolio.adapter;
                Checks.checkNotNull(brivolioAdapter);
                brivolioAdapter.setItems(list);
                fragmentBrivolio.showNotice(R.string.error_while_retrieving_data, 1);
                return;
            }
            int ordinal = error.ordinal();
            if (ordinal == 0) {
                throw new IllegalArgumentException("No errors");
            }
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        fragmentBrivolio.showMessage(R.string.login_to_wifi_hotspot, R.drawable.sync_error_150);
                        return;
                    } else if (ordinal != 4) {
                        return;
                    }
                }
                fragmentBrivolio.showMessage(R.string.error_while_retrieving_data, R.drawable.sync_error_150);
                return;
            }
            fragmentBrivolio.showMessage(R.string.station_does_not_exist, R.drawable.sync_error_150);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the references lets callbacks that arrive after the view is gone see null and
        // skip their posts.
        this.binding = null;
        this.adapter = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        String stationName = this.station;
        if (stationName == null) {
            Checks.throwUninitialized("syvibex");
            throw null;
        }
        // The station is always written, so onCreate can rely on it after recreation. Both message
        // ids are written even when they are -1.
        outState.putString("syvibex", stationName);
        outState.putInt("fs_message", this.messageResId);
        outState.putInt("fs_drawable", this.drawableResId);
    }

    /**
     * Use only while the view exists. Calling it after onDestroyView hands a null binding to
     * Checks.checkNotNull.
     */
    public final FragmentUrnikiBinding getBinding() {
        FragmentUrnikiBinding currentBinding = this.binding;
        Checks.checkNotNull(currentBinding);
        return currentBinding;
    }

    public final void refresh() {
        // Offline with items already listed, the list stays and only a notice appears; offline
        // with an empty list, a full-screen message asks for mobile data.
        if (!Checks.isOnline(requireContext())) {
            BrivolioAdapter brivolioAdapter = this.adapter;
            Checks.checkNotNull(brivolioAdapter);
            if (!brivolioAdapter.items.isEmpty()) {
                showNotice(R.string.timetables_refresh_no_net, 1);
                return;
            } else {
                showMessage(R.string.turn_on_mobile_data, R.drawable.signal_wifi_off_150);
                return;
            }
        }
        // Passing -1 clears both saved ids, so a rotation during loading does not restore an old
        // error message.
        showMessage(-1, -1);
        getBinding().progressIndicator.setIndeterminate(true);
        getBinding().progressContainer.setVisibility(0);
        // Visibility 8 is View.GONE.
        getBinding().emptyView.setVisibility(8);
        BrivolioAdapter listAdapter = this.adapter;
        Checks.checkNotNull(listAdapter);
        // Swapping in the shared empty list and notifying the adapter blanks the list while the
        // reload runs.
        listAdapter.items = EmptyCollections.LIST;
        listAdapter.notifyDataSetChanged();
        FragmentActivity activity = getActivity();
        // The coroutine is given the activity. Without one, the loading UI above is set up but
        // nothing is launched.
        if (activity == null) {
            return;
        }
        // Runs on the global scope with the default dispatcher
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BrivolioRefresher(activity, this, null));
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Checks.checkParameterNotNull(v, "v");
        // status bars, navigation bars and display cutout
        Insets systemInsets = insets.getInsets(131);
        Checks.checkValueNotNull(systemInsets, "insets.getInsets(\n      …displayCutout()\n        )");
        // The top inset becomes the app bar's top padding, and the bottom inset becomes the list's
        // bottom padding, keeping its other padding. Example: top 24 and bottom 48 give the app
        // bar a top padding of 24, the list a bottom padding of 48, and return insets reduced by
        // those amounts.
        getBinding().appBar.setPadding(0, systemInsets.top, 0, 0);
        RecyclerView recyclerView = getBinding().urnikLinijeRecyclerview;
        Checks.checkValueNotNull(recyclerView, "binding.urnikLinijeRecyclerview");
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), systemInsets.bottom);
        WindowInsetsCompat consumed = insets.inset(0, systemInsets.top, 0, systemInsets.bottom);
        Checks.checkValueNotNull(consumed, "insets.inset(0, insets1.top, 0, insets1.bottom)");
        return consumed;
    }

    public final void showMessage(int messageResId, int drawableResId) {
        // The ids are stored before the isAdded check, so even a call made while detached is saved
        // and restored later.
        this.messageResId = messageResId;
        this.drawableResId = drawableResId;
        if (!isAdded()) {
            return;
        }
        if (this.messageShown) {
            getBinding().messageContainer.animate().cancel();
        }
        // -1 means hide: the container fades out over 300 ms. The fade runs only if a fade has run
        // before or the container is not already GONE.
        if (messageResId == -1) {
            View container = getBinding().messageContainer;
            if (this.messageShown || container.getVisibility() != 8) {
                this.messageShown = true;
                container.setAlpha(1.0f);
                container.animate().alpha(0.0f).setDuration(300L).withLayer().withEndAction(new GroupedRunnable(container, 14, this));
            }
            return;
        }
        BrivolioAdapter listAdapter = this.adapter;
        Checks.checkNotNull(listAdapter);
        // Showing a message empties the list and hides the progress view, so only the message
        // remains on screen.
        listAdapter.items = EmptyCollections.LIST;
        listAdapter.notifyDataSetChanged();
        getBinding().progressContainer.setVisibility(8);
        Resources resources = getResources();
        Drawable drawable = ResourcesCompat.getDrawable(resources, drawableResId, null);
        getBinding().messageText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, drawable, (Drawable) null, (Drawable) null);
        getBinding().messageText.setText(messageResId);
        View container = getBinding().messageContainer;
        // A fade-in from alpha 0 runs when a fade has run before or the container is not yet
        // VISIBLE. A container that was made visible directly in onCreateView only gets its text
        // and icon swapped.
        if (this.messageShown || container.getVisibility() != 0) {
            this.messageShown = true;
            container.setAlpha(0.0f);
            container.setVisibility(0);
            container.animate().alpha(1.0f).withLayer().setDuration(300L).withEndAction(new androidx.activity.d_2(19, this));
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The int argument is ignored; this constructor only delegates to the private one, and the
         * static companion field is the only instance created in this file.
         */
        public Companion(int marker) {
            this();
        }
    }
}
