/*
 * Five longs, four strings and eight whom strings paired by number; FreedTest's publish edits only
 * deals, whom21 and whom22 before uploading.
 */
package com.hd.car.wallpaper.best.wallpaper;

/**
 * The older version's config, stored by Gson as JSON in the "joystick" preference and kept in the
 * remote node under "carrera". Plain data holder: public fields only.
 */
public class devnath {

    public long improving, ibraheem, clint, coaches, quad;
    public String sunil, bleed, perl, deals;
    public String whom11, whom12, whom21, whom22, whom31, whom32, whom41, whom42;
}
