/*
 * Configures Vert.x, stores the result under proxykey53, and stores the event loop thread count
 * under proxykey40. It registers the recorder's blocking-operation detector first. configureVertx
 * receives the Vert.x settings, NORMAL mode, the context's ShutdownContext, an empty mutable list
 * and the executor from proxykey48. The thread pool step must therefore run earlier, or the cast
 * passes null.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build1521767624 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] ARRAY) {
        VertxCoreRecorder recorder = new VertxCoreRecorder();
        // Tells the handlers which threads are Vert.x IO threads, on which they must not block.
        new BlockingOperationRecorder().control((List) List.of(recorder.detector()));
        context.putValue("proxykey53", recorder.configureVertx(
                (VertxConfiguration) Config.VertxConfiguration,
                LaunchMode.NORMAL,
                (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
                new ArrayList<>(), // no customizers
                (ExecutorService) context.getValue("proxykey48")
        ));
        // Computed from the same Vert.x settings, separately from the instance built above.
        context.putValue("proxykey40", recorder.calculateEventLoopThreads((VertxConfiguration) Config.VertxConfiguration));
    }

    public Object[] $quarkus$createArray(
    ) {
        return new Object[]{};
    }
}
