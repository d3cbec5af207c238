/*
 * A set backed by two parallel arrays: hashes, kept sorted, and array, which holds the element at
 * the same index. A lookup binary-searches the hash and then scans the run of equal hashes with
 * equals. A miss comes back negative, and add complements it to get the insertion point. Backing
 * arrays of capacity 4 and 8 are pooled in two static free lists shared by all instances; recycle
 * fills them and allocate drains them. The iterator comes from a SetCollections adapter that is
 * created lazily.
 */
package collections;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ArraySet <E> implements Collection<E>, Set<E>{

    /**
     * Limit on how many arrays each of the two pools holds.
     */
    private static final int CACHE_SIZE = 10;
    public static final int[] EMPTY_HASHES = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public MapCollections<E, E> mapCollections;
    public int[] hashes;
    public Object[] array;
    public int size;

    /**
     * Head of a free list: slot 0 of each pooled array links to the next pooled array and slot 1
     * holds its hashes array. The size fields count the entries.
     */
    public static Object[] cache4;
    public static int cache4Size;
    public static Object[] cache8;
    public static int cache8Size;

    public ArraySet() {
        this(0);
    }

    public ArraySet(int capacity) {
        if (capacity == 0) {
            hashes = EMPTY_HASHES;
            array = EMPTY_OBJECTS;
        } else {
            allocate(capacity);
        }
        size = 0;
    }

    /**
     * Only arrays of capacity exactly 4 or 8 are pooled, and only while that pool holds fewer than
     * CACHE_SIZE. Callers must stop using the arrays afterwards, because slots 0 and 1 are
     * overwritten.
     */
    public static void recycle(int[] hashes, Object[] array, int size) {
        if (hashes.length == 8) {
            synchronized (ArraySet.class) {
                if (cache8Size < CACHE_SIZE) {
                    array[0] = cache8;
                    array[1] = hashes;
                    // Slots 0 and 1 hold the link, so only slots 2 to size-1 need clearing to drop
                    // element references.
                    for (int i = size - 1; i >= 2; i--) {
                        array[i] = null;
                    }
                    cache8 = array;
                    cache8Size++;
                }
            }
        } else if (hashes.length == 4) {
            synchronized (ArraySet.class) {
                if (cache4Size < CACHE_SIZE) {
                    array[0] = cache4;
                    array[1] = hashes;
                    for (int i = size - 1; i >= 2; i--) {
                        array[i] = null;
                    }
                    cache4 = array;
                    cache4Size++;
                }
            }
        }
    }

    /**
     * Pops a pooled pair when n is 4 or 8 and the matching list is non-empty; otherwise it creates
     * fresh arrays. Nothing is copied here, so callers keep the old arrays to copy from.
     */
    public final void allocate(int n) {
        if (n == 8) {
            synchronized (ArraySet.class) {
                if (cache8 != null) {
                    final Object[] array = cache8;
                    this.array = array;
                    cache8 = (Object[]) array[0];
                    hashes = (int[]) array[1];
                    // The link slots are nulled so the reused array does not keep the list alive.
                    array[1] = null;
                    array[0] = null;
                    cache8Size--;
                    return;
                }
            }
        } else if (n == 4) {
            synchronized (ArraySet.class) {
                if (cache4 != null) {
                    final Object[] array = cache4;
                    this.array = array;
                    cache4 = (Object[]) array[0];
                    hashes = (int[]) array[1];
                    array[1] = null;
                    array[0] = null;
                    cache4Size--;
                    return;
                }
            }
        }
        hashes = new int[n];
        array = new Object[n];
    }

    @Override
    public boolean add(E key) {
        int hash;
        int index;
        // null is stored with hash 0 and matched by identity, because it has no hashCode.
        if (key == null) {
            hash = 0;
            index = indexOfNull();
        } else {
            hash = key.hashCode();
            index = indexOfValue(key, hash);
        }
        if (index >= 0) {
            return false;
        }

        // Complementing the negative miss result gives the slot that keeps hashes sorted; for
        // example, -3 becomes 2.
        index = ~index;
        if (size >= hashes.length) {
            // Growth step: to 4 below size 4, to 8 from size 4 to 7, otherwise by half again; size
            // 12 grows to 18.
            final int n = (size >= 8 ? (size + (size >> 1)) : (size >= 4 ? 8 : 4));

            final int[] ohashes = hashes;
            final Object[] oarray = array;

            allocate(n);

            if (hashes.length > 0) {
                System.arraycopy(ohashes, 0, hashes, 0, ohashes.length);
                System.arraycopy(oarray, 0, array, 0, oarray.length);
            }
            // The old arrays are offered to the pool only after their contents have been copied.
            recycle(ohashes, oarray, size);
        }

        // Elements from index onward shift right by one to open the slot.
        if (index < size) {
            System.arraycopy(hashes, index, hashes, index + 1, size - index);
            System.arraycopy(array, index, array, index + 1, size - index);
        }

        hashes[index] = hash;
        array[index] = key;
        size++;
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        // Reserves room for every incoming element up front, then inserts one at a time;
        // duplicates or elements already present leave that room unused.
        int set = size + collection.size();
        final int[] ohashes = hashes;
        final int osize = ohashes.length;

        if (osize < set) {
            final Object[] oarray = array;

            allocate(set);

            if (size > 0) {
                System.arraycopy(ohashes, 0, hashes, 0, size);
                System.arraycopy(oarray, 0, array, 0, size);
            }
            recycle(ohashes, oarray, size);
        }

        boolean changed = false;
        for (E e : collection) {
            changed |= add(e);
        }
        return changed;
    }

    @Override
    public void clear() {
        if (size != 0) {
            // The old arrays go to the pool before the shared zero-length arrays are swapped in.
            recycle(hashes, array, size);
            hashes = EMPTY_HASHES;
            array = EMPTY_OBJECTS;
            size = 0;
        }
    }

    @Override
    public boolean contains(Object key) {
        return indexOf(key) >= 0;
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        for (Object object : collection) {
            if (!contains(object)) {
                return false;
            }
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        // Any Set of equal size that contains every element counts as equal, whatever its class.
        if (object instanceof Set) {
            Set<E> set = (Set<E>) object;
            if (size != set.size()) {
                return false;
            }

            // A set that rejects null or foreign element types throws from contains; the mismatch
            // is reported as not equal.
            try {
                for (int i = 0; i < size; i++) {
                    E key = (E) array[i];
                    if (!set.contains(key)) {
                        return false;
                    }
                }
            } catch (NullPointerException ignored) {
                return false;
            } catch (ClassCastException ignored) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Sums the element hash codes, with null counted as 0, which matches the Set contract for
        // hashCode.
        int result = 0;
        final int[] hashes = this.hashes;
        for (int i = 0, c = size; i < c; i++) {
            result += hashes[i];
        }
        return result;
    }

    public int indexOf(Object key) {
        return key == null ? indexOfNull() : indexOfValue(key, key.hashCode());
    }

    @Override
    public boolean isEmpty() {
        return size <= 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator<E> iterator() {
        // The adapter is built once and reused; its cached key-set view supplies each iterator.
        if (mapCollections == null) {
            mapCollections = (MapCollections<E, E>) new SetCollections(this);
        }
        MapCollections<E, E> collections = mapCollections;
        if (collections.keySet == null) {
            collections.keySet = collections.new KeySet();
        }
        return collections.keySet.iterator();
    }

    public final int indexOfValue(Object key, int hash) {
        int c = size;
        if (c == 0) {
            return -1;
        }
        // A negative search result is passed back unchanged.
        int i = ArraySearch.binarySearch(hashes, c, hash);
        if (i < 0) {
            return i;
        }
        if (key.equals(array[i])) {
            return i;
        }

        int k;
        // Equal hashes sit next to each other, so only the run around i is scanned, first
        // rightwards and then leftwards.
        for (k = i + 1; k < c && hashes[k] == hash; k++) {
            if (key.equals(array[k])) {
                return k;
            }
        }

        for (int j = i - 1; j >= 0 && hashes[j] == hash; j--) {
            if (key.equals(array[j])) {
                return j;
            }
        }

        // No equal element in the run: ~k points just past its right end, so inserting there keeps
        // hashes sorted.
        return ~k;
    }

    /**
     * Same search as indexOfValue for hash 0, but slots are compared to null by identity instead
     * of through equals.
     */
    public final int indexOfNull() {
        int c = size;
        if (c == 0) {
            return -1;
        }
        int i = ArraySearch.binarySearch(hashes, c, 0);
        if (i < 0) {
            return i;
        }
        if (array[i] == null) {
            return i;
        }
        int k;
        for (k = i + 1; k < c && hashes[k] == 0; k++) {
            if (array[k] == null) {
                return k;
            }
        }

        for (int j = i - 1; j >= 0 && hashes[j] == 0; j--) {
            if (array[j] == null) {
                return j;
            }
        }

        return ~k;
    }

    public E removeAt(int index) {
        final Object old = array[index];
        // Removing the only element sends the arrays to the pool and resets to the shared empty
        // arrays.
        if (size <= 1) {
            recycle(hashes, array, size);
            hashes = EMPTY_HASHES;
            array = EMPTY_OBJECTS;
            size = 0;
        } else {
            final int[] ohashes = hashes;
            // Shrinks when capacity exceeds 8 and fewer than a third of the slots are in use. With
            // capacity 36 and size 11, 11 is below 12, so n is 11 + 5 = 16.
            if (ohashes.length > 8 && size < ohashes.length / 3) {
                final int n = size > 8 ? size + (size >> 1) : 8;

                final Object[] oarray = array;
                allocate(n);

                size--;
                // Copies the part before index, then the part after it shifted left by one, which
                // leaves out the removed slot.
                if (index > 0) {
                    System.arraycopy(ohashes, 0, hashes, 0, index);
                    System.arraycopy(oarray, 0, array, 0, index);
                }
                if (index < size) {
                    System.arraycopy(ohashes, index + 1, hashes, index, size - index);
                    System.arraycopy(oarray, index + 1, array, index, size - index);
                }
            } else {
                size--;
                if (index < size) {
                    System.arraycopy(ohashes, index + 1, ohashes, index, size - index);
                    System.arraycopy(array, index + 1, array, index, size - index);
                }
                // Clearing the vacated last slot drops the reference it still held.
                array[size] = null;
            }
        }
        return (E) old;
    }

    @Override
    public boolean remove(Object object) {
        final int index = indexOf(object);
        if (index >= 0) {
            removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        boolean changed = false;
        for (Object object : collection) {
            changed |= remove(object);
        }
        return changed;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        boolean changed = false;
        // Walks backwards so that removeAt, which shifts later slots left, never moves an element
        // that has not been checked yet.
        for (int i = size - 1; i >= 0; i--) {
            if (!collection.contains(array[i])) {
                removeAt(i);
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Object[] toArray() {
        // Copies only the used slots, not the spare capacity.
        final Object[] result = new Object[size];
        System.arraycopy(array, 0, result, 0, size);
        return result;
    }

    @Override
    public <T> T[] toArray(T[] result) {
        // Follows the Collection contract: an array that is too small is replaced by a new one of
        // the same component type, and a larger one gets null just after the last element.
        if (result.length < size) {
            @SuppressWarnings("unchecked") final T[] array =
                    (T[]) Array.newInstance(result.getClass().getComponentType(), size);
            result = array;
        }
        System.arraycopy(this.array, 0, result, 0, size);
        if (result.length > size) {
            result[size] = null;
        }
        return result;
    }

    @Override
    public String toString() {
        if (isEmpty()) {
            return "{}";
        }
        StringBuilder buffer = new StringBuilder(size * 14);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            final Object value = array[i];
            // A set that contains itself prints a marker instead of recursing into its own
            // toString.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Set)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

}
