/*
 * Holds the shared HTTP setup: an OkHttpClient with fixed timeouts and platform certificate and
 * hostname checks, a bounded thread pool for requests, and collaborators such as the status
 * checker, cache provider, logger and listener. Setters only store values and return this for
 * chaining. start() fills in whatever is still null and builds the client once. A DNS resolver set
 * after start(), or set alongside a client passed to setClient, is never applied, because
 * builder.dns runs only when this class builds the client itself.
 */
package app.net.http;

import android.content.Context;

import java.lang.reflect.InvocationHandler;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.common.util.ClickThrottle;
import app.net.http.fetch.CacheProvider;
import app.net.http.fetch.DefaultCacheProvider;
import app.net.http.fetch.FetchRequest;

import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class FetchManager {
    /**
     * Timeouts in milliseconds used by createClientBuilder: 5000 to connect, 8000 each for reads
     * and writes.
     */
    private final static int readTimeoutMs = 8000;
    private final static int defaultRetryCount = 1;
    private final static int connectTimeoutMs = 5000;
    private final static int writeTimeoutMs = 8000;

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Between 3 and 5 core threads: 8 CPUs give min(7, 5) = 5, and 2 CPUs give max(3, min(1, 5)) =
     * 3.
     */
    private static final int corePoolSize = Math.max(3, Math.min(cpuCount - 1, 5));
    /**
     * 8 CPUs allow 17 threads at most; 2 CPUs allow 5.
     */
    private static final int maxPoolSize = 2 * cpuCount + 1;
    private ThreadPoolExecutor executor;
    private boolean initialized;
    /**
     * Created when the instance is constructed and replaceable through setHandler.
     */
    private InvocationHandler handler = AccessibilitySettings.createHandler();
    private OkHttpClient client;
    private WebPermissionsHelper requestFactory;
    private RequestDescriber listener;
    private FetchLogger logger;
    private NetworkErrorHandler statusChecker;
    /**
     * Defaults to DefaultCacheProvider, unlike the other collaborators, which stay null until set
     * or, for statusChecker, until start().
     */
    private CacheProvider cacheProvider = new DefaultCacheProvider();
    private Dns dns;
    private FetchRequest request;

    /**
     * Returns a new builder on each call, so callers can add interceptors or DNS before build();
     * HTTP response caching is switched off with cache(null).
     */
    public static OkHttpClient.Builder createClientBuilder() {

        return new OkHttpClient.Builder()
                .connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS)
                .cache(null)
                .sslSocketFactory(createSslSocketFactory(), new PlatformTrustManager())
                .hostnameVerifier(new PlatformHostnameVerifier());
    }

    /**
     * Passing null to init selects the default key and trust material; returns null if the TLS
     * context cannot be created or initialised.
     */
    private static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception ignored) {
        }
        return sSLSocketFactory;
    }

    // The system's default X509 trust manager, or null if none is available.
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Resolves the platform trust manager once per instance; when none exists, every client or
     * server check throws CertificateException and no issuers are accepted.
     */
    public static class PlatformTrustManager implements X509TrustManager {
        private final X509TrustManager delegate = platformTrustManager();

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (delegate == null) {
                throw new CertificateException("No platform trust manager");
            }
            delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (delegate == null) {
                throw new CertificateException("No platform trust manager");
            }
            delegate.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate == null ? new X509Certificate[0] : delegate.getAcceptedIssuers();
        }
    }

    /**
     * Looks up HttpsURLConnection's default verifier on each call, so a default replaced later
     * still applies.
     */
    public static class PlatformHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    @SuppressWarnings("unchecked")
    public void start() {
        // Repeated calls do nothing; an executor or client supplied before the first call is kept
        // as is.
        if (initialized) {
            return;
        }
        if (executor == null) {
            // Up to 128 tasks queue here; ThreadPoolExecutor adds threads beyond the core count
            // only once this queue is full, and rejects tasks when both the queue and maxPoolSize
            // are exhausted.
            final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(128);

            executor = new ThreadPoolExecutor(
                    corePoolSize,
                    maxPoolSize,
                    1L, TimeUnit.SECONDS,
                    queue,
                    new ThreadFactory() {
                        private final AtomicInteger mCount = new AtomicInteger(1);

                        @Override
                        public Thread newThread(Runnable r) {
                            // Threads get numbered names starting at 1, counted per executor built
                            // here.
                            Thread thread = new Thread(r, ClickThrottle.newBuilder("DataMiner #").append(mCount.getAndIncrement()).toString()
                            );
                            return thread;
                        }
                    }
            );
            // Core threads also end after 1 second idle, so an unused pool shrinks to zero
            // threads.
            executor.allowCoreThreadTimeOut(true);

        }

        if (statusChecker == null) {
            statusChecker = new DefaultNetworkErrorHandler();
        }
        if (client == null) {
            OkHttpClient.Builder builder = createClientBuilder();
            // Only with both the debug and verbose flags set is an interceptor class looked up by
            // name and built with the app context; any failure, such as the class being absent, is
            // swallowed and the client is built without it.
            if (ServiceLocator.debugEnabled && ServiceLocator.verbose) {
                try {
                       Class<Interceptor> toolBoxDelegate = (Class<Interceptor>) Class.forName("com.readystatesoftware.chuck.ChuckInterceptor");
                        Interceptor interceptor = toolBoxDelegate.getConstructor(Context.class).newInstance(ServiceLocator.getContext());

                    if (interceptor != null) {
                        builder.addInterceptor(interceptor);
                    }
                } catch (Throwable throwable) {

                }
            }
            // The resolver is applied only when this method builds the client, not to one passed
            // to setClient.
            if (dns != null) {
                builder.dns(dns);
            }
            client = builder.build();
        }
        initialized = true;
    }


    public FetchRequest getRequest() {
        return request;
    }

    public FetchManager setRequest(FetchRequest request) {
        this.request = request;
        return this;
    }

    public FetchLogger getLogger() {
        return logger;
    }

    public FetchManager setExecutor(ThreadPoolExecutor executor) {
        this.executor = executor;
        return this;
    }

    public FetchManager setCacheProvider(CacheProvider cacheProvider) {
        this.cacheProvider = cacheProvider;
        return this;
    }

    public CacheProvider getCacheProvider() {
        return cacheProvider;
    }

    public FetchManager setDns(Dns dns) {
        this.dns = dns;
        return this;
    }

    public FetchManager setLogger(FetchLogger logger) {
        this.logger = logger;
        return this;
    }

    public NetworkErrorHandler getStatusChecker() {
        return statusChecker;
    }

    public FetchManager setRequestFactory(WebPermissionsHelper requestFactory) {
        this.requestFactory = requestFactory;
        return this;
    }

    public FetchManager setListener(RequestDescriber listener) {
        this.listener = listener;
        return this;
    }

    public FetchManager setClient(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public FetchManager setStatusChecker(NetworkErrorHandler statusChecker) {
        this.statusChecker = statusChecker;
        return this;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public WebPermissionsHelper getRequestFactory() {
        return requestFactory;
    }

    public InvocationHandler getHandler() {
        return handler;
    }

    public FetchManager setHandler(InvocationHandler handler) {
        this.handler = handler;
        return this;
    }

    public ThreadPoolExecutor getExecutor() {
        return executor;
    }

    public RequestDescriber getListener() {
        return listener;
    }
}
