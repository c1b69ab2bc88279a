/*
 * Adds keyboard navigation to a JXDatePicker's editor. Up or Left moves the date back a day, Down
 * or Right forward a day, and Page Up or Page Down by a month. Home and End jump to optional first
 * and last dates. The key listener is attached in the constructor and must be detached with
 * release. After each handled key, the editor text is selected once the UI is ready.
 */
package ble.support.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Date;

import org.jdesktop.swingx.JXDatePicker;
import org.openide.windows.WindowManager;

import se.digitman.util.DateUtilities;

public class DatePickerEnhancer {

	private final JXDatePicker datePicker;
	private final Date first;
	private final Date last;

	private final KeyListener listener = new KeyAdapter() {

		@Override
		public void keyReleased(KeyEvent evt)
		{
			// Stays true only for the keys handled below, so any other key leaves the editor
			// selection alone.
			boolean functionKey = true;

			if (evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_LEFT)
			{
				datePicker.setDate(new DateUtilities(datePicker.getDate()).addDays(-1).get());
			}
			else if (evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_RIGHT)
			{
				datePicker.setDate(new DateUtilities(datePicker.getDate()).addDays(1).get());
			}
			else if (evt.getKeyCode() == KeyEvent.VK_PAGE_UP)
			{
				datePicker.setDate(new DateUtilities(datePicker.getDate()).addMonths(-1).get());
			}
			else if (evt.getKeyCode() == KeyEvent.VK_PAGE_DOWN)
			{
				datePicker.setDate(new DateUtilities(datePicker.getDate()).addMonths(1).get());
			}
			else if (evt.getKeyCode() == KeyEvent.VK_HOME && first != null)
			{
				datePicker.setDate(first);
			}
			else if (evt.getKeyCode() == KeyEvent.VK_END && last != null)
			{
				datePicker.setDate(last);
			}
			else
			{
				functionKey = false;
			}

			if (functionKey)
			{
				selectDateField();
			}
		}
	};

	/**
	 * Without bounds, Home and End do nothing.
	 */
	public DatePickerEnhancer(JXDatePicker datePicker)
	{
		this(datePicker, null, null);
	}

	public DatePickerEnhancer(JXDatePicker datePicker, Date first, Date last)
	{
		this.datePicker = datePicker;
		this.first = first;
		this.last = last;

		datePicker.getEditor().addKeyListener(listener);
	}

	/**
	 * Detaches the listener added in the constructor. After this call the picker gets no more key
	 * navigation.
	 */
	public void release()
	{
		datePicker.getEditor().removeKeyListener(listener);
	}

	private void selectDateField()
	{
		// Deferred until the window system reports the UI ready, instead of running inside the key
		// event.
		WindowManager.getDefault().invokeWhenUIReady(new Runnable() {

			@Override
			public void run()
			{
				datePicker.getEditor().selectAll();
			}
		});
	}
}
