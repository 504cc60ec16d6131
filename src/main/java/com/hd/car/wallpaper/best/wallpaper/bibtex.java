package com.hd.car.wallpaper.best.wallpaper;

/**
 * Plain data holder: public fields only, no methods or validation.
 */
public class bibtex {

    public long apnic;
    public texts duff;
}
