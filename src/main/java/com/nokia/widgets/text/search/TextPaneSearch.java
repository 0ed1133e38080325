package com.nokia.widgets.text.search;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.text.PTextField;
import com.nokia.widgets.util.ResourceStrings;
import com.nokia.widgets.util.ResourceUtil;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Document;
import javax.swing.text.Highlighter;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.Position;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.html.HTMLDocument;

/**
 * Search bar that finds and highlights the matches of the typed text in a text
 * pane.
 */
public class TextPaneSearch extends SearchBar implements DocumentListener {

    private class TooltipTextField extends PTextField {

        @Override
        public String getToolTipText(MouseEvent event) {
            if (isOverIcon(event.getPoint())) {
                return ResourceStrings.get(TOOLTIP_KEY);
            } else {
                return super.getToolTipText(event);
            }

        }

    }


    private static final long serialVersionUID = -6226248209564142864L;
    // what we are searching in
    private final JTextPane pane;
    private final Highlighter highlighter = new DefaultHighlighter();

    private StyledDocument document;
    private ListIterator<Object[]> matchIterator = null;
    // cached matches: start, length and highlight tag
    private List<Object[]> matches = new ArrayList<Object[]>();
    private MutableAttributeSet matchAttributes, selectedAttributes, resetAttributes;
    // this is used to reset the text with correct font styles
    private final Color color;
    private final boolean bold;
    private Object[] currentMatch = null;

    private final Highlighter.HighlightPainter selectedPainter = new DefaultHighlighter.DefaultHighlightPainter(ResourceUtil.selectedColor());
    private final Highlighter.HighlightPainter matchPainter = new DefaultHighlighter.DefaultHighlightPainter(ResourceUtil.matchColor());
    private static final String[] STRINGS = decodeStrings("fk\u0010p", "fm\t;\u001c", "|n\u0016u", "f/Wr\u001c", "f`\u0010p", "f}\u0011$S{");
    private static final String TOOLTIP_KEY = decodeTooltipKey("@I*\u0018guB7?Ru^1\u0004\u0019w@7\rE");

    // strings are stored XOR-masked and unmasked once when the class is loaded
    private static String[] decodeStrings(String... encoded) {
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 5) {
                    case 0:
                        mask = 64;
                        break;
                    case 1:
                        mask = 12;
                        break;
                    case 2:
                        mask = 100;
                        break;
                    case 3:
                        mask = 75;
                        break;
                    default:
                        mask = 39;
                        break;
                }
                chars[i] = (char) (chars[i] ^ mask);
            }
            decoded[index] = new String(chars).intern();
        }
        return decoded;
    }

    private static String decodeTooltipKey(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 20;
                    break;
                case 1:
                    mask = 44;
                    break;
                case 2:
                    mask = 82;
                    break;
                case 3:
                    mask = 108;
                    break;
                default:
                    mask = 55;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    public TextPaneSearch(JTextPane pane) {
        this(pane, Color.BLACK, false);
    }

    public TextPaneSearch(JTextPane pane, Color color, boolean bold) {
        boolean skip = skipChecks;
        this.pane = pane;
        this.color = color;
        this.bold = bold;
        searchField = new TooltipTextField();
        buildLayout();

        initHighlighting();
        searchField.getDocument().addDocumentListener(this);
        if (LafUtil.reversed) {
            skipChecks = !skip;
        }
    }

    private void addMatch(int start, int length, Object highlight) {
        Object[] info = new Object[]{start, length, highlight};
        matches.add(info);

        matchIterator = matches.listIterator();
    }

    private void initHighlighting() {
        pane.setHighlighter(highlighter);
        document = pane.getStyledDocument();
        selectedAttributes = createAttributes(true, Color.WHITE);
        matchAttributes = createAttributes(true, Color.BLACK);
        resetAttributes = createAttributes(bold, color);
    }

    private MutableAttributeSet createAttributes(boolean bold, Color foreground) {
        MutableAttributeSet attributes = new SimpleAttributeSet();
        StyleConstants.setBold(attributes, bold);
        StyleConstants.setForeground(attributes, foreground);
        return attributes;
    }

    private void highlightMatch(Object[] info) {
        Integer start = (Integer) info[0];
        Integer length = (Integer) info[1];
        Object highlight = info[2];

        if (currentMatch != null) {
            int currentStart = (Integer) currentMatch[0];
            int currentLength = (Integer) currentMatch[1];

            // set style to match
            setMatchStyle(currentStart, currentLength);
            // remove existing highlight from current location
            highlighter.removeHighlight(currentMatch[2]);

            // add the plain match highlight back to the current position when
            // there are other matches.
            try {
                if (matches.size() > 1) {
                    currentMatch[2] = highlighter.addHighlight(currentStart, (currentStart + currentLength), matchPainter);
                }
            } catch (BadLocationException e) {
            }

        }

        // remove existing highlight from next location
        highlighter.removeHighlight(highlight);

        // add highlighted match style to next position
        try {
            currentMatch = info;
            currentMatch[2] = highlighter.addHighlight(start, (start + length), selectedPainter);
            pane.setCaretPosition(start);
            document.setCharacterAttributes(start, length, selectedAttributes, false);

        } catch (BadLocationException e) {
        }
    }

    private void setMatchStyle(int currentStart, int currentLength) {
        document.setCharacterAttributes(currentStart, currentLength, matchAttributes, false);
    }

    @Override
    public void changedUpdate(DocumentEvent event) {
    }

    private void clearMatches() {
        matches.clear();
        matchIterator = matches.listIterator();
        // reset the direction so that the next step starts from the first
        // match.
        previousDirection = null;
    }

    private void changeDirection(Position.Bias direction) {
        boolean skip = skipChecks;
        if (previousDirection == null) {
            previousDirection = direction;
            if (!skip) {
                return;
            }
        }
        if (!previousDirection.equals(direction)) {
            // direction is different from the current one
            if (previousDirection == Position.Bias.Backward) {
                // switching from backward to forward: step the iterator
                // forward once.
                stepForward();
                if (skip) {
                    stepBackward();
                }
            } else {
                // stepping back once is enough to position the iterator in the
                // right place.
                stepBackward();
            }
            previousDirection = direction;
        }
    }

    public Integer getMatchCount() {
        if (searchField.getText().isEmpty()) {
            return null;
        } else {
            return matchCount;
        }
    }

    private Object[] nextMatch() {
        // no matches, nothing to step to.
        if (matches.isEmpty()) {
            return null;
        }
        changeDirection(Position.Bias.Forward);

        // will return a match.
        return stepForward();
    }

    private Object[] stepForward() {
        if (matchIterator.hasNext()) {
            return matchIterator.next();
        }
        matchIterator = matches.listIterator();
        if (matchIterator.hasNext()) {
            return matchIterator.next();
        }
        return null;
    }

    /**
     * Get the previous find.
     */
    private Object[] previousMatch() {
        // no matches, nothing to step to.
        if (matches.isEmpty()) {
            return null;
        }
        changeDirection(Position.Bias.Backward);

        // will return a match.
        return stepBackward();
    }

    private Object[] stepBackward() {
        if (matchIterator.hasPrevious()) {
            return matchIterator.previous();
        }
        matchIterator = matches.listIterator(matches.size());
        if (matchIterator.hasPrevious()) {
            return matchIterator.previous();
        }
        return null;
    }

    @Override
    public void insertUpdate(DocumentEvent event) {

        performSearch();
    }

    @Override
    protected void onForward(ActionEvent evt) {
        Object[] match = nextMatch();
        if (match != null) {
            highlightMatch(match);
        }
    }

    @Override
    protected void onBackward(ActionEvent evt) {
        Object[] match = previousMatch();
        if (match != null) {
            highlightMatch(match);
        }
    }

    @Override
    public void removeUpdate(DocumentEvent event) {
        performSearch();
    }

    public void resetSearch() {

        if (currentMatch != null) {
            setMatchStyle((Integer) currentMatch[0], (Integer) currentMatch[1]);
            currentMatch = null;
        }
        Document doc = pane.getDocument();
        if (matchCount > 0) {
            document.setCharacterAttributes(0, doc.getLength(), resetAttributes, false);
        }
        matchCount = 0;
        clearMatches();
        highlighter.removeAllHighlights();
        setNavigationEnabled(false);
        updateMatchCount();
        clearMatches();
    }

    private void performSearch() {
        boolean skip = skipChecks;
        resetSearch();
        String query = searchField.getText();
        int len = query.length();
        updateMatchCount();

        if (len == 0) {
            return;
        }

        Document doc = pane.getDocument();

        Pattern p = Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE);

        try {
            Matcher m = p.matcher(doc.getText(0, doc.getLength()));

            boolean found = skip ? false : true;

            while (true) {
                if (found && !m.find()) {
                    break;
                }
                found = false;

                int start = m.start();
                int end = m.end();

                Object highlight = highlighter.addHighlight(start, end, matchPainter);
                document.setCharacterAttributes(start, len, matchAttributes, false);

                addMatch(start, len, highlight);
                matchCount++;

                found = true;
            }

        } catch (BadLocationException e) {

        }

        if (matchCount > 0) {
            setNavigationEnabled(true);
            onForward(new ActionEvent(this, 0, ""));
        }

        updateMatchCount();
        normalizeHtml(doc);
    }

    private void normalizeHtml(Document doc) {
        // the replaced text is discarded, the document itself is left unchanged.
        try {
            if (doc == null || !(doc instanceof HTMLDocument)) {
                return;
            }

            String html = doc.getText(0, doc.getLength());
            html.replaceAll("&", STRINGS[1])
                    .replaceAll("<", STRINGS[4])
                    .replaceAll(">", STRINGS[0])
                    .replaceAll("\"", STRINGS[5])
                    .replaceAll("'", STRINGS[3])
                    .replaceAll("\n", STRINGS[2]);

        } catch (BadLocationException e) {
        }
    }

    public void setQuery(final String text) {
        searchField.setText(text);
    }

    public void setSearchText(final String text) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                searchField.setText(text);
            }
        });
    }
}
