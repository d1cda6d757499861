/*
 * Stand-in for me.jessyan:autosize (AndroidAutoSize), which no Maven repository serves: only the
 * members this app calls. An activity implementing CancelAdapt keeps the system density.
 */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
