/*
 * Searches a JTextPane for a query and checks the highlights, the match count label, the
 * foreground styles and keyboard stepping. Every call runs inside invokeAndWait on the event
 * dispatch thread. The first test steps forward with Enter and F3 and backward with their shift
 * forms, wrapping past either end. The second covers one match, no match and clearing.
 */
package com.nokia.widgets.text.search;

import static com.nokia.widgets.PanelsFixture.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.PanelsFixture;

public class TextPaneSearchTest {

    @Rule
    public final PanelsFixture fixture = new PanelsFixture();

    /**
     * Reads the foreground colour of the character element at the offset, which tells the current
     * match from the others.
     */
    private static Color foregroundAt(JTextPane pane, int offset) {
        StyledDocument doc = pane.getStyledDocument();
        return StyleConstants.getForeground(doc.getCharacterElement(offset).getAttributes());
    }

    @Test
    public void highlightsAndStepsThroughMatches() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTextPane pane = new JTextPane();
            pane.setText("one two One three oNe");
            TextPaneSearch search = new TextPaneSearch(pane);
            search.setQuery("one");

            // one, One and oNe all match, so case is ignored. They start at 0, 8 and 18.
            assertEquals(Integer.valueOf(3), search.getMatchCount());
            assertEquals("3 matches", search.matchCountLabel.getText());
            assertEquals(3, pane.getHighlighter().getHighlights().length);
            // the first match is the current one: selected style, the others the match style
            assertEquals(0, pane.getCaretPosition());
            assertEquals(Color.WHITE, foregroundAt(pane, 0));
            assertEquals(Color.BLACK, foregroundAt(pane, 8));
            assertTrue(search.nextButton.isEnabled());

            // Enter and F3 step forward, with shift backward, round the end
            JComponent field = search.getSearchField();
            press(field, JComponent.WHEN_FOCUSED, "ENTER");
            assertEquals(8, pane.getCaretPosition());
            assertEquals(Color.WHITE, foregroundAt(pane, 8));
            press(search.nextButton, JComponent.WHEN_IN_FOCUSED_WINDOW, "F3");
            assertEquals(18, pane.getCaretPosition());
            press(search.nextButton, JComponent.WHEN_IN_FOCUSED_WINDOW, "F3");
            // From the last match at 18, F3 wraps to the first at 0.
            assertEquals(0, pane.getCaretPosition());
            press(search.previousButton, JComponent.WHEN_IN_FOCUSED_WINDOW, "shift F3");
            // Shift F3 from the first match wraps back to the last.
            assertEquals(18, pane.getCaretPosition());
            press(field, JComponent.WHEN_FOCUSED, "shift ENTER");
            assertEquals(8, pane.getCaretPosition());
            // Stepping moves the caret and the styles but leaves the highlight count unchanged.
            assertEquals(3, pane.getHighlighter().getHighlights().length);
        });
    }

    @Test
    public void reportsNoMatchAndClears() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTextPane pane = new JTextPane();
            pane.setText("alpha beta");
            TextPaneSearch search = new TextPaneSearch(pane);
            search.setQuery("beta");
            assertEquals(1, pane.getHighlighter().getHighlights().length);
            // The label uses the singular for one match.
            assertEquals("1 match", search.matchCountLabel.getText());

            search.setQuery("gamma");
            assertEquals(Integer.valueOf(0), search.getMatchCount());
            assertEquals("No matches", search.matchCountLabel.getText());
            assertEquals(0, pane.getHighlighter().getHighlights().length);
            // With no match both step buttons are disabled.
            assertFalse(search.nextButton.isEnabled());
            assertFalse(search.previousButton.isEnabled());

            search.clearText();
            // After clearText the count is null rather than 0 and the label is empty, which tells
            // no query apart from no match.
            assertNull(search.getMatchCount());
            assertEquals("", search.matchCountLabel.getText());
        });
    }
}
