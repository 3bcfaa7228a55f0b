/*
 * Runs as a startup task that builds the Arc container and then a bean container from it,
 * publishing both into the shared startup context under string keys. deploy records the step name,
 * then hands off to deploy_0 with an empty value array.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

public class ArcProcessor$generateResources1325531031 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.generateResources");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] values) {
        try {
            ArcRecorder recorder = new ArcRecorder();
            // The shutdown context is looked up by its class name as key; the second argument is
            // passed as null.
            ArcContainer container = recorder.initContainer(
                    (ShutdownContext) context.getValue(ShutdownContext.class.getName()),
                    null);
            // The container must be stored before initBeanContainer is called below, because it reads it
            // back from the context under this same key.
            context.putValue("proxykey105", container);
            // Holds exactly the two context values read below, in this order, as the bean
            // container's input list.
            List<Object> list = new ArrayList<>(2);
            list.add(context.getValue("proxykey26"));
            list.add(context.getValue("proxykey84"));
            BeanContainer beanContainer = recorder.initBeanContainer(
                    (ArcContainer) context.getValue("proxykey105"),
                    (List) list);
            // Publishes the bean container so later readers of this key can use it.
            context.putValue("proxykey107", beanContainer);
        } catch (Throwable t) {
            // Any failure, checked or not, leaves deploy unchecked, so neither method declares
            // exceptions.
            throw rethrow(t);
        }
    }

    public Object[] $quarkus$createArray() {
        // deploy_0 never reads this array, so it stays empty.
        return new Object[] { };
    }

    // Rethrows any throwable unchecked, bypassing checked-exception declarations
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

}
