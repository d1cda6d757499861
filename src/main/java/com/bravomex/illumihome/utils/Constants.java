package com.bravomex.illumihome.utils;

public class Constants {

    /**
     * Feature flags of a light that reports none (16 flags, as the 5A0B02 reply gives them):
     * [1..6] the white, colour, music, voice (microphone), scene and DIY pages, [7] timers,
     * [8] sections, [10] 15 segments, [11] 18 segments. Such a light gets every page and timers,
     * no sections.
     */
    public static final int[] DEFAULT_FUN = {1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0};
}
