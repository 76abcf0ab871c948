/*
 * Empty marker interface for FragmentTrip injection; it declares no methods.
 */
package com.alrevia.lpp.bus;

public interface FragmentTrip_GeneratedInjector {
}
