package com.fendavel.stadium.activities;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
