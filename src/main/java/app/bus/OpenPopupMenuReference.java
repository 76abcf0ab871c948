/*
 * Wraps one of three no-argument methods as a Kotlin Function0 bound to a receiver, choosing the
 * method by kind instead of by reflection.
 */
package app.bus;

import app.syvibex.select.StopHeaderViewHolder;

import com.alrevia.lpp.FragmentNastavitve;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Reference to a no-argument method of the receiver: kind 0 FragmentNastavitve.selectLanguage, kind
 * 1 FragmentNastavitve.selectNightMode, kind 2 StopHeaderViewHolder.openPopupMenu.
 */
public final class OpenPopupMenuReference extends FunctionReferenceImpl implements Function0 {
    public final int kind;

    public OpenPopupMenuReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Any kind other than 0 and 1 takes the default branch. Each branch casts the bound
        // receiver to the type it needs, so a mismatched receiver throws ClassCastException.
        switch (kind) {
            case 0:
                ((FragmentNastavitve) getBoundReceiver()).selectLanguage();
                break;
            case 1:
                ((FragmentNastavitve) getBoundReceiver()).selectNightMode();
                break;
            default:
                ((StopHeaderViewHolder) getBoundReceiver()).openPopupMenu();
                break;
        }
        // Always returns Unit, as a Function0 standing in for a method that returns nothing must.
        return Unit.INSTANCE;
    }
}
