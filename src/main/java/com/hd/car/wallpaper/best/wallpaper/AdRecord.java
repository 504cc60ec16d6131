/*
 * Holds a devnath entry with a long timestamp, as public fields.
 */
package com.hd.car.wallpaper.best.wallpaper;

public class AdRecord {
    public devnath entry;
    public long timestamp;
}
