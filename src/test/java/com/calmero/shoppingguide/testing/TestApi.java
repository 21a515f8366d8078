/*
 * Test helper that shares one local ApiServer across a JVM and makes RxJava run synchronously.
 * start() creates the server only while none is running, publishes its base URL through the
 * api.base.url system property and reinstalls the synchronous schedulers on every call. stop()
 * drops the server, so the next start() builds a new one.
 */
package com.calmero.shoppingguide.testing;

import com.calmero.apiserver.ApiServer;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * For tests that reach the API: one stand-in server per JVM (ApiClient is built once), and RxJava
 * made synchronous.
 */
public final class TestApi {
    /**
     * Fields shared by all tests of the JVM and guarded by the class lock of the synchronized
     * methods.
     */
    private static String baseUrl;
    private static ApiServer server;
    /**
     * Starts at 0, which asks for a free port. After the first start it holds the real port, so a
     * restart after stop() binds that same port again.
     */
    private static int port;

    /**
     * Starts the stand-in on a free port once (after stop(), again on that port), points
     * api.base.url at it, makes RxJava synchronous.
     */
    public static synchronized String start() throws Exception {
        if (server == null) {
            server = new ApiServer(port);
            port = server.port();
            baseUrl = "http://127.0.0.1:" + port + "/";
            System.setProperty("api.base.url", baseUrl);
        }
        // Runs on every call, not only when a server is created, so the handlers are in place even
        // when the server is already running.
        syncRx();
        return baseUrl;
    }

    /** Stops the stand-in: calls fail to connect until start() runs it again. */
    public static synchronized void stop() {
        server.stop();
        server = null;
    }

    /** Runs Schedulers.io() and the main-thread scheduler's work at once, on the calling thread. */
    public static void syncRx() {
        // Both handlers swap in Schedulers.trampoline(), so subscribeOn(io) and observeOn(main)
        // work finishes before subscribe returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }
}
