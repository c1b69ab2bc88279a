/*
 * What a module of the suite does with this library: shows a small report in the document viewer,
 * puts the status icons in view with a state for each group, and sets the main window's title.
 */
package ble.support.example;

import ble.support.gui.DocumentViewerTopComponent;
import ble.support.gui.FrameTitleHandler;
import ble.support.gui.StatusIconGroup;
import ble.support.gui.StatusIconPanel;
import ble.support.util.Currency;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.openide.windows.WindowManager;

/**
 * The compiled report is kept as bytes in memory, so a fresh input stream can be opened over it
 * for each viewer call.
 */
public class ViewerExample {

    /** One row of the report. */
    public static class Row {

        private final String article;
        private final double amount;

        public Row(String article, double amount) {
            this.article = article;
            this.amount = amount;
        }

        public String getArticle() {
            return article;
        }

        /**
         * Returns the amount already formatted as text, so the report's amount field receives a
         * string rather than a number.
         */
        public String getAmount() {
            return Currency.format(amount);
        }
    }

    public static void main(String[] args) throws Exception {
        ByteArrayOutputStream report = new ByteArrayOutputStream();
        // Compiles the report design found beside this class into the in-memory buffer before any
        // window work starts, so a compile failure ends main before anything is shown.
        JasperCompileManager.compileReportToStream(ViewerExample.class.getResourceAsStream("invoice_rows.jrxml"), report);
        List<Row> rows = Arrays.asList(new Row("Konsulttimme", 950), new Row("Resa", 1234.5), new Row("Licens", 12000));

        // invokeAndWait runs the window setup on the Swing event thread and blocks main until it
        // is done; an exception inside the block comes back wrapped and is thrown from main.
        SwingUtilities.invokeAndWait(() -> {
            Frame mainWindow = WindowManager.getDefault().getMainWindow();
            mainWindow.add(new StatusIconPanel().getStatusLineElement(), BorderLayout.SOUTH);
            mainWindow.setBounds(0, 500, 400, 120);
            mainWindow.setVisible(true);
            // The arguments are the group, the icon name and the message; GuiTest shows the
            // message as the group's tooltip.
            StatusIconPanel.setIcon(StatusIconGroup.USER, "user", "Inloggad som Anna");
            StatusIconPanel.setIcon(StatusIconGroup.DATA_SOURCE, "local", "Lokal databas");
            FrameTitleHandler.setOrganisationName("Exempel AB");
            FrameTitleHandler.setCustomerNumber("77");

            // The last argument is the document's file name, kept apart from the title shown
            // first.
            DocumentViewerTopComponent.findInstance().setDocumentStream("Faktura 1001",
                    new ByteArrayInputStream(report.toByteArray()), new HashMap<String, Object>(),
                    new JRBeanCollectionDataSource(rows), "Faktura_1001");
        });
    }
}
