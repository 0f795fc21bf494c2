/*
 * Returns random ints in 0..bound-1 from a clock-seeded Random that exists only after
 * construction.
 */
package com.ralvivo.tank1975;

import java.util.Random;

public final class RandomUtil {
    private static Random random;

    public RandomUtil() {
        random = new Random();
        random.setSeed(System.currentTimeMillis());
    }

    public static int nextBounded(int bound) {
        return (random.nextInt() >>> 1) % bound;
    }
}
