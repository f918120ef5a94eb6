/*
 * Integer codes for the animation pairs that ICOSImageAnimator.Animate accepts. Each value is an
 * odd "in" code, and Animate takes the value plus one as the matching "out" code.
 */
package it.giuseppe.salvi.anim;

public class TypeAnim {

	/**
	 * Animate(1) pairs FadeIn (1) with FadeOut (2).
	 */
	public static int FadeInOut = 1;
	public static int SpinInOut = 3;
	public static int SpinSlideFromLeft = 5;
	public static int SpinSlideFromRight = 7;
	public static int SpinSlideFromUp = 9;
	public static int SpinSlideFromDown = 11;
	
	public static int CurvedPathRight = 13;
	public static int CurvedPathLeft = 15;
	/**
	 * Values follow the myAnimation codes, not the line order: Down is 17 and Up is 19.
	 */
	public static int CurvedPathUp = 19;
	public static int CurvedPathDown = 17;
	
	public static int SlideFromLeftInOut = 21;
	public static int SlideFromRightInOut = 23;
	public static int SlideFromUpInOut = 25;
	public static int SlideFromDownInOut = 27;
	
	public static int PushRight = 29;
	public static int PushLeft = 31;
	/**
	 * PushUp (35) yields PushDownIn as the in animation and PushUpOut as the out animation.
	 */
	public static int PushUp = 35;
	public static int PushDown = 33;
	
	public static int SlideFadeFromLeftInOut = 37;
	public static int SlideFadeFromRightInOut = 39;
	public static int SlideFadeFromUpInOut = 41;
	public static int SlideFadeFromDownInOut = 43;
	
	public static int SpinInFadeOut = 45;
	
	public static int TurnRight = 47;
	public static int TurnLeft = 49;
	public static int TurnUp = 51;
	public static int TurnDown = 53;

	/**
	 * 55 pairs ZeroMarginFromDown with ZeroMarginToUp, and 57 pairs ZeroMarginFromUp with
	 * ZeroMarginToDown.
	 */
	public static int ZeroMarginToUp = 55;
	public static int ZeroMarginToDown = 57;
}
