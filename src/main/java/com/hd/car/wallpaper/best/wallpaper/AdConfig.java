/*
 * Eighteen simulated strings named on a three-by-six grid, five longs and four strings, with no
 * constructor or methods; RemoteConfig holds one instance under duff.
 */
package com.hd.car.wallpaper.best.wallpaper;

/**
 * Filled by Gson from the JSON in the "column" preference. Field names must match the JSON keys;
 * absent keys leave strings null and longs 0.
 */
public class AdConfig {


    public String simulated11, simulated12, simulated13, simulated14, simulated15, simulated16;
    public String simulated21, simulated22, simulated23, simulated24, simulated25, simulated26;
    public String simulated31, simulated32, simulated33, simulated34, simulated35, simulated36;
    public long tickets, butterfly, positive, shadab, elevator;
    public String bnet, machines, hague, specific;

}
