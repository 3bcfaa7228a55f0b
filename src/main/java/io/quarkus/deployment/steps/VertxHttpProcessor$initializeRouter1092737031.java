package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {

    public VertxHttpProcessor$initializeRouter1092737031() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] ARRAY) {
        VertxHttpRecorder recorder = new VertxHttpRecorder(
                (HttpBuildTimeConfig) Config.HttpBuildTimeConfig,
                new RuntimeValue<HttpConfiguration>((HttpConfiguration) Config.HttpConfiguration_2)
        );
        // The router is put into the context before any route is added. Each block below reads it
        // back from proxykey119, so every health and OpenAPI route lands on this router rather
        // than on the main one.
        context.putValue("proxykey119", recorder.initializeRouter((Supplier) context.getValue("proxykey53")));
        BasicRoute route = new BasicRoute();
        route.setPath("/health");
        // The health handlers are created here, one per route, rather than read from the context,
        // and all six routes use HandlerType.BLOCKING.
        SmallRyeHealthHandler healthHandler = new SmallRyeHealthHandler();
        RuntimeValue router = (RuntimeValue) context.getValue("proxykey119");
        HandlerType type = HandlerType.BLOCKING;
        recorder.addRoute(router, (Function) route, healthHandler, type);

        route = new BasicRoute();
        route.setPath("/health/live");
        SmallRyeLivenessHandler livenessHandler = new SmallRyeLivenessHandler();
        router = (RuntimeValue) context.getValue("proxykey119");
        type = HandlerType.BLOCKING;
        recorder.addRoute(router, (Function) route, livenessHandler, type);

        route = new BasicRoute();
        route.setPath("/health/ready");
        SmallRyeReadinessHandler readinessHandler = new SmallRyeReadinessHandler();
        router = (RuntimeValue) context.getValue("proxykey119");
        type = HandlerType.BLOCKING;
        recorder.addRoute(router, (Function) route, readinessHandler, type);

        route = new BasicRoute();
        route.setPath("/health/group");
        SmallRyeHealthGroupHandler groupHandler = new SmallRyeHealthGroupHandler();
        router = (RuntimeValue) context.getValue("proxykey119");
        type = HandlerType.BLOCKING;
        recorder.addRoute(router, (Function) route, groupHandler, type);

        route = new BasicRoute();
        route.setPath("/health/well");
        SmallRyeWellnessHandler wellnessHandler = new SmallRyeWellnessHandler();
        router = (RuntimeValue) context.getValue("proxykey119");
        type = HandlerType.BLOCKING;
        recorder.addRoute(router, (Function) route, wellnessHandler, type);

        route = new BasicRoute();
        route.setPath("/health/started");
        SmallRyeStartupHandler startupHandler = new SmallRyeStartupHandler();
        router = (RuntimeValue) context.getValue("proxykey119");
        type = HandlerType.BLOCKING;
        recorder.addRoute(router, (Function) route, startupHandler, type);

        route = new BasicRoute();
        route.setPath("/openapi");
        router = (RuntimeValue) context.getValue("proxykey119");
        // The same handler value under proxykey72 serves all four OpenAPI paths. Only "/openapi"
        // is BLOCKING, while ".json", ".yaml" and ".yml" use NORMAL.
        Handler openApiHandler = (Handler) context.getValue("proxykey72");
        type = HandlerType.BLOCKING;
        recorder.addRoute(router, (Function) route, openApiHandler, type);

        route = new BasicRoute();
        route.setPath("/openapi.json");
        router = (RuntimeValue) context.getValue("proxykey119");
        Handler openApiJsonHandler = (Handler) context.getValue("proxykey72");
        type = HandlerType.NORMAL;
        recorder.addRoute(router, (Function) route, openApiJsonHandler, type);

        route = new BasicRoute();
        route.setPath("/openapi.yaml");
        router = (RuntimeValue) context.getValue("proxykey119");
        Handler openApiYamlHandler = (Handler) context.getValue("proxykey72");
        type = HandlerType.NORMAL;
        recorder.addRoute(router, (Function) route, openApiYamlHandler, type);

        route = new BasicRoute();
        route.setPath("/openapi.yml");
        router = (RuntimeValue) context.getValue("proxykey119");
        Handler openApiYmlHandler = (Handler) context.getValue("proxykey72");
        type = HandlerType.NORMAL;
        recorder.addRoute(router, (Function) route, openApiYmlHandler, type);

        route = new BasicRoute();
        route.setPath("/");
        route.setOrder(10001);
        router = (RuntimeValue) context.getValue("proxykey66");
        Handler mainHandler = (Handler) context.getValue("proxykey117");
        type = HandlerType.NORMAL;
        recorder.addRoute(router, (Function) route, mainHandler, type);

        route = new BasicRoute();
        route.setPath("/*");
        route.setOrder(10001);
        router = (RuntimeValue) context.getValue("proxykey66");
        mainHandler = (Handler) context.getValue("proxykey117");
        type = HandlerType.NORMAL;
        recorder.addRoute(router, (Function) route, mainHandler, type);

    }

    /**
     * Returns a new empty array on each call, which deploy passes to deploy_0 as ARRAY.
     */
    public Object[] $quarkus$createArray(
    ) {
        return new Object[]{};
    }
}
