/*
 * Builds a lookup table indexed by character code, where each slot holds the characters mapped for
 * that code, or null where the map has no entry. fromMap converts a map through toCharArrays, and
 * getTable hands out the same array the instance holds.
 */
package com.calteria.app;

import com.google.common.base.Preconditions;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import java.util.Collections;
import java.util.Map;

/**
 * 使用一个char输入的表格，并随后呈现输出字符串。
 *
 */
@GwtCompatible
@Beta
public final class CharTable {

    /**
     * One shared zero-length table is returned for every empty map, so empty inputs never
     * allocate.
     */
    public static final char[][] EMPTY_TABLE = new char[0][0];
    public final char[][] table;

    public CharTable(char[][] table) {
        this.table = table;
    }

    /**
     * 返回一个新的CharTable
     */
    public static CharTable fromMap(Map<Character, String> map) {
        return new CharTable(toCharArrays(map));
    }

    /**
     * 将map<Character, String>转成数组char[][]
     */
    @VisibleForTesting
    public static char[][] toCharArrays(Map<Character, String> map) {
        Preconditions.checkNotNull(map);
        if (map.isEmpty()) {
            return EMPTY_TABLE;
        }
        // The highest key sets the table size, so every key is a valid index.
        char max = Collections.max(map.keySet());
        char[][] table = new char[max + 1][];
        for (char c : map.keySet()) {
            table[c] = map.get(c).toCharArray();
        }
        return table;
    }

    /**
     * 返回字符表（非复制）
     */
    public char[][] getTable() {
        return table;
    }
}
