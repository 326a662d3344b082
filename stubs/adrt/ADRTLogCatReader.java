// Stand-in for the IDE's debugging hook. On a phone it sends the app's log to the IDE whose
// package is the second argument; off the phone no IDE receives it, so it does nothing.
package adrt;

import android.content.Context;

public class ADRTLogCatReader {
    public static void onContext(Context context, String idePackage) {
    }
}
