/*
 * For a given node, returns the nodes it leads to; the annotation points callers to lambdas or
 * GraphBuilder instead of mocks.
 */
package com.calteria.app;

import com.google.errorprone.annotations.DoNotMock;
import com.google.common.annotations.Beta;

/**
 * Provides successor (adjacent node) information.
 */
@Beta
@DoNotMock(
    "Implement with a lambda, or use GraphBuilder to build a Graph with the desired edges")
public interface SuccessorFunction<N> {

  Iterable<? extends N> successors(N node);
}
