/*
 * Holds an image width and height, built from ints or strings, and prints them as width, 'x',
 * height.
 */
package com.soldarix.lib.image;

import com.soldarix.lib.date.Logger;

/** Image resolution holder. */
public class Resolution {

    public int width = 0;
    public int height = 0;
    public static final String SEPARATOR = "x";

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Parse resolution in format '1232x3240'*/
    public Resolution(String rawResolution) {
        if (rawResolution != null && !rawResolution.equals("")) {
            String[] resParts = rawResolution.split(SEPARATOR);
            // Only input with exactly two parts is parsed: '1232x3240' gives 1232 and 3240, while
            // '1232' leaves both at 0, which isValid rejects.
            if (resParts != null && resParts.length != 0 && resParts.length == 2) {
                try {
                    this.width = Integer.parseInt(resParts[0]);
                    this.height = Integer.parseInt(resParts[1]);
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }
    }

    public Resolution(String width, String height) {
        try {
            // Parse errors are ignored: ('640', 'abc') sets width to 640 and leaves height at 0,
            // so isValid returns false.
            this.width = Integer.parseInt(width);
            this.height = Integer.parseInt(height);
        } catch (Exception e) {
        }
    }

    public static boolean isValid(Resolution res) {
        // Only null and zero sides are rejected; negative sizes pass.
        return (res != null && res.width != 0 && res.height != 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(width);
        sb.append(SEPARATOR);
        sb.append(height);
        return sb.toString();
    }

}
