/*
 * Finishes HTTP router setup at startup. It stores a graceful-shutdown handler in the shared
 * StartupContext and passes the router under proxykey119 to mountFrameworkRouter together with the
 * main router under proxykey66 and the prefix "/q/". It then builds three prioritized filters and
 * hands everything to VertxHttpRecorder.finalizeRouter. Its inputs come from context values
 * written by earlier tasks, so the preinitializeRouter task (proxykey66, proxykey67) and the
 * initializeRouter task (proxykey119) must have run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {

    public VertxHttpProcessor$finalizeRouter1136011590() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] ARRAY) {
        VertxHttpRecorder recorder = new VertxHttpRecorder(
                (HttpBuildTimeConfig) Config.HttpBuildTimeConfig,
                new RuntimeValue<HttpConfiguration>((HttpConfiguration) Config.HttpConfiguration_2)
        );
        // The handler is stored under proxykey121 first, so the same instance can be read back and
        // passed to finalizeRouter below.
        context.putValue("proxykey121", recorder.createGracefulShutdownHandler());
        recorder.mountFrameworkRouter((RuntimeValue) context.getValue("proxykey66"), (RuntimeValue) context.getValue("proxykey119"), "/q/");
        // Filters are added with priorities 200, 100 and 300, in that order, so list order is not
        // priority order; the capacity of 3 matches the three filters built here.
        List<Object> filters = new ArrayList<Object>(3);
        // The filter variable is reused: each new SimpleFilter gets its own handler from the
        // context and its own priority before it is added.
        Filters.SimpleFilter filter = new Filters.SimpleFilter();
        filter.setHandler((Handler) context.getValue("proxykey17"));
        filter.setPriority(200);
        filters.add(filter);
        filter = new Filters.SimpleFilter();
        filter.setHandler((Handler) context.getValue("proxykey24"));
        filter.setPriority(100);
        filters.add(filter);
        filter = new Filters.SimpleFilter();
        filter.setHandler((Handler) context.getValue("proxykey35"));
        filter.setPriority(300);
        filters.add(filter);

        // Takes the main and Mutiny routers from preinitializeRouter, the root path "/", the
        // NORMAL launch mode and the executor under proxykey48; Optional.empty() and null fill two
        // of the parameters.
        recorder.finalizeRouter(
                        (BeanContainer) context.getValue("proxykey107"), 
                        (Consumer) context.getValue("proxykey112"), 
                        (List) filters,
                        (Supplier) context.getValue("proxykey53"), 
                        (LiveReloadConfig) Config.LiveReloadConfig_2,
                        Optional.empty(),
                        (RuntimeValue) context.getValue("proxykey66"), 
                        (RuntimeValue) context.getValue("proxykey67"), 
                        "/",
                        LaunchMode.NORMAL, 
                        false, 
                        null, 
                        (GracefulShutdownFilter) context.getValue("proxykey121"),
                        (ShutdownConfig) Config.ShutdownConfig,
                        (Executor) context.getValue("proxykey48")
                );
    }

    public Object[] $quarkus$createArray(
    ) {
        return new Object[]{};
    }
}
