package app.parser;

import java.io.IOException;

import app.json.JsonReader;

/**
 * Turns the next value of a JsonReader into an object, scaling lengths by scale.
 */
public interface ValueParser {
  Object parse(JsonReader reader, float scale) throws IOException;
}
