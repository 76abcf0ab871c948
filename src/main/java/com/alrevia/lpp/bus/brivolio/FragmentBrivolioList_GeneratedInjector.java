package com.alrevia.lpp.bus.brivolio;

/**
 * Declares no members; FragmentBrivolioList does not implement it.
 */
public interface FragmentBrivolioList_GeneratedInjector {
}
