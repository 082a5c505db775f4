package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.Function;

/** Stand-in for the codec library's MapCodec: one named field of a map, with its default when absent. */
public record MapCodec<A>(String name, Codec<A> codec, A defaultValue) {
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    public void write(A value, Map<String, Object> map) {
        map.put(name, codec.encode(value));
    }

    public A read(Map<?, ?> map) {
        // An absent field gives the default here, where the library's fieldOf fails.
        return map.containsKey(name) ? codec.decode(map.get(name)) : defaultValue;
    }
}
