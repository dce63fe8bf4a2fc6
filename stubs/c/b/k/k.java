package c.b.k;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import d.b.b.o;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Map;

/**
 * Stand-in for the library's merged static helpers, in i: the app's message helper I, the request
 * queue factory, the header parsers that the string request uses, and the ad library's log calls.
 */
public class k {
    public static class i {
        public static final String TAG = "ToUnicodeBlog";

        /** Shows the message to the user. */
        public static void I(Context context, String message) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }

        /** A new request queue. */
        public static o H0(Context context) {
            return new o();
        }

        /** The charset named by Content-Type, ISO-8859-1 when it names none. */
        public static String Q0(Map<String, String> headers) {
            String contentType = headers.get("Content-Type");
            if (contentType != null) {
                for (String parameter : contentType.split(";")) {
                    String[] pair = parameter.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                        return pair[1];
                    }
                }
            }
            return "ISO-8859-1";
        }

        /** An RFC 1123 date in epoch milliseconds, 0 when it cannot be parsed. */
        public static long R0(String date) {
            try {
                return ZonedDateTime.parse(date, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli();
            } catch (DateTimeParseException e) {
                return 0;
            }
        }

        public static void X2(String message, Throwable error) {
            Log.e(TAG, message, error);
        }

        public static void Z2(String message) {
            Log.i(TAG, message);
        }
    }
}
