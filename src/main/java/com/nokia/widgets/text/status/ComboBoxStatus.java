package com.nokia.widgets.text.status;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import com.nokia.laf.util.LafUtil;

public class ComboBoxStatus extends StatusBinder implements ItemListener, DocumentListener {
	
	private static final int[] STRING_KEY = {9, 94, 104, 112, 38};
	
	private JComboBox comboBox;
	
	private static final String REFRESH_TRIGGER = StatusBinder.decode("d1\u000c\u0015J", STRING_KEY);
	private static final String SECOND_REFRESH_TRIGGER = StatusBinder.decode("l:\u0001\u0004Gk2\r", STRING_KEY);	
	private static final String EDITOR_PROPERTY = StatusBinder.decode("l:\u0001\u0004I{", STRING_KEY);	

	public ComboBoxStatus(final JComboBox comboBox) {
		super(comboBox);
		this.comboBox = comboBox;
		
		install();
	}
	
	public Object getValue() {
		// if editable, try to use the component of the editor
		final JTextComponent comp = currentTextComponent();
		if (comboBox.isEditable() && comp != null)
			return comp.getText();
		
		return comboBox.getSelectedItem();
	}
	
	protected void install() {
		super.install();
		comboBox.addItemListener(this);
		
		final JTextComponent comp = currentTextComponent();
		if (comp != null) {
			comp.getDocument().addDocumentListener(this);
		}
	}
	
	protected void uninstall() {
		super.uninstall();
		comboBox.removeItemListener(this);
		
		final JTextComponent comp = currentTextComponent();
		if (comp != null) {
			comp.getDocument().removeDocumentListener(this);
		}		
	}
	
	public void propertyChange(final PropertyChangeEvent evt) {
		final boolean flag = StatusBinder.flipped;
		
		super.propertyChange(evt);
		
		if (EDITOR_PROPERTY.equals(evt.getPropertyName())) {
			final ComboBoxEditor oldEditor = (ComboBoxEditor)evt.getOldValue();
			final ComboBoxEditor newEditor = (ComboBoxEditor)evt.getNewValue();
			JTextComponent comp = editorComponent(oldEditor);
			
			if (comp != null)
				comp.getDocument().removeDocumentListener(this);
			
			comp = editorComponent(newEditor);
			if (comp != null)
				comp.getDocument().addDocumentListener(this);
		}
		
		if (SECOND_REFRESH_TRIGGER.equals(evt.getPropertyName()) || REFRESH_TRIGGER.equals(evt.getPropertyName()))
			refresh();
		
		if (flag)
			LafUtil.flag = !LafUtil.flag;
	}
	
	public void itemStateChanged(final ItemEvent evt) {
		refresh();
	}
	
	public void changedUpdate(final DocumentEvent evt) {
		refresh();
	}
	
	public void insertUpdate(final DocumentEvent evt) {
		changedUpdate(evt);
	}
	
	public void removeUpdate(final DocumentEvent evt) {
		changedUpdate(evt);
	}
	
	private JTextComponent editorComponent(final ComboBoxEditor comboBoxEditor) {

		return comboBoxEditor != null && comboBoxEditor.getEditorComponent() instanceof JTextComponent
					? (JTextComponent)comboBoxEditor.getEditorComponent() 
						: null;
	}
	
	private JTextComponent currentTextComponent() {
		return editorComponent(comboBox.getEditor());
	}

}
