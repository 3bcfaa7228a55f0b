/*
 * Starts the application by running startup steps one after another against a single
 * StartupContext, and stops it by closing that context. main only delegates to Quarkus.run, and
 * the Application base class calls doStart and doStop. Steps pass values to each other only
 * through the context, so the order of the array matters. A step placed before the step that puts
 * a key it reads gets null for that key.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.Quarkus;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.logging.Handler;

/**
 * Runs every startup step, in an order in which each finds the values it reads, on one StartupContext; stopping
 * closes that context, which runs the shutdown tasks the steps registered.
 */
public class ApplicationImpl extends Application {

    /**
     * Assigned in doStart and closed in doStop, so calling doStop without a prior doStart throws
     * NullPointerException.
     */
    private StartupContext context;

    public ApplicationImpl() {
        super(false);
    }

    public static void main(String[] args) {
        Quarkus.run(args);
    }

    @Override
    protected void doStart(String[] args) {
        Timing.staticInitStarted(false);
        // The default log handler is installed before any step runs.
        InitialConfigurator.DELAYED_HANDLER.setHandlers(new Handler[] { InitialConfigurator.createDefaultHandler() });
        context = new StartupContext();
        StartupTask[] steps = {
                new ThreadPoolSetup$createExecutor1411437467(),
                new VertxCoreProcessor$build1521767624(),
                new HttpSecurityProcessor$setupAuthentication1920843925(),
                new ArcProcessor$containerListener1836253127(),
                new VertxHttpProcessor$cors1518389092(),
                new ArcProcessor$generateResources1325531031(),
                new VertxProcessor$build609260703(),
                new VertxHttpProcessor$preinitializeRouter1141331088(),
                new SmallRyeOpenApiProcessor$handler1306212430(),
                new ResteasyStandaloneBuildStep$boot1477313034(),
                new StaticResourcesProcessor$runtimeInit1058727375(),
                new VertxHttpProcessor$initializeRouter1092737031(),
                new VertxHttpProcessor$finalizeRouter1136011590(),
                new ShutdownListenerBuildStep$setupShutdown1217834003(),
                new VertxHttpProcessor$openSocket1866188241() };
        // Steps run on this thread in array order. An exception from one step propagates out of
        // doStart, and the steps after it never run.
        for (StartupTask step : steps) {
            step.deploy(context);
        }
        // Reports the startup time with the name from getName and fixed feature and profile
        // strings.
        Timing.printStartupTime(getName(), "1.0.0", "2.10.4.Final",
                "cdi, resteasy, security, smallrye-health, smallrye-openapi, vertx", "prod", false, false);
    }

    @Override
    protected void doStop() {
        context.close();
    }

    @Override
    public String getName() {
        return "http-service";
    }
}
