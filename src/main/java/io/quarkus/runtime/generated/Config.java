/*
 * Holds the configuration objects that the startup steps read, one static field each. The fields
 * are typed Object, and each step casts to the class it needs. Each object is built through
 * ConfigInstantiator.handleObject from its constructor during static initialization of Config, so
 * system properties must be set before the first step touches this class. Changes made after that
 * are not seen.
 */
package io.quarkus.runtime.generated;

import static io.quarkus.runtime.configuration.ConfigInstantiator.handleObject;

/**
 * The configuration roots the startup steps read, each filled once from system properties, environment variables and
 * META-INF/microprofile-config.properties, with the defaults its fields declare.
 */
public class Config {

    public static final Object HttpBuildTimeConfig = handleObject(io.quarkus.vertx.http.runtime.HttpBuildTimeConfig::new);
    public static final Object HttpConfiguration_2 = handleObject(io.quarkus.vertx.http.runtime.HttpConfiguration::new);
    public static final Object LiveReloadConfig_2 = handleObject(io.quarkus.runtime.LiveReloadConfig::new);
    public static final Object ShutdownConfig = handleObject(io.quarkus.runtime.shutdown.ShutdownConfig::new);
    public static final Object ThreadPoolConfig = handleObject(io.quarkus.runtime.ThreadPoolConfig::new);
    public static final Object VertxConfiguration = handleObject(io.quarkus.vertx.core.runtime.config.VertxConfiguration::new);
    public static final Object OpenApiRuntimeConfig = handleObject(io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig::new);
    public static final Object ResteasyVertxConfig = handleObject(io.quarkus.resteasy.runtime.ResteasyVertxConfig::new);
}
