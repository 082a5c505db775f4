package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/** Stand-in for the codec library's RecordCodecBuilder: a record as a map of its named fields. */
public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private void write(O value, Map<String, Object> map) {
        field.write(getter.apply(value), map);
    }

    public static final class Instance<O> {
        public <A, B, C> Group3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
            return new Group3<>(a, b, c);
        }
    }

    public record Group3<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
        public Codec<O> apply(Instance<O> instance, Function3<A, B, C, O> constructor) {
            // Works on plain maps with no DataResult, unlike the codec library, which encodes
            // through DynamicOps and reports decode failures instead of throwing.
            return Codec.of(value -> {
                Map<String, Object> map = new LinkedHashMap<>();
                a.write(value, map);
                b.write(value, map);
                c.write(value, map);
                return map;
            }, data -> constructor.apply(a.field.read((Map<?, ?>) data), b.field.read((Map<?, ?>) data), c.field.read((Map<?, ?>) data)));
        }
    }
}
