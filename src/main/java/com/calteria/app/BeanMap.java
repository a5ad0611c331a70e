/*
 * Exposes one object's fields as a string-keyed map, reading and writing each field through a
 * FieldSetter looked up in ClassInfo. A field holding null counts as absent: lookups, size,
 * isEmpty and iteration skip it, and writing null through clear or the iterator's remove takes it
 * out of the map. The entry set and iterator are inner classes bound to the enclosing bean, and
 * size and isEmpty re-read every field on each call.
 */
package com.calteria.app;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

public final class BeanMap extends AbstractMap<String, Object> {

    public final Object bean;
    public final ClassInfo beanInfo;

    public BeanMap(Object bean, boolean fieldsCaseSensitive) {
        this.bean = bean;
        // Whether field lookups ignore case is decided by the ClassInfo built here for the bean's
        // runtime class.
        this.beanInfo = ClassInfo.of(bean.getClass(), fieldsCaseSensitive);
    }

    @Override
    public boolean containsKey(Object k) {
        // A field holding null reports false, just as an unknown name or a non-String key does.
        return this.get(k) != null;
    }

    @Override
    public Object put(String key, Object value) {
        FieldSetter property = this.beanInfo.getField(key);
        // put can only replace existing fields; an unknown key fails here with a message naming
        // the key, so no new keys can be added.
        Checks.checkNotNull(property, "no field of key " + key);
        // The old value is read before the write so that it can be returned.
        Object oldValue = property.read(this.bean);
        property.write(this.bean, Checks.checkValue(value));
        return oldValue;
    }

    @Override
    public Object get(Object key) {
        // Non-String keys give null instead of a ClassCastException.
        if (!(key instanceof String)) {
            return null;
        }
        FieldSetter property = this.beanInfo.getField((String) key);
        if (property == null) {
            return null;
        }
        return property.read(this.bean);
    }

    @Override
    public BeanEntrySet entrySet() {
        return new BeanEntrySet();
    }

    public final class BeanEntry implements Map.Entry<String, Object> {

        public final FieldSetter property;
        public Object value;

        public BeanEntry(FieldSetter property, Object value) {
            this.property = property;
            this.value = Checks.checkValue(value);
        }

        @Override
        public String getKey() {
            String name = this.property.name();
            // With ignore-case lookups the key is lowercased in Locale.US, so it does not depend
            // on the default locale.
            return BeanMap.this.beanInfo.isIgnoreCase() ? name.toLowerCase(Locale.US) : name;
        }

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public int hashCode() {
            // Follows the Map.Entry contract of key hash XOR value hash; entries from the iterator
            // always hold a non-null value because null fields are skipped.
            return getKey().hashCode() ^ getValue().hashCode();
        }

        @Override
        public Object setValue(Object value) {
            Object oldValue = this.value;
            this.value = Checks.checkValue(value);
            // Writes through to the bean, so a change made through the entry shows up in the map.
            this.property.write(BeanMap.this.bean, value);
            return oldValue;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Map.Entry<?, ?>)) {
                return false;
            }
            Map.Entry<?, ?> other = (Map.Entry<?, ?>) obj;
            return this.getKey().equals(other.getKey()) && this.getValue().equals(other.getValue());
        }
    }

    public final class BeanEntrySet extends AbstractSet<Map.Entry<String, Object>> {

        @Override
        public boolean isEmpty() {
            // Stops at the first non-null field, while size must scan them all.
            for (String name : BeanMap.this.beanInfo.fieldNames) {
                if (BeanMap.this.beanInfo.getField(name).read(BeanMap.this.bean) != null) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int size() {
            int result = 0;
            for (String name : BeanMap.this.beanInfo.fieldNames) {
                if (BeanMap.this.beanInfo.getField(name).read(BeanMap.this.bean) != null) {
                    result++;
                }
            }
            return result;
        }

        @Override
        public void clear() {
            // Nulling every field empties the map under the null-means-absent rule.
            for (String name : BeanMap.this.beanInfo.fieldNames) {
                BeanMap.this.beanInfo.getField(name).write(BeanMap.this.bean, null);
            }
        }

        @Override
        public BeanIterator iterator() {
            return new BeanIterator();
        }
    }

    public final class BeanIterator implements Iterator<Map.Entry<String, Object>> {

        /**
         * Starts at -1 so that the first pre-increment in hasNext reads field 0.
         */
        public int index = -1;
        public FieldSetter lastProperty;
        public FieldSetter currentProperty;
        public Object nextValue;
        /**
         * True while a looked-ahead entry is waiting for next, so repeated hasNext calls do not
         * skip fields.
         */
        public boolean advanced;
        public boolean removed;

        @Override
        public boolean hasNext() {
            if (!this.advanced) {
                this.advanced = true;
                this.nextValue = null;
                // skip fields whose value is null
                while (this.nextValue == null) {
                    if (++this.index >= BeanMap.this.beanInfo.fieldNames.size()) {
                        break;
                    }
                    this.currentProperty = BeanMap.this.beanInfo.getField(BeanMap.this.beanInfo.fieldNames.get(this.index));
                    this.nextValue = this.currentProperty.read(BeanMap.this.bean);
                }
            }
            return this.nextValue != null;
        }

        @Override
        public Map.Entry<String, Object> next() {
            if (!this.hasNext()) {
                throw new NoSuchElementException();
            }
            this.lastProperty = this.currentProperty;
            Object value = this.nextValue;
            // Clearing advanced makes the next hasNext look further; clearing removed allows one
            // remove per next.
            this.advanced = this.removed = false;
            this.currentProperty = null;
            this.nextValue = null;
            return new BeanEntry(this.lastProperty, value);
        }

        @Override
        public void remove() {
            // Requires a preceding next and at most one remove for it; the index is already past
            // that field, so it is not visited again.
            Checks.checkState(this.lastProperty != null && !this.removed);
            this.removed = true;
            this.lastProperty.write(BeanMap.this.bean, null);
        }
    }
}
