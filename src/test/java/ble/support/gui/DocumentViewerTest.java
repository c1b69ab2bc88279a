/*
 * Tests for the document viewer and its report panel. The report design is compiled once for the
 * whole class, and each test opens new streams over those bytes. One test checks that reusing the
 * viewer replaces its panel and keeps a set list of save formats. The other two switch on printing
 * through PDF and point user.home at a temporary folder, then press the print button and check
 * either the PDF files written or the single error logged. Every global setting a test changes,
 * such as the preference, user.home, log handlers and the uncaught-exception handler, is restored
 * in a finally block.
 */
package ble.support.gui;

import ble.support.example.ViewerExample.Row;
import ble.support.preferences.VenusPreferences;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.swing.JRViewerToolbar;
import net.sf.jasperreports.view.JRSaveContributor;

import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.util.NbPreferences;

import static org.junit.Assert.*;

public class DocumentViewerTest {

    /**
     * Compiled once in compileReport and shared by every test; each use wraps it in a new input
     * stream, because reading a stream uses it up.
     */
    private static byte[] report;

    @BeforeClass
    public static void compileReport() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        JasperCompileManager.compileReportToStream(Row.class.getResourceAsStream("invoice_rows.jrxml"), out);
        report = out.toByteArray();
    }

    private static JRBeanCollectionDataSource rows() {
        return new JRBeanCollectionDataSource(Arrays.asList(new Row("Konsulttimme", 950), new Row("Resa", 1234.5)));
    }

    /**
     * Collects matching components at any depth but does not search inside a component that
     * already matches.
     */
    private static <T> List<T> find(Container container, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                result.add(type.cast(component));
            } else if (component instanceof Container) {
                result.addAll(find((Container) component, type));
            }
        }
        return result;
    }

    @Test
    public void viewerOpensReportWithToolbarAndKeptSaveTypes() throws Exception {
        DocumentViewerTopComponent viewer = DocumentViewerTopComponent.findInstance();
        // Opening a second document in the same viewer is expected to replace the first one: the
        // name follows the last title and only one DocPanel remains.
        for (String title : new String[]{"Faktura 1", "Faktura 2"}) {
            SwingUtilities.invokeAndWait(() -> viewer.setDocumentStream(title, new ByteArrayInputStream(report),
                    new HashMap<String, Object>(), rows(), "Faktura"));
        }
        assertEquals("Faktura 2", viewer.getName());
        assertTrue(viewer.isOpened());
        assertEquals(1, find(viewer, DocPanel.class).size());

        DocPanel panel = find(viewer, DocPanel.class).get(0);
        assertTrue(panel.getPrintButton().getIcon() instanceof VenusIcon);
        List<String> saveTypes = new ArrayList<>();
        for (JRSaveContributor contributor : find(panel, JRViewerToolbar.class).get(0).getSaveContributors()) {
            saveTypes.add(contributor.getClass().getSimpleName().replace("SaveContributor", ""));
        }
        // The expected save formats and their order, compared by class name with the
        // "SaveContributor" suffix removed.
        assertEquals(Arrays.asList("JRPdf", "JRRtf", "JROdt", "JRDocx", "JRHtml", "JRSingleSheetXls", "JRXml"), saveTypes);
    }

    @Test
    public void printViaPdfWritesANewPdfEachTime() throws Exception {
        String home = System.getProperty("user.home");
        File tempHome = Files.createTempDirectory("home").toFile();
        // The preference is set before the panel is built, and user.home points at an empty
        // temporary folder, so every file the print writes lands where the test can count it.
        NbPreferences.forModule(VenusPreferences.class).putBoolean("PRINT_VIA_PDF", true);
        System.setProperty("user.home", tempHome.getPath());
        try {
            DocPanel panel = new DocPanel(JasperFillManager.fillReport(new ByteArrayInputStream(report),
                    new HashMap<String, Object>(), rows()));
            panel.setDocumentFileName("Faktura");
            List<Object> pressed = new ArrayList<>();
            panel.getPrintButton().addPropertyChangeListener("Print pressed", event -> pressed.add(event.getNewValue()));
            // The test expects the panel to have created one visible folder under the new home
            // before the first click; the PDFs are counted there.
            File folder = tempHome.listFiles(file -> !file.isHidden())[0];
            for (int count = 1; count <= 2; count++) {
                SwingUtilities.invokeAndWait(() -> panel.getPrintButton().doClick());
                // Polls up to 100 times at 100 ms (about 10 seconds) until the folder holds one
                // file per click, because the export ends after doClick returns.
                for (int wait = 0; wait < 100 && folder.list().length < count; wait++) {
                    Thread.sleep(100);
                }
                // A short pause before the next click.
                Thread.sleep(50);
            }
            assertEquals(Arrays.asList(true, true), pressed);
            String[] files = folder.list();
            assertEquals(2, files.length);
            for (String file : files) {
                // Each name is expected to be the document file name, a date, an underscore, a
                // number and ".pdf", and the file must not be empty.
                assertTrue(file, file.matches("Faktura_\\d{4}-\\d\\d-\\d\\d_\\d+\\.pdf"));
                assertTrue(new File(folder, file).length() > 0);
            }
        } finally {
            System.setProperty("user.home", home);
            NbPreferences.forModule(VenusPreferences.class).remove("PRINT_VIA_PDF");
        }
    }

    @Test
    public void printViaPdfReportsAFailedExportAndOpensNothing() throws Exception {
        String home = System.getProperty("user.home");
        List<Throwable> reported = new ArrayList<>();
        // Collects errors thrown on any thread without a handler, so the test can check that the
        // failed export is only logged and nothing escapes.
        List<Throwable> uncaught = new ArrayList<>();
        Handler log = new Handler() {
            public void publish(LogRecord record) {
                if (record.getThrown() != null) {
                    reported.add(record.getThrown());
                }
            }

            public void flush() {
            }

            public void close() {
            }
        };
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        NbPreferences.forModule(VenusPreferences.class).putBoolean("PRINT_VIA_PDF", true);
        // a home that does not exist, so the temp folder cannot be made
        System.setProperty("user.home", new File(Files.createTempDirectory("home").toFile(), "saknas").getPath());
        // The handler on the root logger sees every record that carries an exception, from any
        // logger.
        Logger.getLogger("").addHandler(log);
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> uncaught.add(error));
        try {
            DocPanel panel = new DocPanel(JasperFillManager.fillReport(new ByteArrayInputStream(report),
                    new HashMap<String, Object>(), rows()));
            SwingUtilities.invokeAndWait(() -> panel.getPrintButton().doClick());
            // Waits up to about 10 seconds for the first logged exception.
            for (int wait = 0; wait < 100 && reported.isEmpty(); wait++) {
                Thread.sleep(100);
            }
            // The extra pause and the empty event-thread task give any later error time to be
            // logged or thrown before the counts are checked.
            Thread.sleep(200);
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals(1, reported.size());
            // The logged message must name the missing folder, so the failure points to the path
            // that could not be created.
            assertTrue(reported.get(0).getMessage(), reported.get(0).getMessage().contains("saknas"));
            assertEquals(Arrays.asList(), uncaught);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
            Logger.getLogger("").removeHandler(log);
            System.setProperty("user.home", home);
            NbPreferences.forModule(VenusPreferences.class).remove("PRINT_VIA_PDF");
        }
    }
}
