/*
 * Directory helper that throws instead of returning a boolean.
 */
package app.io

import java.io.File
import java.io.IOException

/** Creates the directory when missing and returns it. */
fun File.ensureDirectory(): File {
    // mkdirs also creates missing parents. If a plain file holds the path, it fails and an
    // IOException is thrown.
    if (!isDirectory && !mkdirs()) throw IOException("Failed to create directory $path")
    return this
}
