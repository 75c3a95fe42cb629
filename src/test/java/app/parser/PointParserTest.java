/*
 * Checks that PointParser reads a point from a JSON array, a JSON object or bare numbers,
 * multiplies both coordinates by the given scale, and leaves the reader just after what it
 * consumed.
 */
package app.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.PointF;

import java.io.IOException;
import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.json.JsonReader;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PointParserTest {
    private static JsonReader reader(String json) {
        return new JsonReader(new StringReader(json));
    }

    private static void assertPoint(float x, float y, Object point) {
        assertEquals(x, ((PointF) point).x, 0f);
        assertEquals(y, ((PointF) point).y, 0f);
    }

    @Test
    public void readsArraysObjectsAndBareNumbers() throws IOException {
        JsonReader array = reader("[1, 2, 9]");
        // [1, 2, 9] gives x 1 and y 2, each times 2; the third number is still consumed along with
        // the closing bracket, as END_DOCUMENT shows.
        assertPoint(2f, 4f, PointParser.INSTANCE.parse(array, 2f));
        assertEquals(JsonReader.Token.END_DOCUMENT, array.peek());

        JsonReader object = reader("{\"y\": 3, \"z\": [1, {}], \"x\": 1.5}");
        // Keys come in any order, and an unknown key such as z is skipped with its nested value: x
        // 1.5 * 2 = 3, y 3 * 2 = 6.
        assertPoint(3f, 6f, PointParser.INSTANCE.parse(object, 2f));
        assertEquals(JsonReader.Token.END_DOCUMENT, object.peek());

        JsonReader numbers = reader("[3, 4, 5, 6]");
        numbers.beginArray();
        // With the array already opened by the caller, the parser reads 3 and 4 (times 0.5 gives
        // 1.5 and 2), skips 5 and 6, and stops before the closing bracket.
        assertPoint(1.5f, 2f, PointParser.INSTANCE.parse(numbers, 0.5f));
        assertEquals(JsonReader.Token.END_ARRAY, numbers.peek());
    }

    @Test
    public void refusesAString() throws IOException {
        try {
            JsonReader string = reader("[\"1,2\"]");
            string.beginArray();
            PointParser.INSTANCE.parse(string, 1f);
            fail();
        } catch (IllegalArgumentException e) {
            // The error message ends with the name of the token it met, here STRING for the quoted
            // value.
            assertTrue(e.getMessage().endsWith("STRING"));
        }
    }
}
