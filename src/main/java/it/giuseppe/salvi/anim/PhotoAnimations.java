/*
 * Every public method builds a fresh AnimationSet from small private builders (alpha, moveIn and
 * moveOut, spin, scale, turnX and turnY), and curve() combines two one-axis moves into one. set()
 * wraps the parts and gives them mDuration, so changing that field affects only animations built
 * afterwards. The slide distances are read once from the display metrics in the constructor and do
 * not follow a later rotation. Each In method has an Out partner whose offset points the same way,
 * so starting both at once moves the old and the new picture in one direction.
 */
package it.giuseppe.salvi.anim;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Builds the in and out animations of the photo animator. Each call returns a new animation of
 * mDuration ms; slides move by HSlide or VSlide pixels. "In" animations end at the normal position
 * fully visible, "Out" animations start there.
 */
public class PhotoAnimations {

	/**
	 * Milliseconds; set() applies it to the whole set, which passes it to every part.
	 */
	public long mDuration = 1000;
	/**
	 * Full screen width and height in pixels, so a slide by one of them starts or ends the picture
	 * just off screen; on a 1080 by 1920 pixel screen, moveIn(-HSlide, 0) starts 1080 px to the
	 * left.
	 */
	public int HSlide;
	public int VSlide;

	public PhotoAnimations(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		HSlide = metrics.widthPixels;
		VSlide = metrics.heightPixels;
	}

	public Animation FadeIn() {
		return set(alpha(0, 1));
	}

	public Animation FadeOut() {
		return set(alpha(1, 0));
	}

	public Animation SpinIn() {
		// Spin, scale and fade run in parallel around the view's centre, so the picture grows out
		// of a point while turning once.
		return set(spin(360), scale(0, 1), alpha(0, 1));
	}

	public Animation SpinOut() {
		return set(spin(360), scale(1, 0), alpha(1, 0));
	}

	// SpinSlideFrom<Side> and SlideFadeFrom<Side>: In enters from that side, Out leaves on the opposite side.
	public Animation SpinSlideFromLeftIn() {
		// The spin direction follows the slide: +360 (clockwise) for pictures from the left or
		// top, -360 for those from the right or bottom.
		return set(spin(360), moveIn(-HSlide, 0));
	}

	public Animation SpinSlideFromLeftOut() {
		return set(spin(360), moveOut(HSlide, 0));
	}

	public Animation SpinSlideFromRightIn() {
		return set(spin(-360), moveIn(HSlide, 0));
	}

	public Animation SpinSlideFromRightOut() {
		return set(spin(-360), moveOut(-HSlide, 0));
	}

	public Animation SpinSlideFromUpIn() {
		return set(spin(360), moveIn(0, -VSlide));
	}

	public Animation SpinSlideFromUpOut() {
		return set(spin(360), moveOut(0, VSlide));
	}

	public Animation SpinSlideFromDownIn() {
		return set(spin(-360), moveIn(0, VSlide));
	}

	public Animation SpinSlideFromDownOut() {
		return set(spin(-360), moveOut(0, -VSlide));
	}

	// CurvedPath<Side>: In enters from that side, Out leaves on the opposite side, along a bent path.
	public Animation CurvedPathLeftIn() {
		// Horizontal paths travel the full width and bend by half the height; vertical ones travel
		// the full height and bend by half the width.
		return curve(-HSlide, -VSlide / 2f, true, true);
	}

	public Animation CurvedPathLeftOut() {
		return curve(HSlide, -VSlide / 2f, true, false);
	}

	public Animation CurvedPathRightIn() {
		return curve(HSlide, -VSlide / 2f, true, true);
	}

	public Animation CurvedPathRightOut() {
		return curve(-HSlide, -VSlide / 2f, true, false);
	}

	public Animation CurvedPathUpIn() {
		// All four vertical paths bend to the left, with a negative x offset, whether they go up
		// or down.
		return curve(-HSlide / 2f, -VSlide, false, true);
	}

	public Animation CurvedPathUpOut() {
		return curve(-HSlide / 2f, VSlide, false, false);
	}

	public Animation CurvedPathDownIn() {
		return curve(-HSlide / 2f, VSlide, false, true);
	}

	public Animation CurvedPathDownOut() {
		return curve(-HSlide / 2f, -VSlide, false, false);
	}

	// Push<Direction>: the picture moves toward that side.
	public Animation PushRightIn() {
		return set(moveIn(-HSlide, 0));
	}

	public Animation PushRightOut() {
		return set(moveOut(HSlide, 0));
	}

	public Animation PushLeftIn() {
		return set(moveIn(HSlide, 0));
	}

	public Animation PushLeftOut() {
		return set(moveOut(-HSlide, 0));
	}

	public Animation PushDownIn() {
		return set(moveIn(0, -VSlide));
	}

	public Animation PushDownOut() {
		return set(moveOut(0, VSlide));
	}

	public Animation PushUpIn() {
		return set(moveIn(0, VSlide));
	}

	public Animation PushUpOut() {
		return set(moveOut(0, -VSlide));
	}

	public Animation SlideFadeFromLeftIn() {
		return set(moveIn(-HSlide, 0), alpha(0, 1));
	}

	public Animation SlideFadeFromLeftOut() {
		return set(moveOut(HSlide, 0), alpha(1, 0));
	}

	public Animation SlideFadeFromRightIn() {
		return set(moveIn(HSlide, 0), alpha(0, 1));
	}

	public Animation SlideFadeFromRightOut() {
		return set(moveOut(-HSlide, 0), alpha(1, 0));
	}

	public Animation SlideFadeFromUpIn() {
		return set(moveIn(0, -VSlide), alpha(0, 1));
	}

	public Animation SlideFadeFromUpOut() {
		return set(moveOut(0, VSlide), alpha(1, 0));
	}

	public Animation SlideFadeFromDownIn() {
		return set(moveIn(0, VSlide), alpha(0, 1));
	}

	public Animation SlideFadeFromDownOut() {
		return set(moveOut(0, -VSlide), alpha(1, 0));
	}

	// Turn: the picture unfolds from (TurnFrom) or folds onto (TurnTo) the named edge, like a turning cube face.
	public Animation TurnFromLeft() {
		return set(turnX(0, 1, 0));
	}

	public Animation TurnToRight() {
		return set(turnX(1, 0, 1));
	}

	public Animation TurnFromRight() {
		return set(turnX(0, 1, 1));
	}

	public Animation TurnToLeft() {
		return set(turnX(1, 0, 0));
	}

	public Animation TurnFromBottom() {
		return set(turnY(0, 1, 1));
	}

	public Animation TurnToTop() {
		return set(turnY(1, 0, 0));
	}

	public Animation TurnFromTop() {
		return set(turnY(0, 1, 0));
	}

	public Animation TurnToBottom() {
		return set(turnY(1, 0, 1));
	}

	// ZeroMargin: the full height at constant speed, so the incoming and outgoing pictures stay edge to edge.
	public Animation ZeroMarginFromDown() {
		// The translation gets its own LinearInterpolator, which the set keeps because set() does
		// not share an interpolator.
		return set(with(moveIn(0, VSlide), new LinearInterpolator()));
	}

	public Animation ZeroMarginToUp() {
		return set(with(moveOut(0, -VSlide), new LinearInterpolator()));
	}

	public Animation ZeroMarginFromUp() {
		return set(with(moveIn(0, -VSlide), new LinearInterpolator()));
	}

	public Animation ZeroMarginToDown() {
		return set(with(moveOut(0, VSlide), new LinearInterpolator()));
	}

	/**
	 * shareInterpolator is false, so each part keeps its own interpolator, which curve() and the
	 * ZeroMargin methods rely on; the set's duration is passed on to the parts, so all of them
	 * start and end together.
	 */
	private Animation set(Animation... parts) {
		AnimationSet set = new AnimationSet(false);
		for (Animation part : parts) {
			set.addAnimation(part);
		}
		set.setDuration(mDuration);
		return set;
	}

	private Animation with(Animation animation, Interpolator interpolator) {
		animation.setInterpolator(interpolator);
		return animation;
	}

	private Animation alpha(float from, float to) {
		return new AlphaAnimation(from, to);
	}

	/**
	 * Plain float deltas are pixel offsets from the view's own place: moveIn ends there and
	 * moveOut starts there.
	 */
	private Animation moveIn(float fromX, float fromY) {
		return new TranslateAnimation(fromX, 0, fromY, 0);
	}

	private Animation moveOut(float toX, float toY) {
		return new TranslateAnimation(0, toX, 0, toY);
	}

	/**
	 * Rotation from 0 to the given degrees about the centre, at pivot 0.5, 0.5 of the view's own
	 * size.
	 */
	private Animation spin(float degrees) {
		return new RotateAnimation(0, degrees, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
	}

	private Animation scale(float from, float to) {
		return new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
	}

	/**
	 * Scales only the width around a horizontal fraction of the view, where 0 is the left edge and
	 * 1 the right: turnX(0, 1, 0) widens out of the left edge and turnX(1, 0, 1) narrows into the
	 * right one.
	 */
	private Animation turnX(float from, float to, float pivotX) {
		return new ScaleAnimation(from, to, 1, 1, Animation.RELATIVE_TO_SELF, pivotX,
				Animation.RELATIVE_TO_SELF, 0.5f);
	}

	/**
	 * The same for the height, with 0 the top edge and 1 the bottom.
	 */
	private Animation turnY(float from, float to, float pivotY) {
		return new ScaleAnimation(1, 1, from, to, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, pivotY);
	}

	/**
	 * Gives the two axes opposite easing: on the way in the main axis decelerates and the cross
	 * axis accelerates, and on the way out the reverse. For CurvedPathLeftIn, x covers most of
	 * -HSlide to 0 early while y leaves -VSlide/2 slowly, so the picture sweeps right first and
	 * drops into place at the end.
	 */
	private Animation curve(float dx, float dy, boolean horizontal, boolean in) {
		Animation x = in ? moveIn(dx, 0) : moveOut(dx, 0);
		Animation y = in ? moveIn(0, dy) : moveOut(0, dy);
		Interpolator mainEasing = in ? new DecelerateInterpolator() : new AccelerateInterpolator();
		Interpolator crossEasing = in ? new AccelerateInterpolator() : new DecelerateInterpolator();
		with(horizontal ? x : y, mainEasing);
		with(horizontal ? y : x, crossEasing);
		return set(x, y);
	}
}
