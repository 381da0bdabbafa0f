/*
 * A protobuf-style string list whose backing ArrayList may hold String, ByteString or byte[]
 * elements. get decodes a raw element to a String and, when the bytes are valid UTF-8, stores the
 * String back so later reads skip decoding. getRaw returns the stored form untouched. Mutators
 * call checkMutable first, and those that change the size also bump modCount.
 */
package app.proto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/** An implementation of {@link LazyStringList} on top of a {@link java.util.ArrayList}. */
public final class LazyStringArrayList extends AbstractProtocolList implements LazyStringList, RandomAccess {

  public final ArrayList list;

  static {
    LazyStringArrayList lazyStringArrayList =  new LazyStringArrayList(10);
    lazyStringArrayList.isMutable = false;
  }

  public LazyStringArrayList(int capacity){
    super();
    list = new ArrayList(capacity);
  }

  public LazyStringArrayList(ArrayList<Object> list) {
    this.list = list;
  }

  @Override
  public final Object get(int index) {
    Object o = list.get(index);
    if (o instanceof String) {
      return (String) o;
    } else if (o instanceof ByteString) {
      ByteString bs = (ByteString) o;
      // An empty ByteString maps straight to "". Invalid UTF-8 is still decoded and returned but
      // is not cached, so the raw bytes stay visible through getRaw.
      String s = bs.size() == 0 ? "" : bs.toStringInternal(Internal.UTF_8);
      if (bs.isValidUtf8()) {
        list.set(index, s);
      }
      return s;
    } else {
      // Anything that is neither a String nor a ByteString is treated as a byte[], and any other
      // type throws ClassCastException.
      byte[] ba = (byte[]) o;
      String s = new String(ba, Internal.UTF_8);
      // 0 means the bytes form complete, valid UTF-8
      if (Utf8.processor.validate(ba, 0, ba.length) == 0) {
        list.set(index, s);
      }
      return s;
    }
  }

  @Override
  public final Object getRaw(int index) {
    return list.get(index);
  }


  @Override
  public final LazyStringList asUnmodifiable() {
    if (isMutable) {
      return new UnmodifiableLazyStringList(this);
    }
    return this;
  }

  @Override
  public final List<?> asUnmodifiableList() {
      // This read-only view exposes the raw elements, so callers see ByteString and byte[] values
      // rather than decoded Strings.
      return Collections.unmodifiableList(list);
  }

  @Override
  public final void addByteString(ByteString element) {
    checkMutable();
    list.add(element);
    modCount++;
  }

  @Override
  public final void add(final int index, Object element) {
    String s;
    {
      // add accepts only String elements, while ByteString values go through addByteString.
      s = (String) element;
    }
    checkMutable();
    list.add(index, s);
    modCount++;
  }

  public static String asString(Object o) {
    if (o instanceof String) {
        return (String) o;
    }
    if (o instanceof ByteString) {
      ByteString bs = (ByteString) o;
      return bs.size() == 0 ? "" : bs.toStringInternal(Internal.UTF_8);
    }
    byte[] ba = (byte[]) o;
    return new String(ba, Internal.UTF_8);
  }

  @Override
  public final boolean addAll(int index, Collection c) {
    checkMutable();
    Collection collection = c;
    if (collection instanceof LazyStringList) {
      // A lazy source list is copied in its raw form, so its ByteString and byte[] entries are not
      // decoded during the copy.
      collection = ((LazyStringList) (collection)).asUnmodifiableList();
    }
    boolean ret = list.addAll(index, collection);
    modCount++;
    return ret;
  }

  @Override
  public final boolean addAll(Collection c) {
    return addAll(size(), c);
  }

  @Override
  public final Object remove(int index) {
    checkMutable();
    Object o = list.remove(index);
    modCount++;
    // The removed raw element is decoded before it is returned, without any UTF-8 check.
    return asString(o);
  }

  @Override
  public final Object set(int index, Object element) {
    String s;
    {
      s = (String) element;
    }
    checkMutable();
    return asString(list.set(index, s));
  }

  @Override
  public final int size() {
    return list.size();
  }


  @Override
  public final void clear() {
    checkMutable();
    list.clear();
    modCount++;
  }

  @Override
  public final Internal.ProtobufList mutableCopyWithCapacity(int capacity) {
    if (capacity < size()) {
      // Do not allow decreasing the capacity.
      throw new IllegalArgumentException();
    }
    // Example: copying a 3-element list with capacity 10 gives a new ArrayList preallocated for 10
    // that holds the same 3 raw elements.
    ArrayList newList = new ArrayList(capacity);
    newList.addAll(list);
    return new LazyStringArrayList(newList);
  }

}
