/*
 * Binds one attribution row and, when its card is tapped, opens that attribution's license URL in
 * a Custom Tab. The constructor registers the holder itself as the card's click listener.
 */
package app.bus;

import app.bindings.FragmentStationMapBinding;
import androidx.browser.customtabs.CustomTabsIntent;
import com.alrevia.lpp.R;
import app.misc.Tools;
import androidx.recyclerview.widget.RecyclerView;
import app.timetable.Attribution;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.card.MaterialCardView;

public final class AttributionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final FragmentStationMapBinding binding;
    /**
     * Must be set before the card is tapped, because onClick reads attribution.license without a
     * null check.
     */
    public Attribution attribution;

    public AttributionViewHolder(FragmentStationMapBinding fragmentStationMapBinding) {
        super((MaterialCardView) fragmentStationMapBinding.root);
        this.binding = fragmentStationMapBinding;
        ((MaterialCardView) fragmentStationMapBinding.root).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        // When Tools.isContextGone reports the context as gone, the tap starts nothing.
        if (!Tools.isContextGone(context)) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            // Slide-in for the new tab and fade-out for this screen. They take effect only because
            // the bundle from the built intent is passed to startActivity below.
            builder.setStartAnimations(context, R.anim.slide_in_right, R.anim.fade_out);
            CustomTabsIntent launch = builder.build();
            Uri uri = Uri.parse(this.attribution.license);
            Intent intent = (Intent) launch.intent;
            // The license string becomes the intent data, and startAnimationBundle carries the
            // animations set on the builder.
            intent.setData(uri);
            context.startActivity(intent, launch.startAnimationBundle);
        }
    }
}
