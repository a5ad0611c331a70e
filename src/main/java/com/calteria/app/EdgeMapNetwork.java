package com.calteria.app;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Graph 模块的 Network 边映射实现类
 *
 * @param <N> 节点类型
 * @param <E> 边类型
 */
public final class EdgeMapNetwork<N, E> extends AbstractNetwork<N, E> {

    /**
     * 初始化父类
     * @param inEdgeMap 边到源节点的映射
     * @param outEdgeMap 边到目标节点的映射
     * @param expectedEdgeCount 边计数
     */
    public EdgeMapNetwork(Map<E, N> inEdgeMap, Map<E, N> outEdgeMap, int expectedEdgeCount) {
        super(inEdgeMap, outEdgeMap, expectedEdgeCount);
    }

    /**
     * 创建边映射网络
     *
     * @param inEdgeMap 边到源节点的映射
     * @param outEdgeMap 边到目标节点的映射
     * @param expectedEdgeCount 边计数
     */
    public static <N, E> EdgeMapNetwork<N, E> create(
            Map<E, N> inEdgeMap, Map<E, N> outEdgeMap, int expectedEdgeCount) {
        return new EdgeMapNetwork<N, E>(
                UnmodifiableMaps.copyOf(inEdgeMap),
                UnmodifiableMaps.copyOf(outEdgeMap),
                expectedEdgeCount);
    }

    /**
     * 创建空映射
     */
    public static <N, E> EdgeMapNetwork<N, E> createEmpty() {
        return new EdgeMapNetwork<>(
                MapFactory3.create(2 /* expectedSize */),
                MapFactory3.create(2 /* expectedSize */),
                0);
    }

    @Override
    public Set<E> edgesOf(N node) {
        // outEdgeMap must be a BiMap here, else ClassCastException; SingletonSet gets its inverse
        // together with node.
        return new SingletonSet<E>(((BiMap<E, N>) outEdgeMap).inverse(), node);
    }

    @Override
    public Set<N> sourceNodes() {
        // Both node views need BiMap maps and are wrapped read-only, so callers cannot remove
        // nodes through them.
        return Collections.unmodifiableSet(((BiMap<E, N>) inEdgeMap).values());
    }

    @Override
    public Set<N> targetNodes() {
        return Collections.unmodifiableSet(((BiMap<E, N>) outEdgeMap).values());
    }
}
