/*
 * Builds the Swing window on the event thread as Main does, but with a view that records alerts,
 * then drives it like a user. Helpers find widgets by walking the component tree, set fields
 * through the view's setters and click buttons by their label. After each click the test polls
 * until the view is enabled again and the status reads "Ready.". Results are checked against
 * CipherFactory, with bytes mapped to text through ISO-8859-1.
 */
package pl.pribelix.tomasz.aescipher;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import main.CipherFactory;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the window as Main joins it, under Xvfb where there is no display.
 */
public class CipherWindowTest {
    /**
     * The key hex equals bytes(0) and the IV hex equals bytes(0xf0), so the expected values can be
     * built as raw bytes. TEXT is 21 characters, which CBC pads to 32 bytes.
     */
    private static final String KEY = "000102030405060708090a0b0c0d0e0f";
    private static final String IV = "f0f1f2f3f4f5f6f7f8f9fafbfcfdfeff";
    private static final String TEXT = "Twenty-one characters";

    // The real alert is modal; this one only records the message.
    static class RecordingView extends View {
        /**
         * A synchronized Vector, so the test thread can read alerts added by whichever thread
         * calls showAlertDialog.
         */
        final List<String> alerts = new Vector<>();

        RecordingView(Model model) {
            super(model);
        }

        @Override
        public void showAlertDialog(String message) {
            // Recording instead of showing a modal dialog keeps the event thread free, so a
            // failing run cannot block the test.
            alerts.add(message);
        }
    }

    private RecordingView view;

    @Before
    public void open() throws Exception {
        // Each test gets a fresh Model, View and Controller, so no state carries over between
        // tests.
        onEdt(() -> {
            Model model = new Model();
            view = new RecordingView(model);
            new Controller(model, view);
            view.setVisible(true);
        });
    }

    @After
    public void close() throws Exception {
        onEdt(() -> {
            // Disposes every frame, including the one that mainOpensTheWindow opens through Main.
            for (Frame frame : Frame.getFrames()) {
                frame.dispose();
            }
        });
    }

    private static void onEdt(Runnable action) throws Exception {
        // Blocks until the action has run on the event thread; an exception thrown there reaches
        // the test wrapped in InvocationTargetException.
        SwingUtilities.invokeAndWait(action);
    }

    /**
     * Gives 16 consecutive values from first, so bytes(0xf0) is f0 to ff and matches IV.
     */
    private static byte[] bytes(int first) {
        byte[] result = new byte[16];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (first + i);
        }
        return result;
    }

    /**
     * Walks the tree depth first in component order. The combo box indexes used in choose depend
     * on that order: box 0 sets the key size and box 1 sets the mode.
     */
    private <T> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }

    private AbstractButton button(String text, int index) {
        // Picks the index-th button with exactly this label. The two "Generate" buttons are the
        // key one first and the IV one second, as keySizeSetsRoundsAndGeneratedLengths checks by
        // length.
        return all(view, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).skip(index).findFirst().get();
    }

    private void choose(int comboBox, int index) throws Exception {
        // setSelectedIndex fires the box's listeners, so the Controller reacts as it would to a
        // user's choice.
        onEdt(() -> all(view, JComboBox.class).get(comboBox).setSelectedIndex(index));
    }

    private void fill(String key, String iv, String input) throws Exception {
        onEdt(() -> {
            view.setKey(key);
            view.setIv(iv);
            view.setUserInput(input);
        });
    }

    private void click(String text) throws Exception {
        onEdt(() -> button(text, 0).doClick());
        awaitReady();
    }

    private void awaitReady() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Polls every 10 ms for up to 10 seconds. The view stays disabled while a run is in
        // progress, so both conditions are needed.
        while (!view.isEnabled() || !"Ready.".equals(view.getProgressTextField())) {
            Assert.assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        // An empty task queued last returns only after the events queued before it, so fields read
        // afterwards show the finished run.
        onEdt(() -> { });
    }

    private static String text(byte[] data) {
        // ISO-8859-1 maps each byte 0 to 255 to exactly one character, so ciphertext compares
        // exactly as text.
        return new String(data, StandardCharsets.ISO_8859_1);
    }

    @Test
    public void mainOpensTheWindow() throws Exception {
        Main.main(new String[0]);
        // Main posts its setup with invokeLater, and this waits for it because the event queue
        // runs tasks in order.
        onEdt(() -> { });
        // The exact-class match skips the RecordingView opened in open().
        View started = (View) Arrays.stream(Frame.getFrames()).filter(f -> f.getClass() == View.class).findFirst().get();
        Assert.assertTrue(started.isVisible());
        Assert.assertEquals("Cipher", started.getTitle());
        Assert.assertEquals("10", started.getRounds());
        Assert.assertEquals("Ready.", started.getProgressTextField());
        Assert.assertEquals("AES/ECB", all(started, JComboBox.class).get(1).getSelectedItem());
    }

    @Test
    public void keySizeSetsRoundsAndGeneratedLengths() throws Exception {
        // Index 2 selects a 256-bit key: 14 rounds, a 64-digit key and an IV that stays at 32
        // digits.
        choose(0, 2);
        Assert.assertEquals("14", view.getRounds());
        onEdt(() -> {
            button("Generate", 0).doClick();
            button("Generate", 1).doClick();
        });
        Assert.assertTrue(view.getKey().matches("[0-9a-f]{64}"));
        Assert.assertTrue(view.getIv().matches("[0-9a-f]{32}"));
    }

    @Test
    public void encryptCopyAndDecryptInCbc() throws Exception {
        choose(1, 1);
        fill(KEY, IV, TEXT);
        // The status field is found by its idle text, and the listener keeps every inserted value,
        // so the short-lived "Computing..." is caught.
        JTextField status = all(view, JTextField.class).stream().filter(f -> "Ready.".equals(f.getText())).findFirst().get();
        List<String> statuses = new Vector<>();
        status.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                statuses.add(status.getText());
            }

            public void removeUpdate(DocumentEvent e) { }

            public void changedUpdate(DocumentEvent e) { }
        });
        JProgressBar bar = all(view, JProgressBar.class).get(0);
        boolean[] duringRun = new boolean[2];
        // Read in the same event task as the click, so this shows that the view is disabled and
        // the bar is shown before the click returns.
        onEdt(() -> {
            button("Encrypt", 0).doClick();
            duringRun[0] = view.isEnabled();
            duringRun[1] = bar.isVisible();
        });
        awaitReady();
        Assert.assertFalse(duringRun[0]);
        Assert.assertTrue(duringRun[1]);
        Assert.assertTrue(statuses.contains("Computing..."));
        Assert.assertFalse(bar.isVisible());
        byte[] expected = CipherFactory.newInstance("AES/CBC").encrypt(TEXT.getBytes(StandardCharsets.ISO_8859_1), bytes(0), bytes(0xf0));
        Assert.assertEquals(text(expected), view.getUserOutput());

        // "<" copies the output into the input field.
        click("<");
        Assert.assertEquals(text(expected), view.getUserInput());
        click("Decrypt");
        // 21 characters padded to 32 leave 11 NUL characters after decryption.
        Assert.assertEquals(TEXT + "\0\0\0\0\0\0\0\0\0\0\0", view.getUserOutput());
    }

    @Test
    public void fromFileToFile() throws Exception {
        File input = File.createTempFile("cipher-in", ".bin");
        File output = File.createTempFile("cipher-out", ".bin");
        input.deleteOnExit();
        output.deleteOnExit();
        byte[] data = new byte[40];
        Arrays.fill(data, (byte) 0xa5);
        Files.write(input.toPath(), data);
        // The input text is empty because the data comes from the file.
        fill(KEY, IV, "");
        onEdt(() -> {
            button("From file:", 0).doClick();
            view.setFileImportTextField(input.getPath());
            button("To file:", 0).doClick();
            view.setFileExportTextField(output.getPath());
        });
        click("Encrypt");
        // The mode is left at its default, AES/ECB, so 40 bytes become three blocks, or 48 bytes.
        Assert.assertArrayEquals(CipherFactory.newInstance("AES/ECB").encrypt(data, bytes(0), null),
                Files.readAllBytes(output.toPath()));

        onEdt(() -> view.setFileImportTextField(input.getPath() + ".missing"));
        click("Encrypt");
        // The missing file gives exactly one alert, and it is the only alert in this test.
        Assert.assertEquals(Arrays.asList("Error. File not found!"), view.alerts);
    }

    @Test
    public void badKeyOrIvStopsTheRun() throws Exception {
        onEdt(() -> view.setUserOutput("before"));
        choose(0, 2);
        // With the 256-bit size chosen, uppercase hex and then an odd 31-digit key are both
        // rejected as incorrect. A valid 32-digit key is rejected for its length.
        fill(KEY.toUpperCase(), IV, TEXT);
        click("Encrypt");
        fill(KEY.substring(1), IV, TEXT);
        click("Decrypt");
        fill(KEY, IV, TEXT);
        click("Encrypt");
        // The IV is checked even though the mode is AES/ECB: an empty IV is incorrect and 16
        // digits is the wrong length.
        fill(KEY + KEY, "", TEXT);
        click("Encrypt");
        fill(KEY + KEY, IV.substring(16), TEXT);
        click("Encrypt");
        Assert.assertEquals(Arrays.asList("Error. Incorrect key!", "Error. Incorrect key!", "Error. Key length incorrect!",
                "Error. Incorrect initialization vector!", "Error. Initialization vector length incorrect!"), view.alerts);
        // The output still holds "before", so none of the five rejected runs wrote anything.
        Assert.assertEquals("before", view.getUserOutput());
    }

    @Test
    public void cbcMacShowsOneBlockAndDecryptKeepsIt() throws Exception {
        // Index 5 selects AES/CBC-MAC. The 42-character input spans three blocks, but the result
        // is a single 16-byte block.
        choose(1, 5);
        fill(KEY, IV, TEXT + TEXT);
        click("Encrypt");
        byte[] mac = CipherFactory.newInstance("AES/CBC-MAC").encrypt((TEXT + TEXT).getBytes(StandardCharsets.ISO_8859_1), bytes(0), bytes(0xf0));
        Assert.assertEquals(16, mac.length);
        Assert.assertEquals(text(mac), view.getUserOutput());
        click("Decrypt");
        // Decrypting leaves the output equal to the MAC.
        Assert.assertEquals(text(mac), view.getUserOutput());
    }
}
