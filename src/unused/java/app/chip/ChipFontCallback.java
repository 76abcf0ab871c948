/*
 * Font-load callback whose behaviour is chosen by kind. Kind 0 holds a Chip and re-applies its
 * text when the font loads. Any other kind holds a FontLoadState, marks it dirty and notifies its
 * callback. For kind 0 a failed load does nothing. For other kinds a synchronous load is skipped,
 * while an asynchronous load or a failure both notify.
 */
package app.chip;

import app.text.FontLoadState;
import app.text.LoadCallback;
import app.util.ViewBindings;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

public final class ChipFontCallback extends ViewBindings {
    public final int kind;
    /**
     * A Chip for kind 0 and a FontLoadState for any other kind; a mismatch throws
     * ClassCastException at the cast.
     */
    public final Object target;

    public ChipFontCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFontFailed(int reason) {
        switch (kind) {
            case 0:
                break;
            default: {
                // Mark the text as changed and tell the callback, if it is still there.
                FontLoadState state = (FontLoadState) target;
                state.dirty = true;
                LoadCallback callback = (LoadCallback) state.callbackRef.get();
                if (callback != null) {
                    callback.onChanged();
                }
                break;
            }
        }
    }

    @Override
    public void onFontLoaded(Typeface tf, boolean synchronous) {
        switch (kind) {
            case 0: {
                Chip chip = (Chip) target;
                ChipDrawable chipDrawable = chip.l;
                // Chooses between drawable field M and the chip's current text according to L0,
                // and sets it again so the loaded typeface is measured and drawn.
                chip.setText(chipDrawable.L0 ? chipDrawable.M : chip.getText());
                // requestLayout because the text width can change with the typeface, and
                // invalidate to redraw.
                chip.requestLayout();
                chip.invalidate();
                break;
            }
            default: {
                // A synchronous load returns here, without setting the dirty flag or notifying the
                // callback.
                if (synchronous) return;
                FontLoadState state = (FontLoadState) target;
                state.dirty = true;
                LoadCallback callback = (LoadCallback) state.callbackRef.get();
                if (callback != null) {
                    callback.onChanged();
                }
                break;
            }
        }
    }
}
