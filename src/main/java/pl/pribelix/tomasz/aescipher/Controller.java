package pl.pribelix.tomasz.aescipher;

import core.interfaces.Cipher;
import core.interfaces.ProgressObserver;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import main.CipherFactory;

/**
 * This class is responsible for returning logic answers to GUI-side requests.
 * It understands about both View, Model and ProgressObserver and throws
 * graphical interface changes by communicating with the View within listeners.
 */
public class Controller {
    // Represents SwingWorker that handles time-consuming works that shouldn't be done in AWT thread.
    // That includes all encryption/decryption procedures in fact.
    class CryptWorker extends SwingWorker<Void, Integer> {
        /**
         * Runs on a background thread, so the event thread stays free while a large input is
         * ciphered.
         */
        @Override
        protected Void doInBackground() throws Exception {
            byte[] result;

            try {
                // A new observer is made for each run, so its publish calls reach this worker
                // only.
                progressObserver = new MyProgressObserver();
                byte[] inputText = getInput();
                byte[] keyArray = model.getKeyInBytes();
                byte[] ivVector = model.getIvInBytes();
                // The mode name comes from Model's list, which uses the exact strings
                // CipherFactory accepts.
                Cipher aes = CipherFactory.newInstance(model.getSelectedCipherMode(), progressObserver);

                // Any value other than "encrypt" leads to decryption.
                if (model.getCryptMode().equals("encrypt")) {
                    result = aes.encrypt(inputText, keyArray, ivVector);
                }
                else {
                    result = aes.decrypt(inputText, keyArray, ivVector);
                }

                setOutput(result);
            }
            catch (Exception ex) {
                // All exceptions stop here. Their message, such as the texts thrown by getInput or
                // setOutput, becomes the alert. done() still runs afterwards.
                ex.printStackTrace();
                logException(ex);
            }

            return null;
        }

        // Here the view progress bar and status is refreshed.
        // Implementation of ProgressObserver takes the control and can invoke this method,
        // that can be called even though no listener called this method.
        @Override
        protected void process(List<Integer> ints) {
            // Runs on the event thread. publish may merge several values into one list, so each
            // value in the list is applied in turn.
            for (int progress : ints) {
                model.setStatus("Computing...");
                model.setProgress(progress);
                view.refreshFooter();
            }
        }

        // Reset progress bar, and informs the user about end of encryption/decryption.
        @Override
        protected void done() {
            // Runs on the event thread after doInBackground returns, whether or not it failed. It
            // re-enables the view that crypt() disabled.
            model.setStatus("Ready.");
            model.setProgress(0);
            view.setProgressBarVisible(false);
            view.setEnabled(true);
            view.refreshFooter();
        }

        // ProgressObserver should invoke SwingWorker.publish method, that it has direct access to.
        private class MyProgressObserver implements ProgressObserver {
            public void run(int progress) {
                // Hands the percentage from the cipher's thread to process on the event thread.
                publish(progress);
            }
        }
    }

    /**
     * Constructs the controller by assigning it appropriate Model and View and giving to view all necessary listeners.
     * @param model Represents the state of the application.
     * @param view Represents the interface that user sees.
     */
    Controller(Model model, View view) {
        this.model = model;
        this.view = view;

        initializeView();

        // Just add all necessary listeners. Basically those classes work as mediators,
        // all of them communicate with both the model and the view.

        this.view.addEncryptListener(new EncryptListener());
        this.view.addDecryptListener(new DecryptListener());
        this.view.addCipherModeListener(new CipherModeListener());
        this.view.addAesModeListener(new AesModeListener());
        this.view.addGenerateKeyListener(new GenerateKeyListener());
        this.view.addGenerateIvListener(new GenerateIvListener());
        this.view.addChangeKeyListener(new ChangeKeyListener());
        this.view.addChangeIvListener(new ChangeIvListener());
        this.view.addToFileListener(new ToFileListener());
        this.view.addToInterfaceListener(new ToInterfaceListener());
        this.view.addFromFileListener(new FromFileListener());
        this.view.addFromInterfaceListener(new FromInterfaceListener());
        this.view.addFileExportListener(new FileExportListener());
        this.view.addFileImportListener(new FileImportListener());
        this.view.addCopyOutputToInputListener(new CopyOutputToInputListener());
    }

    /* Send cipher modes, key sizes and other configuration details from the Model to the View,
     * then initializes the View.
     */
    private void initializeView() {
        // The view lists are filled in model order. The view later sends an index back to
        // setSelectedCipherMode and setSelectedAesMode, so the two orders must stay the same.
        String[] cipherModes = new String[model.getNumberOfCipherModes()];
        String[] keySizes = new String[model.getNumberOfAesModes()];

        for (int i = 0; i < cipherModes.length; i++) {
            cipherModes[i] = model.getCipherMode(i);
        }

        for (int i = 0; i < keySizes.length; i++) {
            // Key sizes are shown in bits, for example "192".
            keySizes[i] = String.valueOf(model.getAesModeKeySizeInBits(i));
        }

        view.setCipherModes(cipherModes);
        view.setKeySizes(keySizes);
        view.init();
    }

    // Observer that passes the progress of the cipher to the running CryptWorker.
    private ProgressObserver progressObserver;

    private Model model;

    private View view;

    // Encoding used for converting between text and bytes.
    private static final String ENCODING = "ISO-8859-1";

    // Invokes "crypt()" method, specifying mode in model in case of "encrypt"
    class EncryptListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // The mode is stored before crypt() because the worker reads it from the model.
            model.setCryptMode("encrypt");
            crypt();
        }
    }

    // Invokes "crypt()" method, specifying mode in model in case of "decrypt"
    class DecryptListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            model.setCryptMode("decrypt");
            crypt();
        }
    }

    // Sets correct Cipher mode in model's selectedCipherMode field
    class CipherModeListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            int selectedCipherMode = view.getSelectedCipherMode();
            model.setSelectedCipherMode(selectedCipherMode);
        }
    }

    // Sets correct AES mode in model's selectedAesMode field
    // and refreshes the engine configuration panel of the view
    class AesModeListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            int selectedAesMode = view.getSelectedAesMode();
            model.setSelectedAesMode(selectedAesMode);
            // The refresh comes after the model change so that the panel shows the new key size.
            view.refreshEngineConfigurationPanel();
        }
    }

    // Using Java's built-in key generator, generates key of proper size to model and view
    class GenerateKeyListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            try {
                KeyGenerator kg = KeyGenerator.getInstance("AES");
                // Accepts 128, 192 or 256 from the model and produces a random key of 16, 24 or 32
                // bytes.
                kg.init(model.getSelectedAesModeKeySizeInBits());
                SecretKey sk = kg.generateKey();
                model.setKey(sk.getEncoded());
                view.refreshKeyAndIvConfigurationPanel();
            }
            catch (NoSuchAlgorithmException ex) {
                logException(ex);
            }
        }
    }

    // Using Java's built-in key generator, generates iv of proper size to model and view
    class GenerateIvListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            try {
                KeyGenerator kg = KeyGenerator.getInstance("AES");
                // The AES key generator is reused as a random source. 128 bits is a valid AES key
                // size and gives the 16-byte IV that validateIv expects.
                kg.init(model.getIvSizeInBits());
                SecretKey sk = kg.generateKey();
                model.setIv(sk.getEncoded());
                view.refreshKeyAndIvConfigurationPanel();
            } catch (NoSuchAlgorithmException e1) {
                logException(e1);
            }
        }
    }

    // Makes the input source as a file, using model.setImportFromFile.
    class FromFileListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            model.setImportFromFile(true);
            view.refreshInputPanel();
        }
    }

    // Makes the input source as a UserInput panel, using model.setImportFromFile.
    class FromInterfaceListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            model.setImportFromFile(false);
            view.refreshInputPanel();
        }
    }

    // Makes the output destination as a file, using model.setExportToFile.
    class ToFileListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            model.setExportToFile(true);
            view.refreshOutputPanel();
        }
    }

    // Makes the output destination as a UserOutput panel, using model.setExportToFile.
    class ToInterfaceListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            model.setExportToFile(false);
            view.refreshOutputPanel();
        }
    }

    // Updates model's key on every change of the key field.
    class ChangeKeyListener implements DocumentListener {
        @Override
        public void changedUpdate(DocumentEvent e) {
            // Runs on every edit, so a half-typed key reaches the model as it is. validateKey
            // checks it before any run.
            model.setKey(view.getKey());
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            model.setKey(view.getKey());
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            model.setKey(view.getKey());
        }
    }

    // Updates model's iv on every change of the iv field.
    class ChangeIvListener implements DocumentListener {
        public void changedUpdate(DocumentEvent e) {
            model.setIv(view.getIv());
        }

        public void insertUpdate(DocumentEvent e) {
            model.setIv(view.getIv());
        }

        public void removeUpdate(DocumentEvent e) {
            model.setIv(view.getIv());
        }
    }

    // Invokes method to display file explorer and sets information about a source file in the model.
    class FileImportListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            if (model.getImportFromFile()) {
                // The chosen path is read back from the text field after the dialog closes.
                view.displayFileImportChooser();
                model.setInputSource(view.getFileImportTextField());
                view.refreshInputPanel();
            }
        }
    }

    // Invokes method to display file explorer and sets information about a destination file in the model.
    class FileExportListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            if (model.getExportToFile()) {
                view.displayFileExportChooser();
                model.setOutputDestination(view.getFileExportTextField());
                view.refreshOutputPanel();
            }
        }
    }

    // Puts output into input, so it can be encrypted or handled further.
    class CopyOutputToInputListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // The output text goes back in as input. With ISO-8859-1 each character maps back to
            // the same byte.
            model.setInput(model.getOutput());
            view.refreshUserInput();
        }
    }

    // Validates key and iv and then encrypts or decrypts with the current state of view and model.
    private void crypt() {
        try {
            // The IV is checked before the key, so an IV error is reported first. The worker
            // starts only if both checks pass. If they fail, the view stays enabled.
            validateIv();
            validateKey();
            new CryptWorker().execute();
            view.setEnabled(false);
            view.setProgressBarVisible(true);
        }
        catch (Exception ex) {
            logException(ex);
        }
    }

    // Gets input from interface, handles errors, converts text into byte array,
    // depending on import mode (file or interface) it can import the input from file.
    // It also handles Exceptions and turns them into friendly format for GUI.
    private byte[] getInput() {
        // The text field is read even when the input comes from a file. In that case the file
        // bytes replace it.
        model.setInput(view.getUserInput());
        byte[] input = null;

        try {
            // ISO-8859-1 gives one byte per character. Characters above 255 become '?'.
            input = model.getInput().getBytes(ENCODING);

            if (model.getImportFromFile()) {
                try {
                    model.setInputSource(view.getFileImportTextField());
                    File file = new File(model.getInputSource());
                    input = toByteArray(file);
                }
                catch (IOException e) {
                    // Any read failure is reported as a missing file.
                    throw new IllegalArgumentException("Error. File not found!");
                }
            }
        }
        catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException("Error. Illegal input!");
        }

        return input;
    }

    // Converts parameter byte array into string (with correct encoding), handles errors.
    // Passes outputText to interface or model (depending on export mode as file or in interface).
    private void setOutput(byte[] result) {
        // A null result leaves the previous output unchanged.
        if (result != null) {
            String out = model.getOutput();
            try {
                // The text is decoded even in file mode. The file receives the raw bytes, not this
                // string.
                out = new String(result, ENCODING);
                if (model.getExportToFile()) {
                    try {
                        model.setOutputDestination(view.getFileExportTextField());
                        // FileOutputStream truncates an existing file at this path.
                        try (FileOutputStream fos = new FileOutputStream(model.getOutputDestination())) {
                            fos.write(result);
                        }
                    }
                    catch (FileNotFoundException e) {
                        throw new IllegalArgumentException("Error. File not found!");
                    }
                    catch (IOException e) {
                        throw new IllegalArgumentException("Error. Illegal output!");
                    }
                }
                else {
                    model.setOutput(out);
                    view.refreshUserOutput();
                }

            }
            catch (UnsupportedEncodingException e) {
                throw new IllegalArgumentException("Error. Illegal output!");
            }
        }
    }

    // Validates key; if incorrect throws Exception
    private void validateKey() {
        if (model.getKeyInBytes() == null) {
            throw new IllegalArgumentException("Error. Incorrect key!");
        }
        else if (model.getKeyInBytes().length != model.getSelectedAesModeKeySizeInBytes()) {
            throw new IllegalArgumentException("Error. Key length incorrect!");
        }
    }

    // Validates iv; if incorrect throws Exception
    private void validateIv() {
        if (model.getIvInBytes() == null) {
            throw new IllegalArgumentException("Error. Incorrect initialization vector!");
        }
        else if (model.getIvInBytes().length != model.getIvSizeInBytes()) {
            throw new IllegalArgumentException("Error. Initialization vector length incorrect!");
        }
    }

    // Forwards Exception message to the interface
    private void logException(Exception ex) {
        // The message may be null, for example for CipherFactory's IllegalArgumentException.
        view.showAlertDialog(ex.getMessage());
    }

    // Using java's standard facilities converts File into byte array
    private byte[] toByteArray(File file) throws FileNotFoundException, IOException {
        // The file is read whole into memory. The length is cast to int.
        int length = (int) file.length();
        byte[] array = new byte[length];
        int offset = 0;

        try (InputStream in = new FileInputStream(file)) {
            while (offset < length) {
                // read may return fewer bytes than asked, so the loop continues until the array is
                // full.
                offset += in.read(array, offset, length - offset);
            }
        }

        return array;
    }
}
