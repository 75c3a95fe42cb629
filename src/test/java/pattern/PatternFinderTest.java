/*
 * Tests PatternFinder.findPatterns on synthetic BitMatrix images. Start and end guard bars are
 * drawn with a module width of 2 pixels. The finder must return one set of eight corner points for
 * them. Random noise, or bars only 8 rows tall, must give no result.
 */
package pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.util.List;
import java.util.Random;

import org.junit.Test;

public class PatternFinderTest {
    /** Draws pattern's black runs (module width 2) from column x over rows top..bottom. */
    private static int draw(BitMatrix m, int[] pattern, int x, int top, int bottom) {
        // Even indices are black runs and odd indices white gaps; x moves on by each run's width
        // either way, and its final value lets the next bar start right after the pattern.
        for (int i = 0; i < pattern.length; i++) {
            if (i % 2 == 0) {
                m.setRegion(x, top, 2 * pattern[i], bottom - top + 1);
            }
            x += 2 * pattern[i];
        }
        return x;
    }

    @Test
    public void findsStartAndEndGuards() {
        BitMatrix m = new BitMatrix(150, 50);
        int afterStart = draw(m, PatternFinder.START_PATTERN, 10, 5, 34);
        // An 8-module bar placed right after the start pattern closes its last white gap.
        draw(m, new int[] {8}, afterStart, 5, 34); // a codeword bar closes the start pattern
        int afterEnd = draw(m, PatternFinder.END_PATTERN, 100, 5, 34);

        List<ResultPoint[]> found = PatternFinder.findPatterns(true, m);
        assertEquals(1, found.size());
        ResultPoint[] p = found.get(0);
        // Expected order: start pattern's outer edge at x = 10, end pattern's outer edge, start
        // pattern's inner edge, end pattern's inner edge at x = 100, each as a top row (5) and a
        // bottom row (34).
        float[][] expected = {{10, 5}, {10, 34}, {afterEnd, 5}, {afterEnd, 34},
                {afterStart, 5}, {afterStart, 34}, {100, 5}, {100, 34}};
        for (int i = 0; i < 8; i++) {
            assertEquals("x" + i, expected[i][0], p[i].getX(), 0f);
            assertEquals("y" + i, expected[i][1], p[i].getY(), 0f);
        }
    }

    @Test
    public void findsNothingInNoiseOrTooShortPatterns() {
        BitMatrix noise = new BitMatrix(150, 80);
        // The fixed seed 7 makes the noise image the same on every run.
        Random random = new Random(7);
        for (int y = 0; y < 80; y++) {
            for (int x = 0; x < 150; x++) {
                if (random.nextBoolean()) {
                    noise.set(x, y);
                }
            }
        }
        assertTrue(PatternFinder.findPatterns(true, noise).isEmpty());

        BitMatrix shortBars = new BitMatrix(150, 50);
        draw(shortBars, PatternFinder.START_PATTERN, 10, 5, 12); // 8 rows, under the 10 needed
        assertTrue(PatternFinder.findPatterns(false, shortBars).isEmpty());
    }
}
