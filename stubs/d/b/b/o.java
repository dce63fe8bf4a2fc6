package d.b.b;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the HTTP library's request queue: a(n) sends the request on a worker thread and
 * delivers the parsed result, or the error, on the main thread.
 */
public class o {
    public static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "request-queue");
        thread.setDaemon(true);
        return thread;
    });

    public <T> n<T> a(final n<T> request) {
        worker.execute(() -> {
            try {
                final p<T> response = request.r(fetch(request));
                mainHandler.post(() -> request.deliverResponse(response.result));
            } catch (final t error) {
                mainHandler.post(() -> request.deliverError(error));
            }
        });
        return request;
    }

    /** Sends the request, trying again after a timeout as often as its policy allows. */
    public static l fetch(n<?> request) throws t {
        int timeout = request.n_2.timeoutMs;
        for (int attempt = 0; ; attempt++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                connection.setRequestMethod(METHODS[request.method]);
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                for (Map.Entry<String, String> header : request.k().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                int status = connection.getResponseCode();
                if (status >= 400) {
                    connection.disconnect();
                    throw new t("HTTP " + status + " from " + request.url);
                }
                byte[] body;
                try (InputStream in = connection.getInputStream()) {
                    body = in.readAllBytes();
                }
                Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    if (header.getKey() != null) {
                        headers.put(header.getKey(), String.join(", ", header.getValue()));
                    }
                }
                return new l(body, headers, connection.getHeaderFields());
            } catch (SocketTimeoutException e) {
                if (attempt >= request.n_2.maxRetries) {
                    throw new t(e);
                }
                timeout += (int) (timeout * request.n_2.backoffMultiplier);
            } catch (IOException e) {
                throw new t(e);
            }
        }
    }
}
