package com.nokia.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.event.SwingPropertyChangeSupport;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.IconUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.icons.ArrowIcon;
import com.nokia.widgets.icons.IconFactory;
import com.nokia.widgets.text.ValidatableTextComponent;
import com.nokia.widgets.util.ComponentUtil;
import com.nokia.widgets.util.ImageUtils;
import com.nokia.widgets.util.PlatformUtil;
import com.nokia.widgets.util.ResourceStrings;
import com.nokia.widgets.util.ResourceUtil;

public class NokiaLookAndFeel extends MetalLookAndFeel implements KeyEventPostProcessor, PropertyChangeListener {

	public static final String name;

	private static boolean defaultsInstalled;
	private static int currentLevel;

	private static RenderingHints desktopHints;

	// Listeners
	private static PropertyChangeListener defaultsListener;
	private static SwingPropertyChangeSupport changeSupport;

	private static JFrame frame;

	public static boolean fallbackEnabled;

	private static final String[] strings;

	private void putColorDefaults(UIDefaults table) {
		Color baseColor = new Color(242, 145, 48);
		Color primaryColor = new Color(255, 164, 39);
		Color disabledTextColor = new Color(110, 110, 110);
		Color controlFillColor = new Color(244, 117, 0, 15);
		table.putDefaults(new Object[] { strings[1357], primaryColor, strings[1352], baseColor, strings[1372],
				new Color[] { LafUtil.parseColor(strings[1356]), LafUtil.parseColor(strings[1346]) }, strings[1374],
				new Color[] { disabledTextColor, ResourceUtil.getTextColor() }, strings[1368], Integer.valueOf(17), strings[1351],
				Integer.valueOf(8), strings[1383], strings[1355], strings[1345],
				new Color[] { new Color(controlFillColor.getRed(), controlFillColor.getGreen(), controlFillColor.getBlue(), 15),
						new Color(controlFillColor.getRed(), controlFillColor.getGreen(), controlFillColor.getBlue(), 40),
						new Color(controlFillColor.getRed(), controlFillColor.getGreen(), controlFillColor.getBlue(), 80) },
				strings[1362], LafUtil.parseColor(strings[1366]), strings[1370], LafUtil.parseColor(strings[1371]), strings[1369], Palette.accentColor,
				strings[1353], getBlack(), strings[1347], new Color[] { LafUtil.parseColor(strings[1384]), LafUtil.parseColor(strings[1360]) },
				strings[1379], new ColorUIResource(LafUtil.parseColor(strings[1358])), strings[1365],
				LafUtil.withAlpha(LafUtil.parseColor(strings[1361]), 41),
				strings[1380], new Color[] { Color.decode(strings[1350]), Color.decode(strings[1359]) }, strings[1367],
				new ColorUIResource(255, 130, 0),
				strings[1376], new ColorUIResource(LafUtil.parseColor(strings[1378])), strings[1344],
				new ColorUIResource(LafUtil.parseColor(strings[1377])),
				strings[1349], new Color[] { ResourceUtil.getFirstShade(), ResourceUtil.getSecondShade(), ResourceUtil.getThirdShade() }, strings[1348],
				new Color[] { LafUtil.parseColor(strings[1382]), LafUtil.parseColor(strings[1375]) }, strings[1363],
				new Color[] { LafUtil.parseColor(strings[1364]), LafUtil.parseColor(strings[1343]) }, strings[1373], LafUtil.withAlpha(Palette.getDarkColor(), 170),
				strings[1354],
				new Color[] { LafUtil.withAlpha(Palette.getPrimaryColor(), 0x10), LafUtil.withAlpha(Palette.getPrimaryColor(), 0x1e), LafUtil.withAlpha(Palette.getPrimaryColor(), 0x44) },
				strings[1381], getWhite() });
	}

	@Override
	protected void initSystemColorDefaults(UIDefaults table) {
		super.initSystemColorDefaults(table);
		table.put(strings[1396], new ColorUIResource(LafUtil.parseColor(strings[1386])));
		table.put(strings[1398], getCurrentTheme().getControlInfo());
		table.put(strings[1403], Palette.selectionColor);
		table.put(strings[1393], getWhite());
		table.put(strings[1404], getControlInfo());
		table.put(strings[1394], new ColorUIResource(Color.decode(strings[1387])));
		table.put(strings[1408], Palette.controlColor);
		table.put(strings[1401], Palette.getPrimaryColor());
		table.put(strings[1407], Palette.shadowColor);
		table.put(strings[1405], Palette.highlightColor);
		table.put(strings[1399], Palette.getSecondaryColor());
		table.put(strings[1402], getWhite());
		table.put(strings[1388], Palette.menuColor);
		table.put(strings[1391], Palette.getInactiveColor());
		table.put(strings[1406], Palette.windowColor);
		table.put(strings[1389], Palette.textColor);
		table.put(strings[1400], Palette.getDarkColor());
		table.put(strings[1390], PlatformUtil.isDarkForeground() ? getBlack() : getWhite());
		table.put(strings[1397], getCurrentTheme().getControlInfo());
		table.put(strings[1392], new ColorUIResource(LafUtil.parseColor(strings[1395])));
	}

	protected void installIconDefaults() {
		Object[] icons = { strings[1243], new ArrowIcon(16, 6, getFocusColor(), 7), strings[1242],
				new ArrowIcon(16, 6, getFocusColor(), 3), strings[1239], IconFactory.createDefaultIcon(), strings[1238],
				DefaultIcons.createIcon(strings[1244], strings[1245], strings[1247]), strings[1240], LafUtil.loadIcon(strings[1248]),
				strings[1250], makeIcon(getClass(), strings[1249]), strings[1241], makeIcon(getClass(), strings[1246]),
				strings[1251], IconFactory.createAlternateIcon() };
		UIDefaults table = UIManager.getDefaults();
		if (table != null) {
			table.putDefaults(icons);
		}
	}

	protected PropertyChangeListener getDefaultsListener() {
		if (defaultsListener == null) {
			defaultsListener = new DefaultsRefreshListener();
		}
		return defaultsListener;
	}

	public static void addChangeListener(PropertyChangeListener changeListener) {
		if (changeSupport != null) {
			changeSupport.addPropertyChangeListener(changeListener);
		}
	}

	public static void removeChangeListener(PropertyChangeListener changeListener) {
		if (changeSupport != null) {
			changeSupport.removePropertyChangeListener(changeListener);
		}
	}

	public static Color[] createAlphaColors(int min, int step, int total) {
		Color[] altColors = new Color[total];
		for (int idx = 0; idx < altColors.length; idx++) {
			altColors[idx] = new Color(0x00, 0x00, 0x00, min + (idx * step));
		}
		return altColors;
	}

	@Override
	public Icon getDisabledSelectedIcon(JComponent component, Icon icon) {
		return getDisabledIcon(component, icon);
	}

	@Override
	public Icon getDisabledIcon(JComponent component, Icon icon) {
		if (icon == null) {
			return null;
		}

		if (icon.getIconHeight() > 0 && icon.getIconWidth() > 0) {

			Image img = null;
			if (icon instanceof ImageIcon) {
				img = ((ImageIcon) icon).getImage();
			} else {
				img = ImageUtils.toImage(component, icon);
			}

			FilteredImageSource src = new FilteredImageSource(img.getSource(), new BrightnessFilter(180, 245));
			img = Toolkit.getDefaultToolkit().createImage(src);
			return new IconUIResource(new ImageIcon(img));
		}
		return icon;
	}

	/**
	 * Provide some sound as well as visual feedback on a 'beep'.
	 * 
	 * @param component
	 *            the component that caused the error
	 */
	@Override
	public void provideErrorFeedback(Component component) {
		if (component instanceof ValidatableTextComponent) {
			((ValidatableTextComponent) component).showError();
			Toolkit.getDefaultToolkit().beep();
			return;
		}

		if (component instanceof JSpinner) {
			JSpinner spinner = (JSpinner) component;
			if (!(spinner.getEditor() instanceof JSpinner.DefaultEditor)) {
				return;
			}
			JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor) spinner.getEditor();
			if (!(editor.getTextField() instanceof ValidatableTextComponent)) {
				return;
			}
			((ValidatableTextComponent) editor.getTextField()).showError();
			Toolkit.getDefaultToolkit().beep();
			return;
		}

		super.provideErrorFeedback(component);
	}

	private static class FilteredFocusTraversalPolicy extends LayoutFocusTraversalPolicy {
		private boolean fetchingDefault = false;
		private static final String[] keys = { "", "" };

		@Override
		public Component getDefaultComponent(Container container) {
			fetchingDefault = true;
			Component component = super.getDefaultComponent(container);
			fetchingDefault = false;
			return component;
		}

		@Override
		protected boolean accept(Component component) {
			if (component instanceof JComponent) {
				JComponent jComponent = (JComponent) component;
				// Skip if focus is disabled or the component is excluded by ComponentUtil
				if (Boolean.FALSE.equals(jComponent.getClientProperty(keys[1]))
						|| (ComponentUtil.isExcludedFromFocus(jComponent))) {
					return false;
				}
				// Skip components flagged this way only while looking for the default
				// component, not while cycling through components
				if (fetchingDefault && (Boolean.TRUE.equals(jComponent.getClientProperty(keys[0])))) {
					return false;
				}

			}
			return super.accept(component);
		}

	}

	protected class DefaultsRefreshListener implements PropertyChangeListener {
		private static final String uiKey = "";

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Reinstall the icon defaults unless the current value is still a UI resource
			if (UIManager.get(uiKey) instanceof UIResource) {
				return;
			}
			installIconDefaults();
		}

	}

	private static class BrightnessFilter extends RGBImageFilter {
		private float offset;
		private float scale;

		BrightnessFilter(int phase, int amplitude) {
			canFilterIndexColorModel = true;
			offset = phase;
			scale = (amplitude - phase) / 255.0F;
		}

		@Override
		public int filterRGB(int x, int y, int rgb) {
			int r = (rgb >> 16) & 0xFF;
			int g = (rgb >> 8) & 0xFF;
			int b = (rgb >> 0) & 0xFF;
			float lum = 0.2125F * r + 0.7154F * g + 0.0721F * b + 0.5F;
			int l = Math.min(255, (int) (lum * scale + offset));
			return (rgb & 0xff000000) | (l << 16) | (l << 8) | l;
		}
	}

	@Override
	public boolean postProcessKeyEvent(KeyEvent e) {
		if (!e.isConsumed() && (e.getSource() instanceof JTable)) {
			JTable jt = (JTable) e.getSource();
			if (jt.isVisible() && jt.isEditing() && jt.isFocusOwner()) {
				if (!Boolean.FALSE.equals(jt.getClientProperty(strings[1]))) {
					// Forward the key event to the actual editing component
					JComponent jc = (JComponent) jt.getEditorComponent();
					if (jc instanceof JComboBox) {
						JComboBox combo = (JComboBox) jc;
						if (!combo.isEditable()) {
							return false;
						}
						Component c = combo.getEditor().getEditorComponent();
						if (c == null) {
							return false;
						}
						KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(c, e);
						return false;
					}
					if (jc instanceof JSpinner) {
						jc = ((JSpinner) jc).getEditor();
						if (jc instanceof JSpinner.DefaultEditor) {
							JTextField tf = ((JSpinner.DefaultEditor) jc).getTextField();
							KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(
									tf, e);
							return false;
						}
						if (jc instanceof JTextField) {
							JTextField tf = (JTextField) jc;
							KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(
									tf, e);
						}
					}
					return false;
				}
				return false;
			}
		}
		return false;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if ((strings[1233]).equals(evt.getPropertyName()) && evt.getNewValue() == this) {
			try {
				String levelValue = System.getProperty(strings[1234]);
				if (levelValue != null) {
					setFontSizeDelta(Integer.valueOf(levelValue).intValue());
				}
			} catch (Exception e) {
				// a malformed value is ignored
			}
			return;
		}
		if ((strings[1235]).equals(evt.getPropertyName())) {
			loadDesktopHints();
		}
	}

	private static void loadDesktopHints() {
		Object o = Toolkit.getDefaultToolkit().getDesktopProperty(strings[1409]);
		if (o instanceof Map && PlatformUtil.useDesktopHints()) {
			desktopHints.clear();
			desktopHints.putAll((Map<?, ?>) o);
		}
	}

	private static void fireLevelChanged(int oldValue) {
		if (changeSupport != null) {
			changeSupport.firePropertyChange(strings[1385], oldValue, currentLevel);
		}
	}

	private void loadResourceProperties() {
		try {
			InputStream inputStream = ResourceStrings.class.getResourceAsStream(strings[1237]);
			Properties properties = new Properties();
			properties.load(inputStream);
			inputStream.close();
			ResourceStrings.setProperties(properties);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
