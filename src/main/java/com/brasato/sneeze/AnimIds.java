/*
 * Gives the animation resources constant names, each field holding its R.anim id.
 */
package com.brasato.sneeze;

public final class AnimIds {
	public static final int background_animation = R.anim.background_animation;
	public static final int enter_transition = R.anim.enter_transition;
	public static final int exit_transition = R.anim.exit_transition;
}
