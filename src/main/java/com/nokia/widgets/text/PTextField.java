/*
 * A Swing text field that records edits, runs a chain of Validatable checks, and paints its
 * prompt, icon and error marks. One Handler object serves as the focus, mouse, document,
 * "document"-property and error-timer listener. It sets the dirty flag on inserts and removals,
 * clears the text on an icon click, and moves every hook when the document is replaced.
 * attachDocument and detachDocument must stay mirror images: each document gets the handler, the
 * stored extra listeners, the refusal observer and a range validator, and the old document loses
 * the same set. paint reads the SHOW_INVALID client property for the corner mark, and showError
 * adds a timed frame.
 */
package com.nokia.widgets.text;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * Text field whose content is checked by {@link Validatable}s. The
 * validators live in the field's listener list and are run by a
 * {@link ValidationController} when the field loses the focus (if enabled);
 * an invalid content is marked in the trailing corner of the field and its
 * message is shown as an info tip there. The field can also show a prompt
 * while it is empty and a clear or search icon at its trailing edge.
 */
public class PTextField extends JTextField implements ValidatableTextComponent
{
   // client properties shared with EmptyHintController and ValidationController
   private static final String HINT_ENABLED = "TextField.hintEnabled";
   /**
    * Not set in this class; paintComponent draws the prompt only while this property is TRUE.
    */
   private static final String HINT_VISIBLE = "TextField.hintVisible";
   private static final String INVALID = "TextField.invalid";
   /**
    * The same key ComponentUtil reads as invalid content; paint draws the corner triangle while it
    * is TRUE, and resetToDefault clears it.
    */
   private static final String SHOW_INVALID = "JComponent.invalidContent";
   private static final String SIZE_VARIANT = "JComponent.sizeVariant";

   private static final Color ERROR_COLOR = new Color(0xD8, 0x2C, 0x2C);
   private static final Color ICON_COLOR = new Color(0x8C, 0x8C, 0x8C);
   /**
    * Milliseconds the error frame stays visible before the one-shot timer clears it.
    */
   private static final int ERROR_FLASH_DELAY = 600;

   private final ValidationController validationController = new ValidationController(this);
   /**
    * Kept so attachDocument can add each of these listeners again to any document set later.
    */
   private final List<DocumentListener> documentListeners = new ArrayList<DocumentListener>();
   /**
    * Also the ActionListener of errorTimer, so its actionPerformed ends the error flash.
    */
   private final Handler handler = new Handler();
   // kept apart from the handler: a document calls every listener that is an observer
   private final DocumentChangeObserver refusalObserver = new DocumentChangeObserver()
   {
      @Override
      public void notifyChange()
      {
         notifyInvalidInput();
      }
   };
   private Validatable validator;
   private Validatable mandatoryValidator;
   private boolean validateOnFocusLost;
   /**
    * Set by any insert or removal, cleared only by resetToDefault.
    */
   private boolean dirty;
   private boolean clearable;
   private boolean searchField;
   /**
    * True from showError until errorTimer fires; paint draws the frame while it holds.
    */
   private boolean errorShown;
   private String prompt;
   private EmptyHintController hintController;
   private Timer errorTimer;

   public PTextField()
   {
      this(null, 0);
   }

   public PTextField(String text)
   {
      this(text, 0);
   }

   public PTextField(String text, int columns)
   {
      super(text, columns);
      configureField();
   }

   /**
    * Installs the listeners of the field; subclasses extend it.
    */
   protected void configureField()
   {
      addFocusListener(handler);
      addMouseListener(handler);
      addPropertyChangeListener("document", handler);
      // The document set in the JTextField constructor exists before the "document" listener is
      // added, so it never fires that change and is attached here directly.
      attachDocument(getDocument());
   }

   public void setValidateOnFocusLost(boolean validateOnFocusLost)
   {
      this.validateOnFocusLost = validateOnFocusLost;
   }

   @Override
   public void addValidationListener(Validatable listener)
   {
      listenerList.add(Validatable.class, listener);
   }

   @Override
   public void removeValidationListener(Validatable listener)
   {
      listenerList.remove(Validatable.class, listener);
   }

   public void addValidatable(Validatable validatable)
   {
      addValidationListener(validatable);
   }

   public void removeValidatable(Validatable validatable)
   {
      removeValidationListener(validatable);
   }

   /**
    * Replaces the validator set by the previous call. A {@link RangeValidator}
    * also follows the minimum and maximum changes of the field's document.
    */
   public void setValidator(Validatable validator)
   {
      // The old validator is unhooked before the field is overwritten because unlistenRange reads
      // this.validator; listenRange likewise has to run after the assignment.
      if (this.validator != null)
      {
         removeValidationListener(this.validator);
         unlistenRange(getDocument());
      }
      this.validator = validator;
      addValidationListener(validator);
      listenRange(getDocument());
   }

   /**
    * Adds a listener to the field's document, also to the documents set later.
    */
   public void addDocumentListener(DocumentListener listener)
   {
      documentListeners.add(listener);
      // Reaches only the current document now; later documents get it through attachDocument.
      getDocument().addDocumentListener(listener);
   }

   public void removeDocumentListener(DocumentListener listener)
   {
      documentListeners.remove(listener);
      getDocument().removeDocumentListener(listener);
   }

   @Override
   public void setMandatoryEntry(boolean value)
   {
      // Guarded both ways so repeated calls never add a second MandatoryValidator or remove one
      // that is absent.
      if (value && mandatoryValidator == null)
      {
         mandatoryValidator = new MandatoryValidator();
         addValidationListener(mandatoryValidator);
      }
      else if (!value && mandatoryValidator != null)
      {
         removeValidationListener(mandatoryValidator);
         mandatoryValidator = null;
      }
   }

   @Override
   public boolean isInputValid()
   {
      // One context serves the whole pass. The first InvalidInputException ends the loop and
      // yields false. With no validators registered the result is true.
      ValidationContext context = new ValidationContext(validationController, getDocument());
      try
      {
         for (Validatable validatable : getListeners(Validatable.class))
         {
            validatable.validate(context);
         }
         return true;
      }
      catch (InvalidInputException e)
      {
         return false;
      }
   }

   @Override
   public boolean isDirty()
   {
      return dirty;
   }

   @Override
   public void resetToDefault()
   {
      dirty = false;
      putClientProperty(INVALID, Boolean.FALSE);
      putClientProperty(SHOW_INVALID, Boolean.FALSE);
      repaint();
   }

   @Override
   public boolean isValidationEnabled()
   {
      return isEnabled() && isEditable();
   }

   @Override
   public boolean hasInvalidContent()
   {
      // Runs every validator again on each call; nothing is cached.
      return !isInputValid();
   }

   /**
    * Frames the field in the error colour for a moment.
    */
   @Override
   public void showError()
   {
      // The timer is created once and does not repeat. restart means a second call during a flash
      // keeps the frame for a full delay from that call.
      if (errorTimer == null)
      {
         errorTimer = new Timer(ERROR_FLASH_DELAY, handler);
         errorTimer.setRepeats(false);
      }
      errorShown = true;
      errorTimer.restart();
      repaint();
   }

   @Override
   public void notifyInvalidInput()
   {
      UIManager.getLookAndFeel().provideErrorFeedback(this);
   }

   /**
    * Sets the text shown while the field is empty.
    */
   public void setPrompt(String prompt)
   {
      this.prompt = prompt;
      // The controller is created on the first call and kept. HINT_ENABLED alone turns the hint on
      // or off, and a null or empty prompt disables it.
      if (hintController == null)
      {
         hintController = new EmptyHintController(this);
         documentListeners.add(hintController);
      }
      putClientProperty(HINT_ENABLED, Boolean.valueOf(prompt != null && prompt.length() > 0));
      repaint();
   }

   /**
    * Shows an icon that clears the field while it holds a text.
    */
   public void setClearable(boolean clearable)
   {
      this.clearable = clearable;
      // Layout is redone because getInsets depends on this flag.
      revalidate();
      repaint();
   }

   /**
    * Shows a search icon while the field is empty and a clear icon otherwise.
    */
   public void setSearchField(boolean searchField)
   {
      this.searchField = searchField;
      revalidate();
      repaint();
   }

   public void setSizeVariant(String variant)
   {
      putClientProperty(SIZE_VARIANT, variant);
   }

   protected boolean isOverIcon(Point point)
   {
      // The bounds count only while the icon is shown, so a click there on an empty, merely
      // clearable field reaches the text.
      return isIconVisible() && getIconBounds().contains(point);
   }

   /**
    * Reserves the room of the clear or search icon at the trailing edge.
    */
   @Override
   public Insets getInsets()
   {
      Insets insets = super.getInsets();
      if (clearable || searchField)
      {
         // A new Insets widens only the right side, by the icon size plus a 2 px gap. For example,
         // a font height of 16 and a border right inset of 4 give a right inset of 22.
         insets = new Insets(insets.top, insets.left, insets.bottom, insets.right + getIconSize() + 2);
      }
      return insets;
   }

   @Override
   protected void paintComponent(Graphics g)
   {
      super.paintComponent(g);
      Graphics2D g2 = (Graphics2D) g.create();
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      if (prompt != null && Boolean.TRUE.equals(getClientProperty(HINT_VISIBLE)))
      {
         // These insets include the icon room, so the prompt starts at the text's left edge.
         Insets insets = getInsets();
         g2.setFont(getFont());
         g2.setColor(getDisabledTextColor());
         int ascent = g2.getFontMetrics().getAscent();
         int textHeight = ascent + g2.getFontMetrics().getDescent();
         // The baseline centres the text box in the inner height. For example, height 28, insets 3
         // and 3, ascent 12 and descent 4 give textHeight 16, offset (28-3-3-16)/2 = 3, and
         // baseline y = 3+3+12 = 18.
         g2.drawString(prompt, insets.left, insets.top
               + (getHeight() - insets.top - insets.bottom - textHeight) / 2 + ascent);
      }
      if (isIconVisible())
      {
         paintIcon(g2, getIconBounds());
      }
      g2.dispose();
   }

   /**
    * Paints the invalid marker and the error frame over the border.
    */
   @Override
   public void paint(Graphics g)
   {
      // Drawing after super.paint puts the marks over the border, which paintComponent would not.
      super.paint(g);
      boolean showInvalid = Boolean.TRUE.equals(getClientProperty(SHOW_INVALID));
      if (!showInvalid && !errorShown)
      {
         return;
      }
      Graphics2D g2 = (Graphics2D) g.create();
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g2.setColor(ERROR_COLOR);
      int w = getWidth();
      if (showInvalid)
      {
         // A right triangle in the top-right corner with legs of a third of the height. For
         // example, width 100 and height 24 give size 8 and points (91,0), (99,0), (99,8).
         int size = getHeight() / 3;
         g2.fillPolygon(new int[] { w - 1 - size, w - 1, w - 1 }, new int[] { 0, 0, size }, 3);
      }
      if (errorShown)
      {
         g2.drawRect(0, 0, w - 1, getHeight() - 1);
      }
      g2.dispose();
   }

   private boolean isIconVisible()
   {
      // The search icon shows whenever the search flag is set, and the clear icon only while the
      // document has text.
      return searchField || (clearable && getDocument().getLength() > 0);
   }

   private int getIconSize()
   {
      return getFontMetrics(getFont()).getHeight();
   }

   private Rectangle getIconBounds()
   {
      // super.getInsets leaves out the icon room, so the square sits just inside the border, 1 px
      // from it, inside the space getInsets reserved.
      Insets insets = super.getInsets();
      int size = getIconSize();
      return new Rectangle(getWidth() - insets.right - size - 1, (getHeight() - size) / 2, size, size);
   }

   private void paintIcon(Graphics2D g2, Rectangle r)
   {
      g2.setColor(ICON_COLOR);
      g2.setStroke(new BasicStroke(1.5f));
      int inset = r.width / 4;
      // The glyph follows the current text: a cross while there is text, a magnifier while the
      // field is empty.
      if (getDocument().getLength() > 0)
      {
         // clear icon: a cross
         g2.drawLine(r.x + inset, r.y + inset, r.x + r.width - inset, r.y + r.height - inset);
         g2.drawLine(r.x + inset, r.y + r.height - inset, r.x + r.width - inset, r.y + inset);
      }
      else
      {
         // search icon: a magnifier
         int lens = r.width / 2;
         g2.drawOval(r.x + inset, r.y + inset, lens, lens);
         g2.drawLine(r.x + inset + lens, r.y + inset + lens, r.x + r.width - inset, r.y + r.height - inset);
      }
   }

   private void attachDocument(Document document)
   {
      document.addDocumentListener(handler);
      for (DocumentListener listener : documentListeners)
      {
         document.addDocumentListener(listener);
      }
      // Only a BaseDocument takes a change observer; other documents are not hooked for refusals.
      if (document instanceof BaseDocument)
      {
         ((BaseDocument) document).addDocumentChangeObserver(refusalObserver);
      }
      listenRange(document);
   }

   private void detachDocument(Document document)
   {
      document.removeDocumentListener(handler);
      for (DocumentListener listener : documentListeners)
      {
         document.removeDocumentListener(listener);
      }
      if (document instanceof BaseDocument)
      {
         ((BaseDocument) document).removeDocumentChangeObserver(refusalObserver);
      }
      unlistenRange(document);
   }

   private void listenRange(Document document)
   {
      // Only a RangeValidator on a BaseDocument is hooked, so it hears property changes such as
      // DecimalDocument's "minValue" and "maxValue".
      if (validator instanceof RangeValidator && document instanceof BaseDocument)
      {
         ((BaseDocument) document).addPropertyChangeListener((RangeValidator) validator);
      }
   }

   private void unlistenRange(Document document)
   {
      if (validator instanceof RangeValidator && document instanceof BaseDocument)
      {
         ((BaseDocument) document).removePropertyChangeListener((RangeValidator) validator);
      }
   }

   /**
    * Refuses an empty field.
    */
   private static class MandatoryValidator implements Validatable
   {
      @Override
      public void validate(ValidationContext context) throws InvalidInputException
      {
         // Only a zero length fails; whitespace counts as content.
         if (context.getDocument().getLength() == 0)
         {
            throw new InvalidInputException();
         }
      }
   }

   private class Handler extends MouseAdapter implements FocusListener, PropertyChangeListener,
         DocumentListener, ActionListener
   {
      @Override
      public void focusGained(FocusEvent e)
      {
      }

      @Override
      public void focusLost(FocusEvent e)
      {
         // Temporary losses, such as activating another window, do not trigger validation.
         if (validateOnFocusLost && !e.isTemporary())
         {
            validationController.validate();
            repaint();
         }
      }

      @Override
      public void mousePressed(MouseEvent e)
      {
         if (isEnabled() && isEditable() && getDocument().getLength() > 0 && isOverIcon(e.getPoint()))
         {
            // setText("") fires removeUpdate, which also marks the field dirty.
            setText("");
         }
      }

      @Override
      public void propertyChange(PropertyChangeEvent evt)
      {
         // Moves every hook from the replaced document to the new one so nothing keeps listening
         // to the old document.
         detachDocument((Document) evt.getOldValue());
         attachDocument((Document) evt.getNewValue());
      }

      @Override
      public void insertUpdate(DocumentEvent e)
      {
         dirty = true;
      }

      @Override
      public void removeUpdate(DocumentEvent e)
      {
         dirty = true;
      }

      @Override
      public void changedUpdate(DocumentEvent e)
      {
      }

      @Override
      public void actionPerformed(ActionEvent e)
      {
         errorShown = false;
         repaint();
      }
   }
}
