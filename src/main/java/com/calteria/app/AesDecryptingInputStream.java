/*
 * Decrypts a ciphertext stream on the fly, returning plaintext from an InputStream it wraps. The
 * Cipher is built once, on the first read, from the current transformation, key and iv, so
 * setTransformation and setIv only matter before that read. Each read fills whole blocks from the
 * source, passes them to cipher.update, and calls doFinal once the source reports end of stream.
 * Output beyond what the caller asked for is kept in buffer and returned first on the next read.
 * The single-byte read and skip both go through the array read.
 */
package com.calteria.app;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptingInputStream extends InputStream {
    public SecretKeySpec key = null;
    public byte[] iv = new byte[]{0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00};
    public String transformation = "AES/CBC/PKCS5Padding";
    public InputStream source = null;
    public boolean endOfInput = false;
    public Cipher cipher = null;
    public int blockSize = 0;
    public int outputSize = 0;
    public byte[] buffer = null;
    public int bufferLength = 0;
    public byte[] inputBuffer = null;
    public int inputPos = 0;

    /**
     * Picks the smallest AES key length that fits the input, or 32 if none does. For example, a
     * 20-byte input gives a 24-byte key whose last 4 bytes are zero, and a 40-byte input keeps
     * only its first 32 bytes.
     */
    private SecretKeySpec deriveKey(byte[] rawKey) {
        // Pads with zeros or truncates to an AES key length of 16, 24 or 32 bytes
        int keyLen;
        if (rawKey.length <= 16) {
            keyLen = 16;
        } else if (rawKey.length <= 24) {
            keyLen = 24;
        } else {
            keyLen = 32;
        }
        byte[] derivedKey = new byte[keyLen];
        for (int i = 0; i < keyLen; ++i) {
            derivedKey[i] = i < rawKey.length ? rawKey[i] : (byte) 0;
        }
        return new SecretKeySpec(derivedKey, "AES");
    }

    /**
     * The password is encoded as UTF-8 before it is padded or truncated by deriveKey.
     */
    public AesDecryptingInputStream(String password, InputStream source) {
        try {
            this.source = source;
            key = deriveKey(password.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
        }
    }

    public AesDecryptingInputStream(byte[] rawKey, InputStream source) {
        this.source = source;
        key = deriveKey(rawKey);
    }

    /**
     * The given key is used as is, with no length adjustment.
     */
    public AesDecryptingInputStream(SecretKeySpec skey, InputStream source) {
        this.source = source;
        key = skey;
    }

    @Override
    public int available() throws IOException {
        return source.available();
    }

    @Override
    public void close() throws IOException {
        source.close();
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read(byte[] dest) throws IOException {
        return read(dest, 0, dest.length);
    }

    /**
     * Discards decrypted bytes in chunks of up to 4096. It stops at end of stream or at the first
     * read shorter than requested, so the result can be less than howMuch.
     */
    @Override
    public long skip(long howMuch) throws IOException {
        long totalSkipped = 0;
        int skipSize = 4096;
        byte[] skipBuffer = new byte[skipSize];
        while (howMuch > 0) {
            int reqSize = (int) Math.min(skipSize, howMuch);
            int numRead = read(skipBuffer, 0, reqSize);
            if (numRead < 0) {
                break;
            } else if (numRead < reqSize) {
                totalSkipped += numRead;
                break;
            }
            totalSkipped += numRead;
            howMuch -= numRead;
        }
        return totalSkipped;
    }

    public void setTransformation(String newAlgorithm) {
        transformation = newAlgorithm;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    @Override
    public int read() throws IOException {
        byte[] oneByte = new byte[1];
        // The mask turns a byte such as 0xF0 into 240 rather than -16, so -1 stays reserved for
        // end of stream.
        return (read(oneByte, 0, 1) == 1) ? ((int) oneByte[0] & 0x00FF) : -1;
    }

    @Override
    public int read(byte[] dest, int offset, int count) throws IOException {
        int sizeRead;
        try {
            if (cipher == null) {
                cipher = Cipher.getInstance(transformation);
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
                blockSize = cipher.getBlockSize();
                // outputSize is the most output one input block can produce, and buffer is sized
                // to hold it.
                outputSize = cipher.getOutputSize(blockSize);
                buffer = new byte[outputSize];
                bufferLength = 0;
                inputBuffer = new byte[blockSize];
                inputPos = 0;
            }

            // Leftover output from the previous call comes first
            byte[] workBuff = new byte[2 * outputSize + count];
            // workBuff has room for the leftover, the count bytes requested, and the output of the
            // block that crosses count.
            sizeRead = 0;
            if (bufferLength > 0) {
                System.arraycopy(buffer, 0, workBuff, 0, bufferLength);
                sizeRead = bufferLength;
            }
            bufferLength = 0;
            int bytesRead = 0;
            while (sizeRead < count) {
                // source.read may return fewer bytes than asked, so this loop repeats until
                // inputBuffer holds a whole block or the source ends.
                while (inputPos < blockSize) {
                    bytesRead = source.read(inputBuffer, inputPos, blockSize - inputPos);
                    if (bytesRead < 0) {
                        if (!endOfInput) {
                            // doFinal runs only once, because endOfInput is set after it. It
                            // handles the tail, which may be partial or empty, and removes
                            // padding.
                            int finalBytes = cipher.doFinal(inputBuffer, 0, inputPos, workBuff, sizeRead);
                            if (finalBytes > 0) {
                                sizeRead += finalBytes;
                            }
                            inputPos = 0;
                            endOfInput = true;
                        }
                        break;
                    } else {
                        inputPos += bytesRead;
                    }
                }
                if (endOfInput) {
                    break;
                }
                // With padding, update may return 0 for a block, because the cipher holds data
                // back until doFinal.
                int processedBytes = cipher.update(inputBuffer, 0, inputPos, workBuff, sizeRead);
                inputPos = 0;
                sizeRead += processedBytes;
            }
            // Returns -1 only when the source is exhausted and neither new output nor leftover
            // remains.
            if (endOfInput && sizeRead == 0) {
                return -1;
            }
            int returnSize = Math.min(sizeRead, count);
            System.arraycopy(workBuff, 0, dest, offset, returnSize);
            // For example, with count 10 and sizeRead 16, 10 bytes go to dest and 6 are kept for
            // the next call.
            if (sizeRead > count) {
                // Keep what did not fit for the next call
                System.arraycopy(workBuff, count, buffer, 0, sizeRead - count);
                bufferLength = sizeRead - count;
            }
            sizeRead = returnSize;

        } catch (Exception ce) {
            // Every failure, including a bad key or bad padding, becomes an IOException that
            // carries only the original message.
            throw new IOException(ce.getMessage());
        }
        return sizeRead;
    }

}
