/*
 * Sets up serving of static resources and stores the value that start returns under proxykey112.
 * The recorder takes both the runtime and the build-time HTTP configuration, and start receives a
 * fixed set of known paths. Set.of rejects duplicates, so listing a path twice would throw at
 * startup.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.util.Set;

public class StaticResourcesProcessor$runtimeInit1058727375 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] ARRAY) {
        StaticResourcesRecorder recorder = new StaticResourcesRecorder(
                new RuntimeValue<HttpConfiguration>((HttpConfiguration) Config.HttpConfiguration_2),
                (HttpBuildTimeConfig) Config.HttpBuildTimeConfig
        );
        // The request paths served from META-INF/resources; "/" is answered with its index.html.
        context.putValue("proxykey112", recorder.start(Set.of("/", "/index.html")));
    }

    public Object[] $quarkus$createArray(
    ) {
        return new Object[]{};
    }
}
