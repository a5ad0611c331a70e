/*
 * Adapts a BindingSupport.Binding to InjectableProvider by delegation: getObject resolves the
 * binding and inject injects it into the given owner.
 */
package com.calteria.app;

/**
 * {@link InjectableProvider} wrapping another {@link BindingSupport.Binding Binding}
 */
public final class ObjectBindingFactory<T> implements InjectableProvider<T> {

    public final BindingSupport.Binding<T> binding;

    public ObjectBindingFactory(BindingSupport.Binding<T> binding) {
        this.binding = binding;
    }

    public static <T> ObjectBindingFactory<T> of(BindingSupport.Binding<T> binding) {
        return new ObjectBindingFactory<>(binding);
    }

    @Override
    public T getObject() {
        return BindingSupport.resolve(binding);
    }

    @Override
    public T inject(Object owner) {
        BindingSupport.injectInto(binding, owner);
        // inject always returns null, so callers needing a value must use getObject.
        return null;
    }
}
