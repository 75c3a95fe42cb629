package u3;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

import b4.b_2;
import v4.f_2;

/** Stand-in for zxing's obfuscated QR code writer: hands on to com.google.zxing.qrcode.QRCodeWriter. */
public final class l_2 {

    public b_2 b(String contents, a_2 format, int width, int height, Map<g_2, Object> hints) throws v_2 {
        Map<EncodeHintType, Object> zxingHints = new EnumMap<>(EncodeHintType.class);
        for (Map.Entry<g_2, Object> hint : hints.entrySet()) {
            Object value = hint.getValue();
            zxingHints.put(EncodeHintType.valueOf(hint.getKey().name()),
                    value instanceof f_2 ? ErrorCorrectionLevel.valueOf(((f_2) value).name()) : value);
        }
        try {
            return new b_2(new QRCodeWriter().encode(contents, BarcodeFormat.valueOf(format.name()), width, height, zxingHints));
        } catch (WriterException e) {
            throw new v_2(e);
        }
    }
}
