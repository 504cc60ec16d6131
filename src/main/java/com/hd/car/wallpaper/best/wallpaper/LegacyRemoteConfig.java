/*
 * Firebase maps its public fields by name, so renaming a field changes the keys stored in the
 * node.
 */
package com.hd.car.wallpaper.best.wallpaper;

/**
 * The older version's remote node: version "detainees" and config "carrera". Plain data holder:
 * public fields only, no methods or validation.
 */
public class LegacyRemoteConfig {

    public long detainees;
    public devnath carrera;
}
