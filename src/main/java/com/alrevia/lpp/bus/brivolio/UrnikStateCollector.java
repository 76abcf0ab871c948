/*
 * Applies each timetable state emitted by a flow to a FragmentUrnik's views. emit dispatches on
 * the value. A dismiss request closes the pane, optionally after opening the station's list pane.
 * A loaded file fills the toolbar, image and alert, and Loading shows the progress views. Each of
 * the three error kinds shows a full-screen message with its own string and icon. Any other value
 * is ignored, and emit returns Unit without suspending.
 */
package com.alrevia.lpp.bus.brivolio;

import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.FlowCollector;

import androidx.core.text.HtmlCompat;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.alrevia.lpp.R;
import com.alrevia.lpp.viewmodels.UrnikViewModel;
import com.alrevia.twoscreenlayout.TwoScreenLayout;

import app.model.CachedTimetable;

import databinding.FragmentUrnikBinding;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.timetable.DismissWithList;
import timetable.Loading;
import timetable.NetworkError;
import timetable.ServerError;
import app.timetable.TimetableFile;
import timetable.UnknownError;

import androidx.core.os.BundleKt;

import kotlin.jvm.internal.Intrinsics;

public final class UrnikStateCollector implements FlowCollector {
    /**
     * The fragment whose binding, pane layout and ViewModel are updated; its binding must be
     * non-null whenever a state that touches views arrives.
     */
    public final FragmentUrnik fragment;

    public UrnikStateCollector(FragmentUrnik fragment) {
        super();
        this.fragment = fragment;
        return;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        String html;
        Spanned spanned;
        Object this_;
        int message;
        int icon;

        FragmentUrnikBinding binding;
        this_ = value;
        if (this_ instanceof DismissWithList) {
            // With openList false the pane simply closes; with true, a list pane for the same
            // station is opened first.
            if (((DismissWithList)this_).openList) {
                FragmentBrivolioList.Companion companion2 = FragmentBrivolioList.companion;
                FragmentUrnik.Companion companion3 = FragmentUrnik.companion;
                UrnikViewModel viewModel = this.fragment.getViewModel();
                companion2.getClass();
                String station = viewModel.stationId;
                // Throws if the ViewModel has no station id, before any fragment is created.
                Intrinsics.checkNotNullParameter(station, "syvibex");
                FragmentBrivolioList brivolioListFragment = new FragmentBrivolioList();
                // The station goes into the new fragment's arguments under the key "syvibex".
                brivolioListFragment.setArguments(BundleKt.bundleOf(new Pair("syvibex", station)));
                TwoScreenLayout twoScreenLayout = this.fragment.getTwoScreenLayout();
                Intrinsics.checkNotNull(twoScreenLayout);
                // The new pane is added before this pane closes below.
                twoScreenLayout.addPane(brivolioListFragment, true);
            }
            this.fragment.closePane();
        } else {
            if (this_ instanceof TimetableFile) {
                // Called with -1 for both message and icon before the content is shown, the same
                // pair that Loading passes.
                FragmentUrnik.showFullscreenMessage(this.fragment, -1, -1);
                CachedTimetable cachedTimetable = ((TimetableFile)this_).timetable;
                binding = this.fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.toolbar.setTitle(cachedTimetable.title);
                binding = this.fragment.binding;
                Intrinsics.checkNotNull(binding);
                message = 0;
                binding.image.setVisibility(message);
                // Loading hid the app bar; the loaded timetable shows it again.
                binding.content.setVisibility(message);
                binding = this.fragment.binding;
                Intrinsics.checkNotNull(binding);
                // The image is loaded from the cached file's path, not from the timetable object.
                binding.image.setImage(ImageSource.uri(((TimetableFile)this_).file.getPath()));
                html = ((TimetableFile)this_).timetable.html;
                // A null html is treated as empty, so the alert gets empty text and is hidden
                // below.
                if (html == null) {
                    html = "";
                }
                binding = this.fragment.binding;
                Intrinsics.checkNotNull(binding);
                // From API 24 the legacy HTML mode is used through HtmlCompat; older versions use
                // the single-argument Html.fromHtml.
                if (Build.VERSION.SDK_INT >= 24) {
                    spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
                } else {
                    spanned = Html.fromHtml(html);
                }
                binding.alert.setText(spanned);
                binding = this.fragment.binding;
                Intrinsics.checkNotNull(binding);
                View alert = binding.alert;
                Intrinsics.checkNotNullExpressionValue(alert, "urnikAlert");
                // message is reused here as the visibility value: 0 (visible) stays unless html is
                // blank, for example "" or "  ", which gives 8 (gone).
                message = StringsKt.isBlank(html) ? 8 : message;
                alert.setVisibility(message);
            } else {
                if (Intrinsics.areEqual(this_, Loading.INSTANCE)) {
                    FragmentUrnik.showFullscreenMessage(this.fragment, -1, -1);
                    binding = this.fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // Image and content are hidden, and an indeterminate progress indicator plus
                    // the loading view are shown.
                    binding.image.setVisibility(8);
                    binding.content.setVisibility(8);
                    binding.progress.setVisibility(0);
                    binding.progress.setIndeterminate(true);
                    binding.loading.setVisibility(0);
                } else {
                    // NetworkError is matched by type, while Loading, ServerError and UnknownError
                    // are each compared with their single INSTANCE.
                    if (this_ instanceof NetworkError) {
                        FragmentUrnik.showFullscreenMessage(this.fragment, R.string.error_network, R.drawable.round_wifi_off_48);
                    } else {
                        if (Intrinsics.areEqual(this_, ServerError.INSTANCE)) {
                            message = R.string.error_server;
                            icon = R.drawable.round_block_48;
                            FragmentUrnik.showFullscreenMessage(this.fragment, message, icon);
                        } else  {
                            // Server and unknown errors share the block icon and differ only in
                            // their string; a value that matches none of these branches leaves the
                            // views unchanged.
                            if (Intrinsics.areEqual(this_, UnknownError.INSTANCE)) {
                                message = R.string.error_unknown;
                                icon = R.drawable.round_block_48;
                                FragmentUrnik.showFullscreenMessage(this.fragment, message, icon);
                            }
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
