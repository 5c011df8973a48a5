package core;

import core.interfaces.Constants;
import core.interfaces.ProgressObserver;

/**
 * Counts progress of the work and notify its observer on about it.
 * The Controller of the GUI implements the listener (ProgressObserver)
 * that triggers graphical interface changes.
 */

public final class ProgressCounter {
    // Number of bytes in one block.
    private int NUMBER_OF_BYTES_IN_BLOCK;

    // Number of iterations it will take to decrypt/encrypt all of data.
    private int numberOfIterations;

    // The amount of iterations done so far.
    private int currentIteration = 0;

    // Describes the percentage of work done so far.
    private int progress = 0;

    private ProgressObserver observer;

    /**
     * Constructs object needed to show progress bar on the GUI side.
     * @param constants Delivers important information about the size of a block
     * @param observer Listener implemnted in Controller
     */
    public ProgressCounter(Constants constants, ProgressObserver observer) {
        // init divides by this value, so the block size must not be zero.
        this.NUMBER_OF_BYTES_IN_BLOCK = constants.getNumberOfBytesInBlock();
        this.observer = observer;
    }

    /**
     * Sets number of interactions that will be needed to encrypt/decrypt all of data.
     * Based on length of data and NUMBER_OF_BYTES_IN_BLOCK.
     * @param data Data to be ciphered.
     */
    public void init(byte[] data) {
        currentIteration = 0;
        progress = 0;
        // This is ceiling division. With 16-byte blocks, 33 bytes give (33+16)/16 = 3 and 32 bytes
        // give 2. Empty data gives 0.
        if (data.length % NUMBER_OF_BYTES_IN_BLOCK != 0) {
            numberOfIterations = (data.length + NUMBER_OF_BYTES_IN_BLOCK) / NUMBER_OF_BYTES_IN_BLOCK;
        }
        else {
            numberOfIterations = data.length / NUMBER_OF_BYTES_IN_BLOCK;
        }
    }

    /**
     * Increments progress, may trigger notifies to the observer.
     */
    public void incrementProgressInObserver() {
        currentIteration++;
        // Float division comes before the *100, so 1 of 3 iterations gives 33 rather than 0.
        int newProgress = (int) ((float) currentIteration / numberOfIterations * 100);
        // The observer is null when the cipher was made without one. It is only notified when the
        // percentage exceeds progress.
        if (observer != null && newProgress > progress) {
            progress = newProgress;
            observer.run(newProgress);
        }
    }
}
