/*
 * Turns a cached file into a content URI. The file's canonical path is matched against the
 * provider's configured roots, and the longest matching root is cut off. The root's name with the
 * encoded remainder then becomes the path under the provider's authority. A path that cannot be
 * resolved, or lies under none of the roots, ends in IllegalArgumentException instead of a URI.
 */
package app.timetable.adapter

// FileProvider.getUriForFile (androidx.core library code: its SimplePathStrategy) as it was inlined in
// app/timetable/adapter/UrnikShareCoroutine.kt, moved unchanged; the share now calls the real method.

import android.net.Uri
import provider.RootPathStrategy

            val fileProvider = FileProvider.c(0, ctx, providerAuthority)
            val localCachedFile = cached
            val path = try {
                // The canonical path resolves symbolic links and . or .. segments, so the root
                // comparison works on the real location.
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
                        // The comparison is strict, so of two roots of equal length the one met
                        // first in the map's iteration stays.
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
                // Uri.encode escapes a "/" in the root name but keeps it in the sub-path. Example:
                // root brivolio and sub-path 10041/02_10041_2_1.jpg give the path
                // brivolio/10041/02_10041_2_1.jpg.
                this += Uri.encode(rootLocation.key)
                this += Uri.encode(subPath, "/")
            }

            val pathUri = Uri.Builder()
                .scheme("content")
                .authority(fileProvider.authority)
                .encodedPath(encodedSegments.joinToString("/"))
                .build()
