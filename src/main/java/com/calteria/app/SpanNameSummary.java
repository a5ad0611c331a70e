/*
 * Value object holding a map from span name to its per-name summary. The constructor rejects null,
 * so equals, hashCode and toString call the map without checks. Equality compares map contents
 * against any SpanStore.Summary, and hashCode XORs the map's hash with a fixed constant, so equal
 * maps give equal hashes.
 */
package com.calteria.app;

import java.util.Map;

public final class SpanNameSummary extends SpanStore.Summary {

    public final Map<String, SpanStore.PerSpanNameSummary> perSpanNameSummary;

    public SpanNameSummary(Map<String, SpanStore.PerSpanNameSummary> perSpanNameSummary) {
        if (perSpanNameSummary == null) {
            throw new NullPointerException("Null perSpanNameSummary");
        }
        this.perSpanNameSummary = perSpanNameSummary;
    }

    /**
     * Maps from span name to the summary of the spans with that name.
     */
    @Override
    public Map<String, SpanStore.PerSpanNameSummary> getPerSpanNameSummary() {
        return perSpanNameSummary;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches other Summary implementations too, comparing only their maps.
        if (o instanceof SpanStore.Summary) {
            SpanStore.Summary that = (SpanStore.Summary) o;
            return perSpanNameSummary.equals(that.getPerSpanNameSummary());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return perSpanNameSummary.hashCode() ^ 0xf4243;
    }

    @Override
    public String toString() {
        return "Summary{perSpanNameSummary=" + perSpanNameSummary + "}";
    }
}
