/*
 * Returns how many bytes are free where a file lives, or null if the lookup throws. Below API 26
 * it uses File.getUsableSpace; from 26 on it resolves the file's storage volume UUID through
 * StorageManager and asks for its allocatable bytes.
 */
package app.storage2;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;

import java.io.File;
import java.util.UUID;

import android.util.Log;
import kotlin.jvm.internal.Intrinsics;

public final class FreeSpaceChecker {
	
	public static final FreeSpaceChecker instance = new FreeSpaceChecker();
	
	public static Long getFreeSpace(File file, Context context) {
		Intrinsics.checkNotNullParameter(file, "<this>");
		Intrinsics.checkNotNullParameter(context, "context");
		
		try {
			// getUsableSpace on older versions
			if(Build.VERSION.SDK_INT < 26) {
				return file.getUsableSpace();
			}
			Object service = ContextCompat.getSystemService(context, StorageManager.class);
			Intrinsics.checkNotNull(service);
			StorageManager storage = (StorageManager) service;
			UUID uuid = storage.getUuidForPath(file);
			Intrinsics.checkNotNullExpressionValue(uuid, "getUuidForPath(...)");
			// Allocatable bytes can include cached data the system is able to clear, so this may
			// exceed the usable-space figure.
			return storage.getAllocatableBytes(uuid);
		} catch(Exception e) {
			Log.w("FreeSpaceChecker", "Failed to look up usable space", e);
			// Null means the size is unknown, which is distinct from zero free bytes.
			return null;
		}
	}
}
