package ic.strandedsoldiers.wave;

/**
 * How many defenders of each kind one wave brings.
 */
public record WaveComposition(int zombifiedPiglins, int zoglins, int brutes) {
}
