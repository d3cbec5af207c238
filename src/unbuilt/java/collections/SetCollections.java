/*
 * Adapts an ArraySet to MapCollections so the same view classes serve the set, with each element
 * acting as both key and value. Lookups, insertion, removal and clearing go to the set. getMap and
 * setValueAt throw UnsupportedOperationException, since a set has no separate values.
 */
package collections;

import java.util.Map;

public class SetCollections extends MapCollections<Object, Object> {
    public final ArraySet set;

    public SetCollections(ArraySet set) {
        super();
        this.set = set;
    }

    @Override
    public int getSize() {
        return set.size;
    }

    @Override
    public int indexOfKey(Object key) {
        return set.indexOf(key);
    }

    @Override
    public int indexOfValue(Object value) {
        return set.indexOf(value);
    }

    @Override
    public Map<Object, Object> getMap() {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public void put(Object key, Object value) {
        set.add(key);
    }

    @Override
    public Object setValueAt(int index, Object value) {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public void removeAt(int index) {
        set.removeAt(index);
    }

    @Override
    public void clearMap() {
        set.clear();
    }

    @Override
    public Object getArrayElement(int index, int offset) {
        // ArraySet keeps one element per slot, unlike ArrayMap's two-slot entries, so offset is
        // ignored and index maps straight to the slot.
        return set.array[index];
    }
}
