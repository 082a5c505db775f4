package net.minecraft;

/** Stand-in for the game's ZoglinEntity: it attacks any living thing but another zoglin. */
public class class_5136 extends class_1308 {
    public class_5136(class_1937 world) {
        super(world);
    }

    public boolean method_26936(class_3218 world, class_1309 target) {
        return target.method_5805() && !(target instanceof class_5136);
    }

    public void method_26938(class_1309 target) {
        this.target = target;
    }
}
