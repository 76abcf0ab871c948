/*
 * Declares an empty interface with no members.
 */
package com.alrevia.lpp;

public interface FragmentDebug_GeneratedInjector {
}
