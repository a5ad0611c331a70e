package com.calteria.app;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Wrapper around another OutputStream that encrypts the data as it
 * is written to the stream
 */
public class AesEncryptingOutputStream extends OutputStream {

  public SecretKeySpec key = null;
  public byte[] iv = new byte[] {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
  public String transformation = "AES/CBC/PKCS5Padding";
  public OutputStream out = null;
  public boolean closed = false;
  public Cipher cipher = null;
  public int blockSize = 0;
  public int outputSize = 0;
  public byte[] buffer = null;
  public int bufferedCount = 0;


  /**
   * Creates an encrypting output stream with the given key.
   * if the supplied key is not 16, 24 or 32 characters long it will
   * be padded to that length.
   * @param key The encryption key (max size 32 characters)
   * @param out The stream to encrypt
   */
  public AesEncryptingOutputStream(String key, OutputStream out) {
    try {
      // The length is counted in UTF-8 bytes, so a non-ASCII character counts more than once.
      this.key = deriveKey(key.getBytes("UTF-8"));
      this.out = out;
    } catch (UnsupportedEncodingException ex) {

    }
  }

  /**
   * Creates an encrypting output stream with the given key.
   * if the supplied key is not 16, 24 or 32 bytes long it will
   * be padded to that length.
   * @param key The encryption key (max size 32 bytes)
   * @param out The stream to encrypt
   */
  public AesEncryptingOutputStream(byte[] key, OutputStream out) {
    this.key = deriveKey(key);
    this.out = out;
  }

  /**
   * Creates an encrypting output stream with the given key.
   * The key must itself be 16, 24 or 32 characters long
   * @param key The encryption key
   * @param out The stream to encrypt
   */
  public AesEncryptingOutputStream(SecretKeySpec key, OutputStream out) {
    // This key is used as given and is not padded or truncated.
    this.key = key;
    this.out = out;
  }

  /**
   * Overrides the default initialization vector.  The default IV
   * is 16 zero bytes.
   * @param iv the initialization vector
   */
  public void setIv(byte[] iv) {
    this.iv = iv;
  }

  /**
   * Overrides the default transformation.  the default is AES/CBC/PKCS5Padding
   * @param transformation The transformation for use in <code>Cipher.getInstance</code>
   */
  public void setTransformation(String transformation) {
    this.transformation = transformation;
  }

  @Override
  public void write(int i) throws IOException {
    byte[] b = new byte[] { (byte) i };
    write(b);
  }

  @Override
  public void write(byte[] data) throws IOException {
    write(data, 0, data.length);
  }

  @Override
  public void write(byte[] data, int off, int len) throws IOException {
      //lazy init the cipher
      try {
        // The cipher is built on the first write, so setIv and setTransformation only take effect
        // if called before any data is written.
        if (cipher == null) {
        //use the configured transformation
        cipher = Cipher.getInstance(transformation);

        //create the initialization vector
        IvParameterSpec iv1 = new IvParameterSpec(iv);

        cipher.init(Cipher.ENCRYPT_MODE, key, iv1);

        //get the cipher block size in bytes
        blockSize = cipher.getBlockSize();

        //get the required output size
        outputSize = cipher.getOutputSize(blockSize);

        //we must buffer inputs as they may not be divisible by the block size
        //start with blocksize as the max buffered size
        buffer = new byte[blockSize];

        //nothing is buffered yet
        bufferedCount = 0;
      }

      //working arrays
      byte[] buf = null;
      // When leftover bytes were merged, buf is a fresh copy starting at 0. Otherwise it is the
      // caller's array starting at off.
      int idx = 0;

      //if bytes are left over from the last call, prepend them;
      //otherwise process the input without copying
      if (bufferedCount > 0) {
        //copy the leftover bytes to a new buffer
        buf = new byte[bufferedCount + len];
        // Leftover bytes go in front of the new data. For example, 5 buffered plus 20 new gives 25
        // bytes: one 16-byte block is encrypted and 9 bytes are kept.
        System.arraycopy(buffer, 0, buf, 0, bufferedCount);

        //add the new data to the buffer
        System.arraycopy(data, off, buf, bufferedCount, len);

        //update len to the new actual total
        len = len + bufferedCount;
      } else {

        //use the input array directly
        buf = data;

        //start at the given offset
        idx = off;
      }

      //now process the byte array
      //pre-allocate an output buffer
      byte[] outbuf = new byte[outputSize];

      //do the encryption in block size chunks ( 16 or whatever)
      while (len >= blockSize) {
        //update encrypts a chunk into outbuf and returns
        //the number of bytes produced
        int processed = cipher.update(buf, idx, blockSize, outbuf);
        // Only the byte count that update reports is written, not the whole of outbuf.
        out.write(outbuf, 0, processed);
        len = len - blockSize;
        idx += blockSize;
      }

      //bytes left over after even chunks
      //save them in the buffer for use in the
      //next call
      if (len > 0) {
        // Here len is below blockSize, so the remainder always fits in buffer.
        System.arraycopy(buf, idx, buffer, 0, len);
        bufferedCount = len;
      } else {
        bufferedCount = 0;
      }
    } catch (Exception ex) {
      // Any cipher or stream failure surfaces as an IOException carrying only the original
      // message.
      throw new IOException(ex.getMessage());
    }
  }

  @Override
  public void close() throws IOException {
    // A second close does nothing, so doFinal and the final write run only once.
    if (closed) {
      return;
    }

    try {
      //do last encryption and output the bytes
      //read whatever is left in the input buffer
      byte[] outbuf = null;
      // With the default padding, doFinal always emits one last block. A 7-byte remainder becomes
      // 16 bytes, and an empty remainder yields a full block of padding.
      if (cipher != null && bufferedCount > 0) {
        //read the remaining bytes in the buffer
        //the doFinal will encrypt and pad the rest of the data
        outbuf = cipher.doFinal(buffer, 0, bufferedCount);
      } else {
        //just finish out the pad bytes
        outbuf = cipher.doFinal();
      }

      //print
      if (outbuf != null && outbuf.length > 0) {
        out.write(outbuf);
      }

      out.flush();
    } catch (Exception ex) {
      throw new IOException(ex.getMessage());
    } finally {
      //if it doesn't flush we should still set vars
      bufferedCount = 0;
      // The stream is marked closed even when finishing fails, so a later close returns at once.
      closed = true;
    }
  }

  @Override
  public void flush() throws IOException {
    // Bytes still held in buffer are not flushed. Only whole encrypted blocks already written
    // reach out.
    out.flush();
  }

  /**
   * An input of 20 bytes gives a 24-byte key with 4 zero bytes added, and an input of 40 bytes
   * keeps only the first 32.
   */
  private SecretKeySpec deriveKey(byte[] inputKey) {
    //pick the smallest AES key length that fits the input key,
    //keys longer than 32 bytes are truncated
    int len = 16;
    if (inputKey.length <= 16) {
      len = 16;
    } else if (inputKey.length > 24) {
      len = 32;
    } else if (inputKey.length > 16 && inputKey.length <=24) {
      len = 24;
    }

    //copy the input key to the new byte array and pad with zero bytes
    byte[] derivedKey = new byte[len];
    for (int i = 0; i < len; i++) {
      if (i < inputKey.length) {
        derivedKey[i] = inputKey[i];
      } else {
        derivedKey[i] = 0;
      }
    }
    return new SecretKeySpec(derivedKey, "AES");
 }
}
