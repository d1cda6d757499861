package com.bravomex.camera.album;

/**
 * Leaves a media file out of the album when filter returns true for one of its attributes.
 */
public interface Filter<T> {
    boolean filter(T attribute);
}
