/*
 * Stand-in for me.jessyan:autosize (AndroidAutoSize), which no Maven repository serves: only the
 * members this app calls. An activity implementing CustomAdapt chooses how it is adapted.
 */
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    /**
     * true: the screen width spans getSizeInDp dp; false: the screen height does.
     */
    boolean isBaseOnWidth();

    /**
     * The design size in dp; 0 takes the app's design width or height from the manifest.
     */
    float getSizeInDp();
}
