/*
 * Creates the worker executor from the thread pool settings and stores it in the startup context
 * under proxykey48. A Vert.x core recorder supplies the thread factory and the execution context
 * handler, both for LaunchMode.NORMAL. The StartupContext's own ShutdownContext is also passed in.
 * ApplicationImpl runs this step first because the next step reads proxykey48 straight away.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class ThreadPoolSetup$createExecutor1411437467 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, $quarkus$createArray());
    }

    /**
     * This recorder is created only to build the thread factory and handler below, and is not
     * stored.
     */
    public void deploy_0(StartupContext context, Object[] ARRAY) {
        VertxCoreRecorder vertxRecorder = new VertxCoreRecorder();
        ExecutorRecorder recorder = new ExecutorRecorder((ThreadPoolConfig) Config.ThreadPoolConfig);
        // The worker pool stored under "proxykey48" is what the Vert.x, RESTEasy and finalizeRouter steps read.
        context.putValue("proxykey48", recorder.setupRunTime(
                (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
                LaunchMode.NORMAL,
                vertxRecorder.createThreadFactory(LaunchMode.NORMAL),
                vertxRecorder.executionContextHandler()
        ));
    }

    public Object[] $quarkus$createArray(
    ) {
        return new Object[]{};
    }
}
