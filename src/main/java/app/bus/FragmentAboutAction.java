package app.bus;

import app.browser.TabIntentBuilder;
import app.fragment.FragmentHost;
import app.fragment.LaunchIntent;
import app.functions.Action0;
import app.jvm.LambdaBase;
import app.lang.Done;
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

/**
 * Action for the about screen. Kind 0 starts a mail intent, kind 1 opens the attributions screen,
 * and any other kind opens the privacy page in a browser tab.
 */
public final class FragmentAboutAction extends LambdaBase implements Action0 {
    public final FragmentAbout about;
    public final int kind;

    public FragmentAboutAction(FragmentAbout fragmentAbout, int i) {
        this.kind = i;
        this.about = fragmentAbout;
        super(0);
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Skipped while a monkey test drives the UI, so automated runs never leave the app
                // for a mail client.
                if (!ActivityManager.isUserAMonkey()) {
                    FragmentHost host = this.about;
                    // requireContext throws if the fragment is detached. A gone context skips the
                    // intent quietly.
                    if (!Tools.isContextGone(host.requireContext())) {
                        try {
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("message/rfc822");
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
                return Done.INSTANCE;
            }
            case 1: {
                TwoScreenLayout mainFrameLayout = this.about.mainFrameLayout;
                mainFrameLayout.openFragment(new FragmentAttributions());
                return Done.INSTANCE;
            }
            default: {
                FragmentHost host2 = this.about;
                Context context = host2.requireContext();
                if (!Tools.isContextGone(context)) {
                    TabIntentBuilder builder = new TabIntentBuilder();
                    // The same enter and exit animations are used in AttributionViewHolder, so
                    // keep the two in step.
                    builder.activityOptions = ActivityOptions.makeCustomAnimation(context, 2130772013, 2130771997);
                    LaunchIntent launch = builder.build();
                    Uri uri = Uri.parse("https://www.lpp-app.example/lpp/privacy_policy_new.html");
                    Intent intent = (Intent) launch.intent;
                    intent.setData(uri);
                    // The options bundle from the builder must go along with the intent, or the
                    // custom animations are lost.
                    context.startActivity(intent, (Bundle) launch.options);
                }
                return Done.INSTANCE;
            }
        }
    }
}
