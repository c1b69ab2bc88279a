/*
 * Shows a JasperReports print in a Swedish-localised viewer whose toolbar is swapped for one with
 * application icons, a reduced set of save formats and its own save and print handling. When the
 * PRINT_VIA_PDF preference is set, printing becomes a PDF export into a temp folder under the
 * user's home. That file is then opened with the desktop's default application. The outer panel
 * holds the print, the document file name and the temp path, and the inner toolbar reads and
 * writes all three.
 */
package ble.support.gui;

import ble.support.gui.dialog.VenusDialog;
import ble.support.preferences.VenusPreferences;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileFilter;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporterParameter;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.swing.JRViewerToolbar;
import net.sf.jasperreports.view.JRSaveContributor;

import org.openide.util.Exceptions;
import org.openide.util.NbPreferences;
import org.openide.windows.WindowManager;

import se.digitman.util.DateUtilities;

public class DocPanel extends JRViewer {

	/**
	 * Base name for the save dialog's suggested file and for PDF export; each PDF export builds its
	 * own full path from it and leaves it unchanged.
	 */
	private String name;
	/**
	 * Temp folder path, set only when print-via-PDF is enabled at toolbar construction; otherwise
	 * null.
	 */
	private String path;
	private JasperPrint jasperPrint;

	public DocPanel(JasperPrint jasperPrint) throws JRException {
		this(jasperPrint, true);
	}

	public DocPanel(JasperPrint jasperPrint, boolean enableSaveAndPrintOptions) throws JRException {

		// The resource bundle is looked up in this class's package under the base name viewer with
		// Swedish locale, e.g. package a.b gives a/b/viewer.
		super(jasperPrint, new Locale("sv"), ResourceBundle.getBundle(DocPanel.class.getPackage().getName().replace('.', '/') + "/viewer", new Locale("sv")));

		this.jasperPrint = jasperPrint;
		// The toolbar built by the superclass is replaced. tlbToolBar and viewerContext are
		// inherited fields.
		remove(tlbToolBar);
		tlbToolBar = new DocPanelToolbar(viewerContext, enableSaveAndPrintOptions);
		add(tlbToolBar, BorderLayout.NORTH);
		// 0.7 shows pages at 70 percent.
		setZoomRatio(0.7f);
		setMinimumSize(new Dimension(0, 0));
	}

	@Override
	public void addNotify()
	{
		super.addNotify();
		// Assumes the parent is a JComponent; any other container throws ClassCastException here.
		JComponent parent = (JComponent) this.getParent();
		parent.setOpaque(false);
	}

	public JButton getPrintButton()
	{
		return ((DocPanelToolbar) tlbToolBar).getPrintButton();
	}

	public void setDocumentFileName(String name)
	{
		this.name = name;
	}

	/**
	 * Creates the temp folder if missing. mkdir makes only the last folder level, so the user home
	 * must already exist.
	 */
	private void setupTempDocDirectory()
	{
		path = System.getProperty("user.home") + "/BL Ekonomi temp/";
		File file = new File(path);

		if (!file.exists())
		{
			file.mkdir();
		}
	}

	private final class DocPanelToolbar extends JRViewerToolbar {

		/**
		 * Substrings matched against each save contributor's toString.
		 */
		private final String[] SAVE_TYPES = new String[]{"JRPdf", "JRRtf", "JROdt", "JRDocx", "JRHtml", "JRSingleSheetXls", "JRXml"};

		public DocPanelToolbar(JRViewerController viewerContext)
		{
			super(viewerContext);

			changeDefaultPrinterSettings();
			setupButtons();
			setupSaveTypes();
			setupSaveAction();
		}

		public DocPanelToolbar(JRViewerController viewerContext, boolean enableSaveAndPrintOptions)
		{
			// The other constructor sets everything up first; then, when the flag is false, save
			// and print are hidden and disabled.
			this(viewerContext);

			btnSave.setEnabled(enableSaveAndPrintOptions);
			btnSave.setVisible(enableSaveAndPrintOptions);
			btnPrint.setEnabled(enableSaveAndPrintOptions);
			btnPrint.setVisible(enableSaveAndPrintOptions);
		}

		private JButton getPrintButton()
		{
			return btnPrint;
		}

		private void setupButtons()
		{
			btnSave.setIcon(new VenusIcon("disk"));
			btnPrint.setIcon(new VenusIcon("printer"));
			btnLast.setIcon(new VenusIcon("resultset_last"));
			btnFirst.setIcon(new VenusIcon("resultset_first"));
			btnPrevious.setIcon(new VenusIcon("resultset_previous"));
			btnNext.setIcon(new VenusIcon("resultset_next"));
			btnZoomIn.setIcon(new VenusIcon("zoom_in"));
			btnZoomOut.setIcon(new VenusIcon("zoom_out"));
			remove(btnReload);

			// Lets listeners of the print button know that it was pressed.
			btnPrint.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e)
				{
					// Old and new values differ, so the property change is really fired and
					// outside listeners for "Print pressed" learn of the click.
					btnPrint.firePropertyChange("Print pressed", false, true);
				}
			});
		}

		void setupSaveTypes()
		{
			List<JRSaveContributor> saveContributorList = Arrays.asList(getSaveContributors());

			for (JRSaveContributor sc : saveContributorList)
			{
				// Contributors whose toString contains none of SAVE_TYPES are removed, e.g. one
				// containing JRPdf is kept.
				if (!isSaveType(sc))
				{
					removeSaveContributor(sc);
				}
			}
		}

		private boolean isSaveType(JRSaveContributor sc)
		{
			for (String saveType : SAVE_TYPES)
			{
				if (sc.toString().contains(saveType))
				{
					return true;
				}
			}

			return false;
		}

		private void changeDefaultPrinterSettings()
		{
			// Listeners are captured first. With print-via-PDF, all of them are removed; the "Print
			// pressed" notifier stays, because setupButtons adds it later in the constructor.
			ActionListener[] actionListeners = btnPrint.getActionListeners();
			// Read once, when the toolbar is built, from the VenusPreferences module node; the
			// default is false.
			boolean printViaPdf = NbPreferences.forModule(VenusPreferences.class).getBoolean(VenusPreferences.PRINT_VIA_PDF, false);

			if (printViaPdf)
			{
				setupTempDocDirectory();

				for (ActionListener al : actionListeners)
				{
					btnPrint.removeActionListener(al);
				}

				btnPrint.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent ae)
					{
						printDocumentAsPdf();
					}
				});
			}
		}

		private void printDocumentAsPdf()
		{
			printDocumentAsPdf(null);
		}

		/**
		 * With a null stream the exporter writes the file named by OUTPUT_FILE_NAME; otherwise it
		 * writes to the given stream. Only the null form is called here.
		 */
		private void printDocumentAsPdf(final OutputStream outputStream)
		{
			new SwingWorker<Void, Void>() {

				// Exposes exportReportToStream for a caller's stream and wraps its checked
				// JRException in a RuntimeException.
				class CustomJRPdfExporter extends JRPdfExporter {

					public void exportReportToOutputStream(OutputStream outputStream)
					{
						try
						{
							exportReportToStream(outputStream);
						}
						catch (JRException ex)
						{
							throw new RuntimeException(ex);
						}
					}
				}
				// Started at the beginning of doInBackground and stopped in done.
				ProgressViewer progressViewer = new SimpleProgressViewer("Skriver ut");
				CustomJRPdfExporter pdfExporter;
				String fileName;

				@Override
				protected Void doInBackground() throws Exception
				{
					progressViewer.start();

					try
					{
						// Setup the printer.
						PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
						// Only the A4 media size is requested.
						printRequestAttributeSet.add(MediaSizeName.ISO_A4);

						pdfExporter = new CustomJRPdfExporter();
						pdfExporter.setParameter(JRPrintServiceExporterParameter.PRINT_REQUEST_ATTRIBUTE_SET, printRequestAttributeSet);

						// Temp path + document name (or empty) + "_" + date text + "_" + a random
						// 0–999 + ".pdf", e.g. name "Faktura" and random 0.4271 end in "_427.pdf".
						// The result is this print's own file; name stays the document's name.
						fileName = path + ((name != null) ? name : "") + "_" + new DateUtilities(new Date()).toString() + "_" + ((int) Math.floor((Math.random() * 1000)))
								+ ".pdf";

						pdfExporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, fileName);
						pdfExporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);

						if (outputStream == null)
						{
							pdfExporter.exportReport();
						}
						else
						{
							pdfExporter.exportReportToOutputStream(outputStream);
						}

					}
					catch (Exception ex)
					{
						// Export errors are reported, and done opens no file.
						Exceptions.printStackTrace(ex);
						fileName = null;
					}

					return null;
				}

				@Override
				protected void done()
				{
					// done runs on the event dispatch thread after doInBackground returns.
					progressViewer.stop();

					try
					{
						// Opens the exported PDF with the system's default application for that
						// file type.
						if (fileName != null)
						{
							Desktop.getDesktop().open(new File(fileName));
						}
					}
					catch (IOException ex)
					{
						Exceptions.printStackTrace(ex);
					}
				}
			}.execute();
		}

		/**
		 * Replaces the inherited save behaviour with a dialog that remembers the last folder and
		 * format between saves.
		 */
		private void setupSaveAction()
		{
			// Remove the default listener.
			for (ActionListener actionListener : btnSave.getActionListeners())
			{
				btnSave.removeActionListener(actionListener);
			}

			// Opens the file chooser in the folder where the report was saved last time.
			btnSave.addActionListener(new AbstractAction() {

				@Override
				public void actionPerformed(ActionEvent e)
				{
					JFileChooser fileChooser = new JFileChooser();
					fileChooser.setLocale(getLocale());
					fileChooser.updateUI();

					// The suggested file is the last-used folder plus the document name, or the
					// bare name when no folder has been used yet.
					String path = lastFolder != null ? lastFolder.getPath() + System.getProperty("file.separator") : "";
					File file = new File(path + name);
					fileChooser.setSelectedFile(file);

					for (JRSaveContributor sc : saveContributors)
					{
						fileChooser.addChoosableFileFilter(sc);
					}

					// Preselects the last used format if it is still offered, else the first one.
					if (saveContributors.contains(lastSaveContributor))
					{
						fileChooser.setFileFilter(lastSaveContributor);
					}
					else if (saveContributors.size() > 0)
					{
						fileChooser.setFileFilter(saveContributors.get(0));
					}

					if (lastFolder != null)
					{
						fileChooser.setCurrentDirectory(lastFolder);
					}

					int retValue = fileChooser.showSaveDialog(WindowManager.getDefault().getMainWindow());

					if (retValue == JFileChooser.APPROVE_OPTION)
					{
						FileFilter fileFilter = fileChooser.getFileFilter();
						file = fileChooser.getSelectedFile();

						// Stored in the inherited lastFolder field for the next save.
						lastFolder = file.getParentFile();
						JRSaveContributor contributor = null;

						if (fileFilter instanceof JRSaveContributor)
						{
							contributor = (JRSaveContributor) fileFilter;
						}
						else
						{
							// When the chosen filter is not a save contributor, e.g. an all-files
							// filter, the first contributor that accepts the chosen file is used.
							// If none does, contributor stays null and the save call below fails
							// into the catch.
							for (int i = 0; contributor == null && i < saveContributors.size(); ++i)
							{
								contributor = saveContributors.get(i);

								if (!contributor.accept(file))
								{
									contributor = null;
								}
							}
						}

						lastSaveContributor = contributor;

						try
						{
							contributor.save(viewerContext.getJasperPrint(), file);
						}
						catch (Exception ex)
						{
							// Any save failure, including a missing contributor, is shown in an
							// error dialog.
							VenusDialog.showErrorDialog(ex, "Det går inte att spara dokumentet som PDF. Kontakta supporten.");
						}
					}

				}
			});
		}
	}
}
