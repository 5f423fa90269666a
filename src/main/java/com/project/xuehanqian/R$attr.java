/*
 * Maps attribute names to int IDs with the 0x7f01 prefix, the type byte used here for attributes.
 * The 84 constants take entries 0x00 through 0x53, none skipped or repeated. An added constant
 * must pick an entry not already used. Nothing in this class checks the values against the app's
 * resource table, so a mismatched number still compiles.
 */
package com.project.xuehanqian;

public final class R$attr {
	/**
	 * The first 31 constants run in steps of one from entry 0x00 to 0x1e, so each one's entry
	 * equals its position in this block. For example, fadeLength is the 31st and holds 0x1e, which
	 * is 30.
	 */
	public static final int vpiCirclePageIndicatorStyle = 0x7f010000;
	public static final int vpiIconPageIndicatorStyle = 0x7f010001;
	public static final int vpiLinePageIndicatorStyle = 0x7f010002;
	public static final int vpiTitlePageIndicatorStyle = 0x7f010003;
	public static final int vpiTabPageIndicatorStyle = 0x7f010004;
	public static final int vpiUnderlinePageIndicatorStyle = 0x7f010005;
	public static final int centered = 0x7f010006;
	public static final int selectedColor = 0x7f010007;
	public static final int strokeWidth = 0x7f010008;
	public static final int unselectedColor = 0x7f010009;
	public static final int fillColor = 0x7f01000a;
	public static final int pageColor = 0x7f01000b;
	public static final int radius = 0x7f01000c;
	public static final int snap = 0x7f01000d;
	public static final int strokeColor = 0x7f01000e;
	public static final int lineWidth = 0x7f01000f;
	public static final int gapWidth = 0x7f010010;
	public static final int clipPadding = 0x7f010011;
	public static final int footerColor = 0x7f010012;
	public static final int footerLineHeight = 0x7f010013;
	public static final int footerIndicatorStyle = 0x7f010014;
	public static final int footerIndicatorHeight = 0x7f010015;
	public static final int footerIndicatorUnderlinePadding = 0x7f010016;
	public static final int footerPadding = 0x7f010017;
	public static final int linePosition = 0x7f010018;
	public static final int selectedBold = 0x7f010019;
	public static final int titlePadding = 0x7f01001a;
	public static final int topPadding = 0x7f01001b;
	public static final int fades = 0x7f01001c;
	public static final int fadeDelay = 0x7f01001d;
	public static final int fadeLength = 0x7f01001e;

	/**
	 * hashome shares its name with a bool constant (0x7f0a0001). The 0x01 and 0x0a type bytes keep
	 * the two IDs apart.
	 */
	public static final int hashome = 0x7f01001f;
	public static final int hassetting = 0x7f010020;
	/**
	 * Line order breaks here: hasback is 0x22, but hastitle, declared after it, is 0x21. Neither
	 * the declaration order nor the name order can be assumed when adding or looking up values.
	 */
	public static final int hasback = 0x7f010022;
	public static final int hastitle = 0x7f010021;
	public static final int title_height = 0x7f010023;
	public static final int style = 0x7f010024;
	public static final int fadeEnabled = 0x7f010025;
	public static final int outlineEnabled = 0x7f010026;
	public static final int outlineColor = 0x7f010027;
	public static final int animationDuration = 0x7f010028;
	
	/**
	 * Entries 0x29 to 0x2f are shuffled in this block. position is 0x29, handle 0x2a and content
	 * 0x2b, so reading by line gives 0x2b, 0x2a, 0x29.
	 */
	public static final int content = 0x7f01002b;
	public static final int handle = 0x7f01002a;
	public static final int position = 0x7f010029;
	public static final int closedHandle = 0x7f01002f;
	public static final int linearFlying = 0x7f01002c;
	public static final int openedHandle = 0x7f01002e;
	public static final int weight = 0x7f01002d;
	public static final int transitionDrawable = 0x7f010030;
	public static final int transitionDrawableLength = 0x7f010031;
	public static final int transitionTextColorUp = 0x7f010032;
	public static final int transitionTextColorDown = 0x7f010033;
	
	/**
	 * From idleTimeout (0x34) to thumbTextPadding (0x49), each line adds one, giving 22 entries in
	 * all.
	 */
	public static final int idleTimeout = 0x7f010034;
	public static final int decreaseButton = 0x7f010035;
	public static final int increaseButton = 0x7f010036;
	public static final int mode = 0x7f010037;
	public static final int viewAbove = 0x7f010038;
	public static final int viewBehind = 0x7f010039;
	public static final int behindOffset = 0x7f01003a;
	public static final int behindWidth = 0x7f01003b;
	public static final int behindScrollScale = 0x7f01003c;
	public static final int touchModeAbove = 0x7f01003d;
	public static final int shadowDrawable = 0x7f01003e;
	public static final int shadowWidth = 0x7f01003f;
	public static final int behindFadeEnabled = 0x7f010040;
	public static final int behindFadeDegree = 0x7f010041;
	public static final int selectorEnabled = 0x7f010042;
	public static final int selectorDrawable = 0x7f010043;
	public static final int switchStyle = 0x7f010044;
	public static final int thumb = 0x7f010045;
	public static final int track = 0x7f010046;
	public static final int textOn = 0x7f010047;
	public static final int textOff = 0x7f010048;
	public static final int thumbTextPadding = 0x7f010049;
	
	public static final int switchTextAppearance = 0x7f01004a;
	public static final int switchMinWidth = 0x7f01004b;
	public static final int switchPadding = 0x7f01004c;
	/**
	 * Android's own framework attributes use package byte 0x01. textColor here, at 0x7f01004d, is
	 * therefore a separate ID from any platform attribute of the same name.
	 */
	public static final int textColor = 0x7f01004d;
	
	public static final int textSize = 0x7f01004e;
	public static final int textStyle = 0x7f01004f;
	public static final int typeface = 0x7f010050;
	public static final int textColorHighlight = 0x7f010051;
	public static final int textColorHint = 0x7f010052;
	/**
	 * textColorLink at 0x53 is the highest attribute entry. 0x53 is 83 in decimal, which matches
	 * 84 constants counted from zero.
	 */
	public static final int textColorLink = 0x7f010053;
}
