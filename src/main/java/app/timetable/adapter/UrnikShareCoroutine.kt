package app.timetable.adapter

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.cache.StopArrivalsAdapter
import com.alrevia.lpp.R
import com.alrevia.lpp.bus.brivolio.FragmentUrnik
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import provider.RootPathStrategy
import state.TimetableLoaded
import util.ContextUtils
import java.io.File
import java.io.IOException

class UrnikShareCoroutine(private val host: FragmentUrnik) {
    suspend operator fun invoke() {
        // Sharing does nothing on a restricted context.
        if (ContextUtils.isRestricted(host.requireContext())) {
            return
        } else {
            val current = host.viewModel.uiState.value
            val urnik = if (current is TimetableLoaded) current.timetable else null
            // Only a loaded timetable is rendered, on the IO dispatcher. A missing timetable or a
            // null render result ends the share quietly.
            val cached = if (urnik == null) {
                null
            } else {
                host.viewModel.timetableRenderer.get()
                withContext(Dispatchers.IO) { StopArrivalsAdapter(data = urnik).invoke() }
            } ?: return

            val ctx = host.requireContext()
            // This authority must match the one the file provider is declared with.
            val providerAuthority = "${ctx.packageName}.provider"
            val fileProvider = FileProvider.c(0, ctx, providerAuthority)
            val localCachedFile = cached
            val path = try {
                localCachedFile.canonicalPath
            } catch (e: IOException) {
                throw IllegalArgumentException("Failed to resolve canonical path for $localCachedFile")
            }
            // When several configured roots contain the file, the longest root path wins.
            val rootLocation = fileProvider.roots.let { mapping ->
                var longestMatch: MutableMap.MutableEntry<String, File>? = null
                val it = mapping.entries.iterator()
                while (it.hasNext()) {
                    val tempEntry = it.next()
                    val root = tempEntry.value.path
                    if (RootPathStrategy.isUnderRoot(path, root)) {
                        if (longestMatch == null || root.length > longestMatch.value.path.length) {
                            longestMatch = tempEntry
                        }
                    }
                }
                longestMatch
            } ?: throw IllegalArgumentException("Failed to find configured root that contains $path")

            // Strip the root and its separator. Example: root /data/cache and file
            // /data/cache/img/a.jpg give img/a.jpg.
            val rootPath = rootLocation.value.path
            val subPath: String =
                if (rootPath.endsWith("/")) {
                    path.substring(rootPath.length)
                } else {
                    path.substring(rootPath.length + 1)
                }
            // The URI path is the root's name followed by the encoded sub-path, with "/" kept
            // unescaped.
            val encodedSegments = buildList {
                this += Uri.encode(rootLocation.key)
                this += Uri.encode(subPath, "/")
            }

            val pathUri = Uri.Builder()
                .scheme("content")
                .authority(fileProvider.authority)
                .encodedPath(encodedSegments.joinToString("/"))
                .build()

            val emailIntent = Intent()
            emailIntent.action = Intent.ACTION_SEND
            // The receiving app can read the content URI only through this grant.
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            emailIntent.putExtra(Intent.EXTRA_STREAM, pathUri)
            emailIntent.type = "image/jpeg"
            host.startActivity(Intent.createChooser(emailIntent, host.resources.getText(R.string.urnik_share_intent)))
        }
    }
}
