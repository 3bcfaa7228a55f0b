/*
 * Creates the handler that serves the OpenAPI document and stores it in the startup context under
 * proxykey72. The recorder is given the runtime HTTP configuration wrapped in a RuntimeValue,
 * while handler itself receives the OpenAPI runtime settings. Neither comes from the context, so
 * the step has no ordering needs among the others.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

public class SmallRyeOpenApiProcessor$handler1306212430 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] ARRAY) {
        OpenApiRecorder recorder = new OpenApiRecorder(
                new RuntimeValue<HttpConfiguration>((HttpConfiguration) Config.HttpConfiguration_2)
        );
        context.putValue("proxykey72", recorder.handler((OpenApiRuntimeConfig) Config.OpenApiRuntimeConfig));
    }

    public Object[] $quarkus$createArray(
    ) {
        return new Object[]{};
    }
}
