// Stand-in for leanback v17's android.support.v17.leanback.app.BackgroundManager: one per activity; sets the
// drawable as the attached window's background.
package android.support.v17.leanback.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Window;

import java.util.Map;
import java.util.WeakHashMap;

public final class BackgroundManager {
    private static final Map<Activity, BackgroundManager> MANAGERS = new WeakHashMap<>();
    private Window window;

    public static BackgroundManager getInstance(Activity activity) {
        BackgroundManager manager = MANAGERS.get(activity);
        if (manager == null) MANAGERS.put(activity, manager = new BackgroundManager());
        return manager;
    }

    /**
     * A second attach replaces the window in this stub, unlike leanback, which throws
     * IllegalStateException.
     */
    public void attach(Window window) {
        this.window = window;
    }

    public void setDrawable(Drawable drawable) {
        if (window != null) window.setBackgroundDrawable(drawable);
    }
}
