package com.calteria.app;

import java.util.List;

/** A {@link Sampler} that samples every trace. */
@Immutable
public final class AlwaysOnSampler extends Sampler {

	public AlwaysOnSampler() { }

	@Override
	public boolean shouldSample(
			@NullableParam SpanContext parentContext,
			@NullableParam Boolean hasRemoteParent,
			TraceId traceId,
			SpanId spanId,
			String spanName,
			List<Span> parentLinks) {
		// Every span is sampled, regardless of the parent's decision, a remote parent or links.
		return true;
	}

	@Override
	public String getDescription() {
		// The description is the same fixed text that toString returns.
		return toString();
	}

	@Override
	public String toString() {
		return "AlwaysSampleSampler";
	}
}
