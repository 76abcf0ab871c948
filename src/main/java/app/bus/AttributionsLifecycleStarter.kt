package app.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.timetable.AttributionsLoader
import com.alrevia.lpp.FragmentAttributions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun AttributionsLifecycleStarter(fragment: FragmentAttributions) {
        // Block reruns each time the view reaches STARTED and is cancelled on stop.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val viewModel = fragment.viewModel
            val applicationContext = fragment.requireContext().applicationContext
            // viewModelScope outlives the stop, so each restart launches another load.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                AttributionsLoader(
                    viewModel,
                    applicationContext
                )
            }
            fragment.viewModel.uiState.collect(attributionsCollector(fragment))
        }
    }
