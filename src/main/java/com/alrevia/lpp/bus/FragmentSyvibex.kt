/*
 * Holds the station screen fragment. onCreateView inflates the binding and wires the toolbar menu
 * and pull to refresh to the view model. onViewCreated starts loadSyvibex in the view's lifecycle
 * scope. onDestroyView stops the minute ticker and drops the binding and the adapter, so neither
 * outlives the view. The companion builds instances that carry the station number under the
 * "stevilka" argument, and renders the status overlay and the footer text.
 */
package com.alrevia.lpp.bus

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.syvibex.select.BottomTextItem
import app.syvibex.select.NapovediAdapter
import app.ui.DispatchingAction
import app.ui.SyvibexFragmentBase
import app.ui.SyvibexViewSetup
import com.alrevia.lpp.R
import com.alrevia.lpp.viewmodels.SyvibexViewModel
import dagger.Lazy
import databinding.FragmentPostajaBinding
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The station screen, a pane of the TwoScreenLayout: the station's header, one card per line with
 * its next arrivals and a footer with the age of the data; pull to refresh and a refresh menu item.
 */
class FragmentSyvibex : SyvibexFragmentBase() {
    lateinit var favouritesUseCase: Lazy<*>
    lateinit var postajeRepository: Lazy<*>
    lateinit var urnikRepository: Lazy<*>
    lateinit var linijeRepository: Lazy<*>

    private val vm: SyvibexViewModel by viewModels()

    @JvmField
    var binding: FragmentPostajaBinding? = null

    var napovediAdapter: NapovediAdapter? = null

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    var minutesSinceUpdate = 0

    /** Once a minute, the footer's "updated N min ago" grows by one. */
    @JvmField
    val minuteTicker: Runnable = object : Runnable {
        override fun run() {
            minutesSinceUpdate++
            val adapter = napovediAdapter
            // The footer is the adapter's last item; when it is not a BottomTextItem, or there is
            // no adapter, only the count advances.
            val footer = adapter?.items?.lastOrNull()
            if (footer is BottomTextItem) {
                footer.text = formatAge(this@FragmentSyvibex, minutesSinceUpdate)
                adapter.notifyItemChanged(adapter.items.size - 1)
            }
            // Reposts itself every 60 000 ms on the main looper, so it runs until onDestroyView
            // removes it; posting it a second time would make the count grow twice as fast.
            handler.postDelayed(this, 60_000)
        }
    }

    /** False once the pane's opening animation has ended. */
    val readyState: StateFlow<Boolean> get() = readOnlyStateFlow

    fun getViewModel(): SyvibexViewModel = vm

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPostajaBinding.inflate(inflater, container, false)
        this.binding = binding
        setupToolbar(binding.toolbar)
        binding.toolbar.inflateMenu(R.menu.fragment_syvibex)
        binding.toolbar.setOnMenuItemClickListener(DispatchingAction(Ref.LongRef(), 0, this))
        // Each pull to refresh reloads the arrivals through the view model.
        binding.swipeRefresh.setOnRefreshListener { vm.reload(requireContext()) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the view's lifecycle scope, so loading stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            loadSyvibex(view, savedInstanceState)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The ticker must be removed here: each tick reposts itself even after napovediAdapter is
        // null, so without this it would keep running after the view is gone.
        handler.removeCallbacks(minuteTicker)
        napovediAdapter = null
        binding = null
    }

    /** Runs while the screen is started: fetches the arrivals and shows the view model's states. */
    suspend fun loadSyvibexExtras(savedInstanceState: Bundle?) = coroutineScope {
        // The reload starts before setUp, and coroutineScope returns only after every child
        // coroutine that setUp launches has finished.
        vm.reload(requireContext())
        SyvibexViewSetup(this@FragmentSyvibex, savedInstanceState).setUp(this)
    }

    companion object {
        @JvmStatic
        fun newInstance(stevilka: String) = FragmentSyvibex().apply {
            arguments = Bundle().apply { putString("stevilka", stevilka) }
        }

        /** Shows a message with its icon over the list, below the station's header. */
        @JvmStatic
        fun showStatus(fragment: FragmentSyvibex, icon: Int, message: Int, vararg args: Any?) {
            val binding = fragment.binding ?: return
            // When the header row is not laid out, the margin is 0 and the overlay starts at the
            // top of the list.
            val header = binding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView
            (binding.overlay.layoutParams as ViewGroup.MarginLayoutParams).topMargin = header?.bottom ?: 0
            binding.overlay.requestLayout()
            binding.statusIcon.setImageResource(icon)
            binding.statusText.text = fragment.getString(message, *args)
            // Cancelling a running animation and restoring full alpha keeps an earlier fade from
            // leaving the new message faded out.
            binding.overlay.animate().cancel()
            binding.overlay.alpha = 1f
            binding.overlay.visibility = View.VISIBLE
        }

        /**
         * For example, minutes 5 fills the updated_min_ago string's argument with 5.
         */
        @JvmStatic
        fun formatAge(fragment: FragmentSyvibex, minutes: Int): String =
            fragment.getString(R.string.updated_min_ago, minutes)
    }
}
