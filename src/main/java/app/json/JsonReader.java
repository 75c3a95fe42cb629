/*
 * Puts android.util.JsonReader behind this package's own Token enum, so parsers such as
 * PointJsonUtils depend only on this class. Every method forwards to the platform reader, and its
 * IOExceptions and wrong-token IllegalStateExceptions pass through unchanged.
 */
package app.json;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads a JSON stream token by token; android.util.JsonReader does the reading.
 */
public final class JsonReader {

  /**
   * The names mirror android.util.JsonToken one for one, which peek relies on.
   */
  public enum Token {
    BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT
  }

  private final android.util.JsonReader reader;

  public JsonReader(Reader in) {
    reader = new android.util.JsonReader(in);
  }

  public Token peek() throws IOException {
    // Maps the token by enum name, so a platform token with no constant of the same name here
    // would throw IllegalArgumentException.
    return Token.valueOf(reader.peek().name());
  }

  public void beginArray() throws IOException {
    reader.beginArray();
  }

  public void endArray() throws IOException {
    reader.endArray();
  }

  public void beginObject() throws IOException {
    reader.beginObject();
  }

  public void endObject() throws IOException {
    reader.endObject();
  }

  public boolean hasNext() throws IOException {
    return reader.hasNext();
  }

  public String nextName() throws IOException {
    return reader.nextName();
  }

  public double nextDouble() throws IOException {
    return reader.nextDouble();
  }

  public void skipValue() throws IOException {
    reader.skipValue();
  }
}
