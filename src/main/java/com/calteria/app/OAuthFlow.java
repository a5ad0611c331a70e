package com.calteria.app;

import com.google.api.client.util.Lists;
import com.google.api.client.util.Strings;
import com.google.api.client.util.Joiner;
import com.google.api.client.auth.oauth2.CredentialStoreRefreshListener;
import com.google.api.client.auth.oauth2.DataStoreCredentialRefreshListener;
import com.google.api.client.auth.oauth2.CredentialStore;
import com.google.api.client.auth.oauth2.StoredCredential;
import com.google.api.client.util.store.DataStoreFactory;
import com.google.api.client.util.store.DataStore;
import com.google.api.client.auth.oauth2.CredentialRefreshListener;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.util.Clock;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.auth.oauth2.AuthorizationCodeRequestUrl;
import com.google.api.client.auth.oauth2.AuthorizationCodeTokenRequest;
import com.google.api.client.auth.oauth2.TokenResponse;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.auth.oauth2.Credential.AccessMethod;
import com.google.api.client.auth.oauth2.Credential;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;

import static com.google.api.client.util.Preconditions.checkNotNull;
import static com.google.api.client.util.Preconditions.checkState;

/**
 * OAuth 2 authorization code flow. Builds authorization and token request URLs, stores credentials
 * created from token responses and loads previously stored credentials.
 */
public class OAuthFlow {

  /** Authorization code flow listener. */
  public interface TokenCallback {
    /** Called after a credential has been stored from a token response. */
    void onTokenResponse(Credential credential, TokenResponse tokenResponse) throws IOException;
  }

  /** Access method for the credential. */
  public final AccessMethod credentialBuilder;

  /** HTTP transport. */
  public final HttpTransport transport;

  /** JSON factory. */
  public final JsonFactory jsonFactory;

  /** Token server URL. */
  public final String tokenServerUrl;

  /** Optional client authentication or {@code null} for none. */
  public final HttpExecuteInterceptor clientAuthentication;

  /** Client identifier. */
  public final String clientId;

  /** Authorization server URL for authorization web page, for example {@code "https://host/auth"}. */
  public final String authorizationUrl;

  /** Optional initializer for requests or {@code null} for none. */
  public final HttpRequestInitializer requestInitializer;

  /** Optional credential storage callback, or {@code null} for none. */
  @Deprecated
  public final CredentialStore credentialStore;

  /** Optional credential storage data store, or {@code null} for none. */
  public final DataStore<StoredCredential> dataStore;

  /** OAuth 2 scopes to use when requesting tokens. */
  public final Collection<String> scopes;

  /** Clock to use. */
  public final Clock clock;

  /** Handler called after a credential has been stored, or {@code null} for none. */
  public final TokenCallback refreshListener;

  /** Credential listeners. */
  public final Collection<CredentialRefreshListener> credentialListeners;

  /**
   * @param method method for accessing protected resources
   * @param transport HTTP transport
   * @param jsonFactory JSON factory
   * @param tokenServerUrl token server URL
   * @param authentication client authentication or {@code null} for none
   * @param clientId client identifier
   * @param authorizationServerEncodedUrl authorization server encoded URL for the authorization web
   *        page
   */
  public OAuthFlow(AccessMethod method, HttpTransport transport, JsonFactory jsonFactory,
      GenericUrl tokenServerUrl, HttpExecuteInterceptor authentication, String clientId,
      String authorizationServerEncodedUrl) {
    // Delegates to the builder constructor so the same non-null checks apply to every required
    // argument.
    this(new Builder(
        method, transport, jsonFactory, tokenServerUrl, authentication, clientId,
        authorizationServerEncodedUrl));
  }

  /**
   * @param userId user ID or {@code null} if not using a persisted credential store
   * @return new credential
   */
  private Credential buildCredential(String userId) {
    // The field named credentialBuilder holds the access method; each call starts a fresh
    // credential from it.
    Credential.Builder credentialBuilder = new Credential.Builder(this.credentialBuilder)
        .setTransport(transport)
        .setJsonFactory(jsonFactory)
        .setTokenServerEncodedUrl(tokenServerUrl)
        .setClientAuthentication(clientAuthentication)
        .setRequestInitializer(requestInitializer)
        .setClock(clock);
    // The data store wins when both stores are set, though the builder's state checks keep at most
    // one of them set.
    if (dataStore != null) {
      credentialBuilder.addRefreshListener(new DataStoreCredentialRefreshListener(userId, dataStore));
    } else if (credentialStore != null) {
      credentialBuilder.addRefreshListener(new CredentialStoreRefreshListener(userId, credentialStore));
    }
    // Each credential gets the flow's listeners as they are at build time.
    credentialBuilder.getRefreshListeners().addAll(credentialListeners);
    return credentialBuilder.build();
  }

  /** Returns the OAuth 2 scopes to use when requesting tokens. */
  public final Collection<String> getScopes() {
    return scopes;
  }

  /** Returns the HTTP transport. */
  public final HttpTransport getTransport() {
    return transport;
  }

  /**
   * Returns the authorization server URL for the authorization web page, for example {@code
   * "https://host/auth"}.
   */
  public final String getAuthorizationUrl() {
    return authorizationUrl;
  }

  /** Returns the client authentication to apply to the token request. */
  public final HttpExecuteInterceptor getClientAuthentication() {
    return clientAuthentication;
  }

  /** Returns a space-delimited scope string to use when requesting tokens. */
  public final String getScopeString() {
    // Scopes are joined with single spaces, for example ["a", "b"] gives "a b"; an empty
    // collection gives an empty string.
    return Joiner.on(' ').join(scopes);
  }

  /**
   * Creates a credential from the given token response and stores it in the credential store and
   * data store, if set. The refresh listener, if set, is called afterwards.
   *
   * @param tokenResponse token response
   * @param userId user ID or {@code null} if not using a persisted credential store
   * @return a credential for the given userId
   */
  public Credential storeCredential(TokenResponse tokenResponse, String userId)
      throws IOException {
    // The credential takes its tokens from the response before anything is persisted.
    Credential credential = buildCredential(userId).setFromTokenResponse(tokenResponse);
    // Stores are written before the refresh listener runs, so the listener sees the persisted
    // state. If a write throws, the listener is not called.
    if (credentialStore != null) {
      credentialStore.store(userId, credential);
    }
    if (dataStore != null) {
      dataStore.set(userId, new StoredCredential(credential));
    }
    if (refreshListener != null) {
      refreshListener.onTokenResponse(credential, tokenResponse);
    }
    return credential;
  }

  /** Returns the access method for the credential. */
  public final AccessMethod getCredentialBuilder() {
    return credentialBuilder;
  }

  /** Returns an optional credential store callback or {@code null} for none. */
  @Deprecated
  public final CredentialStore getCredentialStore() {
    return credentialStore;
  }

  /**
   * The URL carries only the authorization URL, client id and scopes; callers add any other query
   * parameters.
   */
  public AuthorizationCodeRequestUrl createAuthorizationUrl() {
    return new AuthorizationCodeRequestUrl(authorizationUrl, clientId)
        .setScopes(scopes);
  }

  /** Returns the token server URL. */
  public final String getTokenServerUrl() {
    return tokenServerUrl;
  }

  /** Returns the JSON factory. */
  public final JsonFactory getJsonFactory() {
    return jsonFactory;
  }

  /** Returns the credential listeners. */
  public final Collection<CredentialRefreshListener> getCredentialListeners() {
    return credentialListeners;
  }

  /**
   * Creates a token request with the given authorization code.
   *
   * @param authorizationCode authorization code received from a user's web-browser
   */
  public AuthorizationCodeTokenRequest createTokenRequest(String authorizationCode) {
    // The token server URL is kept as a string and parsed again here, so each request gets its own
    // GenericUrl.
    return new AuthorizationCodeTokenRequest(transport, jsonFactory, new GenericUrl(tokenServerUrl),
        authorizationCode)
        .setClientAuthentication(clientAuthentication)
        .setRequestInitializer(requestInitializer)
        .setScopes(scopes);
  }

  /** Returns the client identifier. */
  public final String getClientId() {
    return clientId;
  }

  /**
   * Loads an existing credential from the data store or credential store for the given user ID.
   *
   * @param userId user ID or {@code null} if not using a persisted credential store
   * @return existing credential or {@code null} for none
   */
  public Credential loadCredential(String userId) throws IOException {
    // cannot do I/O if no user ID is provided
    if (Strings.isNullOrEmpty(userId)) {
      // A null or empty user ID returns null without touching either store.
      return null;
    }
    // check for a persisted store credential
    if (dataStore == null && credentialStore == null) {
      // With no store configured there is nothing to load, so this returns null instead of an
      // empty credential.
      return null;
    }
    Credential credential = buildCredential(userId);
    if (dataStore != null) {
      // A missing entry returns null rather than a credential without tokens.
      StoredCredential stored = dataStore.get(userId);
      if (stored == null) {
        return null;
      }
      // Only the access token, refresh token and expiry time are copied from the stored entry.
      credential.setAccessToken(stored.getAccessToken());
      credential.setRefreshToken(stored.getRefreshToken());
      credential.setExpirationTimeMilliseconds(stored.getExpirationTimeMilliseconds());
    } else if (!credentialStore.load(userId, credential)) {
      return null;
    }
    return credential;
  }

  /** Returns the clock. */
  public final Clock getClock() {
    return clock;
  }

  /** Returns the optional data store. */
  public final DataStore<StoredCredential> getDataStore() {
    return dataStore;
  }

  /** Returns the optional request initializer. */
  public final HttpRequestInitializer getRequestInitializer() {
    return requestInitializer;
  }

  /**
   * Required values fail the non-null check here even if builder fields were assigned directly,
   * bypassing the setters.
   */
  public OAuthFlow(Builder builder) {
    credentialBuilder = checkNotNull(builder.credentialBuilder);
    transport = checkNotNull(builder.transport);
    jsonFactory = checkNotNull(builder.jsonFactory);
    // The URL is turned into a string now, so later changes to the builder's GenericUrl do not
    // reach this flow.
    tokenServerUrl = checkNotNull(builder.tokenServerUrl).build();
    clientAuthentication = builder.clientAuthentication;
    clientId = checkNotNull(builder.clientId);
    authorizationUrl = checkNotNull(builder.authorizationUrl);
    requestInitializer = builder.requestInitializer;
    credentialStore = builder.credentialStore;
    dataStore = builder.dataStore;
    // This is a read-only view, not a copy; later changes to the builder's collection still show
    // through.
    scopes = Collections.unmodifiableCollection(builder.scopes);
    clock = checkNotNull(builder.clock);
    refreshListener = builder.refreshListener;
    // Same as scopes: a read-only view over the builder's listener collection.
    credentialListeners = Collections.unmodifiableCollection(builder.credentialListeners);
  }

  /**
   * Builder for {@link OAuthFlow}.
   *
   * <p>
   * Implementation is not thread-safe.
   * </p>
   */
  public static class Builder {

    /** Access method for the credential. */
    public AccessMethod credentialBuilder;

    /** HTTP transport. */
    public HttpTransport transport;

    /** JSON factory. */
    public JsonFactory jsonFactory;

    /** Token server URL. */
    public GenericUrl tokenServerUrl;

    /** Optional client authentication or {@code null} for none. */
    public HttpExecuteInterceptor clientAuthentication;

    /** Client identifier. */
    public String clientId;

    /** Authorization server URL for authorization web page, for example "https://host/auth". */
    public String authorizationUrl;

    /** Optional credential storage callback, or {@code null} for none. */
    @Deprecated
    public CredentialStore credentialStore;

    /** Optional credential storage data store, or {@code null} for none. */
    public DataStore<StoredCredential> dataStore;

    /** Optional initializer for requests or {@code null} for none. */
    public HttpRequestInitializer requestInitializer;

    /** OAuth 2 scopes to use when requesting tokens, empty for none. */
    public Collection<String> scopes = Lists.newArrayList();

    /** Clock to use. */
    public Clock clock = Clock.SYSTEM;

    /** Optional handler called after a credential has been stored, or {@code null} for none. */
    public TokenCallback refreshListener;

    /** Credential listeners. */
    public Collection<CredentialRefreshListener> credentialListeners = Lists.newArrayList();

    /**
     * @param method method for accessing protected resources
     * @param transport HTTP transport
     * @param jsonFactory JSON factory
     * @param tokenServerUrl token server URL
     * @param authentication client authentication or {@code null} for none
     * @param clientId client identifier
     * @param authorizationServerEncodedUrl authorization server encoded URL
     */
    public Builder(AccessMethod method, HttpTransport transport, JsonFactory jsonFactory,
        GenericUrl tokenServerUrl, HttpExecuteInterceptor authentication, String clientId,
        String authorizationServerEncodedUrl) {
      // Going through the setters applies their non-null checks. Only the client authentication
      // may be null.
      setCredentialBuilder(method);
      setTransport(transport);
      setJsonFactory(jsonFactory);
      setTokenServerUrl(tokenServerUrl);
      setClientAuthentication(authentication);
      setClientId(clientId);
      setAuthorizationUrl(authorizationServerEncodedUrl);
    }

    /** Returns the HTTP transport. */
    public final HttpTransport getTransport() {
      return transport;
    }

    /** Sets the HTTP transport. */
    public Builder setTransport(HttpTransport transport) {
      this.transport = checkNotNull(transport);
      return this;
    }

    /** Returns the token server URL. */
    public final GenericUrl getTokenServerUrl() {
      return tokenServerUrl;
    }

    /** Sets the token server URL. */
    public Builder setTokenServerUrl(GenericUrl tokenServerUrl) {
      this.tokenServerUrl = checkNotNull(tokenServerUrl);
      return this;
    }

    /** Returns the JSON factory. */
    public final JsonFactory getJsonFactory() {
      return jsonFactory;
    }

    /** Sets the JSON factory. */
    public Builder setJsonFactory(JsonFactory jsonFactory) {
      this.jsonFactory = checkNotNull(jsonFactory);
      return this;
    }

    /** Returns the optional client authentication or {@code null} for none. */
    public final HttpExecuteInterceptor getClientAuthentication() {
      return clientAuthentication;
    }

    /** Sets the optional client authentication or {@code null} for none. */
    public Builder setClientAuthentication(HttpExecuteInterceptor clientAuthentication) {
      this.clientAuthentication = clientAuthentication;
      return this;
    }

    /** Returns the client identifier. */
    public final String getClientId() {
      return clientId;
    }

    /** Sets the client identifier. */
    public Builder setClientId(String clientId) {
      this.clientId = checkNotNull(clientId);
      return this;
    }

    /** Returns the authorization server URL for authorization web page. */
    public final String getAuthorizationUrl() {
      return authorizationUrl;
    }

    /** Sets the authorization server URL for authorization web page. */
    public Builder setAuthorizationUrl(String authorizationServerEncodedUrl) {
      this.authorizationUrl = checkNotNull(authorizationServerEncodedUrl);
      return this;
    }

    /** Returns the access method for the credential. */
    public final AccessMethod getCredentialBuilder() {
      return credentialBuilder;
    }

    /** Sets the access method for the credential. */
    public Builder setCredentialBuilder(AccessMethod credentialBuilder) {
      this.credentialBuilder = checkNotNull(credentialBuilder);
      return this;
    }

    /** Returns an optional credential store callback or {@code null} for none. */
    @Deprecated
    public final CredentialStore getCredentialStore() {
      return credentialStore;
    }

    /** Sets an optional credential store callback or {@code null} for none. */
    @Deprecated
    public Builder setCredentialStore(CredentialStore credentialStore) {
      // The credential store and the data store are mutually exclusive. Setting one while the
      // other is set fails the state check, even when the value passed is null.
      checkState(this.dataStore == null);
      this.credentialStore = credentialStore;
      return this;
    }

    /** Sets the optional data store created from the given source. */
    public Builder setDataStoreFromStream(DataStoreFactory nestedClientStore) throws IOException {
      // The same exclusivity as setDataStore applies. An IOException from reading the stream
      // propagates, and no store is set.
      return setDataStore(StoredCredential.getDefaultDataStore(nestedClientStore));
    }

    /** Sets the optional data store. */
    public Builder setDataStore(DataStore<StoredCredential> dataStore) {
      checkState(this.credentialStore == null);
      this.dataStore = dataStore;
      return this;
    }

    /** Returns the optional data store. */
    public final DataStore<StoredCredential> getDataStore() {
      return dataStore;
    }

    /** Returns the optional request initializer. */
    public final HttpRequestInitializer getRequestInitializer() {
      return requestInitializer;
    }

    /** Sets the optional request initializer. */
    public Builder setRequestInitializer(HttpRequestInitializer requestInitializer) {
      this.requestInitializer = requestInitializer;
      return this;
    }

    /**
     * Returns the OAuth 2 scopes to use when requesting tokens or empty for none. The returned
     * collection is part of the builder, and changes to the builder will be reflected in the
     * returned collection.
     */
    public final Collection<String> getScopes() {
      return scopes;
    }

    /** Sets the OAuth 2 scopes to use when requesting tokens. */
    public Builder setScopes(Collection<String> scopes) {
      // The collection is kept by reference. The built flow wraps this same instance, so it should
      // not be changed after build.
      this.scopes = checkNotNull(scopes);
      return this;
    }

    /** Returns the clock. */
    public final Clock getClock() {
      return clock;
    }

    /** Sets the clock to use. */
    public Builder setClock(Clock clock) {
      this.clock = checkNotNull(clock);
      return this;
    }

    /** Returns the handler called after a credential has been stored or {@code null} for none. */
    public final TokenCallback getRefreshListener() {
      return refreshListener;
    }

    /** Sets a handler called after a credential has been stored or {@code null} for none. */
    public Builder setRefreshListener(TokenCallback refreshListener) {
      this.refreshListener = refreshListener;
      return this;
    }

    /** Returns the credential listeners. */
    public final Collection<CredentialRefreshListener> getCredentialListeners() {
      return credentialListeners;
    }

    /** Sets the credential listeners. */
    public Builder setCredentialListeners(Collection<CredentialRefreshListener> credentialListeners) {
      this.credentialListeners = checkNotNull(credentialListeners);
      return this;
    }

    /**
     * This adds to whatever collection is currently set, so that collection must accept additions.
     */
    public Builder addCredentialListener(CredentialRefreshListener credentialListener) {
      credentialListeners.add(checkNotNull(credentialListener));
      return this;
    }

    /** Returns a new authorization code flow based on this builder. */
    public OAuthFlow build() {
      return new OAuthFlow(this);
    }
  }
}
