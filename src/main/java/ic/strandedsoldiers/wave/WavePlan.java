package ic.strandedsoldiers.wave;

import ic.strandedsoldiers.config.ModConfig;

/**
 * Wave sizes: each wave brings the configured extra defenders over the opening one, and a surge
 * multiplies every count.
 */
public final class WavePlan {
    private WavePlan() {}

    public static WaveComposition initial(ModConfig config, boolean surge) {
        return subsequentWave(config, surge, 0);
    }

    /**
     * Counts grow linearly from wave 0: with defaults, wave 2 brings 3+2×2=7 zombified piglins,
     * 1+2=3 zoglins and 0+2=2 brutes, doubled on a surge.
     */
    public static WaveComposition subsequentWave(ModConfig config, boolean surge, int waveNumber) {
        int multiplier = surge ? config.surgeMultiplier : 1;
        return new WaveComposition(
                (config.initialZombifiedPiglins + waveNumber * config.extraZombifiedPiglinsPerWave) * multiplier,
                (config.initialZoglins + waveNumber * config.extraZoglinsPerWave) * multiplier,
                (config.initialBrutes + waveNumber * config.extraBrutesPerWave) * multiplier);
    }
}
