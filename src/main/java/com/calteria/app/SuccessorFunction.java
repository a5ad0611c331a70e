package com.calteria.app;

/**
 * Provides successor (adjacent node) information.
 */
@Beta
@DoNotMock(
    "Implement with a lambda, or use GraphBuilder to build a Graph with the desired edges")
public interface SuccessorFunction<N> {

  /**
   * Returns the nodes adjacent to node; tests should use a lambda, not a mock.
   */
  Iterable<? extends N> successors(N node);
}
