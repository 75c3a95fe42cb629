/*
 * Locates start and end guard patterns in a ZXing BitMatrix and returns, for each barcode found,
 * eight corner points of its two guards. findPatterns drives the search by calling
 * findVerticalPattern once for the start pattern and once for the end pattern. findVerticalPattern
 * scans rows and calls findGuardPattern on each one, which in turn scores candidate runs with
 * patternMatchVariance. findVerticalPattern passes one counters array to every findGuardPattern
 * call, and findGuardPattern clears it first. Rows are probed every 5 rows until a first hit, then
 * walked one row at a time to find the top and bottom edges.
 */
package pattern;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PatternFinder {
    /**
     * Target slots in findPatterns' eight-point array for the four start-pattern points: top-left
     * goes to 0, top-right to 4, bottom-left to 1 and bottom-right to 5.
     */
    public static final int[] LEFT_ORDER = {
            0,
            4,
            1,
            5
    };

    /**
     * Same mapping for the end pattern: top-left goes to 6, top-right to 2, bottom-left to 7 and
     * bottom-right to 3, so slots 0 to 3 hold the outer corners.
     */
    public static final int[] RIGHT_ORDER = {
            6,
            2,
            7,
            3
    };

    /**
     * Run widths in modules, alternating black and white and starting with black; the eight widths
     * sum to 17 modules.
     */
    public static final int[] START_PATTERN = {8, 1, 1, 1, 1, 1, 1, 3};

    /**
     * Nine runs summing to 18 modules, matched the same way as START_PATTERN.
     */
    public static final int[] END_PATTERN = new int[]{7, 1, 1, 3, 1, 1, 1, 2, 1};

    /**
     * Returns one eight-point array per barcode, or an empty list; with multiple false it stops
     * after the first hit. start_x carries over between passes, so a pass with no start pattern
     * still searches from the previous column.
     */
    public static List<ResultPoint[]> findPatterns(boolean multiple, BitMatrix image) {

        ArrayList results = new ArrayList<>();
        int start_x = 0;
        int start_y = 0;
        boolean foundBarcodeInRow = false;

        while (true) {
            int height = image.getHeight();
            if (start_y >= height) {
                return results;
            }
            int width = image.getWidth();

            ResultPoint[] patternInfo = new ResultPoint[8];

            // The start search begins at column start_x, and its top-right corner then sets where
            // the end search begins.
            ResultPoint[] leftInfo = findVerticalPattern(
                    image, height, width, start_y, start_x, START_PATTERN);
            for (int j = 0; j < LEFT_ORDER.length; j++) {
                patternInfo[LEFT_ORDER[j]] = leftInfo[j];
            }

            int right_y = start_y;
            if (patternInfo[4] != null) {
                start_x = (int) patternInfo[4].getX();
                right_y = (int) patternInfo[4].getY();
            }
            ResultPoint[] rightInfo = findVerticalPattern(
                    image, height, width, right_y, start_x, END_PATTERN);
            for (int j = 0; j < RIGHT_ORDER.length; j++) {
                patternInfo[RIGHT_ORDER[j]] = rightInfo[j];
            }

            // A barcode counts as found when either the start guard's top-left or the end guard's
            // bottom-right is set.
            if (patternInfo[0] != null || patternInfo[3] != null) {

                results.add(patternInfo);

                if (!multiple) {
                    return results;
                }

                // The next pass continues to the right in the same band, from the end guard's
                // top-right or, if there is no end guard, the start guard's top-right.
                if (patternInfo[2] != null) {
                    start_x = (int) patternInfo[2].getX();
                    start_y = (int) patternInfo[2].getY();
                } else {
                    start_x = (int) patternInfo[4].getX();
                    start_y = (int) patternInfo[4].getY();
                }
                foundBarcodeInRow = true;
            } else {
                // A failed pass right after a hit means the band is used up; a failed pass with no
                // earlier hit in the band ends the search.
                if (foundBarcodeInRow) {

                    // Continue below the lowest row covered by the barcodes found so far.
                    for (ResultPoint[] point : (List<ResultPoint[]>) results) {
                        if (point[1] != null) {
                            start_y = (int) Math.max(start_y, point[1].getY());
                        }
                        if (point[3] != null) {
                            start_y = Math.max(start_y, (int) point[3].getY());
                        }
                    }
                    start_x = 0;
                    // Skip 5 rows past the lowest bottom corner: with bottoms at rows 40 and 52,
                    // the next pass starts at row 57, column 0.
                    start_y += 5;
                    foundBarcodeInRow = false;
                } else {
                    return results;
                }
            }
        }
    }

    /**
     * Looks for pattern in one row from columnStart up to width, returning {start column, column
     * just past the end} or null. counters must have pattern.length entries and is overwritten
     * with the run widths.
     */
    public static int[] findGuardPattern(
            BitMatrix matrix, int columnStart, int row, int width, int[] pattern, int[] counters) {

        Arrays.fill(counters, 0, counters.length, 0);

        int patternStart = columnStart;
        int pixelDrift = 0;

        // Back up by at most three pixels while still on black, so a match that begins just left
        // of columnStart is caught from its first black pixel.
        while (matrix.get(patternStart, row) && patternStart > 0 && pixelDrift++ < 3) {
            patternStart--;
        }

        int x = patternStart;
        int counterPosition = 0;
        int patternLength = pattern.length;
        boolean isWhite = false;
        
        while (x < width) {
            // A pixel of the current colour extends the current run; isWhite starts false, so the
            // first counted run is of set (black) pixels.
            if (matrix.get(x, row) != isWhite) {
                counters[counterPosition]++;
            } else {
                // When every run is filled and the colour changes, test the window. On a miss,
                // drop its first black and white runs, move patternStart by their widths and shift
                // the rest down two slots, so the window slides by one pair.
                if (counterPosition == patternLength - 1) {
                    if (patternMatchVariance(counters, pattern) < 0.42f) {
                        return new int[] {patternStart, x};
                    }
                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
                    counters[counterPosition - 1] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                // The pixel that ended the previous run is the first pixel of the new one.
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
            x++;
        }

        // A pattern reaching the right edge is tested once more; its end here is x - 1, the last
        // column, not a past-the-end column.
        if (counterPosition == patternLength - 1) {
            if (patternMatchVariance(counters, pattern) < 0.42f) {
                return new int[] {patternStart, x - 1};
            }
        }

        return null;
    }

    /**
     * Finds the vertical extent of pattern at column x from row start_y, returning {top start, top
     * end, bottom start, bottom end}; all four are null if nothing is found or the match spans
     * fewer than 10 rows.
     */
    public static ResultPoint[] findVerticalPattern(
            BitMatrix matrix, int max_y, int max_x, int start_y, int x, int[] pattern) {

        ResultPoint[] result = new ResultPoint[4];

        boolean found = false;

        int[] counters = new int[pattern.length];

        int[] loc = null;

        // Probe every fifth row until a first match is found.
        for (; start_y < max_y; start_y += 5) {

            loc = findGuardPattern(matrix, x, start_y, max_x, pattern, counters);
            if (loc != null) {

                // Move up to the first row that still matches.
                while (start_y > 0) {
                    start_y--;
                    int[] previous = findGuardPattern(matrix, x, start_y, max_x, pattern, counters);
                    if (previous != null) {
                        loc = previous;
                    } else {
                        // Undo the step into the first failing row, leaving start_y on the top
                        // matching row.
                        start_y++;
                        break;
                    }
                }

                result[0] = new ResultPoint(loc[0], start_y);
                result[1] = new ResultPoint(loc[1], start_y);
                found = true;
                break;
            }
        }

        int stop_y = start_y + 1;

        if (found) {

            // Follow the pattern downward, starting each row's search at the last accepted start
            // column so the match can drift with the barcode.
            int[] previousLocation = new int[] {(int) result[0].getX(), (int) result[1].getX()};
            int skipped = 0;

            for (; stop_y < max_y; stop_y++) {
                loc = findGuardPattern(matrix, previousLocation[0], stop_y, max_x, pattern, counters);

                // A row counts only if both ends lie within 4 pixels of the last accepted row;
                // anything else is a miss.
                if (loc != null &&
                        Math.abs(previousLocation[0] - loc[0]) < 5 &&
                        Math.abs(previousLocation[1] - loc[1]) < 5) {
                    previousLocation = loc;
                    skipped = 0;
                } else {
                    // Up to 26 misses in a row are tolerated, and the 27th ends the scan.
                    if (skipped > 25) {
                        break;
                    } else {
                        skipped++;
                    }
                }
            }
            // Step back over the trailing misses to the last accepted row: a break at row 100 with
            // skipped at 26 gives 100 - 27 = 73.
            stop_y -= skipped + 1;
            result[2] = new ResultPoint(previousLocation[0], stop_y);
            result[3] = new ResultPoint(previousLocation[1], stop_y);
        }

        // Matches under 10 rows tall are discarded: a top at row 20 and a bottom at row 28 gives
        // 8, which clears all four points.
        if (stop_y - start_y < 10) {
            Arrays.fill(result, null);
        }

        return result;
    }

    /**
     * Scores how far counters deviate from pattern after scaling pattern to the same total width:
     * 0 is a perfect match and POSITIVE_INFINITY is a rejection. Only the first counters.length
     * entries of pattern are read.
     */
    public static float patternMatchVariance(int[] counters, int[] pattern) {
        int numCounters = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < numCounters; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        // Fewer pixels than modules means less than one pixel per module, which is rejected.
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }

        float unitBarWidth = (float) total / patternLength;
        // Any single run that is off by more than 0.8 of a module rejects the match outright.
        float maxIndividualVariance = 0.8f * unitBarWidth;

        float totalVariance = 0.0f;
        for (int x = 0; x < numCounters; x++) {
            int counter = counters[x];
            float scaledPattern = pattern[x] * unitBarWidth;
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        // Mean deviation per pixel. For START_PATTERN with counters {17,2,2,2,2,2,2,5}: the total
        // is 34, the unit is 2, and the deviations of 1 and 1 give 2/34 ≈ 0.059, under the 0.42
        // cut used by findGuardPattern.
        return totalVariance / total;
    }
}
