/*
 * Builds the Swing window for a cipher tool and mirrors the values held by a Model into it. The
 * constructor only stores the model, and setKeySizes and setCipherModes must run before init,
 * because init's layout step adds the two combo boxes they create. init then lays out and sizes
 * the frame and fills each area from the model through the refresh methods. Afterwards callers
 * repaint one area by calling its refresh method, read entries through the getters, and attach
 * behaviour through the add...Listener methods, which wire handlers straight onto the buttons,
 * radio buttons, combo boxes and key/iv documents.
 */
package pl.pribelix.tomasz.aescipher;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentListener;

/**
 * Every component lives in a field so the refresh and accessor methods can reach any control after
 * layout.
 */
class View extends JFrame {

    private static final long serialVersionUID = 1L;

    private String APP_TITLE = "Cipher";
    /**
     * Shared preferred size of the four titled boxes: engine configuration, key and iv
     * configuration, input and output.
     */
    private final Dimension TOP_PANEL_SIZES = new Dimension(450, 100);
    private final Dimension APP_SIZE = new Dimension(970, 550);
    /**
     * Preferred size of both scrolled text areas; its height of 300 also sets the height of the
     * narrow copy column.
     */
    private final Dimension TEXT_AREA_SIZES = new Dimension(100, 300);

    /**
     * Content pane: the copy column sits in CENTER between the west input column and the east
     * output column, with the status footer in SOUTH.
     */
    JPanel content = new JPanel();
    JPanel westPanel = new JPanel();
    JPanel eastPanel = new JPanel();
    JPanel footerPanel = new JPanel();
    JPanel topWestPanel = new JPanel();
    JPanel topEastPanel = new JPanel();
    JPanel copyPanel = new JPanel();
    JPanel topEmptyPanel = new JPanel();
    JPanel centerPanel = new JPanel();
    JPanel inputPanel = new JPanel();
    JPanel inputChooserPanel = new JPanel();
    JPanel outputPanel = new JPanel();
    JPanel outputChooserPanel = new JPanel();
    JPanel fromFilePanel = new JPanel();
    JPanel fromInterfacePanel = new JPanel();
    JPanel toFilePanel = new JPanel();
    JPanel toInterfacePanel = new JPanel();
    JPanel engineConfigurationPanel = new JPanel();
    JPanel keyAndIvConfigurationPanel = new JPanel();
    JPanel keyConfigurationPanel = new JPanel();
    JPanel ivConfigurationPanel = new JPanel();

    /**
     * Created only by setCipherModes and setKeySizes, not at declaration, so they stay null until
     * those setters run.
     */
    private JComboBox<String> cipherModesComboBox;
    private JComboBox<String> aesModesComboBox;

    private JScrollPane userInputWithScroll;
    private JScrollPane userOutputWithScroll;

    private JTextArea userInput = new JTextArea();
    private JTextArea userOutput = new JTextArea();

    /**
     * Two-column field showing the round count of the chosen key size; made read-only in
     * initializeComponents.
     */
    private JTextField roundsTextField = new JTextField(2);
    private JTextField keyTextField = new JTextField(35);
    private JTextField ivTextField = new JTextField(35);
    private JTextField fileImportTextField = new JTextField(15);
    private JTextField fileExportTextField = new JTextField(15);
    private JTextField statusTextField = new JTextField();

    private JLabel keySizeLabel = new JLabel("Key size:");
    private JLabel roundsLabel = new JLabel("Rounds:");
    private JLabel modeLabel = new JLabel("Mode:");

    private JLabel keyLabel = new JLabel("Key:");
    private JLabel ivLabel = new JLabel("    Iv:");

    private JFileChooser fileImportChooser = new JFileChooser();
    private JFileChooser fileExportChooser = new JFileChooser();

    private JButton copyBtn = new JButton("<");
    private JButton encryptBtn = new JButton("Encrypt");
    private JButton decryptBtn = new JButton("Decrypt");
    private JButton generateKeyBtn = new JButton("Generate");
    private JButton generateIvBtn = new JButton("Generate");
    private JButton fileImportBtn = new JButton("Import");
    private JButton fileExportBtn = new JButton("Export");

    /**
     * The four radio buttons share no ButtonGroup, so the refresh methods keep each pair exclusive
     * by setting both buttons every time.
     */
    private JRadioButton fromFileRadioBtn = new JRadioButton("From file:");
    private JRadioButton fromInterfaceRadioBtn = new JRadioButton("From interface");
    private JRadioButton toFileRadioBtn = new JRadioButton("To file:");
    private JRadioButton toInterfaceRadioBtn = new JRadioButton("To interface");

    /**
     * Range 0 to 100, matching the percentage text written by setProgressBar.
     */
    private JProgressBar progressBar = new JProgressBar(0, 100);

    /**
     * Source of every value shown by the refresh methods; this class only reads from it.
     */
    private Model model;

    View(Model model) {
        this.model = model;
    }

    /**
     * Order matters: components must exist and be placed before pack in initializeMainFrame sizes
     * the frame, and the refresh calls then load model values into controls that already exist.
     * The window is not made visible here.
     */
    void init() {
        initializeComponents();
        initializeMainFrame();
        refreshEngineConfigurationPanel();
        refreshKeyAndIvConfigurationPanel();
        refreshUserInput();
        refreshUserOutput();
        refreshInputPanel();
        refreshOutputPanel();
        refreshFooter();
    }

    /**
     * Each column uses BorderLayout to stack a configuration box in NORTH, the source or
     * destination panel in CENTER and its text area in SOUTH.
     */
    private void initializeComponents() {

        userInputWithScroll = new JScrollPane(userInput);
        userInputWithScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        userInputWithScroll.setPreferredSize(TEXT_AREA_SIZES);
        userOutputWithScroll = new JScrollPane(userOutput);
        userOutputWithScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        userOutputWithScroll.setPreferredSize(TEXT_AREA_SIZES);
        // Both areas get the output area's font family and style at size 12.
        Font f = userOutput.getFont();
        f = f.deriveFont(12f);
        // Line wrapping plus an always-visible vertical bar makes long single-line text, such as
        // encoded output, grow downwards rather than sideways.
        userInput.setLineWrap(true);
        userOutput.setLineWrap(true);
        userInput.setFont(f);
        userOutput.setFont(f);

        roundsTextField.setEditable(false);

        // Borderless and read-only so the status reads as a label in the footer.
        statusTextField.setEditable(false);
        statusTextField.setBorder(null);
        statusTextField.setPreferredSize(new Dimension(70, 20));

        progressBar.setValue(0);
        progressBar.setStringPainted(true);
        progressBar.setPreferredSize(new Dimension(840, 20));
        // Hidden at start; only setProgressBarVisible shows it again.
        progressBar.setVisible(false);

        engineConfigurationPanel.setBorder(BorderFactory.createTitledBorder("Engine configuration"));
        engineConfigurationPanel.setPreferredSize(TOP_PANEL_SIZES);
        keyAndIvConfigurationPanel.setBorder(BorderFactory.createTitledBorder("Key and iv configuration"));
        keyAndIvConfigurationPanel.setPreferredSize(TOP_PANEL_SIZES);

        inputPanel.setLayout(new BorderLayout());
        inputPanel.setBorder(BorderFactory.createTitledBorder("Input"));
        inputPanel.setPreferredSize(TOP_PANEL_SIZES);

        inputChooserPanel.setLayout(new BorderLayout());
        outputChooserPanel.setLayout(new BorderLayout());

        outputPanel.setLayout(new BorderLayout());
        outputPanel.setBorder(BorderFactory.createTitledBorder("Output"));
        outputPanel.setPreferredSize(TOP_PANEL_SIZES);

        westPanel.setLayout(new BorderLayout());
        eastPanel.setLayout(new BorderLayout());
        content.setLayout(new BorderLayout());

        content.add(copyPanel, BorderLayout.CENTER);
        content.add(westPanel, BorderLayout.WEST);
        content.add(eastPanel, BorderLayout.EAST);
        content.add(footerPanel, BorderLayout.SOUTH);

        copyPanel.setLayout(new BorderLayout());
        copyPanel.add(topEmptyPanel, BorderLayout.NORTH);
        copyPanel.add(centerPanel, BorderLayout.SOUTH);
        // Copy of the text area size with the width cut to 30, giving a 30 by 300 strip so the
        // copy button sits level with the text areas.
        Dimension dim = new Dimension(TEXT_AREA_SIZES);
        dim.width = 30;
        centerPanel.setPreferredSize(dim);
        centerPanel.add(copyBtn);

        keyAndIvConfigurationPanel.setLayout(new BorderLayout());

        westPanel.add(topWestPanel, BorderLayout.NORTH);
        topWestPanel.add(engineConfigurationPanel);
        engineConfigurationPanel.add(keySizeLabel);
        // Needs the combo boxes made by setKeySizes and setCipherModes; until those run both
        // fields are null.
        engineConfigurationPanel.add(aesModesComboBox);
        engineConfigurationPanel.add(roundsLabel);
        engineConfigurationPanel.add(roundsTextField);
        engineConfigurationPanel.add(modeLabel);
        engineConfigurationPanel.add(cipherModesComboBox);

        westPanel.add(inputPanel, BorderLayout.CENTER);
        inputPanel.add(inputChooserPanel, BorderLayout.WEST);
        inputChooserPanel.add(fromFilePanel, BorderLayout.NORTH);
        fromFilePanel.add(fromFileRadioBtn);
        fromFilePanel.add(fileImportTextField);
        fromFilePanel.add(fileImportBtn);
        inputChooserPanel.add(fromInterfacePanel, BorderLayout.SOUTH);
        fromInterfacePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        fromInterfacePanel.add(fromInterfaceRadioBtn);
        // Encrypt sits to the right of the source choice inside the Input box; Decrypt mirrors it
        // in the Output box.
        inputPanel.add(encryptBtn, BorderLayout.EAST);

        westPanel.add(userInputWithScroll, BorderLayout.SOUTH);

        eastPanel.add(topEastPanel, BorderLayout.NORTH);
        topEastPanel.add(keyAndIvConfigurationPanel);
        keyAndIvConfigurationPanel.add(keyConfigurationPanel, BorderLayout.NORTH);
        keyAndIvConfigurationPanel.add(ivConfigurationPanel, BorderLayout.SOUTH);
        keyConfigurationPanel.add(keyLabel);
        keyConfigurationPanel.add(keyTextField);
        keyConfigurationPanel.add(generateKeyBtn);

        ivConfigurationPanel.add(ivLabel);
        ivConfigurationPanel.add(ivTextField);
        ivConfigurationPanel.add(generateIvBtn);

        eastPanel.add(outputPanel, BorderLayout.CENTER);
        outputPanel.add(outputChooserPanel, BorderLayout.WEST);
        outputChooserPanel.add(toFilePanel, BorderLayout.NORTH);
        toFilePanel.add(toFileRadioBtn);
        toFilePanel.add(fileExportTextField);
        toFilePanel.add(fileExportBtn);
        outputChooserPanel.add(toInterfacePanel, BorderLayout.SOUTH);
        toInterfacePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        toInterfacePanel.add(toInterfaceRadioBtn);
        outputPanel.add(decryptBtn, BorderLayout.EAST);
        eastPanel.add(userOutputWithScroll, BorderLayout.SOUTH);

        footerPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        footerPanel.add(statusTextField);
        footerPanel.add(progressBar);

    }

    /**
     * The preferred size must be set before pack, which sizes the frame from it; with resizing off
     * the 970 by 550 layout stays fixed. Closing the window exits the JVM.
     */
    private void initializeMainFrame() {

        setPreferredSize(APP_SIZE);
        setResizable(false);
        setContentPane(content);
        pack();
        setTitle(APP_TITLE);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
    }

    /**
     * Copies status text and progress from the model; the bar's visibility is left to
     * setProgressBarVisible.
     */
    public void refreshFooter() {
        setStatusTextField(model.getStatus());
        setProgressBar(model.getProgress());
    }

    /**
     * Reading from a file locks the input area as not editable and gray; choosing the interface
     * makes it editable and white. The import path field is refreshed in both cases.
     */
    public void refreshInputPanel() {
        if (model.getImportFromFile()) {
            setFromFileRadioBtn(true);
            setFromInterfaceRadioBtn(false);
            setEnabledUserInput(false);
            setBackgroundUserInput(Color.GRAY);
        } else {
            setFromFileRadioBtn(false);
            setFromInterfaceRadioBtn(true);
            setEnabledUserInput(true);
            setBackgroundUserInput(Color.WHITE);
        }
        setFileImportTextField(model.getInputSource());
    }

    /**
     * Same rules as refreshInputPanel, applied to the output area, the export path field and the
     * to-file/to-interface pair.
     */
    public void refreshOutputPanel() {
        if (model.getExportToFile()) {
            setToFileRadioBtn(true);
            setToInterfaceRadioBtn(false);
            setEnabledUserOutput(false);
            setBackgroundUserOutput(Color.GRAY);
        } else {
            setToFileRadioBtn(false);
            setToInterfaceRadioBtn(true);
            setEnabledUserOutput(true);
            setBackgroundUserOutput(Color.WHITE);
        }
        setFileExportTextField(model.getOutputDestination());
    }

    /**
     * Only the rounds field is refreshed; the two combo boxes keep whatever the user selected.
     */
    public void refreshEngineConfigurationPanel() {
        setRounds(model.getSelectedAesModeNumberOfRounds());
    }

    /**
     * setText fires remove and insert events on each document, so listeners added through
     * addChangeKeyListener and addChangeIvListener also run during this refresh.
     */
    public void refreshKeyAndIvConfigurationPanel() {
        setIv(model.getIv());
        setKey(model.getKey());
    }

    public void refreshUserInput() {
        setUserInput(model.getInput());
    }

    public void refreshUserOutput() {
        setUserOutput(model.getOutput());
    }

    public void displayFileImportChooser() {
        // With a null parent the dialog is centred on the screen. Only an approved selection
        // overwrites the path field.
        int result = fileImportChooser.showOpenDialog(null);
        File f = fileImportChooser.getSelectedFile();

        if (result == JFileChooser.APPROVE_OPTION && f != null) {
            setFileImportTextField(f.getAbsolutePath());
        }
    }

    /**
     * A separate chooser instance keeps its own current directory apart from the import chooser;
     * as with import, only an approved non-null choice replaces the export path field.
     */
    public void displayFileExportChooser() {
        int result = fileExportChooser.showOpenDialog(null);
        File f = fileExportChooser.getSelectedFile();

        if (result == JFileChooser.APPROVE_OPTION && f != null) {
            setFileExportTextField(f.getAbsolutePath());
        }
    }

    /**
     * Modal message dialog centred on this frame; the call blocks until it is dismissed.
     */
    public void showAlertDialog(String message) {
        JOptionPane.showMessageDialog(this, message);
    }

    /**
     * The copy button is the "<" in the middle column, between the output and input areas.
     */
    protected void addCopyOutputToInputListener(ActionListener listener) {
        copyBtn.addActionListener(listener);
    }

    protected void addFileImportListener(ActionListener listener) {
        fileImportBtn.addActionListener(listener);
    }

    protected void addFileExportListener(ActionListener listener) {
        fileExportBtn.addActionListener(listener);
    }

    protected void addFromFileListener(ActionListener listener) {
        fromFileRadioBtn.addActionListener(listener);
    }

    protected void addFromInterfaceListener(ActionListener listener) {
        fromInterfaceRadioBtn.addActionListener(listener);
    }

    protected void addToFileListener(ActionListener listener) {
        toFileRadioBtn.addActionListener(listener);
    }

    protected void addToInterfaceListener(ActionListener listener) {
        toInterfaceRadioBtn.addActionListener(listener);
    }

    /**
     * Document listeners fire on every insert or removal, that is per keystroke and on
     * programmatic setText, not only when editing ends.
     */
    protected void addChangeKeyListener(DocumentListener listener) {
        keyTextField.getDocument().addDocumentListener(listener);
    }

    protected void addChangeIvListener(DocumentListener listener) {
        ivTextField.getDocument().addDocumentListener(listener);
    }

    protected void addGenerateKeyListener(ActionListener listener) {
        generateKeyBtn.addActionListener(listener);
    }

    protected void addGenerateIvListener(ActionListener listener) {
        generateIvBtn.addActionListener(listener);
    }

    /**
     * Must be called after setCipherModes, since that setter replaces the combo box and listeners
     * on an earlier box stay with it; the same holds for addAesModeListener and setKeySizes.
     */
    protected void addCipherModeListener(ActionListener listener) {
        cipherModesComboBox.addActionListener(listener);
    }

    protected void addAesModeListener(ActionListener listener) {
        aesModesComboBox.addActionListener(listener);
    }

    protected void addEncryptListener(ActionListener listener) {
        encryptBtn.addActionListener(listener);
    }

    protected void addDecryptListener(ActionListener listener) {
        decryptBtn.addActionListener(listener);
    }

    public String getUserInput() {
        return userInput.getText();
    }

    public void setUserOutput(String text) {
        userOutput.setText(text);
    }

    public String getUserOutput() {
        return userOutput.getText();
    }

    public void setUserInput(String text) {
        userInput.setText(text);
    }

    /**
     * Returns the text as shown, so callers needing a number must parse it; it holds whatever
     * setRounds last wrote.
     */
    public String getRounds() {
        return roundsTextField.getText();
    }

    /**
     * For example 10 is shown as "10".
     */
    public void setRounds(int number) {
        roundsTextField.setText(String.valueOf(number));
    }

    public String getKey() {
        return keyTextField.getText();
    }

    public void setKey(String text) {
        keyTextField.setText(text);
    }

    public String getIv() {
        return ivTextField.getText();
    }

    public void setIv(String text) {
        ivTextField.setText(text);
    }

    /**
     * Builds a new combo box rather than updating the existing one; a box made after init is not
     * placed in the window.
     */
    public void setCipherModes(String[] cipherModes) {
        cipherModesComboBox = new JComboBox<>(cipherModes);
    }

    public void setKeySizes(String[] keySizes) {
        aesModesComboBox = new JComboBox<>(keySizes);
    }

    /**
     * Index into the array given to setCipherModes, or -1 when nothing is selected.
     */
    public int getSelectedCipherMode() {
        return cipherModesComboBox.getSelectedIndex();
    }

    public int getSelectedAesMode() {
        return aesModesComboBox.getSelectedIndex();
    }

    public void setFileImportTextField(String inputSource) {
        fileImportTextField.setText(inputSource);
    }

    public String getFileImportTextField() {
        return this.fileImportTextField.getText();
    }

    public void setFromInterfaceRadioBtn(boolean selected) {
        fromInterfaceRadioBtn.setSelected(selected);
    }

    public void setFromFileRadioBtn(boolean selected) {
        fromFileRadioBtn.setSelected(selected);
    }

    public void setFileExportTextField(String outputDestination) {
        fileExportTextField.setText(outputDestination);
    }

    public String getFileExportTextField() {
        return this.fileExportTextField.getText();
    }

    public void setToInterfaceRadioBtn(boolean selected) {
        toInterfaceRadioBtn.setSelected(selected);
    }

    public void setToFileRadioBtn(boolean selected) {
        toFileRadioBtn.setSelected(selected);
    }

    /**
     * Toggles editability only, so a locked area still allows selecting and copying text; the
     * background colour is set separately by the refresh methods.
     */
    public void setEnabledUserInput(boolean enabled) {
        userInput.setEditable(enabled);
    }

    public void setEnabledUserOutput(boolean enabled) {
        userOutput.setEditable(enabled);
    }

    public void setBackgroundUserInput(Color bg) {
        userInput.setBackground(bg);
    }

    public void setBackgroundUserOutput(Color bg) {
        userOutput.setBackground(bg);
    }

    /**
     * Returns the status field's text, the value last set by setStatusTextField or refreshFooter.
     */
    public String getProgressTextField() {
        return statusTextField.getText();
    }

    public void setStatusTextField(String status) {
        statusTextField.setText(status);
    }

    /**
     * The label shows the raw number with a percent sign, so 42 gives "42%"; the bar's model holds
     * the value within 0 to 100, so 150 fills the bar while the label reads "150%".
     */
    public void setProgressBar(int progress) {
        progressBar.setString(String.valueOf(progress) + "%");
        progressBar.setValue(progress);
    }

    /**
     * Only way to show the bar, which initializeComponents leaves hidden.
     */
    public void setProgressBarVisible(boolean visible) {
        progressBar.setVisible(visible);
    }
}
