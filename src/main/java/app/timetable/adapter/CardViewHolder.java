/*
 * Binds one card row. The MaterialCardView in binding.first is the item view. Only the
 * MaterialButton in binding.second responds to clicks, and each click runs onAction through
 * ClickHandler.
 */
package app.timetable.adapter;

import app.ui.TaskDispatcher;

import app.brivolio.maintenance.BrivolioTaskHolder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class CardViewHolder extends BaseViewHolder {
    /**
     * The cast throws if binding.first is not a MaterialCardView.
     */
    private static MaterialCardView rootView(BrivolioTaskHolder binding) {
        MaterialCardView textView = (MaterialCardView) binding.first;
        Intrinsics.checkNotNullExpressionValue(textView, "getRoot(...)");
        return textView;
    }

    public final Function0 onAction;
    public final BrivolioTaskHolder binding;

    public CardViewHolder(BrivolioTaskHolder binding, TaskDispatcher onAction) {
        super(rootView(binding));
        this.binding = binding;
        this.onAction = onAction;

        // Kind 0 selects ClickHandler's branch that casts the target to CardViewHolder and invokes
        // onAction. Any other kind would cast this holder to the wrong type.
        ClickHandler clickHandler = new ClickHandler(0, this);
        ((MaterialButton) binding.second).setOnClickListener(clickHandler);
    }
}
