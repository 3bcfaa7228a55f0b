/*
 * Starts the HTTP server at startup. It builds a VertxHttpRecorder from the HTTP configuration and
 * calls startServer with the supplier under proxykey53, the shared ShutdownContext, NORMAL launch
 * mode, the supplier under proxykey40 and an empty list. Any Throwable raised while building the
 * recorder or inside startServer leaves deploy unwrapped, through rethrow.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket1866188241 implements StartupTask {

    public VertxHttpProcessor$openSocket1866188241() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] ARRAY) {
        try {
            VertxHttpRecorder recorder = new VertxHttpRecorder(
                    (HttpBuildTimeConfig) Config.HttpBuildTimeConfig,
                    new RuntimeValue<HttpConfiguration>((HttpConfiguration) Config.HttpConfiguration_2)
            );
            // A new empty list is passed on each run, and nothing is added to it before
            // startServer.
            List<?> list = new ArrayList<Object>();
            recorder.startServer(
                    (Supplier) context.getValue("proxykey53"),
                    (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
                    LaunchMode.NORMAL,
                    false, 
                    true, 
                    (Supplier) context.getValue("proxykey40"), 
                    (List) list,
                    false
            );

        } catch (Throwable t) {
            // rethrow never returns normally; the throw keyword here only lets the compiler treat
            // the catch block as ending the method.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable unchanged, bypassing checked-exception rules.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }

    public Object[] $quarkus$createArray(
    ) {
        return new Object[]{};
    }
}
