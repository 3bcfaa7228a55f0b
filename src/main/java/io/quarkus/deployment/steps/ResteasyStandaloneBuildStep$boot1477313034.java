/*
 * Starts the RESTEasy deployment at the root path and stores a Vert.x request handler for it in
 * the startup context. deploy_0 calls staticInit with an empty ResteasyDeploymentImpl and "/",
 * then start, then builds the handler. The handler reads the value under proxykey53 and the
 * executor under proxykey48. In ApplicationImpl those keys are put by the Vert.x core and thread
 * pool steps, which must run earlier.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import org.jboss.resteasy.core.ResteasyDeploymentImpl;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class ResteasyStandaloneBuildStep$boot1477313034 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] ARRAY) {
        ResteasyStandaloneRecorder recorder = new ResteasyStandaloneRecorder(
                new RuntimeValue<HttpConfiguration>((HttpConfiguration) Config.HttpConfiguration_2)
        );
        recorder.staticInit(new ResteasyDeploymentImpl(), "/");
        // start receives the ShutdownContext that the StartupContext holds under that class name.
        recorder.start((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), false);
        // The handler resolves its beans from the container, so this step runs after the Arc step.
        context.putValue("proxykey117", recorder.vertxRequestHandler(
                (Supplier) context.getValue("proxykey53"),
                (Executor) context.getValue("proxykey48"),
                (ResteasyVertxConfig) Config.ResteasyVertxConfig
        ));
    }

    public Object[] $quarkus$createArray(
    ) {
        return new Object[]{};
    }
}
