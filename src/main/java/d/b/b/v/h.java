package d.b.b.v;

import c.b.k.k;

import d.b.b.l;
import d.b.b.n;
import d.b.b.p;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Request whose body is returned as a String; the success listener is kept in r rather than passed
 * to super.
 */
public class h extends n<String> {
    public final Object q = new Object();
    public p.b_2<String> r;

    @Override
    public p<String> r(l response) {
        String parsed;
        long maxAge;
        boolean hasCacheControl;
        boolean mustRevalidate;
        long staleWhileRevalidate;
        long softExpire;
        long finalExpire;
        try {
            // The charset comes from the headers; if Java rejects it, the bytes are decoded with
            // the platform default charset.
            parsed = new String(response.a, k.i.Q0(response.b));
        }
        catch (UnsupportedEncodingException e) {
            parsed = new String(response.a);
        }
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, String> headers = response.b;
        String dateHeader = headers.get("Date");
        // With no Date header serverDate stays 0, which selects the zero-expiry branch when
        // Cache-Control is absent.
        long serverDate = dateHeader != null ? k.i.R0(dateHeader) : 0;
        String cacheControl = headers.get("Cache-Control");
        if (cacheControl != null) {
            // Directives are split on commas and trimmed; matching is exact and case-sensitive.
            String[] split = cacheControl.split(",", 0);
            staleWhileRevalidate = 0;
            mustRevalidate = false;
            maxAge = 0;
            int i = 0;
            while (true) {
                if (i >= split.length) {
                    break;
                }
                String trim = split[i].trim();
                // no-cache or no-store anywhere stops parsing and returns the string with no cache
                // entry, even after an earlier max-age.
                if (trim.equals("no-cache") || trim.equals("no-store")) {
                    // not cacheable: no cache entry
                    d.b.b.b_2.a noEntry = null;
                    return new p<>(parsed, noEntry);
                }
                if (trim.startsWith("max-age=")) {
                    try {
                        // A malformed number is ignored and keeps the previous value, 0 if none; a
                        // later max-age replaces an earlier one.
                        maxAge = Long.parseLong(trim.substring(8));
                    }
                    catch (Exception ignored) {
                    }
                } else if (trim.startsWith("stale-while-revalidate=")) {
                    try {
                        staleWhileRevalidate = Long.parseLong(trim.substring(23));
                    }
                    catch (Exception ignored) {
                    }
                } else if (trim.equals("must-revalidate") || trim.equals("proxy-revalidate")) {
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
        long serverExpires = expiresHeader != null ? k.i.R0(expiresHeader) : 0;
        String lastModifiedHeader = headers.get("Last-Modified");
        long lastModified = lastModifiedHeader != null ? k.i.R0(lastModifiedHeader) : 0;
        String etag = headers.get("ETag");
        // Any Cache-Control header, even one without max-age, takes precedence over Expires; then
        // softExpire is simply now.
        if (hasCacheControl) {
            // Example: max-age=60, stale-while-revalidate=30 at time t gives softExpire t+60000
            // and finalExpire t+90000; with must-revalidate both are t+60000.
            long maxAgeMillis = 1000 * maxAge;
            softExpire = currentTimeMillis + maxAgeMillis;
            if (mustRevalidate) {
                finalExpire = softExpire;
            }
            else {
                Long.signum(staleWhileRevalidate);
                finalExpire = 1000 * staleWhileRevalidate + softExpire;
            }
        }
        else if (serverDate <= 0 || serverExpires < serverDate) {
            softExpire = 0;
            finalExpire = 0;
            d.b.b.b_2.a entry = new d.b.b.b_2.a();
            entry.a = response.a;
            entry.b = etag;
            entry.f = softExpire;
            entry.e = finalExpire;
            entry.c = serverDate;
            entry.d = lastModified;
            entry.g = headers;
            entry.h = response.c;
            return new p<>(parsed, entry);
        }
        else {
            // Only the server's Expires minus Date is used, so clock skew does not matter: Date
            // 10:00:00 and Expires 10:05:00 give now+300000.
            softExpire = currentTimeMillis + (serverExpires - serverDate);
            finalExpire = softExpire;
        }
        d.b.b.b_2.a entry = new d.b.b.b_2.a();
        entry.a = response.a;
        entry.b = etag;
        entry.f = softExpire;
        entry.e = finalExpire;
        entry.c = serverDate;
        entry.d = lastModified;
        entry.g = headers;
        entry.h = response.c;
        return new p<>(parsed, entry);
    }

    /**
     * Hands the parsed string to the listener kept in r, read under the lock q.
     */
    @Override
    public void deliverResponse(String response) {
        p.b_2<String> listener;
        synchronized (this.q) {
            listener = this.r;
        }
        if (listener != null) {
            listener.a(response);
        }
    }

    /**
     * Method, url and error listener go to super; the success listener stays here.
     */
    public h(int method, String url, p.b_2<String> listener, p.a errorListener) {
        super(method, url, errorListener);
        this.r = listener;
    }
}
