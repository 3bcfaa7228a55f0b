/*
 * A health check that registers itself through its own ComponentsProvider as a bean qualified
 * @Liveness and @Any, so it appears only in liveness results. call counts down entered, waits on
 * release, and then answers with the up flag. The default latches let calls pass straight through
 * until a test swaps in new ones, and the fields are volatile so request threads see the swap.
 */
package io.quarkus.runner;

import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.HealthCheckResponse;
import org.eclipse.microprofile.health.Liveness;

import javax.enterprise.inject.Any;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/** A liveness check the tests turn DOWN, or hold until released to keep a request in flight. */
public class TestLivenessCheck implements HealthCheck, ComponentsProvider {

    static volatile boolean up = true;
    static volatile CountDownLatch entered = new CountDownLatch(1);
    static volatile CountDownLatch release = new CountDownLatch(0);

    @Override
    public HealthCheckResponse call() {
        entered.countDown();
        try {
            release.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag and answers at once with the current up value.
            Thread.currentThread().interrupt();
        }
        return HealthCheckResponse.named("test").status(up).build();
    }

    @Override
    public Components getComponents() {
        return new Components(List.of(new ComponentsProviderImpl.Bean<>(TestLivenessCheck.class, TestLivenessCheck::new,
                Liveness.Literal.INSTANCE, Any.Literal.INSTANCE)), List.of(), List.of(), Map.of());
    }
}
