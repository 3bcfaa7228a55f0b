/*
 * Supplies the container's beans as a fixed list. Each entry is a Bean that builds its instance
 * from a supplier and is scoped as a singleton. The suppliers look up other beans through
 * Arc.container() only when they run, so they depend on the container being active but not on
 * their order in the list. inject fills @Inject fields by reflection, and httpAuthorizer uses
 * reflection to reach a non-public constructor.
 */
package io.quarkus.runner;

import io.quarkus.arc.Arc;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InstanceHandle;
import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.security.identity.IdentityProvider;
import io.quarkus.security.identity.IdentityProviderManager;
import io.quarkus.security.runtime.AnonymousIdentityProvider;
import io.quarkus.security.runtime.QuarkusIdentityProviderManagerImpl;
import io.quarkus.security.runtime.SecurityIdentityAssociation;
import io.quarkus.security.spi.runtime.AuthorizationController;
import io.quarkus.smallrye.openapi.runtime.OpenApiDocumentService;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticationMechanism;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticator;
import io.quarkus.vertx.http.runtime.security.HttpAuthorizer;
import io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy;
import io.smallrye.health.SmallRyeHealthReporter;
import org.eclipse.microprofile.config.ConfigProvider;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;
import javax.inject.Qualifier;
import javax.inject.Singleton;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

/**
 * The Arc beans, listed by hand as no build generates them. All are singletons: CurrentVertxRequest and
 * SecurityIdentityAssociation are set by each handler before use, and nothing here reads them back.
 */
public class ComponentsProviderImpl implements ComponentsProvider {

    @Override
    public Components getComponents() {
        // Only the first argument carries beans, and the others are empty. Lookups by interface
        // work because each Bean lists its supertypes. For example,
        // instance(IdentityProviderManager.class) resolves to the
        // QuarkusIdentityProviderManagerImpl bean.
        return new Components(List.of(
                new Bean<>(CurrentVertxRequest.class, CurrentVertxRequest::new),
                new Bean<>(QuarkusIdentityProviderManagerImpl.class, () -> QuarkusIdentityProviderManagerImpl.builder()
                        .addProvider(new AnonymousIdentityProvider())
                        .setBlockingExecutor(ExecutorRecorder.getCurrent())
                        .build()),
                new Bean<>(HttpAuthenticator.class, () -> new HttpAuthenticator(
                        Arc.container().instance(IdentityProviderManager.class).get(),
                        Arc.container().select(PathMatchingHttpSecurityPolicy.class),
                        Arc.container().select(HttpAuthenticationMechanism.class),
                        (Instance) Arc.container().select(IdentityProvider.class))),
                new Bean<>(HttpAuthorizer.class, ComponentsProviderImpl::httpAuthorizer),
                new Bean<>(PathMatchingHttpSecurityPolicy.class, PathMatchingHttpSecurityPolicy::new),
                new Bean<>(SecurityIdentityAssociation.class, () -> inject(new SecurityIdentityAssociation())),
                new Bean<>(SmallRyeHealthReporter.class, () -> {
                    // Fields are injected before postConstruct runs, the same order a CDI
                    // container uses for injection and the post-construct callback.
                    SmallRyeHealthReporter reporter = inject(new SmallRyeHealthReporter());
                    reporter.postConstruct();
                    return reporter;
                }),
                new Bean<>(OpenApiDocumentService.class, () -> new OpenApiDocumentService(null, ConfigProvider.getConfig()))),
                List.of(), List.of(), Map.of());
    }

    // Its constructor is package-private.
    private static HttpAuthorizer httpAuthorizer() {
        // setAccessible(true) opens the non-public constructor. Any ReflectiveOperationException,
        // including an InvocationTargetException wrapping an error from the constructor, is
        // rethrown unchecked, so creating the bean fails.
        try {
            Constructor<HttpAuthorizer> constructor = HttpAuthorizer.class.getDeclaredConstructor(HttpAuthenticator.class,
                    IdentityProviderManager.class, AuthorizationController.class, Instance.class);
            constructor.setAccessible(true);
            // The authenticator and identity manager are the container's singletons, so they are
            // shared with other beans. The controller is new, and the policies are an Instance
            // over the HttpSecurityPolicy beans.
            return constructor.newInstance(Arc.container().instance(HttpAuthenticator.class).get(),
                    Arc.container().instance(IdentityProviderManager.class).get(), new AuthorizationController(),
                    Arc.container().select(HttpSecurityPolicy.class));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets each @Inject field from the container: an Instance to the beans of its type and qualifiers, others to the bean. */
    static <T> T inject(T object) {
        try {
            // getDeclaredFields covers only the object's own class, so @Inject fields declared in
            // superclasses stay unset.
            for (Field field : object.getClass().getDeclaredFields()) {
                if (!field.isAnnotationPresent(Inject.class)) {
                    continue;
                }
                // Only annotations whose own type carries @Qualifier count. With none, the lookup
                // gets an empty array.
                Annotation[] qualifiers = Arrays.stream(field.getAnnotations())
                        .filter(a -> a.annotationType().isAnnotationPresent(Qualifier.class)).toArray(Annotation[]::new);
                field.setAccessible(true);
                if (field.getType() == Instance.class) {
                    // The field must be Instance<X> with X a plain class. A raw Instance or a
                    // wildcard argument fails one of these casts with ClassCastException.
                    Type type = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                    field.set(object, Arc.container().select((Class<?>) type, qualifiers));
                } else {
                    InstanceHandle<?> bean = Arc.container().instance(field.getType(), qualifiers);
                    // A type with no matching bean leaves the field at its current value, for
                    // example null, and does not fail.
                    if (bean.isAvailable()) {
                        field.set(object, bean.get());
                    }
                }
            }
            return object;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A singleton bean whose types are its class and all that the class extends or implements. */
    public static class Bean<T> implements InjectableBean<T> {

        private final Class<T> beanClass;
        private final Supplier<T> create;
        private final Set<Annotation> qualifiers;
        private final Set<Type> types = new HashSet<>();

        /** Without qualifiers the bean has the default ones, @Default and @Any. */
        public Bean(Class<T> beanClass, Supplier<T> create, Annotation... qualifiers) {
            this.beanClass = beanClass;
            this.create = create;
            // Set.of throws on duplicate or null qualifiers. TestLivenessCheck passes @Liveness
            // and @Any, so it gets no @Default and is found only through those qualifiers.
            this.qualifiers = qualifiers.length == 0 ? InjectableBean.super.getQualifiers() : Set.of(qualifiers);
            addTypes(beanClass);
        }

        private void addTypes(Class<?> type) {
            if (type != null && types.add(type)) {
                addTypes(type.getSuperclass());
                Arrays.stream(type.getInterfaces()).forEach(this::addTypes);
            }
        }

        @Override
        public String getIdentifier() {
            // The class name serves as the identifier, so two Beans for one class would share it.
            return beanClass.getName();
        }

        @Override
        public Set<Type> getTypes() {
            return types;
        }

        @Override
        public Set<Annotation> getQualifiers() {
            return qualifiers;
        }

        @Override
        public Class<? extends Annotation> getScope() {
            return Singleton.class;
        }

        @Override
        public Class<?> getBeanClass() {
            return beanClass;
        }

        @Override
        public T create(CreationalContext<T> creationalContext) {
            // Runs the supplier on every call and keeps no instance of its own.
            return create.get();
        }

        @Override
        public T get(CreationalContext<T> creationalContext) {
            // The Singleton context returns the instance it holds for this bean and calls create
            // only when it has none, so the supplier normally runs once.
            return Arc.container().getActiveContext(Singleton.class).get(this, creationalContext);
        }
    }
}
