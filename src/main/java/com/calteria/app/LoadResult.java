/*
 * An immutable holder of a result source, an error, a value and a tag, each set once by the
 * constructor and never changed.
 */
package com.calteria.app;

public final class LoadResult
{
  public final ResultSource source;
  public final Throwable error;
  public final Object value;
  public final Object tag;
  
  public LoadResult(ResultSource paramSource, Throwable paramThrowable, Object paramObject1, Object paramObject2)
  {
    this.source = paramSource;
    this.error = paramThrowable;
    this.value = paramObject1;
    this.tag = paramObject2;
  }
}
