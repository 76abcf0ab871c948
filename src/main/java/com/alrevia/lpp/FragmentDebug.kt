/*
 * Drives a debug screen whose view is inflated and bound by hand, with its toolbar set up and
 * three buttons each given a DebugRefreshAction with a different index. Once the view exists, a
 * DebugStatsCollector is started in the view's lifecycle scope. launchProgressFlow runs a task in
 * the background and returns a status flow that can be combined with others. CombineFlowCollector
 * and CombineStatusCollector then write each combined set of lines into binding.statusText through
 * binding!!, so they depend on the binding being set.
 */
package com.alrevia.lpp

import kotlinx.coroutines.Dispatchers
import dagger.Lazy
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.cache.BrivolioCacheManager
import app.cache.UrnikRepository
import app.station.repository.StationRepository
import app.storage.CacheFileResolver
import favourites.FavouritesMigrator
import linije.repository.LinijeRepository
import app.binding.FragmentDebugBinding
import app.bus.DebugFragmentBase
import app.bus.DebugRefreshAction
import app.bus.DebugStatsCollector
import app.bus.SafeTextCollector
import listener.ClickListenerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FragmentDebug : DebugFragmentBase(), OnApplyWindowInsetsListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; callers use !! and throw outside that window.
     */
    var binding: FragmentDebugBinding? = null
    /**
     * Each lateinit must be assigned before first use or access throws; the Dagger Lazy wrappers
     * delay building each dependency until get() is called.
     */
    lateinit var postajeRepository: Lazy<StationRepository>
    lateinit var linijeRepository: Lazy<LinijeRepository>
    lateinit var urnikRepository: Lazy<UrnikRepository>
    lateinit var brivolioFileManager: Lazy<CacheFileResolver>
    lateinit var brivolioCacheManager: Lazy<BrivolioCacheManager>
    lateinit var favouritesProvider: Lazy<FavouritesMigrator>

    // Starts the task in the given scope; the returned flow begins as "..." and is handed to the task.
    fun launchProgressFlow(scope: CoroutineScope, label: String, block: suspend () -> Any?): MutableStateFlow<String> {
        val status = MutableStateFlow("...")
        // Running on Dispatchers.Default keeps the block off the caller's thread, and the job
        // belongs to scope, so cancelling scope also stops the task; the flow is returned without
        // waiting for it.
        scope.launch(Dispatchers.Default) { SafeTextCollector(status, label, block) }
        return status
    }

    /**
     * Looks up six required children in a fixed order; the first null lookup ends the chain and
     * falls through to the exception, so every view must exist before the binding is built.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131427383, container, false)
        // id always holds the resource looked up last, which is the one that was missing when the
        // throw is reached.
        var id = 2131230804
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, id)
        if (appBarLayout != null) {
            id = 2131230864
            val statusTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (statusTextView != null) {
                id = 2131230865
                val refreshLinije = ViewBindings.findChildViewById<MaterialButton>(view, id)
                if (refreshLinije != null) {
                    id = 2131230866
                    val refreshPostaje = ViewBindings.findChildViewById<MaterialButton>(view, id)
                    if (refreshPostaje != null) {
                        id = 2131230867
                        val saveAllBrivolio = ViewBindings.findChildViewById<MaterialButton>(view, id)
                        if (saveAllBrivolio != null) {
                            id = 2131230992
                            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, id)
                            if (toolbar != null) {
                                // The toolbar is not stored in the binding; it is only handed to
                                // setupToolbar.
                                binding = FragmentDebugBinding().apply {
                                    root = view as LinearLayoutCompat
                                    appBar = appBarLayout
                                    statusText = statusTextView
                                    linijeButton = refreshLinije
                                    postajeButton = refreshPostaje
                                    saveAllButton = saveAllBrivolio
                                }
                                setupToolbar(toolbar)
                                // Registering the fragment itself means onApplyWindowInsets runs
                                // for the root, and that method reads binding!!, so the binding is
                                // assigned first.
                                ViewCompat.setOnApplyWindowInsetsListener(binding!!.root as LinearLayoutCompat, this)
                                (binding!!.saveAllButton as MaterialButton).setOnClickListener(ClickListenerAdapter(DebugRefreshAction(this, 0)))
                                (binding!!.postajeButton as MaterialButton).setOnClickListener(ClickListenerAdapter(DebugRefreshAction(this, 1)))
                                (binding!!.linijeButton as MaterialButton).setOnClickListener(ClickListenerAdapter(DebugRefreshAction(this, 2)))
                                return binding!!.root as LinearLayoutCompat
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message gives the resource name of that
        // id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view references; any later code that reads binding!!
        // throws instead of touching a dead view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coroutine is tied to viewLifecycleOwner, so it is cancelled when the view's
        // lifecycle is destroyed rather than the fragment's.
        viewLifecycleOwner.lifecycleScope.launch { DebugStatsCollector(this@FragmentDebug) }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The top inset becomes padding on the app bar. With top 24 and bottom 48, the app bar
        // gets 24 of top padding, and the returned insets are reduced by 24 at the top and 48 at
        // the bottom.
        val bars = insets.getInsets(131)
        (binding!!.appBar as AppBarLayout).setPadding(0, bars.top, 0, 0)
        return insets.inset(0, bars.top, 0, bars.bottom)
    }

}
