package ic.strandedsoldiers.wave;

import ic.strandedsoldiers.StrandedSoldiersMod;
import ic.strandedsoldiers.config.ModConfig;
import ic.strandedsoldiers.entity.DefenderFactory;
import ic.strandedsoldiers.entity.DefenderType;
import ic.strandedsoldiers.portal.PortalValidator;
import ic.strandedsoldiers.sound.ModSounds;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * The runtime state of one portal's ongoing assault.
 */
public class PortalEncounter {

    /**
     * Sentinel for "no cooldown running; waiting for the current wave to be cleared".
     */
    private static final int COOLDOWN_INACTIVE = -1;

    private final class_3218 level;
    private final class_2338 portalCenter;
    private final boolean surge;

    /**
     * UUIDs rather than entity references, so unloaded or removed mobs are found again by lookup
     * and pruned.
     */
    private final List<UUID> currentWaveMobs = new ArrayList<>();

    private int waveNumber = 0;

    /**
     * Remaining cooldown before the next wave. {@link #COOLDOWN_INACTIVE} means we're simply waiting
     * on the players to defeat every mob of the current wave before the clock can start.
     */
    private int cooldownSecondsRemaining = COOLDOWN_INACTIVE;

    /** Ticks counted toward the next cooldown second; a second is 20 server ticks. */
    private int cooldownTicks = 0;

    /**
     * Whether this encounter's first wave has actually been summoned.
     * If it hasn't, {@link #update()} retries the opening wave once the current wave is empty
     * and a player is near the portal.
     */
    private boolean initialWaveSpawned = false;

    public PortalEncounter(class_3218 level, class_2338 portalCenter, boolean surge) {
        this.level = level;
        this.portalCenter = portalCenter;
        this.surge = surge;
    }

    public boolean isSurge() {
        return surge;
    }

    public class_2338 portalCenter() {
        return portalCenter;
    }

    public int waveNumber() {
        return waveNumber;
    }

    public int livingCount() {
        return currentWaveMobs.size();
    }

    public int cooldownSecondsRemaining() {
        return cooldownSecondsRemaining;
    }

    /**
     * Summon the opening wave and begin the encounter. Called from {@link EncounterManager#start}.
     */
    public void begin() {
        spawnInitialWave();
    }

    /**
     * Advances the encounter; called from {@link EncounterManager#tick}.
     */
    public void update() {
        ModConfig config = StrandedSoldiersMod.CONFIG;

        // Dead or unloaded mobs are pruned first so the emptiness checks below see the real wave
        // size.
        pruneDead();

        if (cooldownSecondsRemaining == COOLDOWN_INACTIVE) {
            if (currentWaveMobs.isEmpty() && playerPresent(config.encounterRadius)) {
                if (!initialWaveSpawned) {
                    // Retried whenever the opening wave spawned nothing, for example because every
                    // DefenderFactory.spawn returned null.
                    spawnInitialWave();
                    return;
                }
                announce(config);
                cooldownSecondsRemaining = config.waveCooldownSeconds;
                cooldownTicks = 0;
            }
            return;
        }

        // The cooldown only runs while a player stays near the portal.
        if (!playerPresent(config.encounterRadius)) {
            // The countdown pauses rather than resets while nobody is near.
            return;
        }

        // Update() runs once per server tick, so one second passes every 20 calls.
        if (++cooldownTicks < 20) {
            return;
        }
        cooldownTicks = 0;
        cooldownSecondsRemaining--;
        if (cooldownSecondsRemaining <= 0) {
            // The cooldown is reset before the lit check, so a lit portal ends this cycle and the
            // next empty-wave check starts a fresh cooldown.
            cooldownSecondsRemaining = COOLDOWN_INACTIVE;
            // No later wave spawns while the portal is lit.
            if (PortalValidator.isPortalLit(level, portalCenter)) {
                return;
            }
            waveNumber++;
            spawnWave(WavePlan.subsequentWave(config, surge, waveNumber));
        }
    }

    /**
     * Cut the cooldown and immediately summon the next wave.
     */
    public void forceNextWave() {
        ModConfig config = StrandedSoldiersMod.CONFIG;
        // Any running cooldown is dropped; forced waves also bypass the lit-portal and
        // player-presence checks.
        cooldownSecondsRemaining = COOLDOWN_INACTIVE;
        playWaveContinueCue(config);
        waveNumber++;
        spawnWave(WavePlan.subsequentWave(config, surge, waveNumber));
    }

    /**
     * Sibling of {@link #forceNextWave()} that summons this encounter's next wave as if it were a surge
     * regardless of whether the roll would naturally have been one
     */
    public void forceSurgeWave() {
        ModConfig config = StrandedSoldiersMod.CONFIG;
        cooldownSecondsRemaining = COOLDOWN_INACTIVE;
        playWaveContinueCue(config);
        waveNumber++;
        // Passes true for surge, while this encounter's own surge flag stays unchanged.
        spawnWave(WavePlan.subsequentWave(config, true, waveNumber));
    }

    private void spawnInitialWave() {
        ModConfig config = StrandedSoldiersMod.CONFIG;
        spawnWave(WavePlan.initial(config, surge));
        // Only marked done once at least one mob spawned, so an empty result is retried.
        if (!currentWaveMobs.isEmpty()) {
            initialWaveSpawned = true;
        }
    }

    private void spawnWave(WaveComposition composition) {
        // Any mobs still alive from the previous wave stop being tracked; they stay in the world.
        currentWaveMobs.clear();
        spawnMany(DefenderType.ZOMBIFIED_PIGLIN, composition.zombifiedPiglins());
        spawnMany(DefenderType.ZOGLIN, composition.zoglins());
        spawnMany(DefenderType.BRUTE, composition.brutes());
    }

    private void spawnMany(DefenderType type, int count) {
        for (int i = 0; i < count; i++) {
            class_1308 mob = DefenderFactory.spawn(level, portalCenter, type);
            if (mob != null) {
                currentWaveMobs.add(mob.method_5667());
            }
        }
    }

    private void pruneDead() {
        currentWaveMobs.removeIf(uuid -> {
            class_1297 entity = level.method_66347(uuid);
            return entity == null || !entity.method_5805();
        });
    }

    /**
     * Whether an eligible, non-spectating player is within {@code radius} blocks of the portal.
     */
    private boolean playerPresent(double radius) {
        double r2 = radius * radius;
        class_243 center = class_243.method_24953(portalCenter);
        for (class_3222 candidate : level.method_18456()) {
            // Creative players are skipped along with spectators.
            if (candidate.method_68878()) {
                continue;
            }
            if (candidate.method_7325()) {
                continue;
            }
            if (candidate.method_19538().method_1025(center) <= r2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Announces the next wave as the between-wave cooldown starts.
     */
    private void announce(ModConfig config) {
        playWaveContinueCue(config);
    }

    /**
     * Sound and message cue for an incoming wave, played when the cooldown starts or a wave is forced.
     */
    private void playWaveContinueCue(ModConfig config) {
        List<String> pool = config.waveIncomingMessages;
        // Radius is widened to double before it is squared.
        double r2 = (double) config.encounterRadius * config.encounterRadius;
        class_243 center = class_243.method_24953(portalCenter);
        ModSounds.playToNearbyPlayers(level, center, config.encounterRadius,
                ModSounds.WAVE_CONTINUE, 1.0F, 1.0F);
        // The sound still plays when there are no messages.
        if (pool == null || pool.isEmpty()) {
            return;
        }
        String text = pool.get(level.field_9229.method_43048(pool.size()));
        class_2561 msg = class_2561.method_43470(text)
                .method_27694(s -> s.method_36139(0xAA0000).method_10978(true));
        for (class_3222 p : level.method_18456()) {
            if (p.method_19538().method_1025(center) <= r2) {
                p.method_64398(msg);
            }
        }
    }
}
