/*
 * Runs the application on a background daemon thread and checks its behaviour with real HTTP
 * requests to port 8089. start sets system properties before main runs, because the configuration
 * is read only once. It then polls up to 300 times at 100 ms, about 30 seconds, until the
 * application reports started. All tests share that one instance in @Order order, and the shutdown
 * test must stay last because it leaves the application stopping.
 */
package io.quarkus.runner;

import io.quarkus.runtime.Application;
import io.quarkus.runtime.ApplicationLifecycleManager;
import io.quarkus.runtime.Quarkus;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.*;

/** Starts the program once, through main, with every setting the tests need, and stops it in the last test. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ApplicationImplTest {

    static final HttpClient client = HttpClient.newHttpClient();

    @BeforeAll
    static void start() throws Exception {
        System.setProperty("quarkus.http.port", "8089");
        System.setProperty("quarkus.http.cors", "true");
        System.setProperty("quarkus.http.auth.permission.closed.paths", "/denied");
        System.setProperty("quarkus.http.auth.permission.closed.policy", "deny");
        System.setProperty("quarkus.shutdown.timeout", "10s");
        // A handler that does nothing replaces the default exit handling, so the exit in the last
        // test does not end the test JVM.
        ApplicationLifecycleManager.setDefaultExitCodeHandler(code -> { });
        Thread main = new Thread(() -> ApplicationImpl.main(new String[0]));
        // Daemon, so a thread still blocked in main cannot keep the JVM alive after the tests.
        main.setDaemon(true);
        main.start();
        // currentApplication stays null until the application object exists, so it is checked
        // before isStarted.
        for (int i = 0; i < 300 && (Application.currentApplication() == null || !Application.currentApplication().isStarted()); i++) {
            Thread.sleep(100);
        }
        // If the wait runs out, this assertion fails, or throws NullPointerException if no
        // application was ever created.
        assertTrue(Application.currentApplication().isStarted());
    }

    static HttpRequest.Builder request(String path) {
        return HttpRequest.newBuilder(URI.create("http://127.0.0.1:8089" + path));
    }

    static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    static HttpResponse<String> get(String path) throws Exception {
        return send(request(path));
    }

    @Test
    @Order(1)
    void servesIndexPageAndLeavesOtherPathsToResteasy() throws Exception {
        assertTrue(get("/").body().contains("http-service is running"));
        assertEquals(404, get("/no-such-path").statusCode());
    }

    @Test
    @Order(2)
    void healthPathsAnswerUp() throws Exception {
        // The empty string tests the base /q/health path. Spaces are stripped so that JSON
        // formatting does not affect the match.
        for (String path : new String[] { "", "/live", "/ready", "/group", "/well", "/started" }) {
            HttpResponse<String> response = get("/q/health" + path);
            assertEquals(200, response.statusCode(), path);
            assertTrue(response.body().replace(" ", "").contains("\"status\":\"UP\""), path);
        }
    }

    @Test
    @Order(3)
    void livenessCheckDownTurnsHealthAndLiveDown() throws Exception {
        // Confirms that the check named "test" appears among the liveness results before it is
        // turned down.
        assertTrue(get("/q/health/live").body().contains("\"test\""));
        TestLivenessCheck.up = false;
        try {
            for (String path : new String[] { "/q/health", "/q/health/live" }) {
                HttpResponse<String> response = get(path);
                assertEquals(503, response.statusCode(), path);
                assertTrue(response.body().replace(" ", "").contains("\"status\":\"DOWN\""), path);
            }
            HttpResponse<String> ready = get("/q/health/ready");
            assertEquals(200, ready.statusCode());
            // Readiness stays 200 and omits the check, because TestLivenessCheck carries the
            // @Liveness qualifier but not readiness.
            assertFalse(ready.body().contains("\"test\""));
        } finally {
            // Restored in finally so that later tests see UP even if an assertion fails.
            TestLivenessCheck.up = true;
        }
    }

    @Test
    @Order(4)
    void openApiDocumentInYamlAndJson() throws Exception {
        assertTrue(get("/q/openapi").body().contains("title: http-service API"));
        assertTrue(get("/q/openapi.json").body().contains("\"title\" : \"http-service API\""));
    }

    @Test
    @Order(5)
    void denyPolicyRefusesItsPathOnly() throws Exception {
        // Only /denied is covered by the deny permission set in start, so /allowed falls through
        // to an ordinary 404.
        assertEquals(403, get("/denied").statusCode());
        assertEquals(404, get("/allowed").statusCode());
    }

    @Test
    @Order(6)
    void corsPreflightIsAnswered() throws Exception {
        HttpResponse<String> response = send(request("/q/health").method("OPTIONS", HttpRequest.BodyPublishers.noBody())
                .header("Origin", "http://client.test").header("Access-Control-Request-Method", "GET"));
        // The origin is echoed back only if the CORS handler, enabled in start, answered the
        // preflight.
        assertEquals("http://client.test", response.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
    }

    @Test
    @Order(7)
    void stopFinishesRequestInFlightAndRefusesNewOnes() throws Exception {
        // The check counts down entered and then blocks on release, which holds this request in
        // flight.
        TestLivenessCheck.entered = new CountDownLatch(1);
        TestLivenessCheck.release = new CountDownLatch(1);
        CompletableFuture<HttpResponse<String>> inFlight =
                client.sendAsync(request("/q/health/live").build(), HttpResponse.BodyHandlers.ofString());
        assertTrue(TestLivenessCheck.entered.await(10, TimeUnit.SECONDS));
        // Starts shutdown without waiting. The loop below polls every 50 ms, up to 100 times,
        // until new requests get 503.
        Quarkus.asyncExit();
        int status = 0;
        for (int i = 0; i < 100 && status != 503; i++) {
            Thread.sleep(50);
            status = get("/no-such-path").statusCode();
        }
        assertEquals(503, status);
        // Releasing the check lets the held request finish, and it must still answer 200 during
        // the shutdown timeout set in start.
        TestLivenessCheck.release.countDown();
        assertEquals(200, inFlight.get(10, TimeUnit.SECONDS).statusCode());
    }
}
