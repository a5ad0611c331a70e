package com.calteria.app;

import java.io.Serializable;
import java.util.Objects;

/**
 * A class representing the role of a user for a resource.
 *
 */
public final class Role implements Serializable {
  public static final long SERIAL_VERSION_ID = -7779252712160972508L;

  public static final String ROLE_PREFIX = "roles/";

  public final String name;

  /**
   * Unlike of(), the constructor adds no prefix, so new Role("editor") is not equal to
   * of("editor").
   */
  public Role(String name) {
    this.name = name;
  }

  /**
   * Convenience factory method to construct a {@code Role} for a given name.
   *
   * @param role User's role
   * @return A {@code Role} instance for the given role
   */
  public static Role of(String role) {
    ValidationUtils.checkNotNull(role);
    // The prefix is added only when missing, so of("editor") equals of("roles/editor").
    String roleName = role.startsWith(ROLE_PREFIX) ? role : ROLE_PREFIX + role;
    return new Role(roleName);
  }

  /**
   * Returns a {@code Role} for an editor.
   *
   * @return {@code Role} for editor
   */
  public static Role getEditor() {
    return of("editor");
  }

  /**
   * Returns a {@code Role} for a viewer.
   *
   * @return {@code Role} for viewer
   */
  public static Role getViewer() {
    return of("viewer");
  }

  /**
   * Returns a {@code Role} for an owner.
   *
   * @return {@code Role} for owner
   */
  public static Role getOwner() {
    return of("owner");
  }

  /**
   * Returns the name defined for this {@code Role}.
   *
   * @return Name for the role
   */
  public String getName() {
    return name;
  }

  @Override
  public boolean equals(Object value) {
    // Equality depends on name alone, and two null names count as equal. hashCode hashes the same
    // field.
    return value instanceof Role && Objects.equals(name, ((Role) value).getName());
  }

  @Override
  public int hashCode() {
    return Objects.hash(name);
  }

  @Override
  public String toString() {
    // Returns the full name, including the prefix when the role came from of().
    return name;
  }
}
