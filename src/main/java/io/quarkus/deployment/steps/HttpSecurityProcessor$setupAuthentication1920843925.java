/*
 * Builds the HTTP security handlers from the runtime and build-time HTTP settings and stores them
 * in the shared startup context. deploy names the step, then calls deploy_0. deploy_0 makes one
 * HttpSecurityRecorder and stores three results under separate keys: the authentication handler,
 * the permission check handler, and the permissions built from the named policies. It reads
 * nothing from the context, so it does not depend on the output of any earlier step.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.DenySecurityPolicy;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.SupplierImpl;

import java.util.Map;

public class HttpSecurityProcessor$setupAuthentication1920843925 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthentication");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] ARRAY) {
        // The same build-time settings object goes to the recorder's constructor, supplies the
        // auth.proactive flag, and is passed again to initPermissions.
        HttpBuildTimeConfig buildTimeConfig = (HttpBuildTimeConfig) Config.HttpBuildTimeConfig;
        HttpSecurityRecorder recorder = new HttpSecurityRecorder(
                new RuntimeValue<HttpConfiguration>((HttpConfiguration) Config.HttpConfiguration_2),
                buildTimeConfig
        );
        context.putValue("proxykey17", recorder.authenticationMechanismHandler(buildTimeConfig.auth.proactive));
        context.putValue("proxykey24", recorder.permissionCheckHandler());
        // The policies a "quarkus.http.auth.permission.NAME.policy" setting may name.
        Map policies = Map.of(
                "deny", new SupplierImpl(new DenySecurityPolicy()),
                "permit", new SupplierImpl(new PermitSecurityPolicy()),
                "authenticated", new SupplierImpl(new AuthenticatedHttpSecurityPolicy()));
        // Map.of rejects duplicate keys and null values, so giving a policy name twice fails with
        // an exception when this step runs.
        context.putValue("proxykey26", recorder.initPermissions(buildTimeConfig, policies));
    }

    public Object[] $quarkus$createArray(
    ) {
        return new Object[]{};
    }
}
