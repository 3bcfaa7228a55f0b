/*
 * Stores the CORS handler, built from the runtime HTTP configuration, under proxykey35. It reads
 * nothing from the context, so its position only has to precede whatever step reads that key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

public class VertxHttpProcessor$cors1518389092 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.cors");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] ARRAY) {
        // Null unless "quarkus.http.cors" is true; finalizeRouter skips a filter without a handler.
        context.putValue("proxykey35", new CORSRecorder((HttpConfiguration) Config.HttpConfiguration_2).corsHandler());
    }

    public Object[] $quarkus$createArray(
    ) {
        return new Object[]{};
    }
}
