/*
 * View outline provider with three behaviours chosen by kind. Kind 0 copies the outline from a
 * chip's drawable, or makes it transparent when there is none. Kind 1 sets a rounded rectangle
 * from a RoundRectOutline. Any other kind sets a path from a PathOutline. For kind 1 a null shape
 * or empty bounds, and for other kinds an empty path, leave the outline untouched.
 */
package app.chip;

import android.graphics.Outline;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.common.PathOutline;
import app.common.PathOutlineProvider;
import app.common.RoundRectOutline;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final int kind;
    public final Object target;

    public ChipOutlineProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        switch (kind) {
            case 0: {
                ChipDrawable d = ((Chip) target).l;
                if (d != null) {
                    d.getOutline(outline);
                } else {
                    // A transparent outline casts no shadow when the chip has no drawable.
                    outline.setAlpha(0.0f);
                }
                break;
            }
            case 1: {
                RoundRectOutline roundRectOutline = (RoundRectOutline) target;
                if (roundRectOutline.shape != null) {
                    if (!roundRectOutline.bounds.isEmpty()) {
                        RectF rect = roundRectOutline.bounds;
                        float f = roundRectOutline.cornerRadius;
                        // The bounds are truncated to int, so a left of 3.7 becomes 3; the corner
                        // radius stays a float.
                        outline.setRoundRect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom, f);
                    }
                }
                break;
            }
            default: {
                // The target must be a PathOutline, or the cast throws ClassCastException.
                PathOutlineProvider pathOutline = (PathOutline) target;
                if (!pathOutline.path.isEmpty()) {
                    outline.setPath(pathOutline.path);
                }
                break;
            }
        }
    }
}
