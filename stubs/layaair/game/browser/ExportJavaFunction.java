/*
 * Stand-in for the LayaAir engine's bridge to the game's JavaScript (the engine is not here):
 * it logs the callback and the value the game's script would receive.
 */
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    /**
     * Unlike LayaAir, nothing reaches the script.
     */
    public static void CallBackToJS(Class<?> bridge, String method, Object value) {
        Log.i(ConchJNI.TAG, "CallBackToJS " + bridge.getSimpleName() + "." + method + " " + value);
    }
}
