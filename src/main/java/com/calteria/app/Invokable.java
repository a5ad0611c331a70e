/*
 * Wraps either a reflected Method or a Constructor behind one typed API, with T as the owner type
 * and R as the result type. Static factories choose the subclass, and each subclass supplies
 * reflection data through abstract hooks that the final methods combine. invoke forwards to
 * invokeInternal, getParameters pairs each generic parameter type with its annotations by index,
 * and returning narrows R after a check against the declared return type.
 */
package com.calteria.app;

import javax.annotation.Nullable;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.common.annotations.Beta;
import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Arrays;

@Beta
public abstract class Invokable<T, R> extends Element implements GenericDeclaration {
    /**
     * The bound requires a member that is both an AccessibleObject and a Member; the superclass
     * keeps it.
     */
    public <M extends AccessibleObject & Member> Invokable(M member) {
        super(member);
    }

    public static <T> Invokable<T, T> ofConstructor(Constructor<T> constructor) {
        return new ConstructorInvokable<>(constructor);
    }

    public static Invokable<?, Object> ofMethod(Method method) {
        return new MethodInvokable<>(method);
    }

    public final <R1 extends R> Invokable<T, R1> returningType(Class<R1> returnType) {
        return returning(TypeToken.ofClass(returnType));
    }

    @SuppressWarnings("unchecked")
    public final <R1 extends R> Invokable<T, R1> returning(TypeToken<R1> returnType) {
        // With a declared return type of Integer, returning a Number token passes and returns this
        // same object, while a String token throws.
        if (returnType.isSupertypeOf(getReturnType())) {
            return (Invokable<T, R1>) this;
        }
        throw new IllegalArgumentException("Invokable is known to return " + getReturnType() + ", not " + returnType);
    }

    @CanIgnoreReturnValue
    @SuppressWarnings("unchecked")
    public final R invoke(@Nullable T receiver, Object... args) throws InvocationTargetException, IllegalAccessException {
        // A null args array is rejected; exceptions thrown by the target come back wrapped in
        // InvocationTargetException.
        return (R) invokeInternal(receiver, Preconditions.checkNotNull(args));
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Class<? super T> getDeclaringClass() {
        return (Class<? super T>) super.getDeclaringClass();
    }

    @Override
    @SuppressWarnings("unchecked")
    public TypeToken<T> getOwnerType() {
        return (TypeToken<T>) TypeToken.ofClass(getDeclaringClass());
    }

    public abstract Object invokeInternal(@Nullable Object receiver, Object[] args) throws InvocationTargetException, IllegalAccessException;

    public abstract boolean isOverridable();

    public abstract boolean isVarArgs();

    public abstract Type[] getGenericParameterTypes();

    public abstract Annotation[][] getParameterAnnotations();

    public abstract Type[] getGenericExceptionTypes();

    public abstract Type getGenericReturnType();

    public final ImmutableList<Parameter> getParameters() {
        Type[] parameterTypes = getGenericParameterTypes();
        Annotation[][] annotations = getParameterAnnotations();
        ImmutableList.ImmutableListBuilder<Parameter> builder = ImmutableList.builder();
        for (int i = 0; i < parameterTypes.length; i++) {
            // Types and annotation arrays are paired by index, so entry i of each must describe
            // the same parameter.
            builder.add(new Parameter(this, i, TypeToken.of(parameterTypes[i]), annotations[i]));
        }
        return builder.build();
    }

    public final ImmutableList<TypeToken<? extends Throwable>> getExceptionTypes() {
        ImmutableList.ImmutableListBuilder<TypeToken<? extends Throwable>> builder = ImmutableList.builder();
        for (Type type : getGenericExceptionTypes()) {
            @SuppressWarnings("unchecked") // declared exception types are Throwables
                    TypeToken<? extends Throwable> exceptionType = (TypeToken<? extends Throwable>) TypeToken.of(type);
            builder.add(exceptionType);
        }
        return builder.build();
    }

    @SuppressWarnings("unchecked") // The declared return type.
    public final TypeToken<? extends R> getReturnType() {
        return (TypeToken<? extends R>) TypeToken.of(getGenericReturnType());
    }

    /**
     * Calls a method on the receiver passed to invoke; static methods ignore the receiver.
     */
    public static class MethodInvokable<T> extends Invokable<T, Object> {

        public final Method method;

        public MethodInvokable(Method method) {
            super(method);
            this.method = method;
        }

        @Override
        public final Object invokeInternal(@Nullable Object receiver, Object[] args) throws InvocationTargetException, IllegalAccessException {
            return method.invoke(receiver, args);
        }

        @Override
        public Type getGenericReturnType() {
            return method.getGenericReturnType();
        }

        @Override
        public Type[] getGenericParameterTypes() {
            return method.getGenericParameterTypes();
        }

        @Override
        public Type[] getGenericExceptionTypes() {
            return method.getGenericExceptionTypes();
        }

        @Override
        public final Annotation[][] getParameterAnnotations() {
            return method.getParameterAnnotations();
        }

        @Override
        public final TypeVariable<?>[] getTypeParameters() {
            return method.getTypeParameters();
        }

        @Override
        public final boolean isOverridable() {
            // A public instance method that is not final in a non-final class returns true; the
            // same method in a final class returns false.
            return !isStaticMember() && !isFinalMember() && !isPrivate() && !Modifier.isFinal(getDeclaringClass().getModifiers());
        }

        @Override
        public final boolean isVarArgs() {
            return method.isVarArgs();
        }
    }

    /**
     * Wraps a constructor; invoke ignores the receiver, and the result type is the declaring
     * class.
     */
    public static class ConstructorInvokable<T> extends Invokable<T, T> {

        public final Constructor<?> constructor;

        public ConstructorInvokable(Constructor<?> constructor) {
            super(constructor);
            this.constructor = constructor;
        }

        // Whether the constructor takes an instance of the enclosing class as a hidden first parameter.
        private boolean needsOuterInstance() {
            // A class declared inside a constructor always needs one; a class inside a method
            // needs one only when the method is not static; a member class needs one only when it
            // is not static; a top-level class never does.
            Class<?> declaringClass = constructor.getDeclaringClass();

            if (declaringClass.getEnclosingConstructor() != null) {
                return true;
            }

            Method enclosingMethod = declaringClass.getEnclosingMethod();

            if (enclosingMethod != null) {
                return !Modifier.isStatic(enclosingMethod.getModifiers());
            } else {
                return declaringClass.getEnclosingClass() != null && !Modifier.isStatic(declaringClass.getModifiers());
            }
        }

        @Override
        public final Object invokeInternal(@Nullable Object receiver, Object[] args) throws InvocationTargetException, IllegalAccessException {
            try {
                return constructor.newInstance(args);
            } catch (InstantiationException e) {
                // InstantiationException, raised for example when the declaring class is abstract,
                // is rethrown unchecked with the constructor in the message.
                throw new RuntimeException(constructor + " failed.", e);
            }
        }

        @Override
        public Type getGenericReturnType() {
            Class<?> declaringClass = getDeclaringClass();
            TypeVariable<?>[] typeParams = declaringClass.getTypeParameters();
            if (typeParams.length > 0) {
                // For a class Box<E> this builds the type Box<E>; a class without type parameters
                // is returned as itself.
                return TypeUtils.newParameterizedType(declaringClass, typeParams);
            } else {
                return declaringClass;
            }
        }

        @Override
        public Type[] getGenericParameterTypes() {
            Type[] types = constructor.getGenericParameterTypes();
            if (types.length > 0 && needsOuterInstance()) {
                Class<?>[] rawTypes = constructor.getParameterTypes();

                // For an inner class Outer.Inner(String) the raw types are (Outer, String); when
                // the generic array has the same length and starts with Outer, it is cut to
                // (String). When the lengths differ, the generic array already lacks the hidden
                // parameter and is returned unchanged.
                if (types.length == rawTypes.length && rawTypes[0] == getDeclaringClass().getEnclosingClass()) {
                    return Arrays.copyOfRange(types, 1, types.length);
                }
            }
            return types;
        }

        @Override
        public Type[] getGenericExceptionTypes() {
            return constructor.getGenericExceptionTypes();
        }

        @Override
        public final Annotation[][] getParameterAnnotations() {
            return constructor.getParameterAnnotations();
        }

        @Override
        public final TypeVariable<?>[] getTypeParameters() {
            TypeVariable<?>[] declaredByClass = getDeclaringClass().getTypeParameters();
            TypeVariable<?>[] declaredByConstructor = constructor.getTypeParameters();
            TypeVariable<?>[] result = new TypeVariable<?>[declaredByClass.length + declaredByConstructor.length];
            System.arraycopy(declaredByClass, 0, result, 0, declaredByClass.length);
            // Class type parameters come first, then the constructor's own: for class Box<E> with
            // constructor <T> Box(T t) the result is [E, T].
            System.arraycopy(declaredByConstructor, 0, result, declaredByClass.length, declaredByConstructor.length);
            return result;
        }

        @Override
        public final boolean isOverridable() {
            // Constructors cannot be overridden.
            return false;
        }

        @Override
        public final boolean isVarArgs() {
            return constructor.isVarArgs();
        }
    }
}
