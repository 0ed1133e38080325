package com.nokia.widgets.util;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;

import org.junit.Test;

public class ResourceStringsTest {

	@Test
	public void readsTextAndMnemonicFromTheBundle() {
		assertEquals("Bold", ResourceStrings.getString("FontChooserDialog.bold"));
		assertEquals(KeyEvent.VK_B, ResourceStrings.getMnemonic("FontChooserDialog.bold.mnemonic"));
		assertEquals("Cancel", ResourceStrings.get("ApprovalBar.cancel"));
	}
}
