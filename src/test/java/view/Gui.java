package view;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts the program once as main does and drives its windows on the event thread.
 */
public class Gui {

    private static final long TIMEOUT = 20000;

    public static synchronized void start() throws Exception {
        if (ViewMain.viewMain == null) {
            ViewMain.main(new String[0]);
            waitFor(() -> ViewMain.viewMain != null && ViewMain.viewMain.isShowing());
        }
    }

    /** Runs on the event thread without waiting, for actions that open a modal dialog. */
    public static void later(Runnable runnable) {
        SwingUtilities.invokeLater(runnable);
    }

    /** Runs on the event thread and answers its result. */
    public static <T> T edt(Callable<T> callable) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(callable.call());
            } catch (Exception ex) {
                error.set(ex);
            }
        });
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    public static void edt(Runnable runnable) throws Exception {
        edt(() -> {
            runnable.run();
            return null;
        });
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (!edt(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(50);
        }
    }

    /** Waits for the visible dialog with that title. */
    public static JDialog dialog(String title) throws Exception {
        AtomicReference<JDialog> found = new AtomicReference<>();
        waitFor(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle())) {
                    found.set((JDialog) window);
                }
            }
            return found.get() != null;
        });
        return found.get();
    }

    /** Waits for the visible option pane, answers it with the option and returns its message. */
    public static String answer(int option) throws Exception {
        AtomicReference<JOptionPane> found = new AtomicReference<>();
        waitFor(() -> {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && window instanceof JDialog) {
                    JOptionPane pane = find((Container) window, JOptionPane.class, p -> true);
                    found.set(pane);
                    if (pane != null) {
                        return true;
                    }
                }
            }
            return false;
        });
        return edt(() -> {
            String message = String.valueOf(found.get().getMessage());
            found.get().setValue(option);
            return message;
        });
    }

    /** The first component of that type under root that passes the test, or null. */
    public static <T> T find(Container root, Class<T> type, Predicate<T> test) {
        for (Component component : root.getComponents()) {
            if (type.isInstance(component) && test.test(type.cast(component))) {
                return type.cast(component);
            }
            if (component instanceof Container) {
                T found = find((Container) component, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the button with that text under root, on the event thread, without waiting. */
    public static void click(Container root, String text) throws Exception {
        AbstractButton button = edt(() -> find(root, AbstractButton.class, b -> text.equals(b.getText()) && b.isShowing() && b.isEnabled()));
        if (button == null) {
            throw new AssertionError("no button " + text);
        }
        later(button::doClick);
    }

    /** A private field of a form, such as one of its text fields. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(target);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
