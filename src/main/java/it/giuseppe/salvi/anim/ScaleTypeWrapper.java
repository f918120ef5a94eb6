/*
 * Exposes ImageView's CENTER_INSIDE scale type as a static field for B4A code to read.
 */
package it.giuseppe.salvi.anim;

import android.widget.ImageView;

/**
 * Exposes ImageView scale types to the B4A side.
 */
public class ScaleTypeWrapper {

	public static ImageView.ScaleType Center_Inside = ImageView.ScaleType.CENTER_INSIDE;

	public ScaleTypeWrapper() {
	}
}
