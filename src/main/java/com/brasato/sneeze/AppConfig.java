package com.brasato.sneeze;

import android.os.Build;

/**
 * Platform facts the application checks at run time.
 */
public final class AppConfig
{

	/** The platform backup manager exists from API 8 on. */
	public static boolean isSdkBelow8 = Build.VERSION.SDK_INT < 8;

	private AppConfig()
	{
	}
}
