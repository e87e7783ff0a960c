package com.jalmevik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.RemoteException;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;

import com.github.soltaro.phoenix.prefs.PhoenixPreferences;
import com.google.android.gms.common.internal.ICertData;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.manager.LocaleManager;
import com.jalmevik.manager.ProfileManager;
import com.vk.sdk.VKSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host here: gives the Robolectric device what a phone has (Google Play services),
 * starts the activity the manifest names as launcher, follows the screens it opens and prints the
 * texts that the screen shows. Run it with
 * {@code mvn -B -q test -Dtest=AppRunner [-Dlauncher=LEANBACK_LAUNCHER] [-Dfirebase.database=file.json]}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoroscopeApplication.class)
public class AppRunner {

    @Test
    public void start() {
        newProcess(null, -1);
        givePlayServices();
        String category = "android.intent.category." + System.getProperty("launcher", "LAUNCHER");
        String texts = screenTexts(launch(category));
        System.out.println("--- screen ---\n" + texts + "--------------");
        assertFalse(texts.isEmpty());
    }

    /**
     * Robolectric gives each test a new application but keeps static fields: drops the singletons
     * that hold an earlier test's context, and an earlier test's VK login, as a new process starts
     * without them, and saves the profile (a null language and sign -1 for a fresh device).
     */
    public static void newProcess(String language, int signId) {
        try {
            resetSingleton(PhoenixPreferences.class, "instance");
            VKSdk.logout();
            Field paths = FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((Map<?, ?>) paths.get(null)).clear();
            LocalStorage.setContext(RuntimeEnvironment.getApplication());
            LocaleManager.setLanguage(language);
            // Saving the sign reaches screens of earlier tests, which take up the broadcast manager.
            ProfileManager.setSignId(signId);
            resetSingleton(LocalBroadcastManager.class, "mInstance");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void resetSingleton(Class<?> type, String name) throws ReflectiveOperationException {
        Field single = type.getDeclaredField(name);
        single.setAccessible(true);
        single.set(null, null);
    }

    /** Installs Google Play services and the Play Store, signed with a Google signature. */
    public static void givePlayServices() {
        Context context = RuntimeEnvironment.getApplication();
        byte[] google;
        try {
            // The release certificates that play-services-basement checks packages against.
            Field certificates = Class.forName("com.google.android.gms.common.zzd").getDeclaredField("zzbg");
            certificates.setAccessible(true);
            google = (byte[]) ObjectWrapper.unwrap(((ICertData[]) certificates.get(null))[0].getBytesWrapped());
        } catch (ReflectiveOperationException | RemoteException e) {
            throw new IllegalStateException(e);
        }
        for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = Integer.MAX_VALUE;
            info.signatures = new Signature[]{new Signature(google)};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.enabled = true;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
    }

    /** Starts the manifest's activity of this category and every screen it opens in turn. */
    public static Activity launch(String category) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(category)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        intent.setClassName(context, found.get(0).activityInfo.name);
        return follow(intent);
    }

    /** Starts the activity of this intent, then each one it starts, and returns the last. */
    public static Activity follow(Intent intent) {
        Activity activity = null;
        for (int i = 0; intent != null && i < 10; i++) {
            activity = startActivity(intent);
            idle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Activity startActivity(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>)
                    Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the main grid's tile with this title, scrolling the grid to each tile in turn. */
    public static void tapTile(Activity main, int title) {
        RecyclerView grid = main.findViewById(R.id.mainNavigationGrid);
        String text = main.getString(title).toUpperCase();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            idle();
            View tile = grid.findViewHolderForAdapterPosition(i).itemView;
            if (text.equals(((TextView) tile.findViewById(R.id.previewText)).getText().toString())) {
                tile.performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + text);
    }

    /** Runs what is queued on the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A text as the database holds it, in Base64. */
    public static String b64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The texts of the shown text views, one a line. */
    public static String screenTexts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
