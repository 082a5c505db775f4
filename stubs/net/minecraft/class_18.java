package net.minecraft;

/** Stand-in for the game's PersistentState: saved when dirty. */
public abstract class class_18 {
    boolean dirty;

    public void method_80() {
        dirty = true;
    }

    public boolean method_79() {
        return dirty;
    }
}
