/*
 * Hands the shutdown settings and a single listener to the shutdown recorder. The listener is
 * whatever the context holds under proxykey121, so that key must be set before this step runs. If
 * it holds no value, List.of throws NullPointerException.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

import java.util.List;

public class ShutdownListenerBuildStep$setupShutdown1217834003 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] ARRAY) {
        // The graceful shutdown filter that finalizeRouter stored under "proxykey121".
        new ShutdownRecorder((ShutdownConfig) Config.ShutdownConfig).setListeners((List) List.of(context.getValue("proxykey121")));
    }

    public Object[] $quarkus$createArray(
    ) {
        return new Object[]{};
    }
}
