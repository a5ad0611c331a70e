package com.calteria.app;

import java.util.Collection;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

@Marker
public abstract class SortedKeyMultimap<K, V> extends MapCollectionMultimap<K, V>
{

    /**
     * Takes a SortedMap so the sorted casts in asMap and createAsMap can hold.
     */
    public SortedKeyMultimap(SortedMap<K, Collection<V>> delegate)
    {
        super(delegate);
    }

    /**
     * Returns the map view of this multimap as a sorted map.
     */
    @Override
    public SortedMap<K, Collection<V>> asMap()
    {
        return (SortedMap<K, Collection<V>>) super.asMap();
    }

    @Override
    public Set<K> createKeySet()
    {
        // keySet casts to SortedSet, which holds because key sets come from createSortedKeySet.
        return createSortedKeySet();
    }

    /**
     * Returns a sorted set of the distinct keys contained in this multimap.
     */
    @Override
    public SortedSet<K> keySet()
    {
        return (SortedSet<K>) super.keySet();
    }

    @Override
    public SortedMap<K, Collection<V>> createAsMap()
    {
        return (SortedMap<K, Collection<V>>) super.createAsMap();
    }
}
