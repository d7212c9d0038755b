/*
 * Stand-in for the LayaAir engine's bridge to the game's JavaScript (the engine is not here):
 * it logs the script the engine would run.
 */
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    static final String TAG = "LayaBridge";

    /**
     * Unlike LayaAir, the script never executes.
     */
    public static void RunJS(String script) {
        Log.i(TAG, "RunJS " + script);
    }
}
