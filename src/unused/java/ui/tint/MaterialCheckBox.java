/*
 * Checkbox that can tint its button from theme colors. When theme colors are switched on, a
 * four-state tint list is built from three resolved theme attributes, cached, and set on the
 * button. On attach the tint is applied again only when the button has no tint.
 */
package ui.tint;

import color.ThemeColors;

import compat.ButtonTints;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import widget.BaseCheckBox;

public final class MaterialCheckBox extends BaseCheckBox {
    /**
     * The four state sets run as enabled checked, enabled unchecked, disabled checked, disabled
     * unchecked; a negated attribute matches when that state is absent, and each set's index lines
     * up with the colors array.
     */
    public static final int[][] STATE_COLORS = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and then reused on every later call.
        if (this.tintList == null) {
            int[] colors = new int[4];
            int checkedColor = ThemeColors.resolveColor(this, 2130903284);
            int uncheckedColor = ThemeColors.resolveColor(this, 2130903303);
            int backgroundColor = ThemeColors.resolveColor(this, 2130903326);
            // Each color combines the background with the checked or unchecked color: 1.0 for
            // enabled checked, 0.54 for enabled unchecked, and 0.38 for both disabled states.
            colors[0] = ThemeColors.layer(backgroundColor, 1.0f, checkedColor);
            colors[1] = ThemeColors.layer(backgroundColor, 0.54f, uncheckedColor);
            colors[2] = ThemeColors.layer(backgroundColor, 0.38f, uncheckedColor);
            colors[3] = ThemeColors.layer(backgroundColor, 0.38f, uncheckedColor);
            this.tintList = new ColorStateList(STATE_COLORS, colors);
        }
        return this.tintList;
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the theme tint only if no tint list is on the button, so a tint already present
        // is kept.
        if (this.useMaterialThemeColors && ButtonTints.getTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public MaterialCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            ButtonTints.setTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Passing null removes the button tint.
            ButtonTints.setTintList(this, null);
        }
    }
}
