/*
 * Completes the java.util.Map interface on top of BaseMap's storage by supplying the entrySet,
 * keySet and values views. All three views come from one MapCollections adapter, created on first
 * use. The adapter's callbacks forward to this map's own size, index lookups, put, setValueAt,
 * removeAt and clear. Each view is built once and cached in the adapter, so later calls return the
 * same instance.
 */
package collections;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayMap <K, V> extends BaseMap<K, V> implements Map<K, V> {
    /**
     * Null until a view is first requested through getCollections.
     */
    public MapCollections<K, V> mapCollections;

    public ArrayMap() {
        super();
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }

    public ArrayMap(BaseMap<K, V> baseMap) {
        super();
        // A null source gives an empty map.
        if (baseMap != null) {
            putAll(baseMap);
        }
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        MapCollections<K, V> collections = getCollections();
        if (collections.entrySet == null) {
            collections.entrySet = collections.new EntrySet();
        }
        return collections.entrySet;
    }

    @Override
    public Set<K> keySet() {
        MapCollections<K, V> collections = getCollections();
        if (collections.keySet == null) {
            collections.keySet = collections.new KeySet();
        }
        return collections.keySet;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        // Capacity is reserved once for the case where no key repeats; keys already present just
        // leave spare room.
        ensureCapacity(size + map.size());
        for (Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public Collection<V> values() {
        MapCollections<K, V> collections = getCollections();
        if (collections.values == null) {
            collections.values = collections.new ValuesCollection();
        }
        return collections.values;
    }

    /**
     * The anonymous adapter reaches this map through ArrayMap.this, so every view it builds reads
     * and writes this instance.
     */
    public final MapCollections<K, V> getCollections() {
        if (mapCollections == null) {
            mapCollections = new MapCollections<K, V>() {
                @Override
                public int getSize() {
                    return ArrayMap.this.size;
                }

                @Override
                public int indexOfKey(Object key) {
                    return ArrayMap.this.indexOfKey(key);
                }

                @Override
                public int indexOfValue(Object value) {
                    return ArrayMap.this.indexOfValue(value);
                }

                @Override
                public Map<K, V> getMap() {
                    return ArrayMap.this;
                }

                @Override
                public void put(K key, V value) {
                    ArrayMap.this.put(key, value);
                }

                @Override
                public V setValueAt(int index, V value) {
                    return ArrayMap.this.setValueAt(index, value);
                }

                @Override
                public void removeAt(int index) {
                    ArrayMap.this.removeAt(index);
                }

                @Override
                public void clearMap() {
                    ArrayMap.this.clear();
                }

                @Override
                public Object getArrayElement(int index, int offset) {
                    // Entries take two slots each, so index 3 with offset 1 reads array[7].
                    return ArrayMap.this.array[(index << 1) + offset];
                }
            };
        }
        return mapCollections;
    }
}
