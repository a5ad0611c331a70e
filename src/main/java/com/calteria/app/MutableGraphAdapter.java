/*
 * Presents a simple edge-set graph by storing one fixed presence marker as the value of each edge
 * in a value graph. An edge exists exactly when a value is stored for its endpoints.
 */
package com.calteria.app;

/**
 * Configurable implementation of {@link EditableGraph} on top of {@link BackedValueGraph}.
 */
public final class MutableGraphAdapter<N> extends ForwardingGraphBase<N> implements EditableGraph<N> {

    /**
     * Holds all nodes and edges. Edge values are always EDGE_EXISTS.
     */
    public final EditableValueGraph<N, GraphMarkers.EdgePresence> delegate;

    public MutableGraphAdapter(GraphOptions<? super N> builder) {
        this.delegate = new BackedValueGraph<>(builder);
    }

    @Override
    public boolean containsNode(N node) {
        return delegate.containsNode(node);
    }

    @Override
    public boolean addEdge(NodePair<N> edge) {
        // Endpoints are checked before the pair is split into its two nodes.
        checkEndpoints(edge);
        return addEdge(edge.nodeU(), edge.nodeV());
    }

    @Override
    public boolean addEdge(N nodeU, N nodeV) {
        // putEdgeValue returns the previous value, so null means the edge is new and true is
        // returned. Re-adding an existing edge returns false.
        return delegate.putEdgeValue(nodeU, nodeV, GraphMarkers.EdgePresence.EDGE_EXISTS) == null;
    }

    @Override
    public boolean hasEdge(N nodeU, N nodeV) {
        return delegate.edgeValue(nodeU, nodeV) != null;
    }

    @Override
    public boolean removeNode(N node) {
        return delegate.removeNode(node);
    }

    @Override
    public GraphView<N> asGraph() {
        // Returns the backing value graph itself as the read-only view.
        return delegate;
    }

    @Override
    public boolean hasEdge(NodePair<N> edge) {
        checkEndpoints(edge);
        return hasEdge(edge.nodeU(), edge.nodeV());
    }
}
