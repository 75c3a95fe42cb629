/*
 * Clickable text span that opens TermActivity with the extra type set to Term, matching the
 * privacy link's behaviour.
 */
package ui;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selrovio.replacephone.activity.SplashActivity;
import com.selrovio.replacephone.privacyview.TermActivity;

public class TermSpan extends ClickableSpan {

    public final SplashActivity activity;

    public TermSpan(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {

        activity.startActivity(new Intent(activity,TermActivity.class)
                .putExtra("type", "Term")
        );
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Without a call to super, the span neither underlines the text nor applies the link
        // colour, so the text keeps its normal look.
        ds.setUnderlineText(false);
    }
}
