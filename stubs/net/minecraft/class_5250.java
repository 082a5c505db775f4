package net.minecraft;

import java.util.function.UnaryOperator;

/** Stand-in for the game's MutableText: printed **bold** or _italic_ as styled; colour is kept, not shown. */
public class class_5250 implements class_2561 {
    private final String text;
    private class_2583 style = new class_2583(null, null, null);

    class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styler) {
        style = styler.apply(style);
        return this;
    }

    @Override
    public String toString() {
        String mark = Boolean.TRUE.equals(style.bold()) ? "**" : Boolean.TRUE.equals(style.italic()) ? "_" : "";
        return mark + text + mark;
    }
}
