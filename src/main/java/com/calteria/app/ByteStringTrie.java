/*
 * Builds and holds a prefix-matching trie over a set of byte strings, flattened into an int array.
 * of() sorts the options, records each one's position in the caller's order, drops options that an
 * earlier-listed prefix would shadow, then has buildTrie write nodes recursively into an okio
 * Buffer that is read back as ints. A node holds either a run of bytes shared by its whole range
 * (scan) or the distinct next bytes (select), each followed by a result index or a negated
 * absolute offset to a child node.
 */
package com.calteria.app;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import okio.Buffer;
import okio.ByteString;

public final class ByteStringTrie extends AbstractList<ByteString> implements RandomAccess {

    public final ByteString byteStrings[];
    public final int trie[];

    public ByteStringTrie(ByteString byteStrings[], int trie[])
    {
        this.byteStrings = byteStrings;
        this.trie = trie;
    }

    /**
     * Writes one node for sorted entries fromIndex to toIndex-1, which all share their first
     * byteStringOffset bytes; nodeOffset is the absolute int position where buffer node begins.
     * Example: options "ab","ac" give [-1,-1,97,-4, 2,-1,98,99,0,1], a scan node for "a" pointing
     * to int 4, then a select node on 'b' and 'c' whose slots hold indexes 0 and 1.
     */
    public static void buildTrie(long nodeOffset, Buffer node, int byteStringOffset, List<ByteString> byteStrings, int fromIndex, int toIndex, List<Integer> indexes)
    {
        if (fromIndex >= toIndex)
        {
            throw new AssertionError();
        }
        for (int i = fromIndex; i < toIndex; i++)
        {
            if (byteStrings.get(i).size() < byteStringOffset)
            {
                throw new AssertionError();
            }
        }
        ByteString from = byteStrings.get(fromIndex);
        ByteString to = byteStrings.get(toIndex - 1);
        int prefixIndex = -1;
        // An entry ending exactly here sorts first in the range; its caller index becomes the
        // node's prefixIndex and it leaves the range.
        if (byteStringOffset == from.size())
        {
            prefixIndex = indexes.get(fromIndex).intValue();
            fromIndex++;
            from = byteStrings.get(fromIndex);
        }
        if (from.getByte(byteStringOffset) == to.getByte(byteStringOffset))
        {
            // All entries share the next bytes: write a scan node.
            int scanByteCount = 0;
            int min = Math.min(from.size(), to.size());
            for (int i = byteStringOffset; i < min && from.getByte(i) == to.getByte(i); i++)
            {
                scanByteCount++;
            }
            // The child starts after this node's 2-int header, its scanned bytes and the one
            // trailing slot.
            long childNodesOffset = 1L + (nodeOffset + bufferIntCount(node) + 2L + scanByteCount);
            node.writeInt(-scanByteCount);
            node.writeInt(prefixIndex);
            int scanEnd = byteStringOffset + scanByteCount;
            for (int i = byteStringOffset; i < scanEnd; i++)
            {
                node.writeInt(from.getByte(i) & 0xff);
            }
            // Only one entry remains, so the scan must reach its end and the slot holds its index
            // rather than a pointer.
            if (fromIndex + 1 == toIndex)
            {
                if (scanEnd != byteStrings.get(fromIndex).size())
                {
                    throw new AssertionError();
                }
                node.writeInt(indexes.get(fromIndex).intValue());
                return;
            }
            Buffer childNodes = new Buffer();
            // childNodes is still empty, so this writes -childNodesOffset; negative slots are
            // pointers, non-negative ones are result indexes.
            node.writeInt((int)((bufferIntCount(childNodes) + childNodesOffset) * -1L));
            buildTrie(childNodesOffset, childNodes, scanEnd, byteStrings, fromIndex, toIndex, indexes);
            node.write(childNodes, childNodes.size());
            return;
        }
        // Entries differ at this byte: write a select node.
        int selectChoiceCount = 1;
        for (int i = fromIndex + 1; i < toIndex; i++)
        {
            if (byteStrings.get(i - 1).getByte(byteStringOffset) != byteStrings.get(i).getByte(byteStringOffset))
            {
                selectChoiceCount++;
            }
        }
        // A 2-int header, then one byte and one slot per distinct choice.
        long childNodesOffset = nodeOffset + bufferIntCount(node) + 2L + selectChoiceCount * 2;
        node.writeInt(selectChoiceCount);
        node.writeInt(prefixIndex);
        for (int i = fromIndex; i < toIndex; i++)
        {
            byte rangeByte = byteStrings.get(i).getByte(byteStringOffset);
            if (i == fromIndex || rangeByte != byteStrings.get(i - 1).getByte(byteStringOffset))
            {
                node.writeInt(rangeByte & 0xff);
            }
        }
        Buffer childNodes = new Buffer();
        int rangeEnd;
        for (int rangeStart = fromIndex; rangeStart < toIndex; rangeStart = rangeEnd)
        {
            byte rangeByte = byteStrings.get(rangeStart).getByte(byteStringOffset);
            rangeEnd = toIndex;
            for (int i = rangeStart + 1; i < toIndex; i++)
            {
                if (rangeByte != byteStrings.get(i).getByte(byteStringOffset))
                {
                    rangeEnd = i;
                    break;
                }
            }
            // A lone entry ending at this byte needs no child node; its index goes straight into
            // the slot.
            if (rangeStart + 1 == rangeEnd && byteStringOffset + 1 == byteStrings.get(rangeStart).size())
            {
                node.writeInt(indexes.get(rangeStart).intValue());
            } else
            {
                // Adding what childNodes already holds gives each sibling its own absolute offset.
                node.writeInt((int)((bufferIntCount(childNodes) + childNodesOffset) * -1L));
                buildTrie(childNodesOffset, childNodes, byteStringOffset + 1, byteStrings, rangeStart, rangeEnd, indexes);
            }
        }
        node.write(childNodes, childNodes.size());
    }

    public static int bufferIntCount(Buffer buffer)
    {
        return (int)(buffer.size() / 4L);
    }

    public static ByteStringTrie of(ByteString... byteStrings)
    {
        if (byteStrings.length == 0)
        {
            // No options: a select node with zero choices and no prefix match.
            return new ByteStringTrie(new ByteString[0], new int[] {
                0, -1
            });
        }
        List list = new ArrayList<>(Arrays.asList(byteStrings));
        Collections.sort(list);
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < list.size(); i++)
        {
            indexes.add(Integer.valueOf(-1));
        }
        for (int i = 0; i < list.size(); i++)
        {
            // binarySearch finds where option i landed after sorting, so each sorted position maps
            // back to its caller index.
            indexes.set(Collections.binarySearch(list, byteStrings[i]), i);
        }
        // The empty string sorts first, so checking index 0 covers the whole list.
        if (((ByteString)list.get(0)).size() == 0)
        {
            throw new IllegalArgumentException("the empty byte string is not a supported option");
        }
        // Drop entries that can never match because an earlier option is their prefix.
        int next;
        // Example: options "ab","abc" give indexes 0,1 after sorting; "abc" was listed after its
        // prefix "ab", so it is removed. With "abc","ab" the indexes are 1,0 and both stay. Equal
        // strings throw instead.
        for (int a = 0; a < list.size(); a = next)
        {
            ByteString prefix = (ByteString)list.get(a);
            int b;
            next = b = a + 1;
            while (b < list.size())
            {
                ByteString byteString = (ByteString)list.get(b);
                if (!byteString.startsWith(prefix))
                {
                    break;
                }
                if (byteString.size() == prefix.size())
                {
                    throw new IllegalArgumentException("duplicate option: " + byteString);
                }
                if (indexes.get(b).intValue() > indexes.get(a).intValue())
                {
                    list.remove(b);
                    indexes.remove(b);
                    // b is not advanced because the removal shifts the next entry into position b.
                    continue;
                }
                b++;
            }
        }
        Buffer trieBytes = new Buffer();
        buildTrie(0L, trieBytes, 0, list, 0, list.size(), indexes);
        int intCount = bufferIntCount(trieBytes);
        int[] trie = new int[intCount];
        for (int i = 0; i < intCount; i++)
        {
            trie[i] = trieBytes.readInt();
        }
        if (!trieBytes.exhausted())
        {
            throw new AssertionError();
        }
        // get returns options in the caller's order, not the sorted order used to build the trie.
        return new ByteStringTrie(byteStrings.clone(), trie);
    }

    @Override
    public ByteString get(int i)
    {
        return byteStrings[i];
    }

    @Override
    public final int size()
    {
        return byteStrings.length;
    }
}
