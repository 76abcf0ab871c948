/*
 * Forwards a view click to FragmentShema.toggleControls(). The `kind` field picks a switch branch,
 * and both branches make the same call. The Intrinsics check throws if the fragment reference is
 * null.
 */
package app.ui;

import android.view.View;

import com.alrevia.lpp.bus.FragmentShema;

import kotlin.jvm.internal.Intrinsics;

public final class SchemeClickListener implements View.OnClickListener {
    public final int kind;
    public final FragmentShema fragment;

    public SchemeClickListener(FragmentShema fragmentShema, int i) {
        this.kind = i;
        this.fragment = fragmentShema;
    }

    @Override
    public final void onClick(View view) {
        FragmentShema this_ = this.fragment;
        switch (this.kind) {
            case 0:
                int i = FragmentShema.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.toggleControls();
                return;
            default:
                int i2 = FragmentShema.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.toggleControls();
                return;
        }
    }
}
