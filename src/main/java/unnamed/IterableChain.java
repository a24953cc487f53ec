package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableMultiset;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSortedSet;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimaps;
import com.google.common.collect.Ordering;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.stream.Stream;

@GwtCompatible(
	emulated = true
)
public abstract class IterableChain<E> implements Iterable<E> {
	private final Optional<Iterable<E>> source;

	public IterableChain() {
		this.source = Optional.absent();
	}

	public IterableChain(Iterable<E> iterable) {
		NullChecks.checkNotNull(iterable);
		this.source = Optional.fromNullable(this == iterable ? null : iterable);
	}

	private static <T> IterableChain<T> concat(final Iterable<? extends T>... iterables) {
		for (Iterable<? extends T> iterable : iterables) {
			NullChecks.checkNotNull(iterable);
		}
		return new IterableChain<T>() {
			@Override
			public Iterator<T> iterator() {
				return Iterators.concat(new IndexedIterator<Iterator<? extends T>>(iterables.length) {
					@Override
					public Iterator<? extends T> get(int index) {
						return iterables[index].iterator();
					}
				});
			}
		};
	}

	@Beta
	public static <T> IterableChain<T> concatThree(Iterable<? extends T> a, Iterable<? extends T> b, Iterable<? extends T> c) {
		return concat(a, b, c);
	}

	@Beta
	public static <T> IterableChain<T> concatAll(Iterable<? extends T>... iterables) {
		return concat(Arrays.copyOf(iterables, iterables.length));
	}

	@Deprecated
	public static <E> IterableChain<E> identity(IterableChain<E> iterable) {
		return NullChecks.checkNotNull(iterable);
	}

	@Beta
	public static <T> IterableChain<T> concatFour(Iterable<? extends T> a, Iterable<? extends T> b, Iterable<? extends T> c, Iterable<? extends T> d) {
		return concat(a, b, c, d);
	}

	public static <E> IterableChain<E> wrap(final Iterable<E> iterable) {
		return iterable instanceof IterableChain ? (IterableChain) iterable : new IterableChain<E>(iterable) {
			@Override
			public Iterator<E> iterator() {
				return iterable.iterator();
			}
		};
	}

	@Beta
	public static <E> IterableChain<E> wrapArray(E[] elements) {
		return wrap(Arrays.asList(elements));
	}

	@Beta
	public static <T> IterableChain<T> flatten(Iterable<? extends Iterable<? extends T>> inputs) {
		NullChecks.checkNotNull(inputs);
		return new IterableChain<T>() {
			@Override
			public Iterator<T> iterator() {
				return Iterators.concat(Iterators.transform(inputs.iterator(), IterableUtils.toIterator()));
			}
		};
	}

	@Beta
	public static <T> IterableChain<T> concatTwo(Iterable<? extends T> a, Iterable<? extends T> b) {
		return concat(a, b);
	}

	// Falls back to this instance when no separate source was given
	private Iterable<E> getIterable() {
		return this.source.or(this);
	}

	@Beta
	public static <E> IterableChain<E> empty() {
		return wrap(ImmutableList.of());
	}

	@Beta
	public static <E> IterableChain<E> of(E first, E... rest) {
		return wrap(Lists.asList(first, rest));
	}

	public final ImmutableSet<E> toImmutableSet() {
		return ImmutableSet.copyOf(getIterable());
	}

	public final ImmutableList<E> toSortedList(Comparator<? super E> comparator) {
		return Ordering.from(comparator).immutableSortedCopy(getIterable());
	}

	public final ImmutableSortedSet<E> toImmutableSortedSet(Comparator<? super E> comparator) {
		return ImmutableSortedSet.copyOf(comparator, getIterable());
	}

	public final <T> IterableChain<T> transform(MappingFunction<? super E, T> function) {
		return wrap(IterableUtils.transform(getIterable(), function));
	}

	public <T> IterableChain<T> transformAndConcat(MappingFunction<? super E, ? extends Iterable<? extends T>> function) {
		return flatten(transform(function));
	}

	public final <K> ImmutableMap<K, E> uniqueIndex(MappingFunction<? super E, K> keyFunction) {
		return Maps.uniqueIndex(getIterable(), keyFunction);
	}

	@CanIgnoreReturnValue
	public final <C extends Collection<? super E>> C copyInto(C collection) {
		NullChecks.checkNotNull(collection);
		Iterable<E> iterable = getIterable();
		if (iterable instanceof Collection) {
			collection.addAll((Collection) iterable);
		} else {
			for (E item : iterable) {
				collection.add(item);
			}
		}
		return collection;
	}

	public final IterableChain<E> cycle() {
		return wrap(IterableUtils.cycle(getIterable()));
	}

	public final boolean contains(Object target) {
		return IterableUtils.contains(getIterable(), target);
	}

	public final IterableChain<E> filter(ElementPredicate<? super E> predicate) {
		return wrap(IterableUtils.filter(getIterable(), predicate));
	}

	@GwtIncompatible
	public final <T> IterableChain<T> filterByType(Class<T> type) {
		return wrap(IterableUtils.filterByType(getIterable(), type));
	}

	public final E get(int position) {
		return IterableUtils.get(getIterable(), position);
	}

	public final Optional<E> first() {
		Iterator<E> iterator = getIterable().iterator();
		return iterator.hasNext() ? Optional.of(iterator.next()) : Optional.absent();
	}

	public final boolean isEmpty() {
		return !getIterable().iterator().hasNext();
	}

	public final Optional<E> firstMatch(ElementPredicate<? super E> predicate) {
		return IterableUtils.tryFind(getIterable(), predicate);
	}

	@Beta
	public final IterableChain<E> append(Iterable<? extends E> other) {
		return concatTwo(getIterable(), other);
	}

	public final boolean allMatch(ElementPredicate<? super E> predicate) {
		return IterableUtils.all(getIterable(), predicate);
	}

	public final <K> ImmutableListMultimap<K, E> index(MappingFunction<? super E, K> keyFunction) {
		return Multimaps.index(getIterable(), keyFunction);
	}

	@Beta
	public final String join(TextJoiner joiner) {
		return joiner.join(this);
	}

	public final Optional<E> last() {
		Iterable<E> iterable = getIterable();
		if (iterable instanceof List) {
			List<E> list = (List<E>) iterable;
			if (list.isEmpty()) {
				return Optional.absent();
			}
			return Optional.of(list.get(list.size() - 1));
		}
		Iterator<E> iterator = iterable.iterator();
		if (!iterator.hasNext()) {
			return Optional.absent();
		}

		if (iterable instanceof SortedSet) {
			SortedSet<E> sortedSet = (SortedSet<E>) iterable;
			return Optional.of(sortedSet.last());
		}

		while (true) {
			E current = iterator.next();
			if (!iterator.hasNext()) {
				return Optional.of(current);
			}
		}
	}

	public final IterableChain<E> limit(int size) {
		return wrap(IterableUtils.limit(getIterable(), size));
	}

	public final int size() {
		return IterableUtils.size(getIterable());
	}

	public final Stream<E> stream() {
		return StreamHelper.stream(getIterable());
	}

	@Beta
	public final IterableChain<E> appendAll(E... append) {
		return concatTwo(getIterable(), Arrays.asList(append));
	}

	@Override
	public String toString() {
		return IterableUtils.toString(getIterable());
	}

	public final IterableChain<E> skip(int numberToSkip) {
		return wrap(IterableUtils.skip(getIterable(), numberToSkip));
	}

	@GwtIncompatible
	public final E[] toArray(Class<E> type) {
		return IterableUtils.toArray(getIterable(), type);
	}

	public final ImmutableList<E> toList() {
		return ImmutableList.copyOf(getIterable());
	}

	public final <V> ImmutableMap<E, V> toMap(MappingFunction<? super E, V> valueFunction) {
		return Maps.toMap(getIterable(), valueFunction);
	}

	public final boolean anyMatch(ElementPredicate<? super E> predicate) {
		return IterableUtils.any(getIterable(), predicate);
	}

	public final ImmutableMultiset<E> toMultiset() {
		return ImmutableMultiset.copyOf(getIterable());
	}

	public static class FromIterableFunction<E> implements MappingFunction<Iterable<E>, IterableChain<E>> {
		private FromIterableFunction() {
		}

		@Override
		public IterableChain<E> apply(Iterable<E> fromObject) {
			return wrap(fromObject);
		}
	}
}
