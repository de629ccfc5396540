package com.teltavik.manga.server;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's backend (HttpCons.BASE_URL) and web host (HttpCons.WEB_HOST): a loopback HTTP server
 * whose state is seeded from seed.json on the class path.
 */
public final class Backend {
    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());
    private final MockWebServer server = new MockWebServer();
    private final String seed = resource("/seed.json");
    private final String page = resource("/h5.html");
    private Api api;

    private Backend() {
    }

    private static String resource(String name) {
        try (InputStream in = Backend.class.getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException(name + " is not on the class path", e);
        }
    }

    /** Starts a server on 127.0.0.1 at a free port, in the seed state. */
    public static Backend start() {
        LOG.setLevel(Level.WARNING);
        Backend backend = new Backend();
        try {
            backend.server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        backend.api = new Api("http://127.0.0.1:" + backend.server.getPort() + "/");
        backend.reset();
        backend.server.setDispatcher(backend.api);
        return backend;
    }

    /** For HttpCons.BASE_URL. */
    public String baseUrl() {
        return api.base;
    }

    /** For HttpCons.WEB_HOST. */
    public String webHost() {
        return api.base + "h5/";
    }

    /** Back to the seed state (all accounts, tokens and orders made since are gone). */
    public void reset() {
        synchronized (api) {
            api.s = new Store(seed, page, api.base);
        }
    }

    /** While down, every request fails with a server error, as a backend that is down. */
    public void failEveryRequest(boolean down) {
        server.setDispatcher(down ? new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(500);
            }
        } : api);
    }

    public void shutdown() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public Account accountByEmail(String email) {
        synchronized (api) {
            return api.s.byEmail(email);
        }
    }

    public Account accountByToken(String token) {
        synchronized (api) {
            return api.s.byToken(token);
        }
    }

    /** Book ids in the user's library, newest first; empty for an unknown token. */
    public List<Integer> shelf(String token) {
        synchronized (api) {
            Account a = api.s.byToken(token);
            return a == null ? new ArrayList<>() : new ArrayList<>(a.shelf);
        }
    }

    /** How many statistics events of this name the app has posted. */
    public int statistics(String event) {
        synchronized (api) {
            return api.s.events.getOrDefault(event, 0);
        }
    }

    /** How many clicks of this kind the app has reported, e.g. "nc-novel-service/click/splashWindow?id=1". */
    public int clicks(String click) {
        synchronized (api) {
            return api.s.clicks.getOrDefault(click, 0);
        }
    }

    /** The last password-reset code sent to this e-mail, or null. */
    public String lastVerifyCode(String email) {
        synchronized (api) {
            return api.s.verifyCodes.get(email.toLowerCase(Locale.ROOT));
        }
    }

    /** The feedback the app has sent, each as its path and body. */
    public List<String> feedback() {
        synchronized (api) {
            return new ArrayList<>(api.s.feedback);
        }
    }

    /** The images the app has uploaded, by file name. */
    public Map<String, byte[]> uploads() {
        synchronized (api) {
            return new HashMap<>(api.s.uploads);
        }
    }
}
