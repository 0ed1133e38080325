package com.nokia.widgets.text.status;

import java.beans.PropertyChangeEvent;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

public class TextComponentStatus extends StatusBinder implements DocumentListener {
	
	private static final int[] STRING_KEY = {57, 21, 98, 48, 69};
	
	private JTextComponent textComponent;
	
	private static final String TRACKING_PROPERTY	= StatusBinder.decode("ja\u0003D0J;\u0016B$Z~\u000b^\"", STRING_KEY);
	private static final String DOCUMENT_PROPERTY	= StatusBinder.decode("]z\u0001E(\\{\u0016", STRING_KEY);	

	public TextComponentStatus(final JTextComponent textComponent) {
		super(textComponent);
		this.textComponent  = textComponent;
		
		install();
	}

	public void changedUpdate(final DocumentEvent e) {
		if (textComponent.getClientProperty(TRACKING_PROPERTY) != null)
			refresh();
	}

	public void insertUpdate(final DocumentEvent e) {
		changedUpdate(e);
	}

	public void removeUpdate(final DocumentEvent e) {
		changedUpdate(e);
	}
	
	public void propertyChange(final PropertyChangeEvent evt) {
		super.propertyChange(evt);
		if (DOCUMENT_PROPERTY.equals(evt.getPropertyName())) {
			Document doc = (Document)evt.getNewValue();
			if (doc != null)
				doc.addDocumentListener(this);
			
			doc = (Document)evt.getOldValue();
			if (doc != null)
				doc.removeDocumentListener(this);

			// refresh
			refresh();
		}
	}

	protected void uninstall() {
		super.uninstall();
		if (textComponent.getDocument() != null)
			textComponent.getDocument().removeDocumentListener(this);
	}	
		
	protected void install() {
		super.install();
		if (textComponent.getDocument() != null)
			textComponent.getDocument().addDocumentListener(this);
	}
	
	public Object getValue() {
		return textComponent.getText();
	}

}
