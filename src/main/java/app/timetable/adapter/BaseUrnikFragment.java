package app.timetable.adapter;

import app.bus.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.alrevia.lpp.bus.brivolio.FragmentUrnik;
import com.alrevia.lpp.bus.brivolio.FragmentUrnik_GeneratedInjector;

import f4.j_2;

import n1.d_2;

import u1.f_2;

public abstract class BaseUrnikFragment extends BaseFragment {
  public j_2 injectedContext;

  public boolean contextReady;

  /**
   * Makes inject() run at most once, even though both attach callbacks call it.
   */
  public boolean injected = false;

  @Override
  public final void A(Context context) {
    super.A(context);
    ensureComponent();
    inject();
  }

  @Override
  public final LayoutInflater G(Bundle savedInstanceState) {
    LayoutInflater inflater = super.G(savedInstanceState);
    // The inflater is cloned with a context built from it and this fragment, so inflated views get
    // that context rather than the plain one.
    return inflater.cloneInContext(new j_2(inflater, this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      FragmentUrnik_GeneratedInjector injector = (FragmentUrnik_GeneratedInjector) c();
      FragmentUrnik fragment = (FragmentUrnik) this;
      injector.getClass();
    }
  }

  public final void ensureComponent() {
    if (injectedContext == null) {
      // Built only once; later calls keep this first object even if super.m() changes.
      injectedContext = new j_2(super.m(), this);
      contextReady = d_2.u(super.m());
    }
  }

  @Override
  public final Context m() {
    // Returns null only when there is no base context and contextReady is false; otherwise the
    // wrapper is created on demand.
    if (super.m() == null && !contextReady) {
      return null;
    }
    ensureComponent();
    return injectedContext;
  }

  @Override
  public final void z(Activity activity) {
    super.z(activity);
    // Attaching again to a different activity fails here, because the object built on first attach
    // still refers to the old one.
    f_2.f(injectedContext == null || f4.h.b(injectedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponent();
    inject();
  }
}
