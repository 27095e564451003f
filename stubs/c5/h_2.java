// Stand-in for the immutable list of the billing library's bundled collections: H(one) and J(many) build it.
package c5;

import java.util.AbstractList;
import java.util.List;

public final class h_2<E> extends AbstractList<E> {
    private final List<E> items;

    private h_2(List<E> items) {
        this.items = items;
    }

    public static <E> h_2<E> H(E item) {
        return new h_2<>(List.of(item));
    }

    @SafeVarargs
    public static <E> h_2<E> J(E... items) {
        return new h_2<>(List.of(items));
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
