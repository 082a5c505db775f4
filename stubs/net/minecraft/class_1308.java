package net.minecraft;

/** Stand-in for the game's MobEntity: a living entity with a target; no AI. */
public class class_1308 extends class_1309 {
    protected class_1309 target;

    public class_1308(class_1937 world) {
        super(world);
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    public class_1309 method_5968() {
        return target;
    }
}
