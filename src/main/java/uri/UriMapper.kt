/*
 * Coil calls map for each Uri. canHandle decides which forms the chosen mode accepts, and map
 * returns null for everything else.
 */
package uri

import android.net.Uri
import coil.map.Mapper
import coil.request.Options
import java.io.File

// Type 0 maps file URIs to files; any other type maps android.resource URIs by name to URIs by id.
class UriMapper(private val type: Int) : Mapper<Uri, Any> {

    override fun map(data: Uri, options: Options): Any? {
        return if (type == 0) mapFile(data, options) else mapAndroidResource(data, options)
    }

    private fun mapFile(
        data: Uri,
        options: Options
    ) = if (data.canHandle()) {
        // A file: URI becomes its path, while a scheme-less absolute path such as /sdcard/a.png
        // becomes a File of the whole string.
        if (data.scheme == "file") {
            data.path?.let { File(it) }
        } else {
            File(data.toString())
        }
    } else {
        null
    }

    private fun mapAndroidResource(data: Uri, options: Options) = if (data.canHandle()) {
        val authority = data.authority ?: ""
        // Loads the other package's resources, so an unknown package makes
        // getResourcesForApplication throw.
        val packageResources = options.context.packageManager.getResourcesForApplication(
            authority
        )
        // canHandle has guaranteed exactly two segments, type then name, for example
        // drawable/icon.
        val type = data.pathSegments[0]
        val name = data.pathSegments[1]
        val id = packageResources.getIdentifier(name, type, authority)
        if (id != 0) {
            Uri.parse("android.resource://$authority/$id")
        } else {
            throw IllegalStateException("Invalid android.resource URI: $data")
        }
    } else {
        null
    }

    fun Uri.canHandle(): Boolean {
        return if (type == 0) {
            // file:///android_asset/ URIs are not handled here
            if (!(scheme == "file" && pathSegments.firstOrNull() == "android_asset")) {
                (scheme == null || scheme == "file") &&
                        (path ?: "").startsWith('/') && pathSegments
                    .firstOrNull() != null
            } else {
                false
            }
        } else {
            // Resource URIs need a non-blank package authority and exactly two type/name segments,
            // so id-form URIs, which have one segment, are rejected.
            scheme == "android.resource"
                    && !authority.isNullOrBlank()
                    && pathSegments.size == 2
        }
    }
}
