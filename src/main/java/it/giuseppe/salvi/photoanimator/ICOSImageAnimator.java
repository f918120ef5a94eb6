/*
 * Provides a B4A view that swaps bitmaps inside an Android ImageSwitcher with paired in and out
 * animations. innerInitialize creates the switcher and a PhotoAnimations helper. It wires click
 * and long-click events only for subs that exist, registers itself as the view factory and sets a
 * default fade pair. Animate turns a TypeAnim code into an in/out pair through myAnimation. The
 * duration and slide-distance setters write straight into the shared PhotoAnimations fields.
 */
package it.giuseppe.salvi.photoanimator;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import it.giuseppe.salvi.anim.PhotoAnimations;
import it.giuseppe.salvi.anim.ScaleTypeWrapper;
import it.giuseppe.salvi.anim.TypeAnim;

@BA.Version(1.30f)
@BA.Author("Marco Rossi")
@BA.ShortName("PhotoAnimator")
public class ICOSImageAnimator extends ViewWrapper<ImageSwitcher> implements
		ViewSwitcher.ViewFactory {

	/**
	 * Created only when innerInitialize runs without keepOldObject; every setter and myAnimation
	 * use this one instance.
	 */
	private PhotoAnimations photoAnim;
	/**
	 * makeView reads this when the switcher builds its child image views.
	 */
	private ImageView.ScaleType scaleType=ImageView.ScaleType.FIT_CENTER;

	private BA ICOS_BA;
	private String eventName;

	public static void LIBRARY_DOC(){
	}
	
	@Override
	public void Initialize(BA ba, String eventName) {
		super.Initialize(ba, eventName);
	}
	
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		
		// With keepOldObject true, the existing switcher and helper are kept.
		if(!keepOldObject){
            photoAnim = new PhotoAnimations(ba.context);
            setObject(new ImageSwitcher(ba.context));
		}
		
		// Passes true so the base class keeps the switcher just created instead of replacing it.
		super.innerInitialize(ba, eventName, true);
		
		this.eventName = eventName;
		this.ICOS_BA = ba;
		
		// Listeners attach only if the matching sub exists, e.g. event name "pa" needs a sub named
		// "pa_click".
		if (ICOS_BA.subExists(eventName + "_click")) {
			this.getObject().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The sender raised with the event is the ImageSwitcher.
					ICOS_BA.raiseEvent(getObject(), eventName + "_click");
				}
			});
		}
		if (ICOS_BA.subExists(eventName + "_longclick")) {
			this.getObject().setOnLongClickListener(
					new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							ICOS_BA.raiseEvent(getObject(), eventName + "_longclick");
							// Returning true consumes the long press, so no click event follows
							// it.
							return true;
						}
					});
		}
		
        this.getObject().setFactory(this);
        // Fade in and fade out stay in effect until Animate installs another pair.
        this.getObject().setInAnimation(AnimationUtils.loadAnimation(ICOS_BA.context, android.R.anim.fade_in));
        this.getObject().setOutAnimation(AnimationUtils.loadAnimation(ICOS_BA.context, android.R.anim.fade_out));
	}

	/**
	 * Writes the helper's duration field directly.
	 */
	public void setSetDuration(long duration) {
		photoAnim.mDuration = duration;
	}
	
	/**
	 * Copies the layout height, which needs layout params to exist and may be a negative
	 * MATCH_PARENT or WRAP_CONTENT constant rather than pixels.
	 */
	public void GetVerticalSlide() {
		photoAnim.VSlide = this.getObject().getLayoutParams().height;
	}

	public void GetHorizontalSlide() {
		photoAnim.HSlide = this.getObject().getLayoutParams().width;
	}
	
	public void setSetVerticalSlide(int vSlide){
		photoAnim.VSlide = vSlide;
	}

	public void setSetHorizontalSlide(int HSlide){
		photoAnim.HSlide = HSlide;
	}
	
	/**
	 * On an ImageSwitcher, setting the drawable moves to the next child and plays the current in
	 * and out animations.
	 */
	public void setSetBitmap(Bitmap bitmap) {
		this.getObject().setImageDrawable(new BitmapDrawable(bitmap));
	}
	
	public void setScaleType(ImageView.ScaleType xScaleType){
		scaleType=xScaleType;
	}

	public ScaleTypeWrapper getScaleType(){
		return new ScaleTypeWrapper();
	}
	
	/**
	 * For example, Animate(35) sets PushDownIn as in and code 36, PushUpOut, as out. An even code
	 * shifts the pair, so 2 gives FadeOut in and SpinIn out.
	 */
	public void Animate(int typeAnimation) { // always pair animations (In and Out)
        // Stops any animation still running on the switcher before the new pair is set.
        this.getObject().clearAnimation();
	    this.getObject().setInAnimation(myAnimation(typeAnimation));
        this.getObject().setOutAnimation(myAnimation(typeAnimation+1));
	}
	
	public void ClearAnimation() {
        this.getObject().clearAnimation();
	}
	
	public TypeAnim TypeAnim(){
		return new TypeAnim();
	}
	
	/**
	 * Maps one code to a single animation from the helper; the code values match TypeAnim, not the
	 * case comments.
	 */
	private Animation myAnimation(int typeAnimation) {
		switch (typeAnimation) {
		case 1: // FadeIn
	        return photoAnim.FadeIn();
		case 2: // FadeOut
			return photoAnim.FadeOut();
		case 3:	// SpinIn
			return photoAnim.SpinIn();
		case 4: // SpinOut
			return photoAnim.SpinOut();
		case 5: // SpinSlideFromLeft In
			return photoAnim.SpinSlideFromLeftIn();
		case 6: // SpinSlideFromLeft Out
			return photoAnim.SpinSlideFromLeftOut();
		case 7: // SpinSlideFromRightIn
			return photoAnim.SpinSlideFromRightIn();
		case 8: // SpinSlideFromRightOut
			return photoAnim.SpinSlideFromRightOut();
		case 9: // SpinSlideFromUpIn
			return photoAnim.SpinSlideFromUpIn();
		case 10: // SpinSlideFromUpOut
			return photoAnim.SpinSlideFromUpOut();
		case 11: // SpinSlideFromDownIn
			return photoAnim.SpinSlideFromDownIn();
		case 12: // SpinSlideFromDownOut
			return photoAnim.SpinSlideFromDownOut();
		// TypeAnim.CurvedPathRight (13) lands here, so that pair is CurvedPathLeftIn and
		// CurvedPathLeftOut.
		case 13: // CurvedPathRightIn
			return photoAnim.CurvedPathLeftIn();
		case 14: // CurvedPathRightOut
			return photoAnim.CurvedPathLeftOut();
		case 15: // CurvedPathLeftIn
			return photoAnim.CurvedPathRightIn();
		case 16: // CurvedPathLeftOut
			return photoAnim.CurvedPathRightOut();
		case 17: // CurvedPathDownIn
			return photoAnim.CurvedPathUpIn();
		case 18: // CurvedPathDownOut
			return photoAnim.CurvedPathUpOut();
		case 19: // CurvedPathUpIn
			return photoAnim.CurvedPathDownIn();
		case 20: // CurvedPathUpOut
			return photoAnim.CurvedPathDownOut();
		case 21: // SlideFromLeftIn
			return photoAnim.PushRightIn();
		case 22: // SlideFromLeftOut
			return photoAnim.PushRightOut();
		case 23: // SlideFromRightIn
			return photoAnim.PushLeftIn();
		case 24: // SlideFromRightOut
			return photoAnim.PushLeftOut();
		case 25: // SlideFromUpIn
			return photoAnim.PushDownIn();
		case 26: // SlideFromUpOut
			return photoAnim.PushDownOut();
		case 27: // SlideFromDownIn
			return photoAnim.PushUpIn();
		case 28: // SlideFromDownOut
			return photoAnim.PushUpOut();
		// Push pairs mix directions: 29 enters with PushRightIn and 30 leaves with PushLeftOut.
		case 29: // PushRightIn
			return photoAnim.PushRightIn();
		case 30: // PushRightOut
			return photoAnim.PushLeftOut();
		case 31: // PushLeftIn
			return photoAnim.PushLeftIn();
		case 32: // PushLeftOut
			return photoAnim.PushRightOut();
		case 33: // PushDownIn
			return photoAnim.PushUpIn();
		case 34: // PushDownOut
			return photoAnim.PushDownOut();
		case 35: // PushUpIn
			return photoAnim.PushDownIn();
		case 36: // PushUpOut
			return photoAnim.PushUpOut();
		case 37: // SlideFadeFromLeftIn
			return photoAnim.SlideFadeFromLeftIn();
		case 38: // SlideFadeFromLeftOut
			return photoAnim.SlideFadeFromLeftOut();
		case 39: // SlideFadeFromRightIn
			return photoAnim.SlideFadeFromRightIn();
		case 40: // SlideFadeFromRightOut
			return photoAnim.SlideFadeFromRightOut();
		case 41: // SlideFadeFromUpIn
			return photoAnim.SlideFadeFromUpIn();
		case 42: // SlideFadeFromUpOut
			return photoAnim.SlideFadeFromUpOut();
		case 43: // SlideFadeFromDownIn
			return photoAnim.SlideFadeFromDownIn();
		case 44: // SlideFadeFromDownOut
			return photoAnim.SlideFadeFromDownOut();
		case 45: // SpinInFadeOut In
			return photoAnim.SpinIn();
		case 46: // SpinInFadeOut Out
			return photoAnim.FadeOut();
		case 47:
			return photoAnim.TurnFromLeft();
		case 48:
			return photoAnim.TurnToRight();
		case 49:
			return photoAnim.TurnFromRight();
		case 50:
			return photoAnim.TurnToLeft();
		case 51:
			return photoAnim.TurnFromBottom();
		case 52:
			return photoAnim.TurnToTop();
		case 53:
			return photoAnim.TurnFromTop();
		case 54:
			return photoAnim.TurnToBottom();
		case 55:
			return photoAnim.ZeroMarginFromDown();
		case 56:
			return photoAnim.ZeroMarginToUp();
		case 57:
			return photoAnim.ZeroMarginFromUp();
		case 58:
			return photoAnim.ZeroMarginToDown();
		// Any code outside 1 to 58 yields null, and the switcher then swaps images with no
		// animation.
		default:
			return null;
		}
	}

	/**
	 * Each child is a full-size ImageView built on the application context with the current
	 * scaleType.
	 */
	public View makeView() {
		ImageView view = new ImageView(BA.applicationContext);
		view.setScaleType(scaleType);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return view;
	}
	
	public String getVersion(){
		return "Photo Animator v1.30\n By Marco Rossi";
	}	
}
