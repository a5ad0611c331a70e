package com.calteria.app;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;
import okhttp3.internal.tls.TrustRootIndex;

/**
 * Finds trust roots for chains in a given trust manager.
 */
public final class TrustRootFinder implements TrustRootIndex {
  public final X509TrustManager trustManager;
  public final Method findMethod;

  public TrustRootFinder(X509TrustManager trustManager, Method findMethod) {
    this.findMethod = findMethod;
    this.trustManager = trustManager;
  }

  /**
   * Create a trust root index for the given trust manager.
   *
   * @param trustManager trust manger to index
   * @return index instance
   */
  public static TrustRootIndex create(X509TrustManager trustManager) {
    // getDeclaredMethod searches only the trust manager's own class, not its superclasses. When
    // the method is absent this returns null, so callers must handle null.
    try {
      // Find the method that can return the trust anchor for a given signing cert
      Method method =
          trustManager.getClass().getDeclaredMethod("findTrustAnchorByIssuerAndSignature",
                  X509Certificate.class);
      // The method is not public; without this, invoke throws IllegalAccessException.
      method.setAccessible(true);
      return new TrustRootFinder(trustManager, method);
    } catch (NoSuchMethodException e) {
      return null;
    }
  }

  @Override
  public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
    try {
      // Invoke the method to find the trust anchor. If we get one back, we have found a trust root.
      TrustAnchor anchor = (TrustAnchor) findMethod.invoke(trustManager, cert);
      return anchor != null ? anchor.getTrustedCert() : null;
    } catch (IllegalAccessException e) {
      // After setAccessible this is not expected, so it is treated as a programming error.
      throw new AssertionError();
    } catch (InvocationTargetException e) {
      // An exception thrown inside the looked-up method counts as no trust root found.
      return null;
    }
  }
}
