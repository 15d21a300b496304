/*
 * Produces random colors as #RRGGBB text through one lazily created instance, guarded by a
 * synchronized double check.
 */
package com.ralrato.teacher.utils;

import java.util.Random;

public class RandomColorGenerator {

    private static RandomColorGenerator instance;

    private RandomColorGenerator() {}

    public static RandomColorGenerator getInstance() {
        if (instance == null) {
            synchronized (RandomColorGenerator.class) {
                if (instance == null) {
                    instance = new RandomColorGenerator();
                }
            }
        }
        return instance;
    }

    public String randomHexColor() {
        Random random = new Random();
        String R = Integer.toHexString(random.nextInt(256)).toUpperCase();
        String G = Integer.toHexString(random.nextInt(256)).toUpperCase();
        String B = Integer.toHexString(random.nextInt(256)).toUpperCase();

        // Each channel is 0 to 255, and toHexString drops leading zeros, so values under 16 are
        // padded: 10 becomes A, then 0A.
        R = R.length() == 1 ? "0" + R : R;
        G = G.length() == 1 ? "0" + G : G;
        B = B.length() == 1 ? "0" + B : B;

        String color = "#" + R + G + B;

        return color;
    }
}
