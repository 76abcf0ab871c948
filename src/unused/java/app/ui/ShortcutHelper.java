/*
 * Two static helpers: one starts a ShortcutInfo.Builder for a context and shortcut id, and the
 * other sets the content MIME types on an EditorInfo.
 */
package app.ui;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.view.inputmethod.EditorInfo;

public abstract class ShortcutHelper {
    public static ShortcutInfo.Builder newShortcutBuilder(
            Context context,
            String id
    ) {
        return new ShortcutInfo.Builder(context, id);
    }

    public static void setContentMimeTypes(
            EditorInfo editorInfo,
            String[] contentMimeTypes
    ) {
        editorInfo.contentMimeTypes = contentMimeTypes;
    }
}
