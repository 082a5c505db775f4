/*
 * Unlike the real Codec, encode and decode return plain values directly, with no DynamicOps or
 * DataResult, so bad data throws.
 */
package com.mojang.serialization;

import java.util.List;
import java.util.function.Function;

/** Stand-in for the codec library's Codec: encodes to plain Java values (numbers, lists, maps) and decodes them back. */
public interface Codec<A> {
    Codec<Long> LONG = of(value -> value, data -> ((Number) data).longValue());

    Object encode(A value);

    A decode(Object data);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            public Object encode(A value) {
                return encoder.apply(value);
            }

            public A decode(Object data) {
                return decoder.apply(data);
            }
        };
    }

    default Codec<List<A>> listOf() {
        return of(list -> list.stream().map(this::encode).toList(), data -> ((List<?>) data).stream().map(this::decode).toList());
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(value -> encode(from.apply(value)), data -> to.apply(decode(data)));
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new MapCodec<>(name, this, defaultValue);
    }
}
