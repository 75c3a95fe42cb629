/*
 * Applies ellipsizing, line limit, color and size to a text view in one call; color must be a
 * string Color.parseColor accepts.
 */
package app.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

public final class TextViewStyler {
  public static void applyStyle(TextView title, TextUtils.TruncateAt ellipsize, int maxLines, String color, int units, float textSize) {
    title.setEllipsize(ellipsize);
    title.setMaxLines(maxLines);
    title.setTextColor(Color.parseColor(color));
    title.setTextSize(units, textSize);
  }
}
