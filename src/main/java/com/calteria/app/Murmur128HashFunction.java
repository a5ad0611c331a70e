/*
 * Computes 128-bit MurmurHash3 hashes. The outer class only holds the seed, and each toHasher call
 * builds a new Murmur128Hasher that carries its own running state. The hasher takes 16-byte blocks
 * in process and a final 1 to 15 bytes in processRemaining. makeHash then folds in the total
 * length and emits 16 little-endian bytes.
 */
package com.calteria.app;

import com.google.errorprone.annotations.Immutable;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** MurmurHash3_x64_128 hash function. */
@Immutable
public final class Murmur128HashFunction extends AbstractHashFunction implements Serializable {
    public static final long SERIAL_VERSION = 0L;

    public static final HashFunction MURMUR3_128 = new Murmur128HashFunction(0);

    public static final HashFunction MURMUR3_128_SEEDED = new Murmur128HashFunction(HashingConstants.DEFAULT_SEED);

    public final int seed;

    public Murmur128HashFunction(int seed) {
        this.seed = seed;
    }

    @Override
    public int bits() {
        return 128;
    }

    @Override
    public boolean equals(@OptionalArg Object object) {
        if (object instanceof Murmur128HashFunction) {
            Murmur128HashFunction other = (Murmur128HashFunction) object;
            return seed == other.seed;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getClass().hashCode() ^ seed;
    }

    @Override
    public HashSink toHasher() {
        // A fresh hasher per call keeps h1, h2 and length from leaking between separate hash
        // computations.
        return new Murmur128Hasher(seed);
    }

    @Override
    public String toString() {
        return "Hashing.murmur3_128(" + seed + ")";
    }

    public static final class Murmur128Hasher extends AbstractStreamingHasher {
        public static final int CHUNK_SIZE = 16;
        public static final long C1 = 0x87c37b91114253d5L;
        public static final long C2 = 0x4cf5ad432745937fL;

        /**
         * The two 64-bit halves of the running state start at the seed, sign-extended from int, so
         * a seed of -1 gives -1L in both.
         */
        public long h1;
        public long h2;
        /**
         * Total bytes taken in so far, e.g. 20 after one 16-byte block plus a 4-byte tail.
         */
        public int length;

        public Murmur128Hasher(int seed) {
            super(CHUNK_SIZE);
            this.h1 = seed;
            this.h2 = seed;
            this.length = 0;
        }

        @Override
        public void process(ByteBuffer bb) {
            // Reads two longs, so at least 16 bytes must remain, and the position advances by 16.
            long k1 = bb.getLong();
            long k2 = bb.getLong();
            bmix64(k1, k2);
            length += CHUNK_SIZE;
        }

        private void bmix64(long k1, long k2) {
            h1 ^= mixK1(k1);

            h1 = Long.rotateLeft(h1, 27);
            h1 += h2;
            h1 = h1 * 5 + 0x52dce729;

            // h2 is mixed only after h1 is finished and then adds the new h1, while h1 added the
            // old h2; reordering these steps would change every hash.
            h2 ^= mixK2(k2);

            h2 = Long.rotateLeft(h2, 31);
            h2 += h1;
            h2 = h2 * 5 + 0x38495ab5;
        }

        public static long mixK1(long k1) {
            k1 *= C1;
            k1 = Long.rotateLeft(k1, 31);
            k1 *= C2;
            return k1;
        }

        public static long mixK2(long k2) {
            k2 *= C2;
            k2 = Long.rotateLeft(k2, 33);
            k2 *= C1;
            return k2;
        }

        @Override
        public HashCode makeHash() {
            // Folding in the byte count keeps inputs that differ only by trailing zero bytes
            // apart, since those zeros leave k1 and k2 unchanged.
            h1 ^= length;
            h2 ^= length;

            h1 += h2;
            h2 += h1;

            h1 = fmix64(h1);
            h2 = fmix64(h2);

            h1 += h2;
            h2 += h1;

            // h1 fills bytes 0–7 and h2 bytes 8–15, each in little-endian order.
            return HashCode.fromBytes(ByteBuffer.wrap(new byte[CHUNK_SIZE]).order(ByteOrder.LITTLE_ENDIAN).putLong(h1).putLong(h2).array());
        }

        public static long fmix64(long k) {
            k ^= k >>> 33;
            k *= 0xff51afd7ed558ccdL;
            k ^= k >>> 33;
            k *= 0xc4ceb9fe1a85ec53L;
            k ^= k >>> 33;
            return k;
        }

        @Override
        public void processRemaining(ByteBuffer bb) {
            long k1 = 0;
            long k2 = 0;
            length += bb.remaining();
            // Cases fall through: with 11 bytes left, bytes 10, 9 and 8 go into k2 at shifts 16, 8
            // and 0, then case 8 reads bytes 0–7 into k1 as one long. With 3 left, bytes 2, 1 and
            // 0 fill k1 and k2 stays zero.
            switch (bb.remaining()) {
                case 15:
                    k2 ^= (long) ByteUtils.toUnsignedInt(bb.get(14)) << 48;
                case 14:
                    k2 ^= (long) ByteUtils.toUnsignedInt(bb.get(13)) << 40;
                case 13:
                    k2 ^= (long) ByteUtils.toUnsignedInt(bb.get(12)) << 32;
                case 12:
                    k2 ^= (long) ByteUtils.toUnsignedInt(bb.get(11)) << 24;
                case 11:
                    k2 ^= (long) ByteUtils.toUnsignedInt(bb.get(10)) << 16;
                case 10:
                    k2 ^= (long) ByteUtils.toUnsignedInt(bb.get(9)) << 8;
                case 9:
                    k2 ^= (long) ByteUtils.toUnsignedInt(bb.get(8));

                case 8:
                    k1 ^= bb.getLong();
                    break;
                case 7:
                    k1 ^= (long) ByteUtils.toUnsignedInt(bb.get(6)) << 48;
                case 6:
                    k1 ^= (long) ByteUtils.toUnsignedInt(bb.get(5)) << 40;
                case 5:
                    k1 ^= (long) ByteUtils.toUnsignedInt(bb.get(4)) << 32;
                case 4:
                    k1 ^= (long) ByteUtils.toUnsignedInt(bb.get(3)) << 24;
                case 3:
                    k1 ^= (long) ByteUtils.toUnsignedInt(bb.get(2)) << 16;
                case 2:
                    k1 ^= (long) ByteUtils.toUnsignedInt(bb.get(1)) << 8;
                case 1:
                    k1 ^= (long) ByteUtils.toUnsignedInt(bb.get(0));
                    break;
                // Zero or more than 15 remaining bytes land here, so only a partial block of 1 to
                // 15 bytes may be passed in.
                default:
                    throw new AssertionError("Should never get here.");
            }
            h1 ^= mixK1(k1);
            h2 ^= mixK2(k2);
        }
    }
}
