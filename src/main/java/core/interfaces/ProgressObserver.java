package core.interfaces;

/**
 * Observer to rise the progress that is shown on view progress bar.
 * Method run should be invoked after finished decryption or encryption of one of the blocks.
 * Can be useful for bigger files, as encryption/decryption might take some time to finish.
 * Implementaiton in Controller passes progress to SwingWorker. Typically is being called by ProgressCounter.
 * @see core.ProgressCounter
 */

public interface ProgressObserver {
    /**
     * Sends information about the progress of cryptographic procedures to the observer.
     * @param progress Percentage of the progress bar that should be filled now.
     */
    void run(int progress);
}
