/*
 * Pairs the long apnic with the AdConfig duff, which stays null unless set.
 */
package com.hd.car.wallpaper.best.wallpaper;

/**
 * Plain data holder: public fields only, no methods or validation.
 */
public class RemoteConfig {

    public long apnic;
    public AdConfig duff;
}
