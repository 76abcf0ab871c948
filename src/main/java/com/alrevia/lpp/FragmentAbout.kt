/*
 * Builds the about screen. onCreateView inflates a layout, checks each required child by ID, fills
 * an ActivityAboutBinding and wires the click handlers. onApplyWindowInsets then sizes the
 * collapsing toolbar for the system bars. The binding exists only between a successful
 * onCreateView and onDestroyView, and the inset listener reads it, so insets must arrive while the
 * view exists. Three click targets share one action type told apart by an index, while the version
 * text uses a separate dispatch listener.
 */
package com.alrevia.lpp

import app.bus.BaseFragment
import app.bus.ClickDispatchListener
import app.bus.FragmentAboutAction
import app.binding.ActivityAboutBinding
import listener.ClickListenerAdapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBindings

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton

import kotlin.jvm.internal.Ref

class FragmentAbout : BaseFragment(), OnApplyWindowInsetsListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after they
     * are destroyed.
     */
    private var _binding: ActivityAboutBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView finishes or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.activity_about, container, false)

        // Look up every required view; the first one that is missing is reported below
        var missingId = 2131230734
        val attributions = ViewBindings.findChildViewById<MaterialButton>(view, 2131230734)
        if (attributions != null) {
            missingId = 2131230735
            val author = ViewBindings.findChildViewById<FrameLayout>(view, 2131230735)
            if (author != null) {
                missingId = 2131230736
                // The image view is only checked for presence and is not stored in the binding;
                // the app bar below is handled the same way.
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131230736) != null) {
                    missingId = 2131230737
                    val privacyPolicy = ViewBindings.findChildViewById<MaterialButton>(view, 2131230737)
                    if (privacyPolicy != null) {
                        // This cast throws ClassCastException if the inflated root is not a
                        // CoordinatorLayout.
                        val root = view as CoordinatorLayout
                        missingId = 2131230739
                        val version = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131230739)
                        if (version != null) {
                            missingId = 2131230804
                            if (ViewBindings.findChildViewById<AppBarLayout>(view, 2131230804) != null) {
                                missingId = 2131230848
                                val collapsingToolbar = ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, 2131230848)
                                if (collapsingToolbar != null) {
                                    missingId = 2131230992
                                    val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, 2131230992)
                                    if (toolbar != null) {
                                        _binding = ActivityAboutBinding().also {
                                            it.root = root
                                            it.attributions = attributions
                                            it.author = author
                                            it.privacyPolicy = privacyPolicy
                                            it.version = version
                                            it.collapsingToolbar = collapsingToolbar
                                        }

                                        // The toolbar is passed to setupToolbar rather than kept
                                        // in the binding.
                                        setupToolbar(toolbar)

                                        // Registered on the root, so the sizing in
                                        // onApplyWindowInsets reruns each time insets are
                                        // dispatched to it.
                                        ViewCompat.setOnApplyWindowInsetsListener(binding.root, this)

                                        // The integer given to FragmentAboutAction (0 for author,
                                        // 1 for attributions, 2 for privacy policy) is the only
                                        // thing that tells the three click handlers apart.
                                        binding.author.setOnClickListener(ClickListenerAdapter(FragmentAboutAction(this, 0)))

                                        binding.version.apply {
                                            text = "4.5.1"
                                            // A new IntRef starts at zero, so whatever it holds
                                            // resets each time the view is recreated.
                                            setOnClickListener(ClickDispatchListener(Ref.IntRef(), 0, this@FragmentAbout))
                                        }

                                        binding.attributions.setOnClickListener(ClickListenerAdapter(FragmentAboutAction(this, 1)))

                                        binding.privacyPolicy.setOnClickListener(ClickListenerAdapter(FragmentAboutAction(this, 2)))

                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. missingId still holds that lookup's ID, and
        // getResourceName turns it into a readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so binding reads fail fast instead of touching a destroyed
        // hierarchy.
        _binding = null
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Grow the collapsing toolbar by the top inset and push its content below it
        val top = insets.getInsets(
            WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout()
        ).top

        // The height is the 168 dp base plus the inset, so with a 63-pixel inset the toolbar is
        // dpToPx(168) + 63 pixels tall.
        binding.collapsingToolbar.updateLayoutParams<ViewGroup.LayoutParams> {
            height = dpToPx(168) + top
        }

        binding.collapsingToolbar.apply {
            // Only the top padding changes; the other sides keep their current values.
            setPadding(paddingLeft, top, paddingRight, paddingBottom)
        }

        // Insetting by zero leaves every value unchanged, so child views still receive the full
        // insets.
        return insets.inset(0, 0, 0, 0)
    }
}
