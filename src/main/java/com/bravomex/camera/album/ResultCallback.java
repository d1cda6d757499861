package com.bravomex.camera.album;

/**
 * Receives what the album screen hands back when it is done.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
