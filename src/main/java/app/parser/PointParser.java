/*
 * Reads a 2D point from the next JSON value, scaling both coordinates; arrays and objects go to a
 * shared helper, while a bare number starts an inline x, y pair.
 */
package app.parser;

import android.graphics.PointF;

import java.io.IOException;

import app.json.JsonReader;

public class PointParser implements ValueParser {
  public static final PointParser INSTANCE = new PointParser();

  @Override public Object parse(JsonReader jsonReader, float scale) throws IOException {
    JsonReader.Token token = jsonReader.peek();
    PointF point;
    if (token == JsonReader.Token.BEGIN_ARRAY) {
      point = PointJsonUtils.readPoint(jsonReader, scale);
    } else if (token == JsonReader.Token.BEGIN_OBJECT) {
      point = PointJsonUtils.readPoint(jsonReader, scale);
    } else if (token == JsonReader.Token.NUMBER) {
      point = new PointF(((float) jsonReader.nextDouble()) * scale,
          ((float) jsonReader.nextDouble()) * scale);
      // Any values after x and y are skipped, leaving the reader at the end of the enclosing
      // container.
      while (jsonReader.hasNext()) {
        jsonReader.skipValue();
      }
    } else {
      throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
    return point;
  }
}
