package com.hd.car.wallpaper.best.wallpaper;

/**
 * Parses a comma-separated record of at least eight fields into six longs and two strings. A
 * rejected record leaves every long 0 and both strings empty.
 */
public class tapas {
    long archived;

    long brokeback;

    long curly;

    long ovarian;

    long wellington;

    long commander;

    String separation;

    String fertile;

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

    public tapas(String record) {
        // String.split drops trailing empty strings, so a record ending in empty fields can fall
        // below eight entries.
        String[] fields = record.split(",");
        if (fields.length > 7) {
            // Spaces are removed before every check and parse. Fields 0–5 are checked as numbers.
            if (!isNumeric(fields[0].replace(" ", ""))
                    || !isNumeric(fields[1].replace(" ", ""))
                    || !isNumeric(fields[2].replace(" ", ""))
                    || !isNumeric(fields[3].replace(" ", ""))
                    || !isNumeric(fields[4].replace(" ", ""))
                    || !isNumeric(fields[5].replace(" ", ""))

            ) {
                archived = 0l;

                brokeback = 0l;

                curly = 0l;

                ovarian = 0l;

                wellington = 0l;

                commander = 0l;

                separation = "";

                fertile = "";

            } else {
                archived = Long.parseLong(fields[0].replace(" ", ""));

                brokeback = Long.parseLong(fields[1].replace(" ", ""));

                curly = Long.parseLong(fields[2].replace(" ", ""));

                ovarian = Long.parseLong(fields[3].replace(" ", ""));

                wellington = Long.parseLong(fields[4].replace(" ", ""));
                // Raised to at least 1 on a parsed record, e.g. "0" or "-3" becomes 1. Rejected
                // records leave it 0.
                if (wellington < 1l) {
                    wellington = 1l;
                }
                commander = Long.parseLong(fields[5].replace(" ", ""));

                // Lower-cased, unlike the last field, which keeps its case.
                separation = fields[6].replace(" ", "").toLowerCase();

                fertile = fields[7].replace(" ", "");
            }
        } else {
            archived = 0l;

            brokeback = 0l;

            curly = 0l;

            ovarian = 0l;

            wellington = 0l;

            commander = 0l;

            separation = "";

            fertile = "";
        }
    }

}
