/*
 * An empty marker interface in the fragment's package; it declares no members.
 */
package com.alrevia.lpp.bus.brivolio;

public interface FragmentUrnik_GeneratedInjector {
}
