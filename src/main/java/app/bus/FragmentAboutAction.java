/*
 * Zero-argument action for the about screen, chosen by kind. Kind 0 opens a mail composer
 * addressed to the developer, kind 1 opens the attributions pane, and any other kind opens the
 * privacy policy page in a Custom Tab. Every branch returns Unit. If the mail app cannot be
 * started, a message dialog is shown instead of letting the exception propagate.
 */
package app.bus;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import com.alrevia.lpp.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.misc.Tools;
import app.ui.BusActivity;

import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alrevia.lpp.FragmentAbout;
import com.alrevia.lpp.FragmentAttributions;
import com.alrevia.twoscreenlayout.TwoScreenLayout;

public final class FragmentAboutAction extends Lambda implements Function0 {
    public final FragmentAbout about;
    public final int kind;

    public FragmentAboutAction(FragmentAbout fragmentAbout, int i) {
        super(0);
        this.kind = i;
        this.about = fragmentAbout;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // isUserAMonkey is true during automated monkey runs, and in that case the
                // composer is not opened.
                if (!ActivityManager.isUserAMonkey()) {
                    Fragment host = this.about;
                    if (!Tools.isContextGone(host.requireContext())) {
                        try {
                            Intent intent = new Intent("android.intent.action.SEND");
                            // The message/rfc822 type limits the handlers offered to mail apps.
                            intent.setType("message/rfc822");
                            // EXTRA_EMAIL takes a String array, even when there is only one
                            // recipient.
                            intent.putExtra("android.intent.extra.EMAIL", new String[]{"developer@lpp-app.example"});
                            host.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            BusActivity.showMessageDialog((BusActivity) host.requireActivity(), 2131820574);
                        } catch (Exception e2) {
                            Tools.logError("FragmentAbout", "send mail error", e2);
                            BusActivity.showMessageDialog((BusActivity) host.requireActivity(), 2131820574);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Every call opens a new FragmentAttributions instance.
                this.about.paneLayout.openPane(new FragmentAttributions());
                return Unit.INSTANCE;
            }
            default: {
                Fragment host2 = this.about;
                Context context = host2.requireContext();
                // Same Custom Tab launch as AttributionViewHolder: nothing starts if the context
                // is gone, and the start animations travel in startAnimationBundle.
                if (!Tools.isContextGone(context)) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setStartAnimations(context, R.anim.slide_in_right, R.anim.fade_out);
                    CustomTabsIntent launch = builder.build();
                    Uri uri = Uri.parse("https://www.lpp-app.example/lpp/privacy_policy_new.html");
                    Intent intent = (Intent) launch.intent;
                    intent.setData(uri);
                    context.startActivity(intent, launch.startAnimationBundle);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
