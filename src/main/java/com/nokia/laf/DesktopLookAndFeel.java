package com.nokia.laf;

import static com.nokia.laf.util.LafUtils.parseColor;
import static com.nokia.laf.util.LafUtils.translucentBlack;
import static com.nokia.laf.util.LafUtils.withAlpha;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.KeyEventPostProcessor;
import java.awt.image.RGBImageFilter;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.UIDefaults;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.DimensionUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.IconUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.metal.MetalLookAndFeel;

import com.nokia.laf.borders.CellBorder;
import com.nokia.laf.borders.FieldBorder;
import com.nokia.laf.borders.FlatButtonBorder;
import com.nokia.laf.borders.FocusBorder;
import com.nokia.laf.borders.PaddedBorder;
import com.nokia.laf.borders.PanelBorder;
import com.nokia.laf.borders.RoundedBorder;
import com.nokia.laf.borders.ScrollPaneBorder;
import com.nokia.laf.borders.SeparatorBorder;
import com.nokia.laf.borders.ShadowBorder;
import com.nokia.laf.borders.TabBorder;
import com.nokia.laf.borders.ToggleButtonBorder;
import com.nokia.laf.painters.FillPainter;
import com.nokia.laf.painters.GradientPainter;
import com.nokia.laf.scrollbar.ScrollBarDefaults;
import com.nokia.laf.table.HeaderFilterPanel;
import com.nokia.laf.util.LafUtils;
import com.nokia.widgets.WidgetBorders;
import com.nokia.widgets.icons.CenteredIcon;
import com.nokia.widgets.icons.EmptyIcon;
import com.nokia.widgets.icons.SpinnerIcon;
import com.nokia.widgets.icons.StockIcons;
import com.nokia.widgets.util.Appearance;
import com.nokia.widgets.util.UiResources;

public class DesktopLookAndFeel extends MetalLookAndFeel implements KeyEventPostProcessor, PropertyChangeListener {
	public static final String name;
	private static boolean defaultsInstalled;
	private static int currentLevel;
	private static PropertyChangeListener defaultsListener;
	private static JFrame frame;
	public static boolean fallbackEnabled;
	private static final String[] strings;

	@Override
	protected void initComponentDefaults(UIDefaults defaults) {
		boolean retainFallback = fallbackEnabled;
		super.initComponentDefaults(defaults);

		Icon collapsedIcon = DefaultIcons.collapsedIcon();
		InsetsUIResource smallInsets = new InsetsUIResource(3, 0, 4, 2);
		InsetsUIResource narrowInsets = new InsetsUIResource(0, 0, 0, 2);

		Border primaryBorder = ThemeValues.primaryBorder();
		Border secondaryBorder = ThemeValues.secondaryBorder();
		Border tertiaryBorder = ThemeValues.tertiaryBorder();

		Icon arrowIcon = DefaultIcons.arrowIcon();
		ShadowBorder shadowBorder = new ShadowBorder();
		Border quaternaryBorder = ThemeValues.quaternaryBorder();

		EmptyIcon nullIcon = new EmptyIcon(16, 16);

		UIDefaults.ActiveValue uiresourceNoFocusCellRendererValue = new UIDefaults.ActiveValue() {
			@Override
			public Object createValue(UIDefaults table) {
				return new CellRenderers.NoFocusCellRendererUIResource();
			}
		};

		BorderUIResource buttonBorder = new BorderUIResource(BorderFactory.createCompoundBorder(new RoundedBorder(),
				BorderFactory.createEmptyBorder(3, 5, 2, 5)));

		Color[] darkGradient = { parseColor(strings[232]), parseColor(strings[492]) };
		Color[] mediumGradient = { parseColor(strings[257]), parseColor(strings[58]) };
		Color[] lightGradient = { parseColor(strings[106]), parseColor(strings[502]) };
		Color[] selectableGradient = { parseColor(strings[384]), parseColor(strings[1025]) };

		Color[] selectableBorder = { new ColorUIResource(238, 238, 238), new ColorUIResource(232, 232, 232) };
		Color[] sunkenBorder = selectableBorder;

		ColorUIResource whiteResource = new ColorUIResource(255, 255, 255);
		Color[] embossedGradient = { parseColor(strings[761]), parseColor(strings[319]) };

		Color[] transientDarkGradient = darkGradient;
		Color[] transientMediumGradient = mediumGradient;
		Color[] transientLightGradient = embossedGradient;

		Color[] buttonGradient = { new ColorUIResource(244, 244, 244), new ColorUIResource(234, 234, 234),
				new ColorUIResource(218, 218, 218), new ColorUIResource(213, 213, 213) };
		Color[] buttonHighlightGradient = { whiteResource, whiteResource, new ColorUIResource(242, 242, 242),
				new ColorUIResource(237, 237, 237) };
		Color[] buttonFocusedGradient = { new ColorUIResource(204, 204, 204), new ColorUIResource(200, 200, 200),
				new ColorUIResource(180, 180, 180), new ColorUIResource(176, 176, 176) };
		Color[] buttonPressedGradient = { new ColorUIResource(249, 249, 249), new ColorUIResource(235, 235, 235),
				new ColorUIResource(218, 218, 218), new ColorUIResource(208, 208, 208) };
		Color[] toggleGradient = { whiteResource, whiteResource, new ColorUIResource(242, 242, 242),
				new ColorUIResource(234, 234, 234) };
		Color[] toggleFocusedGradient = { new ColorUIResource(214, 214, 214), new ColorUIResource(200, 200, 200),
				new ColorUIResource(180, 180, 180), new ColorUIResource(174, 174, 174) };
		Color[] togglePressedGradient = { new ColorUIResource(248, 248, 248), new ColorUIResource(235, 235, 235),
				new ColorUIResource(218, 218, 218), new ColorUIResource(211, 211, 211) };
		Color[] toggleHighlightGradient = { whiteResource, whiteResource, new ColorUIResource(242, 242, 242),
				new ColorUIResource(235, 235, 235) };

		Color[] pressedBorderDark = { new ColorUIResource(190, 217, 253), new ColorUIResource(139, 172, 245) };
		Color[] pressedBorderLight = { new ColorUIResource(210, 226, 248), new ColorUIResource(183, 202, 244) };
		Color[] tipGradient = { new ColorUIResource(255, 240, 0), new ColorUIResource(253, 213, 146) };

		Color[] shadowGradient = { new ColorUIResource(167, 166, 191), new ColorUIResource(254, 254, 254) };

		Color[] accentColors = { Palette.accentColor(), Palette.accentColor(), Palette.accentColor(),
				Palette.accentColor() };

		Color[] tintsGradient = new Color[] { new Color(248, 248, 248, 222), new Color(205, 225, 250, 222),
				new Color(205, 225, 250, 222), new Color(205, 225, 250, 222) };
		Color[] softEffectGradient = { new ColorUIResource(211, 211, 223), whiteResource };
		ImageIcon logoIcon = new ImageIcon(DesktopLookAndFeel.class.getResource(strings[453]));
		InsetsUIResource paddedInsets = new InsetsUIResource(4, 5, 3, 5);

		ColorUIResource systemTextColor = null;
		try {
			Color s = parseColor(System.getProperty(strings[359]));
			if (s != null) {
				systemTextColor = new ColorUIResource(s);
			}
		} catch (Exception e) {
			// left unset; the theme's system text color is used instead
		}

		Color[] alphaWhite = createAlphaColors(6, 9, 7);

		Color[] focusColors = new Color[] { new Color(0, 0, 0, 4), new Color(0, 0, 0, 6), new Color(0, 0, 0, 12) };

		ColorUIResource ui = new ColorUIResource(parseColor(strings[338]));

		Color focusColor = parseColor(strings[75]);
		ColorUIResource selectedTextColor = new ColorUIResource(parseColor(strings[112]));
		Color[] gradients = new Color[] { translucentBlack(5), translucentBlack(15), translucentBlack(26),
				translucentBlack(37), translucentBlack(48), translucentBlack(60), translucentBlack(75),
				translucentBlack(92) };

		List<Color> list = Arrays.asList(createAlphaColors(7, 9, 8));
		Collections.reverse(list);
		Color[] shadowColors = (Color[]) list.toArray(new Color[gradients.length]);
		Color[] alphaGradients = (Color[]) list.subList(4, list.size()).toArray(new Color[4]);

		Color translucentWhite = new Color(255, 255, 255, 170);
		Color borderGradientStart = new Color(235, 236, 239, 185);
		Color borderGradientEnd = new Color(229, 230, 232, 185);

		Color dropShadowStart = new Color(216, 217, 219, 185);
		Color dropShadowEnd = new Color(196, 196, 199, 185);
		Color dropShadowAlpha = new Color(183, 183, 186, 185);

		ColorUIResource focusColorFirstSelected = new ColorUIResource(parseColor(strings[415]));

		Color[] pressedSequenceColors = createAlphaColors(42, -4, 10);

		UIDefaults.ActiveValue ui2 = new UIDefaults.ActiveValue() {
			@Override
			public Object createValue(UIDefaults table) {
				return new HeaderFilterPanel();
			}
		};

		Color[] gradient46 = new Color[] { parseColor(strings[1046]), parseColor(strings[1123]) };

		final ColorUIResource componentSelectionBackground = new ColorUIResource(parseColor(strings[840]));

		final PanelBorder ui4 = new PanelBorder();
		final ColorUIResource defaultdDesktopColor = Appearance.isDark() ? getBlack() : getWhite();
		final ColorUIResource uiw = defaultdDesktopColor;
		final ColorUIResource defaultTextColor = systemTextColor != null ? systemTextColor : getSystemTextColor();

		// Key/value pairs for the defaults table; a null value clears the key.
		Object[] defaultValues = new Object[] {
				strings[714], ThemeValues.popupMenuBorder(),
				strings[63], 9,
				strings[923], 0,
				strings[824], ThemeValues.menuItemBorder(),
				strings[610], Palette.headerFont,
				strings[1219], Palette.boldFont,
				strings[1042], Palette.defaultFont,
				strings[602], Palette.smallFont,
				strings[34], Palette.textColor(),
				strings[962], Boolean.TRUE,
				strings[691], getFocusColor(),
				strings[1010], getFocusColor(),
				strings[1056], 7,
				strings[624], Palette.primaryColor(),
				strings[1037], Palette.selectionColor,
				strings[171], new ColorUIResource(parseColor(strings[737])),
				strings[741], new ColorUIResource(parseColor(strings[108])),
				strings[373], new ColorUIResource(parseColor(strings[1097])),
				strings[1067], new ColorUIResource(parseColor(strings[403])),
				strings[146], new Color[] { Color.decode(strings[554]), Color.decode(strings[877]) },
				strings[432], new ColorUIResource(withAlpha(Color.decode(strings[587]), 116)),
				strings[1064], new ColorUIResource(withAlpha(Color.decode(strings[48]), 74)),
				strings[868], new ColorUIResource(parseColor(strings[1200])),
				strings[435], darkGradient,
				strings[321], darkGradient,
				strings[702], mediumGradient,
				strings[1003], selectableGradient,
				strings[472], new Color[] { parseColor(strings[456]), parseColor(strings[539]) },
				strings[1228], lightGradient,
				strings[568], selectableBorder,
				strings[248], sunkenBorder,
				strings[780], new Color[] { parseColor(strings[249]), parseColor(strings[414]) },
				strings[762], new ColorUIResource(parseColor(strings[6])),
				strings[683], new InsetsUIResource(6, 18, 6, 18),
				strings[1147], new InsetsUIResource(9, 22, 9, 22),
				strings[408], new InsetsUIResource(4, 13, 4, 13),
				strings[126], new InsetsUIResource(6, 8, 6, 18),
				strings[1230], new InsetsUIResource(9, 12, 9, 22),
				strings[41], new InsetsUIResource(4, 3, 4, 12),
				strings[684], new InsetsUIResource(7, 7, 7, 7),
				strings[884], new InsetsUIResource(3, 3, 3, 3),
				strings[875], Palette.stripeColor(),
				strings[230], new Color[] { withAlpha(Palette.primaryColor(), 16), withAlpha(Palette.primaryColor(), 30),
						withAlpha(Palette.primaryColor(), 68) },
				strings[1078], new Color[] { new Color(0, 0, 0, 8), new Color(0, 0, 0, 14), new Color(0, 0, 0, 37) },
				strings[174], new Color[] { new Color(0, 0, 0, 8), new Color(0, 0, 0, 28) },
				strings[264], new Color[] { new Color(0, 0, 0, 0), new Color(0, 0, 0, 20) },
				strings[583], new Color[] { withAlpha(Palette.primaryColor(), 16), withAlpha(Palette.primaryColor(), 55) },
				strings[437], new Color[] { new Color(0, 0, 0, 7), new Color(0, 0, 0, 14), new Color(0, 0, 0, 28) },
				strings[282], new Color[] { new Color(0, 0, 0, 6), new Color(0, 0, 0, 16), new Color(0, 0, 0, 32) },
				strings[599], new Color[] { new Color(255, 255, 255, 255), parseColor(strings[1178]) },
				strings[376], new Color[] { parseColor(strings[535]), parseColor(strings[1114]) },
				strings[26], new ColorUIResource(parseColor(strings[518])),
				strings[770], Color.decode(strings[808]),
				strings[407], Color.decode(strings[1044]),
				strings[1152], Color.decode(strings[950]),
				strings[1017], new Color[] { getWhite(), Color.decode(strings[674]) },
				strings[706], new Color[] { new Color(244, 117, 0, 60), new Color(244, 117, 0, 80),
						new Color(244, 117, 0, 100) },
				strings[388], new ColorUIResource(244, 244, 244),
				strings[1156], new ColorUIResource(parseColor(strings[109])),
				strings[689], new ColorUIResource(parseColor(strings[635])),
				strings[721], parseColor(strings[1126]),
				strings[1120], Palette.primaryColor(),
				strings[233], withAlpha(Palette.primaryColor(), 100),
				strings[43], parseColor(strings[1027]),
				strings[1099], borderGradientStart,
				strings[204], borderGradientEnd,
				strings[771], dropShadowStart,
				strings[648], dropShadowEnd,
				strings[179], dropShadowAlpha,
				strings[1073], parseColor(strings[120]),
				strings[1175], new Color[] { parseColor(strings[28]), parseColor(strings[699]), parseColor(strings[241]),
						parseColor(strings[405]), parseColor(strings[1209]), parseColor(strings[130]) },
				strings[454], parseColor(strings[184]),
				strings[400], parseColor(strings[470]),
				strings[588], parseColor(strings[371]),
				strings[125], parseColor(strings[763]),
				strings[616], parseColor(strings[267]),
				strings[307], parseColor(strings[11]),
				strings[133], parseColor(strings[1077]),
				strings[652], parseColor(strings[848]),
				strings[603], parseColor(strings[886]),
				strings[574], translucentWhite,
				strings[61], pressedBorderDark,
				strings[1206], pressedBorderLight,
				strings[641], ThemeValues.buttonBorder(),
				strings[95], 0,
				strings[468], ThemeValues.toggleButtonBorder(),
				strings[531], getFocusColor(),
				strings[960], getFocusColor(),
				strings[444], new Color[] { Color.decode(strings[1165]), Color.decode(strings[1068]) },
				strings[883], new InsetsUIResource(6, 19, 6, 19),
				strings[745], new InsetsUIResource(4, 13, 4, 13),
				strings[589], new InsetsUIResource(6, 10, 6, 5),
				strings[997], new InsetsUIResource(3, 5, 3, 5),
				strings[842], new InsetsUIResource(7, 7, 7, 7),
				strings[304], new InsetsUIResource(3, 3, 3, 3),
				strings[955], new InsetsUIResource(6, 19, 6, 19),
				strings[551], new InsetsUIResource(3, 13, 3, 13),
				strings[566], new InsetsUIResource(8, 8, 8, 8),
				strings[828], new InsetsUIResource(3, 3, 3, 3),
				strings[1021], new Color[] { parseColor(strings[673]), parseColor(strings[861]) },
				strings[1026], mediumGradient,
				strings[712], lightGradient,
				strings[947], new Color[] { parseColor(strings[1139]), parseColor(strings[913]) },
				strings[200], selectableGradient,
				strings[846], selectableBorder,
				strings[595], new Color[] { parseColor(strings[1166]), parseColor(strings[908]) },
				strings[927], new Color[] { parseColor(strings[627]), parseColor(strings[44]) },
				strings[218], new ColorUIResource(parseColor(strings[940])),
				strings[227], lightGradient,
				strings[1084], new ColorUIResource(parseColor(strings[1145])),
				strings[293], new ColorUIResource(parseColor(strings[522])),
				strings[325], 7,
				strings[580], ThemeValues.textFieldBorder(),
				strings[1104], new InsetsUIResource(6, 9, 6, 10),
				strings[173], new InsetsUIResource(2, 5, 1, 6),
				strings[999], new ColorUIResource(parseColor(strings[266])),
				strings[33], new ColorUIResource(parseColor(strings[787])),
				strings[795], Palette.separatorColor(),
				strings[53], new ColorUIResource(parseColor(strings[977])),
				strings[730], new ColorUIResource(parseColor(strings[318])),
				strings[620], lightGradient,
				strings[29], new Color[] { parseColor(strings[169]), parseColor(strings[255]) },
				strings[860], new ColorUIResource(parseColor(strings[698])),
				strings[161], new ColorUIResource(parseColor(strings[1110])),
				strings[785], new ColorUIResource(parseColor(strings[451])),
				strings[491], new ColorUIResource(parseColor(strings[565])),
				strings[337], new Color[] { parseColor(strings[661]), parseColor(strings[1157]) },
				strings[247], new Color[] { parseColor(strings[1201]), parseColor(strings[951]) },
				strings[564], new Color[] { parseColor(strings[694]), parseColor(strings[324]) },
				strings[1226], new Color[] { parseColor(strings[668]), parseColor(strings[272]) },
				strings[196], Palette.tabFont,
				strings[952], Palette.titleFont,
				strings[1144], new ColorUIResource(parseColor(strings[16])),
				strings[263], new Color[] { parseColor(strings[160]), parseColor(strings[386]) },
				strings[867], mediumGradient,
				strings[542], new Dimension(24, 24),
				strings[331], DefaultIcons.dragHandleIcon(),
				strings[346], Palette.labelFont,
				strings[186], Color.decode(strings[887]),
				strings[643], Color.decode(strings[103]),
				strings[1170], Color.WHITE,
				strings[150], BorderFactory.createEmptyBorder(1, 2, 1, 2),
				strings[262], getBlack(),
				strings[1185], 8,
				strings[402], DefaultIcons.openIcon(),
				strings[280], DefaultIcons.closedIcon(),
				strings[379], new BorderUIResource.CompoundBorderUIResource(new FieldBorder(),
						new BasicBorders.MarginBorder()),
				strings[578], smallInsets,
				strings[926], narrowInsets,
				strings[558], null,
				strings[1031], 10,
				strings[469], collapsedIcon,
				strings[857], DefaultIcons.expandedIcon(),
				strings[1058], new BorderUIResource.CompoundBorderUIResource(new FieldBorder(),
						new BasicBorders.MarginBorder()),
				strings[1066], smallInsets,
				strings[579], narrowInsets,
				strings[863], new EmptyBorder(4, 4, 2, 0) {
					@Override
					public void paintBorder(Component component, Graphics g, int x, int y, int w, int h) {
						applyRenderingHints(g);
					}
				},
				strings[62], new FontUIResource(Palette.baseFont.deriveFont(16f)),
				strings[832], Palette.defaultFont,
				strings[733], new FontUIResource(Palette.baseFont.deriveFont(20f)),
				strings[489], Palette.largeFont,
				strings[284], new Color[] { getWhite(), new Color(255, 255, 255, 89) },
				strings[767], new Color[] { parseColor(strings[288]), new Color(255, 255, 255) },
				strings[1014], new Color[] { getWhite(), Color.decode(strings[909]) },
				strings[25], null,
				strings[1087], null,
				strings[838], false,
				strings[750], 4,
				strings[1205], Palette.smallFont,
				strings[226], Palette.smallBoldFont,
				strings[1204], Palette.smallBoldFont,
				strings[1186], Palette.boldFont,
				strings[720], Palette.italicFont,
				strings[638], Palette.headerFont,
				strings[170], new BorderUIResource.EmptyBorderUIResource(20, 20, 20, 20),
				strings[799], 17,
				strings[973], new ColorUIResource(parseColor(strings[644])),
				strings[145], new ColorUIResource(parseColor(strings[1065])),
				strings[819], new Color[] { parseColor(strings[1207]), parseColor(strings[744]) },
				strings[32], new Color[] { parseColor(strings[49]), parseColor(strings[192]) },
				strings[817], new Color[] { parseColor(strings[27]), parseColor(strings[885]) },
				strings[794], Palette.textColor(),
				strings[1109], Palette.hintColor,
				strings[208], getWhite(),
				strings[294], getControlShadow(),
				strings[357], Palette.textColor(),
				strings[870], Palette.boldFont,
				strings[153], Palette.headerFont,
				strings[254], parseColor(strings[60]),
				strings[463], parseColor(strings[922]),
				strings[829], new ColorUIResource(parseColor(strings[936])),
				strings[807], new ColorUIResource(parseColor(strings[634])),
				strings[482], new DimensionUIResource(12, 12),
				strings[1215], ui,
				strings[246], getControl(),
				strings[779], Palette.mutedColor,
				strings[136], Palette.boldFont,
				strings[615], Palette.headerFont,
				strings[821], getFocusColor(),
				strings[368], Palette.textColor(),
				strings[15], new ColorUIResource(parseColor(strings[459])),
				strings[729], Palette.disabledTextColor(),
				strings[1053], Palette.disabledColor,
				strings[1122], Palette.disabledTextColor(),
				strings[261], ui,
				strings[709], new Color[] { parseColor(strings[703]), parseColor(strings[760]) },
				strings[315], Palette.smallBoldFont,
				strings[467], Palette.boldFont,
				strings[394], Palette.disabledTextColor(),
				strings[73], Palette.headerFont,
				strings[99], buttonGradient,
				strings[658], buttonHighlightGradient,
				strings[878], buttonFocusedGradient,
				strings[80], buttonPressedGradient,
				strings[856], toggleGradient,
				strings[281], toggleFocusedGradient,
				strings[341], new Color[] { parseColor(strings[509]), parseColor(strings[958]) },
				strings[567], 4,
				strings[605], 4,
				strings[716], Boolean.FALSE,
				strings[336], parseColor(strings[664]),
				strings[24], new Color[] { new Color(255, 255, 255, 255), parseColor(strings[773]) },
				strings[1229], Boolean.TRUE,
				strings[1063], new ScrollPaneBorder(),
				strings[333], new ScrollBarDefaults(),
				strings[345], new BorderUIResource(BorderFactory.createEmptyBorder()),
				strings[214], new Color[] { parseColor(strings[980]), parseColor(strings[452]) },
				strings[1222], parseColor(strings[113]),
				strings[647], parseColor(strings[517]),
				strings[1176], createAlphaColors(10, 16, 4),
				strings[372], new Color[] { parseColor(strings[782]), parseColor(strings[234]) },
				strings[1168], ui2,
				strings[115], ThemeValues.tableHeaderBorder(),
				strings[330], gradients,
				strings[140], shadowColors,
				strings[917], alphaGradients,
				strings[890], focusColorFirstSelected,
				strings[1060], parseColor(strings[914]),
				strings[1138], getWhite(),
				strings[78], focusColorFirstSelected,
				strings[1070], 8,
				strings[1158], tertiaryBorder,
				strings[35], getControlTextFont(),
				strings[678], paddedInsets,
				strings[718], Palette.baseFont,
				strings[420], new ColorUIResource(Color.decode(strings[335])),
				strings[1080], new ColorUIResource(Color.decode(strings[487])),
				strings[97], "+",
				strings[461], getWhite(),
				strings[412], new ColorUIResource(141, 174, 245),
				strings[205], new ColorUIResource(parseColor(strings[515])),
				strings[1000], new ColorUIResource(123, 165, 225),
				strings[190], new ColorUIResource(19, 43, 78),
				strings[772], new ColorUIResource(123, 165, 225),
				strings[1102], new ColorUIResource(parseColor(strings[982])),
				strings[483], nullIcon,
				strings[1023], focusColorFirstSelected,
				strings[697], 8,
				strings[274], getWhite(),
				strings[101], arrowIcon,
				strings[873], tertiaryBorder,
				strings[987], getControlTextFont(),
				strings[375], paddedInsets,
				strings[806], Palette.defaultFont,
				strings[395], Palette.defaultFont,
				strings[134], focusColorFirstSelected,
				strings[503], 8,
				strings[575], getWhite(),
				strings[903], DefaultIcons.checkIcon(),
				strings[569], tertiaryBorder,
				strings[231], getControlTextFont(),
				strings[1140], paddedInsets,
				strings[1127], Palette.defaultFont,
				strings[1076], Palette.defaultFont,
				strings[550], focusColorFirstSelected,
				strings[941], ThemeValues.toolTipBorder(),
				strings[802], new InsetsUIResource(4, 3, 3, 3),
				strings[473], -1,
				strings[862], 0,
				strings[628], -5,
				strings[396], Boolean.TRUE,
				strings[590], getControlTextFont(),
				strings[225], nullIcon,
				strings[339], DefaultIcons.radioIcon(),
				strings[201], Palette.primaryColor(),
				strings[296], getWhite(),
				strings[102], getWhite(),
				strings[1004], ThemeValues.comboBoxBorder(),
				strings[984], Palette.textColor(),
				strings[211], Palette.secondaryTextColor,
				strings[812], parseColor(strings[1108]),
				strings[667], getWhite(),
				strings[562], new ColorUIResource(gradient46[0]),
				strings[300], ThemeValues.spinnerBorder(),
				strings[540], new DimensionUIResource(19, 6),
				strings[433], Boolean.TRUE,
				strings[788], new ColorUIResource(245, 240, 171),
				strings[618], selectedTextColor,
				strings[1129], new ColorUIResource(parseColor(strings[1036])),
				strings[851], primaryBorder,
				strings[406], new InsetsUIResource(4, 6, 4, 8),
				strings[617], new InsetsUIResource(1, 3, 1, 3),
				strings[690], new InsetsUIResource(0, 3, 1, 6),
				strings[369], new ColorUIResource(parseColor(strings[390])),
				strings[1137], new ColorUIResource(parseColor(strings[1069])),
				strings[637], Palette.headerFont,
				strings[1188], new ColorUIResource(parseColor(strings[1038])),
				strings[1193], Palette.labelFont,
				strings[1210], new ColorUIResource(parseColor(strings[932])),
				strings[240], new ColorUIResource(parseColor(strings[244])),
				strings[1040], new Color[] { parseColor(strings[859]), parseColor(strings[715]) },
				strings[236], new ColorUIResource(parseColor(strings[98])),
				strings[584], Boolean.FALSE,
				strings[581], new IconUIResource(logoIcon),
				strings[79], tipGradient,
				strings[893], getFocusColor(),
				strings[526], new ColorUIResource(parseColor(strings[751])),
				strings[286], new ColorUIResource(parseColor(strings[1149])),
				strings[1181], new UIDefaults.LazyInputMap(new Object[] {
						strings[71], strings[121],
						strings[74], strings[1151],
						strings[351], strings[836],
						strings[455], strings[976],
						strings[1071], strings[23],
						strings[869], strings[216],
						strings[688], strings[1214],
						strings[928], strings[17],
						strings[13], strings[722],
						strings[632], strings[90],
						strings[966], strings[758],
						strings[1208], strings[1089],
						strings[625], strings[85],
						strings[259], strings[949],
						strings[22], strings[96],
						strings[69], strings[322],
						strings[350], strings[753],
						strings[31], strings[931],
						strings[50], strings[1216],
						strings[172], strings[86],
						strings[523], strings[1061],
						strings[162], strings[991],
						strings[498], strings[127],
						strings[1019], strings[576],
						strings[654], strings[728],
						strings[841], strings[833],
						strings[81], strings[534],
						strings[657], strings[347]
				}),
				strings[649], new Color[] { parseColor(strings[707]) },
				strings[128], new Color[] { parseColor(strings[830]) },
				strings[137], new ColorUIResource(parseColor(strings[228])),
				strings[1112], new ColorUIResource(parseColor(strings[852])),
				strings[681], new InsetsUIResource(3, 6, 4, 6),
				strings[311], new ColorUIResource(parseColor(strings[440])),
				strings[747], secondaryBorder,
				strings[834], new InsetsUIResource(3, 6, 4, 6),
				strings[942], new InsetsUIResource(0, 3, 1, 6),
				strings[129], primaryBorder,
				strings[775], Palette.menuFont,
				strings[385], Palette.headerFont,
				strings[4], getFocusColor(),
				strings[438], selectedTextColor,
				strings[665], new FocusBorder(),
				strings[901], Boolean.TRUE,
				strings[623], getFocusColor(),
				strings[561], new ColorUIResource(parseColor(strings[1153])),
				strings[1116], new InsetsUIResource(1, 0, 3, 2),
				strings[672], Palette.boldFont,
				strings[242], true,
				strings[1182], new ColorUIResource(Color.decode(strings[151])),
				strings[445], new ColorUIResource(Color.decode(strings[47])),
				strings[313], new ColorUIResource(Color.decode(strings[177])),
				strings[845], Palette.successColor,
				strings[1015], Palette.warningColor,
				strings[918], parseColor(strings[1155]),
				strings[723], parseColor(strings[963]),
				strings[710], parseColor(strings[421]),
				strings[607], uiw,
				strings[287], new CompoundBorder(new FlatButtonBorder(), new BasicBorders.MarginBorder()),
				strings[813], new CompoundBorder(new PaddedBorder(8, 8, 8, 8), null),
				strings[680], ThemeValues.viewportBorder(),
				strings[810], new Insets(0, 1, 0, 4),
				strings[1020], transientDarkGradient,
				strings[265], transientMediumGradient,
				strings[1220], transientLightGradient,
				strings[1079], new Color[] { new Color(0, 0, 0, 8), new Color(0, 0, 0, 23), new Color(0, 0, 0, 40) },
				strings[755], BorderFactory.createEmptyBorder(5, 3, 5, 11),
				strings[488], BorderFactory.createEmptyBorder(5, 3, 5, 26),
				strings[529], BorderFactory.createEmptyBorder(1, 4, 2, 19),
				strings[1141], BorderFactory.createEmptyBorder(5, 3, 5, 0),
				strings[993], BorderFactory.createEmptyBorder(1, 5, 2, 4),
				strings[1090], BorderFactory.createEmptyBorder(0, 2, 0, 0),
				strings[419], BorderFactory.createEmptyBorder(1, 5, 1, 24),
				strings[1107], BorderFactory.createEmptyBorder(5, 10, 5, 4),
				strings[1024], BorderFactory.createEmptyBorder(3, 5, 3, 4),
				strings[327], BorderFactory.createEmptyBorder(3, 2, 3, 3),
				strings[9], BorderFactory.createEmptyBorder(3, 1, 3, 16),
				strings[1173], BorderFactory.createEmptyBorder(3, 5, 3, 5),
				strings[132], BorderFactory.createEmptyBorder(5, 3, 5, 16),
				strings[530], BorderFactory.createEmptyBorder(0, 3, 0, 16),
				strings[143], new ColorUIResource(parseColor(strings[389])),
				strings[924], Palette.captionFont,
				strings[964], Palette.boldFont,
				strings[182], Palette.headerFont,
				strings[724], Palette.boldFont,
				strings[442], Palette.smallFont,
				strings[206], new GradientPainter(accentColors),
				strings[380], new CompoundBorder(new FlatButtonBorder(), new BasicBorders.MarginBorder()),
				strings[826], DefaultIcons.iconifyIcon(),
				strings[1198], DefaultIcons.maximizeIcon(),
				strings[301], DefaultIcons.closeIcon(),
				strings[374], 3,
				strings[904], 0,
				strings[825], new ColorUIResource(parseColor(strings[1202])),
				strings[213], new Insets(0, 0, 0, 12),
				strings[541], new Insets(1, 0, 0, 1),
				strings[593], ThemeValues.tabbedPaneBorder(),
				strings[305], BorderFactory.createEmptyBorder(),
				strings[814], new PaddedBorder(),
				strings[864], new ColorUIResource(172, 172, 172),
				strings[1225], new ColorUIResource(parseColor(strings[981])),
				strings[270], new ColorUIResource(parseColor(strings[450])),
				strings[1045], uiw,
				strings[895], Palette.smallFont,
				strings[1167], Palette.headerFont,
				strings[490], Palette.disabledColor,
				strings[152], quaternaryBorder,
				strings[827], Palette.textColor(),
				strings[209], new ColorUIResource(new Color(255, 255, 255)),
				strings[1146], new ColorUIResource(new Color(245, 245, 245)),
				strings[700], new ColorUIResource(parseColor(strings[876])),
				strings[907], new ColorUIResource(128, 128, 128),
				strings[1033], getCurrentTheme().getControlTextFont(),
				strings[39], new Color[] { parseColor(strings[404]), parseColor(strings[1194]) },
				strings[510], Color.decode(strings[930]),
				strings[888], new ColorUIResource(parseColor(strings[766])),
				strings[613], pressedSequenceColors,
				strings[1133], createAlphaColors(32, -3, 10),
				strings[970], Palette.titleBarFont,
				strings[1075], Palette.subtitleFont,
				strings[717], new FontUIResource(Palette.baseFont.deriveFont(Font.BOLD)),
				strings[1013], Color.decode(strings[911]),
				strings[1098], Palette.defaultFont,
				strings[655], defaultTextColor,
				strings[105], Palette.emphasisFont,
				strings[443], new ColorUIResource(parseColor(strings[889])),
				strings[77], new FontUIResource(Palette.baseFont.deriveFont(40f)),
				strings[119], new FontUIResource(Palette.lightFont.deriveFont(21f)),
				strings[971], new FontUIResource(Palette.baseFont.deriveFont(18f)),
				strings[752], new FontUIResource(Palette.baseFont.deriveFont(14f)),
				strings[1113], new FontUIResource(Palette.baseFont),
				strings[1169], new FontUIResource(Palette.lightFont.deriveFont(12f)),
				strings[57], new FontUIResource(Palette.baseFont.deriveFont(12f).deriveFont(Font.BOLD)),
				strings[796], Palette.defaultFont,
				strings[506], Pattern.compile(strings[181]),
				strings[1118], Palette.textColor(),
				strings[879], new ColorUIResource(parseColor(strings[601])),
				strings[695], getBlack(),
				strings[629], getWhite(),
				strings[959], getBlack(),
				strings[326], ThemeValues.progressBarBorder(),
				strings[512], DefaultIcons.sortAscendingIcon(),
				strings[783], DefaultIcons.sortDescendingIcon(),
				strings[820], new ColorUIResource(121, 121, 121),
				strings[297], new Color[] { parseColor(strings[383]), parseColor(strings[666]) },
				strings[354], new ColorUIResource(parseColor(strings[1085])),
				strings[759], new ColorUIResource(parseColor(strings[725])),
				strings[114], new ColorUIResource(parseColor(strings[285])),
				strings[549], new Color[] { Color.WHITE, Color.decode(strings[1143]) },
				strings[164], Color.decode(strings[726]),
				strings[245], Boolean.TRUE,
				strings[122], Boolean.FALSE,
				strings[604], getCurrentTheme().getControlTextFont(),
				strings[553], Palette.baseFont,
				strings[660], ThemeValues.listBorder(),
				strings[441], Palette.subtitleFont,
				strings[546], new Color[] { parseColor(strings[524]), parseColor(strings[1047]) },
				strings[477], new ColorUIResource(new Color(0, 0, 0, 90)),
				strings[1150], new ColorUIResource(new Color(0, 0, 0, 30)),
				strings[64], new ColorUIResource(46, 186, 24),
				strings[191], new Color(255, 255, 255, 190),
				strings[462], 30,
				strings[957], 8010,
				strings[1092], ThemeValues.treeBorder(),
				strings[507], BorderFactory.createEmptyBorder(),
				strings[316], new Color[] {
						Palette.accentColor().darker(),
						Appearance.isDark() ? Palette.accentColor().brighter() : Color.decode(strings[42])
				},
				strings[100], new ColorUIResource(parseColor(strings[14])),
				strings[176], new Color[] { new Color(0, 0, 0, 6), new Color(0, 0, 0, 13), new Color(0, 0, 0, 27),
						new Color(0, 0, 0, 52) },
				strings[687], Palette.emphasisFont,
				strings[764], new ColorUIResource(parseColor(strings[639])),
				strings[520], Palette.emphasisFont,
				strings[37], Palette.defaultFont,
				strings[422], Palette.subtitleFont,
				strings[3], buttonBorder,
				strings[381], new ColorUIResource(parseColor(strings[1001])),
				strings[1016], buttonBorder,
				strings[929], Palette.disabledColor,
				strings[117], new BorderUIResource(WidgetBorders.defaultBorder()),
				strings[499], quaternaryBorder,
				strings[662], new FontUIResource(Palette.baseFont.deriveFont(14f)),
				strings[920], getSystemTextColor(),
				strings[594], new IconUIResource(StockIcons.info()),
				strings[1190], new IconUIResource(StockIcons.warning()),
				strings[291], new IconUIResource(StockIcons.error()),
				strings[363], getControlInfo(),
				strings[203], getControlInfo(),
				strings[1211], getControlInfo(),
				strings[446], null,
				strings[545], getBlack(),
				strings[1179], new BorderUIResource(BorderFactory.createEmptyBorder(3, 3, 2, 3)),
				strings[996], 6,
				strings[781], 7,
				strings[210], getCurrentTheme().getControlInfo(),
				strings[131], getWhite(),
				strings[734], new ColorUIResource(146, 145, 140),
				strings[843], Palette.disabledTextColor(),
				strings[1130], Palette.textColor(),
				strings[370], DefaultIcons.horizontalThumbIcon(),
				strings[768], DefaultIcons.verticalThumbIcon(),
				strings[1189], new Dimension(200, 21),
				strings[894], new Dimension(21, 200),
				strings[663], new ColorUIResource(166, 202, 240),
				strings[937], new ColorUIResource(68, 144, 223),
				strings[188], new ColorUIResource(56, 128, 224),
				strings[378], Palette.accentColor(),
				strings[818], new ImageIcon(DefaultIcons.class.getResource(strings[1212])),
				strings[847], new ImageIcon(DefaultIcons.class.getResource(strings[816])),
				strings[969], new ImageIcon(DefaultIcons.class.getResource(strings[493])),
				strings[141], new ImageIcon(DefaultIcons.class.getResource(strings[1128])),
				strings[72], new ImageIcon(DefaultIcons.class.getResource(strings[10])),
				strings[425], new ImageIcon(DefaultIcons.class.getResource(strings[547])),
				strings[19], new ImageIcon(DefaultIcons.class.getResource(strings[933])),
				strings[934], new ImageIcon(DefaultIcons.class.getResource(strings[1177])),
				strings[919], new ImageIcon(DefaultIcons.class.getResource(strings[317])),
				strings[1101], new ImageIcon(DefaultIcons.class.getResource(strings[20])),
				strings[1052], new ImageIcon(DefaultIcons.class.getResource(strings[961])),
				strings[769], new ImageIcon(DefaultIcons.class.getResource(strings[619])),
				strings[51], Color.decode(strings[686]),
				strings[334], Color.decode(strings[1043]),
				strings[696], Palette.borderColor(),
				strings[276], withAlpha(Palette.borderColor(), 160),
				strings[740], Color.decode(strings[135]),
				strings[670], Palette.smallFont,
				strings[54], new Color[] { Color.decode(strings[391]), Color.decode(strings[516]) },
				strings[1187], new Color[] { Color.decode(strings[118]), Color.decode(strings[355]) },
				strings[256], new Color[] { parseColor(strings[1162]), parseColor(strings[739]) },
				strings[1223], new Color[] { parseColor(strings[735]), parseColor(strings[92]) },
				strings[1161], Palette.smallBoldFont,
				strings[986], Palette.headerFont,
				strings[533], Palette.mutedColor,
				strings[803], new Color[] { new Color(0, 0, 0, 6), new Color(0, 0, 0, 17), new Color(0, 0, 0, 28) },
				strings[269], Color.decode(strings[217]),
				strings[155], parseColor(strings[651]),
				strings[910], Palette.baseFont,
				strings[881], Boolean.TRUE,
				strings[465], new InsetsUIResource(0, 0, 0, 0),
				strings[413], getFocusColor(),
				strings[525], new InsetsUIResource(4, 10, 0, 10),
				strings[609], new ColorUIResource(parseColor(strings[1049])),
				strings[701], new InsetsUIResource(1, 10, 1, 9),
				strings[839], new InsetsUIResource(1, 1, 0, 1),
				strings[705], new InsetsUIResource(3, 0, 3, 0),
				strings[844], new InsetsUIResource(3, 0, 0, 4),
				strings[636], Palette.smallFont,
				strings[5], new InsetsUIResource(3, 3, 5, 4),
				strings[56], new ColorUIResource(233, 233, 233),
				strings[1195], togglePressedGradient,
				strings[428], toggleHighlightGradient,
				strings[275], ThemeValues.sliderBorder(),
				strings[501], new UIDefaults.LazyInputMap(new Object[] {
						strings[195], strings[804],
						strings[343], strings[423],
						strings[611], strings[528],
						strings[1106], strings[449],
						strings[298], strings[988],
						strings[252], strings[892],
						strings[89], strings[426],
						strings[424], strings[251],
						strings[66], strings[586],
						strings[166], strings[183],
						strings[1231], strings[900],
						strings[896], strings[1062],
						strings[995], strings[596]
				}),
				strings[1009], new Color[] { parseColor(strings[358]), parseColor(strings[527]) },
				strings[719], new Color[] { parseColor(strings[1203]), parseColor(strings[1197]) },
				strings[1103], new Color(0, 0, 0, 5),
				strings[956], new ColorUIResource(parseColor(strings[94])),
				strings[12], new ColorUIResource(parseColor(strings[1051])),
				strings[713], getControlInfo(),
				strings[1117], componentSelectionBackground,
				strings[872], Color.decode(strings[104]),
				strings[985], componentSelectionBackground,
				strings[59], Palette.captionFont,
				strings[258], Palette.headerFont,
				strings[776], new ColorUIResource(parseColor(strings[945])),
				strings[732], new ColorUIResource(parseColor(strings[519])),
				strings[320], componentSelectionBackground,
				strings[778], componentSelectionBackground,
				strings[671], parseColor(strings[979]),
				strings[543], new ColorUIResource(withAlpha(Color.decode(strings[189]), 180)),
				strings[7], Color.decode(strings[362]),
				strings[65], new ColorUIResource(230, 230, 230),
				strings[279], new ColorUIResource(Color.decode(strings[990])),
				strings[178], componentSelectionBackground,
				strings[774], getCurrentTheme().getControlInfo(),
				strings[693], new Color(0, 0, 0, 13),
				strings[329], shadowBorder,
				strings[1055], shadowBorder,
				strings[479], getCurrentTheme().getControlInfo(),
				strings[1136], Palette.boldFont,
				strings[682], Palette.smallFont,
				strings[784], uiw,
				strings[544], Palette.accentColor(),
				strings[353], Palette.accentColor(),
				strings[356], new ColorUIResource(238, 238, 238),
				strings[1082], new ColorUIResource(230, 230, 230),
				strings[83], new ColorUIResource(parseColor(strings[612])),
				strings[633], new ColorUIResource(parseColor(strings[1094])),
				strings[1002], Color.decode(strings[448]),
				strings[144], new ColorUIResource(parseColor(strings[650])),
				strings[30], new ColorUIResource(parseColor(strings[902])),
				strings[748], Palette.dialogFont,
				strings[220], new BorderUIResource(new EmptyBorder(0, 0, 0, 13)),
				strings[552], new ColorUIResource(parseColor(strings[532])),
				strings[212], Palette.hintColor,
				strings[494], Palette.boldFont,
				strings[418], new GradientPainter.TintPainter(accentColors),
				strings[198], new BorderUIResource.CompoundBorderUIResource(new ToggleButtonBorder(),
						new BasicBorders.MarginBorder()),
				strings[410], Color.decode(strings[656]),
				strings[55], new ColorUIResource(parseColor(strings[458])),
				strings[1086], new ColorUIResource(Color.decode(strings[221])),
				strings[1096], Color.decode(strings[481]),
				strings[1059], new ColorUIResource(Color.decode(strings[891])),
				strings[199], new ColorUIResource(Color.decode(strings[743])),
				strings[1164], ThemeValues.internalFrameBorder(),
				strings[290], Palette.defaultFont,
				strings[1131], Palette.smallFont,
				strings[219], new Color[] { parseColor(strings[84]), parseColor(strings[439]) },
				strings[342], Palette.captionFont,
				strings[1072], Palette.boldFont,
				strings[411], getBlack(),
				strings[1088], Palette.hintColor,
				strings[500], new SeparatorBorder(),
				strings[168], shadowBorder,
				strings[82], Palette.boldFont,
				strings[417], Palette.subtitleFont,
				strings[36], Palette.boldFont,
				strings[436], new TabBorder(),
				strings[364], ThemeValues.dialogBorder(),
				strings[906], new FillPainter.ColorFill(accentColors),
				strings[801], getFocusColor(),
				strings[1196], Palette.smallFont,
				strings[21], UiResources.lookup(strings[306]),
				strings[621], new FillPainter.ColorFill(accentColors),
				strings[1018], new FillPainter.ColorFill(accentColors),
				strings[989], tintsGradient,
				strings[273], focusColors,
				strings[474], new Color[] { new Color(0, 0, 0, 5), new Color(0, 0, 0, 9), new Color(0, 0, 0, 18) },
				strings[457], new ColorUIResource(parseColor(strings[243])),
				strings[939], Color.decode(strings[427]),
				strings[277], Color.decode(strings[1007]),
				strings[975], new ColorUIResource(parseColor(strings[107])),
				strings[1039], 7,
				strings[642], false,
				strings[142], componentSelectionBackground,
				strings[299], 4,
				strings[1091], 25,
				strings[138], 19,
				strings[224], new BorderUIResource.LineBorderUIResource(new Color(141, 174, 245)),
				strings[393], new UIDefaults.LazyValue() {
					@Override
					public Object createValue(UIDefaults table) {
						return DefaultIcons.selectionIcon(true);
					}
				},
				strings[1183], new UIDefaults.LazyValue() {
					@Override
					public Object createValue(UIDefaults table) {
						return DefaultIcons.selectionIcon(false);
					}
				},
				strings[401], new UIDefaults.LazyValue() {
					@Override
					public Object createValue(UIDefaults table) {
						return DefaultIcons.loadingIcon();
					}
				},
				strings[659], new IconUIResource(new EmptyIcon(0, 0)),
				strings[631], new IconUIResource(new EmptyIcon(0, 0)),
				strings[538], getBlack(),
				strings[367], false,
				strings[1029], new ColorUIResource(198, 216, 252),
				strings[139], new ColorUIResource(198, 216, 252),
				strings[897], new InsetsUIResource(0, 2, 0, 0),
				strings[497], new Color(Palette.accentColor().getRGB()),
				strings[382], new Color(Palette.accentColor().getRGB()),
				strings[1191], uiw,
				strings[823], Palette.accentColor(),
				strings[283], new BorderUIResource(BorderFactory.createEmptyBorder(1, 6, 0, 4)),
				strings[915], parseColor(strings[921]),
				strings[557], parseColor(strings[711]),
				strings[464], ThemeValues.splitPaneBorder(),
				strings[1093], new CellBorder(),
				strings[571], new CellBorder(),
				strings[253], uiresourceNoFocusCellRendererValue,
				strings[746], new GradientPainter.TintPainter(accentColors),
				strings[606], uiw,
				strings[511], new BorderUIResource(BorderFactory.createEmptyBorder()),
				strings[223], new ColorUIResource(parseColor(strings[1057])),
				strings[598], new ColorUIResource(parseColor(strings[677])),
				strings[972], parseColor(strings[471]),
				strings[1115], 83,
				strings[1035], new UIDefaults.LazyInputMap(new Object[] {
						strings[640], strings[537],
						strings[352], strings[916],
						strings[765], strings[1083],
						strings[332], strings[309]
				}),
				strings[193], 79,
				strings[994], new CenteredIcon(18, 18, LafUtils.loadIcon(strings[944]), 0),
				strings[215], new CenteredIcon(18, 18, LafUtils.loadIcon(strings[399]), 0),
				strings[1217], new CenteredIcon(18, 18, StockIcons.question(), 0),
				strings[365], new CenteredIcon(18, 18, LafUtils.loadIcon(strings[573]), 0),
				strings[431], new CenteredIcon(18, 18, LafUtils.loadIcon(strings[430]), 0),
				strings[1050], new IconUIResource(StockIcons.search()),
				strings[793], makeIcon(getClass(), strings[278]),
				strings[805], makeIcon(getClass(), strings[582]),
				strings[727], new CenteredIcon(16, 16, LafUtils.loadIcon(strings[815]), 0),
				strings[68], makeIcon(getClass(), strings[1111]),
				strings[967], new Color(0, 0, 0, 3),
				strings[789], primaryBorder,
				strings[645], new InsetsUIResource(6, 6, 5, 6),
				strings[853], new InsetsUIResource(1, 6, 2, 6),
				strings[1028], Palette.menuFont,
				strings[295], Palette.headerFont,
				strings[965], selectedTextColor,
				strings[1032], DefaultIcons.stateIcon(strings[513], strings[88], strings[850], strings[397]),
				strings[630], DefaultIcons.stateIcon(strings[1095], strings[622], strings[508], strings[858]),
				strings[505], DefaultIcons.stateIcon(strings[849], strings[800], strings[180], strings[1199]),
				strings[738], DefaultIcons.stateIcon(strings[312], strings[38], strings[570], strings[685]),
				strings[1163], new ColorUIResource(213, 213, 218),
				strings[475], Palette.disabledTextColor(),
				strings[882], Boolean.FALSE,
				strings[1008], 160,
				strings[1074], shadowGradient,
				strings[749], softEffectGradient,
				strings[149], ThemeValues.titledBorder(),
				strings[556], Palette.labelFont,
				strings[754], Boolean.FALSE,
				strings[1159], Boolean.FALSE,
				strings[157], Boolean.FALSE,
				strings[52], Boolean.FALSE,
				strings[387], new SpinnerIcon(),
				strings[1135], makeIcon(getClass(), strings[154]),
				strings[822], makeIcon(getClass(), strings[865]),
				strings[271], makeIcon(getClass(), strings[447]),
				strings[1034], Palette.labelFont,
				strings[905], Palette.labelFont,
				strings[344], new Color[] { parseColor(strings[953]), parseColor(strings[835]) },
				strings[360], alphaWhite,
				strings[555], Palette.smallFont,
				strings[1124], new Color[] { parseColor(strings[548]), parseColor(strings[692]) },
				strings[974], new Color[] { parseColor(strings[790]), parseColor(strings[158]) },
				strings[156], new Color[] { parseColor(strings[742]), parseColor(strings[148]) },
				strings[938], Color.decode(strings[366]),
				strings[731], new Color[] { Palette.accentColor(), Palette.accentColor().brighter(),
						Color.decode(strings[679]) },
				strings[323], getCurrentTheme().getControlTextFont().deriveFont(14f),
				strings[484], new BorderUIResource.MatteBorderUIResource(16, 16, 0, 16, focusColor),
				strings[46], ui4,
				strings[786], ui4,
				strings[536], ui4,
				strings[1100], ui4,
				strings[614], ui4,
				strings[948], ui4,
				strings[45], ui4,
				strings[912], new BorderUIResource.MatteBorderUIResource(16, 16, 0, 16, focusColor),
				strings[757], new Color[] { new Color(0, 0, 0, 3), new Color(0, 0, 0, 8), new Color(0, 0, 0, 15),
						new Color(0, 0, 0, 24), new Color(0, 0, 0, 34), new Color(0, 0, 0, 42),
						new Color(0, 0, 0, 52), new Color(0, 0, 0, 62), new Color(0, 0, 0, 74),
						new Color(0, 0, 0, 86) },
				strings[866], new Color[] { parseColor(strings[592]), parseColor(strings[1224]) },
				strings[87], new Color[] { parseColor(strings[1213]), parseColor(strings[968]) },
				strings[1105], new Color[] { parseColor(strings[70]), parseColor(strings[792]) },
				strings[708], new Color[] { new Color(216, 140, 125), new Color(216, 140, 125) },
				strings[756], new Color[] { parseColor(strings[76]), parseColor(strings[899]) },
				strings[238], new Color[] { parseColor(strings[111]), parseColor(strings[1218]) },
				strings[1142], new ColorUIResource(parseColor(strings[1119])),
				strings[669], gradient46,
				strings[1030], Boolean.TRUE,
				strings[585], Boolean.TRUE,
				strings[187], Color.decode(strings[676]),
				strings[348], Color.decode(strings[798]),
				strings[185], new Color[] { Color.decode(strings[1081]), Color.decode(strings[486]) },
				strings[159], new Color[] { Color.decode(strings[811]), Color.decode(strings[268]) },
				strings[791], 22,
				strings[429], 5,
				strings[704], null,
				strings[349], Color.decode(strings[398]),
				strings[466], Color.decode(strings[521]),
				strings[1041], new Color[] { parseColor(strings[871]), parseColor(strings[250]),
						Color.decode(strings[880]) },
				strings[591], new Color[] { parseColor(strings[600]), parseColor(strings[1160]),
						Color.decode(strings[163]) },
				strings[409], new UIDefaults.LazyInputMap(new Object[] {
						strings[559], strings[1154],
						strings[572], strings[202],
						strings[416], strings[222],
						strings[954], strings[1022],
						strings[809], strings[608],
						strings[377], strings[361],
						strings[978], strings[460],
						strings[831], strings[310],
						strings[992], strings[504],
						strings[434], strings[1005],
						strings[874], strings[40],
						strings[1125], strings[292],
						strings[1134], strings[116],
						strings[998], strings[289],
						strings[560], strings[67],
						strings[308], strings[495],
						strings[925], strings[1180],
						strings[1221], strings[340],
						strings[328], strings[302],
						strings[1172], strings[147],
						strings[167], strings[480],
						strings[93], strings[175],
						strings[1184], strings[165],
						strings[1006], strings[1174],
						strings[1011], strings[577],
						strings[563], strings[946],
						strings[496], strings[314],
						strings[1054], strings[597],
						strings[983], strings[797],
						strings[943], strings[110],
						strings[855], strings[646],
						strings[392], strings[18],
						strings[260], strings[123],
						strings[736], strings[8],
						strings[653], strings[478],
						strings[476], strings[1148],
						strings[91], strings[237],
						strings[303], strings[935],
						strings[239], strings[124],
						strings[1192], strings[675],
						strings[777], strings[229],
						strings[1121], strings[514],
						strings[197], strings[207],
						strings[898], strings[837],
						strings[1012], strings[1048],
						strings[854], strings[1227],
						strings[1171], strings[235],
						strings[485], strings[194],
						strings[1132], strings[626]
				})
		};

		Object divergencePoint[] = defaultValues;

		defaults.putDefaults(divergencePoint);

		if (Appearance.isDark()) {
			putColorDefaults(defaults);
		}

		if (retainFallback) {
			LafUtils.flipped = !LafUtils.flipped;
		}
	}

	private static class BrightnessFilter extends RGBImageFilter {
		private float offset;
		private float scale;

		BrightnessFilter(int low, int high) {
			canFilterIndexColorModel = true;
			offset = low;
			scale = (high - low) / 255F;
		}

		@Override
		public int filterRGB(int x, int y, int rgb) {
			float luminance = 0.2125F * ((rgb & 0xff0000) >> 16) + 0.7154F * ((rgb & 0xff00) >> 8) + 0.0721F * (rgb & 0xff) + 0.5F;
			int gray = (int) (luminance * scale + offset);
			if (gray > 255)
				gray = 255;
			return rgb & 0xff000000 | gray << 16 | gray << 8 | gray << 0;
		}
	}
}
