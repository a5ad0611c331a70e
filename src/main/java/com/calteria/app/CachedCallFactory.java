/*
 * Keeps one BatchAccumulator per BatchKey and builds it lazily on first use. getOrCreateCall looks
 * the key up in callCache and, on a miss, calls createCall under cacheLock. createCall wires the
 * codec, options, executor and retryPolicy into a new accumulator whose thresholds come from
 * buildRetryChain. All accumulators built by one factory share the same executor, options and
 * retryPolicy.
 */
package com.calteria.app;

import com.google.api.core.InternalApi;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 按键缓存批处理器的工厂
 */
@InternalApi
public final class CachedCallFactory<RequestT, ResponseT> {

    public final Object cacheLock = new Object();
    /**
     * Filled only through getOrCreateCall in this class, and nothing here removes entries, so each
     * accumulator stays cached for the life of the factory.
     */
    public final Map<BatchKey, BatchAccumulator<RequestBatch<RequestT, ResponseT>>> callCache = new ConcurrentHashMap<>();
    public final RequestCodec<RequestT, ResponseT> codec;
    public final BatchOptions options;
    public final ScheduledExecutorService executor;
    public final BatchSink retryPolicy;

    public CachedCallFactory(
            RequestCodec<RequestT, ResponseT> codec,
            BatchOptions options,
            ScheduledExecutorService executor,
            BatchSink retryPolicy) {
        this.codec = codec;
        this.options = options;
        this.executor = executor;
        this.retryPolicy = retryPolicy;
    }


    /**
     * 为指定键创建批处理器
     */
    private BatchAccumulator<RequestBatch<RequestT, ResponseT>> createCall(BatchKey requestKey) {
        KeyedBatchSender source = new KeyedBatchSender<>(codec, requestKey);
        // The pipeline pairs retryPolicy with both the codec-based and the default measure, the
        // same two kinds that buildRetryChain uses for its limits.
        BatchPair requestPipeline =
                new BatchPair<>(
                        retryPolicy,
                        new RequestBatch.CodecMeasure<>(codec),
                        new RequestBatch.DefaultMeasure<>());
        return BatchAccumulator.newBuilder()
                .setThresholds(buildRetryChain(options))
                .setExecutor(executor)
                .setDelay(options.getDelay())
                .setReceiver(source)
                .setBatchPair(requestPipeline)
                .setMerger(new RequestBatch.Combiner<>())
                .build();
    }


    /**
     * 返回阈值列表
     */
    private e33<BatchBuffer<RequestBatch<RequestT, ResponseT>>> buildRetryChain(BatchOptions options) {
        e33.he<BatchBuffer<RequestBatch<RequestT, ResponseT>>> builder =
                e33.gq();
        // A LimitThreshold is built only for a non-null limit, the codec limit before the default
        // one; with both limits null, none is built.
        if (options.getCodecLimit() != null) {
            RequestBatch.CodecMeasure queryOperator =
                    new RequestBatch.CodecMeasure<>(codec);
            builder.he(new LimitThreshold<>(options.getCodecLimit(), queryOperator));
        }
        if (options.getDefaultLimit() != null) {
            RequestBatch.DefaultMeasure awaitOperator = new RequestBatch.DefaultMeasure<>();
            builder.he(new LimitThreshold<>(options.getDefaultLimit(), awaitOperator));
        }
        return builder.zm();
    }

    /**
     * 返回请求配置
     */
    @InternalApi
    public BatchOptions getOptions() {
        return options;
    }


    /**
     * 获取或创建对应键的批处理器
     *
     * @param requestKey 请求键
     * @return 批处理器
     */
    public BatchAccumulator<RequestBatch<RequestT, ResponseT>> getOrCreateCall(BatchKey requestKey) {

        // A null key makes ConcurrentHashMap.get throw NullPointerException; keys match by equals
        // and hashCode, so equal keys share one accumulator.
        BatchAccumulator<RequestBatch<RequestT, ResponseT>> call = callCache.get(requestKey);
        if (call == null) {
            // 缓存未命中时加锁创建
            synchronized (cacheLock) {
                // 二次确定判断
                call = callCache.get(requestKey);
                // Re-reading under the lock stops two threads that both missed from each building
                // an accumulator for the same key, which would split one key's requests across two
                // accumulators.
                if (call == null) {
                    // 创建批处理器
                    call = createCall(requestKey);
                    callCache.put(requestKey, call);
                }
            }
        }
        return call;
    }
}
