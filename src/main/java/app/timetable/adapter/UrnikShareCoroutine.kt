/*
 * Shares the timetable of the current viewer state as a JPEG. StopArrivalsAdapter turns the
 * timetable into a file on the IO dispatcher, FileProvider gives a content URI for that file, and
 * a chooser offers an ACTION_SEND intent carrying the URI. Nothing is shared when the context is
 * restricted, when the state is not a TimetableFile, or when no file comes back.
 */
package app.timetable.adapter

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.cache.StopArrivalsAdapter
import com.alrevia.lpp.R
import com.alrevia.lpp.bus.brivolio.FragmentUrnik
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.timetable.TimetableFile
import java.io.File
import java.io.IOException

class UrnikShareCoroutine(private val host: FragmentUrnik) {
    suspend operator fun invoke() {
        if (host.requireContext().isRestricted) {
            return
        } else {
            val current = host.viewModel.uiState.value
            val urnik = if (current is TimetableFile) current.timetable else null
            val cached = if (urnik == null) {
                null
            } else {
                host.viewModel.cacheManager.get()
                withContext(Dispatchers.IO) { StopArrivalsAdapter(data = urnik).invoke() }
            } ?: return

            val ctx = host.requireContext()
            // This authority must match a FileProvider declared for the app, or getUriForFile
            // throws.
            val providerAuthority = "${ctx.packageName}.provider"


            val pathUri = FileProvider.getUriForFile(ctx, providerAuthority, cached)

            val emailIntent = Intent()
            emailIntent.action = Intent.ACTION_SEND
            // Lets the app picked in the chooser read the content URI.
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            emailIntent.putExtra(Intent.EXTRA_STREAM, pathUri)
            emailIntent.type = "image/jpeg"
            host.startActivity(Intent.createChooser(emailIntent, host.resources.getText(R.string.urnik_share_intent)))
        }
    }
}

/** The share menu item of the viewer: runs the share in the view's lifecycle scope. */
fun FragmentUrnik.shareTimetable() {
    // The job is cancelled when the view is destroyed, so a share does not outlive its view.
    viewLifecycleOwner.lifecycleScope.launch { UrnikShareCoroutine(this@shareTimetable)() }
}
