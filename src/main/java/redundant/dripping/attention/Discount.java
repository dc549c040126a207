/*
 * Sends a result from Java to the game's JavaScript. It queues, on the engine's GL thread, a call
 * to a JS function of the same name with type, msg and code as arguments.
 */
package redundant.dripping.attention;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class Discount {

    public static void benevolentAdequate(final int type, final String msg, final int code) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // JSONObject.quote turns msg into an escaped JS string literal, so a quote or line
                // break in it cannot end the script early. For example, type 42, an empty msg and
                // code 0 give benevolentAdequate(42,"",0).
                Cocos2dxJavascriptJavaBridge.evalString("benevolentAdequate(" + type + "," + JSONObject.quote(msg) + "," + code + ")");
            }
        });
    }
}
