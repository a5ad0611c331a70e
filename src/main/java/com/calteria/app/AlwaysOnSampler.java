/*
 * Supplies a trace sampler whose decision ignores all of its inputs, so every span is sampled; its
 * description is the same fixed text that toString returns.
 */
package com.calteria.app;

import io.opencensus.trace.Span;
import io.opencensus.trace.SpanId;
import io.opencensus.trace.TraceId;
import io.opencensus.trace.SpanContext;
import io.opencensus.trace.Sampler;
import javax.annotation.concurrent.Immutable;
import javax.annotation.Nullable;
import java.util.List;

/** A {@link Sampler} that samples every trace. */
@Immutable
public final class AlwaysOnSampler extends Sampler {

	public AlwaysOnSampler() { }

	@Override
	public boolean shouldSample(
			@Nullable SpanContext parentContext,
			@Nullable Boolean hasRemoteParent,
			TraceId traceId,
			SpanId spanId,
			String spanName,
			List<Span> parentLinks) {
		// Parent context, remote flag, ids, name and links are all unused, so the answer is true
		// even for a root span with a null parent.
		return true;
	}

	@Override
	public String getDescription() {
		return toString();
	}

	@Override
	public String toString() {
		return "AlwaysSampleSampler";
	}
}
