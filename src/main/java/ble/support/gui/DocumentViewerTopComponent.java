/*
 * Fills a JasperReports report from a compiled report stream, a parameter map and a data source,
 * and shows the filled result in a DocPanel inside a NetBeans window-system TopComponent.
 * setDocumentStream drops the previous panel if it is visible, fills the report, adds the new
 * panel to the centre, clears opacity on it and its Swing descendants, then opens and activates
 * the window. One shared instance is kept in a static field, which either getDefault creates or
 * readProperties adopts. findInstance prefers the component that the window manager has registered
 * under PREFERRED_ID. The window system never persists this component, and its help context is the
 * help ID given at construction or the default manual item's ID.
 */
package ble.support.gui;

import ble.support.manual.ManualItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.InputStream;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.JComponent;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

import org.openide.util.Exceptions;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Top component which displays a filled report document.
 */
public final class DocumentViewerTopComponent extends TopComponent {

    /**
     * Shared instance, filled lazily by getDefault or by the first readProperties call; both paths
     * check it for null before assigning.
     */
    private static DocumentViewerTopComponent instance;
    public static final String PREFERRED_ID = "DocumentViewerTopComponent";
    private DocPanel panel;
    /**
     * Default help ID; the one-argument constructor overwrites it after the no-argument
     * constructor has run.
     */
    private String helpId = ManualItem.defaultHelp.getId();
    private String docFileName;

    /**
     * this() runs first, so the name, tooltip, icon and layout are set up before the help ID
     * replaces the default from the field initializer.
     */
    public DocumentViewerTopComponent(String aHelpId) {
        this();
        helpId = aHelpId;
    }

    public DocumentViewerTopComponent() {

        initComponents();
        setName(NbBundle.getMessage(DocumentViewerTopComponent.class, "CTL_DocumentViewerTopComponent"));
        setToolTipText(NbBundle.getMessage(DocumentViewerTopComponent.class, "HINT_DocumentViewerTopComponent"));
        setIcon(VenusIcon.getImage("document_inspector"));
        // A zero minimum size puts no lower limit on how far the window system can shrink this
        // component.
        setMinimumSize(new Dimension(0, 0));
    }

    public void setDocumentStream(String aTitle, InputStream aDocumentStream, Map aParams, JRDataSource aSource, String aDocFileName) {
        try {
            // Removes the old report panel so that the new one replaces it in the centre rather
            // than being stacked with it.
            if (panel != null && panel.isVisible()) {
                panel.setVisible(false);
                remove(panel);
                panel = null;
            }
            setName(aTitle);
            // If filling fails with a JRException, control jumps to the catch block: the title has
            // already changed and the old panel is gone, but no new panel is added and the window
            // is not opened.
            JasperPrint aJasperPrint = JasperFillManager.fillReport(aDocumentStream, aParams, aSource);
            panel = new DocPanel(aJasperPrint);
            // A null file name is passed on as an empty string.
            panel.setDocumentFileName(aDocFileName != null ? aDocFileName : "");
            add(panel, BorderLayout.CENTER);
            // Makes the new panel and every Swing component inside it non-opaque.
            makeTransparent(panel);
            // Opens the window if it is not yet open, then gives it focus.
            open();
            requestActive();
        } catch (JRException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Recurses depth-first through child components. Only JComponent children are changed and
     * descended into, so plain AWT children and anything below them keep their opacity.
     */
    private void makeTransparent(JComponent aComponent) {
        aComponent.setOpaque(false);
        for (Component aSubComponent : aComponent.getComponents()) {
            if (aSubComponent instanceof JComponent) {
                makeTransparent((JComponent) aSubComponent);
            }
        }
    }

    @Override
    public HelpCtx getHelpCtx() {
        return new HelpCtx(helpId);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        setLayout(new BorderLayout());
    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files
     * only, i.e. deserialization routines; otherwise you could get a
     * non-deserialized instance. To obtain the singleton instance, use
     * {@link #findInstance}.
     */
    public static synchronized DocumentViewerTopComponent getDefault() {
        // Lazy creation guarded by the class lock, so concurrent callers get the same object.
        if (instance == null) {
            instance = new DocumentViewerTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the TopComponent instance. Never call {@link #getDefault} directly!
     */
    public static synchronized DocumentViewerTopComponent findInstance() {
        // Looks the component up by its preferred ID. If no component is found, or the component
        // found is of another type, it logs a warning and falls back to the static instance.
        TopComponent win = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
        if (win == null) {
            Logger.getLogger(DocumentViewerTopComponent.class.getName()).warning(
                    "Cannot find DocumentViewerTopComponent component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof DocumentViewerTopComponent) {
            return (DocumentViewerTopComponent) win;
        }
        Logger.getLogger(DocumentViewerTopComponent.class.getName()).warning(
                "There seem to be multiple components with the '" + PREFERRED_ID
                + "' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // The window system does not store this component between sessions.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
    }

    void writeProperties(java.util.Properties p) {
        p.setProperty("version", "1.0");
    }

    /**
     * Deserialization hook: the first object read becomes the shared instance, and later calls
     * return that existing instance instead of this.
     */
    Object readProperties(java.util.Properties p) {
        if (instance == null) {
            instance = this;
        }
        instance.readPropertiesImpl(p);
        return instance;
    }

    private void readPropertiesImpl(java.util.Properties p) {
        // Reads the stored version value and discards it.
        p.getProperty("version");
    }

    @Override
    protected String preferredID() {
        return PREFERRED_ID;
    }
}
