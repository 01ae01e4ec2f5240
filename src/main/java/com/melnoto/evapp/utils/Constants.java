package com.melnoto.evapp.utils;

/**
 * Values shared across screens.
 */
public final class Constants {
    /** EVLocation.redirectToLocation: the location was picked on the place search screen. */
    public static final int REDIRECTED_FROM_EDV = 1;

    private Constants() {
    }
}
