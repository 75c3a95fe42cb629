package app.parser;

import android.graphics.PointF;

import java.io.IOException;

import app.json.JsonReader;

public final class PointJsonUtils {
  /**
   * Reads [x, y, ...] or {"x": x, "y": y}, each multiplied by scale. Further array values and
   * other keys are skipped; a missing key reads as 0.
   */
  public static PointF readPoint(JsonReader reader, float scale) throws IOException {
    float x = 0f;
    float y = 0f;
    if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
      reader.beginArray();
      x = (float) reader.nextDouble();
      y = (float) reader.nextDouble();
      while (reader.hasNext()) {
        reader.skipValue();
      }
      reader.endArray();
    } else {
      reader.beginObject();
      while (reader.hasNext()) {
        String name = reader.nextName();
        if (name.equals("x")) {
          x = (float) reader.nextDouble();
        } else if (name.equals("y")) {
          y = (float) reader.nextDouble();
        } else {
          reader.skipValue();
        }
      }
      reader.endObject();
    }
    return new PointF(x * scale, y * scale);
  }
}
