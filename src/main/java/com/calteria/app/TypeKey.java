/*
 * Builds identity keys from a non-empty type name, an optional name and a numeric id. create and
 * createForClass draw ids from a shared counter whose first id is 1, while the constructor takes
 * any id as given. getKey and toString render the type name with the id, and toString appends the
 * name only when it is set.
 */
package com.calteria.app;

import com.google.common.base.Preconditions;
import javax.annotation.concurrent.Immutable;
import javax.annotation.Nullable;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Key made of a type name, an optional name and an id taken from a shared
 * counter.
 */
@Immutable
public final class TypeKey {

  public static final AtomicLong idCounter = new AtomicLong();

  public final String typeName;

  @Nullable
  public final String name;

  public final long id;


  /**
   * Rejects a null or empty type name. The name may be null, and the id is not checked against the
   * counter.
   */
  public TypeKey(String typeName, @Nullable String name, long id) {
    Preconditions.checkNotNull(typeName, "typeName");
    Preconditions.checkArgument(!typeName.isEmpty(), "empty type");
    this.typeName = typeName;
    this.name = name;
    this.id = id;
  }

  public static TypeKey create(String typeName, @Nullable String name) {
    return new TypeKey(typeName, name, nextId());
  }

  public static String typeNameOf(Class<?> type) {
    String typeName = Preconditions.checkNotNull(type, "type").getSimpleName();
    // getSimpleName is empty for anonymous classes, so the binary name is used with its package
    // prefix and dot removed: com.calteria.app.Foo$1 gives Foo$1.
    if (typeName.isEmpty()) {
      typeName = type.getName().substring(type.getPackage().getName().length() + 1);
    }
    return typeName;
  }


  public static TypeKey createForClass(Class<?> type, @Nullable String name) {
    return create(typeNameOf(type), name);
  }

  public static long nextId() {
    return idCounter.incrementAndGet();
  }

  public String getTypeName() {
    return typeName;
  }

  /**
   * Type Widget with id 3 gives Widget<3>, whatever the name.
   */
  public String getKey() {
    return typeName + "<" + id + ">";
  }

  
  @Override
  public String toString() {
    // With name main this yields Widget<3>: (main); with no name it yields just Widget<3>.
    StringBuilder sb = new StringBuilder();
    sb.append(getKey());
    if (name != null) {
      sb.append(": (");
      sb.append(name);
      sb.append(')');
    }
    return sb.toString();
  }

  @Nullable
  public String getName2() {
    return name;
  }

  public long getId() {
    return id;
  }
}
