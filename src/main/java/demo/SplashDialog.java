/*
 * A full-screen splash dialog, built from the app's own style and layout, that shows one loading
 * tip followed by a percentage. Its callers set the background colour, the text colour, the tip's
 * visibility, the tip list and the progress. Setting the tips or the progress rebuilds the text at
 * once, so the two can be set in either order.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jallatro.BumperCar.m4399.R;

public class SplashDialog extends Dialog {
    private View mLayout;
    private TextView mTipsView;
    /**
     * Starts empty, so progress set before any tips shows only the percentage, for example " 20%".
     */
    private String[] mTips = {};
    private int mPercent = 0;

    public SplashDialog(Context context) {
        super(context, R.style.Splash);
        setContentView(R.layout.splash_dialog);
        mLayout = findViewById(R.id.layout);
        mTipsView = (TextView) findViewById(R.id.tipsView);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        dismiss();
    }

    public void setBackgroundColor(int color) {
        mLayout.setBackgroundColor(color);
    }

    public void setFontColor(int color) {
        mTipsView.setTextColor(color);
    }

    public void showTextInfo(boolean show) {
        mTipsView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTips(String[] tips) {
        mTips = tips;
        updateTips();
    }

    public void setPercent(int percent) {
        mPercent = percent;
        updateTips();
    }

    /** "<tip> <percent>%", the tip picked by progress. */
    private void updateTips() {
        // The tip index is percent × count / 100, clamped to the last tip. With two tips, 20%
        // gives 40 / 100 = 0, the first tip, and 100% gives 200 / 100 = 2, which is clamped to 1,
        // the second tip. A negative percent would give a negative index, so progress must be 0 or
        // more.
        String tip = mTips.length == 0 ? ""
                : mTips[Math.min(mPercent * mTips.length / 100, mTips.length - 1)];
        mTipsView.setText(tip + " " + mPercent + "%");
    }
}
