package pl.pribelix.tomasz.aescipher;

/**
 * This class represents the state of the application.
 * It can represent it via Model class by holding data and giving access to them via getters and setters.
 * An important part of MVC pattern, so that architecture-wise the application is still universal
 * and saves better understanding of its structure.
 * Controller class handles all the cooperation of Model and View.
 * View represents visual part of application.
 */
public class Model {
    // All names of Cipher modes.
    private String[] cipherModes;

    // All names of aesModes, containing one object of AesMode for every AES mode available.
    private AesMode[] aesModes;

    // The application works only on AES algorithm, so this is a constant number clearly stating it
    private final int IV_SIZE_IN_BITS = 128;

    // Stores initialization vector
    private byte[] iv;

    // Stores key
    private byte[] key;

    // Stores input text
    private String input = "";

    // Stores output text
    private String output = "";

    // Stores the current value of work progress
    private int progress = 0;

    // Returns "Ready" when there isn't any encryption or decryption in progress,
    // sets "Computing" overwise.
    private String status = "Ready.";

    // Returns location of file that input data is imported from
    private String inputSource = "";

    // Returns location of file to which output data is exported to
    private String outputDestination = "";

    // Handles whether the application imports data from the interface or from a file
    private boolean importFromFile = false;

    // Handles whether the application exports data to the interface or to a file
    private boolean exportToFile = false;

    // Handles the current AES mode chosen on the interface. View should refresh this information every time user change chosen ModeAES.
    private int selectedAesMode = 0;

    // Handles the current Cipher modes options. View should refresh this information every time user change chosen Cipher mode.
    private int selectedCipherMode = 0;

    // Can be either "encrypt" or "decrypt", chooses the mode of encryption in Controller during clicking appropriate button.
    private String cryptMode = "encrypt";

    /**
     * Represents a class containing parameters that are specific to chosen mode of AES algorithm.
     * @param keySizeInBits Size of key in bits.
     * @param keySizeInBytes Size of key in bytes.
     * @param numberOfRounds Number of rounds specific to certain key length.
     * Depends on AES mode, specified in AESMode field in Model.
     */
    private class AesMode {
        public int keySizeInBits;
        public int keySizeInBytes;
        public int numberOfRounds;

        /**
         * Keeps bits and bytes side by side, where bytes = bits / 8. For example 128 bits is 16
         * bytes with 10 rounds.
         */
        public AesMode(int keySizeInBits, int keySizeInBytes, int numberOfRounds) {
            this.keySizeInBits = keySizeInBits;
            this.keySizeInBytes = keySizeInBytes;
            this.numberOfRounds = numberOfRounds;
        }

        public int getKeySizeInBits() {
            return keySizeInBits;
        }

        public int getKeySizeInBytes() {
            return keySizeInBytes;
        }

        public int getNumberOfRounds() {
            return numberOfRounds;
        }
    }

    /**
     * Delivers data to the controller: whether to import data from interface (false) and from the file (true).
     * @return True when the importing from file is chosen, false overwise.
     */
    public boolean getImportFromFile() {
        return importFromFile;
    }

    /**
     * Delivers data to the controller: whether to export data to interface (false) and to the file (true).
     * @return True when the exporting to file is chosen, false overwise.
     */
    public boolean getExportToFile() {
        return exportToFile;
    }

    /**
     * Sets chosen input source.
     * @param set Value depending on input source. True for file source and false for interface source.
     */
    public void setImportFromFile(boolean set) {
        importFromFile = set;
    }

    /**
     * Sets chosen output source.
     * @param set Value depending on output source. True for file source and false for interface source.
     */
    public void setExportToFile(boolean set) {
        exportToFile = set;
    }

    /**
     * Delivers number of Cipher modes.
     * @return Integer value stating the number of all cipher modes.
     */
    public int getNumberOfCipherModes() {
        return cipherModes.length;
    }

    /**
     * Delivers number of aes modes.
     * @return Integer value stating the number of all aes modes.
     */
    public int getNumberOfAesModes() {
        return aesModes.length;
    }

    /**
     * Gives access to the name of the cipher mode that index leads to.
     * @param index Index of the cipher mode.
     * @return Name of the cipher mode.
     */
    public String getCipherMode(int index) {
        return cipherModes[index];
    }

    /**
     * Gives access data about different AES modes and their parameters depending on given mode.
     * @param index Metadata is related to mode of algorithm that index leads to.
     * @return Particular value of metadata about a certain AES mode.
     */
    public int getAesModeKeySizeInBits(int index) {
        return aesModes[index].getKeySizeInBits();
    }

    /**
     * Gives access data about different AES modes and their parameters depending on given mode.
     * @param index Metadata is related to mode of algorithm that index leads to.
     * @return Particular value of metadata about a certain AES mode.
     */
    public int getAesModeKeySizeInBytes(int index) {
        return aesModes[index].getKeySizeInBytes();
    }

    /**
     * Gives access data about different AES modes and their parameters depending on given mode.
     * @param index Metadata is related to mode of algorithm that index leads to.
     * @return Particular value of metadata about a certain AES mode.
     */
    public int getAesModeNumberOfRounds(int index) {
        return aesModes[index].getNumberOfRounds();
    }

    /**
     * Delivers IV to the controller.
     * @return Byte array of initialization vector.
     */
    public byte[] getIvInBytes() {
        return iv;
    }

    /**
     * Sets IV. Only consistent state is written to be set.
     * @param iv Byte array of initialization vector.
     */
    public void setIv(byte[] iv) {
        // Stores the caller's array itself, so later changes to that array show here.
        this.iv = iv;
    }

    /**
     * Delivers Key to the controller.
     * @return Byte array of key.
     */
    public byte[] getKeyInBytes() {
        return key;
    }

    /**
     * Sets Key. Only consistent state is written to be set.
     * @param key Byte array of key.
     */
    public void setKey(byte[] key) {
        this.key = key;
    }

    /**
     * Delivers IV to the view, converted to string.
     * @return String containing hexadecimal representation of IV.
     */
    public String getIv() {
        // A null IV gives "", and the view then shows an empty field.
        return byteArrayToHex(iv);
    }

    /**
     * Sets IV, only consistent state is written to be set.
     * @param iv New IV value in form of string.
     */
    public void setIv(String iv) {
        // Text that is not valid hex sets the IV to null, which validateIv rejects.
        this.iv = stringToHexBytesArray(iv);
    }

    /**
     * Delivers key to the view, converted to string.
     * @return String containing hexadecimal representation of key.
     */
    public String getKey() {
        return byteArrayToHex(key);
    }

    /**
     * Sets key, only consistent state is written to be set.
     * @param key New key value in form of string.
     */
    public void setKey(String key) {
        // Text that is not valid hex sets the key to null, which validateKey rejects.
        this.key = stringToHexBytesArray(key);
    }

    /**
     * Delivers input text.
     * @return String handling user's input
     */
    public String getInput() {
        return input;
    }

    /**
     * Sets input text.
     * @param input New input text.
     */
    public void setInput(String input) {
        this.input = input;
    }

    /**
     * Delivers output text.
     * @return String handling user's output
     */
    public String getOutput() {
        return output;
    }

    /**
     * Sets output text.
     * @param output New output text.
     */
    public void setOutput(String output) {
        this.output = output;
    }

    /**
     * Delivers the current state of progress bar
     * @return Percentage of filling of progress bar.
     */
    public int getProgress() {
        return progress;
    }

    /**
     * Passes information of recent filling of a progress bar to the model.
     * @param progress Current state of progress bar filling. 0 represents the state of no progress bar filling, 100 represents full filling
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Returns either "Ready" or "Computing" depending on the state of app (as it can "compute" a progress bar for encryption or decryption of the ifle.
     * @return Either "Ready" or "Computing".
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets the state of the app to "Ready" or "Computing".
     * @param status Either "Ready" or "Computing".
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the value of path to the input file to encrypt/decrypt.
     * @return Path to the input file.
     */
    public String getInputSource() {
        return inputSource;
    }

    /**
     * Sets the value of path to the input file
     * @param path Path to the input file to encrypt/decrypt.
     */
    public void setInputSource(String path) {
        this.inputSource = path;
    }

    /**
     * Returns the value of path to the output file.
     * @return Path to the output file.
     */
    public String getOutputDestination() {
        return outputDestination;
    }

    /**
     * Sets the value of path to the output file
     * @param path Path to the output file with encrypted/decrypted result.
     */
    public void setOutputDestination(String path) {
        this.outputDestination = path;
    }

    /**
     * Return formerly set, currently chosen AES mode.
     * @return Index of the currently chosen mode of AES algorithm.
     */
    public int getSelectedAesMode() {
        return this.selectedAesMode;
    }

    /**
     * Sets information about currently chosen mode of AES algorithm.
     * @param selectedAesMode New chosen mode in application.
     */
    public void setSelectedAesMode(int selectedAesMode) {
        // The index must follow the order of aesModes. All key size lookups go through it.
        this.selectedAesMode = selectedAesMode;
    }

    /**
     * Return formerly set, currently chosen CIPHER mode.
     * @return The name of currently chosen Cipher mode from CipherModes, such as "AES/CBC" or "AES/CFB".
     */
    public String getSelectedCipherMode() {
        // An index outside the list throws ArrayIndexOutOfBoundsException here, since
        // setSelectedCipherMode does not check the range.
        return getCipherMode(selectedCipherMode);
    }

    /**
     * Sets information about currently chosen mode of Cipher algorithm.
     * @param selectedCipherMode New chosen mode in application.
     */
    public void setSelectedCipherMode(int selectedCipherMode) {
        // The index must follow the order of cipherModes as the view shows it.
        this.selectedCipherMode = selectedCipherMode;
    }

    /**
     * Returns the number of rounds used in currently chosen AES mode.
     * @return The number of rounds.
     */
    public int getSelectedAesModeNumberOfRounds() {
        return this.getAesModeNumberOfRounds(selectedAesMode);
    }

    /**
     * Returns the size of currently used key in bits.
     * @return The number of bits used in currently chosen AES mode.
     */
    public int getSelectedAesModeKeySizeInBits() {
        return this.getAesModeKeySizeInBits(selectedAesMode);
    }

    /**
     * Returns the size of currently used key in bytes.
     * @return The number of bytes used in currently chosen AES mode.
     */
    public int getSelectedAesModeKeySizeInBytes() {
        return this.getAesModeKeySizeInBytes(selectedAesMode);
    }

    /**
     * Returns the size of IV in bits.
     * @return The number of bits of IV.
     */
    public int getIvSizeInBits() {
        // The IV size does not depend on the key size. All three AES modes use 16-byte blocks.
        return IV_SIZE_IN_BITS;
    }

    /**
     * Returns the size of IV in bytes.
     * @return The number of bytes of IV.
     */
    public int getIvSizeInBytes() {
        // 128 / 8 = 16 bytes.
        return IV_SIZE_IN_BITS / 8;
    }

    /**
     * Returns the "encrypt" or "decrypt" depending on currently chosen crypt mode.
     * @return The String value describing current mode, either "decrypt" or "encrypt".
     */
    public String getCryptMode() {
        return cryptMode;
    }

    /**
     * Sets the information about currently mode of cryptographic procedure.
     * @param cryptMode String, either "encrypt" or "decrypt".
     */
    public void setCryptMode(String cryptMode) {
        this.cryptMode = cryptMode;
    }

    /**
     * Constructs the class in valid state. Cipher modes and aes modes are set.
     */
    public Model() {
        // The order sets the indexes used by selectedCipherMode, and the default 0 is "AES/ECB".
        // Every name must match a string in CipherFactory exactly.
        this.cipherModes = new String[] {
                "AES/ECB",
                "AES/CBC",
                "AES/CFB",
                "AES/OFB",
                "AES/CTR",
                "AES/CBC-MAC"
        };

        // The default selectedAesMode 0 selects the 128-bit entry. The key generator and
        // validateKey read sizes from here.
        this.aesModes = new AesMode[]{
                new AesMode(128, 16, 10),
                new AesMode(192, 24, 12),
                new AesMode(256, 32, 14)
        };
    }

    // Converts input byte array into String according to specification of hexadecimal number
    private String byteArrayToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b: bytes) {
            // The mask gives 0..255, so every byte prints as exactly two lowercase digits, for
            // example (byte)-1 gives "ff" and (byte)10 gives "0a".
            sb.append(String.format("%02x", b&0xff));
        }
        return sb.toString();
    }

    // Converts input String into byte array according to specification of hexadecimal number.
    // Returns null if the input String is in wrong format.
    private byte[] stringToHexBytesArray(String s) {
        // Empty or odd-length text gives null, for example "abc". A null string throws a
        // NullPointerException here.
        if ((s.length() % 2) != 0 || s.length() <= 1) {
            return null;
        }

        // \G anchors each match at the end of the previous one, so the text splits into
        // two-character pieces. For example "0a1b" gives "0a" and "1b".
        String[] hex = s.split("(?<=\\G..)");
        byte[] result = new byte[s.length() / 2];
        int resultIterator = 0;

        for (String elem : hex) {
            char firstElem = elem.charAt(0);
            char secondElem = elem.charAt(1);

            if (isHex(firstElem) && isHex(secondElem)) {
                // The value is parsed as 0..255 and then narrowed, so "ff" gives 255 and is stored
                // as (byte)-1.
                result[resultIterator] = (byte) Integer.parseInt(elem, 16);
            }
            else {
                return null;
            }

            resultIterator++;
        }

        return result;
    }

    // Returns true if inputted char is in hexadecimal format
    private boolean isHex(char c) {
        // Only lowercase letters are accepted, so "FF" makes the whole conversion return null.
        char [] hexChars = { 'a', 'b', 'c', 'd', 'e', 'f', '1', '2', '3', '4', '5', '6', '7', '8', '9', '0' };

        for (char hexChar : hexChars) {
            if (hexChar == c) {
                return true;
            }
        }

        return false;
    }
}
