package com.mitano.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The stand-in back end for the whole run, with Api pointed at it; each test serves its own data. */
final class Backend {
    /**
     * The server reads this file for its answers, so rewriting it changes them without a restart.
     */
    static final Path DATA;
    static BackendServer server;

    static {
        try {
            DATA = Files.createTempFile("backend", ".json");
            DATA.toFile().deleteOnExit();
            server = new BackendServer(0, DATA);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // This is set in the static block, so any test that touches Backend before starting an
        // activity has api.url in place before Api builds its client.
        System.setProperty("api.url", "http://127.0.0.1:" + server.port() + "/");
    }

    /** Serves user 248 a plain config with the given fields over it, and the given messages. */
    static void serve(String configFields, String messages) {
        // configFields is the body of a JSON object without braces, for example "isUse":0. Its
        // keys replace the base keys or add new ones, and a null value included.
        JsonObject config = JsonParser.parseString("{\"url\":\"https://site.test/\",\"isUse\":1,\"versionCode\":\"134\","
                + "\"noticeApplyMode\":2,\"fbUrl\":\"\",\"tgUrl\":\"\",\"wsUrl\":\"\"}").getAsJsonObject();
        JsonParser.parseString("{" + configFields + "}").getAsJsonObject().entrySet().forEach(e -> config.add(e.getKey(), e.getValue()));
        // All data sits under user 248, the id the tests read the server's counters under.
        // messages is a comma-joined list of message() strings.
        write("{\"248\":{\"config\":" + config + ",\"messages\":[" + messages + "]}}");
    }

    /** A message of user 248; a higher recordId is newer. Type 2 has an image, type 3 a link. */
    static String message(int recordId, int type) {
        // The minute of createTime is recordId, so for recordId 7 it is 10:07:00. Time order
        // matches id order only for ids 0 to 59, and 60 gives an invalid minute.
        return String.format("{\"recordId\":%d,\"type\":%d,\"title\":\"m%d\",\"content\":\"c%d\",\"createTime\":\"2026-11-01 10:%02d:00\","
                + "\"image\":\"%s\",\"jumpUrl\":\"%s\"}", recordId, type, recordId, recordId, recordId,
                type == 2 ? "https://site.test/" + recordId + ".png" : "", type == 3 ? "https://site.test/" + recordId : "");
    }

    /** Runs whileDown with the back end stopped, then starts it again on its port. */
    static void down(Runnable whileDown) throws IOException {
        // The port is kept so that the api.url set once stays valid after the restart.
        int port = server.port();
        server.stop();
        try {
            whileDown.run();
        } finally {
            server = new BackendServer(port, DATA);
        }
    }

    static void write(String data) {
        try {
            Files.writeString(DATA, data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until done holds, while the answers come in. */
    static void await(BooleanSupplier done) {
        // After ten seconds the loop gives up and the assert below fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
