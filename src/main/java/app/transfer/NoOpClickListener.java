/*
 * Click listener that ignores every click; the fragment given to its constructor is not kept.
 */
package app.transfer;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(ReceiveFragment fragment) {
    }

    @Override
    public void onClick(View v) {
        // 空方法，不执行任何操作
    }
}
