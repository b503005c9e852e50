package com.brasato.sneeze;

/**
 * Build flavour (full or lite) and the store links of both apps. The lite flag is static, so it
 * holds for the whole process once the lite application or launcher has set it.
 */
public final class StoreLinks
{

	/** Number of diary entries the lite version may hold. */
	private static final int LITE_ENTRY_LIMIT = 7;

	private static final String STORE_URL = "market://details?id=";

	private static boolean lite = false;

	/** Lite users flagged for the full export and backup features; nothing flags them in this build. */
	private static boolean flagged = false;

	private StoreLinks()
	{
	}

	public static boolean isLite()
	{
		return lite;
	}

	public static void setLite(final boolean isLite)
	{
		lite = isLite;
	}

	public static boolean isFull()
	{
		return !lite;
	}

	public static boolean isFlagged()
	{
		return flagged;
	}

	/**
	 * @return the number of entries the lite version may save
	 */
	public static int getVersionCode()
	{
		return LITE_ENTRY_LIMIT;
	}

	/**
	 * @return store page of the full version
	 */
	public static String getSneezeProUrl()
	{
		return STORE_URL + "com.brasato.sneeze";
	}

	/**
	 * @return store page of the running version, for rating it
	 */
	public static String getSneezeUrl()
	{
		return lite ? STORE_URL + "com.brasato.sneeze.lite" : getSneezeProUrl();
	}
}
