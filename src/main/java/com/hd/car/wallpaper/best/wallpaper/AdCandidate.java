/*
 * Splits one comma-separated line into eight fields and stores them on the object: the first six
 * parsed as longs, the seventh lower-cased and the eighth kept as written. The constructor calls
 * isNumeric on each numeric field before any Long.parseLong runs, so a malformed record is
 * rejected as a whole rather than throwing part way through. For example, "5, 3,5,0,0,10,Net,a b"
 * gives maxDailyShows 5, interstitialInterval 3, interval 1 (raised from 0), network "net" and
 * placementId "ab".
 */
package com.hd.car.wallpaper.best.wallpaper;

/**
 * Parses a comma-separated record of at least eight fields into six longs and two strings. A
 * rejected record leaves every long 0 and both strings empty.
 */
public class AdCandidate {
    long maxDailyShows;

    long interstitialInterval;

    long maxDailyClicks;

    long skipCount;

    long interval;

    long maxDisplays;

    String network;

    String placementId;

    /**
     * A value outside the long range also returns false, so an overflowing field rejects the
     * record here instead of throwing later in the constructor.
     */
    public boolean isNumeric(String str) {
        try {
            // Long.parseLong accepts a leading sign, so "-5" counts as numeric; an empty string
            // does not.
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public AdCandidate(String record) {
        // String.split drops trailing empty strings, so a record ending in empty fields can fall
        // below eight entries.
        String[] fields = record.split(",");
        // Any field past index 7 is ignored, so a placement id that itself contains a comma keeps
        // only the part before that comma.
        if (fields.length > 7) {
            // Spaces are removed before every check and parse. Fields 0–5 are checked as numbers.
            if (!isNumeric(fields[0].replace(" ", ""))
                    || !isNumeric(fields[1].replace(" ", ""))
                    || !isNumeric(fields[2].replace(" ", ""))
                    || !isNumeric(fields[3].replace(" ", ""))
                    || !isNumeric(fields[4].replace(" ", ""))
                    || !isNumeric(fields[5].replace(" ", ""))

            ) {
                // One bad field among the first six rejects the whole record even when the rest
                // are valid: "5,x,5,0,1,10,n,p" leaves every long 0.
                maxDailyShows = 0l;

                interstitialInterval = 0l;

                maxDailyClicks = 0l;

                skipCount = 0l;

                interval = 0l;

                maxDisplays = 0l;

                network = "";

                placementId = "";

            } else {
                // Each parse repeats the space removal used in the check, so these parses cannot
                // throw once the check has passed.
                maxDailyShows = Long.parseLong(fields[0].replace(" ", ""));

                interstitialInterval = Long.parseLong(fields[1].replace(" ", ""));

                maxDailyClicks = Long.parseLong(fields[2].replace(" ", ""));

                skipCount = Long.parseLong(fields[3].replace(" ", ""));

                interval = Long.parseLong(fields[4].replace(" ", ""));
                // Raised to at least 1 on a parsed record, e.g. "0" or "-3" becomes 1. Rejected
                // records leave it 0.
                if (interval < 1l) {
                    interval = 1l;
                }
                // Unlike interval, this field has no lower bound, so a negative value is kept as
                // parsed.
                maxDisplays = Long.parseLong(fields[5].replace(" ", ""));

                // Lower-cased, unlike the last field, which keeps its case.
                network = fields[6].replace(" ", "").toLowerCase();

                placementId = fields[7].replace(" ", "");
            }
        } else {
            // Seven or fewer fields, an empty record included, since "".split(",") gives a single
            // empty field.
            maxDailyShows = 0l;

            interstitialInterval = 0l;

            maxDailyClicks = 0l;

            skipCount = 0l;

            interval = 0l;

            maxDisplays = 0l;

            network = "";

            placementId = "";
        }
    }

}
