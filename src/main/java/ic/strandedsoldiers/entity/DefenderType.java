package ic.strandedsoldiers.entity;

import net.minecraft.class_1299;

/**
 * The kinds of nether defender a wave can bring.
 */
public enum DefenderType {
    ZOMBIFIED_PIGLIN(class_1299.field_6050),
    ZOGLIN(class_1299.field_23696),
    /**
     * BRUTE shows as piglin_brute in the spawn events the tests count.
     */
    BRUTE(class_1299.field_25751);

    private final class_1299<?> entityType;

    DefenderType(class_1299<?> entityType) {
        this.entityType = entityType;
    }

    public class_1299<?> entityType() {
        return entityType;
    }
}
