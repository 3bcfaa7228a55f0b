/*
 * Configures Vert.x through VertxRecorder with the supplier under proxykey53, two empty maps,
 * NORMAL launch mode and the shared ShutdownContext. It then calls forceStart with the same
 * supplier and stores the result under proxykey99 for later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    public VertxProcessor$build609260703() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] ARRAY) {
        VertxRecorder recorder = new VertxRecorder(
        );
        // Two separate HashMaps are created, so the two map parameters never share one instance;
        // both stay empty here.
        Map<?, ?> firstMap = new HashMap<Object, Object>();
        Map<?, ?> secondMap = new HashMap<Object, Object>();
        recorder.configureVertx(
                (Supplier) context.getValue("proxykey53"), 
                (Map) firstMap, 
                LaunchMode.NORMAL,
                (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), 
                (Map) secondMap
        );

        context.putValue("proxykey99", recorder.forceStart((Supplier) context.getValue("proxykey53")));
    }

    public Object[] $quarkus$createArray(
    ) {
        return new Object[]{};
    }
}
