/*
 * Creates the main router and a Mutiny router built on it, and stores them under proxykey66 and
 * proxykey67 for later tasks: initializeRouter reads proxykey66, and finalizeRouter reads both
 * keys.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {

    public VertxHttpProcessor$preinitializeRouter1141331088() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] ARRAY) {
        VertxHttpRecorder recorder = new VertxHttpRecorder(
                (HttpBuildTimeConfig) Config.HttpBuildTimeConfig,
                new RuntimeValue<HttpConfiguration>((HttpConfiguration) Config.HttpConfiguration_2)
        );
        context.putValue("proxykey66", recorder.initializeRouter((Supplier) context.getValue("proxykey53")));
        // This call must follow the putValue above, because createMutinyRouter reads the router
        // just stored back from proxykey66.
        context.putValue("proxykey67", recorder.createMutinyRouter((RuntimeValue) context.getValue("proxykey66")));
    }

    public Object[] $quarkus$createArray(
    ) {
        return new Object[]{};
    }
}
