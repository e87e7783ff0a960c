/*
 * Expands placeholder tokens in a text template with details of this app and device: the package
 * name, a caller-given body, the user's country, the UTC offset in hours and the user's zodiac
 * sign name. It also turns each % into a newline. replacePlaceholdersWithBody walks the
 * placeholder list in order and runs only the replacers whose token occurs in the text. Resources,
 * the package name and telephony come from the Phoenix context.
 */
package com.jalmevik.manager;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.github.soltaro.phoenix.Phoenix;
import com.horoscop.zodiac.signs.R;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class SupportManager {

    /**
     * Order matters: #body is substituted second, so tokens inside the body text are expanded by
     * the later passes (a % there becomes a newline), while a #package inside it stays as typed.
     */
    public static String[] placeholders = new String[]{"#package", "#body", "#location", "%", "#timezone", "#zodiac_sign"};


    /**
     * Any #body token is replaced by an empty string.
     */
    public static String replacePlaceholders(String format) {
        return SupportManager.replacePlaceholdersWithBody(format, "");
    }

    public static String replacePlaceholdersWithBody(String format, String body) {

        String formatted = format;

        for (String pl : SupportManager.placeholders) {

            if (formatted.contains(pl)) {
                if (pl.equals("%")) {
                    formatted = SupportManager.replacePercent(formatted);
                } else if (pl.equals("#body")) {
                    formatted = SupportManager.replaceBody(formatted, body);
                } else if (pl.equals("#location")) {
                    formatted = SupportManager.replaceLocation(formatted);
                } else if (pl.contains("#package")) {
                    formatted = SupportManager.replacePackage(formatted);
                } else if (pl.contains("#timezone")) {
                    formatted = SupportManager.replaceTimezone(formatted);
                } else if (pl.contains("#zodiac_sign")) {
                    formatted = SupportManager.replaceZodiacSign(formatted);
                }
            }
        }

        return formatted;
    }

    private static String replaceZodiacSign(String str) {
        String[] arr = Phoenix.getInstance().getContext().getResources().getStringArray(R.array.horoscopeSigns);

        int signId = ProfileManager.getSignId();
        // -1, the stored fallback, and any other id outside the array are mapped to the first entry.
        signId = (signId < 0 || signId >= arr.length) ? 0 : signId;

        return str.replaceAll("#zodiac_sign", arr[signId]);
    }

    private static String replaceTimezone(String str) {
        Calendar calendar = Calendar.getInstance();
        TimeZone timeZone = calendar.getTimeZone();
        // Whole hours, truncated toward zero by integer division: a +5:30 zone gives 5 and -3:30
        // gives -3. It uses the offset in force now, including daylight saving.
        int offset = ((timeZone.getOffset( calendar.getTime().getTime() )) / 3600000);

        String withPlus = String.valueOf(offset);
        // Negative offsets already carry a minus sign and zero stays 0, so only positive values
        // get a plus.
        if ( offset > 0 ) {
            withPlus = "+" + withPlus;
        }

        return str.replaceAll("#timezone", withPlus);
    }

    private static String replacePackage(String str) {
        return str.replaceAll("#package", Phoenix.getInstance().getContext().getPackageName());
    }

    private static String replaceLocation(String str) {

        // Prefers the SIM or network country code and falls back to the configured locale's
        // country when neither gives a two-letter code.
        String userCountry = getSimOrNetworkCountry(Phoenix.getInstance().getContext());
        if (userCountry == null) {
            userCountry = Phoenix.getInstance().getContext().getResources().getConfiguration().locale.getCountry();
        }

        String result = userCountry;

        try {
            Locale currentLocale = new Locale("", userCountry);
            // Turns a code such as us into a country name in the default locale's language; for an
            // unknown code, the code itself comes back.
            result = currentLocale.getDisplayCountry();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str.replaceAll("#location", "user country : " + result);
    }

    private static String getSimOrNetworkCountry(Context context) {
        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String locale = mTelephonyMgr.getSimCountryIso();
            if (locale != null && locale.length() == 2) {
                return locale.toLowerCase(Locale.US);
            }
            // The network country is read only when the phone is not CDMA; any exception, for
            // example from a missing telephony service, ends in null.
            if (mTelephonyMgr.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                locale = mTelephonyMgr.getNetworkCountryIso();
                if (locale != null && locale.length() == 2) {
                    return locale.toLowerCase(Locale.US);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    private static String replaceBody(String str, String body) {
        // literal replacement, so "$" or "\" in the body text are kept as typed
        return str.replace("#body", body);
    }

    private static String replacePercent(String str) {
        // Every % becomes a newline, so templates cannot contain a literal percent sign.
        return str.replaceAll("%", "\n");
    }
}
