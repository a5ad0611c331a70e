/*
 * Dispatches reflective Type objects to one overridable hook per kind of type; the default hooks
 * do nothing. The visited set lives for the whole instance, so a type is handed to a hook at most
 * once across all visit calls. The exception is a hook that throws: the type is then removed from
 * the set before the error is rethrown, so it can be visited again later.
 */
package com.calteria.app;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Set;
import com.google.common.collect.Sets;

public abstract class TypeVisitor {
  public final Set<Type> visited = Sets.newHashSet();

  public final void visit(Type... types) {
    for (Type type : types) {
      // Null entries in the argument array are skipped silently.
      if (type != null) {
        // add returns false for a type already seen, so a hook that calls visit on nested types
        // does not loop on a recursive type.
        if (!visited.add(type)) {
          continue;
        }
        try {
          if (type instanceof TypeVariable) {
            visitTypeVariable((TypeVariable<?>) type);
          } else if (type instanceof WildcardType) {
            visitWildcardType((WildcardType) type);
          } else if (type instanceof ParameterizedType) {
            visitParameterizedType((ParameterizedType) type);
          } else if (type instanceof Class) {
            visitClass((Class<?>) type);
          } else if (type instanceof GenericArrayType) {
            visitGenericArrayType((GenericArrayType) type);
          } else {
            // Any Type implementation other than the five standard reflective kinds is rejected
            // here.
            throw new AssertionError("Unknown type: " + type);
          }
        } catch (Throwable e) {
          // only a failed visit is forgotten, so the type can be visited again
          visited.remove(type);
          throw e;
        }
      }
    }
  }

  public void visitClass(Class<?> t) {}

  public void visitGenericArrayType(GenericArrayType t) {}

  public void visitParameterizedType(ParameterizedType t) {}

  public void visitTypeVariable(TypeVariable<?> t) {}

  public void visitWildcardType(WildcardType t) {}
}
