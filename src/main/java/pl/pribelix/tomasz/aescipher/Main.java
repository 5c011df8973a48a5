package pl.pribelix.tomasz.aescipher;

import javax.swing.SwingUtilities;

/**
 * Starts the application: joins Model, View and Controller and shows the window.
 */
public final class Main {
    private Main() { }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                Model model = new Model();
                View view = new View(model);
                new Controller(model, view);
                view.setVisible(true);
            }
        });
    }
}
