package com.taldaria.slot_machine;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
