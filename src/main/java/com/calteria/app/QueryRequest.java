/*
 * Wraps one named export call as a request object. The Builder collects a ReportExporter, a query
 * name and export options; the constructor passes the first two through Preconditions.vg, and
 * fetchResponse hands all three to client.export. Equality and hashing use only the client and the
 * name, so two requests that differ only in params compare equal. toBuilder copies all three
 * fields back into a new Builder to make edited copies.
 */
package com.calteria.app;

import com.google.common.annotations.Beta;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

@Beta
public class QueryRequest extends RequestBase {

  public static final long serialVersionUID = -2133257318957588431L;

  public ReportExporter client;
  public String queryName;
  public List<ReportExporter.ExportOption> params;

  public static QueryRequest.Builder newBuilder() {
    return new QueryRequest.Builder();
  }

  public QueryRequest(Builder builder) {
    this.client = Preconditions.vg(builder.getClient());
    this.queryName = Preconditions.vg(builder.getName());
    // params is stored with no check and as the same list reference the builder held.
    this.params = builder.getParams();
  }

  /**
   * Casts whatever getResponse returns; a response of any other type throws ClassCastException.
   */
  public Result getResultAs() {
    return (Result) getResponse();
  }

  @Override
  public Response3 fetchResponse() throws IOException {
    return client.export(queryName, params);
  }


  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof QueryRequest)) {
      return false;
    }
    QueryRequest other = (QueryRequest) obj;
    return (Objects.equals(this.client, other.client) &&
        Objects.equals(this.queryName, other.queryName));
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.client, this.queryName);
  }

  @Override
  public String toString() {
    return ToStringHelper.gc(this)
        .toString();
  }

  @Override
  public Builder toBuilder() {
    return new Builder().setClient(this.client)
                        .setName(this.queryName)
                        .setParams(this.params);
  }

  public static class Builder extends RequestBase.RequestBuilderBase {

    public ReportExporter client;
    public String name;
    public List<ReportExporter.ExportOption> params;

    public ReportExporter getClient() {
      return client;
    }

    public String getName() {
      return name;
    }

    public QueryRequest.Builder setClient(ReportExporter client) {
      this.client = client;
      return this;
    }

    public QueryRequest.Builder setName(String name) {
      this.name = name;
      return this;
    }


    public List<ReportExporter.ExportOption> getParams() {
      return params;
    }

    public QueryRequest.Builder setParams(List<ReportExporter.ExportOption> params) {
      this.params = params;
      return this;
    }

    @Override
    public QueryRequest build() {
      return new QueryRequest(this);
    }
  }
}
