/*
 * Turns a raw network response into a decoded string plus a cache entry whose lifetimes come from
 * the Date, Cache-Control, Expires, Last-Modified and ETag headers. The success listener lives in
 * this class and deliverResponse hands the result to it, while the error listener goes to the base
 * request.
 */
package app.post;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Request whose body is returned as a String; the success listener is kept here rather than passed
 * to super.
 */
public class StringRequest extends Request<String> {
    /**
     * Only deliverResponse synchronizes on this, copying listener so the callback runs outside the
     * lock.
     */
    public final Object lock = new Object();
    public Response.Listener<String> listener;

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        long maxAge;
        boolean hasCacheControl;
        boolean mustRevalidate;
        long staleWhileRevalidate;
        long softExpire;
        long finalExpire;
        try {
            // The charset comes from the Content-Type header through HttpHeaderParser. If the JVM
            // rejects it, the platform default charset decodes the bytes instead.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        }
        catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        String dateHeader = headers.get("Date");
        // A missing Date yields 0, which later sends a header set without Cache-Control to the
        // zero-lifetime branch.
        long serverDate = dateHeader != null ? HttpHeaderParser.parseDateAsEpoch(dateHeader) : 0;
        String cacheControl = headers.get("Cache-Control");
        if (cacheControl != null) {
            String[] directives = cacheControl.split(",", 0);
            staleWhileRevalidate = 0;
            mustRevalidate = false;
            maxAge = 0;
            int i = 0;
            while (true) {
                if (i >= directives.length) {
                    break;
                }
                String directive = directives[i].trim();
                // Either directive ends parsing at once with a null cache entry, whatever other
                // directives come before or after it.
                if (directive.equals("no-cache") || directive.equals("no-store")) {
                    // not cacheable: no cache entry
                    return Response.success(parsed, null);
                }
                if (directive.startsWith("max-age=")) {
                    try {
                        // 8 is the length of "max-age=". An unparsable value is skipped and leaves
                        // the earlier value, which is 0 unless a prior max-age parsed.
                        maxAge = Long.parseLong(directive.substring(8));
                    }
                    catch (Exception ignored) {
                    }
                } else if (directive.startsWith("stale-while-revalidate=")) {
                    try {
                        // 23 is the length of "stale-while-revalidate="; bad numbers are ignored
                        // the same way.
                        staleWhileRevalidate = Long.parseLong(directive.substring(23));
                    }
                    catch (Exception ignored) {
                    }
                } else if (directive.equals("must-revalidate") || directive.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
                i++;
            }
            hasCacheControl = true;
        }
        else {
            mustRevalidate = false;
            maxAge = 0;
            staleWhileRevalidate = 0;
            hasCacheControl = false;
        }
        String expiresHeader = headers.get("Expires");
        long serverExpires = expiresHeader != null ? HttpHeaderParser.parseDateAsEpoch(expiresHeader) : 0;
        String lastModifiedHeader = headers.get("Last-Modified");
        long lastModified = lastModifiedHeader != null ? HttpHeaderParser.parseDateAsEpoch(lastModifiedHeader) : 0;
        String etag = headers.get("ETag");
        if (hasCacheControl) {
            // Header values are seconds, so they are scaled to milliseconds. Example: "max-age=60,
            // stale-while-revalidate=30" at time T gives softExpire T+60000 and finalExpire
            // T+90000. Adding must-revalidate makes both T+60000.
            long maxAgeMillis = 1000 * maxAge;
            softExpire = currentTimeMillis + maxAgeMillis;
            if (mustRevalidate) {
                finalExpire = softExpire;
            }
            else {
                finalExpire = 1000 * staleWhileRevalidate + softExpire;
            }
        }
        else if (serverDate <= 0 || serverExpires < serverDate) {
            softExpire = 0;
            finalExpire = 0;
            Cache.Entry entry = new Cache.Entry();
            entry.data = response.data;
            entry.etag = etag;
            entry.softTtl = softExpire;
            entry.ttl = finalExpire;
            entry.serverDate = serverDate;
            entry.lastModified = lastModified;
            entry.responseHeaders = headers;
            entry.allResponseHeaders = response.allHeaders;
            return Response.success(parsed, entry);
        }
        else {
            // The lifetime is the server's Expires minus Date, added to the local clock. Expires
            // five minutes after Date gives now plus 300000 ms for both soft and hard expiry.
            softExpire = currentTimeMillis + (serverExpires - serverDate);
            finalExpire = softExpire;
        }
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = etag;
        entry.softTtl = softExpire;
        entry.ttl = finalExpire;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.responseHeaders = headers;
        entry.allResponseHeaders = response.allHeaders;
        return Response.success(parsed, entry);
    }

    /**
     * Hands the parsed string to the listener kept here, read under the lock.
     */
    @Override
    public void deliverResponse(String response) {
        Response.Listener<String> listener;
        synchronized (this.lock) {
            listener = this.listener;
        }
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }
}
