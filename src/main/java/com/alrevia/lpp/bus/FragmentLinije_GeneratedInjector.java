/*
 * Empty interface that declares no methods and holds no state.
 */
package com.alrevia.lpp.bus;

public interface FragmentLinije_GeneratedInjector {}
