/*
 * Wraps JCA factories and helpers for keys, certificates and signatures. validateCertificateChain
 * decodes Base64 certificates, checks them with a trust manager, then verifies a payload against
 * the leaf's public key through verifySignature, and sign is its counterpart. loadPrivateKey loads
 * a key store before reading a key from it. Each call re-initializes the Signature it is given, so
 * one instance should not be used by concurrent calls.
 */
package com.calteria.app;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;

import javax.net.ssl.X509TrustManager;
import com.google.api.client.util.Base64;

public final class CryptoUtils {

  public static boolean verifySignature(
      Signature signature, PublicKey publicKey, byte[] signatureBytes, byte[] payload )
      throws InvalidKeyException, SignatureException
  {
    signature.initVerify( publicKey );
    signature.update( payload );
    // Only a SignatureException from verify, such as one raised for malformed signature bytes,
    // becomes false; failures in initVerify or update still propagate to the caller.
    try {
      return signature.verify( signatureBytes );
    } catch( SignatureException se ) {
      return false;
    }
  }

  public static X509Certificate validateCertificateChain( Signature signature,
                                                          X509TrustManager trustManager,
                                                          List<String> certificateChain,
                                                          byte[] signatureBytes,
                                                          byte[] payload )
      throws InvalidKeyException, SignatureException
  {
    CertificateFactory certificateFactory;
    try {
      // Every certificate failure in this method yields null instead of an exception, so callers
      // see a single rejected result.
      certificateFactory = createX509Factory();
    } catch( CertificateException ce ) {
      return null;
    }
    // Entries are filled in list order, and index 0 is treated as the leaf whose key checks the
    // signature.
    X509Certificate[] certificates = new X509Certificate[ certificateChain.size() ];
    int i = 0;
    for( String certificate : certificateChain ) {
      byte[] certificateBrlBytes = Base64.decodeBase64( certificate );
      InputStream certificateInS = new ByteArrayInputStream( certificateBrlBytes );
      try {
        Certificate currentX509Cert = certificateFactory.generateCertificate( certificateInS );
        if( currentX509Cert instanceof X509Certificate ) {
          certificates[ i ] = (X509Certificate)currentX509Cert;
          i++;
        } else {
          // A parsed certificate that is not X.509 rejects the whole chain.
          return null;
        }
      } catch( CertificateException ce ) {
        return null;
      }

    }
    try {
      // The auth type is fixed at "RSA" whatever the chain's key algorithm.
      trustManager.checkServerTrusted( certificates, "RSA" );
    } catch( CertificateException ce ) {
      return null;
    }
    PublicKey publicKey = certificates[ 0 ].getPublicKey();
    // The leaf is returned only when both the trust check and the signature check pass; a bad
    // signature gives null.
    if( verifySignature( signature, publicKey, signatureBytes, payload ) ) {
      return certificates[ 0 ];
    }
    return null;
  }

  public static KeyFactory createRsaKeyFactory() throws NoSuchAlgorithmException {
    return KeyFactory.getInstance( "RSA" );
  }

  public static KeyStore createDefaultKeyStore() throws KeyStoreException {
    return KeyStore.getInstance( KeyStore.getDefaultType() );
  }

  public static KeyStore createPkcs12KeyStore() throws KeyStoreException {
    return KeyStore.getInstance( "PKCS12" );
  }

  public static KeyStore createJksKeyStore() throws KeyStoreException {
    return KeyStore.getInstance( "JKS" );
  }

  public static CertificateFactory createX509Factory() throws CertificateException {
    return CertificateFactory.getInstance( "X.509" );
  }

  public static Signature createEcdsaSignature() throws NoSuchAlgorithmException {
    return Signature.getInstance( "SHA256withECDSA" );
  }

  public static Signature createSha256RsaSignature() throws NoSuchAlgorithmException {
    return Signature.getInstance( "SHA256withRSA" );
  }

  public static Signature createSha1RsaSignature() throws NoSuchAlgorithmException {
    return Signature.getInstance( "SHA1withRSA" );
  }

  public static void loadCertificates( KeyStore ks, CertificateFactory certificateFactory, InputStream in )
      throws GeneralSecurityException
  {
    // Aliases are the decimal index, "0", "1" and so on, so a second load into the same store
    // reuses those aliases.
    Collection<? extends Certificate> certificates = certificateFactory.generateCertificates( in );
    int i = 0;
    for( Certificate certificate : certificates ) {
      ks.setCertificateEntry( String.valueOf( i ), certificate );
      i++;
    }
  }

  public static PrivateKey getPrivateKey( KeyStore keyStore, String alias, String keyPassword )
      throws GeneralSecurityException
  {
    // A missing alias makes getKey return null; an alias naming a key that is not a PrivateKey
    // makes the cast throw ClassCastException.
    return (PrivateKey)keyStore.getKey( alias, keyPassword.toCharArray() );
  }

  public static PrivateKey loadPrivateKey( KeyStore keyStore, InputStream in, String keyStorePassword,
                                           String alias, String privateKeyPassword )
      throws IOException, GeneralSecurityException
  {
    // The store must be loaded before getKey can read from it, which is why loading comes first.
    loadKeyStore( keyStore, in, keyStorePassword );
    return getPrivateKey( keyStore, alias, privateKeyPassword );
  }

  public static void loadKeyStore( KeyStore keyStore, InputStream in, String password )
      throws IOException, GeneralSecurityException
  {
    try {
      keyStore.load( in, password.toCharArray() );
    } finally {
      // The stream is closed even when load fails.
      in.close();
    }
  }

  public static byte[] sign( Signature ecdsaSignature, PrivateKey privateKey, byte[] payload )
      throws InvalidKeyException, SignatureException
  {
    // Works with any Signature passed in, not only ECDSA, and initSign resets any earlier state.
    ecdsaSignature.initSign( privateKey );
    ecdsaSignature.update( payload );
    return ecdsaSignature.sign();
  }
}
