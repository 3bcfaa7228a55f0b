package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.arc.runtime.BeanContainerListener;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Stand-in: stores under "proxykey84" a bean container listener that does nothing. The Arc step hands the container
 * to it; the work it did is not in the first commit, and no served library produces it.
 */
public class ArcProcessor$containerListener1836253127 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.containerListener");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] ARRAY) {
        context.putValue("proxykey84", new BeanContainerListener() {
            @Override
            public void created(BeanContainer container) {
            }
        });
    }

    public Object[] $quarkus$createArray(
    ) {
        return new Object[]{};
    }
}
